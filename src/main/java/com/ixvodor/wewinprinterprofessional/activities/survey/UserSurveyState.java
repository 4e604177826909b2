/*
 * Keeps a stored count of successfully printed labels, plus three true-only flags per survey task,
 * all in the injected Store. Each flag key is a fixed prefix joined to the task key of a
 * SurveyUrlResolver.SurveyUrl. recordSuccessfulLabel raises the count; isEligible,
 * shouldShowEditorPrompt and shouldShowHomeEntry only read the count and flags;
 * markEditorPrompted, dismissEditorEntry and dismissHomeEntry only write flags. Nothing here
 * lowers the count or clears a flag, so once a flag is set it holds for that task key.
 */
package com.ixvodor.wewinprinterprofessional.activities.survey;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户调研状态。
 * <p>
 * 规则：
 * <ul>
 *     <li>每个成功打印的标签页累计计 1 次，保存到 {@link Store}。</li>
 *     <li>累计达到 3 次后，每个 task 在编辑页只引导一次，用户手动关闭后不再引导。</li>
 *     <li>累计达到 3 次后，每个 task 在首页展示调研入口，直到用户关闭该入口。</li>
 * </ul>
 * <p>
 * 这里只依赖 {@link Store} 接口，便于单测。
 */
public final class UserSurveyState {

    /* 累计成功打印次数的存储 key。 */
    private static final String PRINT_COUNT_KEY = "user_survey_successful_print_count";

    /* 编辑页引导：task 已引导前缀。 */
    private static final String EDITOR_PROMPTED_PREFIX = "user_survey_editor_prompted_task_";

    /* 编辑页引导：手动关闭前缀。 */
    private static final String EDITOR_DISMISSED_PREFIX = "user_survey_editor_dismissed_task_";

    /* 首页调研入口：手动关闭前缀。 */
    private static final String HOME_DISMISSED_PREFIX = "user_survey_home_dismissed_task_";

    /* 累计打印次数达到多少次后才允许触发调研入口。 */
    private static final int ELIGIBLE_PRINT_COUNT = 3;

    /**
     * 极简的键值存储接口。
     */
    public interface Store {
        int getInt(String key, int defaultValue);

        boolean getBoolean(String key, boolean defaultValue);

        void putInt(String key, int value);

        void putBoolean(String key, boolean value);
    }

    /**
     * Holds all state, so two instances built on the same Store see the same count and flags.
     */
    private final Store store;

    public UserSurveyState(Store store) {
        this.store = store;
    }

    /**
     * 每打印成功一个标签页时记录一次。
     */
    public synchronized void recordSuccessfulLabel() {
        // Synchronized because this reads and then writes the count; two unsynchronized calls on
        // one instance could both read the same value and lose an increment. A missing key reads
        // as 0, so the first call stores 1.
        store.putInt(PRINT_COUNT_KEY, store.getInt(PRINT_COUNT_KEY, 0) + 1);
    }

    /**
     * 累计成功打印次数是否已经达到入口展示门槛。
     */
    public boolean isEligible() {
        // Missing key counts as 0. After one or two records this is false; after the third record
        // the count is 3 and it turns true.
        return store.getInt(PRINT_COUNT_KEY, 0) >= ELIGIBLE_PRINT_COUNT;
    }

    /**
     * 编辑页引导判定：累计满 3 次 + 当前 task 用户没手动关闭 + 当前 task 还没被引导过。
     */
    public boolean shouldShowEditorPrompt(SurveyUrlResolver.SurveyUrl url) {
        // Short-circuits, so task flags are read only once eligible. Both flags must be false:
        // with count 5 and the prompted flag set, the result is false even if never dismissed.
        return isEligible()
                && !store.getBoolean(EDITOR_DISMISSED_PREFIX + url.getTaskKey(), false)
                && !store.getBoolean(EDITOR_PROMPTED_PREFIX + url.getTaskKey(), false);
    }

    /**
     * 首页入口展示判定：累计满 3 次 + 当前 task 用户没手动关闭。
     */
    public boolean shouldShowHomeEntry(SurveyUrlResolver.SurveyUrl url) {
        // Reads only the home prefix, so dismissing or marking the editor prompt has no effect on
        // the home entry.
        return isEligible() && !store.getBoolean(HOME_DISMISSED_PREFIX + url.getTaskKey(), false);
    }

    /**
     * 记录当前 task 的编辑页引导已被用户关闭。
     */
    public void dismissEditorEntry(SurveyUrlResolver.SurveyUrl url) {
        // For task key "a" this writes "user_survey_editor_dismissed_task_a", which
        // shouldShowEditorPrompt then reads as true.
        store.putBoolean(EDITOR_DISMISSED_PREFIX + url.getTaskKey(), true);
    }

    /**
     * 记录当前 task 的首页入口不再展示。
     */
    public void dismissHomeEntry(SurveyUrlResolver.SurveyUrl url) {
        store.putBoolean(HOME_DISMISSED_PREFIX + url.getTaskKey(), true);
    }

    /**
     * 记录当前 task 已在编辑页引导过，防止重复。
     */
    public void markEditorPrompted(SurveyUrlResolver.SurveyUrl url) {
        // Call this after the prompt is shown; otherwise shouldShowEditorPrompt keeps returning
        // true for this task.
        store.putBoolean(EDITOR_PROMPTED_PREFIX + url.getTaskKey(), true);
    }

    /** 内存 Store，便于单元测试。 */
    public static final class MemoryStore implements Store {
        /**
         * One map holds both ints and booleans; a value stored under a key as one type reads as
         * the default through the other type's getter.
         */
        private final Map<String, Object> values = new HashMap<>();

        @Override
        public int getInt(String key, int defaultValue) {
            Object value = values.get(key);
            // Missing keys and non-Integer values both fall back to defaultValue.
            return value instanceof Integer ? (Integer) value : defaultValue;
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            Object value = values.get(key);
            return value instanceof Boolean ? (Boolean) value : defaultValue;
        }

        @Override
        public void putInt(String key, int value) {
            values.put(key, value);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            values.put(key, value);
        }
    }
}
