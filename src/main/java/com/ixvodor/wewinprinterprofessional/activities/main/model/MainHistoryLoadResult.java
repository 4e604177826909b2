/*
 * Result of loading a history print record on the main page, telling the UI to ignore it, load it
 * with a label, or load fallback content, plus a message to show. Instances are created only
 * through the static factories. Every field is final except requestId, which stays 0 until the
 * caller attaches a value with setRequestId.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.model;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

/**
 * 主页加载历史打印内容结果模型。
 */
public class MainHistoryLoadResult {

    /**
     * Selects which fields are meaningful: IGNORE carries nothing, LOAD_FALLBACK_CONTENT has no
     * label info, and only LOAD_WITH_LABEL carries labelInfo.
     */
    public enum Action {
        IGNORE,
        LOAD_WITH_LABEL,
        LOAD_FALLBACK_CONTENT
    }

    /**
     * Independent of Action: a LOAD_WITH_LABEL or LOAD_FALLBACK_CONTENT result may still carry
     * CHANGE_LABEL_FAILED or ERROR_LABEL, while ignore() always uses NONE.
     */
    public enum Message {
        NONE,
        CHANGE_LABEL_FAILED,
        ERROR_LABEL
    }

    private final Action action;
    private final TemplateDetailBean bean;
    private final JingLabelInfo labelInfo;
    private final boolean fromExcel;
    private final boolean hasExcel;
    private final Message message;
    private final String lastSdkLabelName;
    /**
     * Not final and not set by any factory, so it reads 0 until setRequestId runs; it is the only
     * mutable state in the class.
     */
    private long requestId;

    private MainHistoryLoadResult(Action action,
                                  TemplateDetailBean bean,
                                  JingLabelInfo labelInfo,
                                  boolean fromExcel,
                                  boolean hasExcel,
                                  Message message,
                                  String lastSdkLabelName) {
        this.action = action;
        this.bean = bean;
        this.labelInfo = labelInfo;
        this.fromExcel = fromExcel;
        this.hasExcel = hasExcel;
        this.message = message;
        this.lastSdkLabelName = lastSdkLabelName;
    }

    public Action getAction() {
        return action;
    }

    public TemplateDetailBean getBean() {
        return bean;
    }

    public JingLabelInfo getLabelInfo() {
        return labelInfo;
    }

    public boolean isFromExcel() {
        return fromExcel;
    }

    public boolean hasExcel() {
        return hasExcel;
    }

    public Message getMessage() {
        return message;
    }

    public String getLastSdkLabelName() {
        return lastSdkLabelName;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public long getRequestId() {
        return requestId;
    }

    /**
     * Every reference field is null, both flags are false and the message is NONE.
     */
    public static MainHistoryLoadResult ignore() {
        return new MainHistoryLoadResult(Action.IGNORE, null, null, false, false, Message.NONE, null);
    }

    public static MainHistoryLoadResult loadWithLabel(TemplateDetailBean bean,
                                                      JingLabelInfo labelInfo,
                                                      boolean fromExcel,
                                                      boolean hasExcel,
                                                      String lastSdkLabelName) {
        // Shortcut for the case with no message; it forwards to the six-argument overload with
        // Message.NONE.
        return loadWithLabel(bean, labelInfo, fromExcel, hasExcel, Message.NONE, lastSdkLabelName);
    }

    public static MainHistoryLoadResult loadWithLabel(TemplateDetailBean bean,
                                                      JingLabelInfo labelInfo,
                                                      boolean fromExcel,
                                                      boolean hasExcel,
                                                      Message message,
                                                      String lastSdkLabelName) {
        return new MainHistoryLoadResult(Action.LOAD_WITH_LABEL,
                bean,
                labelInfo,
                fromExcel,
                hasExcel,
                message,
                lastSdkLabelName);
    }

    public static MainHistoryLoadResult loadFallbackContent(TemplateDetailBean bean,
                                                            boolean fromExcel,
                                                            boolean hasExcel,
                                                            Message message,
                                                            String lastSdkLabelName) {
        // labelInfo is forced to null whatever the caller holds, while message and
        // lastSdkLabelName are kept, so a fallback result can still carry a message such as
        // ERROR_LABEL.
        return new MainHistoryLoadResult(Action.LOAD_FALLBACK_CONTENT,
                bean,
                null,
                fromExcel,
                hasExcel,
                message,
                lastSdkLabelName);
    }
}
