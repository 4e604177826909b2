/*
 * Handles the graphics panel: it places an image on the editor canvas from a file path or URL, or
 * replaces the image on an existing view, and starts camera or photo-picker requests.
 * GraphicTakePhoto and GraphicUpload store the targeted view's id in graphic_customViewId and
 * raise BaseApplication.isJumpCamera before leaving. The camera callback hands the cropped path to
 * doProcessGraphic, which compresses, decodes and saves the picture, then calls GraphicCreate,
 * reusing the focused view only if its id still matches the stored one. GraphicCreate then logs
 * the file's use in the label-image table and resets the panel. Scale, aspect-ratio, filter and
 * contrast changes are passed on to ViewStepsManager.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.base.model.room.MakeidDB;
import com.base.model.room.entity.LabelImageEntity;
import com.base.model.utils.FileUtils;
import com.base.model.utils.ImageUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingGraphicsInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;


import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SettingGraphicsInterfaceImpl extends SettingBaseInterface implements ISettingGraphicsInterface {
    public SettingGraphicsInterfaceImpl(ViewStepsManager _viewStepsManager) {
        super(_viewStepsManager);
    }
    /**
     * Holds the target view id as a string, or "" for no target. It is set when a camera or picker
     * request starts and cleared after each processed image.
     */
    private String graphic_customViewId = "";

    @Override
    public void GraphicCreate(CustomView _customView, String _graphicUrl, String _classNameKey, String _classNameValue) {
        // A null view, or one whose isShowLine is false, gets a brand-new graphic view. The
        // focused view is then read back and used for the panel reset at the end.
        if (_customView == null || !_customView.getCustomViewAttribute().isShowLine()) {
            getViewStepsManager().createGraphicView(_graphicUrl, _classNameKey, _classNameValue, true, null);
            _customView = getViewStepsManager().getFocusView();
        } else {
            // Views that are already of Image type are edited through the manager. Any other type
            // has its image attributes written here, with before and after snapshots taken around
            // the change.
            if (_customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Image) {
                getViewStepsManager().editGraphicView(_customView, _graphicUrl, _classNameKey, _classNameValue, true);
            } else {
                CustomAllAttributeManager mAllAttributeManager = _customView.doCloneAllAttribute();
                HashMap<CustomView, CustomAllAttributeManager> mNewViewAttribute = new HashMap<>();
                HashMap<CustomView, CustomAllAttributeManager> mOldViewAttribute = new HashMap<>();
                mOldViewAttribute.put(_customView, mAllAttributeManager);
                _customView.getCustomImageAttribute().setImageUrl(_graphicUrl);
                _customView.getCustomImageAttribute().setImageClassNameKey(_classNameKey);
                _customView.getCustomImageAttribute().setImageClassNameValue(_classNameValue);
                mNewViewAttribute.put(_customView, _customView.doCloneAllAttribute());

                // Every other view sharing the mirror id receives the same URL, key and value. Its
                // before and after states go into the same two maps, so one recorded step covers
                // the whole group.
                if(!_customView.getCustomViewAttribute().getMirrorId().isEmpty()){
                    for (int i = 0; i < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                        View view = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                        if (view instanceof CustomView) {
                            CustomView customView1 = (CustomView) view;
                            // The view being edited is excluded because its snapshots were already
                            // taken above.
                            if (customView1 != _customView && _customView.getCustomViewAttribute().getMirrorId().equals(customView1.getCustomViewAttribute().getMirrorId())) {
                                mOldViewAttribute.put(customView1, customView1.doCloneAllAttribute());
                                customView1.getCustomImageAttribute().setImageClassNameKey(_classNameKey);
                                customView1.getCustomImageAttribute().setImageClassNameValue(_classNameValue);
                                customView1.getCustomImageAttribute().setImageUrl(_graphicUrl);
                                mNewViewAttribute.put(customView1, customView1.doCloneAllAttribute());
                            }
                        }
                    }
                }

                getViewStepsManager().recordAttributeChange(mOldViewAttribute, mNewViewAttribute);
            }
        }
        // Usage is logged for all three branches: a new view, an Image edit, or a direct attribute
        // edit.
        saveGraphicData(_graphicUrl);
        PanelManager.getInstance().initPanel(_customView, SettingBaseLayout.SettingLayoutType.NONE);
    }

    @Override
    public void GraphicTakePhoto(CustomView _customView) {
        // The id is stored as a string so it can later be compared with String.valueOf(getId()). A
        // null target stores "", which matches no view.
        graphic_customViewId = _customView == null ? "" : String.valueOf(_customView.getId());
        BaseApplication.isJumpCamera = true;
        MainActivityHelper.requestCamera(PanelManager.getInstance().getContext(), cameraCallback);
    }
    /**
     * Both outcomes lower isJumpCamera. On success only the first result's cropped path is
     * processed.
     */
    private final OnResultCallbackListener<LocalMedia> cameraCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            BaseApplication.isJumpCamera = false;
            String path = result.get(0).getCutPath();
            doProcessGraphic(path);
        }

        @Override
        public void onCancel() {
            BaseApplication.isJumpCamera = false;
        }
    };

    @Override
    public void GraphicUpload(CustomView _customView) {
        graphic_customViewId = _customView == null ? "" : String.valueOf(_customView.getId());
        BaseApplication.isJumpCamera = true;
        MainActivityHelper.requestPhoto(PanelManager.getInstance().getContext().pickMedia);
    }

    @Override
    public void GraphicLayoutClose(CustomView _customView) {
    }

    @Override
    public void GraphicSetScaleWidth(CustomView _customView, int _scaleWidth, int _scaleHeight) {
        if (_customView == null) {
            return;
        }
        HashMap<CustomView, CustomAllAttributeManager> before = new HashMap<>();
        HashMap<CustomView, CustomAllAttributeManager> after = new HashMap<>();
        // The before-state is cloned ahead of the manager call, which is passed false. The step is
        // then recorded here from the two clones.
        before.put(_customView, _customView.doCloneAllAttribute());
        getViewStepsManager().setImageViewScaleWidth(_customView, _scaleWidth, _scaleHeight, false);
        after.put(_customView, _customView.doCloneAllAttribute());
        getViewStepsManager().recordAttributeChange(before, after);
    }

    @Override
    public void setImageAspectRatio(CustomView _customView, boolean _isAspectRatio) {
        getViewStepsManager().setImageAspectRatio(_customView, _isAspectRatio);
    }

    @Override
    public void setImageFilterType(CustomView _customView, int _checkType) {
        getViewStepsManager().setImageFilterType(_customView, _checkType);
    }

    @Override
    public void previewImageContrast(CustomView _customView, int _contrast) {
        getViewStepsManager().previewImageContrast(_customView, _contrast);
    }

    @Override
    public void setImageContrast(CustomView _customView, int _contrast) {
        getViewStepsManager().setImageContrast(_customView, _contrast);
    }

    // 添加图像数据
    private void saveGraphicData(String _url) {
        // A null or empty URL is skipped and no database row is written.
        if (_url == null || _url.isEmpty()) return;
        // The file name is the text after the last "/". For example, "a/b/c.png" gives "c.png".
        // With no slash, lastIndexOf returns -1, so the index is 0 and the whole string is used.
        String _fileName = _url.substring(_url.lastIndexOf("/") + 1);
        LabelImageEntity mLabelImageEntity = MakeidDB.instance().getLabelImageDao().queryCountByName(_fileName);
        // An existing row has its count increased by one and its time refreshed. A new row starts
        // with count 0 and stores the name, the full path and the time.
        if (mLabelImageEntity != null) {
            mLabelImageEntity.setCount(mLabelImageEntity.getCount() + 1);
            mLabelImageEntity.setTime(System.currentTimeMillis());
        } else {
            mLabelImageEntity = new LabelImageEntity();
            mLabelImageEntity.setCount(0);
            mLabelImageEntity.setFileName(_fileName);
            mLabelImageEntity.setPath(_url);
            mLabelImageEntity.setTime(System.currentTimeMillis());
        }
        MakeidDB.instance().getLabelImageDao().insertLabelImage(mLabelImageEntity);
    }

    public void doProcessGraphic(String realPath) {
        // A non-cancellable progress ring is shown while the work runs. Its second callback is
        // empty.
        DialogUtils.progressRingNotCancel(PanelManager.getInstance().getContext(), PanelManager.getInstance().getContext().getString(R.string.loadingstr), () -> {
            ImageUtils.compressWithRx(realPath, file -> {
                try {
                    // 把file转成bitmap流
                    Bitmap mBitmap = BitmapHelper.decodeInSampledBitmapFromFilePath(file.getAbsolutePath(), 300, 300);
                    if (mBitmap != null) {
                        FileUtils.savePicture(PanelManager.getInstance().getContext(), mBitmap, (_path) -> {
                            if (!TextUtils.isEmpty(_path)) {
                                File savePathFile = new File(_path);
                                CustomView mCustomView = getViewStepsManager().getFocusView();
                                // The focused view is reused only if it is an Image or Code view
                                // and its id equals the stored target id. Otherwise null is passed
                                // and GraphicCreate makes a new view. For example, an upload
                                // started from view 12 replaces view 12's image only if view 12
                                // still has focus.
                                if (mCustomView != null && (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Image || mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code)) {
                                    if (!String.valueOf(mCustomView.getId()).equals(graphic_customViewId)) mCustomView = null;
                                } else {
                                    mCustomView = null;
                                }
                                // The id is cleared before GraphicCreate runs, so a later image
                                // cannot be applied to this view by mistake.
                                graphic_customViewId = "";
                                // The saved file's name becomes the class-name key, and a string
                                // resource becomes the class-name value.
                                GraphicCreate(mCustomView, _path, savePathFile.getName(), PanelManager.getInstance().getContext().getString(R.string.graphic_radio_bar_button2));
                            } else {
                                DialogUtils.ToastMessage(PanelManager.getInstance().getContext().getString(R.string.graphic_upload_error), PanelManager.getInstance().getContext());
                            }
                        });
                    } else {
                        // A null bitmap, an empty save path and any exception thrown in the try
                        // block all end in the same upload-error toast.
                        DialogUtils.ToastMessage(PanelManager.getInstance().getContext().getString(R.string.graphic_upload_error), PanelManager.getInstance().getContext());
                    }
                } catch (Exception e) {
                    System.out.println("滤镜生成图片失败，原因："+e.getMessage());
                    DialogUtils.ToastMessage(PanelManager.getInstance().getContext().getString(R.string.graphic_upload_error), PanelManager.getInstance().getContext());
                }
            });
        }, () -> {

        });
    }
}
