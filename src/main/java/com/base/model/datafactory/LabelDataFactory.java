/*
 * Supplies label categories and label lists to the editor, trying the server first and falling
 * back to local caches. Category lists are cached as JSON in SharedPreferences, one slot for gap
 * labels and one for the rest, while page one of a category's labels is cached in the Room label
 * table. queryLabelType wraps requestLabelType and puts a synthetic recently-used category at the
 * front, or returns only that category when neither the network nor the cache yields data.
 * Recently used labels live in a Room table fed by insertUpdateRecent, which also keeps the single
 * last label in SharedPreferences for initLabelByRecent. Lookups by name ask the server and then
 * the recent table; lookups by id use only the recent table.
 */
package com.base.model.datafactory;

import android.content.Context;
import android.text.TextUtils;

import com.base.model.application.BaseModelApplication;
import com.base.model.autoservice.DeviceConnectCallback;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingLabelListBean;
import com.base.model.entity.JingLabelType;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingRecentLabelInfo;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.LanguageHelper;
import com.base.model.utils.NetWorkUtils;
import com.base.model.utils.SharedPreferencesHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线和在线标签数据的查询和缓存
 * 最近使用的数据的查询和更新
 */
public class LabelDataFactory implements DeviceConnectCallback {

    /**
     * SharedPreferences file for the non-gap category cache; createTypeShareName picks between
     * this and the gap file, and both use the same key.
     */
    private final static String spName = "label_types_name";
    /**
     * SharedPreferences file for the gap-label category cache, kept apart so the two kinds never
     * overwrite each other.
     */
    private final static String spName_gap = "label_types_name_gap";
    private final static String spKey = "label_types_key";

    /**
     * Static, so every instance's onDeviceConnect writes the same flag and isIsConnected reports
     * the last event from any of them.
     */
    private static boolean isConnected = false;

