/*
 * A font picker panel for a water-style text view, wrapping a WaterFontLayout that stays hidden
 * until ShowLayout is given a view. ShowLayout remembers that view, preselects its current font id
 * and loads the fonts. HiddenLayout forgets the view and hides the picker. setOnFontClickCallback
 * connects the picker's events to a caller callback, and each font selection is logged as an
 * analytics event before it is forwarded.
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
import com.base.model.tools.font.WaterFontLayout;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;

public class SettingWaterFontLayout extends LinearLayout {
    private final Context mContext;

    /**
     * The view being edited. It is set by a non-null ShowLayout call and cleared by HiddenLayout,
     * so it is null while the panel is hidden.
     */
    private CustomView mCustomView;

    private WaterFontLayout text_font_layout_content;

    public SettingWaterFontLayout(Context context) {
        this(context, null);
    }

    public SettingWaterFontLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs once for each instance.
     */
    public SettingWaterFontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Uses the water font layout and its own id. Because attachToRoot is true, the returned
        // view is this panel.
        View view = inflater.inflate(R.layout.setting_water_font_layout, this, true);
        text_font_layout_content = view.findViewById(R.id.text_font_layout_content);
        text_font_layout_content.setVisibility(GONE);
    }

    public void ShowLayout(CustomView customView) {
        // A null view returns early, leaving both the stored view and the visibility unchanged.
        if (customView == null) {
            return;
        }
        mCustomView = customView;
        text_font_layout_content.setVisibility(VISIBLE);
        text_font_layout_content.setSelectFontId(customView.getCustomTextAttribute().getTextFontId());
        text_font_layout_content.loadData();
    }

    public void HiddenLayout() {
        // The view is cleared before hiding, so a hidden panel holds no reference to it.
        mCustomView = null;
        text_font_layout_content.setVisibility(GONE);
    }

    public void setOnFontClickCallback(OnFontClickCallback onFontClickCallback) {
        // Analytics is logged even when the given callback is null; only the forwarding is
        // skipped.
        text_font_layout_content.setOnItemCallback(new AFontLayout.OnItemCallback() {
            @Override
            public void close() {
                if (onFontClickCallback != null) {
                    onFontClickCallback.close();
                }
            }

            @Override
            public void selectItem(FontTypeEntity fontTypeEntity, FontEntity item, boolean isDownload) {
                Bundle bundle = new Bundle();
                // A missing font type is logged as an empty string.
                bundle.putString("type", fontTypeEntity == null ? "" : fontTypeEntity.getTypeName());
                bundle.putString("value", item.getFontName());
                AnalyticsUtils.getInstance(BaseModelApplication.getInstance()).logEvent(LogEventConstants.EDIT_FONTTYPE_USE, bundle);
                if (onFontClickCallback != null) {
                    onFontClickCallback.onClick(item);
                }
            }
        });
    }

    /**
     * Receives picker events. close comes from the picker's close action, and onClick receives the
     * chosen FontEntity after logging.
     */
    public interface OnFontClickCallback {

        void close();

        void onClick(FontEntity fontEntity);
    }
}
