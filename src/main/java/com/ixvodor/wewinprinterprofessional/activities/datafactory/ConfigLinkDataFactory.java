/*
 * Keeps one process-wide config-link bean, seeded from a JSON copy in shared preferences and
 * refreshed by a network request for the current language. Overlapping refresh calls share one
 * in-flight request: callbacks queue under the lock while loading is set, and complete hands the
 * result to every queued callback and then every registered listener, outside the lock. Only a
 * non-null response is written back to the cache. Failure, error or a non-ok response falls back
 * to whatever the cache holds at that moment, which may be null.
 */
package com.ixvodor.wewinprinterprofessional.activities.datafactory;

import android.content.SharedPreferences;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.LanguageHelper;
import com.google.gson.Gson;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.entity.ConfigLinkBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.ArrayList;
import java.util.List;

public final class ConfigLinkDataFactory {

    public interface ConfigListener {
        void onConfigChanged(ConfigLinkBean config);
    }

    public interface ConfigLoadCallback {
        void onLoaded(ConfigLinkBean config);
    }

    private static final String CACHE_KEY = "config_link_cache_json";
    private static final String CACHE_TIME_KEY = "config_link_cache_time";

    /**
     * Volatile so the double-checked null test in get never sees a partly built instance.
     */
    private static volatile ConfigLinkDataFactory instance;

    /**
     * Guards listeners, pendingCallbacks, loading and the lazy cache reload in getConfig.
     */
    private final Object lock = new Object();
    private final Gson gson = new Gson();
    private final List<ConfigListener> listeners = new ArrayList<>();
    private final List<ConfigLoadCallback> pendingCallbacks = new ArrayList<>();

    private volatile ConfigLinkBean config;
    /**
     * True from the moment a request is issued until complete runs; read and written only under
     * lock.
     */
    private boolean loading;

    private ConfigLinkDataFactory() {
        // Null when nothing is cached or preferences are not yet set up; getConfig retries the
        // read later.
        config = readCache();
    }

    public static ConfigLinkDataFactory get() {
        if (instance == null) {
            synchronized (ConfigLinkDataFactory.class) {
                if (instance == null) {
                    instance = new ConfigLinkDataFactory();
                }
            }
        }
        return instance;
    }

    public void warmUp() {
        refresh(null);
    }

    /**
     * The callback is queued even when a request is already running, so it receives that request's
     * result rather than starting a second one; it may receive null when neither remote nor cache
     * has data.
     */
    public void refresh(final ConfigLoadCallback callback) {
        boolean shouldRequest;
        synchronized (lock) {
            if (callback != null) {
                pendingCallbacks.add(callback);
            }
            shouldRequest = !loading;
            if (shouldRequest) {
                loading = true;
            }
        }
        if (!shouldRequest) {
            return;
        }

        // The language is read when the request starts, so a language change needs another refresh
        // to take effect.
        String language = LanguageHelper.checkLanguageType();
        HttpCallRequest.getInstance().callRequest(
                HttpRepository.getInstance().requestConfigLink(language),
                new HttpCallBack<JingBaseResponse<ConfigLinkBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(JingBaseResponse<ConfigLinkBean> response) {
                        // A null response and a non-ok response are both treated as having no
                        // remote data.
                        ConfigLinkBean newConfig = response == null || !response.isOk()
                                ? null
                                : response.getData();
                        // Caching follows only remote success: with remote data A, config becomes
                        // A and is persisted; with no data and cache C, config becomes C and
                        // nothing is written.
                        complete(selectConfig(newConfig, readCache()), newConfig != null);
                    }

                    @Override
                    public void onFailed() {
                        // Failure keeps the last persisted value, without rewriting it.
                        complete(selectConfig(null, readCache()), false);
                    }

                    @Override
                    public void onEnd() {
                    }

                    @Override
                    public void onError() {
                        complete(selectConfig(null, readCache()), false);
                    }
                },
                new BaseViewModel<>(BaseApplication.getInstance(), HttpRepository.getInstance()));
    }

    /**
     * Rereads the cache lazily, which covers an instance created before preferences were
     * available.
     */
    public ConfigLinkBean getConfig() {
        if (config == null) {
            synchronized (lock) {
                if (config == null) {
                    config = readCache();
                }
            }
        }
        return config;
    }

    public void addListener(ConfigListener listener) {
        synchronized (lock) {
            // A listener already present by equals is not added twice.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(ConfigListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    private void complete(ConfigLinkBean newConfig, boolean shouldCache) {
        List<ConfigLoadCallback> callbacks;
        List<ConfigListener> callbackListeners;
        synchronized (lock) {
            if (shouldCache) {
                config = newConfig;
                writeCache(newConfig);
            } else {
                config = newConfig;
            }
            loading = false;
            // Copies are taken so the loops below run outside the lock, and a callback that calls
            // refresh, addListener or removeListener does not alter the lists being iterated;
            // loading is already false, so such a refresh starts a new request.
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            callbackListeners = new ArrayList<>(listeners);
        }

        // Per-request callbacks run before the long-lived listeners, and each gets the same
        // newConfig.
        for (ConfigLoadCallback callback : callbacks) {
            callback.onLoaded(newConfig);
        }
        for (ConfigListener listener : callbackListeners) {
            listener.onConfigChanged(newConfig);
        }
    }

    private ConfigLinkBean readCache() {
        if (BaseApplication.gSharePreferences == null) {
            return null;
        }
        try {
            // The empty default marks a missing entry, which maps to null.
            String cache = BaseApplication.gSharePreferences.getString(CACHE_KEY, "");
            if (cache == null || cache.isEmpty()) {
                return null;
            }
            return gson.fromJson(cache, ConfigLinkBean.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    private void writeCache(ConfigLinkBean newConfig) {
        if (BaseApplication.gSPEditor == null) {
            return;
        }
        // A save timestamp is stored with the JSON; apply writes asynchronously, so readCache
        // right after may still see it pending in memory.
        BaseApplication.gSPEditor.putString(CACHE_KEY, gson.toJson(newConfig))
                .putLong(CACHE_TIME_KEY, System.currentTimeMillis())
                .apply();
    }

    /**
     * Remote data wins whenever it is non-null; selectConfig(null, C) gives C and
     * selectConfig(null, null) gives null.
     */
    static ConfigLinkBean selectConfig(ConfigLinkBean remoteConfig, ConfigLinkBean cachedConfig) {
        return remoteConfig != null ? remoteConfig : cachedConfig;
    }
}
