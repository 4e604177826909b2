/*
 * Decides which home popup to show and where to navigate after the user picks, without touching
 * the UI. resolveEntryFlow reads the locally stored recent label and the printer connection state.
 * Only when the printer is connected and a trimmed label name is present does it ask the label
 * repository to verify that name. The outcome reaches the caller as an immutable FlowResult
 * through FlowResultCallback. The caller later passes that FlowResult, with the user's choice, to
 * resolveNavigation, which turns it into a NavigationTarget; HomeCreateLabelRouteRule reads the
 * same result's content type to pick a dialog.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.helper;

import android.app.Application;
import android.text.TextUtils;

import com.base.model.datafactory.LabelDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainLabelRepository;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainLabelRepositoryImpl;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainPrintRepository;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainPrintRepositoryImpl;

/**
 * 首页标签流程 Helper。
 *
 * <p>把首页主标签的“最近标签读取 + Popup 策略 + 识别标签校验”流程集中到这里，
 * 只负责决定“应该显示哪一类 Popup，以及最终要打开哪一类界面”，不直接操作 UI。
 */
public class HomeLabelFlowHelper {

    /**
     * 首页入口流程中决策出的下一步动作类型。
     */
    public enum FlowAction {
        /**
         * The FlowResult factories pair SHOW_POPUP_A with POPUP_A and SHOW_POPUP_B with POPUP_B;
         * none of them produces NONE.
         */
        NONE,
        SHOW_POPUP_A,
        SHOW_POPUP_B,
    }

    /**
     * 首页 popup 类型。
     */
    public enum PopupType {
        NONE,
        POPUP_A,
        POPUP_B,
    }

    /**
     * popup 内容的业务语义类型。
     */
    public enum PopupContentType {
        /**
         * EMPTY_GUIDE goes with popup A. RECOGNIZED_LABEL and RECENT_LABEL both go with popup B
         * and differ in whether recognizedLabelInfo is set.
         */
        NONE,
        EMPTY_GUIDE,
        RECOGNIZED_LABEL,
        RECENT_LABEL,
    }

    public enum NavigationAction {
        NONE,
        OPEN_MAIN_EDITOR,
        OPEN_CHOOSE_LABEL,
        OPEN_NEW_LABEL,
    }

    public enum UserChoice {
        /**
         * In resolveNavigation, CREATE_CUSTOM_LABEL and NEW_LABEL lead to the same target. The two
         * USE_ values open the editor only when the matching label info is present.
         */
        NONE,
        CHOOSE_LABEL,
        USE_RECOGNIZED_LABEL,
        USE_RECENT_LABEL,
        CREATE_CUSTOM_LABEL,
        NEW_LABEL,
    }

    /**
     * 首页入口流程结果。
     */
    public static class FlowResult {

        private final FlowAction action;
        private final PopupType popupType;
        private final PopupContentType popupContentType;
        private final boolean printerConnected;
        private final String recognizedLabelName;
        /**
         * Null when no recent label is stored; hasRecentLabelRecord and isRecentCustomLabel both
         * test it.
         */
        private final JingLabelInfo recentLabelInfo;
        /**
         * Set only by recognizedLabel, which resolveEntryFlow calls after the repository returned
         * a label for the name.
         */
        private final JingLabelInfo recognizedLabelInfo;

        private FlowResult(FlowAction action,
                           PopupType popupType,
                           PopupContentType popupContentType,
                           boolean printerConnected,
                           String recognizedLabelName,
                           JingLabelInfo recentLabelInfo,
                           JingLabelInfo recognizedLabelInfo) {
            this.action = action;
            this.popupType = popupType;
            this.popupContentType = popupContentType;
            this.printerConnected = printerConnected;
            this.recognizedLabelName = recognizedLabelName;
            this.recentLabelInfo = recentLabelInfo;
            this.recognizedLabelInfo = recognizedLabelInfo;
        }

        public FlowAction getAction() {
            return action;
        }

        public PopupType getPopupType() {
            return popupType;
        }

        public PopupContentType getPopupContentType() {
            return popupContentType;
        }

        public boolean isPrinterConnected() {
            return printerConnected;
        }

