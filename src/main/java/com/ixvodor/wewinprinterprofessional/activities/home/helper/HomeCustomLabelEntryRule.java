/*
 * Maps the user's choice in the two-option custom label dialog to the dialog that opens next; it
 * is a stateless rule with no instances.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.helper;

/**
 * 自定义标签二选一弹窗的入口决策工具。
 *
 * <p>把“选择现有标签”和“新建自定义标签”两种用户选择统一映射为后续跳转目标。
 */
public final class HomeCustomLabelEntryRule {

    /**
     * 用户在二选一弹窗中的选择。
     */
    public enum UserChoice {
        /** 选择已有标签。 */
        CHOOSE_LABEL,
        /** 新建自定义标签。 */
        NEW_LABEL
    }

    /**
     * 选择结果对应的下一步入口目标。
     */
    public enum EntryTarget {
        /** 打开选择标签弹窗。 */
        CHOOSE_LABEL_DIALOG,
        /** 打开自定义标签弹窗。 */
        CUSTOM_LABEL_DIALOG
    }

    private HomeCustomLabelEntryRule() {
        // 规则工具类禁止实例化
    }

    /**
     * 根据用户在二选一弹窗中的动作，解析后续要打开的入口。
     *
     * @param choice 用户点击结果
     * @return 对应的跳转目标入口
     */
    public static EntryTarget resolve(UserChoice choice) {
        switch (choice) {
            case NEW_LABEL:
                return EntryTarget.CUSTOM_LABEL_DIALOG;
            // Anything other than NEW_LABEL opens the choose label dialog, including values added
            // to UserChoice later. A null choice throws NullPointerException at the switch.
            case CHOOSE_LABEL:
            default:
                return EntryTarget.CHOOSE_LABEL_DIALOG;
        }
    }
}
