/*
 * Supplies the tab lists for a template-picker dialog: one fixed "mine" tab, followed by industry
 * tabs built from a cloud template-type request. Industry types from the last good response are
 * stored as JSON in SharedPreferences. createPayload builds its tabs synchronously from the local
 * tab plus whatever is cached. getTemplateTabs tries the network and reports the tabs through
 * OnTemplateTabsCallback, tagging them with the TemplateTabSource they came from. A good response
 * overwrites the cache; offline, failed or empty responses fall back to the cache, or to the local
 * tab alone when the cache is empty. Search tabs depend only on whether the user is logged in.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import android.content.Context;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.SharedPreferencesHelper;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.ResponseCloudTypeTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.RequestQueryJingTemplateTypeBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TemplateListDialogDataFactory {

    /**
     * majorType value used for the "mine" template tab and the "mine" search tab.
     */
    public static final String MAJOR_MY = "major_my";

    /**
     * majorType value used for the industry search tab and for every tab built from a cloud type.
     */
    public static final String MAJOR_INDUSTRY = "major_industry";

    public static final String TAB_MY_TEMPLATE = "tab_my_template";

    public static final String TAB_SEARCH_MY = "tab_search_my";

    public static final String TAB_SEARCH_INDUSTRY = "tab_search_industry";

    public static final String TAB_INDUSTRY_ASSET = "tab_industry_asset";

    public static final String TAB_INDUSTRY_CABLE = "tab_industry_cable";

    public static final String TAB_INDUSTRY_COMMON = "tab_industry_common";

    /**
     * Joined with a cloud type id to form a tab id, e.g. type id 12 gives "network_tab_12", so
     * cloud tabs cannot clash with the fixed tab ids above.
     */
    private static final String NETWORK_TAB_PREFIX = "network_tab_";

    /**
     * Preferences file name and key for the cached JSON array of RequestQueryJingTemplateTypeBean
     * entries; readCachedNetworkTabs and saveCachedNetworkTabs must use the same pair.
     */
    private static final String TEMPLATE_TAB_CACHE_NAME = "template_dialog_tab_cache";

    private static final String TEMPLATE_TAB_CACHE_KEY = "template_dialog_network_tabs";

    /**
     * Eager singleton with no instance fields, so the only state shared between calls is the
     * preferences cache.
     */
    private static final TemplateListDialogDataFactory INSTANCE = new TemplateListDialogDataFactory();

    public static TemplateListDialogDataFactory get() {
        return INSTANCE;
    }

    private TemplateListDialogDataFactory() {
    }

    /**
     * Synchronous snapshot for opening the dialog: template tabs come from the local tab plus the
     * cache only, with no network call, and search tabs follow the current login state.
     */
    public DialogPayload createPayload(Context context, JingLabelInfo labelInfo) {
        boolean loggedIn = BaseApplication.isLogin();
        List<TemplateTabItem> templateTabs = buildInitialTemplateTabs(context);
        List<TemplateTabItem> searchTabs = createSearchTabs(context, loggedIn);
        return new DialogPayload(labelInfo, loggedIn, templateTabs, searchTabs);
    }

    /**
     * 异步获取模板 type 信息，并实时返回最新 tabs。
     */
    public void getTemplateTabs(Context context, OnTemplateTabsCallback callback) {
        // Both lists are captured before the request starts, so every fallback path uses the cache
        // as it was when this call began, not anything saved later.
        List<TemplateTabItem> localTemplateTabs = createLocalTemplateTabs(context);
        List<TemplateTabItem> fallbackNetworkTabs = readCachedNetworkTabs();

        // Offline path: the callback still receives exactly one onResult followed by onComplete,
        // in the same order as on the network path.
        boolean isConn = UtilsConfig.isNetworkConnected(BaseApplication.getInstance());
        if (!isConn) {
            dispatchCachedOrLocalTabs(callback, localTemplateTabs, fallbackNetworkTabs);
            callback.onComplete();
            return;
        }

        String language = LanguageUtils.checkLanguageType();
        // The view model exists only to reach HttpRepository through its model field and to hand
        // to callRequest together with the request.
        BaseViewModel baseViewModel = new BaseViewModel<>(
                BaseApplication.getInstance(),
                HttpRepository.getInstance()
        );

        HttpCallRequest.getInstance().callRequest(((HttpRepository) baseViewModel.model).requestTypeCloudTemplate(language, "0"), new HttpCallBack<JingBaseResponse<List<ResponseCloudTypeTemplateData>>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JingBaseResponse<List<ResponseCloudTypeTemplateData>> data) {
                List<TemplateTabItem> networkTabs = mapResponseCloudTypeTabs(data == null ? null : data.getData());
                // The cache is replaced only when the response is ok and gives at least one tab
                // with a positive type id; otherwise the call falls back as if the request had
                // failed.
                if (data != null && data.isOk() && !networkTabs.isEmpty()) {
                    // The cache stores plain type beans rather than TemplateTabItem objects; tabs
                    // are rebuilt from them by mapNetworkTemplateTabs on read.
                    saveCachedNetworkTabs(convertResponseCloudTypesToCacheBeans(data.getData()));
                    callback.onResult(mergeTemplateTabs(localTemplateTabs, networkTabs), TemplateTabSource.NETWORK);
                    return;
                }
                dispatchCachedOrLocalTabs(callback, localTemplateTabs, fallbackNetworkTabs);
            }

            @Override
            public void onFailed() {
                dispatchCachedOrLocalTabs(callback, localTemplateTabs, fallbackNetworkTabs);
            }

            @Override
            public void onError() {
                dispatchCachedOrLocalTabs(callback, localTemplateTabs, fallbackNetworkTabs);
                // Callers receive fallback tabs first and then the error, so the dialog can still
                // show tabs after an error.
                callback.onError(new IllegalStateException("requestTypeCloudTemplate failed"));
            }

            @Override
            public void onEnd() {
                // Completion is forwarded from the request's end hook, not from onSuccess or the
                // failure hooks.
                callback.onComplete();
            }
        }, baseViewModel);
    }

    /**
     * Builds a fresh list on each call, so callers can call it again after a login state change.
     */
    public List<TemplateTabItem> getSearchTabs(Context context, boolean loggedIn) {
        return createSearchTabs(context, loggedIn);
    }

    public List<TemplateCardItem> getTemplateItems(String tabId) {
        return Collections.emptyList();
    }

    public List<TemplateCardItem> searchItems(String tabId, String keyword) {
        return Collections.emptyList();
    }

    /**
     * Local tab first, then cached cloud tabs; with an empty or unreadable cache the result is the
     * single local tab.
     */
    private List<TemplateTabItem> buildInitialTemplateTabs(Context context) {
        List<TemplateTabItem> localTemplateTabs = createLocalTemplateTabs(context);
        List<TemplateTabItem> cachedNetworkTabs = readCachedNetworkTabs();
        return mergeTemplateTabs(localTemplateTabs, cachedNetworkTabs);
    }

    /**
     * The local tab carries no networkTypeId, which is what separates it from cloud tabs. The
     * returned list is a singleton and cannot be modified.
     */
    private List<TemplateTabItem> createLocalTemplateTabs(Context context) {
        return Collections.singletonList(new TemplateTabItem(
                TAB_MY_TEMPLATE,
                context.getString(R.string.template_mine),
                MAJOR_MY,
                TemplateTabSource.LOCAL_MOCK,
                null
        ));
    }

    /**
     * Prefers cached cloud tabs, merged behind the local tab and tagged CACHE. With no cache it
     * sends only the local tab, tagged LOCAL_MOCK.
     */
    private void dispatchCachedOrLocalTabs(OnTemplateTabsCallback callback,
                                            List<TemplateTabItem> localTemplateTabs,
                                            List<TemplateTabItem> cachedNetworkTabs) {
        if (!cachedNetworkTabs.isEmpty()) {
            callback.onResult(mergeTemplateTabs(localTemplateTabs, cachedNetworkTabs), TemplateTabSource.CACHE);
        } else {
            callback.onResult(localTemplateTabs, TemplateTabSource.LOCAL_MOCK);
        }
    }

    /**
     * Logged out gives one tab: industry. Logged in gives two: mine, then industry. All titles
     * come from string resources and are tagged LOCAL_MOCK.
     */
    private List<TemplateTabItem> createSearchTabs(Context context, boolean loggedIn) {
        String myTab = context.getString(R.string.template_mine);
        String industryTab = context.getString(R.string.industry_template_title);

        if (!loggedIn) {
            return Collections.singletonList(new TemplateTabItem(
                    TAB_SEARCH_INDUSTRY,
                    industryTab,
                    MAJOR_INDUSTRY,
                    TemplateTabSource.LOCAL_MOCK,
                    null
            ));
        }

        List<TemplateTabItem> tabs = new ArrayList<>();
        tabs.add(new TemplateTabItem(TAB_SEARCH_MY, myTab, MAJOR_MY, TemplateTabSource.LOCAL_MOCK, null));
        tabs.add(new TemplateTabItem(TAB_SEARCH_INDUSTRY, industryTab, MAJOR_INDUSTRY, TemplateTabSource.LOCAL_MOCK, null));
        return tabs;
    }

    /**
     * Plain concatenation with the local tabs kept first; duplicate ids are not removed.
     */
    private List<TemplateTabItem> mergeTemplateTabs(List<TemplateTabItem> localTabs,
                                                     List<TemplateTabItem> networkTabs) {
        List<TemplateTabItem> merged = new ArrayList<>(localTabs.size() + networkTabs.size());
        merged.addAll(localTabs);
        merged.addAll(networkTabs);
        return merged;
    }

    /**
     * Turns the raw cloud response into tabs, skipping null items and type ids of zero or less.
     * For example, items with ids 0, 5 and 12 give two tabs, "network_tab_5" and "network_tab_12",
     * titled with the raw type name.
     */
    private List<TemplateTabItem> mapResponseCloudTypeTabs(List<ResponseCloudTypeTemplateData> responseData) {
        if (responseData == null || responseData.isEmpty()) {
            return Collections.emptyList();
        }
        List<TemplateTabItem> tabs = new ArrayList<>();
        for (ResponseCloudTypeTemplateData item : responseData) {
            if (item == null || item.getTypeId() <= 0) {
                continue;
            }
            String typeId = String.valueOf(item.getTypeId());
            tabs.add(new TemplateTabItem(
                    NETWORK_TAB_PREFIX + typeId,
                    item.getTypeName(),
                    MAJOR_INDUSTRY,
                    TemplateTabSource.NETWORK,
                    typeId
            ));
        }
        return tabs;
    }

    /**
     * Uses the same filter as mapResponseCloudTypeTabs, so the cache holds the same types that the
     * NETWORK result showed; the type id is stored as a string.
     */
    private List<RequestQueryJingTemplateTypeBean> convertResponseCloudTypesToCacheBeans(List<ResponseCloudTypeTemplateData> responseData) {
        if (responseData == null || responseData.isEmpty()) {
            return Collections.emptyList();
        }
        List<RequestQueryJingTemplateTypeBean> beans = new ArrayList<>();
        for (ResponseCloudTypeTemplateData item : responseData) {
            if (item == null || item.getTypeId() <= 0) {
                continue;
            }
            RequestQueryJingTemplateTypeBean bean = new RequestQueryJingTemplateTypeBean();
            bean.setTypeId(String.valueOf(item.getTypeId()));
            bean.setTypeName(item.getTypeName());
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Used for cached data. A response that fails isOk or has no data yields no tabs, and beans
     * with a null or blank type id are skipped. Titles here come from translateTypeName rather
     * than the raw type name, so a cached title can differ from the title of the same type fetched
     * from the network.
     */
    private List<TemplateTabItem> mapNetworkTemplateTabs(JingBaseResponse<List<RequestQueryJingTemplateTypeBean>> response) {
        if (response == null || !response.isOk() || response.getData() == null || response.getData().isEmpty()) {
            return Collections.emptyList();
        }
        List<TemplateTabItem> tabs = new ArrayList<>();
        for (RequestQueryJingTemplateTypeBean bean : response.getData()) {
            if (bean == null || bean.getTypeId() == null || bean.getTypeId().trim().isEmpty()) {
                continue;
            }
            tabs.add(new TemplateTabItem(
                    NETWORK_TAB_PREFIX + bean.getTypeId(),
                    bean.translateTypeName(),
                    MAJOR_INDUSTRY,
                    TemplateTabSource.NETWORK,
                    bean.getTypeId()
            ));
        }
        return tabs;
    }

    /**
     * Never returns null. A missing, blank, empty or unparsable cache all give an empty list,
     * which callers read as "no cache".
     */
    private List<TemplateTabItem> readCachedNetworkTabs() {
        String json = SharedPreferencesHelper.get().read(TEMPLATE_TAB_CACHE_NAME, TEMPLATE_TAB_CACHE_KEY);
        if (json == null || json.trim().isEmpty()) {
            return Collections.emptyList();
        }
        try {
            List<RequestQueryJingTemplateTypeBean> cached = GsonUtils.fromJson(
                    json,
                    new TypeToken<List<RequestQueryJingTemplateTypeBean>>() {}.getType()
            );
            if (cached == null || cached.isEmpty()) {
                return Collections.emptyList();
            }
            // The cached list is wrapped in a response with code 200 so it can pass through
            // mapNetworkTemplateTabs, which discards any response whose isOk check fails.
            JingBaseResponse<List<RequestQueryJingTemplateTypeBean>> response = new JingBaseResponse<>();
            response.setCode(200);
            response.setData(cached);
            return mapNetworkTemplateTabs(response);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    private void saveCachedNetworkTabs(List<RequestQueryJingTemplateTypeBean> beans) {
        // An empty list is never written, so an earlier good cache is kept.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        String json = GsonUtils.toJson(beans);
        SharedPreferencesHelper.get().save(TEMPLATE_TAB_CACHE_NAME, TEMPLATE_TAB_CACHE_KEY, json);
    }

    /**
     * Tells callers where the tabs in a result came from: only the local tab, local plus cached
     * cloud types, or local plus a fresh response.
     */
    public enum TemplateTabSource {
        LOCAL_MOCK,
        CACHE,
        NETWORK
    }

    /**
     * On each getTemplateTabs path, onResult is called before onComplete; onError is called only
     * from the request's error hook, after the fallback onResult.
     */
    public interface OnTemplateTabsCallback {
        void onResult(List<TemplateTabItem> tabs, TemplateTabSource source);

        void onError(Throwable throwable);

        void onComplete();

    }

    /**
     * Holds the lists passed in as they are, without copying them; the template tab list may be
     * unmodifiable when it came from a singleton or empty list.
     */
    public static final class DialogPayload {
        public final JingLabelInfo labelInfo;
        public final boolean loggedIn;
        public final List<TemplateTabItem> templateTabs;
        public final List<TemplateTabItem> searchTabs;

        public DialogPayload(JingLabelInfo labelInfo,
                             boolean loggedIn,
                             List<TemplateTabItem> templateTabs,
                             List<TemplateTabItem> searchTabs) {
            this.labelInfo = labelInfo;
            this.loggedIn = loggedIn;
            this.templateTabs = templateTabs;
            this.searchTabs = searchTabs;
        }
    }

    public static final class TemplateTabItem {
        public final String id;
        public final String title;
        public final String majorType;
        public final TemplateTabSource source;
        /**
         * Cloud type id as a string, e.g. "12" for tab "network_tab_12"; null for the fixed local
         * and search tabs.
         */
        public final String networkTypeId;

        public TemplateTabItem(String id,
                               String title,
                               String majorType,
                               TemplateTabSource source,
                               String networkTypeId) {
            this.id = id;
            this.title = title;
            this.majorType = majorType;
            this.source = source;
            this.networkTypeId = networkTypeId;
        }
    }

    public static final class TemplateCardItem {
        public final String id;
        public final String name;
        public final String size;
        public final String badge;
        public final boolean hasExcel;

        /**
         * Shorthand for a card with hasExcel set to false.
         */
        public TemplateCardItem(String id, String name, String size, String badge) {
            this(id, name, size, badge, false);
        }

        public TemplateCardItem(String id, String name, String size, String badge, boolean hasExcel) {
            this.id = id;
            this.name = name;
            this.size = size;
            this.badge = badge;
            this.hasExcel = hasExcel;
        }
    }
}
