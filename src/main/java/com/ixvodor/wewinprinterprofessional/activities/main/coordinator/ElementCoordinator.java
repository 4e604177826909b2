/*
 * Static helpers turn editor tool-bar taps and scan results into new label elements or open panels
 * for them. Most create the element through the given ViewStepsManager and, in its completion
 * callback, hand the focused view to ToolViewHandler so the matching settings layout opens. The
 * Excel and OCR entries first check login and, when logged out, route to LoginActivity. The RFID
 * and form entries reuse an existing element instead of adding a second one. The class keeps no
 * state of its own; it works only through the managers, callbacks and singletons passed in or
 * reached statically.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.coordinator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;

import com.base.model.dialog.DialogHelper;
import com.base.model.room.entity.JingLabelInfo;
import com.lxj.xpopup.core.BasePopupView;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.ocractivities.CameraActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout.SettingLayoutType;
import com.ixvodor.wewinprinterprofessional.utils.ElementCreateHelper;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.Collections;

public class ElementCoordinator {

    /**
     * Callback the caller implements to open the settings layout for a view. The one-argument form
     * is used after scans and borders; the two-argument form lets the caller pick the layout type,
     * which is NONE here except for an existing RFID view.
     */
    public interface ToolViewHandler {
        void initToolView(CustomView view);

        void initToolView(CustomView view, SettingLayoutType layoutType);
    }

    /**
     * Asks for camera permission and runs onGranted once it is available; only the OCR entry uses
     * it.
     */
    public interface CameraPermissionRequester {
        void request(Runnable onGranted);
    }

    /**
     * codeType picks the element: 0 makes text, 1 makes a Code128 barcode with its text shown
     * below, 2 makes a QR code, and 3 only dismisses the loading popup. Any other value creates
     * nothing and leaves the loading popup showing. loading may be null. The handler reads the
     * focus view when the creation callback fires, rather than taking the created view from the
     * result.
     */
    public static void scanResultCreateView(ViewStepsManager vsm,
                                            BasePopupView loading,
                                            ToolViewHandler handler,
                                            String scanText,
                                            int codeType) {
        if (codeType == 0) {
            if (loading != null) loading.dismiss();
            vsm.createTextView(scanText, true, true,
                    result -> handler.initToolView(vsm.getFocusView()));
        } else if (codeType == 1) {
            if (loading != null) loading.dismiss();
            vsm.createBarCodeView(scanText, CreateCodeHelper.ShowBarCodeStringType.down,
                    CreateCodeHelper.ShowBarCodeFormatType.Code128, true, true,
                    result -> handler.initToolView(vsm.getFocusView()));
        } else if (codeType == 2) {
            if (loading != null) loading.dismiss();
            vsm.createQRCodeView(scanText, true, true,
                    result -> handler.initToolView(vsm.getFocusView()));
        } else if (codeType == 3) {
            if (loading != null) loading.dismiss();
        }
    }

    /**
     * Creates a text element whose content is the hint string, then opens its settings with layout
     * type NONE.
     */
    public static void functionTextClick(Activity activity, ViewStepsManager vsm, ToolViewHandler handler) {
        vsm.createTextView(activity.getString(R.string.tool_edit_text_hint), true, true,
                result -> handler.initToolView(vsm.getFocusView(), SettingLayoutType.NONE));
    }

    public static void functionBarCodeClick(ViewStepsManager vsm,
                                            JingLabelInfo currLabelInfo,
                                            ToolViewHandler handler) {
        openCodeView(vsm, currLabelInfo, handler, EditorEnum.CodeType.BarCode);
    }

    public static void functionQRCodeClick(ViewStepsManager vsm,
                                           JingLabelInfo currLabelInfo,
                                           ToolViewHandler handler) {
        openCodeView(vsm, currLabelInfo, handler, EditorEnum.CodeType.QRCode);
    }

    /**
     * Both types are seeded with the content "12345678". BarCode uses the ViewStepsManager
     * overload that takes the label info and a Runnable. DMCode and QRCode share a case, so DMCode
     * also creates a QR element here. Any other CodeType matches no case and does nothing.
     */
    public static void openCodeView(ViewStepsManager vsm,
                                    JingLabelInfo currLabelInfo,
                                    ToolViewHandler handler,
                                    EditorEnum.CodeType type) {
        switch (type) {
            case BarCode:
                vsm.createBarCodeView(currLabelInfo, "12345678",
                        CreateCodeHelper.ShowBarCodeStringType.down,
                        CreateCodeHelper.ShowBarCodeFormatType.Code128,
                        true,
                        () -> handler.initToolView(vsm.getFocusView(), SettingLayoutType.NONE));
                break;
            case DMCode:
            case QRCode:
                vsm.createQRCodeView("12345678", true, true,
                        result -> handler.initToolView(vsm.getFocusView(), SettingLayoutType.NONE));
                break;
        }
    }

    /**
     * At most one RFID view is kept. If none exists, one is created only for gap labels; for other
     * labels a toast is shown and nothing else happens. An existing RFID view is reused; either
     * is shown with its outline.
     */
    public static void functionRFIDCodeClick(Activity activity,
                                             ViewStepsManager vsm,
                                             JingLabelInfo currLabelInfo,
                                             Runnable showSinglePopup,
                                             ToolViewHandler handler) {
        // Records whether this call created the RFID view. That decides both whether the single
        // popup runs and which layout type is passed on.
        boolean needCreateRFID = false;
        CustomView customView = vsm.getRFIDView();
        if (customView == null) {
            if (currLabelInfo.isGapLabel()) {
                vsm.createRFIDView("123456", true, true);
                customView = vsm.getRFIDView();
                // Created without its outline; the panel opens only for an outlined element.
                customView.getCustomViewAttribute().setShowLine(true);
                needCreateRFID = true;
            } else {
                DialogUtils.ToastMessage(activity.getString(R.string.rfid_is_not_support_ddf_label), activity);
                return;
            }
        } else {
            customView.getCustomViewAttribute().setShowLine(true);
        }

        // Clears focus from every other element, so the RFID view is the only one focused.
        vsm.setAllViewNoFocus(customView);
        final boolean finalNeedCreateRFID = needCreateRFID;
        final CustomView finalCustomView = customView;
        // Deferred 200 ms on the view's message queue. Traced cases: a newly created,
        // non-data-source view gets NONE with no popup. An existing, non-data-source view first
        // runs the popup and then gets SINGLE_CLICK. A data-source view always gets NONE, although
        // an existing one still triggers the popup.
        customView.postDelayed(() -> {
            vsm.onCheckDataSourceViewEvent(finalCustomView);
            if (!finalNeedCreateRFID && showSinglePopup != null) {
                showSinglePopup.run();
            }

            if (finalCustomView.getCustomViewAttribute().isDataSourceView()) {
                handler.initToolView(finalCustomView, SettingLayoutType.NONE);
            } else {
                SettingLayoutType type = finalNeedCreateRFID
                        ? SettingLayoutType.NONE
                        : SettingLayoutType.SINGLE_CLICK;
                handler.initToolView(finalCustomView, type);
            }
        }, 200);
    }

    /**
     * Hides the outline of the focused element first, then opens an empty graphics panel; no
     * element is created here.
     */
    public static void functionGraphicClick(ViewStepsManager vsm) {
        if (vsm.getFocusView() != null) {
            vsm.getFocusView().getCustomViewAttribute().setShowLine(false);
        }
        PanelManager.getInstance().createEmptyViewPanel(
                PanelManager.PanelType.GRAPHICS, SettingLayoutType.NONE);
    }

    /**
     * Same as the graphics entry, but the empty panel opened is of the sticker type.
     */
    public static void functionStickerClick(ViewStepsManager vsm) {
        if (vsm.getFocusView() != null) {
            vsm.getFocusView().getCustomViewAttribute().setShowLine(false);
        }
        PanelManager.getInstance().createEmptyViewPanel(
                PanelManager.PanelType.STICKER, SettingLayoutType.NONE);
    }

    /**
     * When logged out, only a dialog is shown. Its button starts LoginActivity through the
     * launcher with parentType personal, and the launcher's registrant handles the result.
     * initSettingExcelChangeLayout runs only when already logged in, and may be null.
     */
    public static void functionExcelClick(Activity activity,
                                          ActivityResultLauncher<Intent> excelLoginLauncher,
                                          Runnable initSettingExcelChangeLayout) {
        if (!BaseApplication.isLogin()) {
            DialogHelper.createExcelLoginDialog(activity, v -> {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                Bundle loginBundle = new Bundle();
                loginBundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
                loginIntent.putExtras(loginBundle);
                excelLoginLauncher.launch(loginIntent);
            });
        } else {
            if (initSettingExcelChangeLayout != null) {
                initSettingExcelChangeLayout.run();
            }
        }
    }

    public static void functionBorderClick(Activity activity,
                                           ViewStepsManager vsm,
                                           ViewsEditorLayout editorLayout,
                                           JingLabelInfo currLabelInfo,
                                           Runnable markViewContentChanged,
                                           ToolViewHandler handler) {
        CustomView oldFocusView = vsm.getFocusView();
        if (oldFocusView != null) {
            oldFocusView.getCustomViewAttribute().setShowLine(false);
        }
        // maxX is read before the rectangle exists, so it reflects only the elements already on
        // the editor.
        int maxX = vsm.getMaxXLocationFromEditor();

        ElementCreateHelper.createRectangleLineView(activity, vsm, editorLayout,
                currLabelInfo, String.valueOf(0), rectangle -> {
                    if (markViewContentChanged != null) {
                        markViewContentChanged.run();
                    }
                    // A non-zero maxX moves the rectangle's centre to x = maxX + width/2 while
                    // keeping its y, which puts its left edge at maxX. For example, maxX 300 and
                    // width 80 give a centre x of 340. At zero the rectangle stays where it was
                    // created.
                    if (maxX != 0) {
                        PointF pointF = new PointF(maxX + rectangle.getWidth() / 2f,
                                rectangle.getCustomViewAttribute().getViewCenterPoint()[1]);
                        rectangle.moveViewByCenterPoint(pointF);
                        // Records the creation as a single-element step in the steps manager. The
                        // width fit is posted so that it runs after the current UI work. Both
                        // branches then open settings for the focus view.
                        vsm.recordCreate(editorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120(),
                                Collections.singletonList(rectangle));
                        rectangle.post(() ->
                                editorLayout.adjustImageViewWidthToMaxXIntersectedView(rectangle, false, true));
                        handler.initToolView(vsm.getFocusView());
                    } else {
                        vsm.recordCreate(editorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120(),
                                Collections.singletonList(rectangle));
                        rectangle.post(() ->
                                editorLayout.adjustImageViewWidthToMaxXIntersectedView(rectangle, false, true));
                        handler.initToolView(vsm.getFocusView());
                    }
                });
    }

    public static void functionFormClick(Activity activity,
                                         ViewStepsManager vsm,
                                         Runnable checkHotKeyEnableAttribute,
                                         ToolViewHandler handler) {
        // Only one form is kept. If one exists, a message is shown, multi-select is turned off,
        // and the existing form is focused and outlined. Hot-key state is then refreshed, since
        // focus changed, and its settings open. Otherwise a 2×2 form is created.
        if (vsm.getFormView() != null) {
            GlobalDialogManager.getInstance().make(activity,
                    activity.getString(R.string.tool_form_params_error_tips4)).showMessage();
            vsm.changeEditorMultiple(false);
            vsm.setAllViewNoFocus(vsm.getFormView());
            vsm.getFormView().getCustomViewAttribute().setShowLine(true);
            if (checkHotKeyEnableAttribute != null) {
                checkHotKeyEnableAttribute.run();
            }
            handler.initToolView(vsm.getFormView(), SettingLayoutType.NONE);
        } else {
            vsm.createFormView(2, 2, true,
                    () -> handler.initToolView(vsm.getFocusView(), SettingLayoutType.NONE));
        }
    }

    public static void functionOCRClick(Activity activity,
                                        CameraPermissionRequester permissionRequester,
                                        int requestOcrCode) {
        // A missing or empty stored token counts as logged out, and LoginActivity is started with
        // no result expected. Otherwise CameraActivity is started only after permission is
        // granted, and its result arrives in the activity under requestOcrCode.
        if (TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            Bundle loginBundle = new Bundle();
            loginBundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
            loginIntent.putExtras(loginBundle);
            activity.startActivity(loginIntent);
        } else {
            permissionRequester.request(() -> {
                Intent intent = new Intent(activity, CameraActivity.class);
                activity.startActivityForResult(intent, requestOcrCode);
            });
        }
    }
}
