/*
 * Defines the fixed display strings sent as analytics parameter values, and the helpers that turn
 * app values into them. The builders return insertion-ordered maps from parameter names to values.
 * The mapping methods translate cable direction strings, alignment codes, serial panel types and
 * template action codes into those constants, falling back to a default where the input is not
 * listed. AnalyticsRequirementTracker combines both when it logs events.
 */
package com.ixvodor.wewinprinterprofessional.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnalyticsRequirementEventRule {
    public static final String HOME_FEATURE_NEW_LABEL = "新建标签";
    public static final String HOME_FEATURE_INDUSTRY_TEMPLATE = "行业模板";
    public static final String HOME_FEATURE_CABLE_EDITOR = "线缆编辑";
    public static final String HOME_FEATURE_AI_CAMERA = "AI 拍照打印";

    public static final String CABLE_DIRECTION_AA = "A/A";
    public static final String CABLE_DIRECTION_AB = "A/B";
    public static final String CABLE_DIRECTION_REVERSE_B = "A/反向B";
    public static final String CABLE_DIRECTION_MIRROR_A = "A/镜像A";

    public static final String CABLE_ALIGN_LEFT = "居左";
    public static final String CABLE_ALIGN_CENTER = "水平对齐";
    public static final String CABLE_ALIGN_RIGHT = "居右";

    public static final String SERIAL_TYPE_TEXT = "文本";
    public static final String SERIAL_TYPE_BARCODE = "条形码";
    public static final String SERIAL_TYPE_QRCODE = "二维码";
    public static final String SERIAL_TYPE_RFID = "RFID";

    public static final String ACTION_EDIT = "编辑";
    public static final String ACTION_DELETE = "删除";
    public static final String ACTION_COPY = "复制";
    public static final String ACTION_RENAME = "重命名";
    public static final String ACTION_SHARE = "分享";

    public static final String SURVEY_ENTER = "进入调研";
    public static final String SURVEY_CLOSE = "关闭";

    private AnalyticsRequirementEventRule() {
    }

    public static Map<String, String> buildValuePayload(String value) {
        // LinkedHashMap keeps the keys in the order they are put, and the tracker copies them into
        // its Bundle in that order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("value", value);
        return params;
    }

    public static Map<String, String> buildTypeAndValuePayload(String type, String value) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("value", value);
        return params;
    }

    /**
     * Same name as the one-argument builder but a different shape: the second argument goes under
     * the key label, not value, together with type and name.
     */
    public static Map<String, String> buildValuePayload(String type, String value, String name) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("label", value);
        params.put("name", name);
        return params;
    }

    public static Map<String, String> buildCablePrintPayload(String direction, String align, String label) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("direction", direction);
        params.put("align", align);
        // The key is the capitalised Label, unlike the lower-case keys in the other builders.
        params.put("Label", label);
        return params;
    }

    /**
     * Null and unlisted strings both give A/A. Input A/镜像B is reported the same as A/反向B, so both
     * yield A/反向B.
     */
    public static String mapCableDirection(String pro) {
        if (pro == null) {
            return CABLE_DIRECTION_AA;
        }
        switch (pro) {
            case "A/B":
                return CABLE_DIRECTION_AB;
            case "A/反向B":
            case "A/镜像B":
                return CABLE_DIRECTION_REVERSE_B;
            case "A/镜像A":
                return CABLE_DIRECTION_MIRROR_A;
            case "A/A":
            default:
                return CABLE_DIRECTION_AA;
        }
    }

    /**
     * Code 0 gives left and 2 gives right. Code 1 or any other code, such as -1 or 3, is reported
     * as the centre value.
     */
    public static String mapCableAlign(int align) {
        switch (align) {
            case 0:
                return CABLE_ALIGN_LEFT;
            case 2:
                return CABLE_ALIGN_RIGHT;
            case 1:
            default:
                return CABLE_ALIGN_CENTER;
        }
    }

    /**
     * CODE_BAR, CODE_QR and RFID map to their labels. Null, TEXT or any other name is reported as
     * text.
     */
    public static String mapSerialType(String panelType) {
        if (panelType == null) {
            return SERIAL_TYPE_TEXT;
        }
        switch (panelType) {
            case "CODE_BAR":
                return SERIAL_TYPE_BARCODE;
            case "CODE_QR":
                return SERIAL_TYPE_QRCODE;
            case "RFID":
                return SERIAL_TYPE_RFID;
            case "TEXT":
            default:
                return SERIAL_TYPE_TEXT;
        }
    }

    // action codes: 1 edit, 2 rename, 3 share, 4 copy, 5 delete
    public static String mapTemplateAction(int action, boolean hasMoreButton) {
        // Action 1 yields edit whether or not hasMoreButton is set, because the switch below
        // returns the same value.
        if (!hasMoreButton && action == 1) {
            return ACTION_EDIT;
        }
        switch (action) {
            case 1:
                return ACTION_EDIT;
            case 2:
                return ACTION_RENAME;
            case 3:
                return ACTION_SHARE;
            case 4:
                return ACTION_COPY;
            case 5:
                return ACTION_DELETE;
            // Codes outside 1 to 5 give null, so callers get no action name for them.
            default:
                return null;
        }
    }
}
