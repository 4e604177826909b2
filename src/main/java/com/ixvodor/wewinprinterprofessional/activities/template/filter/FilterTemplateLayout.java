/*
 * Custom view that hosts the template filter panel. It binds layout_template_filter to a
 * FilterTemplateViewModel and turns the view model's four events into calls on the
 * OnFilterCallback that its owner registers. Label selection and resetting pass straight through
 * to the view model. The view's context must be a FragmentActivity, because both the view model
 * lookup and every event observer cast it to one.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.filter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingView;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutTemplateFilterBinding;

public class FilterTemplateLayout extends BaseBindingView<LayoutTemplateFilterBinding, FilterTemplateViewModel> {
    private OnFilterCallback onFilterCallback;

    public FilterTemplateLayout(@NonNull Context context) {
        this(context, null);
    }

    public FilterTemplateLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public FilterTemplateLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        viewModel.setContext(getContext());
    }

    @Override
    public void initViewObservable() {
        // Observers are tied to the activity's lifecycle, not this view's. Each one checks for a
        // callback only when an event arrives, so a callback registered after setup still receives
        // events.
        viewModel.labelChangeEvent.observe((FragmentActivity) getContext(), v -> {
            if (null != onFilterCallback) {
                onFilterCallback.openChangeLabel();
            }
        });
        viewModel.exitEvent.observe((FragmentActivity) getContext(), v -> {
            if (null != onFilterCallback) {
                onFilterCallback.onExit();
            }
        });
        viewModel.resetEvent.observe((FragmentActivity) getContext(), v -> {
            if (null != onFilterCallback) {
                onFilterCallback.onRest();
            }
        });
        // The filter data is read from the view model when the confirm event is delivered, not
        // when it was posted.
        viewModel.confirmEvent.observe((FragmentActivity) getContext(), v -> {
            if (null != onFilterCallback) {
                onFilterCallback.onConfirm(viewModel.getFilterData());
            }
        });

    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public int initContentView() {
        return R.layout.layout_template_filter;
    }

    @Override
    public FilterTemplateViewModel initViewModel() {
        // The activity is the owner, so the same view model instance outlives this view and is
        // shared with anything else in that activity that asks for FilterTemplateViewModel through
        // this factory.
        return new ViewModelProvider((FragmentActivity) getContext(), AppUIFactory.get()).get(FilterTemplateViewModel.class);
    }

    /**
     * initLabel and selectLabel make the same view model call and differ only in name.
     */
    public void initLabel(JingLabelInfo labelInfo) {
        viewModel.selectLabel(labelInfo);
    }

    public void selectLabel(JingLabelInfo labelInfo) {
        viewModel.selectLabel(labelInfo);
    }

    /**
     * Requires a non-null label, unlike the two label methods above, which carry no such
     * annotation.
     */
    public void resetConfirmFilter(@NonNull JingLabelInfo labelInfo) {
        viewModel.resetConfirmFilter(labelInfo);
    }

    /**
     * Can be replaced or set to null at any time. Events that fire while no callback is set are
     * dropped.
     */
    public void setOnFilterCallback(OnFilterCallback onFilterCallback) {
        this.onFilterCallback = onFilterCallback;
    }

    /**
     * onRest is the method called when the view model's resetEvent fires.
     */
    public interface OnFilterCallback {
        void onConfirm(RequestFilterTemplateData requestFilterTemplateData);

        void onRest();

        void onExit();

        void openChangeLabel();
    }
}
