package com.ixvodor.wewinprinterprofessional.focusview;

/**
 * 扩展接口,当{@link ViewFlow}发生滚动的时候进行监听。
 *
 * Interface for extended {@link ViewFlow} indicators
 * to be attached to.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Set the current ViewFlow. This method is used to bind the FlowIndicator
     * to the ViewFlow.
     *
     * @param view the ViewFlow to bind
     */
    void setViewFlow(ViewFlow view);

    /**
     * 当view在x方向移动，或者左右移动的时候被调用
     * <p>
     * Called when the ViewFlow scrolls
     *
     * @param x        current horizontal scroll origin
     * @param y        current vertical scroll origin
     * @param l        previous horizontal scroll origin
     * @param t        previous vertical scroll origin
     */
    void onScrolled(int x, int y, int l, int t);
}
