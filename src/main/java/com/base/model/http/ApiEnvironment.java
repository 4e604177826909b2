/*
 * Chooses the backend base URL and whether the environment-switch entry is shown, and keeps both
 * choices in a private SharedPreferences file. init copies the build flag and any saved URL into
 * static state, so it must run before getBaseUrl can reflect a saved choice; until then the debug
 * flag reads false and ONLINE_URL is returned. currentIndex maps the active URL back into the
 * fixed list that dialogLabels renders, and save updates memory and storage together.
 * LogoUnlockClickTracker counts rapid taps toward showing the entry.
 */
package com.base.model.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public final class ApiEnvironment {
    public static final String TEST_URL = "https://test.example/pc_api/";
    public static final String UAT_URL = "https://uat.example/eo-api/";
    public static final String ONLINE_URL = "https://api.example/eo-api/";
    public static final String OPTION_CLOSE = "关闭";
    public static final String UNLOCKED_TOAST = "已显示切换接口环境";
    public static final int UNLOCK_CLICKS = 8;
    private static final String PREFS_NAME = "api_environment_debug";
    private static final String KEY_URL = "base_url";
    private static final String KEY_ENTRY_VISIBLE = "entry_visible";

    /**
     * The order here fixes the indices that currentIndex returns and the order of the labels in
     * dialogLabels.
     */
    private static final Item[] ITEMS = {
            new Item("测试环境", TEST_URL),
            new Item("UAT环境", UAT_URL),
            new Item("正式环境", ONLINE_URL)
    };

    private static boolean debugBuild;
    private static String overrideUrl;

    private ApiEnvironment() {
    }

    public static void init(Context context, boolean isDebug) {
        debugBuild = isDebug;
        String saved = prefs(context).getString(KEY_URL, "");
        // An empty or missing saved value leaves no override, so getBaseUrl falls back to the
        // build default.
        overrideUrl = TextUtils.isEmpty(saved) ? null : saved;
    }

    @NonNull
    public static String defaultUrl(boolean isDebug) {
        return isDebug ? TEST_URL : ONLINE_URL;
    }

    /**
     * With the system property app.backend.url set (e.g. http://127.0.0.1:18080, a backend stand-in on
     * this machine), "https://name.example/path" becomes "{app.backend.url}/name.example/path", so that one
     * server tells the hosts apart by the first path segment; unset, or for any other URL, the URL is
     * returned as given. A Retrofit path starting with "/" replaces the base path, host segment included:
     * the platform services' "/makeid_platform_api/..." paths reach the server at its root, where it
     * answers them (and where RequestEncryptInterceptor's exact path checks still match).
     */
    public static String backendUrl(String url) {
        String local = System.getProperty("app.backend.url");
        if (TextUtils.isEmpty(local) || url == null) {
            return url;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("https?://([^/:?#]+\\.example)(/.*)?").matcher(url);
        if (!m.matches()) {
            return url;
        }
        return local.replaceAll("/+$", "") + "/" + m.group(1) + (m.group(2) == null ? "/" : m.group(2));
    }

    @NonNull
    public static Item[] items() {
        return ITEMS;
    }

    @NonNull
    public static String[] dialogLabels() {
        // One slot more than ITEMS holds the close option, which therefore always sits at index
        // ITEMS.length.
        String[] labels = new String[ITEMS.length + 1];
        for (int i = 0; i < ITEMS.length; i++) {
            labels[i] = ITEMS[i].name + "\n" + ITEMS[i].url;
        }
        labels[ITEMS.length] = OPTION_CLOSE;
        return labels;
    }

    @NonNull
    public static String getBaseUrl() {
        if (overrideUrl != null && !overrideUrl.isEmpty()) {
            return overrideUrl;
        }
        return defaultUrl(debugBuild);
    }

    /**
     * Returns -1 when the active URL matches no entry exactly, for example after save was given an
     * Item that is not in ITEMS.
     */
    public static int currentIndex() {
        String current = getBaseUrl();
        for (int i = 0; i < ITEMS.length; i++) {
            if (TextUtils.equals(current, ITEMS[i].url)) {
                return i;
            }
        }
        return -1;
    }

    public static void save(Context context, @NonNull Item item) {
        // The field is set before the write so getBaseUrl reflects the choice at once; commit
        // writes synchronously.
        overrideUrl = item.url;
        prefs(context).edit().putString(KEY_URL, item.url).commit();
    }

    public static boolean isEntryVisible(Context context) {
        SharedPreferences prefs = prefs(context);
        // Checking contains first lets a stored false hide the entry even in a debug build.
        if (prefs.contains(KEY_ENTRY_VISIBLE)) {
            return prefs.getBoolean(KEY_ENTRY_VISIBLE, false);
        }
        return defaultEntryVisible(debugBuild);
    }

    public static void setEntryVisible(Context context, boolean visible) {
        prefs(context).edit().putBoolean(KEY_ENTRY_VISIBLE, visible).commit();
    }

    @VisibleForTesting
    static void resetForTest(boolean isDebug) {
        debugBuild = isDebug;
        overrideUrl = null;
    }

    @VisibleForTesting
    static void resetForTest() {
        resetForTest(true);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean defaultEntryVisible(boolean isDebug) {
        // 调试构建默认展示切换入口
        return isDebug;
    }

    public static final class Item {
        @NonNull
        public final String name;
        @NonNull
        public final String url;

        public Item(@NonNull String name, @NonNull String url) {
            this.name = name;
            this.url = url;
        }
    }

    /**
     * 连点计数：两次点击间隔超过 {@link #TIMEOUT_MS} 则重新计数，满 {@link ApiEnvironment#UNLOCK_CLICKS} 次后重置并返回 0。
     */
    public static final class LogoUnlockClickTracker {
        static final long TIMEOUT_MS = 3000L;
        private int count;
        private long lastAt;

        /** @return 距离解锁还需点击次数；解锁完成时返回 0 */
        public int onClick(long now) {
            // A lastAt of 0 marks no earlier tap, so the first tap never times out. A gap of more
            // than 3000 ms restarts the count (a gap of exactly 3000 ms does not), so that tap
            // returns 7.
            if (lastAt > 0 && now - lastAt > TIMEOUT_MS) {
                count = 0;
            }
            lastAt = now;
            count++;
            if (count >= UNLOCK_CLICKS) {
                // Eight taps, each within 3 s of the last, return 7 down to 1 and then 0; clearing
                // lastAt here makes the next tap start a fresh run.
                count = 0;
                lastAt = 0;
                return 0;
            }
            return UNLOCK_CLICKS - count;
        }

        @NonNull
        public static String remainingToast(int remaining) {
            return "再点击" + remaining + "次，可切换接口环境";
        }
    }
}
