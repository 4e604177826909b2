/*
 * Hosts a TextFontLayout font picker inside this LinearLayout and ties it to one CustomView at a
 * time. ShowLayout binds the view, makes the picker visible, hands it the view's current font id
 * and lets it load its data. HiddenLayout unbinds the view and hides the picker.
 * setOnFontClickCallback routes the picker's selection and close events to the host, and logs an
 * analytics event for each chosen font before passing it on. The picker starts hidden, so nothing
 * appears until ShowLayout gets a non-null view.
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
import com.base.model.tools.font.TextFontLayout;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;

public class SettingTextFontLayout extends LinearLayout {

    private final Context mContext;
    private TextFontLayout text_font_layout_content;
    private CustomView mCustomView;
    private OnFontClickCallback onFontClickCallback;

    /**
     * onClick carries the font picked in the list. onClose is raised when the picker reports a
     * close, and it is left to the host to hide the panel.
     */
    public interface OnFontClickCallback{
        void onClick(FontEntity entity);
        void onClose();
    }

    public SettingTextFontLayout(Context context) {
        this(context,null);
    }

    public SettingTextFontLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SettingTextFontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.setting_text_font_layout, this, true);

        text_font_layout_content = view.findViewById(R.id.text_font_layout_content);
        // Hidden from construction until ShowLayout binds a view.
        text_font_layout_content.setVisibility(GONE);

    }

    /**
     * 显示
     * @param mCustomView 文本视图
     */
    public void ShowLayout(CustomView mCustomView){
        // A null view is ignored, so the picker keeps its previous visibility and its previous
        // bound view.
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
        // Inside the anonymous callback, onFontClickCallback is the captured parameter, which
        // shadows the field. A null argument therefore still logs selections but forwards nothing.
        text_font_layout_content.setOnItemCallback(new AFontLayout.OnItemCallback() {
            @Override
            public void selectItem(FontTypeEntity fontTypeEntity,FontEntity entity,boolean isFromDownLoad) {

                Bundle bundle=new Bundle();
                // A null font type is logged with an empty type name. The font entity itself is
                // read without a check, so the picker must always pass one.
                bundle.putString("type",fontTypeEntity == null ?"":fontTypeEntity.getTypeName());
                bundle.putString("value",entity.getFontName());
                // The event is logged before the host is told, whether or not the font came from a
                // download.
                FirebaseAnalyticsUtils.getInstance(BaseModelApplication.getInstance()).logEvent(LogEventConstants.EDIT_FONTTYPE_USE,bundle);

                if(onFontClickCallback!=null)
                {
                    onFontClickCallback.onClick(entity);
                }
            }

            @Override
            public void close() {

                if(onFontClickCallback!=null)
                {
                    onFontClickCallback.onClose();
                }

            }
        });

    }
}
