/*
 * Drives a template library screen with three tabs (saved records, frequently used templates and
 * cloud templates) and a keyword search overlay, all read through the SQLite service. Tab and
 * sub-button clicks update the views and the showTemplateType and showCloudTemplateType fields.
 * They then start AsyncInitTemplateThread, which reads those fields in the background and fills
 * templateListViewAdapter in onPostExecute. Typing in labelInputEdit starts
 * AsyncSearchTemplateThread, which fills three search adapters. Choosing a template hands its
 * identifiers back to the caller through setResult and finishes. Image downloads are decoded to
 * check them, stored hex-encoded in the database, and recorded in an adapter's per-position
 * download state.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.base.model.keyboard.KeyboardListener;
import com.base.model.keyboard.KeyboardManager;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.manager.ViewStepsHashMap;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanCommonActivity;
import com.ixvodor.wewinprinterprofessional.adapter.SearchCommonTempeListener;
import com.ixvodor.wewinprinterprofessional.adapter.SearchOnlineTempeListener;
import com.ixvodor.wewinprinterprofessional.adapter.SearchSavedTemplateListener;
import com.ixvodor.wewinprinterprofessional.adapter.SearchTemplateCommonAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.SearchTemplateOnlineAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.SearchTemplateSavedAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateClassListAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.api.RetrofitHelper;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.entity.RecordModel;
import com.ixvodor.wewinprinterprofessional.entity.XmlHelper;
import com.ixvodor.wewinprinterprofessional.helper.ByteHelper;
import com.ixvodor.wewinprinterprofessional.okhttp3.OkHttp3RequestManager;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//模板库Activity
public class templateActivity extends BaseActivity implements TemplateListViewAdapter.TemplateItemListener, TemplateClassListAdapter.TemplateClassAdapterListener, KeyboardListener {

    //声明控件
    private RelativeLayout cloudTemplateClassLayout;
    /**
     * Shown only while showCloudTemplateType is unDownload; ShowCloudTemplateButton is the only
     * method here that toggles it.
     */
    private RelativeLayout unDownloadTemplateClassListLayout;//未下载分类列表布局
    /**
     * Empty-state layouts. The three tab layouts are hidden on each tab click and on a successful
     * load, and the matching one is shown after an empty load. noDataViewLayout belongs to the
     * search overlay and is driven by AsyncSearchTemplateThread.
     */
    private LinearLayout noTemplateShowLayout,noTemplateSavedShowLayout,noTemplateDownloadedLayout,noTemplateFoundShowLayout,noDataViewLayout;
    /**
     * templateList is shared by all three tabs; each load sets the adapter's model type and list
     * and then rebinds the adapter. templateUnDownloadClassList shows the class names used to
     * filter not-yet-downloaded cloud templates.
     */
    private ListView templateList, templateUnDownloadClassList;//模板数据列表
    /**
     * Three result sections of the search overlay. initViewData gives each one its own adapter and
     * a vertical LinearLayoutManager.
     */
    private RecyclerView searchTemplateOnlineLV,searchTemplateCommonLV,searchTemplateSavedLV;//搜索模板数据列表
    private ImageButton deleteBtn;
    private Button searchCancelBtn, templateSavedButton, templateCommonButton, templateCloudButton,  unDownloadTemplateButton, downloadedTemplateButton, deleteBatchButton;
    private EditText labelInputEdit;
    private RefreshLayout refreshTemplateLayout,refreshTemplateUnDownloadClassLayout;
    private ConstraintLayout searchTemplateView;
    private TextView searchSavedTitle,searchCommonTitle,searchOnlineTitle;
    private RelativeLayout titleRL;

    /**
     * Request codes that onActivityResult uses to tell a scan result from the return of the batch
     * delete screen.
     */
    private final int REQUEST_SCAN_CODE = 0;
    private final int REQUEST_DELETE_BATCH = 111;
    /**
     * Both colours stay 0 until initViewData loads them from resources. The first performClick
     * happens after that, so the first tab is styled with real colours.
     */
    private int selectedColor = 0, unSelectedColor = 0;
    //模板列表adapter
    private TemplateListViewAdapter templateListViewAdapter;
    //模板类别列表adapter
    private TemplateClassListAdapter templateClassListAdapter;
    //搜索结果列表adapter
    private SearchTemplateOnlineAdapter searchTemplateOnlineAdapter;
    private SearchTemplateSavedAdapter searchTemplateSavedAdapter;
    private SearchTemplateCommonAdapter searchTemplateCommonAdapter;
    private SQLiteService dbService;
    /**
     * Used only by GetTemplateThread, so list loads run on their own pool. Class and search tasks
     * use AsyncTask's default executor.
     */
    private ExecutorService FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();
    /**
     * The most recent list load, kept so the next GetTemplateThread call can cancel it before
     * starting another.
     */
    private AsyncInitTemplateThread templateTask;
    /**
     * Starts as common, but initViewData clicks the saved button, so the first load actually uses
     * history.
     */
    private ShowTemplateType showTemplateType = ShowTemplateType.common;
    /**
     * Read by AsyncInitTemplateThread when the tab is all, to choose between downloaded rows and
     * rows of the selected class.
     */
    private ShowCloudTemplateType showCloudTemplateType = ShowCloudTemplateType.downloaded;
    /**
     * Empty until a class is chosen. While it is empty, pressing the not-downloaded button selects
     * "universalTemplates" instead of reloading directly.
     */
    private String selectedUnDownloadTemplateClassName = "";
    /**
     * Name of the template the caller already has selected. A pick of that same name skips the
     * selected-count update.
     */
    private String selectedTemplateName = "";
    /**
     * Cached class XML. It is filled once from storage or assets, and is cleared and re-read only
     * when the class list is pulled to refresh.
     */
    private String templateXmlString = "";

    //当前显示的模板类型
    public enum ShowTemplateType {
        /**
         * The numeric value is sent as the "type" extra when the batch delete screen is opened.
         */
        history(0),
        common(1),
        all(2);
        private final int value;

        ShowTemplateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    //当前显示的我的云模板类型
    public enum ShowCloudTemplateType {
        /**
         * none is set when the not-downloaded button is pressed while its class list is already
         * open. ShowCloudTemplateButton styles it like downloaded, and a cloud load in this state
         * sets neither a list nor a model type.
         */
        downloaded(0),
        unDownload(1),
        none(1);

        private final int value;

        ShowCloudTemplateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    //Button点击监听事件
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Saved tab: the cloud class panel is hidden and the tab type becomes history, so
                // the reload after the switch reads saved records.
                case R.id.templateSavedButton://我的保存按钮
                    templateSavedButton.setBackgroundResource(R.drawable.template_button_background_selected);
                    templateCommonButton.setBackgroundResource(R.drawable.template_button_background_unselected);
                    templateCloudButton.setBackgroundResource(R.drawable.template_button_background_unselected);
                    templateSavedButton.setTextColor(selectedColor);
                    templateCommonButton.setTextColor(unSelectedColor);
                    templateCloudButton.setTextColor(unSelectedColor);
                    //云模板分类
                    cloudTemplateClassLayout.setVisibility(View.GONE);
                    //暂无模板提示界面
                    noTemplateShowLayout.setVisibility(View.GONE);
                    // All three tab empty-state layouts are hidden before the reload; the load's
                    // onPostExecute shows the right one again if the result is empty.
                    noTemplateSavedShowLayout.setVisibility(View.GONE);
                    noTemplateDownloadedLayout.setVisibility(View.GONE);
                    //显示模板列表
                    templateList.setVisibility(View.VISIBLE);
                    //显示批量删除按钮
                    deleteBatchButton.setVisibility(View.VISIBLE);
                    showTemplateType = ShowTemplateType.history;
                    break;
                // Frequently used tab: same view changes as the saved tab, but the type becomes
                // common, which AsyncInitTemplateThread handles in its default branch.
                case R.id.templateCommonButton://常用模板按钮
                    templateCommonButton.setBackgroundResource(R.drawable.template_button_background_selected);
                    templateSavedButton.setBackgroundResource(R.drawable.template_button_background_unselected);
                    templateCloudButton.setBackgroundResource(R.drawable.template_button_background_unselected);
                    templateSavedButton.setTextColor(unSelectedColor);
                    templateCommonButton.setTextColor(selectedColor);
                    templateCloudButton.setTextColor(unSelectedColor);
                    //云模板分类
                    cloudTemplateClassLayout.setVisibility(View.GONE);
                    //暂无模板提示界面
                    noTemplateShowLayout.setVisibility(View.GONE);
                    noTemplateSavedShowLayout.setVisibility(View.GONE);
                    noTemplateDownloadedLayout.setVisibility(View.GONE);
                    //显示模板列表
                    templateList.setVisibility(View.VISIBLE);
                    //显示批量删除按钮
                    deleteBatchButton.setVisibility(View.VISIBLE);
                    showTemplateType = ShowTemplateType.common;
                    break;
                // Cloud tab: the class panel is shown and showCloudTemplateType is kept, so the
                // list reopens on whichever cloud sub-view was last chosen.
                case R.id.templateCloudButton://我的云模板按钮
                    templateCloudButton.setBackgroundResource(R.drawable.template_button_background_selected);
                    templateCommonButton.setBackgroundResource(R.drawable.template_button_background_unselected);
                    templateSavedButton.setBackgroundResource(R.drawable.template_button_background_unselected);
                    templateSavedButton.setTextColor(unSelectedColor);
                    templateCommonButton.setTextColor(unSelectedColor);
                    templateCloudButton.setTextColor(selectedColor);
                    //云模板分类
                    cloudTemplateClassLayout.setVisibility(View.VISIBLE);
                    //暂无模板提示界面
                    noTemplateShowLayout.setVisibility(View.GONE);
                    noTemplateSavedShowLayout.setVisibility(View.GONE);
                    noTemplateDownloadedLayout.setVisibility(View.GONE);
                    //显示模板列表
                    templateList.setVisibility(View.VISIBLE);
                    //显示批量删除按钮
                    deleteBatchButton.setVisibility(View.VISIBLE);
                    showTemplateType = ShowTemplateType.all;
                    break;
                // Downloaded sub-button: only the cloud sub-type changes. showTemplateType is left
                // as it is, and the reload after the switch uses it.
                case R.id.downloadedTemplateButton://我的云模板->已下载按钮
                    showCloudTemplateType = ShowCloudTemplateType.downloaded;
                    //显示批量删除按钮
                    deleteBatchButton.setVisibility(View.VISIBLE);
                    //显示我的云模板已下载按钮显示
                    ShowCloudTemplateButton();
                    // Clearing the input fires the text watcher, which queues a search with an
                    // empty key. That search returns null and hides every search section.
                    labelInputEdit.setText("");
                    break;
                case R.id.unDownloadTemplateButton://我的云模板->未下载按钮，安卓7.0及以下需要存储权限
                    // This check decides whether storage permission is requested first. On these
                    // versions the list reload runs only after the permission is granted.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {//安卓7.0及以下
                        //权限处理
                        requestStoragePermission(new Runnable() {
                            @Override
                            public void run() {
                                // Same toggle as the unguarded copy below, run only once storage
                                // permission is granted.
                                if (showCloudTemplateType == ShowCloudTemplateType.unDownload) {
                                    showCloudTemplateType = ShowCloudTemplateType.none;
                                }else {
                                    showCloudTemplateType = ShowCloudTemplateType.unDownload;
                                    GetTemplateUnDownloadClassThread();
                                }
                                //隐藏批量删除按钮
                                deleteBatchButton.setVisibility(View.GONE);
                                //显示我的云模板已下载按钮显示
                                ShowCloudTemplateButton();
                                labelInputEdit.setText("");
                                // With no class chosen, selecting "universalTemplates" stores the
                                // name and reloads. Otherwise the list reloads for the class
                                // already chosen.
                                if (selectedUnDownloadTemplateClassName.isEmpty()) {
                                    setOnClickListener("universalTemplates");
                                } else {
                                    GetTemplateThread(showTemplateType);
                                }
                            }
                        }, new Runnable() {
                            // Denial does nothing, so the cloud sub-type and the list stay as they
                            // were.
                            @Override
                            public void run() {

                            }
                        });
                        // The return skips the unguarded copy of the toggle and the reload below,
                        // so on these versions both happen only if permission is granted.
                        return;
                    }
                    // Toggle: pressing while unDownload is open switches to none and closes the
                    // class list. Pressing again reopens it and reloads the class names.
                    if (showCloudTemplateType == ShowCloudTemplateType.unDownload) {
                        showCloudTemplateType = ShowCloudTemplateType.none;
                    }else {
                        showCloudTemplateType = ShowCloudTemplateType.unDownload;
                        GetTemplateUnDownloadClassThread();
                    }
                    //隐藏批量删除按钮
                    deleteBatchButton.setVisibility(View.GONE);
                    //显示我的云模板已下载按钮显示
                    ShowCloudTemplateButton();
                    labelInputEdit.setText("");
                    break;
                // Cancel hides the overlay, restores the title bar and drops focus and the
                // keyboard. The code after the switch then reloads the current tab.
                case R.id.searchCancelBtn://搜索界面，【取消】按钮
                    searchTemplateView.setVisibility(View.GONE);
                    searchCancelBtn.setVisibility(View.GONE);
                    titleRL.setVisibility(View.VISIBLE);
                    labelInputEdit.clearFocus();
                    KeyboardManager.hideSoftKeyBoard(templateActivity.this);
                    break;
                // Back leaves the screen only when the search overlay is hidden. Otherwise it
                // behaves like cancel.
                case R.id.backButton://搜索界面，【返回】按钮
                    if(searchTemplateView.getVisibility() == View.GONE){
                        finish();
                    }else{
                        KeyboardManager.hideSoftKeyBoard(templateActivity.this);
                        searchTemplateView.setVisibility(View.GONE);
                        searchCancelBtn.setVisibility(View.GONE);
                        titleRL.setVisibility(View.VISIBLE);
                        labelInputEdit.clearFocus();
                    }
                    break;
                // The scanner starts only after camera permission. Its result comes back to
                // onActivityResult under REQUEST_SCAN_CODE.
                case R.id.scanButton://模板库界面，【扫码】按钮
                    requestCameraPermission(new Runnable() {
                        @Override
                        public void run() {
                            Intent cmdIntent = new Intent(context, ScanCommonActivity.class);
                            cmdIntent.putExtra("decode_mode", 444);
                            startActivityForResult(cmdIntent, REQUEST_SCAN_CODE);
                        }
                    }, null);
                    break;
                // Clearing the text also hides the "nothing found" layout, since the empty-key
                // search leaves noDataViewLayout untouched.
                case R.id.searchDeleteBtn://搜索界面，【输入框删除】按钮
                    labelInputEdit.setText("");
                    noDataViewLayout.setVisibility(View.GONE);
                    break;
                // The batch delete screen gets the current tab's value. A RESULT_OK return under
                // REQUEST_DELETE_BATCH reloads the list.
                case R.id.deleteBatchButton://模板库界面，【批量删除】按钮
                    labelInputEdit.setText("");
                    Intent intent = new Intent(context, deleteBatchActivity.class);
                    intent.putExtra("type", showTemplateType.getValue());
                    startActivityForResult(intent, REQUEST_DELETE_BATCH);
                    break;
                default:
                    break;
            }
            //获取模板列表
            if (v.getId() != R.id.unDownloadTemplateButton || !selectedUnDownloadTemplateClassName.isEmpty()) {
                // Every click reloads the list except the not-downloaded button with no class
                // chosen. On Android 7.0 and below that button returned early above, so neither
                // this nor the next check runs for it.
                GetTemplateThread(showTemplateType);
            }
            //我的云模板默认隐藏View
            if(v.getId() == R.id.unDownloadTemplateButton && selectedUnDownloadTemplateClassName.isEmpty()){
                // For the case skipped above, choosing "universalTemplates" stores the name and
                // reloads in one step through setOnClickListener.
                setOnClickListener("universalTemplates");
            }
        }
    };

    //标签输入框监听事件
    class editTextListener implements TextWatcher {
        /**
         * Set to the cursor start before each change and overwritten with the index of a removed
         * character.
         */
        int location = 0;
        @Override
        public void afterTextChanged(Editable s) {
            // Removes at most one rejected character per pass. A newline is rejected only at index
            // 0, and an emoji at any index, so "a\nb" is kept but "\nab" loses its first
            // character.
            try {
                String editStr = s.toString();
                boolean flag = true;
                char[] arr = {'\n'};//可以接受多个非法字符
                for (int i = 0; i < editStr.length(); i++) {
                    char c = s.charAt(i);
                    if (arr[0] == c && i == 0) {
                        flag = false;
                    }
                    if (flag) {
                        if (isEmojiCharacter(c)) {
                            flag = false;
                        }
                    }
                    if (!flag) {
                        // Deleting from the Editable fires the watchers again, so the shortened
                        // text is scanned again. For example "\nab" becomes "ab" and then passes.
                        s.delete(i, i + 1);
                        location = i;
                        break;
                    }
                }
                // The clear button is visible exactly when the field has text.
                if (TextUtils.isEmpty(labelInputEdit.getText().toString())) {
                    deleteBtn.setVisibility(View.GONE);
                } else {
                    deleteBtn.setVisibility(View.VISIBLE);
                }
                // Each edit queues a new search. execute() uses AsyncTask's serial executor, so
                // searches finish in the order they were typed and the last text's results are
                // applied last.
                SearchTemplateThread(labelInputEdit.getText().toString().trim());
            } catch (Exception e) {
                System.out.println("获取文本框对象异常，原因：" + e.getMessage());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the cursor position before the text changes.
            location = labelInputEdit.getSelectionStart();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * 常用模板数据异步任务
     */
    static class AsyncInitTemplateThread extends AsyncTask<ShowTemplateType, Integer, List<M_Model>> {
        /**
         * A weak reference lets a finished activity be collected while the task runs, which is why
         * each step checks get() again.
         */
        private WeakReference<templateActivity> appReference;

        /**
         * Chosen in the background and applied in onPostExecute. If no branch sets it, the adapter
         * keeps its current type.
         */
        private TemplateListViewAdapter.ModelType modelType;

        AsyncInitTemplateThread(templateActivity app) {
            appReference = new WeakReference<>(app);
        }

        @Override
        @SuppressLint({"SimpleDateFormat", "UseCompatLoadingForDrawables"})
        protected List<M_Model> doInBackground(ShowTemplateType... params) {
            if (appReference.get() == null) {
                return null;
            }
            List<M_Model> modelList = null;
            List<RecordModel> recordModelList;
            // history reads saved records, all reads cloud rows by sub-type, and every other value
            // (common) reads the frequently used rows.
            switch (params[0]) {
                case history:
                    recordModelList = appReference.get().dbService.getAllRecordData(systemLanguageType);
                    // With no records, modelList and modelType both stay null, so onPostExecute
                    // shows the saved empty layout without changing the adapter type.
                    if (recordModelList.size() > 0) {
                        modelList = new ArrayList<>();
                        for (RecordModel model : recordModelList) {
                            String recordDataXml = model.getRecordDataXml();
                            // Each record's XML is parsed into a map. A record that yields no map
                            // is skipped, as is one without a template name or type.
                            ViewStepsHashMap<String, Object> hmap = XmlHelper.getInstance().readRecordXML(appReference.get(), recordDataXml, systemLanguageType);
                            //判空处理
                            if (hmap == null) {
                                continue;
                            }
                            //判空处理
                            Object objName = hmap.get("templateName");
                            String templateName = "";
                            if (objName != null) {
                                templateName = objName.toString();
                            }
                            //判空处理
                            Object objSaveName = hmap.get("templateSaveName");
                            String templateSaveName = "";
                            if (objSaveName != null) {
                                templateSaveName = objSaveName.toString();
                            }
                            //判空处理
                            Object objType = hmap.get("templateType");
                            String templateType = "";
                            if (objType != null) {
                                templateType = objType.toString();
                            }
                            //判空处理
                            if (templateName.isEmpty() || templateType.isEmpty()) {
                                continue;
                            }
                            //判空处理
                            Object objDirect = hmap.get("direct");
                            // Missing direct, isDDF and printBackground entries default to "0"
                            // before the integer parse.
                            String templateDirect = "0";
                            if (objDirect != null) {
                                templateDirect = objDirect.toString();
                            }
                            //判空处理
                            Object objIsDDF = hmap.get("isDDF");
                            String templateIsDDF = "0";
                            if (objIsDDF != null) {
                                templateIsDDF = objIsDDF.toString();
                            }
                            //判空处理
                            Object objPrintBackground = hmap.get("printBackground");
                            String printBackground = "0";
                            if (objPrintBackground != null) {
                                printBackground = objPrintBackground.toString();
                            }
                            //判空处理
                            Object objImageUrl = hmap.get("imageUrl");
                            String imageUrl = "";
                            if (objImageUrl != null) {
                                imageUrl = objImageUrl.toString();
                            }
                            //封装为模板列表
                            M_Model m_model = new M_Model();
                            m_model.setId(model.getRecordDataId());
                            m_model.setName(templateName);
                            m_model.setSaveName(templateSaveName);
                            m_model.setType(templateType);
                            m_model.setDirect(Integer.parseInt(templateDirect));
                            m_model.setIsDDF(Integer.parseInt(templateIsDDF));
                            m_model.setPrintBackground(Integer.parseInt(printBackground));
                            m_model.setUrl(imageUrl);
                            m_model.setImageStream(model.getPreviewImageStream());
                            m_model.setCreateTime(model.getShowDatetime());
                            m_model.setCorrelationId(model.getRecordDataId());
                            LogUtils.i("getRecordDataId:"+model.getRecordDataId());
                            modelList.add(m_model);
                            // The parsed map is cleared once its values are copied into the model.
                            hmap.clear();
                        }
                        if (appReference.get() != null) {
                            modelType = TemplateListViewAdapter.ModelType.saved;
                        }
                    }
                    break;
                case all:
                    // Only the downloaded and unDownload sub-types load rows. With none, modelList
                    // and modelType stay null and the list is emptied.
                    if (appReference.get().showCloudTemplateType == ShowCloudTemplateType.downloaded) {
                        modelList = appReference.get().dbService.getTemplatesDataByDownloaded(systemLanguageType);
                        modelType = TemplateListViewAdapter.ModelType.download;
                    }
                    if (appReference.get().showCloudTemplateType == ShowCloudTemplateType.unDownload) {
                        // Rows are filtered by the class name last stored by setOnClickListener.
                        modelList = appReference.get().dbService.getTemplatesDataByType(appReference.get().selectedUnDownloadTemplateClassName, false, systemLanguageType);
                    modelType = TemplateListViewAdapter.ModelType.online;
                    }
                    break;
                default:
                    // Frequently used templates come from getTemplatesDataByCustom, called with 20
                    // as given.
                    modelList = appReference.get().dbService.getTemplatesDataByCustom(20, systemLanguageType);
                    modelType = TemplateListViewAdapter.ModelType.common;
                    break;
            }
            return modelList;
        }

        @Override
        protected void onPostExecute(List<M_Model> list) {
            super.onPostExecute(list);
            // A load cancelled by a newer GetTemplateThread call stops here, so it never
            // overwrites the newer rows.
            if (isCancelled()) {
                return;
            }
            if (modelType != null && appReference.get() != null) {
                appReference.get().templateListViewAdapter.setModelType(modelType);
            }
            boolean isLoadTemplateSuccess;// 判断当前下拉列表刷新操作 是否成功
            // A non-empty result replaces the adapter's list and rebinds it to templateList.
            if (list != null && list.size() > 0) {
                if (appReference.get() != null) {
                    appReference.get().templateListViewAdapter.setModelList(list);
                    appReference.get().templateList.setAdapter(appReference.get().templateListViewAdapter);
                }
                isLoadTemplateSuccess = true;
                // The empty-state layouts are changed in a message posted to the main looper, so
                // they update after this method returns.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (appReference.get() == null) {
                            return;
                        }
                        //隐藏保存模板没有数据界面
                        appReference.get().noTemplateShowLayout.setVisibility(View.GONE);
                        appReference.get().noTemplateSavedShowLayout.setVisibility(View.GONE);
                        appReference.get().noTemplateDownloadedLayout.setVisibility(View.GONE);
                        appReference.get().noTemplateFoundShowLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                // An empty or null result still rebinds an empty list, so rows from the previous
                // tab are cleared.
                if (appReference.get() != null) {
                    appReference.get().templateListViewAdapter.setModelList(new ArrayList<>());
                    appReference.get().templateList.setAdapter(appReference.get().templateListViewAdapter);
                }
                isLoadTemplateSuccess = false;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (appReference.get() == null) {
                            return;
                        }
                        //显示保存模板没有数据界面
                        if (appReference.get().showTemplateType == ShowTemplateType.history) {
                            appReference.get().noTemplateSavedShowLayout.setVisibility(View.VISIBLE);
                        } else if (appReference.get().showTemplateType == ShowTemplateType.common) {
                            appReference.get().noTemplateShowLayout.setVisibility(View.VISIBLE);
                        } else if (appReference.get().showTemplateType == ShowTemplateType.all && appReference.get().showCloudTemplateType == ShowCloudTemplateType.downloaded) {
                            appReference.get().noTemplateDownloadedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            // A pull-to-refresh is finished only if one is running, and the success flag tells the
            // header whether rows were found.
            if (appReference.get() != null && appReference.get().refreshTemplateLayout.isRefreshing()) {
                appReference.get().refreshTemplateLayout.finishRefresh(isLoadTemplateSuccess);
            }
        }
    }

    /**
     * 模板分类数据异步任务
     */
    static class AsyncInitTemplateUnDownloadClassThread extends AsyncTask<Integer, Integer, List<String>> {
        private WeakReference<templateActivity> appReference;

        AsyncInitTemplateUnDownloadClassThread(templateActivity app) {
            appReference = new WeakReference<>(app);
        }

        @Override
        protected List<String> doInBackground(Integer... objects) {
            if (appReference.get() == null) {
                return null;
            }
            String medicalTemplatesClassify = "";
            List<String> classNameList = null;
            boolean isEnglish;
            String templateXmlName;
            try {
                // A pull-to-refresh sets up the local template storage again and clears the cached
                // XML, so the file is read afresh below.
                if (appReference.get().refreshTemplateUnDownloadClassLayout.isRefreshing()) {
                    //初始化内存卡存放目录
                    appReference.get().initLocalTemplateDataSource();
                    //重置xml内容字符串
                    appReference.get().templateXmlString = "";
                }
                if (isCancelled()) {
                    return null;
                }
                // The system language selects the directory and file name resources for the XML.
                // Any language other than english uses the Chinese names.
                switch (systemLanguageType) {
                    case english://英文系统
                        isEnglish = true;
                        //获取文件名
                        templateXmlName = appReference.get().getString(R.string.defaultModelsDirName_En) + "/" + appReference.get().getString(R.string.templateXmlName_En);
                        break;
                    default://中文系统
                        isEnglish = false;
                        //获取文件名
                        templateXmlName = appReference.get().getString(R.string.defaultModelsDirName) + "/" + appReference.get().getString(R.string.templateXmlName);
                        break;
                }
                // The XML is read only while the cache is empty, so later class loads reuse it
                // without file access.
                if (appReference.get().templateXmlString.isEmpty()) {
                    File file = new File(appReference.get().getSystemDirectory(SystemFileType.modelImage) + File.separator + templateXmlName);
                    if (file.exists()) {
                        //获取内存卡xml内容
                        appReference.get().templateXmlString = XmlHelper.getLocalXMLContent(file);
                    }else{
                        //获取assets xml内容
                        appReference.get().templateXmlString = XmlHelper.getAssetsXMLContent(appReference.get(), templateXmlName);
                    }
                }
                //获取xml数据
                classNameList = XmlHelper.getModelClassList(appReference.get().templateXmlString, isEnglish);
            } catch (Exception e) {
                // Any failure leaves classNameList null, and onPostExecute then shows the network
                // error message.
                LogUtils.e("获取模板分类异常，原因：" + e.getMessage());
            }
            //tp60打印机获取病历单模板类型
            if (classNameList != null && BaseApplication.operateApi.isConnected() && BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US).startsWith("tp60")) {
                int index = 0;
                for (int i = 0; i < classNameList.size(); i++) {
                    if (classNameList.get(i).startsWith("medicalTemplates")) {
                        medicalTemplatesClassify = classNameList.get(i);
                        index = i;
                        break;
                    }
                }
                if(!medicalTemplatesClassify.isEmpty()){
                    classNameList.remove(index);
                    classNameList.add(0, medicalTemplatesClassify);
                }
            }
            return classNameList;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            if (isCancelled()) {
                return;
            }
            boolean isLoadTemplateSuccess;// 判断当前下拉列表刷新操作 是否成功
            // A non-empty list replaces the adapter's names and tells it the data changed.
            if (list != null && list.size() > 0) {
                if (appReference.get() != null) {
                    appReference.get().templateClassListAdapter.setClassNameList(list);
                    appReference.get().templateClassListAdapter.notifyDataSetChanged();
                }
                isLoadTemplateSuccess = true;

            } else {
                // An empty or null list shows the network error message through the global dialog
                // manager and leaves the old names in place.
                isLoadTemplateSuccess = false;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (appReference.get() == null) {
                            return;
                        }
                        GlobalDialogManager.getInstance().make(appReference.get().getString(R.string.networkError)).showMessage();
                    }
                });
            }
            if (appReference.get() != null && appReference.get().refreshTemplateUnDownloadClassLayout.isRefreshing()) {
                appReference.get().refreshTemplateUnDownloadClassLayout.finishRefresh(isLoadTemplateSuccess);
            }
            // When "universalTemplates" is the chosen class, the adapter is asked to mark its
            // button selected after the names load.
            if (appReference.get() != null && appReference.get().selectedUnDownloadTemplateClassName.equals("universalTemplates")) {
                appReference.get().templateClassListAdapter.setButtonSelected();
            }
        }
    }

    /**
     * 关键字搜索模板异步任务
     */
    static class AsyncSearchTemplateThread extends AsyncTask<String, Integer, Map<String,List<M_Model>>> {
        private WeakReference<templateActivity> appReference;

        AsyncSearchTemplateThread(templateActivity app) {
            appReference = new WeakReference<>(app);
        }

        @Override
        protected Map<String,List<M_Model>> doInBackground(String... strings) {
            if (appReference.get() == null) {
                return null;
            }
            Map<String,List<M_Model>> map = new HashMap<>();
            // An empty key returns null before any query. onPostExecute then hides all three
            // sections and titles but leaves noDataViewLayout as it was.
            if(strings[0].isEmpty()){
                return null;
            }
            List<M_Model> localTemplateList,onlineTemplateList;
            // Saved records matching the name go through the same XML-to-model conversion as the
            // history tab, with the same skipping rules.
            List<RecordModel> historyTemplateList = appReference.get().dbService.getRecordDataListByName(strings[0], systemLanguageType);
            if (historyTemplateList.size() > 0) {
                localTemplateList = new ArrayList<>();
                for (RecordModel model : historyTemplateList) {
                    String recordDataXml = model.getRecordDataXml();
                    ViewStepsHashMap<String, Object> hmap = XmlHelper.getInstance().readRecordXML(appReference.get(), recordDataXml, systemLanguageType);
                    //判空处理
                    if (hmap == null) {
                        continue;
                    }
                    //判空处理
                    Object objName = hmap.get("templateName");
                    String templateName = "";
                    if (objName != null) {
                        templateName = objName.toString();
                    }
                    //判空处理
                    Object objSaveName = hmap.get("templateSaveName");
                    String templateSaveName = "";
                    if (objSaveName != null) {
                        templateSaveName = objSaveName.toString();
                    }
                    //判空处理
                    Object objType = hmap.get("templateType");
                    String templateType = "";
                    if (objType != null) {
                        templateType = objType.toString();
                    }
                    //判空处理
                    if (templateName.isEmpty() || templateType.isEmpty()) {
                        continue;
                    }
                    //判空处理
                    Object objDirect = hmap.get("direct");
                    String templateDirect = "0";
                    if (objDirect != null) {
                        templateDirect = objDirect.toString();
                    }
                    //判空处理
                    Object objIsDDF = hmap.get("isDDF");
                    String templateIsDDF = "0";
                    if (objIsDDF != null) {
                        templateIsDDF = objIsDDF.toString();
                    }
                    //判空处理
                    Object objPrintBackground = hmap.get("printBackground");
                    String printBackground = "0";
                    if (objPrintBackground != null) {
                        printBackground = objPrintBackground.toString();
                    }
                    //判空处理
                    Object objImageUrl = hmap.get("imageUrl");
                    String imageUrl = "";
                    if (objImageUrl != null) {
                        imageUrl = objImageUrl.toString();
                    }
                    //封装为模板列表
                    M_Model m_model = new M_Model();
                    m_model.setId(model.getRecordDataId());
                    m_model.setName(templateName);
                    m_model.setSaveName(templateSaveName);
                    m_model.setType(templateType);
                    m_model.setDirect(Integer.parseInt(templateDirect));
                    m_model.setIsDDF(Integer.parseInt(templateIsDDF));
                    m_model.setPrintBackground(Integer.parseInt(printBackground));
                    m_model.setUrl(imageUrl);
                    m_model.setImageStream(model.getPreviewImageStream());
                    m_model.setCreateTime(model.getShowDatetime());
                    m_model.setCorrelationId(model.getRecordDataId());
                    localTemplateList.add(m_model);
                    hmap.clear();
                }
            }else{
                // With no matching records the saved list is empty rather than null, so the map
                // always holds a "history" entry.
                localTemplateList = new ArrayList<>();
            }
            map.put("history", localTemplateList);
            // The frequently used query gets 20 as given plus the key. The online query reuses the
            // same local variable for its own list.
            onlineTemplateList = appReference.get().dbService.getTemplatesDataListByName(20,strings[0], systemLanguageType);
            map.put("common", onlineTemplateList);
            onlineTemplateList = appReference.get().dbService.getTemplatesDataBySearchKey(strings[0], systemLanguageType);
            map.put("online",onlineTemplateList);
            return map;
        }

        @SuppressLint({"NotifyDataSetChanged"})
        @Override
        protected void onPostExecute(Map<String,List<M_Model>> map) {
            super.onPostExecute(map);
            if (appReference.get() == null) {
                return;
            }
            // A null map (empty key) hides every result section and its title.
            if(map == null){
                appReference.get().searchTemplateCommonLV.setVisibility(View.GONE);
                appReference.get().searchTemplateSavedLV.setVisibility(View.GONE);
                appReference.get().searchTemplateOnlineLV.setVisibility(View.GONE);
                appReference.get().searchSavedTitle.setVisibility(View.GONE);
                appReference.get().searchCommonTitle.setVisibility(View.GONE);
                appReference.get().searchOnlineTitle.setVisibility(View.GONE);
                return;
            }
            List<M_Model> onlineList = map.get("online");
            List<M_Model> savedList = map.get("history");
            List<M_Model> commonList = map.get("common");
            if (isCancelled()) {
                return;
            }
            if (appReference.get() == null) {
                return;
            }
            // Each section is shown with its title only when its list is non-empty. An empty saved
            // or frequently used section also gets an empty list in its adapter.
            if (savedList != null && savedList.size() != 0) {
                appReference.get().searchSavedTitle.setVisibility(View.VISIBLE);
                appReference.get().searchTemplateSavedLV.setVisibility(View.VISIBLE);
                appReference.get().searchTemplateSavedAdapter.setModelList(savedList);
                appReference.get().searchTemplateSavedAdapter.notifyDataSetChanged();
            }else {
                appReference.get().searchSavedTitle.setVisibility(View.GONE);
                appReference.get().searchTemplateSavedAdapter.setModelList(new ArrayList<>());
                appReference.get().searchTemplateSavedLV.setVisibility(View.GONE);
            }
            if (commonList != null && commonList.size() != 0) {
                appReference.get().searchCommonTitle.setVisibility(View.VISIBLE);
                appReference.get().searchTemplateCommonLV.setVisibility(View.VISIBLE);
                appReference.get().searchTemplateCommonAdapter.setModelList(commonList);
                appReference.get().searchTemplateCommonAdapter.notifyDataSetChanged();
            }else {
                appReference.get().searchCommonTitle.setVisibility(View.GONE);
                appReference.get().searchTemplateCommonAdapter.setModelList(new ArrayList<>());
                appReference.get().searchTemplateCommonLV.setVisibility(View.GONE);
            }
            // The online section rebinds its adapter instead of calling notifyDataSetChanged.
            if (onlineList != null && onlineList.size() != 0) {
                appReference.get().searchOnlineTitle.setVisibility(View.VISIBLE);
                appReference.get().searchTemplateOnlineLV.setVisibility(View.VISIBLE);
                appReference.get().searchTemplateOnlineAdapter.setModelList(onlineList);
                appReference.get().searchTemplateOnlineLV.setAdapter(appReference.get().searchTemplateOnlineAdapter);
            }else {
                appReference.get().searchOnlineTitle.setVisibility(View.GONE);
                appReference.get().searchTemplateOnlineLV.setVisibility(View.GONE);
            }
            //判断是否搜索到模板
            if((onlineList != null && onlineList.size() != 0) || (savedList != null && savedList.size() != 0) || (commonList != null && commonList.size() != 0)){
                appReference.get().noDataViewLayout.setVisibility(View.GONE);
            }else{
                onlineList = new ArrayList<>();
                appReference.get().noDataViewLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every touch-down hides the soft keyboard before the event reaches any child view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardManager.hideSoftKeyBoard(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Replacing the intent lets later getIntent calls see the new extras. initViewData reads the
     * intent only during onCreate, so selectedTemplateName is not updated here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * All views must be found and their listeners set before initViewData. It uses them and ends
     * by clicking the saved tab, which starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_template);

        //模板相关对象
        cloudTemplateClassLayout = findViewById(R.id.cloudTemplateClassLayout);
        unDownloadTemplateClassListLayout = findViewById(R.id.unDownloadTemplateClassListLayout);
        noTemplateShowLayout = findViewById(R.id.noTemplateShowLayout);
        noTemplateSavedShowLayout = findViewById(R.id.noTemplateSavedShowLayout);
        noTemplateDownloadedLayout = findViewById(R.id.noTemplateDownloadedLayout);
        noTemplateFoundShowLayout = findViewById(R.id.noTemplateFoundShowLayout);
        templateList = findViewById(R.id.templateList);
        templateUnDownloadClassList = findViewById(R.id.unDownloadTemplateClassList);
        templateSavedButton = findViewById(R.id.templateSavedButton);
        templateSavedButton.setOnClickListener(buttonClickListener);
        templateCommonButton = findViewById(R.id.templateCommonButton);
        templateCommonButton.setOnClickListener(buttonClickListener);
        templateCloudButton = findViewById(R.id.templateCloudButton);
        templateCloudButton.setOnClickListener(buttonClickListener);
        downloadedTemplateButton = findViewById(R.id.downloadedTemplateButton);
        downloadedTemplateButton.setOnClickListener(buttonClickListener);
        unDownloadTemplateButton = findViewById(R.id.unDownloadTemplateButton);
        unDownloadTemplateButton.setOnClickListener(buttonClickListener);
        labelInputEdit = findViewById(R.id.labelInputEdit);
        // Text changes go through editTextListener, which filters characters and starts a search.
        labelInputEdit.addTextChangedListener(new editTextListener());
        // Losing focus hides the clear button. Gaining it with text present shows the button and
        // searches the current text again.
        labelInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.i("label Input Edit change focus:" + hasFocus);
                if (!hasFocus) {
                    deleteBtn.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(labelInputEdit.getText().toString())) {
                        deleteBtn.setVisibility(View.VISIBLE);
                        SearchTemplateThread(labelInputEdit.getText().toString().trim());
                    }
                }
            }
        });
        deleteBtn = findViewById(R.id.searchDeleteBtn);
        searchCancelBtn = findViewById(R.id.searchCancelBtn);
        deleteBtn.setVisibility(View.GONE);
        deleteBtn.setOnClickListener(buttonClickListener);
        searchCancelBtn.setOnClickListener(buttonClickListener);
        ImageButton scanButton = findViewById(R.id.scanButton);
        scanButton.setOnClickListener(buttonClickListener);

        searchTemplateOnlineLV = findViewById(R.id.searchTemplateList);
        searchTemplateCommonLV = findViewById(R.id.searchCommonTemplateList);
        searchTemplateSavedLV = findViewById(R.id.searchSavedTemplateList);
        searchSavedTitle = findViewById(R.id.searchSavedTitle);
        searchCommonTitle = findViewById(R.id.searchCommonTitle);
        searchOnlineTitle = findViewById(R.id.searchOnlineTitle);
        noDataViewLayout = findViewById(R.id.noDataViewLayout);
        titleRL = findViewById(R.id.titleBar);
        searchTemplateView = findViewById(R.id.searchScrollView);
        // An empty click listener makes the overlay clickable, so taps on it are consumed instead
        // of reaching the list behind it.
        searchTemplateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //返回按钮
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(buttonClickListener);
        //删除批量按钮
        deleteBatchButton = findViewById(R.id.deleteBatchButton);
        deleteBatchButton.setOnClickListener(buttonClickListener);

        //模板下拉刷新
        refreshTemplateLayout = (RefreshLayout) findViewById(R.id.refreshTemplateLayout);
        refreshTemplateLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshTemplateLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                GetTemplateThread(showTemplateType);
            }
        });

        //模板未下载分类下拉刷新
        refreshTemplateUnDownloadClassLayout = (RefreshLayout) findViewById(R.id.refreshTemplateUnDownloadClassLayout);
        refreshTemplateUnDownloadClassLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshTemplateUnDownloadClassLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                GetTemplateUnDownloadClassThread();
            }
        });
        //控件数据初始化
        initViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The list adapter is recycled and the EventBus subscription made in onStart is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (templateListViewAdapter != null) {
            templateListViewAdapter.Recycle();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only RESULT_OK with data is handled. A batch delete return reloads the list, and a scan
     * result is reduced to a template name that fills the search field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode != REQUEST_SCAN_CODE) {
                if (requestCode == REQUEST_DELETE_BATCH) {
                    GetTemplateThread(showTemplateType);
                }
                return;
            }
            if (!data.hasExtra("scanResult")) {
                return;
            }
            String scanResult = data.getStringExtra("scanResult");
            if (scanResult == null) {
                return;
            }
            // Anything from the first "&" on is dropped. With more than two dash parts, the last
            // part is dropped too, so "A.B-Name-12cm&x=1" becomes "A.B-Name".
            if (scanResult.contains("&")) {
                scanResult = scanResult.substring(0, scanResult.indexOf("&"));
            }
            if (scanResult.contains("-")) {
                String[] list = scanResult.split("-");
                if (list.length > 2) {
                    scanResult = scanResult.substring(0, scanResult.lastIndexOf("-"));
                }
            }
            // parseTemplateName then turns "Label-40x30" into "Label-40", and the result becomes
            // the search text.
            scanResult = parseTemplateName(scanResult);
            // setText fires the text watcher, which queues a search of its own. The explicit
            // SearchTemplateThread below queues a second one with the same trimmed text.
            labelInputEdit.setText(scanResult);
            ShowSearchTemplateList();
            labelInputEdit.setSelection(labelInputEdit.getText().toString().trim().length());
            SearchTemplateThread(labelInputEdit.getText().toString().trim());
        }
    }

    /**
     * 控件数据初始化
     */
    private void initViewData() {
        //从模板界面的Activity传过来已选择的模板名称
        Intent intent = getIntent();
        // The currently selected template name from the caller is passed to the list adapter and
        // compared on each pick.
        if (intent != null && intent.hasExtra("templateName")) {
            selectedTemplateName = intent.getStringExtra("templateName");
        }
        // 初始化数据库工具类
        dbService = new SQLiteService(context);
        //选中颜色，未选中颜色
        unSelectedColor = getResources().getColor(R.color.template_save_color);
        selectedColor = getResources().getColor(R.color.tolerance_number_checked);
        //云模板默认显示已下载
        ShowCloudTemplateButton();
        // Starts with the common type and no rows. Each load replaces the type and list.
        templateListViewAdapter = new TemplateListViewAdapter(new ArrayList<>(), context, templateActivity.this, TemplateListViewAdapter.ModelType.common);
        templateListViewAdapter.setSelectedTemplateName(selectedTemplateName);
        templateList.setAdapter(templateListViewAdapter);
        templateClassListAdapter = new TemplateClassListAdapter(new ArrayList<>(), context, templateActivity.this);
        templateUnDownloadClassList.setAdapter(templateClassListAdapter);

        // Each search adapter forwards item actions to the activity through its listener field.
        searchTemplateOnlineAdapter = new SearchTemplateOnlineAdapter(this);
        searchTemplateSavedAdapter = new SearchTemplateSavedAdapter(this);
        searchTemplateCommonAdapter = new SearchTemplateCommonAdapter(this);
        searchTemplateSavedAdapter.setTemplateItemListener(searchSavedTemplateListener);
        searchTemplateCommonAdapter.setTemplateItemListener(searchCommonTempeListener);
        searchTemplateOnlineAdapter.setTemplateItemListener(searchOnlineTempeListener);
        searchTemplateOnlineLV.setAdapter(searchTemplateOnlineAdapter);
        searchTemplateOnlineLV.setLayoutManager(new LinearLayoutManager(this));
        searchTemplateSavedLV.setAdapter(searchTemplateSavedAdapter);
        searchTemplateSavedLV.setLayoutManager(new LinearLayoutManager(this));
        searchTemplateCommonLV.setAdapter(searchTemplateCommonAdapter);
        searchTemplateCommonLV.setLayoutManager(new LinearLayoutManager(this));

        // Keyboard height changes call onShowKeyboard, which opens the search overlay.
        KeyboardManager keyboardManager = new KeyboardManager();
        keyboardManager.addKeyboardHeightListener(this,this);

        //刚进入显示我的保存
        templateSavedButton.performClick();

        // The overlay is hidden after the click. The empty setText fires a search with an empty
        // key, which hides every result section.
        searchTemplateView.setVisibility(View.GONE);
        searchCancelBtn.setVisibility(View.GONE);
        titleRL.setVisibility(View.VISIBLE);
        labelInputEdit.setText("");

    }

    //刷新当前显示历史记录的模板
    @SuppressLint("NotifyDataSetChanged")
    private void refreshSaved() {
        // Replaces the list adapter with a new empty one of saved type. Unlike the adapter from
        // initViewData, it is not given selectedTemplateName.
        templateListViewAdapter = new TemplateListViewAdapter(new ArrayList<>(), context, templateActivity.this, TemplateListViewAdapter.ModelType.saved);
        templateList.setAdapter(templateListViewAdapter);
    }

    /**
     * 我的云模板分类，显示已下载/未下载数据图标
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void ShowCloudTemplateButton() {
        Drawable downDrawable;
        // Only unDownload opens the class list with an up arrow. downloaded and none both close
        // it, show a down arrow and give the downloaded button a different background.
        switch (showCloudTemplateType) {
            case unDownload:
                downloadedTemplateButton.setBackgroundColor(getResources().getColor(R.color.white));
                unDownloadTemplateButton.setBackgroundColor(getResources().getColor(R.color.white));
                downDrawable = resources.getDrawable(R.drawable.icon_sidebar_arrow_up);
                // setCompoundDrawables draws a drawable with its own bounds, so they are set to
                // its minimum size first.
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                unDownloadTemplateButton.setCompoundDrawables(null, null, null, downDrawable);
                unDownloadTemplateClassListLayout.setVisibility(View.VISIBLE);
                break;
            default:
                downloadedTemplateButton.setBackgroundColor(getResources().getColor(R.color.radio_false));
                unDownloadTemplateButton.setBackgroundColor(getResources().getColor(R.color.white));
                downDrawable = resources.getDrawable(R.drawable.icon_sidebar_arrow_down);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                unDownloadTemplateButton.setCompoundDrawables(null, null, null, downDrawable);
                unDownloadTemplateClassListLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示搜索模板View
     */
    private void ShowSearchTemplateList() {
        // bringToFront draws the overlay above its siblings, and the title bar is hidden while it
        // shows.
        searchTemplateView.setVisibility(View.VISIBLE);
        searchCancelBtn.setVisibility(View.VISIBLE);
        titleRL.setVisibility(View.GONE);
        searchTemplateView.bringToFront();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, but the subscription is removed only in
        // onDestroy. The check keeps EventBus from registering the activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 删除模板历史记录
     *
     * @param m_model 模板实体类
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setOnDeleteHistoryListener(M_Model m_model) {
        // The message's "**" is replaced by the template name. On confirm the saved record is
        // deleted by id, the list reloads, and an open search runs again so it drops the deleted
        // row.
        BasePopupView popupView = new XPopup.Builder(context).dismissOnTouchOutside(false)
                .asConfirm(getString(R.string.template_delete_title), getString(R.string.template_delete_message).replace("**", m_model.getName()), getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (dbService != null) {
                                    dbService.deleteRecordDataByID(String.valueOf(m_model.getId()), systemLanguageType);
                                }
                                GetTemplateThread(showTemplateType);
                                if(searchTemplateView.getVisibility() == View.VISIBLE){
                                    SearchTemplateThread(labelInputEdit.getText().toString().trim());
                                }
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false, R.layout.dialog_change_model);

        // The confirm button inside the custom dialog layout is recoloured after the popup is
        // built and before it is shown.
        Button button = popupView.getPopupContentView().findViewById(R.id.tv_confirm);//赋值对象
        button.setTextColor(getResources().getColor(R.color.danger));//设置字体颜色
        popupView.show();
    }

    /**
     * 修改模板历史记录
     *
     * @param m_model 模板实体类
     */
    @Override
    public void setOnChangeHistoryListener(M_Model m_model) {
        // On confirm, picking a template other than the current one sets isCheckP30SerialTemplate
        // and increments its selected count. The record id goes back with doPrint false.
        new XPopup.Builder(context).dismissOnTouchOutside(false)
                .asConfirm(getString(R.string.template_change_title), getString(R.string.template_change_message).replace("**", m_model.getName()),
                        getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (dbService != null && !m_model.getName().equals(selectedTemplateName)) {
                                    BaseApplication.isCheckP30SerialTemplate = true;
                                    dbService.updateTemplatesSelectedCount(m_model.getName(), m_model.getType(), systemLanguageType);
                                }
                                LogUtils.i("setOnChangeHistoryListener template name:" + m_model.getName());
                                Intent intent = new Intent();
                                intent.putExtra("recordDataId", m_model.getId());
                                intent.putExtra("doPrint", false);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, false, R.layout.dialog_change_model).show();
    }

    /**
     * 修改并打印模板历史记录
     *
     * @param m_model 模板实体类
     */
    @Override
    public void setOnPrintHistoryListener(M_Model m_model) {
        // Same as the change action, but through a confirm box with no cancel action, and doPrint
        // is returned as true so the caller also prints.
        DialogUtils.showConfirmBox(context, getString(R.string.template_change_title), getString(R.string.template_change_and_print_message).replace("**", m_model.getName()), null,
                new Runnable() {
                    @Override
                    public void run() {
                        if (dbService != null && !m_model.getName().equals(selectedTemplateName)) {
                            BaseApplication.isCheckP30SerialTemplate = true;
                            dbService.updateTemplatesSelectedCount(m_model.getName(), m_model.getType(), systemLanguageType);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("recordDataId", m_model.getId());
                        intent.putExtra("doPrint", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, null);
    }

    //标志正在显示分享弹窗
    private boolean isShowingShareDialog = false;
    //是否正在分享模板
    private boolean isSharing = false;
    //临时存储模板
    private M_Model shareModel = null;

    /**
     * 分享模板历史记录
     *
     * @param m_model 模板实体类
     */
    private void createShareDialog(M_Model m_model) {
        // The flag is set and cleared within this one synchronous call.
        if (isShowingShareDialog) {
            return;
        }
        isShowingShareDialog = true;
        // The model is kept in shareModel for onLoginBackEvent. A null model only shows a failure
        // toast.
        if (m_model != null) {
            shareModel = m_model;
        } else {
            DialogUtils.ToastMessage(getString(R.string.createShareMessageFailed1), context);
        }
        isShowingShareDialog = false;
    }

    /**
     * Runs on the main thread for any String posted on EventBus, and uses whatever shareModel is
     * stored. If shareModel is null, the lookup throws, the exception is logged, and the field is
     * cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginBackEvent(String msg) {
        //完成登录操作后回显
        try {
            RecordModel recordModel = dbService.getRecordDataByID(String.valueOf(shareModel.getId()), systemLanguageType);
            LogUtils.i("share template id:" + recordModel.getCorrelationId());
            // No correlation id (-1) or no stored token ends here. This return skips the
            // shareModel reset at the end of the method.
            if (recordModel.getCorrelationId() == -1 || TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))) {
                LogUtils.i("未记录分享，没有CorrelationId");
                return;
            }
            JSONObject json = new JSONObject();
            json.put("templateId", recordModel.getCorrelationId());
            json.put("total", 1);
            // Sends {"templateId": correlation id, "total": 1} as JSON. The call runs on the IO
            // scheduler and its result is only logged on the main thread.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJSONString());
            RetrofitHelper.getTemplateApiService().saveShareTemplateCount(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(template -> {
                LogUtils.i("记录分享成功");
            }, throwable -> LogUtils.i("记录分享失败：" + throwable.getMessage()));
        } catch (Exception e) {
            LogUtils.i("记录分享失败：" + e.getMessage());
        }
        shareModel = null;
    }

    private String parseTemplateName(String hiPrintName) {
        // split drops trailing empty strings, so input made only of dashes, such as "--", gives
        // zero parts and is returned unchanged.
        String[] list = hiPrintName.split("-");
        if (list.length < 1) {
            return hiPrintName;
        }
        String name = "";
        String code = "";
        // When the first part has a dot, the name is the second part and the code comes from the
        // third. For example "A.B-Label-12x" gives name "Label" and code "12", so the result is
        // "Label-12".
        if (list[0].contains(".")) {
            if (list.length > 1) {
                name = list[1];
            }
            if (list.length > 2) {
                String text = list[2];
                char[] chars = text.toCharArray();
                int codeLength = 0;
                for (char aChar : chars) {//截取到第一个字母之前
                    if ((aChar >= 'A' && aChar <= 'Z') || (aChar >= 'a' && aChar <= 'z')) {
                        break;
                    }
                    codeLength++;
                }
                // If the part starts with a letter, codeLength is 0 and the code is empty, so no "-code"
                // is added.
                code = text.substring(0, codeLength);
            }
        } else {
            // Otherwise the first part is the name and the code comes from the second. For example
            // "Label-40x30" gives "Label-40".
            name = list[0];
            if (list.length > 1) {
                String text = list[1];
                char[] chars = text.toCharArray();
                int codeLength = 0;
                for (char aChar : chars) {//截取到第一个字母之前
                    if ((aChar >= 'A' && aChar <= 'Z') || (aChar >= 'a' && aChar <= 'z')) {
                        break;
                    }
                    codeLength++;
                }
                code = text.substring(0, codeLength);
            }
        }
        // An empty code or a single space is not appended. For example "Label- x" yields code " "
        // and returns just "Label".
        if (!code.isEmpty() && !code.equals(" ")) {
            name += "-" + code;
        }
        return name;
    }

    /**
     * 删除模板图片数据
     *
     * @param m_model 模板实体类
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setOnDeleteModelListener(M_Model m_model) {
        // On confirm the template's image data is deleted by name and type, the list reloads, and
        // an open search runs again.
        BasePopupView popupView = new XPopup.Builder(context).dismissOnTouchOutside(false)
                .asConfirm(getString(R.string.template_delete_title), getString(R.string.template_delete_message).replace("**", m_model.getName()), getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (dbService != null) {
                                    dbService.deleteTemplatesImageByNameAndType(m_model.getName(), m_model.getType(), systemLanguageType);
                                }
                                GetTemplateThread(showTemplateType);
                                if(searchTemplateView.getVisibility() == View.VISIBLE){
                                    SearchTemplateThread(labelInputEdit.getText().toString().trim());
                                }
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false, R.layout.dialog_change_model);

        Button button = popupView.getPopupContentView().findViewById(R.id.tv_confirm);//赋值对象
        button.setTextColor(getResources().getColor(R.color.danger));//设置字体颜色
        popupView.show();
    }

    /**
     * 未下载分类点击事件监听
     *
     * @param className 未下载分类名
     */
    @Override
    public void setOnClickListener(String className) {
        // Called by the class list adapter and by the not-downloaded button's default choice. The
        // stored name filters the next cloud load.
        selectedUnDownloadTemplateClassName = className;
        GetTemplateThread(showTemplateType);
    }

    /**
     * 下载模板图片数据
     *
     * @param model 模板实体类
     */
    @Override
    public void setOnDownloadModelListener(@NonNull M_Model model, View v, int position) {
        //监测模板图片下载状态
        SparseIntArray downloadingHash = null;
        // The download-state map is chosen by which view is visible when the download starts: the
        // main list or the online search results.
        if(searchTemplateView.getVisibility() == View.GONE){
            downloadingHash = templateListViewAdapter.getDownloadingHash();
        }else {
            downloadingHash = searchTemplateOnlineAdapter.getDownloadingHash();
        }
        final SparseIntArray finalDownloadingHash = downloadingHash;
        // The image bytes are downloaded. Success and failure each write the row's state into the
        // chosen map: 0 after a failure, 2 after a stored image.
        OkHttp3RequestManager.getInstance(context).downloadFileForStream(model.getUrl(), new OkHttp3RequestManager.ReqCallBack<byte[]>() {
            @Override
            public void onReqSuccess(byte[] result) {
                //下载模板图片，并检测是否有效
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isValid = false;
                        try {
                            // The bytes are decoded only to check that they form an image. The
                            // bitmap is recycled at once and only the raw bytes are kept.
                            Bitmap decodedBmp = BitmapFactory.decodeByteArray(result, 0, result.length);
                            if (decodedBmp != null) { // 判断图片解码是否成功
                                decodedBmp.recycle();
                                isValid = true;
                            }
                        } catch (Exception ignored) {
                        }
                        if (!isValid) {
                            System.out.println("下载模板失败，原因：下载不完整！");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.ToastMessage(getString(R.string.downloadModelError), context);
                                    //保存模板图片下载状态
                                    finalDownloadingHash.put(position, 0);
                                    // The main list row is redrawn only if the search overlay is
                                    // hidden when the result arrives.
                                    if (templateListViewAdapter == null) return;
                                    if(searchTemplateView.getVisibility() == View.GONE){
                                        templateListViewAdapter.updateView(v, position);
                                    }
                                }
                            });
                        } else {
                            //插入到数据库
                            String imageStream = ByteHelper.Bytes2HexString(result);

                            // The bytes are stored hex-encoded in the "imageStream" column of the
                            // row matching the template's name and type.
                            Map<String, String> modMap = new HashMap<>();
                            modMap.put("imageStream", imageStream);
                            if (dbService != null) {
                                dbService.updateTemplatesColumnByNameAndType(modMap, model.getName(), model.getType(), systemLanguageType);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finalDownloadingHash.put(position, 2);
                                    if (templateListViewAdapter == null) return;
                                    if(searchTemplateView.getVisibility() == View.GONE){
                                        templateListViewAdapter.updateView(v, position);
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }

            // A request failure writes state 0 and redraws the main list row when the overlay is
            // hidden.
            @Override
            public void onReqFailed(String errorMsg) {
                System.out.println("下载模板失败，原因：" + errorMsg);
                DialogUtils.ToastMessage(getString(R.string.downloadModelError), context);
                //保存模板图片下载状态
                finalDownloadingHash.put(position, 0);
                if(searchTemplateView.getVisibility() == View.GONE){
                    //刷新模板列表
                    templateListViewAdapter.updateView(v, position);
                }
            }
        });
    }

    /**
     * 修改模板图片数据
     *
     * @param model 模板实体类
     */
    @Override
    public void setOnChangeModelListener(M_Model model) {
        // On confirm the selected-count rule is the same as for saved records. The template's id,
        // names, type, direction, isDDF, printBackground and image URL go back as extras.
        new XPopup.Builder(context).dismissOnTouchOutside(false)
                .asConfirm(getString(R.string.template_change_title), getString(R.string.template_change_message).replace("**", model.getName()),
                        getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (dbService != null && !model.getName().equals(selectedTemplateName)) {
                                    BaseApplication.isCheckP30SerialTemplate = true;
                                    dbService.updateTemplatesSelectedCount(model.getName(), model.getType(), systemLanguageType);
                                }
                                LogUtils.i("setOnChangeModelListener template name:" + model.getName());
                                Intent intent = new Intent();
                                intent.putExtra("templateId", model.getId());
                                intent.putExtra("templateSaveName", model.getSaveName());
                                intent.putExtra("templateName", model.getName());
                                intent.putExtra("templateType", model.getType());
                                intent.putExtra("imageDirect", model.getDirect());
                                intent.putExtra("isDDF", model.isIsDDF());
                                intent.putExtra("printBackground", model.getPrintBackground());
                                intent.putExtra("imageUrl", model.getUrl());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, false, R.layout.dialog_change_model).show();
    }

    //搜索结果中保存模板监听
    private SearchSavedTemplateListener searchSavedTemplateListener = new SearchSavedTemplateListener() {
        // Saved search results reuse the activity's own delete, share and change handlers.
        @Override
        public void setOnDeleteHistoryListener(M_Model model) {
            templateActivity.this.setOnDeleteHistoryListener(model);
        }

        @Override
        public void setOnShareHistoryListener(M_Model model) {
            templateActivity.this.setOnShareHistoryListener(model);
        }

        @Override
        public void setOnChangeHistoryListener(M_Model model) {
            templateActivity.this.setOnChangeHistoryListener(model);
        }
    };

    //搜索结果中常用模板监听
    private SearchCommonTempeListener searchCommonTempeListener = new SearchCommonTempeListener() {
        // Frequently used search results reuse the activity's delete and change handlers.
        @Override
        public void setOnDeleteModelListener(M_Model model) {
            templateActivity.this.setOnDeleteModelListener(model);
        }

        @Override
        public void setOnChangeModelListener(M_Model model) {
            templateActivity.this.setOnChangeModelListener(model);
        }
    };

    //搜索结果中在线模板监听
    private SearchOnlineTempeListener searchOnlineTempeListener = new SearchOnlineTempeListener() {
        @Override
        public void setOnDeleteModelListener(M_Model model) {
            templateActivity.this.setOnDeleteModelListener(model);
        }

        // Unlike setOnDownloadModelListener, this always writes to the online search adapter's
        // state map and redraws the search row, whichever view is visible.
        @Override
        public void setOnDownloadModelListener(M_Model model, SearchTemplateOnlineAdapter.MyViewHolder v, int position) {

            //监测模板图片下载状态
            SparseIntArray downloadingHash = searchTemplateOnlineAdapter.getDownloadingHash();
            OkHttp3RequestManager.getInstance(context).downloadFileForStream(model.getUrl(), new OkHttp3RequestManager.ReqCallBack<byte[]>() {
                @Override
                public void onReqSuccess(byte[] result) {
                    //下载模板图片，并检测是否有效
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isValid = false;
                            try {
                                Bitmap decodedBmp = BitmapFactory.decodeByteArray(result, 0, result.length);
                                if (decodedBmp != null) { // 判断图片解码是否成功
                                    decodedBmp.recycle();
                                    isValid = true;
                                }
                            } catch (Exception ignored) {
                            }
                            if (!isValid) {
                                System.out.println("下载模板失败，原因：下载不完整！");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.ToastMessage(getString(R.string.downloadModelError), context);
                                        //保存模板图片下载状态
                                        downloadingHash.put(position, 0);
                                        if (templateListViewAdapter == null) return;
                                        //刷新模板列表
                                        searchTemplateOnlineAdapter.updateView(v, position);
                                    }
                                });
                            } else {
                                //插入到数据库
                                String imageStream = ByteHelper.Bytes2HexString(result);

                                Map<String, String> modMap = new HashMap<>();
                                modMap.put("imageStream", imageStream);
                                if (dbService != null) {
                                    dbService.updateTemplatesColumnByNameAndType(modMap, model.getName(), model.getType(), systemLanguageType);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // State 2 marks the row after the image is stored; the
                                        // failure paths write 0.
                                        downloadingHash.put(position, 2);
                                        if (templateListViewAdapter == null) return;
                                        //刷新模板列表
                                        searchTemplateOnlineAdapter.updateView(v, position);
                                    }
                                });
                            }
                        }
                    }).start();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    System.out.println("下载模板失败，原因：" + errorMsg);
                    DialogUtils.ToastMessage(getString(R.string.downloadModelError), context);
                    //保存模板图片下载状态
                    downloadingHash.put(position, 0);
                    //刷新模板列表
                    searchTemplateOnlineAdapter.updateView(v, position);
                }
            });
        }

        @Override
        public void setOnChangeModelListener(M_Model model) {
            templateActivity.this.setOnChangeModelListener(model);
        }
    };

    //模板库Adapter中分享监听
    @Override
    public void setOnShareHistoryListener(M_Model model) {
        // Sharing only stores the model through createShareDialog; the count is sent later by
        // onLoginBackEvent.
        createShareDialog(model);
    }

    @Override
    public void onShowKeyboard(int keyboardHeight) {
        // The keyboard appearing opens the search overlay, so focusing the input shows search
        // results.
        ShowSearchTemplateList();
    }

    /**
     * Hiding the keyboard leaves the overlay open; only cancel or back closes it.
     */
    @Override
    public void onHideKeyboard(int keyboardHeight) {

    }

    /**
     * 显示模板界面方法
     *
     * @param templateType 常用模板、我的下保存、我的云模板
     */
    private void GetTemplateThread(ShowTemplateType templateType) {
        // Runs on the cached pool. The previous list load is cancelled first, so only the latest
        // load sets the adapter.
        if (templateTask != null) {
            // cancel(false) does not interrupt a running doInBackground, so the old query still
            // runs to the end.
            templateTask.cancel(false);
        }
        templateTask = new AsyncInitTemplateThread(templateActivity.this);
        // The cached pool lets a new list load start while an older one is still querying.
        templateTask.executeOnExecutor(FULL_TASK_EXECUTOR, templateType);
    }

    //获取未下载模板分类线程
    private void GetTemplateUnDownloadClassThread() {
        // Each call creates an untracked task on AsyncTask's serial executor, so class loads queue
        // behind searches and are never cancelled.
        new AsyncInitTemplateUnDownloadClassThread(templateActivity.this).execute(0);
    }

    //关键字搜索模板方法
    private void SearchTemplateThread(String searchKey) {
        // Search tasks are never cancelled. They queue on the serial executor and each applies its
        // result in turn.
        new AsyncSearchTemplateThread(templateActivity.this).execute(searchKey);
    }
}
