/*
 * Sends the editor's label template either to a cloud upload or to a local draft, then handles the
 * follow-up dialogs for login and for opening batch deletion. saveTemplate is the manual entry and
 * may show EditorHelper or DialogHelper name dialogs, while saveTemplateAuto skips name input and
 * reports through TemplateAutoSaveCallback. Both entries refuse an empty editor, then use
 * TemplateOfflineSaveHelper.canSaveToCloud and TemplateSaveRouteRule to choose staging, creating
 * or covering. The caller's TemplateSaveState holds the current TemplateData: it is read before
 * each save and replaced or updated on success. Each successful path clears the ViewStepsManager
 * record and posts a TemplateSavedRefreshEvent.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.coordinator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.base.model.dialog.DialogHelper;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchDelTemplateActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSaveHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSyncManager;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateSaveRouteRule;
import com.ixvodor.wewinprinterprofessional.event.TemplateSavedRefreshEvent;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 模板流程协调器：封装保存、断网暂存、登录引导、模板上限删除跳转等逻辑。
 */
public final class MainTemplateFlowCoordinator {

    /**
     * Implemented by the host screen. launchTemplateLogin receives the LoginActivity intent built
     * by the staged-login dialog, and startActivity receives the BatchDelTemplateActivity intent,
     * so the host decides how each screen is launched.
     */
    public interface TemplateActionHandler {
        void launchTemplateLogin(Intent intent);

        void startActivity(Intent intent);
    }

    /**
     * Caller-owned holder of the template being edited. In saveLocalDraft a null value is treated
     * as a first save, while the cover paths wrap it in Objects.requireNonNull and throw if it is
     * null.
     */
    public interface TemplateSaveState {
        TemplateData getSaveTempData();

        void setSaveTempData(TemplateData data);
    }

    /**
     * Used only by the auto-save path. Each branch of saveTemplateAuto and the methods it reaches
     * ends by calling one of these two methods, provided the callback passed in is not null.
     */
    public interface TemplateAutoSaveCallback {
        /** 自动保存成功或已暂存到本地 */
        void onSuccess();
        /** 自动保存失败 */
        void onFailed();
    }

    /**
     * Holds only static methods, so no instance is ever created.
     */
    private MainTemplateFlowCoordinator() {
    }

    /**
     * Manual save. An empty editor only shows a toast. Otherwise STAGE_LOCAL stages a draft with a
     * default name and no dialog, and CREATE_NEW uploads through EditorHelper's name dialog. Any
     * other action covers the existing cloud template when online; offline, the user picks between
     * covering and a separate local draft. Manual saves pass a null callback, so results reach the
     * user only through toasts and dialogs.
     */
    public static void saveTemplate(final Activity activity,
                                    final ViewStepsManager viewStepsManager,
                                    final ViewsEditorLayout viewsEditorLayout,
                                    final JingLabelInfo currentLabelInfo,
                                    final int ddfLength,
                                    final TemplateSaveState templateSaveState,
                                    final TemplateActionHandler templateActionHandler) {

        // The editor counts as empty when its layout has no child views; nothing is routed or
        // saved in that case.
        if (viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount() <= 0) {
            GlobalDialogManager.getInstance().make(activity,
                            activity.getString(R.string.toast_empty_editor_save_failed))
                    .showShortMessage();
            return;
        }

        // online is read once and feeds both the route decision and the cover-or-local branch
        // below, so both see the same network state within this call.
        boolean online = TemplateOfflineSaveHelper.canSaveToCloud(activity);
        TemplateData saveTempData = templateSaveState.getSaveTempData();
        TemplateSaveRouteRule.Action action = TemplateSaveRouteRule.resolve(online, saveTempData);

        // Focus is not cleared here because saveLocalDraft clears it itself as its first step.
        if (action == TemplateSaveRouteRule.Action.STAGE_LOCAL) {
            saveLocalDraft(activity, viewStepsManager, viewsEditorLayout, currentLabelInfo,
                    ddfLength, templateSaveState, templateActionHandler, null);
            return;
        }

        // Clears focus on every editor view before either upload path starts.
        viewStepsManager.setAllViewNoFocus(null);

        if (action == TemplateSaveRouteRule.Action.CREATE_NEW) {
            uploadNewTemplate(activity, viewStepsManager, viewsEditorLayout, currentLabelInfo,
                    ddfLength, templateSaveState, templateActionHandler);
            return;
        }

        // Reached for any action other than STAGE_LOCAL and CREATE_NEW. Online it uploads a cover
        // of the current template. Offline it asks the user how to stage the draft instead of
        // uploading.
        if (online) {
            uploadCoverTemplate(activity, viewStepsManager, viewsEditorLayout, currentLabelInfo,
                    ddfLength, templateSaveState, templateActionHandler, null);
        } else {
            showLocalCoverChoice(activity, viewStepsManager, viewsEditorLayout, currentLabelInfo,
                    ddfLength, templateSaveState, templateActionHandler);
        }
    }

