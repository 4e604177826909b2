/*
 * Builds Intents that open MainActivity in one of several entry modes (new label, history record,
 * template, shared template) and launches them. Each builder clears the TemplateData held by the
 * IntentDataUtils singleton under EXTRA_TEMPLATE_DATA, so data from an earlier launch is not
 * carried over; openTemplate sets it again afterwards when data is given. The template JSON is
 * handed to TemplateLaunchPayloadStore.put together with the intent. startEditor refuses an intent
 * flagged with a payload error, and it discards the stored payload when startActivity throws.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.room.entity.TemplateData;
import com.base.model.utils.data.IntentDataUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;

/**
 * 编辑页入口与启动辅助类。
 */
public final class MainEditorEntryHelper {
    /**
     * Public extra keys for the editor. applyCommonExtras writes all three, and the history and
     * template builders then overwrite the entry type.
     */
    public static final String EXTRA_RETURN_HOME_ON_BACK = "EXTRA_RETURN_HOME_ON_BACK";
    public static final String EXTRA_EDITOR_ENTRY_TYPE = "EXTRA_EDITOR_ENTRY_TYPE";
    public static final String EXTRA_EDITOR_ENTRY_SOURCE = "EXTRA_EDITOR_ENTRY_SOURCE";

    /**
     * Values for EXTRA_EDITOR_ENTRY_TYPE; ENTRY_TYPE_UNKNOWN is the default written by
     * applyCommonExtras.
     */
    public static final String ENTRY_TYPE_TEMPLATE = "template";
    public static final String ENTRY_TYPE_HISTORY = "history";
    public static final String ENTRY_TYPE_UNKNOWN = "unknown";

    /**
     * Values for EXTRA_EDITOR_ENTRY_SOURCE; a null or empty source is stored as
     * ENTRY_SOURCE_UNKNOWN.
     */
    public static final String ENTRY_SOURCE_HISTORY_LIST = "history_list";
    public static final String ENTRY_SOURCE_TEMPLATE_CENTER_CLOUD = "template_center_cloud";
    public static final String ENTRY_SOURCE_TEMPLATE_CENTER_SAVED = "template_center_saved";
    public static final String ENTRY_SOURCE_TEMPLATE_SEARCH_CLOUD = "template_search_cloud";
    public static final String ENTRY_SOURCE_TEMPLATE_SEARCH_SAVED = "template_search_saved";
    public static final String ENTRY_SOURCE_HOME_RECORD_HISTORY = "home_record_history";
    public static final String ENTRY_SOURCE_HOME_RECORD_RECENT_TEMPLATE = "home_record_recent_template";
    public static final String ENTRY_SOURCE_HOME_RECORD_SAVED_TEMPLATE = "home_record_saved_template";
    public static final String ENTRY_SOURCE_HOME_INDEX_RECENT_TEMPLATE = "home_index_recent_template";
    public static final String ENTRY_SOURCE_HOME_INDEX_SAVED_TEMPLATE = "home_index_saved_template";
    public static final String ENTRY_SOURCE_HOME_INDEX_CREATE_LABEL = "home_index_create_label";
    public static final String ENTRY_SOURCE_HOME_INDEX_MORE = "home_index_more";
    public static final String ENTRY_SOURCE_HOME_RECORD = "home_record";
    public static final String ENTRY_SOURCE_HOME_INDEX = "home_index";
    public static final String ENTRY_SOURCE_HOME_SETTING = "home_setting";
    public static final String ENTRY_SOURCE_TEMPLATE_DIALOG_SAVED = "template_dialog_saved";
    public static final String ENTRY_SOURCE_EDITOR_TEMPLATE_SEARCH = "editor_template_search";
    public static final String ENTRY_SOURCE_SHARE_IMPORT = "share_import";
    public static final String ENTRY_SOURCE_EXCEL_REBIND = "excel_rebind";
    public static final String ENTRY_SOURCE_UNKNOWN = "unknown";

    /**
     * Written only when the matching argument is true; otherwise the extra is absent from the
     * intent.
     */
    private static final String EXTRA_SKIP_SWITCH_PROMPT_ON_ENTRY = "EXTRA_SKIP_SWITCH_PROMPT_ON_ENTRY";
    private static final String EXTRA_ALLOW_EDITOR_GUIDE_ON_ENTRY = "EXTRA_ALLOW_EDITOR_GUIDE_ON_ENTRY";

    /**
     * Key in the IntentDataUtils singleton, not an Intent extra; the TemplateData object is stored
     * there by this key.
     */
    private static final String EXTRA_TEMPLATE_DATA = "EXTRA_TEMPLATE_DATA";
    private static final String EXTRA_PRINT_SOURCE = "EXTRA_PRINT_SOURCE";
    private static final String EXTRA_TEMPLATE_RECENT = "EXTRA_TEMPLATE_RECENT";
    /**
     * Written by applyExcelPrepareResult and also by the history and template builders, so the
     * last write wins.
     */
    private static final String EXTRA_EXCEL_REBIND_REQUIRED = "EXTRA_EXCEL_REBIND_REQUIRED";
    private static final String EXTRA_EXCEL_LOGIN_THEN_RETRY = "EXTRA_EXCEL_LOGIN_THEN_RETRY";
    private static final String EXTRA_SKIP_EDITOR_GUIDE_ON_ENTRY = "EXTRA_SKIP_EDITOR_GUIDE_ON_ENTRY";
    private static final String EXTRA_FROM_SHARE_TEMPLATE = "EXTRA_FROM_SHARE_TEMPLATE";

