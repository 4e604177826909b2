/*
 * Implements the label-setting-type binding by tracking which model inputs changed in a bit mask
 * and, on rebind, copying the model's tab titles, tab selection flags, tip visibility and click
 * commands onto the views. setModel and changes to the five observed ObservableFields set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the mask, moves
 * listeners onto the model's current fields, reads their values and calls the view adapters only
 * for views whose inputs are dirty. Bits 0x1 to 0x10 belong to the five fields, 0x20 to the model
 * and 0x40 to a full invalidation.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.tools.label.SettingLabelTypeViewModel;

public class FragmentLabelSettingTypeBindingImpl extends FragmentLabelSettingTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps ids of views that have no binding expression to slots 5 to 8 of the bindings array; slots
   * 0 to 4 hold the root and the views the bindings write to.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.f_label_setting_network_tips_icon, 5);
    sViewsWithIds.put(R.id.f_label_setting_type_tab, 6);
    sViewsWithIds.put(R.id.f_label_setting_line, 7);
    sViewsWithIds.put(R.id.f_label_setting_view_pager2, 8);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x40, which
   * every group mask in executeBindings includes.
   */
  private long mDirtyFlags = -1L;

  public FragmentLabelSettingTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The bindings array has nine slots: 0 is the root ConstraintLayout, 1 to 4 the bound views, 5
    // to 8 the views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentLabelSettingTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count 5 gives one slot per observable field registered in executeBindings,
    // ids 0 to 4.
    super(bindingComponent, root, 5
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (com.base.model.view.NoScrollViewPager) bindings[8]
        );
    this.fLabelSettingNetworkTips.setTag(null);
    this.fLabelSettingNetworkTipsClose.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later;
    // invalidateAll then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, and 0x40 alone is enough, because every mask tested in
        // executeBindings contains 0x40, so all reads and view updates run.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any change since the last executeBindings has not yet been applied to the
      // views.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The model is the only variable in this layout; any other id returns false so the caller
    // knows nothing was set.
    if (BR.model == variableId) {
      setModel((com.base.model.tools.label.SettingLabelTypeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable SettingLabelTypeViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x20 is in every group mask, so replacing the model refreshes every view, including
      // the click commands, which are read only on this bit or 0x40.
      mDirtyFlags |= 0x20L;
    }
    // Notifies listeners of this binding's model property, then schedules executeBindings.
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id passed to updateRegistration in executeBindings: 0 showNetworkTips, 1
    // tab_one, 2 tab_two, 3 tab_two_select, 4 tab_one_select. Returning true tells the base class
    // to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeModelShowNetworkTips((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeModelTabOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeModelTabTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeModelTabTwoSelect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeModelTabOneSelect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelShowNetworkTips(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowNetworkTips, int fieldId) {
    // An ObservableField reports a new value with BR._all, so only that id sets this field's dirty
    // bit 0x1; the four handlers below follow the same pattern with bits 0x2 to 0x10.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTabOne(androidx.databinding.ObservableField<java.lang.String> ModelTabOne, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTabTwo(androidx.databinding.ObservableField<java.lang.String> ModelTabTwo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTabTwoSelect(androidx.databinding.ObservableField<java.lang.Boolean> ModelTabTwoSelect, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTabOneSelect(androidx.databinding.ObservableField<java.lang.Boolean> ModelTabOneSelect, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared under the lock, so a change that arrives while views are
      // being updated sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean modelTabTwoSelectGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelShowNetworkTips = null;
    java.lang.Boolean modelShowNetworkTipsGet = null;
    androidx.databinding.ObservableField<java.lang.String> modelTabOne = null;
    java.lang.String modelTabOneGet = null;
    androidx.databinding.ObservableField<java.lang.String> modelTabTwo = null;
    java.lang.String modelTabTwoGet = null;
    com.base.model.tools.label.SettingLabelTypeViewModel model = mModel;
    java.lang.Boolean modelTabOneSelectGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelTabTwoSelect = null;
    com.base.model.binding.command.BindingCommand<java.lang.Object> modelCloseNetworkTipsCommand = null;
    com.base.model.binding.command.BindingCommand<java.lang.Object> modelTabTwoClick = null;
    com.base.model.binding.command.BindingCommand<java.lang.Object> modelTabOneClick = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelTabOneSelect = null;
    boolean modelTabTwoSelectGetBoolean = false;
    boolean modelTabOneSelectGetBoolean = false;

    // 0x7f covers all seven input bits; when none is set, no model value is read.
    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x61 is showNetworkTips (0x1) plus the model (0x20) and full invalidation (0x40); the
        // other groups combine their own field bit with 0x60 the same way.
        if ((dirtyFlags & 0x61L) != 0) {

            if (model != null) {
                // read model.showNetworkTips
                modelShowNetworkTips = model.showNetworkTips;
            }
            // Moves listener slot 0 onto the current model's field; when the model or field is
            // null the previous listener is dropped and the value read stays null.
            updateRegistration(0, modelShowNetworkTips);


            if (modelShowNetworkTips != null) {
                // read model.showNetworkTips.get()
                modelShowNetworkTipsGet = modelShowNetworkTips.get();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            if (model != null) {
                // read model.tab_one
                modelTabOne = model.tab_one;
            }
            updateRegistration(1, modelTabOne);


                if (modelTabOne != null) {
                    // read model.tab_one.get()
                    modelTabOneGet = modelTabOne.get();
                }
        }
        // The click commands are plain fields with no listener, so they are read again only when
        // the model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x60L) != 0) {
            if (model != null) {
                // read model.tabOneClick
                modelTabOneClick = model.tabOneClick;
                // read model.closeNetworkTipsCommand
                modelCloseNetworkTipsCommand = model.closeNetworkTipsCommand;
                // read model.tabTwoClick
                modelTabTwoClick = model.tabTwoClick;
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            if (model != null) {
                // read model.tab_two
                modelTabTwo = model.tab_two;
            }
            updateRegistration(2, modelTabTwo);


                if (modelTabTwo != null) {
                    // read model.tab_two.get()
                    modelTabTwoGet = modelTabTwo.get();
                }
        }
        // safeUnbox turns a missing field or a null value into false, so the tab is then treated
        // as unselected.
        if ((dirtyFlags & 0x68L) != 0) {

            if (model != null) {
                // read model.tab_two_select
                modelTabTwoSelect = model.tab_two_select;
            }
            updateRegistration(3, modelTabTwoSelect);


                if (modelTabTwoSelect != null) {
                    // read model.tab_two_select.get()
                    modelTabTwoSelectGet = modelTabTwoSelect.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.tab_two_select.get())
                modelTabTwoSelectGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelTabTwoSelectGet);
            // Records the selection as a derived bit, 0x100 when selected and 0x80 when not, so
            // the matching color resource id is loaded below.
            if((dirtyFlags & 0x68L) != 0) {
                if(modelTabTwoSelectGetBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {

            if (model != null) {
                // read model.tab_one_select
                modelTabOneSelect = model.tab_one_select;
            }
            updateRegistration(4, modelTabOneSelect);


                if (modelTabOneSelect != null) {
                    // read model.tab_one_select.get()
                    modelTabOneSelectGet = modelTabOneSelect.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.tab_one_select.get())
                modelTabOneSelectGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelTabOneSelectGet);
            // The same for tab one: 0x400 when selected, 0x200 when not.
            if((dirtyFlags & 0x70L) != 0) {
                if(modelTabOneSelectGetBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
    }
        // color resource ids, passed on unresolved to the text color adapter
        int colorColor_202020 = 0;
        int colorColor_0A9773 = 0;
        int mboundView4TextColor = 0;
        int mboundView3TextColor = 0;
    // 0x280 means at least one tab is unselected, so the unselected color id is needed; 0x500
    // means at least one is selected. Example: tab one selected and tab two not sets 0x400 and
    // 0x80, so both ids load, mboundView3 gets color_0A9773 and mboundView4 gets color_202020.
    if ((dirtyFlags & 0x280L) != 0) {

            colorColor_202020 = R.color.color_202020;
    }
    if ((dirtyFlags & 0x500L) != 0) {

            colorColor_0A9773 = R.color.color_0A9773;
    }

        // If only tab_two_select changed, to true, only 0x100 is set and colorColor_202020 stays
        // 0, but the ternary does not pick it in that case.
        if (((dirtyFlags & 0x68L) != 0)) {

            mboundView4TextColor = modelTabTwoSelectGetBoolean ? colorColor_0A9773 : colorColor_202020;
        }
        if (((dirtyFlags & 0x70L) != 0)) {

            mboundView3TextColor = modelTabOneSelectGetBoolean ? colorColor_0A9773 : colorColor_202020;
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs when the showNetworkTips value or the model changes; the Boolean is passed as
            // read and may be null.
            com.base.model.binding.viewadapter.view.ViewAdapter.isInVisible(this.fLabelSettingNetworkTips, modelShowNetworkTipsGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // All three click commands are rebound together because they depend on the same 0x60
            // bits.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.fLabelSettingNetworkTipsClose, modelCloseNetworkTipsCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, modelTabOneClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, modelTabTwoClick, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // mboundView3 shows tab_one and mboundView4 shows tab_two; each text is set under the
            // same mask as its read, so a null field passes null to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelTabOneGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Each color call runs under the same mask as its selection read, so the color id
            // computed above is the one applied.
            com.base.model.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView3, mboundView3TextColor);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelTabTwoGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.base.model.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView4, mboundView4TextColor);
        }
    }

}
