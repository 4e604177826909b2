/*
 * Supplies font categories, font lists and typefaces, preferring network data and falling back to
 * SharedPreferences caches, the Room font table and built-in defaults. queryFontType fetches
 * categories and saves successful non-empty results; on any other outcome it goes through
 * readLocalFontType, and either way covertRecentUsed puts a recent-fonts category first.
 * queryFontList sends the recent category to queryFontRecent; otherwise it may deliver a cached
 * first page and then the network result, so onEnd can run twice. queryLocalFontById resolves a
 * font id to a Typeface and path through the DAO.
 */
package com.base.model.datafactory;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingFontListBean;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.FontEntity;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.NetWorkUtils;
import com.base.model.utils.SharedPreferencesHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体获取数据管理类
 */
public class FontDataFactory {

    /**
     * Id treated as the built-in font: queryLocalFontById returns the asset typeface for it, and
     * queryFontList sends it as the last request argument.
     */
    public static final String FONT_DEFAULT_ID = "0";

    public interface OnFontTypeCallback {
        void onStart();

        void onEnd(JingBaseResponse<List<FontTypeEntity>> response);
    }

    public interface OnFontListCallback {

        void onStart();

        void onEnd(JingBaseResponse<JingFontListBean> response);
    }

    public interface OnFontQueryCallback {
        void onResult(Typeface typeface, String localPath);
    }

    /**
     * onStart runs before the network check. A connected device issues the request. An ok response
     * with a non-empty list is cached and returned with the recent category prepended, while an
     * empty list, a failure, an error or a thrown exception all fall back to readLocalFontType.
     */
    public static void queryFontType(final Context context, BaseViewModel<AppHttpRepository> baseViewModel, final OnFontTypeCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (!NetWorkUtils.isNetworkConnected(BaseModelApplication.getInstance())) {
            readLocalFontType(context, callback);
            return;
        }
        try {
            HttpCallRequest.getInstance()
                    .callRequest(baseViewModel.model.queryFontType(),
                            new HttpCallBack<JingBaseResponse<List<FontTypeEntity>>>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onEnd() {
                                }

                                @Override
                                public void onSuccess(JingBaseResponse<List<FontTypeEntity>> response) {
                                    if (response.isOk() && null != response.getData() && !response.getData().isEmpty()) {
                                        // Saving before covertRecentUsed keeps the recent category
                                        // out of the cached JSON. In the other order the cache
                                        // would hold it and the read path would add a second one,
                                        // giving two recent entries.
                                        saveCacheLabelType(response);
                                        if(null!=callback)
                                            callback.onEnd(covertRecentUsed(context,response));
                                    } else {
                                        readLocalFontType(context, callback);
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    readLocalFontType(context, callback);
                                }

                                @Override
                                public void onError() {
                                    readLocalFontType(context, callback);
                                }

                            }, baseViewModel);
        } catch (Exception e) {
            e.printStackTrace();
            readLocalFontType(context, callback);
        }

    }

    /**
     * A parsable cache is used with the recent category prepended; with no cache the result is a
     * list holding only the recent category.
     */
    private static void readLocalFontType(Context context, OnFontTypeCallback callback) {
        JingBaseResponse<List<FontTypeEntity>> cacheResponse = readCacheFontType();
        if (cacheResponse != null) {
            if (null != callback) {
                callback.onEnd(covertRecentUsed(context,cacheResponse));
            }
        } else {
            if (null != callback) {
                callback.onEnd(createDefaultLocal(context));
            }
        }
    }