    /**
     * 自动保存：编辑区为空时直接失败；无法保存到云端时直接暂存到本地，不弹名称框。
     */
    public static void saveTemplateAuto(final Activity activity,
                                        final ViewStepsManager viewStepsManager,
                                        final ViewsEditorLayout viewsEditorLayout,
                                        final JingLabelInfo currentLabelInfo,
                                        final int ddfLength,
                                        final TemplateSaveState templateSaveState,
                                        final TemplateActionHandler templateActionHandler,
                                        final TemplateAutoSaveCallback callback) {
        // The callback learns of the empty-editor failure right after the toast, so the auto-save
        // caller is not left waiting.
        if (viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount() <= 0) {
            GlobalDialogManager.getInstance().make(activity,
                            activity.getString(R.string.toast_empty_editor_save_failed))
                    .showShortMessage();
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // Unlike saveTemplate, the route rule is not consulted while offline. Each offline auto
        // save becomes a draft with a default name, targeting the current TemplateData when one
        // exists.
        if (!TemplateOfflineSaveHelper.canSaveToCloud(activity)) {
            saveLocalDraft(activity, viewStepsManager, viewsEditorLayout, currentLabelInfo,
                    ddfLength, templateSaveState, templateActionHandler, callback);
            return;
        }

        viewStepsManager.setAllViewNoFocus(null);
        TemplateData saveTempData = templateSaveState.getSaveTempData();
        // online is passed as true because this point is reached only after canSaveToCloud
        // returned true.
        TemplateSaveRouteRule.Action action = TemplateSaveRouteRule.resolve(true, saveTempData);

        // Falls back to a new upload when the rule says CREATE_NEW or when shouldUseCoverApi
        // rejects the current data. Example: a non-null saveTempData that shouldUseCoverApi
        // rejects is uploaded as a new template under the default label name.
        if (action == TemplateSaveRouteRule.Action.CREATE_NEW
                || !TemplateSaveRouteRule.shouldUseCoverApi(saveTempData)) {
            uploadNewTemplateAuto(activity, viewStepsManager, viewsEditorLayout, currentLabelInfo,
                    ddfLength, templateSaveState, templateActionHandler, callback);
        } else {
            uploadCoverTemplateAuto(activity, viewStepsManager, viewsEditorLayout, currentLabelInfo,
                    templateSaveState, templateActionHandler, callback);
        }
    }

    /**
     * Manual new upload. EditorHelper.uploadNewSaveOperation drives its own name input through the
     * keyboard callback below. Its result is moved onto the UI thread before any view, dialog or
     * state is touched.
     */
    private static void uploadNewTemplate(final Activity activity,
                                          final ViewStepsManager viewStepsManager,
                                          final ViewsEditorLayout viewsEditorLayout,
                                          final JingLabelInfo currentLabelInfo,
                                          final int ddfLength,
                                          final TemplateSaveState templateSaveState,
                                          final TemplateActionHandler templateActionHandler) {
        EditorHelper.uploadNewSaveOperation(activity, ddfLength, currentLabelInfo, viewsEditorLayout,
                new EditorHelper.OnKeyboardCallback() {
                    @Override
                    public void showKeyboard(EditText etInPut) {
                        // post defers focus until the current UI work has run, and the soft
                        // keyboard is shown 100 ms after that. The keyboard therefore opens only
                        // once the input has actually taken focus.
                        etInPut.post(() -> {
                            etInPut.requestFocus();
                            etInPut.postDelayed(() -> KeyboardManager.showSoftKeyBoard(activity, etInPut), 100);
                        });
                    }

                    @Override
                    public void hideKeyboard() {
                        KeyboardManager.hideSoftKeyBoard(activity);
                    }
                },
                (response, code, msg) -> activity.runOnUiThread(() -> {
                    // A non-null response means the upload succeeded; msg is then stored as the
                    // template's name.
                    if (null != response) {
                        viewStepsManager.clearRecord();
                        GlobalDialogManager.getInstance().make(activity,
                                        activity.getString(R.string.toast_save_template_success))
                                .showShortMessage();

                        // The previous value, possibly null, is captured before it is replaced and
                        // is passed to cacheCloudSuccess along with the new id and name.
                        TemplateData saveTempData = templateSaveState.getSaveTempData();
                        // A fresh TemplateData holding only the returned id and name replaces the
                        // state, so the next save starts from this uploaded template.
                        TemplateData tempData = new TemplateData();
                        tempData.setId(response.getTemplateId());
                        tempData.setName(msg);
                        templateSaveState.setSaveTempData(tempData);
                        TemplateOfflineSaveHelper.cacheCloudSuccess(activity, viewsEditorLayout, currentLabelInfo,
                                response.getTemplateId(), msg, saveTempData);
                        notifyTemplateSaved();
                    } else if (code == 41116) {
                        showDeleteTemplateDialog(activity, currentLabelInfo, templateActionHandler);
                    } else {
                        GlobalDialogManager.getInstance().make(activity,
                                        activity.getString(R.string.toast_save_template_fail))
                                .showShortMessage();
                    }
                }));
    }

    /**
     * Auto new upload. It calls uploadNewTemplateDirect with the default label name, so no name
     * dialog appears. Success handling matches uploadNewTemplate, and the callback is notified in
     * every branch.
     */
    private static void uploadNewTemplateAuto(final Activity activity,
                                              final ViewStepsManager viewStepsManager,
                                              final ViewsEditorLayout viewsEditorLayout,
                                              final JingLabelInfo currentLabelInfo,
                                              final int ddfLength,
                                              final TemplateSaveState templateSaveState,
                                              final TemplateActionHandler templateActionHandler,
                                              final TemplateAutoSaveCallback callback) {
        String autoTempName = resolveAutoNewTemplateName(activity);
        EditorHelper.uploadNewTemplateDirect(activity, autoTempName, "", ddfLength, currentLabelInfo,
                viewsEditorLayout,
                (response, code, msg) -> activity.runOnUiThread(() -> {
                    if (null != response) {
                        viewStepsManager.clearRecord();
                        GlobalDialogManager.getInstance().make(activity,
                                        activity.getString(R.string.toast_save_template_success))
                                .showShortMessage();
                        // As in the manual path, the old state value is captured for
                        // cacheCloudSuccess before a new TemplateData replaces it.
                        TemplateData saveTempData = templateSaveState.getSaveTempData();
                        TemplateData tempData = new TemplateData();
                        tempData.setId(response.getTemplateId());
                        tempData.setName(msg);
                        templateSaveState.setSaveTempData(tempData);
                        TemplateOfflineSaveHelper.cacheCloudSuccess(activity, viewsEditorLayout, currentLabelInfo,
                                response.getTemplateId(), msg, saveTempData);
                        notifyTemplateSaved();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (code == 41116) {
                        // The callback reports failure even though the delete dialog stays open
                        // for the user to act on.
                        showDeleteTemplateDialog(activity, currentLabelInfo, templateActionHandler);
                        if (callback != null) {
                            callback.onFailed();
                        }
                    } else {
                        GlobalDialogManager.getInstance().make(activity,
                                        activity.getString(R.string.toast_save_template_fail))
                                .showShortMessage();
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }));
    }

    /**
     * Auto cover upload. saveTemplateAuto calls it only when resolve did not return CREATE_NEW and
     * shouldUseCoverApi accepted the data. requireNonNull still throws NullPointerException if the
     * state holds null. The upload name is the template's own name if it is non-empty, otherwise
     * the default label name.
     */
    private static void uploadCoverTemplateAuto(final Activity activity,
                                                final ViewStepsManager viewStepsManager,
                                                final ViewsEditorLayout viewsEditorLayout,
                                                final JingLabelInfo currentLabelInfo,
                                                final TemplateSaveState templateSaveState,
                                                final TemplateActionHandler templateActionHandler,
                                                final TemplateAutoSaveCallback callback) {
        TemplateData saveTempData = Objects.requireNonNull(templateSaveState.getSaveTempData());
        String autoTempName = resolveAutoCoverTemplateName(activity, saveTempData);
        EditorHelper.uploadCoverTemplate(activity, saveTempData, autoTempName, currentLabelInfo,
                viewsEditorLayout,
                (response, code, msg) -> activity.runOnUiThread(() -> {
                    if (null != response) {
                        viewStepsManager.clearRecord();
                        GlobalDialogManager.getInstance().make(activity,
                                        activity.getString(R.string.toast_save_template_success))
                                .showShortMessage();
                        // State is read again after the upload. Unlike the new-upload paths, the
                        // existing object is updated in place with the returned id and msg, so the
                        // host sees the change through the same reference. The null check covers
                        // state that was cleared in the meantime.
                        TemplateData saveTempData2 = templateSaveState.getSaveTempData();
                        if (saveTempData2 != null) {
                            saveTempData2.setId(response.getTemplateId());
                            saveTempData2.setName(msg);
                        }
                        TemplateOfflineSaveHelper.cacheCloudSuccess(activity, viewsEditorLayout, currentLabelInfo,
                                response.getTemplateId(), msg, saveTempData2);
                        notifyTemplateSaved();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (code == 41116) {
                        showDeleteTemplateDialog(activity, currentLabelInfo, templateActionHandler);
                        if (callback != null) {
                            callback.onFailed();
                        }
                    } else {
                        GlobalDialogManager.getInstance().make(activity,
                                        activity.getString(R.string.toast_save_template_fail))
                                .showShortMessage();
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }));
    }

    /** 自动保存时的新模板默认名 */
    private static String resolveAutoNewTemplateName(final Activity activity) {
        return CustomLabelDataFactory.get().getDefaultLabelName(activity);
    }

    /** 自动保存时已有模板的默认名：优先当前模板名，否则用默认标签名 */
    private static String resolveAutoCoverTemplateName(final Activity activity, final TemplateData saveTempData) {
        // Example: a saved name "Shelf A" is reused as is, while a null or empty name falls back
        // to the default label name.
        if (!TextUtils.isEmpty(saveTempData.getName())) {
            return saveTempData.getName();
        }
        return resolveAutoNewTemplateName(activity);
    }

    /**
     * Manual cover upload. EditorHelper.uploadCoverOperation gets the current TemplateData, which
     * must not be null, and shows its own dialog. The keyboard opens right away here, unlike the
     * deferred focus in uploadNewTemplate. saveTemplate passes a null callback.
     */
    private static void uploadCoverTemplate(final Activity activity,
                                            final ViewStepsManager viewStepsManager,
                                            final ViewsEditorLayout viewsEditorLayout,
                                            final JingLabelInfo currentLabelInfo,
                                            final int ddfLength,
                                            final TemplateSaveState templateSaveState,
                                            final TemplateActionHandler templateActionHandler,
                                            final TemplateAutoSaveCallback callback) {
        EditorHelper.uploadCoverOperation(activity, Objects.requireNonNull(templateSaveState.getSaveTempData()),
                ddfLength, currentLabelInfo, viewsEditorLayout, new EditorHelper.OnKeyboardCallback() {
                    @Override
                    public void showKeyboard(EditText etInPut) {
                        KeyboardManager.showSoftKeyBoard(activity, etInPut);
                    }

                    @Override
                    public void hideKeyboard() {
                        KeyboardManager.hideSoftKeyBoard(activity);
                    }
                },
                (response, code, msg) -> activity.runOnUiThread(() -> {
                    if (null != response) {
                        viewStepsManager.clearRecord();
                        GlobalDialogManager.getInstance().make(activity,
                                        activity.getString(R.string.toast_save_template_success))
                                .showShortMessage();
                        // Updates the held TemplateData in place, the same way the auto cover path
                        // does.
                        TemplateData saveTempData = templateSaveState.getSaveTempData();
                        if (saveTempData != null) {
                            saveTempData.setId(response.getTemplateId());
                            saveTempData.setName(msg);
                        }
                        TemplateOfflineSaveHelper.cacheCloudSuccess(activity, viewsEditorLayout, currentLabelInfo,
                                response.getTemplateId(), msg, saveTempData);
                        notifyTemplateSaved();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (code == 41116) {
                        showDeleteTemplateDialog(activity, currentLabelInfo, templateActionHandler);
                        if (callback != null) {
                            callback.onFailed();
                        }
                    } else {
                        GlobalDialogManager.getInstance().make(activity,
                                        activity.getString(R.string.toast_save_template_fail))
                                .showShortMessage();
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }));
    }

    /**
     * Posts on the default EventBus after each successful cloud or local save, so subscribers can
     * refresh what they show.
     */
    private static void notifyTemplateSaved() {
        EventBus.getDefault().post(new TemplateSavedRefreshEvent());
    }

    /**
     * Offline cover choice. The dialog is pre-filled with the current template's name, which
     * requires non-null state. The first listener stages a draft over the current data under the
     * entered name. The second stages a separate new draft. Both pass a null callback.
     */
    private static void showLocalCoverChoice(final Activity activity,
                                             final ViewStepsManager viewStepsManager,
                                             final ViewsEditorLayout viewsEditorLayout,
                                             final JingLabelInfo currentLabelInfo,
                                             final int ddfLength,
                                             final TemplateSaveState templateSaveState,
                                             final TemplateActionHandler templateActionHandler) {
        DialogHelper.createCoverSaveTemplateDialog(activity,
                Objects.requireNonNull(templateSaveState.getSaveTempData()).getName(),
                new DialogHelper.OnKeyboardCallback() {
                    @Override
                    public void showKeyboard(EditText etInPut) {
                        KeyboardManager.showSoftKeyBoard(activity, etInPut);
                    }

                    @Override
                    public void hideKeyboard() {
                        KeyboardManager.hideSoftKeyBoard(activity);
                    }

                    @Override
                    public void confirm(String templateName) {
                        // saveAsNew false keeps the current TemplateData as the draft's target.
                        saveLocalDraft(activity, viewStepsManager, viewsEditorLayout, currentLabelInfo,
                                ddfLength, templateSaveState, templateActionHandler, null, templateName, false);
                    }
                }, new DialogHelper.OnKeyboardCallback() {
                    @Override
                    public void showKeyboard(EditText etInPut) {
                        KeyboardManager.showSoftKeyBoard(activity, etInPut);
                    }

                    @Override
                    public void hideKeyboard() {
                        KeyboardManager.hideSoftKeyBoard(activity);
                    }

                    @Override
                    public void confirm(String templateName) {
                        // saveAsNew true ignores the current TemplateData; an empty entered name
                        // falls back to the default label name.
                        saveLocalDraft(activity, viewStepsManager, viewsEditorLayout, currentLabelInfo,
                                ddfLength, templateSaveState, templateActionHandler, null, templateName, true);
                    }
                });
    }

    /**
     * Stages a draft with no user-entered name, targeting the current TemplateData.
     */
    private static void saveLocalDraft(final Activity activity,
                                       final ViewStepsManager viewStepsManager,
                                       final ViewsEditorLayout viewsEditorLayout,
                                       final JingLabelInfo currentLabelInfo,
                                       final int ddfLength,
                                       final TemplateSaveState templateSaveState,
                                       final TemplateActionHandler templateActionHandler,
                                       final TemplateAutoSaveCallback callback) {
        saveLocalDraft(activity, viewStepsManager, viewsEditorLayout, currentLabelInfo,
                ddfLength, templateSaveState, templateActionHandler, callback, null, false);
    }

    /**
     * Core local staging. Target and name are picked first, then saveDraft runs. A null result
     * shows a toast, reports failure and leaves the state unchanged. On success the state becomes
     * the saved draft, the record is cleared and the event is posted. The user then sees a login
     * prompt or a staged toast. Finally a sync attempt starts before onSuccess is called.
     */
    private static void saveLocalDraft(final Activity activity,
                                       final ViewStepsManager viewStepsManager,
                                       final ViewsEditorLayout viewsEditorLayout,
                                       final JingLabelInfo currentLabelInfo,
                                       final int ddfLength,
                                       final TemplateSaveState templateSaveState,
                                       final TemplateActionHandler templateActionHandler,
                                       final TemplateAutoSaveCallback callback,
                                       final String customName,
                                       final boolean saveAsNew) {
        viewStepsManager.setAllViewNoFocus(null);
        // Saving as new drops the current data, so the draft is not tied to the template currently
        // held in state.
        TemplateData currentCloudData = saveAsNew ? null : templateSaveState.getSaveTempData();
        TemplateData saved;
        if (saveAsNew) {
            saved = TemplateOfflineSaveHelper.saveDraft(activity, viewsEditorLayout, currentLabelInfo,
                    ddfLength, null, !TextUtils.isEmpty(customName) ? customName : resolveAutoNewTemplateName(activity));
        } else if (!TextUtils.isEmpty(customName)) {
            saved = TemplateOfflineSaveHelper.saveDraft(activity, viewsEditorLayout, currentLabelInfo,
                    ddfLength, currentCloudData, customName);
        } else {
            // Example: with no current data the name is the default label name. With current data
            // named "Label 1", the draft keeps "Label 1". An empty current name also falls back to
            // the default.
            boolean isNewSave = currentCloudData == null;
            String defaultName = isNewSave ? resolveAutoNewTemplateName(activity)
                    : resolveAutoCoverTemplateName(activity, currentCloudData);
            saved = TemplateOfflineSaveHelper.saveDraft(activity, viewsEditorLayout, currentLabelInfo,
                    ddfLength, currentCloudData, defaultName);
        }
        // A null result from saveDraft means the draft was not stored, so nothing after this point
        // runs.
        if (saved == null) {
            GlobalDialogManager.getInstance().make(activity,
                            activity.getString(R.string.toast_save_template_fail))
                    .showShortMessage();
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // The state now holds the saved draft, so the next save starts from it.
        templateSaveState.setSaveTempData(saved);
        viewStepsManager.clearRecord();
        notifyTemplateSaved();

        // Users who are not logged in get a dialog that offers login. Logged-in users get a toast
        // saying the template will sync.
        if (!BaseApplication.isLogin()) {
            showStagedLoginDialog(activity, templateActionHandler);
        } else {
            Toast.makeText(activity, R.string.toast_template_staged_will_sync, Toast.LENGTH_SHORT).show();
        }

        // A sync attempt starts whatever the login state; TemplateOfflineSyncManager decides
        // whether anything is uploaded.
        TemplateOfflineSyncManager.get().trySync(activity);
        // onSuccess comes only after the draft is stored and the sync attempt has been started.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * On confirm, builds a LoginActivity intent and hands it to the host through
     * launchTemplateLogin instead of starting it directly.
     */
    private static void showStagedLoginDialog(final Activity activity, final TemplateActionHandler templateActionHandler) {
        DialogHelper.createCancelConfirmTitleDialog(activity, false,
                        activity.getString(R.string.tips_template_staged_login_sync),
                        activity.getString(com.base.model.R.string.alertTitleString),
                        activity.getString(com.base.model.R.string.pickerview_cancel),
                        activity.getString(R.string.dialog_personal_need_Login_history_right),
                        "#1FABA5", null,
                        v -> {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            // parentType is set to UtilsConfig.LoginParent.personal and travels to
                            // LoginActivity as a serializable extra.
                            bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
                            intent.putExtras(bundle);
                            templateActionHandler.launchTemplateLogin(intent);
                        })
                .show();
    }

    /**
     * Public entry that shows the same delete dialog the upload paths show for response code
     * 41116.
     */
    public static void handleTemplateLimitReached(final Activity activity,
                                                  final JingLabelInfo currentLabelInfo,
                                                  final TemplateActionHandler templateActionHandler) {
        showDeleteTemplateDialog(activity, currentLabelInfo, templateActionHandler);
    }

    /**
     * The only listener passed to the dialog is the one that runs openBatchDeleteTemplate.
     */
    private static void showDeleteTemplateDialog(final Activity activity,
                                                 final JingLabelInfo currentLabelInfo,
                                                 final TemplateActionHandler templateActionHandler) {
        DialogHelper.createCancelConfirmTitleDialog(activity,
                        activity.getString(R.string.dialog_more_template),
                        "",
                        activity.getString(R.string.cancel),
                        activity.getString(R.string.delete_btn),
                        null, v -> openBatchDeleteTemplate(activity, currentLabelInfo, templateActionHandler))
                .show();
    }

    private static void openBatchDeleteTemplate(final Activity activity,
                                                final JingLabelInfo currentLabelInfo,
                                                final TemplateActionHandler templateActionHandler) {
        // With no label info there is no type id to filter by, so confirming the dialog opens
        // nothing.
        if (currentLabelInfo == null) {
            return;
        }

        // Builds a filter for the first page of up to 100 templates of the current label's type in
        // the current language. It is sent to BatchDelTemplateActivity as JSON under
        // EXTRA_FILTER_DATA.
        RequestFilterTemplateData requestFilterTemplateData = new RequestFilterTemplateData();
        requestFilterTemplateData.setTypeId(currentLabelInfo.getTypeId());
        requestFilterTemplateData.setPageSize(100);
        requestFilterTemplateData.setLanguageType(LanguageUtils.checkLanguageType());
        requestFilterTemplateData.setPageNum(1);

        Intent intent = new Intent(activity, BatchDelTemplateActivity.class);
        intent.putExtra("EXTRA_TYPE", false);
        intent.putExtra("EXTRA_FILTER_DATA", GsonUtils.toJson(requestFilterTemplateData));
        // The host launches the batch-delete screen through TemplateActionHandler.startActivity.
        templateActionHandler.startActivity(intent);
    }
}
