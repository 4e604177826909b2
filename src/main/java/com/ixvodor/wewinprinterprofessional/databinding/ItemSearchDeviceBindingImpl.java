/*
 * Binds one row of a device search list to a SearchDeviceItemModel: device name, connection text
 * and icon, battery text, visibility of the printer-status and error blocks, and the row click
 * command. The model's nine ObservableFields are registered as local fields 0 to 8, and each owns
 * one dirty bit from 0x1 to 0x100. Setting the model sets 0x200 and invalidateAll sets 0x400.
 * Setters and field listeners only set bits and request a rebind; executeBindings later takes and
 * clears the bits and rewrites only the views whose masks match. After its initial value, every
 * read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceItemModel;

public class ItemSearchDeviceBindingImpl extends ItemSearchDeviceBinding {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression, mapped to a fixed slot in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // linearlayout_connect goes to slot 10, which becomes the first view handed to the base
        // constructor.
        sViewsWithIds.put(R.id.linearlayout_connect, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root view and fills an 11-slot array: slots 0 to 9 come from the
     * layout's binding tags and slot 10 from sViewsWithIds.
     */
    public ItemSearchDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed up is the number of observable local fields, matching registration ids 0 to 8
     * used in executeBindings and onFieldChange.
     */
    private ItemSearchDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view, now that the references are
        // held in fields.
        this.linearlayoutError.setTag(null);
        this.linearlayoutPrinterStatus.setTag(null);
        // Slot 0 is the root RelativeLayout; it is kept here because it receives the click command
        // and has no field in the base class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConnectStatus.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvError.setTag(null);
        this.tvErrorDes.setTag(null);
        this.tvErrorDo.setTag(null);
        this.tvErrorDoDes.setTag(null);
        this.tvPrinterBattery.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x400, a bit included in every mask in
     * executeBindings, so every view is refreshed, including the battery icon, which only this bit
     * triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, whether from a field change, a new model or
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 5 is accepted and routed to setItemModel; any other id returns false and leaves the
     * model unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setItemModel((SearchDeviceItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * There is no equality check, so setting the same model again still sets 0x200 and rebinds
     * every view except the battery icon.
     */
    @Override
    public void setItemModel(@Nullable SearchDeviceItemModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Uses the same id 5 that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, so each cast here must match the field
     * registered in that slot; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelPower((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemModelObservableField((androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams>) object, fieldId);
            case 2 :
                return onChangeItemModelErrorDoTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemModelIsConnect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeItemModelErrorList((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemModelErrorDoList((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeItemModelShowPower((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeItemModelErrorTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeItemModelShowError((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the field's whole value changed, marks bit 0x1 and returns true to
     * request a rebind; any other property id is ignored. For example, a new power value sets 0x1,
     * and only the blocks masked 0x601 run, refreshing tvPrinterBattery alone.
     */
    private boolean onChangeItemModelPower(androidx.databinding.ObservableField<java.lang.String> ItemModelPower, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes tvDeviceName from the held DeviceParams' deviceName.
     */
    private boolean onChangeItemModelObservableField(androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams> ItemModelObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes tvErrorDo.
     */
    private boolean onChangeItemModelErrorDoTitle(androidx.databinding.ObservableField<java.lang.String> ItemModelErrorDoTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes both the text and the left drawable of tvConnectStatus.
     */
    private boolean onChangeItemModelIsConnect(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelIsConnect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes tvErrorDes.
     */
    private boolean onChangeItemModelErrorList(androidx.databinding.ObservableField<java.lang.String> ItemModelErrorList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes tvErrorDoDes.
     */
    private boolean onChangeItemModelErrorDoList(androidx.databinding.ObservableField<java.lang.String> ItemModelErrorDoList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes the visibility of linearlayoutPrinterStatus.
     */
    private boolean onChangeItemModelShowPower(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelShowPower, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes tvError.
     */
    private boolean onChangeItemModelErrorTitle(androidx.databinding.ObservableField<java.lang.String> ItemModelErrorTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes the visibility of linearlayoutError.
     */
    private boolean onChangeItemModelShowError(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first it reads model values for each matching mask, then it applies
     * them to views. A value that is not read keeps its default (null or false), so each apply
     * block uses the same mask as the read block that fills its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelPowerGet = null;
        com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams itemModelObservableFieldGet = null;
        java.lang.String itemModelErrorDoTitleGet = null;
        int tvConnectStatusDrawableLeft = 0;
        com.base.model.binding.command.BindingCommand itemModelOnClick = null;
        int tvConnectStatusAndroidStringMainTextConnectTvConnectStatusAndroidStringMainTextDisconnect = 0;
        java.lang.String itemModelErrorListGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemModelPower = null;
        java.lang.String itemModelErrorDoListGet = null;
        java.lang.String itemModelObservableFieldDeviceName = null;
        androidx.databinding.ObservableField<java.lang.String> itemModelErrorDoTitle = null;
        androidx.databinding.ObservableField<com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams> itemModelObservableField = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelShowPower = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelIsConnect = null;
        androidx.databinding.ObservableField<java.lang.String> itemModelErrorList = null;
        androidx.databinding.ObservableField<java.lang.String> itemModelErrorDoList = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelShowError = null;
        boolean itemModelIsConnectGet = false;
        SearchDeviceItemModel itemModel = mItemModel;
        java.lang.String itemModelErrorTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemModelErrorTitle = null;
        java.lang.Boolean itemModelShowPowerGet = null;
        java.lang.Boolean itemModelShowErrorGet = null;

        // 0x7ff covers bits 0x1 through 0x400, so the read phase is skipped when no bit is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each read block runs on its own bit, on 0x200 (new model) or on 0x400 (full
            // invalidate); here 0x601 = 0x400 | 0x200 | 0x1.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.power
                        itemModelPower = itemModel.power;
                    }
                    // Points slot 0's listener at whichever power field is current, including null
                    // when the model is null, so replacing the model moves listening from the old
                    // field to the new one.
                    updateRegistration(0, itemModelPower);


                    if (itemModelPower != null) {
                        // read itemModel.power.get()
                        itemModelPowerGet = itemModelPower.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.observableField
                        itemModelObservableField = itemModel.observableField;
                    }
                    updateRegistration(1, itemModelObservableField);


                    if (itemModelObservableField != null) {
                        // read itemModel.observableField.get()
                        itemModelObservableFieldGet = itemModelObservableField.get();
                    }


                    // deviceName stays null when the model, the field or its value is null, and
                    // tvDeviceName then receives null text.
                    if (itemModelObservableFieldGet != null) {
                        // read itemModel.observableField.get().deviceName
                        itemModelObservableFieldDeviceName = itemModelObservableFieldGet.deviceName;
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.errorDoTitle
                        itemModelErrorDoTitle = itemModel.errorDoTitle;
                    }
                    updateRegistration(2, itemModelErrorDoTitle);


                    if (itemModelErrorDoTitle != null) {
                        // read itemModel.errorDoTitle.get()
                        itemModelErrorDoTitleGet = itemModelErrorDoTitle.get();
                    }
            }
            // onClick is a plain field with no registration, so it is reread only on a new model
            // or a full invalidate, never on a field change.
            if ((dirtyFlags & 0x600L) != 0) {



                    if (itemModel != null) {
                        // read itemModel.onClick
                        itemModelOnClick = itemModel.onClick;
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.isConnect
                        itemModelIsConnect = itemModel.isConnect;
                    }
                    updateRegistration(3, itemModelIsConnect);


                    // safeUnbox turns a null Boolean into false, so a null model, a null field or
                    // an empty value all show the disconnect string and the unconnected icon; true
                    // selects the connect string and the connected icon.
                    if (itemModelIsConnect != null) {
                        // read itemModel.isConnect.get()
                        itemModelIsConnectGet = androidx.databinding.ViewDataBinding.safeUnbox(itemModelIsConnect.get());
                    }
                if((dirtyFlags & 0x608L) != 0) {
                    if(itemModelIsConnectGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read itemModel.isConnect.get() ? @drawable/icon_connect_connected : @drawable/icon_connect_unconnected
                    tvConnectStatusDrawableLeft = ((itemModelIsConnectGet) ? (R.drawable.icon_connect_connected) : (R.drawable.icon_connect_unconnected));
                    // read itemModel.isConnect.get() ? @string/main_text_connect : @string/main_text_disconnect
                    tvConnectStatusAndroidStringMainTextConnectTvConnectStatusAndroidStringMainTextDisconnect = ((itemModelIsConnectGet) ? (R.string.main_text_connect) : (R.string.main_text_disconnect));
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.errorList
                        itemModelErrorList = itemModel.errorList;
                    }
                    updateRegistration(4, itemModelErrorList);


                    if (itemModelErrorList != null) {
                        // read itemModel.errorList.get()
                        itemModelErrorListGet = itemModelErrorList.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.errorDoList
                        itemModelErrorDoList = itemModel.errorDoList;
                    }
                    updateRegistration(5, itemModelErrorDoList);


                    if (itemModelErrorDoList != null) {
                        // read itemModel.errorDoList.get()
                        itemModelErrorDoListGet = itemModelErrorDoList.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.showPower
                        itemModelShowPower = itemModel.showPower;
                    }
                    updateRegistration(6, itemModelShowPower);


                    // The value is kept as a Boolean and may be null when passed to isVisible.
                    if (itemModelShowPower != null) {
                        // read itemModel.showPower.get()
                        itemModelShowPowerGet = itemModelShowPower.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.errorTitle
                        itemModelErrorTitle = itemModel.errorTitle;
                    }
                    updateRegistration(7, itemModelErrorTitle);


                    if (itemModelErrorTitle != null) {
                        // read itemModel.errorTitle.get()
                        itemModelErrorTitleGet = itemModelErrorTitle.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.showError
                        itemModelShowError = itemModel.showError;
                    }
                    updateRegistration(8, itemModelShowError);


                    if (itemModelShowError != null) {
                        // read itemModel.showError.get()
                        itemModelShowErrorGet = itemModelShowError.get();
                    }
            }
        }
        // Each apply block mirrors its read block's mask, so a view is written only when its value
        // was just read.
        if ((dirtyFlags & 0x700L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.linearlayoutError, itemModelShowErrorGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.linearlayoutPrinterStatus, itemModelShowPowerGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemModelOnClick, false);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Passes a string resource id chosen above, not literal text.
            this.tvConnectStatus.setText(tvConnectStatusAndroidStringMainTextConnectTvConnectStatusAndroidStringMainTextDisconnect);
            com.base.model.binding.viewadapter.textview.ViewAdapter.drawableLeft(this.tvConnectStatus, tvConnectStatusDrawableLeft);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.tvDeviceName.setText(itemModelObservableFieldDeviceName);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, itemModelErrorTitleGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvErrorDes, itemModelErrorListGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvErrorDo, itemModelErrorDoTitleGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvErrorDoDes, itemModelErrorDoListGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrinterBattery, itemModelPowerGet);
        }
        // The battery icon is a fixed resource tied only to 0x400, so it is set once per full
        // invalidate and not when the model changes.
        if ((dirtyFlags & 0x400L) != 0) {

            com.base.model.binding.viewadapter.textview.ViewAdapter.drawableLeft(this.tvPrinterBattery, R.drawable.icon_printer_battery);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