    private MainEditorEntryHelper() {
    }

    /**
     * 应用 Excel 预处理结果。
     *
     * @param intent 待补充的 intent
     * @param result Excel 预处理结果
     * @return 原 intent
     */
    public static Intent applyExcelPrepareResult(@NonNull Intent intent, @NonNull ExcelPrepareResult result) {
        // Writes both Excel flags from the prepare result onto the intent and returns the same
        // object, so the call can wrap a builder's result. Calling it after openTemplate replaces
        // the rebind flag passed there.
        intent.putExtra(EXTRA_EXCEL_REBIND_REQUIRED, result.needExcelRebind());
        intent.putExtra(EXTRA_EXCEL_LOGIN_THEN_RETRY, result.needLoginThenRetry());
        return intent;
    }

    /**
     * 启动标签编辑
     *
     * @param context 上下文
     * @return 新的编辑器 intent
     */
    public static Intent createLabel(@NonNull Context context, boolean skipSwitchPromptOnEntry) {
        // Defaults allowEditorGuideOnEntry to false.
        return createLabel(context, skipSwitchPromptOnEntry, false);
    }

    public static Intent createLabel(@NonNull Context context, boolean skipSwitchPromptOnEntry,
                                     boolean allowEditorGuideOnEntry) {
        Intent intent = new Intent(context, MainActivity.class);
        // This variant skips applyCommonExtras, so its intent carries no return-home flag, entry
        // type or entry source, unlike the entry-source overload.
        clearTemplateData();
        if (skipSwitchPromptOnEntry) {
            intent.putExtra(EXTRA_SKIP_SWITCH_PROMPT_ON_ENTRY, true);
        }
        if (allowEditorGuideOnEntry) {
            intent.putExtra(EXTRA_ALLOW_EDITOR_GUIDE_ON_ENTRY, true);
        }
        return intent;
    }

    public static Intent createLabel(@NonNull Context context, @Nullable String entrySource) {
        // Defaults allowEditorGuideOnEntry to false.
        return createLabel(context, entrySource, false);
    }

    public static Intent createLabel(@NonNull Context context, @Nullable String entrySource,
                                     boolean allowEditorGuideOnEntry) {
        Intent intent = new Intent(context, MainActivity.class);
        // Sets return-home on back, the unknown entry type, and the source, or
        // ENTRY_SOURCE_UNKNOWN when the source is empty.
        applyCommonExtras(intent, entrySource);
        clearTemplateData();
        if (allowEditorGuideOnEntry) {
            intent.putExtra(EXTRA_ALLOW_EDITOR_GUIDE_ON_ENTRY, true);
        }
        return intent;
    }

    /**
     * 从历史记录打开编辑。
     *
     * @param context          上下文
     * @param templateJson     模板 json
     * @param printSource      打印来源
     * @param editorEntrySource 入口展示来源
     * @param excelRebindRequired 是否需要重绑 Excel
     * @return 新的编辑器 intent
     */
    public static Intent openHistoryRecord(@NonNull Context context, @NonNull String templateJson, @Nullable String printSource,
                                           @Nullable String editorEntrySource, boolean excelRebindRequired) {
        // Defaults skipEditorGuideOnEntry to false.
        return openHistoryRecord(context, templateJson, printSource, editorEntrySource, excelRebindRequired, false);
    }

    public static Intent openHistoryRecord(@NonNull Context context, @NonNull String templateJson, @Nullable String printSource,
                                           @Nullable String editorEntrySource, boolean excelRebindRequired,
                                           boolean skipEditorGuideOnEntry) {
        Intent intent = new Intent(context, MainActivity.class);
        applyCommonExtras(intent, editorEntrySource);
        // Overwrites the unknown entry type set by applyCommonExtras, so this line must stay after
        // that call.
        intent.putExtra(EXTRA_EDITOR_ENTRY_TYPE, ENTRY_TYPE_HISTORY);
        // The JSON goes to TemplateLaunchPayloadStore along with the intent; startEditor calls
        // discard with the same intent if the launch throws.
        TemplateLaunchPayloadStore.put(context, intent, templateJson);
        intent.putExtra(EXTRA_PRINT_SOURCE, printSource);
        intent.putExtra(EXTRA_EXCEL_REBIND_REQUIRED, excelRebindRequired);
        intent.putExtra(EXTRA_SKIP_EDITOR_GUIDE_ON_ENTRY, skipEditorGuideOnEntry);
        // History entries carry no TemplateData, so clearing leaves the key empty for the editor.
        clearTemplateData();
        return intent;
    }

