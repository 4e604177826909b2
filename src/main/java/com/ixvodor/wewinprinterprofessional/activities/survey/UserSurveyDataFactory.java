/*
 * A lazily created singleton. Each call resolves the survey link from a ConfigLinkBean and passes
 * display and dismissal decisions to a UserSurveyState backed by the app's shared preferences.
 * With a null config, or a link that resolves to null, the queries return false or null and the
 * mutating calls do nothing, so callers need no separate check.
 */
package com.ixvodor.wewinprinterprofessional.activities.survey;

import android.content.SharedPreferences;

import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.entity.ConfigLinkBean;

/**
 * 解析问卷链接，并根据保存的状态决定调研入口的显示与关闭
 */
public final class UserSurveyDataFactory {
    /**
     * volatile lets the double-checked locking in get publish a fully constructed instance to
     * other threads.
     */
    private static volatile UserSurveyDataFactory instance;

    /**
     * Built when the singleton is created, so BaseApplication.gSharePreferences is read once at
     * that moment. If it is null then, the store returns defaults and drops writes.
     */
    private final UserSurveyState state = new UserSurveyState(
            new SharedPreferencesStore(BaseApplication.gSharePreferences));

    private UserSurveyDataFactory() {
    }

    public static UserSurveyDataFactory get() {
        if (instance == null) {
            synchronized (UserSurveyDataFactory.class) {
                if (instance == null) {
                    instance = new UserSurveyDataFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Needs no config; the call goes straight to the saved state.
     */
    public void recordSuccessfulLabel() {
        state.recordSuccessfulLabel();
    }

    public boolean shouldShowEditorPrompt(ConfigLinkBean config) {
        SurveyUrlResolver.SurveyUrl survey = resolve(config);
        return survey != null && state.shouldShowEditorPrompt(survey);
    }

    public boolean shouldShowHomeEntry(ConfigLinkBean config) {
        SurveyUrlResolver.SurveyUrl survey = resolve(config);
        return survey != null && state.shouldShowHomeEntry(survey);
    }

    public void dismissEditorEntry(ConfigLinkBean config) {
        SurveyUrlResolver.SurveyUrl survey = resolve(config);
        if (survey != null) {
            state.dismissEditorEntry(survey);
        }
    }

    public void dismissHomeEntry(ConfigLinkBean config) {
        SurveyUrlResolver.SurveyUrl survey = resolve(config);
        if (survey != null) {
            state.dismissHomeEntry(survey);
        }
    }

    public void markEditorPrompted(ConfigLinkBean config) {
        SurveyUrlResolver.SurveyUrl survey = resolve(config);
        if (survey != null) {
            state.markEditorPrompted(survey);
        }
    }

    public String getDisplayUrl(ConfigLinkBean config) {
        SurveyUrlResolver.SurveyUrl survey = resolve(config);
        return survey == null ? null : survey.getDisplayUrl();
    }

    public String getBrowserUrl(ConfigLinkBean config) {
        SurveyUrlResolver.SurveyUrl survey = resolve(config);
        return survey == null ? null : survey.getBrowserUrl();
    }

    /**
     * Resolved on every call without caching, so a changed config link takes effect on the next
     * query.
     */
    private SurveyUrlResolver.SurveyUrl resolve(ConfigLinkBean config) {
        return config == null ? null : SurveyUrlResolver.resolve(config.getSurveyUrl());
    }

    /**
     * Adapts SharedPreferences to the state's Store interface. Writes use apply, which updates the
     * in-memory value at once and queues the disk write in the background.
     */
    private static final class SharedPreferencesStore implements UserSurveyState.Store {
        private final SharedPreferences preferences;

        private SharedPreferencesStore(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return preferences != null ? preferences.getInt(key, defaultValue) : defaultValue;
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences != null ? preferences.getBoolean(key, defaultValue) : defaultValue;
        }

        @Override
        public void putInt(String key, int value) {
            if (preferences != null) {
                preferences.edit().putInt(key, value).apply();
            }
        }

        @Override
        public void putBoolean(String key, boolean value) {
            if (preferences != null) {
                preferences.edit().putBoolean(key, value).apply();
            }
        }
    }
}