    /**
     * The caller's onStart fires once here, and the inner callback swallows the onStart that
     * requestLabelType sends, so the caller sees one start and then one end.
     */
    public static void queryLabelType(Context context, BaseViewModel<AppHttpRepository> view_model, boolean isGapLabel,
                                      String printerId, String languageType, OnRequestLabelTypeDataCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        requestLabelType(view_model, isGapLabel, printerId, languageType, new OnRequestLabelTypeDataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(JingBaseResponse<List<JingLabelType>> bean) {
                // Null means the server gave nothing usable and no readable cache exists for this
                // label kind.
                if (bean == null) {
                    if (callback != null) {
                        //本地没有默认的标签分类数据 先创建默认的最近使用分类数据
                        callback.onEnd(createDefaultLocal(context));
                    }
                } else {
                    //增加最近使用
                    if (callback != null) {
                        // Example: a server or cached list [A, B] reaches the caller as [Recent,
                        // A, B].
                        callback.onEnd(covertRecentUsed(context, bean));
                    }
                }
            }
        });
    }

    /**
     * Every path ends in exactly one onEnd: the server list when it is ok and non-empty, otherwise
     * the cache for isGapLabel, otherwise null. isGapLabel only chooses the cache slot; the
     * request itself sends "0", printerId and languageType.
     */
    public static void requestLabelType(BaseViewModel<AppHttpRepository> vModel, boolean isGapLabel,
                                        String printerId, String languageType, OnRequestLabelTypeDataCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // Offline, no request is made and the cache answers at once.
        if (NetWorkUtils.isNetworkConnected(BaseModelApplication.getInstance())) {
            try {
                HttpCallRequest.getInstance().callRequest(vModel.model.queryLabelType("0", printerId, languageType)
                        , new HttpCallBack<JingBaseResponse<List<JingLabelType>>>() {
                            @Override
                            public void onSuccess(JingBaseResponse<List<JingLabelType>> bean) {
                                // An ok answer with an empty list is treated like a failure, so it
                                // never overwrites a good cache.
                                if (bean.isOk() && bean.getData() != null && !bean.getData().isEmpty()) {
                                    //数据校验
                                    saveCacheLabelType(isGapLabel, bean);

                                    // The cache is written before the callback because
                                    // queryLabelType then inserts the recent category into this
                                    // same list; saving first keeps that entry out of the stored
                                    // JSON.
                                    if (callback != null) {
                                        callback.onEnd(bean);
                                    }
                                } else {
                                    JingBaseResponse<List<JingLabelType>> bean_local = readCacheLabelType(isGapLabel);
                                    if (bean_local != null) {
                                        if (callback != null) {
                                            callback.onEnd(bean_local);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onEnd(null);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailed() {
                                // Same fallback as an unusable success: cache for this label kind,
                                // else null.
                                JingBaseResponse<List<JingLabelType>> bean_local = readCacheLabelType(isGapLabel);
                                if (bean_local != null) {
                                    if (callback != null) {
                                        callback.onEnd(bean_local);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onEnd(null);
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                JingBaseResponse<List<JingLabelType>> bean_local = readCacheLabelType(isGapLabel);
                                if (bean_local != null) {
                                    if (callback != null) {
                                        callback.onEnd(bean_local);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onEnd(null);
                                    }
                                }
                            }

                            @Override
                            public void onEnd() {
                            }

                            @Override
                            public void onStart() {
                            }
                        }, vModel);
            } catch (Exception e) {
                // Reached when building or sending the request throws; the caller still gets one
                // onEnd.
                e.printStackTrace();
                //读取本地缓存
                JingBaseResponse<List<JingLabelType>> bean_local = readCacheLabelType(isGapLabel);
                if (bean_local != null) {
                    if (callback != null) {
                        callback.onEnd(bean_local);
                    }
                } else {
                    if (callback != null) {
                        callback.onEnd(null);
                    }
                }
            }
        } else {
            //读取本地缓存
            JingBaseResponse<List<JingLabelType>> bean_local = readCacheLabelType(isGapLabel);
            if (bean_local != null) {
                if (callback != null) {
                    callback.onEnd(bean_local);
                }
            } else {
                if (callback != null) {
                    callback.onEnd(null);
                }
            }
        }
    }

    /**
     * callback and labelType must be non-null, since both are used without checks. The recent
     * category is answered from the recent table only, ignoring pageNum, pageSize and the network;
     * other categories may show a cached page first and then the server page.
     */
    public static void queryLabelList(BaseViewModel<AppHttpRepository> vModel, boolean isInitLoad, boolean isGapLabel,
                                      int pageNum, int pageSize, JingLabelType labelType, String languageType, OnRequestLabelListDataCallback callback) {
        callback.onStart();
        // The synthetic recent category is recognised by its type id, the same one
        // createRecentLabelType gives the entry that queryLabelType inserts.
        if (JingLabelType.DEFAULT_RECENT_TYPE_ID.equals(labelType.getTypeId())) {
            //读取本地数据并拼装返回
            JingBaseResponse<JingLabelListBean> bean = new JingBaseResponse<>();
            JingLabelListBean listBean = new JingLabelListBean();
            List<JingLabelInfo> list = new ArrayList<>();

            // The label kind is stored as a float, 2.0 for gap labels and 1.0 otherwise; the
            // server query below sends the same choice as "2" or "1".
            List<JingRecentLabelInfo> local = MakeidDB.instance().getJingRecentLabelInfoDao().queryAllByTypeIdLimit5(labelType.getTypeId(), isGapLabel ? 2.0F : 1.0F);
            if (local != null && !local.isEmpty()) {
                for (JingRecentLabelInfo info : local) {
                    list.add(JingRecentLabelInfo.covertLabelInfo(info));
                }
            }
            listBean.setRows(list);
            bean.setData(listBean);

            callback.onEnd(bean);
        } else {
            // On an initial load with cached rows, onEnd fires twice: first with the cache, then
            // with the server page or null, so callers must accept a later null after data.
            if (isInitLoad) {
                //读取本地缓存
                JingBaseResponse<JingLabelListBean> bean_local = readCacheLabelList(labelType.getTypeId(), isGapLabel);
                if (bean_local != null) {
                    callback.onEnd(bean_local);
                }
            }
            if (NetWorkUtils.isNetworkConnected(BaseModelApplication.getInstance())) {
                try {
                    HttpCallRequest.getInstance().callRequest(vModel.model.queryLabelList(pageNum, pageSize, "0", isGapLabel ? "2" : "1", labelType.getTypeId(), languageType)
                            , new HttpCallBack<JingBaseResponse<JingLabelListBean>>() {

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(JingBaseResponse<JingLabelListBean> bean) {
                                    // A null, not-ok or empty answer ends with null, even when
                                    // cached rows were already delivered.
                                    if (bean != null && bean.isOk() && bean.getData() != null && bean.getData().getRows() != null && !bean.getData().getRows().isEmpty()) {
                                        // Both branches deliver the page; they differ only in
                                        // whether it is cached.
                                        if (!isInitLoad) {
                                            callback.onEnd(bean);
                                        } else {
                                            callback.onEnd(bean);
                                            // Only page 1 of an initial load is cached, and it
                                            // replaces the category's labels of this kind. Later
                                            // pages are never stored.
                                            if (pageNum == 1) {
                                                saveCacheLabelList(labelType.getTypeId(), isGapLabel, bean);
                                            }
                                        }
                                    } else {
                                        callback.onEnd(null);
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    callback.onEnd(null);
                                }

                                @Override
                                public void onError() {
                                    callback.onEnd(null);
                                }

                                @Override
                                public void onEnd() {
                                }
                            }, vModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onEnd(null);
                }
            } else {
                // Offline, non-recent categories end with null, possibly after the cached rows
                // above.
                callback.onEnd(null);
            }
        }
    }

    /**
     * onEnd(needInternet, isRecent, bean): an empty name gives (false, false, null); offline gives
     * (true, false, null) with no local lookup; a server hit gives (false, false, label); any
     * other outcome falls back to queryLocalLabelByName, whose results have isRecent true.
     */
    public static void verifyLabelByName(String labelName, OnQueryLabelDataCallback callback) {
        if (TextUtils.isEmpty(labelName)) {
            if (callback != null) {
                callback.onEnd(false, false, null);
            }
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(BaseModelApplication.getInstance())) {
            if (callback != null) {
                callback.onEnd(true, false, null);
            }
            return;
        }
        if (NetWorkUtils.isNetworkConnected(BaseModelApplication.getInstance())) {
            // No view model is passed in, so one is built from the application and the shared
            // repository just for this request.
            BaseViewModel<AppHttpRepository> view_model = new BaseViewModel<>(BaseModelApplication.getInstance(), AppHttpRepository.get());
            if (NetWorkUtils.isNetworkConnected(BaseModelApplication.getInstance())) {
                try {
                    String languageType = LanguageHelper.checkLanguageType();
                    HttpCallRequest.getInstance().callRequest(view_model.model.queryLabelByName(labelName, languageType)
                            , new HttpCallBack<JingBaseResponse<JingLabelInfo>>() {

                                @Override
                                public void onError() {
                                    //查找本地
                                    queryLocalLabelByName(labelName, callback);
                                }

                                @Override
                                public void onFailed() {
                                    //查找本地
                                    queryLocalLabelByName(labelName, callback);
                                }

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onEnd() {
                                }

                                @Override
                                public void onSuccess(JingBaseResponse<JingLabelInfo> jingLabelInfoJingBaseResponse) {
                                    // A not-ok answer or one without data counts as a miss and
                                    // falls back to the recent table.
                                    if (jingLabelInfoJingBaseResponse != null && jingLabelInfoJingBaseResponse.isOk() && jingLabelInfoJingBaseResponse.getData() != null) {
                                        if (callback != null) {
                                            callback.onEnd(false, false, jingLabelInfoJingBaseResponse.getData());
                                        }
                                    } else {
                                        //查找本地
                                        queryLocalLabelByName(labelName, callback);
                                    }
                                }
                            }, view_model);
                } catch (Exception e) {
                    e.printStackTrace();
                    //查找本地
                    queryLocalLabelByName(labelName, callback);
                }
            } else {
                //无网无数据
                //查找本地
                queryLocalLabelByName(labelName, callback);
            }
        } else {
            //无网无数据
            //查找本地
            queryLocalLabelByName(labelName, callback);
        }
    }

    /**
     * Searches only the recently used table by name; the result is flagged isRecent true whether
     * or not a row is found, with a null label when none is.
     */
    public static void queryLocalLabelByName(String labelName, OnQueryLabelDataCallback callback) {
        //查找本地
        JingRecentLabelInfo recent = MakeidDB.instance().getJingRecentLabelInfoDao().queryRecentByName(labelName);
        if (recent != null) {
            JingLabelInfo info = JingRecentLabelInfo.covertLabelInfo(recent);
            if (callback != null) {
                callback.onEnd(false, true, info);
            }
        } else {
            if (callback != null) {
                callback.onEnd(false, true, null);
            }
        }
    }

    /**
     * 更新数据库recent缓存
     */
    public static void insertUpdateRecent(JingLabelInfo info) {
        // Labels without a name are ignored completely: nothing goes to the recent table or to
        // SharedPreferences.
        if (info != null && !TextUtils.isEmpty(info.getLabelName())) {
            //已有同labelId的数据则更新，没有则直接插入
            JingRecentLabelInfo recent = JingRecentLabelInfo.covertRecent(System.currentTimeMillis(), info);
            JingRecentLabelInfo insert = MakeidDB.instance().getJingRecentLabelInfoDao().queryRecent(recent.getLabelId(), recent.getLabelType());
            // When a row for the same labelId and labelType exists, its id is copied over so the
            // write targets that row instead of adding a second entry for the same label.
            if (insert != null) {
                recent.setId(insert.getId());
            }
            MakeidDB.instance().getJingRecentLabelInfoDao().insertLabelInfo(recent);

            //保存设置最近使用标签
            saveUserRecentLabelInfo(info);
        }
    }

    /**
     * One slot holds the last used label and is overwritten on every save.
     */
    private static void saveUserRecentLabelInfo(JingLabelInfo info) {
        if (info != null) {
            String json = GsonUtils.toJson(info);
            SharedPreferencesHelper.get().save(createUserRecent(), "key", json);
        }
    }

    /**
     * Null when nothing has been saved or the stored string is empty; otherwise the JSON written
     * by saveUserRecentLabelInfo is parsed back.
     */
    public static JingLabelInfo readUserRecentLabelInfo() {
        String json = SharedPreferencesHelper.get().read(createUserRecent(), "key");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.fromJson(json, JingLabelInfo.class);
    }

    /**
     * 初始化历史打印标签
     */
    public static JingLabelInfo initLabelByRecent() {
        // On first use the default label goes through insertUpdateRecent, which fills both the
        // recent table and SharedPreferences, so later calls find it here.
        JingLabelInfo info = readUserRecentLabelInfo();
        if (info != null) {
            return info;
        } else {
            //没有最近使用 先默认创建一个最新的最近使用
            JingLabelInfo info_default = JingLabelInfo.createDefaultLabel();
            insertUpdateRecent(info_default);
            return info_default;
        }
    }

    /**
     * onEnd(changeFailed, labelError, bean) for a label id: both flags are always false, as nothing
     * here checks the label. No catalogue request answers by id, so the label is taken from the
     * recently used labels; bean is null when none has this id (or the id is empty).
     */
    public static void verifyLabelById(String labelId, OnQueryLabelDataCallback callback) {
        if (TextUtils.isEmpty(labelId)) {
            if (callback != null) {
                callback.onEnd(false, false, null);
            }
            return;
        }
        JingLabelInfo found = null;
        // The first match in the order the DAO returns wins, and the loop stops there.
        List<JingRecentLabelInfo> recents = MakeidDB.instance().getJingRecentLabelInfoDao().queryAllDescTime();
        if (recents != null) {
            for (JingRecentLabelInfo recent : recents) {
                if (labelId.equals(recent.getLabelId())) {
                    found = JingRecentLabelInfo.covertLabelInfo(recent);
                    break;
                }
            }
        }
        if (callback != null) {
            callback.onEnd(false, false, found);
        }
    }

    /**
     * The label last used in the cable editor, or null when none was saved.
     */
    public static JingLabelInfo readCableRecentLabel() {
        String json = SharedPreferencesHelper.get().read(createCableRecent(), "key");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.fromJson(json, JingLabelInfo.class);
    }

    /**
     * Keeps the cable editor's label apart from the one the label editor uses.
     */
    public static void saveCableRecentLabel(JingLabelInfo info) {
        if (info != null) {
            SharedPreferencesHelper.get().save(createCableRecent(), "key", GsonUtils.toJson(info));
        }
    }

    /**
     * Separate SharedPreferences file from createUserRecent, although both use the key "key".
     */
    private static String createCableRecent() {
        return "cache_cable_recent";
    }

    private static String createUserRecent() {
        return "cache_user_recent";
    }

    /**
     * 缓存设备标签分类数据
     */
    private static void saveCacheLabelType(boolean isGapLabel, JingBaseResponse<List<JingLabelType>> bean) {
        // The whole response, status fields included, is stored, so readCacheLabelType returns a
        // complete response object.
        String json = GsonUtils.toJson(bean);
        SharedPreferencesHelper.get().save(createTypeShareName(isGapLabel), spKey, json);
    }

    /**
     * 读取设备标签分类数据缓存
     */
    private static JingBaseResponse<List<JingLabelType>> readCacheLabelType(boolean isGapLabel) {
        String cachedJson = SharedPreferencesHelper.get().read(createTypeShareName(isGapLabel), spKey);
        if (TextUtils.isEmpty(cachedJson)) {
            return null;
        }
        // Unparseable JSON is treated the same as no cache and yields null.
        try {
            return GsonUtils.fromJson(cachedJson, new TypeToken<JingBaseResponse<List<JingLabelType>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String createTypeShareName(boolean isGapLabel) {
        return isGapLabel ? spName_gap : spName;
    }

    /**
     * 缓存设备某个标签分类下的在线打印标签数据
     */
    private static void saveCacheLabelList(String typeId, boolean isGapLabel, JingBaseResponse<JingLabelListBean> bean) {
        // An empty result never reaches the delete, so a failed or empty page cannot wipe the
        // category's cached labels.
        if (bean != null && bean.getData() != null && bean.getData().getRows() != null && !bean.getData().getRows().isEmpty()) {
            //数据校验
            MakeidDB.instance().getJingLabelInfoDao().deleteLabelInfo(typeId, isGapLabel ? 2.0F : 1.0F);

            // The rows of this category and kind were removed just before, so the insert replaces
            // the cached set instead of adding to it.
            List<JingLabelInfo> labelInfoList = bean.getData().getRows();
            MakeidDB.instance().getJingLabelInfoDao().insertLabelInfo(labelInfoList);
        }
    }

    /**
     * 读取设备某个标签分类下的在线打印标签数据缓存
     */
    private static JingBaseResponse<JingLabelListBean> readCacheLabelList(String typeId, boolean isGapLabel) {
        // Returns null rather than an empty response so queryLabelList can tell there is nothing
        // cached and skip the early onEnd.
        List<JingLabelInfo> local = MakeidDB.instance().getJingLabelInfoDao().queryLabelInfo(typeId, isGapLabel ? 2.0F : 1.0F);
        if (local != null && !local.isEmpty()) {
            JingLabelListBean listBean = new JingLabelListBean();
            listBean.setRows(local);

            JingBaseResponse<JingLabelListBean> bean = new JingBaseResponse<>();
            bean.setData(listBean);

            return bean;
        }
        return null;
    }

    /**
     * Used when the server and the cache both fail: a response holding only the recent category,
     * with no status fields set.
     */
    private static JingBaseResponse<List<JingLabelType>> createDefaultLocal(Context context) {
        JingBaseResponse<List<JingLabelType>> labelTypeBase_default = new JingBaseResponse<>();
        List<JingLabelType> types = new ArrayList<>();
        //最近使用选项
        types.add(JingLabelType.createRecentLabelType(context));
        labelTypeBase_default.setData(types);
        return labelTypeBase_default;
    }

    /**
     * Changes and returns the same bean. getData() is non-null and non-empty on every path that
     * reaches here, because unusable server answers are rejected and only non-empty lists are
     * cached; the list itself must accept insertion.
     */
    private static JingBaseResponse<List<JingLabelType>> covertRecentUsed(Context context, JingBaseResponse<List<JingLabelType>> bean) {
        //最近使用选项

        JingLabelType recent = JingLabelType.createRecentLabelType(context);
        bean
                .getData()
                .add(0, recent);

        return bean;
    }

    @Override
    public void onDeviceConnect(boolean connect) {
        isConnected = connect;
    }

    public static boolean isIsConnected() {
        return isConnected;
    }

    /**
     * Adds a no-op onStart so callers can implement only onEnd; the verify methods here never call
     * onStart.
     */
    public interface OnQueryLabelDataCallback extends OnAdapterResultCallback {
        default void onStart() {
        }
    }

    /**
     * needInternet is true only when verifyLabelByName finds no network; isRecent is true only for
     * results from queryLocalLabelByName.
     */
    public interface OnAdapterResultCallback {
        void onEnd(boolean needInternet, boolean isRecent, JingLabelInfo bean);
    }

    public interface OnRequestLabelTypeDataCallback {
        void onStart();

        void onEnd(JingBaseResponse<List<JingLabelType>> bean);
    }

    public interface OnRequestLabelListDataCallback {

        void onStart();

        void onEnd(JingBaseResponse<JingLabelListBean> bean);
    }
}