    /**
     * 从模板打开编辑。
     *
     * @param context      上下文
     * @param templateJson 模板 json
     * @param printSource  打印来源
     * @param editorEntrySource 入口展示来源
     * @param templateData 模板数据
     * @param excelRebindRequired 是否需要重绑 Excel
     * @return 新的编辑器 intent
     */
    public static Intent openTemplate(@NonNull Context context, @NonNull String templateJson, @Nullable String printSource,
                                      @Nullable String editorEntrySource, @Nullable TemplateData templateData, boolean excelRebindRequired) {
        // Defaults skipEditorGuideOnEntry to false.
        return openTemplate(context, templateJson, printSource, editorEntrySource, templateData, excelRebindRequired, false);
    }

    public static Intent openTemplate(@NonNull Context context, @NonNull String templateJson, @Nullable String printSource,
                                      @Nullable String editorEntrySource, @Nullable TemplateData templateData,
                                      boolean excelRebindRequired, boolean skipEditorGuideOnEntry) {
        Intent intent = new Intent(context, MainActivity.class);
        applyCommonExtras(intent, editorEntrySource);
        intent.putExtra(EXTRA_EDITOR_ENTRY_TYPE, ENTRY_TYPE_TEMPLATE);
        TemplateLaunchPayloadStore.put(context, intent, templateJson);
        intent.putExtra(EXTRA_PRINT_SOURCE, printSource);
        // Template entries always set EXTRA_TEMPLATE_RECENT to false.
        intent.putExtra(EXTRA_TEMPLATE_RECENT, false);
        intent.putExtra(EXTRA_EXCEL_REBIND_REQUIRED, excelRebindRequired);
        intent.putExtra(EXTRA_SKIP_EDITOR_GUIDE_ON_ENTRY, skipEditorGuideOnEntry);
        // Clearing must come before putData, or the new TemplateData would be removed at once;
        // with null data the key stays empty.
        clearTemplateData();
        if (templateData != null) {
            IntentDataUtils.getInstance().putData(EXTRA_TEMPLATE_DATA, templateData);
        }
        return intent;
    }

    /**
     * 从分享模板打开编辑。
     *
     * @param context             上下文
     * @param templateJson        模板 json
     * @param excelRebindRequired 是否需要重绑 Excel
     * @param templateData        模板数据
     * @return 新的编辑器 intent
     */
    public static Intent openSharedTemplate(@NonNull Context context, @NonNull String templateJson,
                                            boolean excelRebindRequired, @Nullable TemplateData templateData) {
        // Defaults skipEditorGuideOnEntry to false.
        return openSharedTemplate(context, templateJson, excelRebindRequired, templateData, false);
    }

    public static Intent openSharedTemplate(@NonNull Context context, @NonNull String templateJson,
                                            boolean excelRebindRequired, @Nullable TemplateData templateData,
                                            boolean skipEditorGuideOnEntry) {
        // Reuses openTemplate with print source "1" and ENTRY_SOURCE_SHARE_IMPORT, then adds the
        // share flag, so the intent carries every template extra plus that one.
        Intent intent = openTemplate(context, templateJson, "1", ENTRY_SOURCE_SHARE_IMPORT, templateData,
                excelRebindRequired, skipEditorGuideOnEntry);
        intent.putExtra(EXTRA_FROM_SHARE_TEMPLATE, true);
        return intent;
    }

    /**
     * 启动编辑
     *
     * @param activity 触发启动的页面
     * @param intent 编辑页启动 intent
     * @return 是否已经启动编辑页
     */
    public static boolean startEditor(@NonNull Activity activity, @NonNull Intent intent) {
        // An intent with a true EXTRA_TEMPLATE_PAYLOAD_ERROR extra is not launched; the load-error
        // toast is shown and false is returned.
        if (intent.getBooleanExtra("EXTRA_TEMPLATE_PAYLOAD_ERROR", false)) {
            Toast.makeText(activity, R.string.toast_error_load_temp_item, Toast.LENGTH_SHORT).show();
            return false;
        }
        // startActivity can throw a RuntimeException, for example ActivityNotFoundException. The
        // stored payload is then discarded, the error is logged and shown as a toast, and false is
        // returned.
        try {
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            TemplateLaunchPayloadStore.discard(activity, intent);
            Log.e("MainEditorEntry", "Cannot open editor", e);
            Toast.makeText(activity, R.string.toast_error_load_temp_item, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private static void applyCommonExtras(@NonNull Intent intent, @Nullable String editorEntrySource) {
        // Every intent passed here returns home on back and starts with ENTRY_TYPE_UNKNOWN, which
        // the typed builders overwrite.
        intent.putExtra(EXTRA_RETURN_HOME_ON_BACK, true);
        intent.putExtra(EXTRA_EDITOR_ENTRY_TYPE, ENTRY_TYPE_UNKNOWN);
        intent.putExtra(EXTRA_EDITOR_ENTRY_SOURCE,
                TextUtils.isEmpty(editorEntrySource) ? ENTRY_SOURCE_UNKNOWN : editorEntrySource);
    }

    private static void clearTemplateData() {
        // Removes only the EXTRA_TEMPLATE_DATA entry from the singleton; other keys stay.
        IntentDataUtils.getInstance().clearDataByKey(EXTRA_TEMPLATE_DATA);
    }
}
