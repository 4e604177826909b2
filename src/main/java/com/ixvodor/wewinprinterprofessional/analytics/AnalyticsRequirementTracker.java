/*
 * Sends the app's requirement analytics events. Each public method picks an event name from
 * LogEventConstants and builds its parameter map through AnalyticsRequirementEventRule, often
 * after mapping a raw app value to its display string, then hands both to the log helper. log
 * copies the map into a Bundle of strings and passes it to the AnalyticsUtils instance. It
 * swallows any failure, so tracking never breaks the calling screen. The class holds no state and
 * cannot be instantiated.
 */
package com.ixvodor.wewinprinterprofessional.analytics;

import android.content.Context;
import android.os.Bundle;

import com.base.model.constants.LogEventConstants;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;

import java.util.Map;

public final class AnalyticsRequirementTracker {
    private AnalyticsRequirementTracker() {
    }

    public static void logHomeCreateLabel(Context context, String type) {
        log(context, LogEventConstants.HOME_CREATE_LABEL, AnalyticsRequirementEventRule.buildValuePayload(type));
    }

    public static void logHomeFeatureGridClick(Context context, String featureName) {
        log(context, LogEventConstants.HOME_FEATURE_GRID_CLICK, AnalyticsRequirementEventRule.buildValuePayload(featureName));
    }

    public static void logTemplateClick(Context context, String actionName) {
        log(context, LogEventConstants.TEMPLATE_CLICK, AnalyticsRequirementEventRule.buildValuePayload(actionName));
    }

    /**
     * The value argument is sent under the key label, next to type and name, following the
     * three-argument builder.
     */
    public static void logIndustryTemplateClick(Context context, String type, String value, String name) {
        log(
                context,
                LogEventConstants.INDUSTRY_TEMPLATE_CLICK,
                AnalyticsRequirementEventRule.buildValuePayload(type, value, name)
        );
    }

    public static void logIndustryTemplateFiltersSize(Context context, String size) {
        log(
                context,
                LogEventConstants.INDUSTRY_TEMPLATE_FILTERS_SIZE,
                AnalyticsRequirementEventRule.buildValuePayload(size)
        );
    }

    public static void logIndustryTemplateFiltersClassify(Context context, String classify) {
        log(
                context,
                LogEventConstants.INDUSTRY_TEMPLATE_FILTERS_CLASSIFY,
                AnalyticsRequirementEventRule.buildValuePayload(classify)
        );
    }

    public static void logIndustryTemplateSearch(Context context, String keyword) {
        log(context, LogEventConstants.INDUSTRY_TEMPLATE_SEARCH, AnalyticsRequirementEventRule.buildValuePayload(keyword));
    }

    /**
     * actionName goes under the key type and value under value, unlike the other logs, which send
     * only value.
     */
    public static void logHistoryClick(Context context, String actionName, String value) {
        log(context, LogEventConstants.HISTORY_CLICK, AnalyticsRequirementEventRule.buildTypeAndValuePayload(actionName, value));
    }

    /**
     * pro is the raw direction string; null or unlisted values are logged as A/A.
     */
    public static void logFlagDirectionChange(Context context, String pro) {
        log(
                context,
                LogEventConstants.FLAG_DIRECTION_CHANGE,
                AnalyticsRequirementEventRule.buildValuePayload(AnalyticsRequirementEventRule.mapCableDirection(pro))
        );
    }

    /**
     * A null label is sent as an empty string, so the Label key always carries text. Align 0, 1
     * and 2 become left, centre and right.
     */
    public static void logFlagPrintConfirm(Context context, String pro, int align, String label) {
        log(
                context,
                LogEventConstants.FLAG_PRINT_CONFIRM,
                AnalyticsRequirementEventRule.buildCablePrintPayload(
                        AnalyticsRequirementEventRule.mapCableDirection(pro),
                        AnalyticsRequirementEventRule.mapCableAlign(align),
                        label != null ? label : ""
                )
        );
    }

    public static void logUserSurveyConfirm(Context context, String actionName) {
        log(context, LogEventConstants.USER_SURVEY_CONFIRM, AnalyticsRequirementEventRule.buildValuePayload(actionName));
    }

    /**
     * The raw panel type is translated first, so null or unlisted types are logged as text.
     */
    public static void logSerialTypeChange(Context context, String panelType) {
        log(
                context,
                LogEventConstants.SERIAL_TYPE_CHANGE,
                AnalyticsRequirementEventRule.buildValuePayload(AnalyticsRequirementEventRule.mapSerialType(panelType))
        );
    }

    private static void log(Context context, String eventName, Map<String, String> params) {
        // Throwable is caught, including failures from getInstance or logEvent, so a failing
        // analytics call is dropped silently and never reaches the caller.
        try {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            AnalyticsUtils.getInstance(context).logEvent(eventName, bundle);
        } catch (Throwable ignored) {
        }
    }
}
