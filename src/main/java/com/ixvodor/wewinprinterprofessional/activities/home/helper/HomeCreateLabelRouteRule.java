/*
 * Turns a home label flow result into the dialog to show, reading only its popup content type; it
 * keeps no state and cannot be instantiated.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.helper;

/**
 * 首页创建/选标签链路中的弹窗路由规则工具。
 *
 * <p>把“需要展示哪类弹窗”的判定集中在纯逻辑层。
 */
public final class HomeCreateLabelRouteRule {

    /**
     * 弹窗路由结果。
     */
    public enum DialogRoute {
        /** 不展示弹窗。 */
        NONE,
        /** 展示“新建标签引导”弹窗。 */
        NEW_LABEL_TIPS,
        /** 展示“最近标签/识别标签”二选一弹窗。 */
        RECENT_LABEL_CHOICE
    }

    private HomeCreateLabelRouteRule() {
        // 工具类不允许实例化
    }

    /**
     * 根据首页标签流程结果解析弹窗路由。
     *
     * @param flowResult 首页入口流程计算结果
     * @return 当前应该展示的弹窗类型
     */
    public static DialogRoute resolve(HomeLabelFlowHelper.FlowResult flowResult) {
        // A null flowResult or a null content type throws NullPointerException here. The
        // FlowResult factories in HomeLabelFlowHelper always set a non-null type.
        switch (flowResult.getPopupContentType()) {
            case EMPTY_GUIDE:
                // 无最近标签记录，直接走新建标签引导
                return DialogRoute.NEW_LABEL_TIPS;
            case RECENT_LABEL:
            case RECOGNIZED_LABEL:
                // 已有标签记录或识别到标签时，统一走二选一标签弹窗
                return DialogRoute.RECENT_LABEL_CHOICE;
            case NONE:
            // Any content type without a case of its own also yields no dialog.
            default:
                return DialogRoute.NONE;
        }
    }
}
