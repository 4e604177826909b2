/*
 * Connects one row of the cloud template chooser's left column to its view model. It holds the
 * row's single TextView and the current CloudTemplateLeftViewModel, and provides static factories
 * that either inflate the item_cloud_template_choose_left layout or attach to a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component.
 * The model is assigned through the abstract setModel, so the concrete subclass can record what
 * changed and schedule a rebind.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateLeftViewModel;

@SuppressWarnings("deprecation")
public abstract class ItemCloudTemplateChooseLeftBinding extends ViewDataBinding {

    /**
     * Supplied by the subclass constructor from the mapped layout views; it is the only view field
     * this class declares.
     */
    @NonNull
    public final TextView itemLabelChooseLeftText;

    /**
     * Last model handed to setModel and returned by getModel; it is null until a model is set.
     */
    @Bindable
    protected CloudTemplateLeftViewModel mModel;

    /**
     * The local field count goes straight to ViewDataBinding, which reserves that many slots for
     * observed fields.
     */
    protected ItemCloudTemplateChooseLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView itemLabelChooseLeftText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLabelChooseLeftText = itemLabelChooseLeftText;
    }

    /**
     * Callers should use this rather than writing mModel directly, because the subclass also marks
     * its bindings dirty and requests a rebind here.
     */
    public abstract void setModel(@Nullable CloudTemplateLeftViewModel model);

    @Nullable
    public CloudTemplateLeftViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemCloudTemplateChooseLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. attachToRoot keeps its LayoutInflater meaning, so
        // when it is false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCloudTemplateChooseLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCloudTemplateChooseLeftBinding>inflateInternal(inflater, R.layout.item_cloud_template_choose_left, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCloudTemplateChooseLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCloudTemplateChooseLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned root carries no container layout parameters and
        // is not attached.
        return ViewDataBinding.<ItemCloudTemplateChooseLeftBinding>inflateInternal(inflater, R.layout.item_cloud_template_choose_left, null, false, component);
    }

    public static ItemCloudTemplateChooseLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCloudTemplateChooseLeftBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to create for this already
        // inflated view.
        return (ItemCloudTemplateChooseLeftBinding)bind(component, view, R.layout.item_cloud_template_choose_left);
    }
}
