/*
 * Declares the binding for one entry of the history screen. It exposes a RecyclerView list, a
 * TextView and an ImageView, and two bindable variables: a HistoryItemModel and a
 * HistoryContentItemAdapter. Static factories either inflate the item_history_content layout or
 * attach to a view already inflated from it, using DataBindingUtil's default component unless one
 * is passed. Both variables are written through abstract setters, so the concrete binding controls
 * how each change is tracked and rebound.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.history.adapter.HistoryContentItemAdapter;
import com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryItemModel;

@SuppressWarnings("deprecation")
public abstract class ItemHistoryContentBinding extends ViewDataBinding {

    /**
     * The list view from the layout, set once by the constructor and never reassigned.
     */
    @NonNull
    public final RecyclerView layoutList;
    @NonNull
    public final TextView textDes;
    /**
     * An ImageView despite its name; the declared type is what the layout mapping must supply.
     */
    @NonNull
    public final ImageView textEmpty;

    /**
     * Current item model, returned by getItemModel; it stays null until setItemModel is called.
     */
    @Bindable
    protected HistoryItemModel mItemModel;

    /**
     * Adapter supplied through setAdapter and returned by getAdapter; this class does not attach
     * it to layoutList itself.
     */
    @Bindable
    protected HistoryContentItemAdapter mAdapter;

    protected ItemHistoryContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView layoutList, TextView textDes, ImageView textEmpty) {
        // The local field count tells ViewDataBinding how many observed-field slots to reserve for
        // the concrete binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutList = layoutList;
        this.textDes = textDes;
        this.textEmpty = textEmpty;
    }

    /**
     * Left to the implementation, which should both store the model and schedule a rebind.
     */
    public abstract void setItemModel(@Nullable HistoryItemModel itemModel);

    @Nullable
    public HistoryItemModel getItemModel() {
        return mItemModel;
    }

    /**
     * Like setItemModel, this is abstract so the implementation can record the change before
     * rebinding.
     */
    public abstract void setAdapter(@Nullable HistoryContentItemAdapter adapter);

    @Nullable
    public HistoryContentItemAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on. With attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the parentless overload below, both using the
        // item_history_content layout.
        return ViewDataBinding.<ItemHistoryContentBinding>inflateInternal(inflater, R.layout.item_history_content, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so no container layout parameters are
        // applied.
        return ViewDataBinding.<ItemHistoryContentBinding>inflateInternal(inflater, R.layout.item_history_content, null, false, component);
    }

    public static ItemHistoryContentBinding bind(@NonNull View view) {
        // Attaches a binding to an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHistoryContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view; the result is
        // cast to this type.
        return (ItemHistoryContentBinding)bind(component, view, R.layout.item_history_content);
    }
}