        public String getRecognizedLabelName() {
            return recognizedLabelName;
        }

        public JingLabelInfo getRecentLabelInfo() {
            return recentLabelInfo;
        }

        public JingLabelInfo getRecognizedLabelInfo() {
            return recognizedLabelInfo;
        }

        public boolean hasRecentLabelRecord() {
            return recentLabelInfo != null;
        }

        public boolean hasRecognizedLabel() {
            return recognizedLabelInfo != null;
        }

        public boolean isRecentCustomLabel() {
            return recentLabelInfo != null && recentLabelInfo.isCustom();
        }

        /**
         * Used when no recent label exists. Both label infos stay null, so the USE_ choices in
         * resolveNavigation yield none.
         */
        public static FlowResult emptyGuide(boolean printerConnected, String recognizedLabelName) {
            return new FlowResult(FlowAction.SHOW_POPUP_A,
                    PopupType.POPUP_A,
                    PopupContentType.EMPTY_GUIDE,
                    printerConnected,
                    recognizedLabelName,
                    null,
                    null);
        }

        /**
         * Built only after a successful verification, so resolveEntryFlow always passes
         * printerConnected as true; recentLabelInfo may still be null.
         */
        public static FlowResult recognizedLabel(boolean printerConnected,
                                                 String recognizedLabelName,
                                                 JingLabelInfo recentLabelInfo,
                                                 JingLabelInfo recognizedLabelInfo) {
            return new FlowResult(FlowAction.SHOW_POPUP_B,
                    PopupType.POPUP_B,
                    PopupContentType.RECOGNIZED_LABEL,
                    printerConnected,
                    recognizedLabelName,
                    recentLabelInfo,
                    recognizedLabelInfo);
        }

        /**
         * Used when a recent label exists but no recognized one was confirmed: the printer was
         * off, the name was empty, or verification rejected it.
         */
        public static FlowResult recentLabel(boolean printerConnected,
                                             String recognizedLabelName,
                                             JingLabelInfo recentLabelInfo) {
            return new FlowResult(FlowAction.SHOW_POPUP_B,
                    PopupType.POPUP_B,
                    PopupContentType.RECENT_LABEL,
                    printerConnected,
                    recognizedLabelName,
                    recentLabelInfo,
                    null);
        }
    }

    /**
     * 首页二选一弹窗交互结果。
     */
    public static class NavigationTarget {
        /**
         * Non-null only for OPEN_MAIN_EDITOR; the other factories leave it null.
         */
        private final NavigationAction action;
        private final JingLabelInfo targetLabelInfo;

        private NavigationTarget(NavigationAction action, JingLabelInfo targetLabelInfo) {
            this.action = action;
            this.targetLabelInfo = targetLabelInfo;
        }

        public NavigationAction getAction() {
            return action;
        }

        public JingLabelInfo getTargetLabelInfo() {
            return targetLabelInfo;
        }

        public static NavigationTarget none() {
            return new NavigationTarget(NavigationAction.NONE, null);
        }

        public static NavigationTarget openMainEditor(JingLabelInfo targetLabelInfo) {
            return new NavigationTarget(NavigationAction.OPEN_MAIN_EDITOR, targetLabelInfo);
        }

        public static NavigationTarget openChooseLabel() {
            return new NavigationTarget(NavigationAction.OPEN_CHOOSE_LABEL, null);
        }

        public static NavigationTarget openNewLabel() {
            return new NavigationTarget(NavigationAction.OPEN_NEW_LABEL, null);
        }
    }

    public interface FlowResultCallback {
        void onResult(FlowResult flowResult);
    }

    private final MainLabelRepository labelRepository;
    private final MainPrintRepository printRepository;

    /**
     * Each helper builds its own repository instances; the application is passed only to the print
     * repository.
     */
    public HomeLabelFlowHelper(Application application) {
        this.labelRepository = new MainLabelRepositoryImpl();
        this.printRepository = new MainPrintRepositoryImpl(application);
    }

