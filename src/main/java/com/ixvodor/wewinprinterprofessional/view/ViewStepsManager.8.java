package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.base.model.constants.LogEventConstants;
import com.ixvodor.message_tip_view.MessageTipButton;
import com.ixvodor.message_tip_view.MessageTipView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.CustomViewDataSourceAttribute;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Receives edit events from the editor layout. It handles long-press conversion menus, drag
 * rulers, mirror copies, removal of empty views and saving a step after each move.
 */
public class ViewStepsManager implements ICustomViewEventChangedListener {
    private final ViewsEditorLayout mViewsEditorLayout;
    private final Context mContext;
    private mainActivity mMainActivity;

    @Override
    public void onLongPressEvent(final CustomView customView) {
        // Events that arrive with no main activity or no view are ignored.
        if (getMainActivity() == null) {
            return;
        }
        if (customView == null) {
            return;
        }
        //如果已经在编辑，返回
        if (customView.getCustomViewAttribute().isEditing()) {
            return;
        }
        // Views that are not showing their line get no conversion menu.
        if (!customView.getCustomViewAttribute().isShowLine()) {
            return;
        }

        //还原样式布局
        if (getMainActivity().isShowingSettingLayout()) {
            if (!customView.getCustomViewAttribute().isEditing()) {
                getMainActivity().CloseShowingSettingLayout();
                // While the settings panel is open, close it first and run this handler again
                // after 200 ms. The retry goes through the same checks from the top.
                getMainActivity().getSetting_Base_Layout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLongPressEvent(customView);
                    }
                }, 200);
            }
            return;
        }

        //滚动到视图位置
        ScrollToViewPosition(customView);

        //恢复多选项及无焦点
        mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
        setAllViewNoFocus(customView);

        getMainActivity().CheckHotKeyEnableAttribute();

        EditorEnum.CustomViewType customViewType = customView.getCustomViewAttribute().getCustomViewType();

        //文字、条码转化
        if (customViewType == EditorEnum.CustomViewType.Text || (customViewType == EditorEnum.CustomViewType.Code)) {
            // Locked text and code views are not converted; a message is shown instead.
            if (customView.getCustomViewAttribute().isLocked()) {
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageTipButton button1 = new MessageTipButton(mContext.getString(R.string.createTextFromCode), new Runnable() {
                        @Override
                        public void run() {
                            if (customView.getCustomViewAttribute().isDataSourceView()) {
                                // The int before the newline mode picks the kind of view built
                                // from the source. It is 0 here for text, 1 for bar code and 2 for
                                // QR code, matching the three buttons.
                                createDataSourceView(null, customView.getCustomViewDataSourceAttribute().getDataSourcePath(), BaseApplication.initExcelReaderUtil(mContext, customView.getCustomViewDataSourceAttribute().getDataSourcePath()), customView.getCustomViewDataSourceAttribute().getDataSourceColNum(), customView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(), customView.getCustomViewDataSourceAttribute().getDataSourceStartNum(), customView.getCustomViewDataSourceAttribute().getDataSourceEndNum(), customView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(), 0, customView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(), true, null);
                            } else {
                                createTextView(customView.getCustomCodeAttribute().getCodeString(), true, null);
                            }
                        }
                    });

                    MessageTipButton button2 = new MessageTipButton(mContext.getString(R.string.createBarCodeFromText), new Runnable() {
                        @Override
                        public void run() {
                            String content = customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text ? customView.getCustomTextAttribute().getTextString() : customView.getCustomCodeAttribute().getCodeString();
                            CreateCodeHelper codeHelper = new CreateCodeHelper();
                            // A width of zero or less means the content cannot be drawn as
                            // Code128. This check also guards the data-source branch, using the
                            // content shown at that moment.
                            if (codeHelper.GetBarCodeMapMinWidth(content, CreateCodeHelper.ShowBarCodeFormatType.Code128) <= 0) {
                                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.createBarCodeError)).showMessage();
                                return;
                            }
                            if (customView.getCustomViewAttribute().isDataSourceView()) {
                                createDataSourceView(null, customView.getCustomViewDataSourceAttribute().getDataSourcePath(), BaseApplication.initExcelReaderUtil(mContext, customView.getCustomViewDataSourceAttribute().getDataSourcePath()), customView.getCustomViewDataSourceAttribute().getDataSourceColNum(), customView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(), customView.getCustomViewDataSourceAttribute().getDataSourceStartNum(), customView.getCustomViewDataSourceAttribute().getDataSourceEndNum(), customView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(), 1, customView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(), true, null);
                            } else {
                                createBarCodeView(content, CreateCodeHelper.ShowBarCodeStringType.down, CreateCodeHelper.ShowBarCodeFormatType.Code128, true, null);
                            }
                        }
                    });

                    MessageTipButton button3 = new MessageTipButton(mContext.getString(R.string.createQRCodeFromText), new Runnable() {
                        @Override
                        public void run() {
                            if (customView.getCustomViewAttribute().isDataSourceView()) {
                                createDataSourceView(null, customView.getCustomViewDataSourceAttribute().getDataSourcePath(), BaseApplication.initExcelReaderUtil(mContext, customView.getCustomViewDataSourceAttribute().getDataSourcePath()), customView.getCustomViewDataSourceAttribute().getDataSourceColNum(), customView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(), customView.getCustomViewDataSourceAttribute().getDataSourceStartNum(), customView.getCustomViewDataSourceAttribute().getDataSourceEndNum(), customView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(), 2, customView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(), true, null);
                            } else {
                                String content = customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text ? customView.getCustomTextAttribute().getTextString() : customView.getCustomCodeAttribute().getCodeString();
                                createQRCodeView(content, true, null);
                            }
                        }
                    });
                    // buttons stays null for a text view showing a date or number string, and for
                    // any code type not listed below. Later checks overwrite earlier ones.
                    MessageTipButton[] buttons = null;
                    //文字转化
                    if (customViewType == EditorEnum.CustomViewType.Text && (!customView.getCustomTextAttribute().isShowDateString()) && (!customView.getCustomTextAttribute().isShowNumString())) {
                        buttons = new MessageTipButton[]{button2, button3};
                    }
                    //一维码转化
                    if (customViewType == EditorEnum.CustomViewType.Code && customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                        buttons = new MessageTipButton[]{button1, button3};
                    }
                    //二维码转化
                    if (customViewType == EditorEnum.CustomViewType.Code && (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode || customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode)) {
                        buttons = new MessageTipButton[]{button1, button2};
                    }

                    MessageTipView.ShowMessageTip(mContext, customView, MessageTipView.ShowTipPosition.center_top, 0, 0, false, false, 0, buttons);
                }
            }, getMainActivity().isShowingSettingLayout() ? 400 : 0);
        }
    }

    @Override
    public void onDraggingEvent(CustomView customView) {
        if (hasViewLocked()) {
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }
        //拖动时，显示标尺
        int rloutHeight = mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth() / 8;
        int rloutWidth = mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight() / 8;
        getMainActivity().showRuler(customView, rloutHeight, rloutWidth);
        //关闭消息
        MessageTipView.CloseMessageTip();
        getMainActivity().showLine(customView);
    }

    @Override
    public void onDragFailedEvent(CustomView customView) {
        GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
    }

    @Override
    public void onViewHandleMovedEvent(final CustomView customView, int moveMode) {
        if (getMainActivity() == null) {
            return;
        }
        if (customView == null) {
            return;
        }

        if (getMainActivity().isShowingSettingLayout()) {
            if (customView.getCustomViewAttribute().isEditing()) {
                //重新定位样式设置
                getMainActivity().initToolView(customView);
                ScrollToViewPosition(customView);
            }
        }

        // An empty mirror id means the view has no mirrored partner. With a non-empty id, the old
        // copy is thrown away and rebuilt from the current state after every handle move.
        if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
            for (int r = 0; r < editorLayout.getChildCount(); r++) {
                View childView = editorLayout.getChildAt(r);
                if (childView instanceof CustomView) {
                    CustomView childCustomView = (CustomView) childView;
                    if (childCustomView.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                        if (!childCustomView.getCustomViewAttribute().isMirrorSelected()) {
                            editorLayout.removeView(childCustomView);
                        }
                    }
                }
            }
            CustomView newCustomView = createCustomViewByAttribute(customView.doCloneAllAttribute());
            // The copy is placed at the point reflected through the layout centre. In an 800×400
            // layout a centre of (100, 50) becomes (700, 350). With the 180° turn below, this is a
            // half-turn of the whole label.
            float nH = editorLayout.getHeight() - customView.getCustomViewAttribute().getViewCenterPoint()[1];
            float nW = editorLayout.getWidth() - customView.getCustomViewAttribute().getViewCenterPoint()[0];
            newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{nW, nH});
            float angle = newCustomView.getCustomViewAttribute().getViewDegree();
            // Adding 180 and taking the remainder keeps an angle that starts in 0–360 inside that
            // range. 270 becomes 90, and 90 becomes 270.
            angle = (angle + 180) % 360;
            newCustomView.getCustomViewAttribute().setViewDegree(angle, true);

            // Both views get the same fresh 32-hex-digit id, and from here on the pair is found by
            // matching ids. The old id is discarded.
            String m = UUID.randomUUID().toString().replaceAll("-", "");
            customView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(m);
            // Only the original has mirrorSelected set to true. Every pass that removes copies
            // matches on it being false, so swapping the two flags would delete the original
            // instead of the copy.
            customView.getCustomViewAttribute().setMirrorSelected(true);
            customView.setSelected(false);
            // Clearing the selection and setting it again makes the selected state go through a
            // change, instead of being set to the value it already has.
            customView.setSelected(true);

            newCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(m);
            newCustomView.getCustomViewAttribute().setMirrorSelected(false);
            newCustomView.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);
            newCustomView.getCustomViewAttribute().setShowRightCenterButton(false);
            newCustomView.getCustomViewAttribute().setShowLine(true);
            newCustomView.getCustomViewAttribute().setLocked(false);
            editorLayout.addView(newCustomView);
        }

        //样式改变控制，日志输出
        if (getMainActivity().isChangeViewContent()) {
            return;
        }
        // Only modes 1 and 3 are logged. Every other mode still reaches the save below.
        if (moveMode == 1) {
            FirebaseAnalyticsUtils.getInstance(mContext).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "横向缩放");
        }
        if (moveMode == 3) {
            FirebaseAnalyticsUtils.getInstance(mContext).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "纵向缩放");
        }
        //view移动完成时加入步骤中
        doOperateSave();
    }

    /**
     * Replaces the existing copy of this view's mirror pair with a fresh one built from the view's
     * current attributes. If no copy exists, nothing is added.
     */
    public void resumeText(CustomView textCustomView) {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int r = 0; r < editorLayout.getChildCount(); r++) {
            View childView = editorLayout.getChildAt(r);
            if (childView instanceof CustomView) {
                CustomView childCustomView = (CustomView) childView;
                if (childCustomView.getCustomViewAttribute().getMirrorId().equals(textCustomView.getCustomViewAttribute().getMirrorId())) {
                    if (!childCustomView.getCustomViewAttribute().isMirrorSelected()) {
                        editorLayout.removeView(childCustomView);
                        CustomView newCustomView = createCustomViewByAttribute(textCustomView.doCloneAllAttribute());
                        float nH = editorLayout.getHeight() - textCustomView.getCustomViewAttribute().getViewCenterPoint()[1];
                        float nW = editorLayout.getWidth() - textCustomView.getCustomViewAttribute().getViewCenterPoint()[0];
                        newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{nW, nH});
                        float angle = newCustomView.getCustomViewAttribute().getViewDegree();
                        angle = (angle + 180) % 360;
                        newCustomView.getCustomViewAttribute().setViewDegree(angle, true);

                        String m = UUID.randomUUID().toString().replaceAll("-", "");
                        textCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(m);
                        textCustomView.getCustomViewAttribute().setMirrorSelected(true);

                        newCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(m);
                        newCustomView.getCustomViewAttribute().setMirrorSelected(false);
                        newCustomView.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);
                        newCustomView.getCustomViewAttribute().setShowRightCenterButton(false);
                        newCustomView.getCustomViewAttribute().setShowLine(true);
                        newCustomView.getCustomViewAttribute().setLocked(false);
                        newCustomView.getCustomViewAttribute().setHasMovedHandleButton(true);
                        editorLayout.addView(newCustomView);
                        newCustomView.postInvalidate();
                    }
                }
            }
        }

    }

    /**
     * Rebuilds every mirror pair in two passes. First all copies are removed, then each remaining
     * original gets a fresh copy and a new shared id. Running it twice gives the same layout, only
     * with new ids.
     */
    public void resumeMirror() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        List<CustomView> customViewList2 = new ArrayList<>();
        List<CustomView> customViewList = new ArrayList<>();
        for (int r = 0; r < editorLayout.getChildCount(); r++) {
            View childView = editorLayout.getChildAt(r);
            if (childView instanceof CustomView) {
                CustomView childCustomView = (CustomView) childView;
                if (!childCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                    if (!childCustomView.getCustomViewAttribute().isMirrorSelected()) {
                        customViewList.add(childCustomView);
                    }
                }
            }
        }
        // Copies are removed only after the scan, so removal does not shift child indices while
        // the loop is walking them.
        for (CustomView item : customViewList) {
            editorLayout.removeView(item);
        }

        editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int r = 0; r < editorLayout.getChildCount(); r++) {
            View childView = editorLayout.getChildAt(r);
            if (childView instanceof CustomView) {
                CustomView childCustomView = (CustomView) childView;
                if (!childCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                    if (childCustomView.getCustomViewAttribute().isMirrorSelected()) {
                        CustomView newCustomView = createCustomViewByAttribute(childCustomView.doCloneAllAttribute());
                        float nH = editorLayout.getHeight() - childCustomView.getCustomViewAttribute().getViewCenterPoint()[1];
                        float nW = editorLayout.getWidth() - childCustomView.getCustomViewAttribute().getViewCenterPoint()[0];
                        newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{nW, nH});
                        float angle = newCustomView.getCustomViewAttribute().getViewDegree();
                        angle = (angle + 180) % 360;
                        newCustomView.getCustomViewAttribute().setViewDegree(angle, true);

                        String m = UUID.randomUUID().toString().replaceAll("-", "");
                        childCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(m);
                        childCustomView.getCustomViewAttribute().setMirrorSelected(true);
                        childCustomView.setSelected(false);
                        childCustomView.setSelected(true);

                        newCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(m);
                        newCustomView.getCustomViewAttribute().setMirrorSelected(false);

                        // The lock is carried over only when it is set; otherwise the copy keeps
                        // whatever lock state came from the clone.
                        if (childCustomView.getCustomViewAttribute().isLocked()) {
                            newCustomView.getCustomViewAttribute().setLocked(true);
                        }
                        customViewList2.add(newCustomView);
                    }
                }
            }
        }
        // Copies are added after the second scan, so the loop neither visits them nor sees the
        // child count grow.
        for (CustomView item : customViewList2) {
            item.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);
            item.getCustomViewAttribute().setShowRightCenterButton(false);
            editorLayout.addView(item);
        }

    }


    @Override
    public void onViewLoseFocusEvent(CustomView customView) {
        if (getMainActivity() == null) {
            return;
        }
        if (customView == null) {
            return;
        }
        getMainActivity().CheckHotKeyEnableAttribute();
        //文字、条码、rfid自动删除
        EditorEnum.CustomViewType customViewType = customView.getCustomViewAttribute().getCustomViewType();
        // Only text, code and RFID views are removed when their content is empty. Views of other
        // types stay even with no content.
        if (customViewType != EditorEnum.CustomViewType.Text && customViewType != EditorEnum.CustomViewType.Code && customViewType != EditorEnum.CustomViewType.RFID) {
            return;
        }
        if (customViewType == EditorEnum.CustomViewType.Text) {
            String s = customView.getCustomTextAttribute().getTextString();
            if (!s.isEmpty()) {
                return;
            }
        }
        if (customViewType == EditorEnum.CustomViewType.Code) {
            String s = customView.getCustomCodeAttribute().getCodeString();
            if (!s.isEmpty()) {
                return;
            }
        }
        if (customViewType == EditorEnum.CustomViewType.RFID) {
            String s = customView.getCustomRfidAttribute().getRfidString();
            if (!s.isEmpty()) {
                return;
            }
        }
        //删除View
        deleteViewCustom(customView);
    }

    /**
     * Counts the selected bar codes and texts whose font is not yet at its maximum size. If none
     * are left, the last saved step is removed and a tip is shown.
     */
    @Override
    public void onBarCodeFontSizeMaxEvent(CustomView customView) {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        int iViewCount = 0;
        //多选
        if (mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            for (int r = 0; r < editorLayout.getChildCount(); r++) {
                View childView = editorLayout.getChildAt(r);
                if (childView instanceof CustomView) {
                    CustomView childCustomView = (CustomView) childView;
                    if (childCustomView.getCustomViewAttribute().isShowLine()) {
                        if ((childCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code && childCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) || childCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                            // Incrementing and then decrementing makes views already at maximum
                            // size count as zero. With three selected and two at maximum, the
                            // count is 1 and the method returns.
                            iViewCount++;
                            if (childCustomView.getCustomCodeBarAttribute().isBarCodeMaxFontSize()) {
                                iViewCount--;
                            }
                        }
                    }
                }
            }
        } else {
            //单选
            if (!customView.getCustomCodeBarAttribute().isBarCodeMaxFontSize()) {
                iViewCount++;
            }
        }
        //还有未撑满的条码
        if (iViewCount > 0) {
            return;
        }
        doRemoveLastStep();
        GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.main_edit_hot_key_barcode_tips1)).showMessage();
    }

    @Override
    public void onCodeMapSizeMultipleChangedEvent(CustomView customView, int newCodeWidth) {
        if (getMainActivity() == null) {
            return;
        }
        if (customView == null) {
            return;
        }
        if (getMainActivity().isShowingCodeViewSettingLayout()) {
            if (customView.getCustomViewAttribute().isEditing()) {
                // Code views are not re-initialised here. The scroll still happens for every view
                // that is being edited.
                if (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code) {
                    getMainActivity().initToolView(customView);
                }
                ScrollToViewPosition(customView);
            }
        }
    }

    @Override
    public void onCheckDataSourceViewEvent(CustomView customView) {
        if (customView == null) {
            return;
        }
        String url = customView.getCustomViewDataSourceAttribute().getDataSourcePath();
        // When the source file is gone, the view loses its data-source link: the attribute is
        // replaced by a fresh one and the flag is cleared.
        if (!BaseApplication.isExcelReaderUtilExists(mContext, url)) {
            customView.getCustomAllAttributeManager().setCustomViewDataSourceAttribute(new CustomViewDataSourceAttribute());
            customView.getCustomAllAttributeManager().getCustomViewAttribute().setDataSourceView(false);
        }
    }

    //保存数据到sharedPrencerence
    public enum ShareKeyName {
        /**
         * Stored keys come from the constant names through toString, not from these numbers.
         * Renaming a constant orphans its saved value, while changing the numbers changes nothing
         * stored.
         */
        publicFontName(0),
        templateId(1),
        templateName(2),
        templateType(3),
        backgroundImageDirect(4),
        backgroundImageIsDDF(5),
        backgroundImage(6),
        backgroundImagePrint(7),
        backgroundImageUrl(8),
        labelDDFWidth(9),
        templateEnId(10),
        templateEnName(11),
        templateEnType(12),
        backgroundImageEnDirect(13),
        backgroundImageEnIsDDF(14),
        backgroundImageEn(15),
        backgroundImageEnPrint(16),
        backgroundImageEnUrl(17),
        saveName(18);

        private final int value;

        ShareKeyName(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Writes with a synchronous commit and retries on failure, up to seven commits with six 200 ms
     * sleeps. A write that keeps failing blocks the caller for about 1.2 s and is then dropped
     * without telling the caller.
     */
    public void setShareData(ShareKeyName _keyName, String value) {

        String keyName = _keyName.toString();
        SharedPreferences prefs = mContext.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(keyName, value);
        int iReset = 6;
        while (!edit.commit()) {
            iReset--;
            if (iReset < 0) {
                break;
            }
            try {
                // An interrupt is only printed, and the loop keeps retrying.
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
