/*
 * Runs the home screen's local-template actions: delete and rename confirmation dialogs, "save as
 * copy", and sharing a template as a file. Delete and rename only collect input in dialogs and
 * then pass the work to HomeIndexFactory. Duplicating and sharing first load the full template
 * detail through TemplateDataFactory. A duplicate is then uploaded as a new cloud template or
 * saved as a local draft, depending on TemplateOfflineSaveHelper.canSaveToCloud. Sharing writes
 * the normalized template JSON to a ".makeid" file on a background thread, then opens the system
 * chooser on the UI thread and reports through ShareCallback whether the chooser could not be
 * opened.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.base.model.R;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.dialog.DialogHelper;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainTemplateFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSaveHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineStore;
import com.ixvodor.wewinprinterprofessional.activities.tools.TemplateSharePayloadNormalizer;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UploadNewTemplateData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HomeLocalTemplateEntryHelper {
    /**
     * Subdirectory, under the app's external files directory (or internal files directory as a
     * fallback), where share files are written.
     */
    private static final String SHARE_TEMPLATE_RELATIVE_PATH = "Template/json";
    private static final String SHARE_FILE_SUFFIX = ".makeid";
    /**
     * Limit on the total length of a generated duplicate name, including the copy suffix.
     */
    private static final int TEMPLATE_NAME_MAX_LENGTH = 30;
    /**
     * Captures one integer or decimal number per match, so "40.5x30mm" yields "40.5" and then
     * "30".
     */
    private static final Pattern SIZE_NUMBER_PATTERN = Pattern.compile("(\\d+(?:\\.\\d+)?)");

    /**
     * Receives true whenever no share chooser was opened: missing data, a failed detail load, a
     * failed file write or a failed launch. It receives false only once the chooser has been
     * started.
     */
    public interface ShareCallback {
        void onResult(boolean result);
    }

    private HomeLocalTemplateEntryHelper() {
    }

    /**
     * 显示删除确认弹窗。
     *
     * @param activity 宿主 Activity。
     * @param templateData 待删除的模板数据。
     * @param onChanged 删除完成后的列表刷新回调。
     */
    public static void showDeleteDialog(
            Activity activity,
            TemplateData templateData,
            Runnable onChanged
    ) {
        // A null template shows no dialog; deletion itself runs only from the confirm button's
        // click handler.
        if (templateData == null) {
            return;
        }
        DialogHelper.createCancelConfirmTitleDescDialog(
                activity,
                activity.getString(R.string.alertTitleString),
                activity.getString(R.string.tips_delete_single_template),
                "#848484",
                activity.getString(R.string.tips_delete_undo),
                activity.getString(R.string.pickerview_cancel),
                activity.getString(R.string.main_edit_hot_key_delete),
                null,
                v -> HomeIndexFactory.get().deleteTemplate(activity, templateData, onChanged)
        ).show();
    }

    /**
     * 显示重命名弹窗。
     *
     * @param activity 宿主 Activity。
     * @param templateData 待重命名的模板数据。
     * @param onChanged 重命名完成后的列表刷新回调。
     */
    public static void showRenameDialog(
            Activity activity,
            TemplateData templateData,
            Runnable onChanged
    ) {
        if (templateData == null) {
            return;
        }
        showRenameTemplateDialog(activity, templateData, onChanged);
    }

    private static void showRenameTemplateDialog(
            Activity activity,
            TemplateData templateData,
            Runnable onChanged
    ) {
        final PopupDialog dialog = new PopupDialog(
                activity,
                com.ixvodor.wewinprinterprofessional.R.layout.dialog_home_rename_template,
                true
        );
        final EditText editText = dialog.findViewById(com.ixvodor.wewinprinterprofessional.R.id.rename_template_input);
        final Button deleteButton = dialog.findViewById(com.ixvodor.wewinprinterprofessional.R.id.rename_template_delete_input);
        final View cancelButton = dialog.findViewById(com.ixvodor.wewinprinterprofessional.R.id.rename_template_cancel);
        final View confirmButton = dialog.findViewById(com.ixvodor.wewinprinterprofessional.R.id.rename_template_confirm);
        final String templateName = templateData.getName();
        // Limits what the user can type; buildDuplicateName applies its own separate limit to
        // generated copy names.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        if (!TextUtils.isEmpty(templateName)) {
            editText.setText(templateName);
            // Places the cursor at the end of the existing name so the user can append or
            // backspace straight away.
            editText.setSelection(editText.getText().length());
        }
        // Sets the clear button's initial visibility from the prefilled text, because the watcher
        // below fires only on later edits.
        deleteButton.setVisibility(android.text.TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deleteButton.setVisibility(android.text.TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        deleteButton.setOnClickListener(v -> editText.setText(""));
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            KeyboardManager.hideSoftKeyBoard(activity);
        });
        confirmButton.setOnClickListener(v -> {
            final String inputName = editText.getText().toString();
            // Only a completely empty field is rejected, so a name made only of spaces passes
            // through to renameTemplate. On rejection the dialog stays open for correction.
            if (android.text.TextUtils.isEmpty(inputName)) {
                android.widget.Toast.makeText(
                        activity,
                        activity.getString(com.ixvodor.wewinprinterprofessional.R.string.save_template_name_empty),
                        android.widget.Toast.LENGTH_SHORT
                ).show();
                return;
            }
            dialog.dismiss();
            KeyboardManager.hideSoftKeyBoard(activity);
            HomeIndexFactory.get().renameTemplate(activity, inputName, templateData, onChanged);
        });
        // Focus and keyboard are deferred with post until the dialog is showing, so the soft
        // keyboard is requested for a view that is already attached.
        dialog.setOnShowListener(dialogInterface -> {
            editText.post(() -> {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                KeyboardManager.showSoftKeyBoard(activity, editText);
            });
        });
        // Hides the keyboard on every dismissal path, including back-press or outside touch, not
        // only the cancel and confirm buttons.
        dialog.setOnDismissListener(dialogInterface -> KeyboardManager.hideSoftKeyBoard(activity));
        dialog.setWindowWidth(0.8f);
        dialog.show();
    }

    /**
     * 执行模板另存流程。
     *
     * @param activity 宿主 Activity。
     * @param templateData 源模板摘要。
     * @param duplicateAction 模板数量达上限时使用的处理器。
     * @param onChanged 另存完成后的列表刷新回调。
     */
    public static void duplicateTemplate(
            FragmentActivity activity,
            TemplateData templateData,
            MainTemplateFlowCoordinator.TemplateActionHandler duplicateAction,
            Runnable onChanged
    ) {
        // A template without an id cannot have its detail loaded, so the action is ignored
        // silently.
        if (templateData == null || TextUtils.isEmpty(templateData.getId())) {
            return;
        }
        // The two failure callbacks both show the same "failed to load template" message, so load
        // errors of either kind look the same to the user.
        TemplateDataFactory.get().queryTemplateDetail(
                activity,
                "",
                false,
                true,
                templateData,
                () -> GlobalDialogManager.getInstance().showShortMessage(
                        activity,
                        com.ixvodor.wewinprinterprofessional.R.string.toast_error_load_temp_item
                ),
                templateDetail -> {
                    // A duplicate goes to the cloud when cloud saving is possible; otherwise it is
                    // stored only as a local draft.
                    if (TemplateOfflineSaveHelper.canSaveToCloud(activity)) {
                        uploadDuplicateTemplate(activity, templateData, templateDetail, duplicateAction, onChanged);
                    } else {
                        saveLocalDuplicate(activity, templateData, templateDetail, onChanged);
                    }
                },
                () -> GlobalDialogManager.getInstance().showShortMessage(
                        activity,
                        com.ixvodor.wewinprinterprofessional.R.string.toast_error_load_temp_item
                )
        );
    }

    /**
     * 分享模板文件。
     *
     * @param activity 宿主 Activity。
     * @param templateData 本地模板摘要。
     * @param callback 分享结果回调。
     */
    public static void shareTemplate(
            FragmentActivity activity,
            TemplateData templateData,
            ShareCallback callback
    ) {
        // Invalid input reports true, meaning "no chooser opened", so the caller can restore its
        // state.
        if (templateData == null || TextUtils.isEmpty(templateData.getId())) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        TemplateDataFactory.get().queryTemplateDetail(
                activity,
                "",
                false,
                true,
                templateData,
                () -> {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                },
                templateDetail -> shareTemplate(activity, templateDetail, callback),
                () -> {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
        );
    }

    /**
     * 根据模板详情分享模板文件。
     *
     * @param activity 宿主 Activity。
     * @param templateDetail 模板详情。
     * @param callback 分享结果回调。
     */
    public static void shareTemplate(
            Activity activity,
            JingTemplateEntity templateDetail,
            ShareCallback callback
    ) {
        PopupDialog loadingDialog = DialogHelper.createLoadingDialog(
                activity,
                activity.getString(com.ixvodor.wewinprinterprofessional.R.string.loadingstr)
        );
        loadingDialog.show();
        // File writing runs off the main thread; dialog dismissal, the chooser launch and the
        // callback are sent back to the UI thread because they touch views and activities.
        new Thread(() -> {
            final File shareFile = prepareShareFile(activity, templateDetail);
            activity.runOnUiThread(() -> {
                loadingDialog.dismiss();
                // Stays true when prepareShareFile failed, so the callback reports that no chooser
                // was opened.
                boolean shouldSetResult = true;
                if (shareFile != null) {
                    shouldSetResult = startShare(activity, templateDetail, shareFile);
                }
                if (callback != null) {
                    callback.onResult(shouldSetResult);
                }
            });
        }).start();
    }

    /**
     * 将模板保存到本地草稿。
     *
     * @param activity 宿主 Activity。
     * @param templateData 另存前的模板摘要。
     * @param templateDetail 另存使用的模板详情。
     * @param onChanged 保存完成后的列表刷新回调。
     */
    private static void saveLocalDuplicate(
            Activity activity,
            TemplateData templateData,
            JingTemplateEntity templateDetail,
            Runnable onChanged
    ) {
        TemplateOfflineStore.DraftSaveRequest request = new TemplateOfflineStore.DraftSaveRequest();
        // Builds the copy name from the summary's name, not the detail's, for example "Price tag"
        // becomes "Price tag-<copy suffix>".
        request.templateName = buildDuplicateName(activity, templateData.getName());
        request.labelType = templateDetail.getLabelType();
        // Copies the cover file for the new draft, preferring the detail's image and falling back
        // to the summary's URL when the detail has none.
        request.imageUrl = TemplateOfflineStore.get().copyCoverFile(
                activity,
                !TextUtils.isEmpty(templateDetail.getImageUrl())
                        ? templateDetail.getImageUrl()
                        : templateData.getUrl()
        );
        request.json = templateDetail.getJson();
        request.labelList = templateDetail.getLabelList();
        request.excelFile = templateDetail.getExcelFile();
        request.displaySize = !TextUtils.isEmpty(templateDetail.getDisplaySize())
                ? templateDetail.getDisplaySize()
                : templateData.getSize();
        // Forces the flag to 1 whenever the detail carries an Excel file; otherwise it keeps the
        // summary's flag.
        request.excelFileFlag = templateDetail.getExcelFile() == null
                ? templateData.getExcelFileFlag()
                : 1;
        // These two ids are set in opposite ways: when logged in, userId is the current user and
        // ownerUserId is 0; when logged out, userId is 0 and ownerUserId is the last logged-in
        // user.
        request.userId = BaseApplication.isLogin()
                ? TemplateOfflineStore.get().currentUserId(activity)
                : 0;
        request.ownerUserId = BaseApplication.isLogin()
                ? 0
                : TemplateOfflineStore.get().lastLoginUserId(activity);
        JingTemplateEntity savedDraft = TemplateOfflineStore.get().saveOrUpdateDraft(request);
        // A null result means the draft was not stored. The user is told, and the list is not
        // refreshed.
        if (savedDraft == null) {
            GlobalDialogManager.getInstance().showShortMessage(
                    activity,
                    com.ixvodor.wewinprinterprofessional.R.string.toast_save_template_fail
            );
            return;
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }

    /**
     * 将另存后的模板上传到云端。
     *
     * @param activity 宿主 Activity。
     * @param templateData 另存前的模板摘要。
     * @param templateDetail 另存使用的模板详情。
     * @param duplicateAction 模板数量达上限时使用的处理器。
     * @param onChanged 上传完成后的列表刷新回调。
     */
    private static void uploadDuplicateTemplate(
            FragmentActivity activity,
            TemplateData templateData,
            JingTemplateEntity templateDetail,
            MainTemplateFlowCoordinator.TemplateActionHandler duplicateAction,
            Runnable onChanged
    ) {
        UploadNewTemplateData uploadData = buildDuplicateTemplateData(activity, templateData, templateDetail);
        String templateName = uploadData.getTemplateName();
        TemplateDataFactory.get().uploadNewSaveTemplate(
                uploadData,
                templateName,
                (response, errorCode, errorMessage) -> {
                    // A non-null response counts as success; errorCode and errorMessage are read
                    // only when the response is null.
                    if (response != null) {
                        if (onChanged != null) {
                            onChanged.run();
                        }
                        return;
                    }
                    // This error code alone is sent to the coordinator's template-limit handling,
                    // together with the first label and the caller's handler. Any other failure
                    // shows a generic save-failed toast.
                    if (errorCode == 41116) {
                        MainTemplateFlowCoordinator.handleTemplateLimitReached(
                                activity,
                                resolveLabelInfo(templateDetail),
                                duplicateAction
                        );
                        return;
                    }
                    GlobalDialogManager.getInstance().showShortMessage(
                            activity,
                            com.ixvodor.wewinprinterprofessional.R.string.toast_save_template_fail
                    );
                }
        );
    }

    /**
     * 根据模板详情构造另存上传数据。
     *
     * @param activity 宿主 Activity。
     * @param templateData 另存前的模板摘要。
     * @param templateDetail 另存使用的模板详情。
     * @return 用于上传的模板数据。
     */
    private static UploadNewTemplateData buildDuplicateTemplateData(
            Activity activity,
            TemplateData templateData,
            JingTemplateEntity templateDetail
    ) {
        UploadNewTemplateData data = new UploadNewTemplateData();
        String duplicateName = buildDuplicateName(activity, templateData.getName());
        float[] labelSize = resolveLabelSize(templateDetail, templateData);
        JingLabelInfo labelInfo = resolveLabelInfo(templateDetail);
        // Most fields prefer the summary (TemplateData) and fall back to the detail or to
        // defaults. Note that the image here prefers the summary's URL, which is the reverse of
        // the order in saveLocalDuplicate.
        data.setLanguageType(!TextUtils.isEmpty(templateData.getLanguageType())
                ? templateData.getLanguageType()
                : LanguageUtils.checkLanguageType());
        data.setTemplateName(duplicateName);
        // The duplicate name is also used as the template's keywords.
        data.setTemplateKeys(duplicateName);
        data.setLabelId(!TextUtils.isEmpty(templateData.getLabelId())
                ? templateData.getLabelId()
                : labelInfo == null ? "" : labelInfo.getLabelId());
        data.setLabelType(!TextUtils.isEmpty(templateData.getType())
                ? templateData.getType()
                : String.valueOf(templateDetail.getLabelType()));
        data.setImageUrl(!TextUtils.isEmpty(templateData.getUrl())
                ? templateData.getUrl()
                : templateDetail.getImageUrl());
        // resolveLabelSize always returns two values, with {0, 0} when no usable size was found.
        data.setLabelWidth(labelSize[0]);
        data.setLabelHeight(labelSize[1]);
        data.setCustomLabelName(templateData.getCustomLabelName());
        data.setCustomLabelSize(templateData.getCustomLabelSize());
        data.setExcelFileFlag(templateData.getExcelFileFlag());
        if (templateDetail.getExcelFile() != null) {
            data.setExcelFileId(templateDetail.getExcelFile().getFileId());
        }
        // The JSON is uploaded in the same encoded form that share files use, not as the raw
        // detail JSON.
        data.setJson(TemplateSharePayloadNormalizer.encode(templateDetail.getJson()));
        return data;
    }

    /**
     * 构造另存模板名称。
     *
     * @param activity 宿主 Activity。
     * @param templateName 原模板名称。
     * @return 另存模板名称。
     */
    private static String buildDuplicateName(Activity activity, String templateName) {
        // A missing name is replaced by the current epoch milliseconds, so the copy still gets a
        // unique-looking name.
        String safeName = android.text.TextUtils.isEmpty(templateName)
                ? String.valueOf(System.currentTimeMillis())
                : templateName.trim();
        String suffix = "-" + activity.getString(com.ixvodor.wewinprinterprofessional.R.string.template_name_copy_suffix);
        // The original name is shortened so that name plus suffix fit in 30 characters. For
        // example, a 5-character suffix leaves 25 characters, so a 28-character name is cut to 25
        // and the result is exactly 30. Math.max keeps the cut length at 0 or more if the suffix
        // is longer than the limit.
        int prefixLength = Math.max(0, TEMPLATE_NAME_MAX_LENGTH - suffix.length());
        if (safeName.length() > prefixLength) {
            safeName = safeName.substring(0, prefixLength);
        }
        return safeName + suffix;
    }

    /**
     * 计算另存上传使用的标签尺寸。
     *
     * @param templateDetail 模板详情。
     * @param templateData 模板摘要。
     * @return 长度为 2 的宽高数组。
     */
    private static float[] resolveLabelSize(JingTemplateEntity templateDetail, TemplateData templateData) {
        // A label from the detail takes priority; its width and height are clamped to 0 or more.
        JingLabelInfo labelInfo = resolveLabelInfo(templateDetail);
        if (labelInfo != null) {
            return new float[]{
                    Math.max(0f, labelInfo.getWidth()),
                    Math.max(0f, labelInfo.getHeight())
            };
        }
        // Without a label, the custom size text is parsed in preference to the general size text.
        float[] parsedSize = parseSize(
                !TextUtils.isEmpty(templateData.getCustomLabelSize())
                        ? templateData.getCustomLabelSize()
                        : templateData.getSize()
        );
        // Both dimensions must be positive. "50mm" parses to {50, 0} and so falls through to {0,
        // 0}.
        if (parsedSize[0] > 0f && parsedSize[1] > 0f) {
            return parsedSize;
        }
        return new float[]{0f, 0f};
    }

    /**
     * 解析模板关联的标签信息。
     *
     * @param templateDetail 模板详情。
     * @return 标签信息；不存在时返回 `null`。
     */
    private static JingLabelInfo resolveLabelInfo(JingTemplateEntity templateDetail) {
        // Only the first label in the list is used; a null or empty list gives null, which callers
        // must handle.
        if (templateDetail.getLabelList() == null || templateDetail.getLabelList().isEmpty()) {
            return null;
        }
        return templateDetail.getLabelList().get(0);
    }

    /**
     * 从尺寸文本中解析宽高数值。
     *
     * @param sizeText 尺寸文本。
     * @return 长度为 2 的宽高数组。
     */
    private static float[] parseSize(String sizeText) {
        // Unfilled slots stay 0, so text with fewer than two numbers yields zeros in the missing
        // positions.
        float[] result = new float[]{0f, 0f};
        if (android.text.TextUtils.isEmpty(sizeText)) {
            return result;
        }
        Matcher matcher = SIZE_NUMBER_PATTERN.matcher(sizeText);
        int index = 0;
        // Takes only the first two numbers found. "40x30x2" gives {40, 30} and ignores the 2. A
        // number that fails to parse takes up its slot as 0.
        while (matcher.find() && index < result.length) {
            try {
                result[index++] = Float.parseFloat(matcher.group(1));
            } catch (Exception ignored) {
                result[index++] = 0f;
            }
        }
        return result;
    }

    /**
     * 将模板 JSON 写入待分享文件。
     *
     * @param activity 宿主 Activity。
     * @param templateDetail 模板详情。
     * @return 待分享文件；失败时返回 `null`。
     */
    private static File prepareShareFile(Activity activity, JingTemplateEntity templateDetail) {
        if (templateDetail == null || TextUtils.isEmpty(templateDetail.getJson())) {
            return null;
        }
        // The parsed bean serves only as a validity check: JSON that Gson cannot read, or that
        // lacks a size, is not shared. The file content is the normalized encoding, not the raw
        // JSON.
        TemplateDetailBean detailBean = parseTemplateBean(templateDetail.getJson());
        String shareJson = TemplateSharePayloadNormalizer.encode(templateDetail.getJson());
        if (detailBean == null) {
            return null;
        }
        File templateJsonDir = createShareDir(activity);
        if (templateJsonDir == null) {
            return null;
        }
        // A name without a path separator keeps it from pointing into a subdirectory, so "a/b" is
        // written as "a_b.makeid". An empty name uses the current epoch milliseconds.
        String templateName = TextUtils.isEmpty(templateDetail.getTemplateName())
                ? String.valueOf(System.currentTimeMillis())
                : templateDetail.getTemplateName().replace(File.separatorChar, '_');
        File outFile = new File(templateJsonDir, templateName + SHARE_FILE_SUFFIX);
        // Opened in overwrite mode, so sharing a template with the same name again replaces the
        // earlier file.
        try (FileOutputStream outputStream = new FileOutputStream(outFile, false)) {
            outputStream.write(shareJson.getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
            return outFile;
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * 调用系统分享选择器分享文件。
     *
     * @param activity 宿主 Activity。
     * @param templateDetail 模板详情。
     * @param outFile 待分享文件。
     * @return `true` 表示未能打开分享选择器；`false` 表示已打开分享选择器。
     */
    private static boolean startShare(Activity activity, JingTemplateEntity templateDetail, File outFile) {
        // The authority must match the app's FileProvider declaration. FileProvider throws
        // IllegalArgumentException for files outside its configured paths, and that case is
        // reported as "no chooser".
        final Uri uri;
        try {
            uri = FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + ".fileProvider",
                    outFile
            );
        } catch (IllegalArgumentException ignored) {
            return true;
        }
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/octet-stream");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if (templateDetail != null && !TextUtils.isEmpty(templateDetail.getTemplateName())) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, templateDetail.getTemplateName());
        }
        // Sets the URI as ClipData as well as the extra, so the read grant from
        // FLAG_GRANT_READ_URI_PERMISSION carries through the chooser to the app the user picks.
        shareIntent.setClipData(ClipData.newRawUri("home_local_template", uri));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(
                    shareIntent,
                    activity.getString(com.ixvodor.wewinprinterprofessional.R.string.app_name)
            ));
            // False here means the chooser was started; it does not mean the user actually
            // completed a share.
            return false;
        } catch (ActivityNotFoundException ignored) {
            return true;
        }
    }

    /**
     * 创建模板分享文件目录。
     *
     * @param activity 宿主 Activity。
     * @return 分享文件目录；创建失败时返回 `null`。
     */
    private static File createShareDir(Activity activity) {
        // getExternalFilesDir returns null when external storage is unavailable, in which case the
        // internal files directory is used.
        File externalDir = activity.getExternalFilesDir(null);
        File rootDir = externalDir == null ? activity.getFilesDir() : externalDir;
        File targetDir = new File(rootDir, SHARE_TEMPLATE_RELATIVE_PATH);
        if (targetDir.exists()) {
            return targetDir;
        }
        // mkdirs creates any missing parent directories; if it fails, no share file can be written
        // and callers get null.
        if (!targetDir.mkdirs()) {
            return null;
        }
        return targetDir;
    }

    /**
     * 解析模板 JSON 为详情对象。
     *
     * @param rawJson 模板 JSON 文本。
     * @return 解析成功的模板详情；失败时返回 `null`。
     */
    private static TemplateDetailBean parseTemplateBean(String rawJson) {
        if (TextUtils.isEmpty(rawJson)) {
            return null;
        }
        try {
            TemplateDetailBean detailBean = GsonUtils.fromJson(rawJson, TemplateDetailBean.class);
            // A bean without a size is treated the same as a parse failure.
            return detailBean != null && detailBean.getSize() != null ? detailBean : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 解析模板首个标签的名称，无标签时取默认标签名称。
     *
     * @param templateDetail 模板详情。
     * @return 标签名称。
     */
    private static String resolveLabelName(JingTemplateEntity templateDetail) {
        // A null or empty label list falls back to a newly created default label's name.
        if (templateDetail.getLabelList() == null || templateDetail.getLabelList().isEmpty()) {
            return JingLabelInfo.createDefaultLabel().getLabelName();
        }
        return templateDetail.getLabelList().get(0).getLabelName();
    }

    /**
     * 解析模板首个标签的尺寸，无标签时取默认标签尺寸。
     *
     * @param templateDetail 模板详情。
     * @return 标签尺寸。
     */
    private static String resolveLabelSize(JingTemplateEntity templateDetail) {
        // Same first-label rule as above, returning the label's size text; this overload takes
        // only the detail, whereas the float[] version also takes the summary.
        if (templateDetail.getLabelList() == null || templateDetail.getLabelList().isEmpty()) {
            return JingLabelInfo.createDefaultLabel().getLabelSize();
        }
        return templateDetail.getLabelList().get(0).getLabelSize();
    }
}
