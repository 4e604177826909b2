/*
 * Batch-delete screen for saved items, chosen by the intent's "type" extra: 0 lists print records
 * parsed from their XML, 1 lists self-made templates, and any other value lists downloaded
 * templates. Each onResume reloads the list on an AsyncTask that holds the activity only through a
 * WeakReference. Every row becomes a map holding its id, checked flag, shown name, preview and
 * template name and type. The check-all box, the delete button and the empty-state view are kept
 * in step by onCheckedChange after each change, and leaving the screen always returns RESULT_OK.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixvodor.views_editor_layout.manager.ViewStepsHashMap;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.adapter.DeleteBatchAdapter;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.entity.RecordModel;
import com.ixvodor.wewinprinterprofessional.entity.XmlHelper;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//删除模板页面
public class deleteBatchActivity extends BaseActivity implements DeleteBatchAdapter.ITemplateListItemClickListener {

    /**
     * 0 = print records, 1 = self-made templates, anything else = downloaded templates. It decides
     * both the source GetModel reads and the delete call the delete button uses.
     */
    private int type = 0;

    /**
     * 可编辑模板集合
     */
    private List<M_Model> mModelList;

    private SQLiteService dbService;

    /**
     * 显示模板界面，
     */
    private ListView templateList;
    private LinearLayout noTemplateSavedShowLayout;
    private DeleteBatchAdapter deleteBatchAdapter;

    private ImageButton backButton;
    private Button doneButton;
    private CheckBox checkAllButton;
    private Button deleteAllButton;

    private Map<Integer,Boolean> map = new HashMap<Integer, Boolean>();
    /**
     * Row maps shown by the adapter, with the keys itemId, itemChecked, itemName, itemImage,
     * itemTemplateName and itemTemplateType. The adapter is built over this list once, and later
     * loads refill it in place.
     */
    private ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delete_batch);

        templateList = (ListView) this.findViewById(R.id.templateList);

        noTemplateSavedShowLayout = (LinearLayout) findViewById(R.id.noTemplateSavedShowLayout);

        backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(buttonClickListener);
        doneButton = (Button) findViewById(R.id.doneButton);
        doneButton.setOnClickListener(buttonClickListener);

        checkAllButton = (CheckBox) findViewById(R.id.checkAllButton);
        checkAllButton.setOnClickListener(buttonClickListener);
        deleteAllButton = (Button) findViewById(R.id.deleteAllButton);
        deleteAllButton.setOnClickListener(buttonClickListener);

        dbService = new SQLiteService(context);

        Intent intent = this.getIntent();
        // Without the extra the screen shows print records.
        if(intent.hasExtra("type")){
            type = intent.getIntExtra("type",0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume clears all check marks and picks up items changed on other
        // screens.
        onLoadTemplateListView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK with an empty intent before the default handling finishes
        // the activity, matching the back and done buttons.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            this.setResult(RESULT_OK,intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onLoadTemplateListView() {
        // The list is built off the main thread, because GetModel queries the database and parses
        // every record's XML.
        new AsyncInitTemplateListThread(deleteBatchActivity.this).execute(0);
    }

    @Override
    public void onItemClick(int itemPosition) {

    }

    @Override
    public void onCheckedChange(){
        // With no adapter yet, there is nothing to select, so both buttons are disabled and the
        // empty view is shown.
        if(templateList.getAdapter() == null){
            checkAllButton.setEnabled(false);
            deleteAllButton.setEnabled(false);
            noTemplateSavedShowLayout.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<HashMap<String, Object>> adapterList = ((DeleteBatchAdapter) templateList.getAdapter()).getAdapterList();
        int checkedCount = 0;
        boolean isCheckAll = true;
        // A row counts as checked when any of its values equals true; itemChecked is the only
        // boolean this class stores. Check-all stays true only if no row has itemChecked false,
        // and a row without that key does not clear it.
        for(HashMap<String, Object> item: adapterList){
            if(item.containsValue(true)){
                checkedCount++;
            }
            if(!isCheckAll){
                continue;
            }
            Object itemVScheck = item.get("itemChecked");
            if(itemVScheck != null && !Boolean.parseBoolean(itemVScheck.toString())) {
                isCheckAll = false;
            }
        }
        // For example, with 3 rows and 2 checked, checkedCount is 2 and isCheckAll is false. The
        // check-all box is then enabled but unchecked, the delete button is enabled and the empty
        // view is hidden.
        checkAllButton.setEnabled(adapterList.size() > 0);
        checkAllButton.setChecked(isCheckAll && adapterList.size() > 0);

        deleteAllButton.setEnabled(checkedCount > 0);

        noTemplateSavedShowLayout.setVisibility(adapterList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取模板数据库中的数据
     */
    private List<M_Model> GetModel() {
        // Reads items for the current type. For records, it returns null when the table is empty,
        // and it skips any record whose XML fails to parse or lacks a template name or type. The
        // caller turns null into an empty list.
        List<M_Model> mModelList = null;
        if (type == 0) {
            List<RecordModel> recordModelList = dbService.getAllRecordData(systemLanguageType);
            if (recordModelList.size() > 0) {
                mModelList = new ArrayList<M_Model>();
                for (RecordModel recordModel : recordModelList) {
                    String recordDataXML = recordModel.getRecordDataXml();
                    // Each record stores its template as XML; the parsed map supplies the names,
                    // type and flags used below.
                    ViewStepsHashMap<String,Object> recordMapData = XmlHelper.getInstance().readRecordXML(context,recordDataXML, systemLanguageType);
                    if(recordMapData == null){
                        continue;
                    }
                    String name = "";
                    Object obj = recordMapData.get("templateName");
                    if (obj != null) {
                        name = obj.toString();
                    }
                    String saveName = "";
                    obj = recordMapData.get("templateSaveName");
                    if (obj != null) {
                        saveName = obj.toString();
                    }
                    // This local type shadows the field inside the loop, so within it "type" is
                    // the template's type text, not the screen mode.
                    String type = "";
                    obj = recordMapData.get("templateType");
                    if (obj != null) {
                        type = obj.toString();
                    }
                    if(name.isEmpty() || type.isEmpty()){
                        continue;
                    }
                    // direct, isDDF and printBackground default to "0" when absent. When present
                    // they must hold integer text, or Integer.parseInt throws inside the
                    // background task.
                    String direct = "0";
                    obj = recordMapData.get("direct");
                    if (obj != null) {
                        direct = obj.toString();
                    }
                    String isDDF = "0";
                    obj = recordMapData.get("isDDF");
                    if (obj != null) {
                        isDDF = obj.toString();
                    }
                    String printBackground = "0";
                    obj = recordMapData.get("printBackground");
                    if (obj != null) {
                        printBackground = obj.toString();
                    }
                    String imageUrl = "";
                    obj = recordMapData.get("imageUrl");
                    if (obj != null) {
                        imageUrl = obj.toString();
                    }
                    M_Model m_model = new M_Model();
                    m_model.setId(recordModel.getRecordDataId());
                    m_model.setName(name);
                    m_model.setSaveName(saveName);
                    m_model.setType(type);
                    m_model.setDirect(Integer.parseInt(direct));
                    m_model.setIsDDF(Integer.parseInt(isDDF));
                    m_model.setPrintBackground(Integer.parseInt(printBackground));
                    m_model.setUrl(imageUrl);
                    m_model.setImageStream(recordModel.getPreviewImageStream());
                    m_model.setCreateTime(recordModel.getShowDatetime());

                    mModelList.add(m_model);
                    // The parsed map is emptied once its values have been copied into the model.
                    recordMapData.clear();
                }

            }
        } else if (type == 1) {
            // Templates come straight from the database as models, with no XML parsing.
            mModelList = dbService.getTemplatesDataByCustom(20, systemLanguageType); //自建
        } else {
            mModelList = dbService.getTemplatesDataByDownloaded(systemLanguageType);    //下载
        }
        return mModelList;
    }

    /**
     * 异步加载模板列表
     */
    static class AsyncInitTemplateListThread extends AsyncTask<Integer, Integer, List<M_Model>> {

        /**
         * A weak reference lets the activity be collected if it is destroyed while the load is
         * running; both steps return early when it is gone.
         */
        private WeakReference<deleteBatchActivity> appReference;

        AsyncInitTemplateListThread(deleteBatchActivity _appReference) {
            appReference = new WeakReference<deleteBatchActivity>(_appReference);
        }

        @Override
        protected List<M_Model> doInBackground(Integer... params) {
            if(appReference.get() == null){
                return null;
            }
            // The result is also kept in mModelList on the activity, in addition to being passed
            // to onPostExecute.
            appReference.get().mModelList = appReference.get().GetModel();
            return appReference.get().mModelList;
        }

        @Override
        protected void onPostExecute(List<M_Model> result) {
            super.onPostExecute(result);

            if(appReference.get() == null){
                return;
            }

            // The old rows are cleared first, so every load rebuilds the whole list with all rows
            // unchecked.
            appReference.get().listItem.clear();
            //实现列表的显示
            if (result == null) result = new ArrayList<M_Model>();
            for (M_Model model : result) {
                HashMap<String, Object> map = new HashMap<String, Object>();

                map.put("itemId", model.getId());
                map.put("itemChecked", false);
                // The shown name is the save name, or the template name when the save name is
                // empty.
                if(model.getSaveName().isEmpty()){
                    map.put("itemName", model.getName());
                }else {
                    map.put("itemName", model.getSaveName());
                }
                map.put("itemImage", model.getImageStream());
                // The template name and type are kept on the row because template deletion looks
                // items up by them, not by id.
                map.put("itemTemplateName", model.getName());
                map.put("itemTemplateType", model.getType());
                appReference.get().listItem.add(map);
            }

            // The adapter is created only on the first load; later loads just notify it, relying
            // on it reading from listItem.
            if(appReference.get().templateList.getAdapter() == null) {
                DeleteBatchAdapter deleteBatchAdapter = new DeleteBatchAdapter(appReference.get().getApplicationContext(), appReference.get().listItem);
                appReference.get().templateList.setAdapter(deleteBatchAdapter);
                deleteBatchAdapter.setITemplateListItemClickListener(appReference.get());
            }else {
                ((DeleteBatchAdapter)appReference.get().templateList.getAdapter()).notifyDataSetChanged();
            }

            // The empty-state view follows the adapter's row count after the refresh.
            if (appReference.get().templateList.getAdapter().getCount() > 0) {
                appReference.get().noTemplateSavedShowLayout.setVisibility(View.GONE);
            } else {
                appReference.get().noTemplateSavedShowLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.backButton:
                // Back and done leave the same way as the back key, returning RESULT_OK with an
                // empty intent.
                case R.id.doneButton: {
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
                }
                case R.id.checkAllButton:{
                    if(templateList.getAdapter() == null){
                        break;
                    }
                    DeleteBatchAdapter adapter = (DeleteBatchAdapter) templateList.getAdapter();
                    ArrayList<HashMap<String, Object>> adapterList = adapter.getAdapterList();
                    if(adapterList.size() <= 0){
                        break;
                    }
                    // Writes the box's new state to every row's itemChecked, and enables delete
                    // exactly when that state is checked.
                    boolean checkAllButtonChecked = checkAllButton.isChecked();
                    for(HashMap<String, Object> item: adapterList){
                        item.put("itemChecked", checkAllButtonChecked);
                    }
                    adapter.notifyDataSetChanged();
                    deleteAllButton.setEnabled(checkAllButtonChecked);
                    break;
                }
                case R.id.deleteAllButton:{
                    if(templateList.getAdapter() == null){
                        return;
                    }
                    DeleteBatchAdapter adapter = (DeleteBatchAdapter) templateList.getAdapter();
                    // Walks the adapter's rows with an iterator, so checked rows can be removed
                    // while iterating without a ConcurrentModificationException.
                    Iterator<HashMap<String, Object>> iterator = adapter.getAdapterList().iterator();
                    while (iterator.hasNext()){
                        HashMap<String, Object> item = iterator.next();
                        // Unchecked rows, and checked rows without an itemId, are kept and not
                        // deleted.
                        if(!item.containsValue(true)){
                            continue;
                        }
                        Object objectID = item.get("itemId");
                        if(objectID == null) {
                            continue;
                        }
                        String objectIDStr = objectID.toString();
                        // Records are deleted by their id; templates are deleted by their name and
                        // type from the row map.
                        if(type == 0) {
                            dbService.deleteRecordDataByID(objectIDStr, systemLanguageType);
                        } else {
                            String itemTemplateName = "";
                            if(item.containsKey("itemTemplateName")) {
                                itemTemplateName = (String) item.get("itemTemplateName");
                            }
                            String itemTemplateType = "";
                            if(item.containsKey("itemTemplateType")) {
                                itemTemplateType = (String) item.get("itemTemplateType");
                            }
                            dbService.deleteTemplatesImageByNameAndType(itemTemplateName,itemTemplateType,systemLanguageType);
                        }
                        // The row leaves the list only after its database delete has been issued.
                        iterator.remove();
                    }
                    adapter.notifyDataSetChanged();
                    // Recomputes the buttons and the empty view from the rows that remain, for
                    // example showing the empty view after every row was deleted.
                    onCheckedChange();
                    break;
                }
            }
        }
    };
}
