/*
 * Wraps a FormFontLayout font picker for a table element. It preselects the font of the selected
 * table cell or, when no cell is selected, the font of the first cell. The picker starts hidden;
 * ShowLayout reveals and loads it, and HiddenLayout hides it. setOnFontClickCallback adapts the
 * picker's item callback, logging an analytics event for each chosen font before passing the font
 * to the caller.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.base.model.application.BaseModelApplication;
import com.base.model.constants.LogEventConstants;
import com.base.model.room.entity.FontEntity;
import com.base.model.tools.font.AFontLayout;
import com.base.model.tools.font.FormFontLayout;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;

public class SettingFormFontLayout extends LinearLayout {

    private final Context mContext;
    private FormFontLayout text_font_layout_content;

    public SettingFormFontLayout(Context context) {
        this(context, null);
    }

    public SettingFormFontLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingFormFontLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true the inflated tree is added to this layout, so the lookup searches
        // this layout's own children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.setting_form_font_layout, this, true);
        text_font_layout_content = view.findViewById(R.id.text_font_layout_content);
        text_font_layout_content.setVisibility(View.GONE);
    }

    /**
     * 打开
     */
    public void ShowLayout(CustomView mCustomView) {
        // The child view is cast to CustomFormView, so this must only be called for a table
        // element; any other child type throws ClassCastException.
        CustomFormView customFormView = (CustomFormView) mCustomView.getChildrenView();
        CustomFormViewItem customFormViewItem = customFormView.getCustomFormViewItemBySelected();
        // Uses the selected cell's font id. With no selection it falls back to the item attribute
        // of cell (0, 0) from the view's attribute manager.
        String typeId = customFormViewItem != null ? customFormViewItem.getCustomFormItemAttribute().getTextFontId() :
                mCustomView.getCustomAllAttributeManager().getCustomFormItemAttribute(0, 0).getTextFontId();
        text_font_layout_content.setVisibility(View.VISIBLE);
        // The id is set before loadData so the loaded list can mark that font as chosen.
        text_font_layout_content.setSelectFontId(typeId);
        text_font_layout_content.loadData();
    }

    public void HiddenLayout() {
        text_font_layout_content.setVisibility(View.GONE);
    }

    /**
     * Replaces the picker's item callback. With a null callback, selections are still logged but
     * nothing is forwarded to a caller.
     */
    public void setOnFontClickCallback(final OnFontClickCallback onFontClickCallback) {
        text_font_layout_content.setOnItemCallback(new AFontLayout.OnItemCallback() {
            @Override
            public void close() {
                if (onFontClickCallback != null) {
                    onFontClickCallback.close();
                }
            }

            @Override
            public void selectItem(FontTypeEntity fontTypeEntity, FontEntity fontEntity, boolean isOnLinePay) {
                Bundle bundle = new Bundle();
                // A null font type is logged as an empty type name. The font name is read
                // directly, so fontEntity must be non-null.
                bundle.putString("type", fontTypeEntity == null ? "" : fontTypeEntity.getTypeName());
                bundle.putString("value", fontEntity.getFontName());
                AnalyticsUtils.getInstance(BaseModelApplication.getInstance()).logEvent(LogEventConstants.EDIT_FONTTYPE_USE, bundle);
                if (onFontClickCallback != null) {
                    onFontClickCallback.onClick(fontEntity);
                }
            }

        });
    }

    public interface OnFontClickCallback {
        void close();

        void onClick(FontEntity fontEntity);
    }
}
