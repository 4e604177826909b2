/*
 * A font picker panel for several selected text views, wrapping a MultipleTextFontLayout that
 * stays hidden until ShowLayout is given a view. ShowLayout preselects that view's current font id
 * and loads the font list. HiddenLayout only hides the picker again. setOnFontClickCallback
 * connects the picker's item events to a caller callback, and every font selection is logged as an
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
import com.base.model.tools.font.MultipleTextFontLayout;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;

public class SettingMultipleTextFontLayout extends LinearLayout {
    private final Context mContext;

    /**
     * The inner picker. It is GONE from construction until ShowLayout receives a non-null view.
     */
    private MultipleTextFontLayout text_font_layout_content;

    public SettingMultipleTextFontLayout(Context context) {
        this(context, null);
    }

    public SettingMultipleTextFontLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs once for each instance, whichever
     * constructor created it.
     */
    public SettingMultipleTextFontLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // With a root and attachToRoot set to true, inflate adds the layout's children to this
        // LinearLayout and returns this view, so the lookup below searches this panel's own
        // children.
        View view = inflater.inflate(R.layout.setting_multiple_text_font_layout, this, true);
        text_font_layout_content = view.findViewById(R.id.text_multiple_font_layout_content);
        // Starts hidden so that no font list is shown or loaded before a view is supplied.
        text_font_layout_content.setVisibility(GONE);
    }

    public void ShowLayout(CustomView mCustomView) {
        // A null view returns early without changing visibility, so the picker keeps whatever
        // state it already had.
        if (mCustomView == null) {
            return;
        }
        text_font_layout_content.setVisibility(VISIBLE);
        // Only the given view's font id is preselected. The multi-text panel passes its topmost
        // view, so the highlight reflects that one view.
        text_font_layout_content.setSelectFontId(mCustomView.getCustomTextAttribute().getTextFontId());
        text_font_layout_content.loadData();
    }

    public void HiddenLayout() {
        text_font_layout_content.setVisibility(GONE);
    }

    public void setOnFontClickCallback(OnFontClickCallback onFontClickCallback) {
        // Analytics is logged even when the given callback is null; only the forwarding is
        // skipped.
        text_font_layout_content.setOnItemCallback(new AFontLayout.OnItemCallback() {
            @Override
            public void close() {

                if (onFontClickCallback != null) {
                    onFontClickCallback.onClose();
                }
            }

            @Override
            public void selectItem(FontTypeEntity fontTypeEntity, FontEntity item, boolean isDownload) {
                Bundle bundle = new Bundle();
                // A missing font type is logged as an empty string rather than being left out of
                // the bundle.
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
     * Receives picker events. onClose comes from the picker's close action, and onClick receives
     * the chosen FontEntity after it has been logged.
     */
    public interface OnFontClickCallback {
        void onClose();
        void onClick(FontEntity fontEntity);
    }
}
