/*
 * Concrete binding for the template record search screen. It reads values from the view model's
 * observables and writes them to the views, and it writes typed text back into the model. Every
 * source of change only sets bits in mDirtyFlags and asks for a rebind: a variable setter, an
 * observable change reported through onFieldChange, or invalidateAll. executeBindings later reads
 * and clears those bits in one locked step and runs again only the view updates whose mask
 * overlaps them. Observables sit in six numbered slots and are registered again on each pass, so
 * the binding follows a replaced model or field rather than the old one.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityTemplateRecordSearchBindingImpl extends ActivityTemplateRecordSearchBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The dirty bits are 0x1 showSearchState, 0x2 showNormalState, 0x4 showDeleteInput, 0x8
   * childList, 0x10 inputText, 0x20 showEmptyState, 0x40 model replaced, 0x80 adapter replaced and
   * 0x100 full refresh from invalidateAll. Starting at -1L sets all of them, so the binding is
   * pending from construction.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Only views that receive no bound value are listed here, at slots 7 to 11. Slots 0 to 6 hold
    // the views that do receive values, and mapBindings finds them from the layout's own tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.templateRecordSearchRoot, 7);
    sViewsWithIds.put(R.id.templateRecordSearchStatusBarSpacer, 8);
    sViewsWithIds.put(R.id.layout_title, 9);
    sViewsWithIds.put(R.id.iv_search_label_icon, 10);
    sViewsWithIds.put(R.id.templateRecordSearchContent, 11);
  }
  // views
  @NonNull
  private final eightbitlab.com.blurview.BlurTarget rootBlurView;
  @NonNull
  private final android.widget.ProgressBar loadingProgress;
  @NonNull
  private final android.widget.LinearLayout mboundView6;
  // Inverse Binding Event Handlers
  private InverseBindingListener textInputAttrChanged = new InverseBindingListener() {
    // This is the reverse half of the inputText binding, run by the text watcher installed on the
    // first pass. A null model or a null inputText drops the edit. The resulting set() reports a
    // change through slot 4, so the next pass calls setText with the same string. The library's
    // setText leaves the view alone when its text already matches.
    @Override
    public void onChange() {
      // Write the edited text back into model.inputText
      java.lang.String textTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInput);
      com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchViewModel model = mModel;
      if (model != null) {
        androidx.databinding.ObservableField<java.lang.String> modelInputText = model.inputText;
        if (modelInputText != null) {
          // read model.inputText.set(textTextString)
          modelInputText.set(textTextString);
        }
      }
    }
  };

  public ActivityTemplateRecordSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 12 slots are the root BlurTarget at 0, six bound views at 1 to 6, and the five id-only
    // views at 7 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityTemplateRecordSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 6 is the number of observable slots, one for each model field this layout listens to. The
    // onFieldChange cases 0 to 5 and the updateRegistration calls use the same numbers.
    super(bindingComponent, root, 6
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.widget.RelativeLayout) bindings[9]
      , (android.widget.RelativeLayout) bindings[11]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (android.widget.FrameLayout) bindings[7]
      , (android.view.View) bindings[8]
      , (android.widget.EditText) bindings[3]
      , (android.widget.TextView) bindings[1]
      );
    // Each bound view's tag is reset once the view is held in a field. rootBlurView,
    // loadingProgress and mboundView6 receive values but are not fields of the base class, so they
    // are kept privately here.
    this.ivSearchLabelDelete.setTag(null);
    this.rootBlurView = (eightbitlab.com.blurview.BlurTarget) bindings[0];
    this.rootBlurView.setTag(null);
    this.loadingProgress = (android.widget.ProgressBar) bindings[5];
    this.loadingProgress.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.templateRecordSearchRecycler.setTag(null);
    this.textInput.setTag(null);
    this.tvSearchLabelCancel.setTag(null);
    setRootTag(root);
    // Schedules the first pass. With only 0x100 set, every block in executeBindings runs, because
    // each mask includes that bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs: 0x100 alone already selects every update, so any other
        // pending bits would add nothing.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 12 and 1 are the property ids the setters pass to notifyPropertyChanged. Any other id is
    // refused by returning false.
    if (12 == variableId) {
      setModel((com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchViewModel) variable);
    }
    else if (1 == variableId) {
      setAdapter((com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x40 is part of every model mask, so a new model rebinds all model-derived views and
      // registers its observables again.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // 0x80 appears only in mask 0x1c8, so a new adapter runs again only the RecyclerView adapter
      // binding.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The runtime calls this when a registered observable in slot localFieldId changes, and
    // returning true asks for a rebind. The slot numbers match the updateRegistration calls in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeModelShowSearchState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeModelShowNormalState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeModelShowDeleteInput((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeModelChildList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchItemViewModel>) object, fieldId);
      case 4 :
        return onChangeModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeModelShowEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelShowSearchState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowSearchState, int fieldId) {
    // fieldId 0 is the id reported for a change of the whole value, as sent by ObservableField.set
    // and by list changes. Any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelShowNormalState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowNormalState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelShowDeleteInput(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowDeleteInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelChildList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchItemViewModel> ModelChildList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelInputText(androidx.databinding.ObservableField<java.lang.String> ModelInputText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelShowEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // model and adapter are read once into locals, so the whole pass works from one pair even if a
    // setter runs meanwhile.
    com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchViewModel model = mModel;
    com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchAdapter adapter = mAdapter;
    java.lang.Boolean modelShowSearchStateGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelShowNormalState = null;
    com.base.model.binding.command.BindingCommand<java.lang.Object> modelCancelSearchCommand = null;
    java.lang.Boolean modelShowNormalStateGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelShowSearchState = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelShowDeleteInput = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmptyState = null;
    java.lang.Boolean modelShowEmptyStateGet = null;
    java.lang.Boolean modelShowDeleteInputGet = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchItemViewModel> modelItemBinding = null;
    androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchItemViewModel> modelChildList = null;
    java.lang.String modelInputTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> modelInputText = null;
    com.base.model.binding.command.BindingCommand<java.lang.Object> modelDeleteInputCommand = null;
    com.base.model.binding.command.BindingCommand<java.lang.String> modelTextChangedCommand = null;

    // 0x1ff covers all nine bits. This outer block only reads values, and the view writes come
    // after it.
    if ((dirtyFlags & 0x1ffL) != 0) {


        // Each block below reads its field again from the current model when its own bit, the
        // model bit 0x40 or the full-refresh bit 0x100 is set. With a null model, the locals stay
        // null.
        if ((dirtyFlags & 0x141L) != 0) {

                if (model != null) {
                    // read model.showSearchState
                    modelShowSearchState = model.showSearchState;
                }
                // updateRegistration moves slot 0's listener onto this observable and drops it
                // from any previous one. Passing null just unregisters.
                updateRegistration(0, modelShowSearchState);


                if (modelShowSearchState != null) {
                    // read model.showSearchState.get()
                    modelShowSearchStateGet = modelShowSearchState.get();
                }
        }
        if ((dirtyFlags & 0x142L) != 0) {

                if (model != null) {
                    // read model.showNormalState
                    modelShowNormalState = model.showNormalState;
                }
                updateRegistration(1, modelShowNormalState);


                if (modelShowNormalState != null) {
                    // read model.showNormalState.get()
                    modelShowNormalStateGet = modelShowNormalState.get();
                }

        }
        if ((dirtyFlags & 0x144L) != 0) {

                if (model != null) {
                    // read model.showDeleteInput
                    modelShowDeleteInput = model.showDeleteInput;
                }
                updateRegistration(2, modelShowDeleteInput);


                if (modelShowDeleteInput != null) {
                    // read model.showDeleteInput.get()
                    modelShowDeleteInputGet = modelShowDeleteInput.get();
                }
        }
        // The three commands are plain fields, not observables, so they are read again only when
        // the model is replaced or on a full refresh.
        if ((dirtyFlags & 0x140L) != 0) {


                if (model != null) {
                    // read model.cancelSearchCommand
                    modelCancelSearchCommand = model.cancelSearchCommand;
                    // read model.textChangedCommand
                    modelTextChangedCommand = model.textChangedCommand;
                    // read model.deleteInputCommand
                    modelDeleteInputCommand = model.deleteInputCommand;
                }
        }
        // 0x1c8 combines childList changes (0x8), a new model, a new adapter and a full refresh,
        // because all four feed the single setAdapter call below. itemBinding itself is not
        // observed.
        if ((dirtyFlags & 0x1c8L) != 0) {


                if (model != null) {
                    // read model.itemBinding
                    modelItemBinding = model.itemBinding;
                    // read model.childList
                    modelChildList = model.childList;
                }
                // This also runs when only the adapter changed. Registering the same list again
                // keeps its existing listener.
                updateRegistration(3, modelChildList);
        }
        if ((dirtyFlags & 0x150L) != 0) {

                if (model != null) {
                    // read model.inputText
                    modelInputText = model.inputText;
                }
                updateRegistration(4, modelInputText);


                if (modelInputText != null) {
                    // read model.inputText.get()
                    modelInputTextGet = modelInputText.get();
                }
        }
        if ((dirtyFlags & 0x160L) != 0) {

                if (model != null) {
                    // read model.showEmptyState
                    modelShowEmptyState = model.showEmptyState;
                }
                updateRegistration(5, modelShowEmptyState);


                if (modelShowEmptyState != null) {
                    // read model.showEmptyState.get()
                    modelShowEmptyStateGet = modelShowEmptyState.get();
                }
        }
    }
    // Example: model.showDeleteInput.set(true) reaches onFieldChange slot 2 and sets 0x4. On the
    // next pass, only masks containing 0x4 match, here 0x144 and 0x1ff. The delete button's
    // visibility is therefore the only view update made.
    if ((dirtyFlags & 0x144L) != 0) {

        com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.ivSearchLabelDelete, modelShowDeleteInputGet);
    }
    if ((dirtyFlags & 0x140L) != 0) {

        com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSearchLabelDelete, modelDeleteInputCommand, false);
        com.base.model.binding.viewadapter.edittext.ViewAdapter.actionDoneChanged(this.textInput, modelTextChangedCommand);
        com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSearchLabelCancel, modelCancelSearchCommand, false);
    }
    if ((dirtyFlags & 0x141L) != 0) {

        com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.loadingProgress, modelShowSearchStateGet);
    }
    if ((dirtyFlags & 0x160L) != 0) {

        com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, modelShowEmptyStateGet);
    }
    if ((dirtyFlags & 0x142L) != 0) {

        com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.templateRecordSearchRecycler, modelShowNormalStateGet);
    }
    // Runs only on the first pass or after invalidateAll. The layout manager, line setup and text
    // watcher do not depend on the model, so they are installed once rather than on each change.
    if ((dirtyFlags & 0x100L) != 0) {

        com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.templateRecordSearchRecycler, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear());
        com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.templateRecordSearchRecycler, com.base.model.binding.viewadapter.recyclerview.LineManagers.vertical(), 10, 0, 0);
        // Only the inverse listener is supplied; the before, on and after callbacks are null.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputAttrChanged);
    }
    if ((dirtyFlags & 0x1c8L) != 0) {

        // Rebuilt when the list, the item binding source, the model or the adapter changes. The
        // adapter variable is passed through as it is and may be null.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.templateRecordSearchRecycler, modelItemBinding, modelChildList, adapter, null, null, null);
    }
    if ((dirtyFlags & 0x150L) != 0) {

        // If the model text differs from the field, this write fires the watcher, which stores the
        // text back into inputText. The pass that follows finds the two texts equal, so setText
        // leaves the view unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, modelInputTextGet);
    }
  }
}