    /**
     * 根据字体 id 获取字体路径
     */
    public static void queryLocalFontById(String fontId, OnFontQueryCallback onFontQueryCallback) {
        // The asset typeface is created first, so it is the result for a null, empty or default
        // id, and also when the stored path cannot be used.
        Typeface typeface = Typeface.createFromAsset(BaseModelApplication.getInstance().getAssets(), "font/typeface_default.ttf");
        String path = "";
        if (fontId == null || TextUtils.isEmpty(fontId) || FONT_DEFAULT_ID.equals(fontId)) {
            if (null != onFontQueryCallback) {
                onFontQueryCallback.onResult(typeface, "");
            }
            return;
        }
        // A path is loaded from file only when it is non-empty and does not start with http. For
        // example, a stored http path is returned as is alongside the default typeface, and an
        // unknown id gives the default typeface with an empty path.
        FontEntity entity = MakeidDB.instance().getJingFontInfoDao().queryFontByFontId(fontId);
        if (entity != null) {
            path = entity.getLocalPath();
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                typeface = Typeface.createFromFile(path);
            }
        }
        if (null != onFontQueryCallback) {
            onFontQueryCallback.onResult(typeface, path);
        }
    }

    /**
     * 将最近使用添加到列表中
     */
    private static JingBaseResponse<List<FontTypeEntity>> covertRecentUsed(Context context, JingBaseResponse<List<FontTypeEntity>> response) {
        // Inserts into the response's own list at index 0 and returns the same object, so the data
        // list must be non-null and must allow add.
        FontTypeEntity entity = FontTypeEntity.createRecentFontType(context);
        response.getData().add(0, entity);
        return response;
    }

    private static JingBaseResponse<List<FontTypeEntity>> readCacheFontType() {
        // A missing or empty entry and a JSON parse failure both return null, which makes
        // readLocalFontType use the default list.
        String cache = SharedPreferencesHelper.get().read(spTypeName, spTypeKey);
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        try {
            JingBaseResponse<List<FontTypeEntity>> response = GsonUtils.fromJson(cache, new TypeToken<JingBaseResponse<List<FontTypeEntity>>>() {
            }.getType());

            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void saveCacheLabelType(JingBaseResponse<List<FontTypeEntity>> response) {
        String content = GsonUtils.toJson(response);
        SharedPreferencesHelper.get().save(spTypeName, spTypeKey, content);
    }

    private static JingBaseResponse<List<FontTypeEntity>> createDefaultLocal(Context context) {
        // Only data is set on this response; the list has one entry, the recent category.
        JingBaseResponse<List<FontTypeEntity>> response = new JingBaseResponse<>();
        List<FontTypeEntity> fontTypeEntityList = new ArrayList<>();
        fontTypeEntityList.add(FontTypeEntity.createRecentFontType(context));
        response.setData(fontTypeEntityList);
        return response;
    }

    /**
     * Preference file and key for the category cache, shared by readCacheFontType and
     * saveCacheLabelType.
     */
    private static final String spTypeName = "font_type_name";
    private static final String spTypeKey = "font_type_key";

    public static void queryFontList(Context context,
                                     boolean isChinese,
                                     BaseViewModel<AppHttpRepository> baseViewModel,
                                     final String templateTagId,
                                     final int page,
                                     final int rows,
                                     final OnFontListCallback callback) {
        // templateTagId must be non-null, since equals is called on it. The recent category is
        // answered from the database, and onStart is not called here because queryFontRecent calls
        // it itself.
        if (templateTagId.equals(FontTypeEntity.RECENT_TYPE_ID)) {
            queryFontRecent(context, isChinese, callback);
            return;
        }
        if (null != callback) {
            callback.onStart();
        }
        // For page 1, a cached first page with non-null rows is delivered at once, and the network
        // result or null follows as a second onEnd. For example, offline with a cache gives
        // onEnd(cache) and then onEnd(null).
        if (page == 1) {
            JingBaseResponse<JingFontListBean> responseCache = readCacheFontList(templateTagId);
            if (null != responseCache && null != responseCache.getData().getRows()) {
                if (callback != null) {
                    callback.onEnd(responseCache);
                }
            }
        }
        // When offline, onEnd(null) is sent and no request is made.
        if (!NetWorkUtils.isNetworkConnected(baseViewModel.getApplication())) {
            if (null != callback) {
                callback.onEnd(null);
            }
            return;
        }
        try {
            HttpCallRequest.getInstance()
                    .callRequest(baseViewModel.model.queryFontList(templateTagId, page, rows, FONT_DEFAULT_ID),
                            new HttpCallBack<JingBaseResponse<JingFontListBean>>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onEnd() {
                                }

                                @Override
                                public void onSuccess(JingBaseResponse<JingFontListBean> response) {
                                    // Only page 1 is cached, under this tag's key, so later pages
                                    // have no cache; a response without rows yields onEnd(null).
                                    if (null != response && null != response.getData() && null != response.getData().getRows()) {
                                        if (page == 1) {
                                            saveCacheFontList(templateTagId, response);
                                        }
                                        if (null != callback)
                                            callback.onEnd(response);
                                    } else {
                                        if (null != callback)
                                            callback.onEnd(null);
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    if (null != callback)
                                        callback.onEnd(null);
                                }

                                @Override
                                public void onError() {
                                    if (null != callback) {
                                        callback.onEnd(null);
                                    }
                                }
                            }, baseViewModel);
        } catch (Exception e) {
            // An exception while setting up the request still ends with onEnd(null), so the caller
            // gets a final call.
            e.printStackTrace();
            if (null != callback)
                callback.onEnd(null);
        }

    }

    /**
     * 查询最近使用的字体
     */
    public static void queryFontRecent(Context context, boolean isChinese, OnFontListCallback callback) {
        // callback is used here without a null check, and both calls run synchronously. A
        // non-empty DAO list is changed in place: the default font goes to index 0 and the manager
        // entry to the end. For example, two saved fonts give default, font one, font two,
        // manager, while an empty or null list gives only the default.
        callback.onStart();
        List<FontEntity> list = MakeidDB.instance().getJingFontInfoDao().queryFontList();
        if (null == list || list.isEmpty()) {
            list = new ArrayList<>();
            list.add(FontEntity.createDefault(context,isChinese));
        } else {
            list.add(0, FontEntity.createDefault(context,isChinese));
            list.add(FontEntity.createManager(context));
        }
        JingBaseResponse<JingFontListBean> response = new JingBaseResponse<>();
        JingFontListBean data = new JingFontListBean();
        data.setRows(list);
        response.setData(data);
        callback.onEnd(response);
    }

    /**
     * 读取缓存的字体列表
     */
    private static JingBaseResponse<JingFontListBean> readCacheFontList(String templateTagId) {
        // Each tag has its own preference file, e.g. tag 7 reads cache_font_list_7 under the key
        // key; empty or unparsable content returns null.
        String cache = SharedPreferencesHelper.get().read("cache_font_list_" + templateTagId, "key");
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        try {
            JingBaseResponse<JingFontListBean> response = GsonUtils.fromJson(cache,
                    new TypeToken<JingBaseResponse<JingFontListBean>>() {
                    }.getType());
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 缓存字体列表的第一页
     */
    private static void saveCacheFontList(String templateTagId, JingBaseResponse<JingFontListBean> response) {
        // A null response is not stored.
        if (null == response) {
            return;
        }
        String content = GsonUtils.toJson(response);
        SharedPreferencesHelper.get().save("cache_font_list_" + templateTagId, "key", content);
    }


}
