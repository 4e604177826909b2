/*
 * Declares the base binding for the history screen layout. It holds six view references that a
 * subclass constructor passes in, and two bindable variables, an adapter and a view model, whose
 * setters the subclass implements. Static factories either inflate R.layout.activity_history or
 * attach to a view tree that is already inflated. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads, and the data binding library
 * builds the concrete subclass.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.base.model.view.GlueTabLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.history.adapter.HistoryContentAdapter;
import com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryViewModel;

public abstract class ActivityHistoryBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkAll;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final RelativeLayout layoutCheck;

    @NonNull
    public final ViewPager layoutPager;

    @NonNull
    public final GlueTabLayout layoutTab;

    @NonNull
    public final TextView textDelete;

    @Bindable
    protected HistoryContentAdapter mAdapter;

    @Bindable
    protected HistoryViewModel mViewModel;

    /**
     * _localFieldCount is how many observable objects the subclass may register for change
     * callbacks. The views must already be located in the inflated tree, because these final
     * fields are never reassigned.
     */
    protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkAll, RelativeLayout layoutBottom, RelativeLayout layoutCheck,
        ViewPager layoutPager, GlueTabLayout layoutTab, TextView textDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkAll = checkAll;
        this.layoutBottom = layoutBottom;
        this.layoutCheck = layoutCheck;
        this.layoutPager = layoutPager;
        this.layoutTab = layoutTab;
        this.textDelete = textDelete;
    }

    public abstract void setAdapter(@Nullable HistoryContentAdapter adapter);

    @Nullable
    public HistoryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

    @Nullable
    public HistoryContentAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false makes the call return the layout's own root, so
        // the binding's root is the inflated screen rather than a container.
        return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
    }

    public static ActivityHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that already exists, for example one set through setContentView; the
        // layout id tells the library which binding class to build.
        return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
    }
}
