/*
 * Custom view that hosts the label picker, inflating layout_template_select_label. Its
 * TemplateLabelSelectViewModel comes from the hosting context's ViewModelStore through
 * AppUIFactory, so it is shared with anything else that asks the same owner. resetInit and
 * setOnSelectLabelCallback only forward to that view model, so callers load labels and receive the
 * chosen label through this view. The lifecycle hooks are left empty.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.select;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.base.model.binding.activity.BaseBindingView;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateJumpData;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutTemplateSelectLabelBinding;

/**
 * 选择指定模板时 选择标签
 */
public class TemplateLabelSelectLayout extends BaseBindingView<LayoutTemplateSelectLabelBinding, TemplateLabelSelectViewModel> {
    public TemplateLabelSelectLayout(Context context) {
        super(context);
    }

    public TemplateLabelSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateLabelSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resetInit(TemplateJumpData templateJumpData){
        viewModel.resetInit(templateJumpData);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {

    }


    @Override
    public int initContentView() {
        return R.layout.layout_template_select_label;
    }

    @Override
    public int initVariableId() {
        // Binding variable id through which the base class hands the view model to the layout; the
        // item bindings in this package use the same id 8.
        return 8;
    }

    /**
     * Receives the chosen label together with the jump data given to resetInit. Cancel passes a
     * null label.
     */
    public interface OnSelectLabelCallback{
        void onSelect(JingLabelInfo labelInfo,TemplateJumpData originalData);
    }
    public void setOnSelectLabelCallback(OnSelectLabelCallback onSelectLabelCallback){
        viewModel.setOnSelectLabelCallback(onSelectLabelCallback);
    }


    @Override
    public TemplateLabelSelectViewModel initViewModel() {
        // The cast requires the view's context to be a ViewModelStoreOwner; any other context
        // throws ClassCastException here.
        return new ViewModelProvider((ViewModelStoreOwner) getContext(), AppUIFactory.get()).get(TemplateLabelSelectViewModel.class);
    }
}
