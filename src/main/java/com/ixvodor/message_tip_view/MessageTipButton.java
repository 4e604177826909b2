/*
 * Holds a tip button's label and click action, fixed by the constructor since no setters exist;
 * nothing here runs the action.
 */
package com.ixvodor.message_tip_view;

/**
 * 消息提示按钮类
 */
public class MessageTipButton {
    private String mName; //按钮名称
    private Runnable mRunnable; //点击动作

    /**
     * 获取文字
     *
     * @return 文字
     */
    public String getName() {
        return mName;
    }

    /**
     * 获取点击动作
     *
     * @return 点击动作
     */
    public Runnable getRunnable() {
        return mRunnable;
    }

    /**
     * Arguments are stored as given, with no null checks.
     */
    public MessageTipButton(String name, Runnable runnable) {
        mName = name;
        mRunnable = runnable;
    }
}
