/*
 * Data-binding class for the cable label selector dialog layout, holding ten view references and a
 * bindable CableLabelSelectorViewModel. The class is abstract, with setModel left unimplemented,
 * so callers get an instance only through the static inflate and bind methods. Those methods use
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind, which resolve the binding by the
 * layout ID R.layout.layout_cable_label_selector_dialog. Each non-deprecated overload passes
 * DataBindingUtil.getDefaultComponent() to the matching deprecated overload that takes an explicit
 * component, so both routes end at the same calls.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelSelectorViewModel;

public abstract class LayoutCableLabelSelectorDialogBinding extends ViewDataBinding {

    @Bindable
    protected CableLabelSelectorViewModel mModel;
    public final ImageView cableLabelDialogClose;
    public final ConstraintLayout cableLabelDialogContent;
    public final RelativeLayout cableLabelDialogHead;
    public final RecyclerView cableLabelList;
    public final TwinklingRefreshLayout cableLabelRefresh;
    public final RelativeLayout cableLabelRefreshContainer;
    public final EditText cableLabelSearch;
    public final TextView cableLabelSearchButton;
    public final ImageView cableLabelSearchDelete;
    public final LinearLayout cableLabelSearchLayout;

    /**
     * The first three arguments go straight to ViewDataBinding, and _localFieldCount is the number
     * of observable local fields the base class tracks. The view arguments are stored as given,
     * with no null checks.
     */
    protected LayoutCableLabelSelectorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView cableLabelDialogClose, ConstraintLayout cableLabelDialogContent,
            RelativeLayout cableLabelDialogHead, RecyclerView cableLabelList,
            TwinklingRefreshLayout cableLabelRefresh, RelativeLayout cableLabelRefreshContainer,
            EditText cableLabelSearch, TextView cableLabelSearchButton, ImageView cableLabelSearchDelete,
            LinearLayout cableLabelSearchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cableLabelDialogClose = cableLabelDialogClose;
        this.cableLabelDialogContent = cableLabelDialogContent;
        this.cableLabelDialogHead = cableLabelDialogHead;
        this.cableLabelList = cableLabelList;
        this.cableLabelRefresh = cableLabelRefresh;
        this.cableLabelRefreshContainer = cableLabelRefreshContainer;
        this.cableLabelSearch = cableLabelSearch;
        this.cableLabelSearchButton = cableLabelSearchButton;
        this.cableLabelSearchDelete = cableLabelSearchDelete;
        this.cableLabelSearchLayout = cableLabelSearchLayout;
    }

    /**
     * Has no body here; whatever the model does to the bound views is up to the concrete
     * implementation.
     */
    public abstract void setModel(@Nullable CableLabelSelectorViewModel model);

    public CableLabelSelectorViewModel getModel() {
        return mModel;
    }

    public static LayoutCableLabelSelectorDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers do not have to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCableLabelSelectorDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Unlike the ViewBinding classes, attaching is left to the inflate call through
        // attachToRoot, not done with a separate addView.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_cable_label_selector_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, through the overload below.
     */
    public static LayoutCableLabelSelectorDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCableLabelSelectorDialogBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null root and false leave the inflated dialog view detached, so the caller must add it
        // to a window or container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_cable_label_selector_dialog, null, false, component);
    }

    public static LayoutCableLabelSelectorDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCableLabelSelectorDialogBinding bind(View view, Object component) {
        // Resolves the binding registered for this layout ID against the given view and casts the
        // result to this type.
        return (LayoutCableLabelSelectorDialogBinding)bind(component, view, R.layout.layout_cable_label_selector_dialog);
    }
}
