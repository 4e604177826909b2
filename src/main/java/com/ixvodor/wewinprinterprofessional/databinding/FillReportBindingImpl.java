/*
 * Keeps the feedback screen's views in step with a FillReportProblmeVewModel by way of a bit set
 * of dirty flags. Setting the model or adapter, or a change in one of the model's three observed
 * fields, sets a flag and requests a rebind. executeBindings then takes a snapshot of the flags
 * and refreshes only the views whose inputs changed. The EditText also runs the other way: its
 * watcher copies typed text back into the model's inputText. The mDirtyFlags field is guarded by
 * synchronized(this), because setters and observable callbacks can arrive while a rebind is
 * running.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.recyclerview.LayoutManagers;
import com.base.model.binding.viewadapter.recyclerview.LineManagers;
import com.base.model.binding.viewadapter.recyclerview.ViewAdapter;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FillImageAdapter;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FillReportProblmeItemModel;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FillReportProblmeVewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FillReportBindingImpl extends FillReportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // layout_scroll, text_input_num and the two feed_back_* titles have ids but no expressions.
    // They take slots 5 to 8 of the nine-entry bindings array. Slot 0 is the root and slots 1-4
    // are the bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_scroll, 5);
    sViewsWithIds.put(R.id.text_input_num, 6);
    sViewsWithIds.put(R.id.feed_back_content_tips, 7);
    sViewsWithIds.put(R.id.feed_back_upload_image_title, 8);
  }

  // Writes text typed into inputText back to fillReportModel.inputText
  private InverseBindingListener inputTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the EditText's current contents as a String so they can be stored in the model's
      // ObservableField.
      String textString = TextViewBindingAdapter.getTextString(FillReportBindingImpl.this.inputText);
      FillReportProblmeVewModel fillReportModel = FillReportBindingImpl.this.mFillReportModel;
      // If no model is set, or the model's inputText is null, the typed text is not stored
      // anywhere.
      if (fillReportModel != null) {
        ObservableField<String> fillReportModelInputText = fillReportModel.inputText;
        if (fillReportModelInputText != null) {
          fillReportModelInputText.set(textString);
        }
      }
    }
  };

  /**
   * mapBindings walks the root and fills the array from tags and from the ids in sViewsWithIds.
   * Slot 0 holds the root itself.
   */
  public FillReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots in total. Their order must match the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FillReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observable slots: 0 is inputText, 1 is observableList and 2 is mImageNum. These indices
    // must match the updateRegistration calls and the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (EditText) bindings[1]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (NestedScrollView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        );
    // Bound views carry a tag that mapBindings used to find them. The tag is cleared once each
    // view has been captured in a field.
    this.inputText.setTag(null);
    this.layoutButton.setTag(null);
    this.layoutGrid.setTag(null);
    this.layoutParent.setTag(null);
    this.textImageNum.setTag(null);
    // Links the root to this binding so that it can be retrieved from the view later.
    setRootTag(root);
    // Requests the first full bind, so the views show the model's state as soon as one is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-rebind flag. Every mask in executeBindings includes it, so all views
        // are refreshed and the one-time setup runs.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means a rebind is still owed, whichever input caused it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 goes to the model and id 1 goes to the adapter. Any other id returns false, telling the
    // caller this layout has no such variable.
    if (4 == variableId) {
      setFillReportModel((FillReportProblmeVewModel) variable);
    }
    else if (1 == variableId) {
      setAdapter((FillImageAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFillReportModel(@Nullable FillReportProblmeVewModel FillReportModel) {
    this.mFillReportModel = FillReportModel;
    synchronized(this) {
      // Flag 0x8 marks the model itself, which selects every model-dependent branch in
      // executeBindings.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setAdapter(@Nullable FillImageAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Flag 0x10 only appears in mask 0x3a, so a new adapter only re-runs the RecyclerView
      // adapter setup.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFillReportModelInputText((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeFillReportModelObservableList((ObservableList<FillReportProblmeItemModel>) object, fieldId);
      case 2 :
        return onChangeFillReportModelMImageNum((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFillReportModelInputText(ObservableField<String> FillReportModelInputText, int fieldId) {
    // Observable field and list changes arrive with fieldId 0. Any other id is ignored, and
    // returning false requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFillReportModelObservableList(ObservableList<FillReportProblmeItemModel> FillReportModelObservableList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFillReportModelMImageNum(ObservableField<String> FillReportModelMImageNum, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means that a change arriving during this pass sets fresh
    // flags and gets another pass, instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> FillReportModelMImageNum = null;
    ItemBinding<FillReportProblmeItemModel> baseObservableFieldItemModel =
            null;
    ObservableList<FillReportProblmeItemModel> FillReportModelObservableList =
            null;
    String fillReportModelMImageNumGet = null;
    String fillReportModelInputTextGet = null;
    BindingCommand onSubmitSubmitCommandOnClickCommand = null;
    ObservableField<String> FillReportModelInputText = null;
    FillReportProblmeVewModel fillReportModel = mFillReportModel;
    FillImageAdapter adapter = mAdapter;

    // 0x3f is all six flags. This block reads from the model and re-registers listeners before any
    // view is touched.
    if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3a is observableList, model, adapter and full. For example, adding an item to the
            // list sets 0x2, and 0x2 & 0x3a is nonzero, so the list and item binding are read
            // again.
            if ((dirtyFlags & 0x3aL) != 0) {

                if (fillReportModel != null) {
                    // read fillReportModel.itemBinding
                    baseObservableFieldItemModel = fillReportModel.itemBinding;
                    // read fillReportModel.observableList
                    FillReportModelObservableList = fillReportModel.observableList;
                }
                // Passing a null list unregisters whatever list slot 1 was watching before, so a
                // replaced or cleared model stops driving this view.
                updateRegistration(1, FillReportModelObservableList);
            }
            if ((dirtyFlags & 0x28L) != 0) {



                        if (fillReportModel != null) {
                            // read fillReportModel.onSubmit
                            onSubmitSubmitCommandOnClickCommand = fillReportModel.onSubmit;
                        }
            }
            // 0x29 is inputText, model and full. Typing sets 0x1 through the watcher, and only
            // this branch and the matching setText below run.
            if ((dirtyFlags & 0x29L) != 0) {



                        if (fillReportModel != null) {
                            // read fillReportModel.inputText
                            FillReportModelInputText = fillReportModel.inputText;
                        }
                // Slot 0 now watches the model's current inputText field, so a replaced field
                // instance stops notifying this binding.
                updateRegistration(0, FillReportModelInputText);


                if (FillReportModelInputText != null) {
                    // read fillReportModel.inputText.get()
                    fillReportModelInputTextGet = FillReportModelInputText.get();
                }
            }
            // 0x2c is mImageNum, model and full. A count change sets 0x4 and refreshes only
            // textImageNum.
            if ((dirtyFlags & 0x2cL) != 0) {



                        if (fillReportModel != null) {
                            // read fillReportModel.mImageNum
                            FillReportModelMImageNum = fillReportModel.mImageNum;
                        }
                updateRegistration(2, FillReportModelMImageNum);


                if (FillReportModelMImageNum != null) {
                    // read fillReportModel.mImageNum.get()
                    fillReportModelMImageNumGet = FillReportModelMImageNum.get();
                }
            }
    }
    if ((dirtyFlags & 0x29L) != 0) {

        TextViewBindingAdapter.setText(this.inputText, fillReportModelInputTextGet);
    }
    // Reached only after invalidateAll, so the text watcher, grid layout manager and line manager
    // are attached once and not on every rebind.
    if ((dirtyFlags & 0x20L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.inputText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputTextandroidTextAttrChanged);
        // The grid is given 3 columns.
        ViewAdapter.setLayoutManager(this.layoutGrid, LayoutManagers.grid(3));
              ViewAdapter.setLineManager(this.layoutGrid, LineManagers.both(), 0, 0);
    }
    if ((dirtyFlags & 0x28L) != 0) {

        com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutButton, onSubmitSubmitCommandOnClickCommand, false);
    }
    if ((dirtyFlags & 0x3aL) != 0) {

        // Runs again whenever the list, model or adapter changes. The three trailing nulls leave
        // the optional adapter arguments unset.
        BindingRecyclerViewAdapters.setAdapter(this.layoutGrid, baseObservableFieldItemModel, FillReportModelObservableList, adapter, null, null, null);
    }
    if ((dirtyFlags & 0x2cL) != 0) {

        this.textImageNum.setText(fillReportModelMImageNumGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): fillReportModel.inputText
        flag 1 (0x2L): fillReportModel.observableList
        flag 2 (0x4L): fillReportModel.mImageNum
        flag 3 (0x8L): fillReportModel
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
    flag mapping end*/
}
