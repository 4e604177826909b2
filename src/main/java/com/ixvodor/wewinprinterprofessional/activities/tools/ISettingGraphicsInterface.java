/*
 * Declares the image actions a panel asks of its host for a view: uploading, taking a photo,
 * closing the layout, and creating an image from a path, a material URL and an access token.
 * Further calls set its size, filter, contrast and aspect lock, and preview contrast from the same
 * progress value.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public interface ISettingGraphicsInterface {
    /*图形*/
    void GraphicUpload(CustomView customView);

    void GraphicTakePhoto(CustomView customView);

    void GraphicLayoutClose(CustomView customView);

    void GraphicCreate(CustomView customView, String pathUrl,String materialUrl,String accessToken);

    /**
     * 设置图片宽高
     */
    void GraphicSetScaleWidth(CustomView customView, int scaleWidth, int scaleHeight);

    /**
     * 设置滤镜类型
     * @param customView
     * @param imageFilterType
     */
    void setImageFilterType(CustomView customView, int imageFilterType);

    /**
     * 设置图片对比度
     * @param progress
     */
    void setImageContrast(CustomView customView,int progress);

    /**
     * 设置图片比例，true 锁定
     * @param isLock
     */
    void setImageAspectRatio(CustomView customView,boolean isLock);

    /**
     * 图片对比度预览
     * @param progress
     */
    void previewImageContrast(CustomView customView,int progress);
}
