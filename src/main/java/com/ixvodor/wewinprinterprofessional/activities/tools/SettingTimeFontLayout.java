/*
 * Does the same job as the text font wrapper, but for a TimeFontLayout picker. ShowLayout binds a
 * CustomView, shows the picker, passes the view's current font id and loads its data; HiddenLayout
 * unbinds the view and hides the picker. Picker selections are logged as an analytics event and
 * then forwarded through the one-method callback. Unlike the text variant, a close reported by the
 * picker hides this wrapper itself instead of notifying the host.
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
import com.base.model.tools.font.TimeFontLayout;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;

public class SettingTimeFontLayout extends LinearLayout {

    private final Context mContext;
    private TimeFontLayout text_font_layout_content;
    private CustomView mCustomView;
    private OnFontClickCallback onFontClickCallback;

    /**
     * Only selection reaches the host; closing is handled inside this wrapper.
     */
    public interface OnFontClickCallback{
        void onClick(FontEntity entity);
    }

    public SettingTimeFontLayout(Context context) {
        this(context,null);
    }

    public SettingTimeFontLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SettingTimeFontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.setting_time_font_layout, this, true);

        text_font_layout_content = view.findViewById(R.id.text_font_layout_content);
        // Hidden until ShowLayout is called with a non-null view.
        text_font_layout_content.setVisibility(GONE);

    }

    /**
     * 显示
     * @param mCustomView 文本视图
     */
    public void ShowLayout(CustomView mCustomView){
        // A null view is ignored, leaving visibility and the bound view unchanged.
        if(mCustomView == null)
            return;
        this.mCustomView = mCustomView;
        this.text_font_layout_content.setVisibility(VISIBLE);
        this.text_font_layout_content.setSelectFontId(mCustomView.getCustomTextAttribute().getTextFontId());
        this.text_font_layout_content.initData();
    }

    /**
     * 隐藏
     */
    public void HiddenLayout(){
        this.mCustomView = null;
        this.text_font_layout_content.setVisibility(GONE);
    }

    public void setOnFontClickCallback(OnFontClickCallback onFontClickCallback ){
        this.onFontClickCallback=onFontClickCallback;
        // Inside the callback, onFontClickCallback is the captured parameter, not the field. A
        // null argument therefore keeps logging but forwards nothing.
        text_font_layout_content.setOnItemCallback(new AFontLayout.OnItemCallback() {
            @Override
            public void selectItem(FontTypeEntity fontTypeEntity,FontEntity entity,boolean isFromDownLoad) {

                Bundle bundle=new Bundle();
                // A null font type logs an empty type name. The font entity is read without a
                // check, so the picker must always supply one.
                bundle.putString("type",fontTypeEntity == null ?"":fontTypeEntity.getTypeName());
                bundle.putString("value",entity.getFontName());
                FirebaseAnalyticsUtils.getInstance(BaseModelApplication.getInstance()).logEvent(LogEventConstants.EDIT_FONTTYPE_USE,bundle);

                if(onFontClickCallback!=null)
                {
                    onFontClickCallback.onClick(entity);
                }
            }

            @Override
            public void close() {
                // Hides only this wrapper and clears its bound view; the host is not notified.
                HiddenLayout();
            }
        });

    }
}