    /**
     * 解析首页启动/新建标签入口应该触发的分支。
     *
     * <p>当前策略：
     * 1. 读取本地最近标签记录；
     * 2. 若打印机当前已连接且识别名称不为空，才继续按识别名称校验标签；
     * 3. 输出统一的 {@link FlowResult}。
     *
     * @param recognizedLabelName 当前已知或识别到的标签名，可为空
     * @param callback            回调
     */
    public void resolveEntryFlow(String recognizedLabelName, FlowResultCallback callback) {
        // Read before any check so that every branch, fallback or recognized, carries the same
        // recent label.
        JingLabelInfo recentLabelInfo = LabelDataFactory.readUserRecentLabelInfo();
        boolean printerConnected = printRepository.isPrinterConnected();
        // For example, null becomes "" and "  A " becomes "A", so blank names go to the fallback
        // below.
        String normalizedRecognizedLabelName = normalizeLabelName(recognizedLabelName);

        // Without a connected printer or a usable name there is nothing to verify, so the callback
        // runs at once, before this method returns.
        if (!printerConnected || TextUtils.isEmpty(normalizedRecognizedLabelName)) {
            callback.onResult(buildFallbackResult(printerConnected,
                    normalizedRecognizedLabelName,
                    recentLabelInfo));
            return;
        }

        // The caller's callback is invoked from inside the repository's callback, so it runs
        // wherever and whenever that one does.
        labelRepository.verifyLabelByName(normalizedRecognizedLabelName, (print, desktop, jingLabelInfo) -> {
            // A missing match, or either the print or the desktop flag set, drops back to the
            // recent-label or empty-guide result.
            if (jingLabelInfo == null || print || desktop) {
                callback.onResult(buildFallbackResult(printerConnected,
                        normalizedRecognizedLabelName,
                        recentLabelInfo));
                return;
            }
            // The literal true matches printerConnected, which must be true to get past the early
            // return above.
            callback.onResult(FlowResult.recognizedLabel(true,
                    normalizedRecognizedLabelName,
                    recentLabelInfo,
                    jingLabelInfo));
        });
    }

    /**
     * 把首页二选一弹窗的用户选择，统一转换成后续要执行的下一步动作。
     *
     * <p>这里只给出“下一步语义”，不在 helper 内直接发起页面跳转。
     *
     * @param flowResult 当前首页入口流程结果
     * @param userChoice 用户在 popup 中的选择
     * @return 下一步动作描述
     */
    public NavigationTarget resolveNavigation(FlowResult flowResult, UserChoice userChoice) {
        // A null userChoice throws NullPointerException. flowResult is read only for the two USE_
        // choices.
        switch (userChoice) {
            case CHOOSE_LABEL:
                return NavigationTarget.openChooseLabel();
            case USE_RECOGNIZED_LABEL:
                // Falls back to none rather than opening the editor without a label; for example,
                // USE_RECOGNIZED_LABEL on a RECENT_LABEL result gives none.
                return flowResult.getRecognizedLabelInfo() == null
                        ? NavigationTarget.none()
                        : NavigationTarget.openMainEditor(flowResult.getRecognizedLabelInfo());
            case USE_RECENT_LABEL:
                return flowResult.getRecentLabelInfo() == null
                        ? NavigationTarget.none()
                        : NavigationTarget.openMainEditor(flowResult.getRecentLabelInfo());
            case CREATE_CUSTOM_LABEL:
                return NavigationTarget.openNewLabel();
            case NEW_LABEL:
                return NavigationTarget.openNewLabel();
            case NONE:
            default:
                return NavigationTarget.none();
        }
    }

    /**
     * Picks the popup from the recent label alone: no stored label gives the empty guide on popup
     * A, and a stored label gives the recent label on popup B.
     */
    private FlowResult buildFallbackResult(boolean printerConnected,
                                           String recognizedLabelName,
                                           JingLabelInfo recentLabelInfo) {
        if (recentLabelInfo == null) {
            return FlowResult.emptyGuide(printerConnected, recognizedLabelName);
        }
        return FlowResult.recentLabel(printerConnected, recognizedLabelName, recentLabelInfo);
    }

    private String normalizeLabelName(String labelName) {
        return labelName == null ? "" : labelName.trim();
    }
}
