/*
 * Abstract binding for the activity_cable_editor layout that holds final references to the
 * layout's views and a bindable CableEditorViewModel. Callers get an instance from the static
 * inflate or bind factories, which go through ViewDataBinding and DataBindingUtil and cast the
 * result to this type. A concrete subclass supplies setViewModel, and getViewModel returns
 * whatever that setter stored, or null until it is called.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.cable.CableCanvasView;
import com.ixvodor.wewinprinterprofessional.activities.cable.CableEditorViewModel;
import com.ixvodor.wewinprinterprofessional.view.GlobalTopActionGroupView;

public abstract class ActivityCableEditorBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout cableBack;

    @NonNull
    public final CableCanvasView cableCanvas;

    @NonNull
    public final Button cableOpenGenericButton;

    @NonNull
    public final LinearLayout cableOpenGenericRow;

    @NonNull
    public final TextView cableOpenGenericText;

    @NonNull
    public final LinearLayout cableSelectedTips;

    @NonNull
    public final ImageView cableSelectedTipsClose;

    @NonNull
    public final ImageView connectPrinterButton;

    @NonNull
    public final LinearLayout connectPrinterButtonContainer;

    @NonNull
    public final ImageView firmwareUpdateDot;

    @NonNull
    public final GlobalTopActionGroupView globalTopActionGroup;

    @NonNull
    public final TextView ivLabelState;

    @NonNull
    public final LinearLayout labelSizeLayout;

    @NonNull
    public final TextView labelSizeText;

    @NonNull
    public final View statusBarSpacer;

    @NonNull
    public final TextView templateName;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final RelativeLayout toolbarContent;

    @NonNull
    public final ImageView userButtonIcon;

    /**
     * Written by the subclass's setViewModel and read by getViewModel. Marked bindable so
     * expressions depending on it can be notified when it changes.
     */
    @Bindable
    protected CableEditorViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's observer slots. Each view reference is assigned once
     * here and stays fixed for the binding's lifetime.
     */
    protected ActivityCableEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout cableBack, CableCanvasView cableCanvas, Button cableOpenGenericButton, LinearLayout cableOpenGenericRow, TextView cableOpenGenericText, LinearLayout cableSelectedTips, ImageView cableSelectedTipsClose, ImageView connectPrinterButton, LinearLayout connectPrinterButtonContainer, ImageView firmwareUpdateDot, GlobalTopActionGroupView globalTopActionGroup, TextView ivLabelState, LinearLayout labelSizeLayout, TextView labelSizeText, View statusBarSpacer, TextView templateName, LinearLayout titleBar, RelativeLayout toolbarContent, ImageView userButtonIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cableBack = cableBack;
        this.cableCanvas = cableCanvas;
        this.cableOpenGenericButton = cableOpenGenericButton;
        this.cableOpenGenericRow = cableOpenGenericRow;
        this.cableOpenGenericText = cableOpenGenericText;
        this.cableSelectedTips = cableSelectedTips;
        this.cableSelectedTipsClose = cableSelectedTipsClose;
        this.connectPrinterButton = connectPrinterButton;
        this.connectPrinterButtonContainer = connectPrinterButtonContainer;
        this.firmwareUpdateDot = firmwareUpdateDot;
        this.globalTopActionGroup = globalTopActionGroup;
        this.ivLabelState = ivLabelState;
        this.labelSizeLayout = labelSizeLayout;
        this.labelSizeText = labelSizeText;
        this.statusBarSpacer = statusBarSpacer;
        this.templateName = templateName;
        this.titleBar = titleBar;
        this.toolbarContent = toolbarContent;
        this.userButtonIcon = userButtonIcon;
    }

    @NonNull
    public static ActivityCableEditorBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil instead of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCableEditorBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for the new views.
        return ViewDataBinding.<ActivityCableEditorBinding>inflateInternal(inflater, R.layout.activity_cable_editor, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCableEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parent-less overload below, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCableEditorBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // Inflating with no parent means the root element's layout parameters aren't resolved
        // against any container.
        return ViewDataBinding.<ActivityCableEditorBinding>inflateInternal(inflater, R.layout.activity_cable_editor, null, false, component);
    }

    public static ActivityCableEditorBinding bind(@NonNull View view) {
        // For views already inflated from this layout, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCableEditorBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view tree of activity_cable_editor and casts the base result to
        // this type.
        return (ActivityCableEditorBinding)bind(component, view, R.layout.activity_cable_editor);
    }

    @Nullable
    public CableEditorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the concrete subclass, which stores the model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable CableEditorViewModel viewModel);
}
