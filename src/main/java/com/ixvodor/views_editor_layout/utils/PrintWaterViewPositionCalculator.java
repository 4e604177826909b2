package com.ixvodor.views_editor_layout.utils;

/**
 * 纯数学工具：水印组件 View 的位置换算。
 *
 * 换算公式：
 *
 *   centerX  = contentL + contentW / 2f
 *   centerY  = contentT + contentH / 2f
 *
 *   反算：
 *   contentL = round(centerX - contentW / 2f)
 *   contentT = round(centerY - contentH / 2f)
 *
 *   布局区域：
 *   layoutL = contentL, layoutT = contentT
 *   layoutR = contentL + viewW + distanceW, layoutB = contentT + viewH + distanceH
 *
 *   右对齐：layoutL' = anchorLeft - viewW
 *   底对齐：layoutT' = anchorTop  - viewH
 */
public final class PrintWaterViewPositionCalculator {

    private PrintWaterViewPositionCalculator() {
    }

    /**
     * contentBox 中心坐标（左上 + 半宽/半高）。
     *
     * @param contentL       contentBox 左边坐标
     * @param contentT       contentBox 上边坐标
     * @param contentW       contentBox 宽
     * @param contentH       contentBox 高
     * @return float[]{centerX, centerY}
     */
    public static float[] centerFromContentBox(int contentL, int contentT,
                                               int contentW, int contentH) {
        // Half sizes keep fractions: contentL 10 with width 5 gives 12.5.
        float centerX = contentL + contentW / 2f;
        float centerY = contentT + contentH / 2f;
        return new float[]{centerX, centerY};
    }

    /**
     * 从水印内容中心坐标反算 contentBox 放置原点（左上角）。
     *
     * @param centerX        水印内容中心 X 坐标（画布坐标）
     * @param centerY        水印内容中心 Y 坐标（画布坐标）
     * @param contentW       contentBox 宽
     * @param contentH       contentBox 高
     * @return int[]{contentL, contentT}
     */
    public static int[] contentOriginFromCenter(float centerX, float centerY,
                                                int contentW, int contentH) {
        // Math.round rounds half up. Center 12.5 with width 5 gives back 10, and center -2.5 with
        // width 0 gives -2.
        int contentL = Math.round(centerX - contentW / 2f);
        int contentT = Math.round(centerY - contentH / 2f);
        return new int[]{contentL, contentT};
    }

    /**
     * 根据 contentBox 放置原点推导 view 布局区域。
     * @param contentL       (contentL产生方式：可使用 contentOriginFromCenter() 从(centerX,centerY)位置反推放置原点)
     * @param contentT       (contentT产生方式：可使用 contentOriginFromCenter() 从(centerX,centerY)位置反推放置原点)
     * @param viewW          view的宽度
     * @param viewH          view的高度
     * @param distanceW      右边界额外增加的宽度
     * @param distanceH      下边界额外增加的高度
     * @return int[]{layoutL, layoutT, layoutR, layoutB}
     */
    public static int[] layoutBounds(int contentL, int contentT,
                                     int viewW, int viewH,
                                     int distanceW, int distanceH) {
        int layoutL = contentL;
        int layoutT = contentT;
        // distanceW and distanceH extend only the right and bottom edges. Example: origin (10,20),
        // view 100x50 and distance 8x4 give {10, 20, 118, 74}.
        return new int[]{layoutL, layoutT, layoutL + viewW + distanceW, layoutT + viewH + distanceH};
    }

    /**
     * 右对齐/底对齐时的 layoutX/layoutY。
     * @param layoutX         水印 View 的 layoutX（画布坐标）
     * @param layoutY         水印 View 的 layoutY（画布坐标）
     * @param viewW           view的宽度
     * @param viewH           view的高度
     * @param anchorLeft      右对齐时作为右边界的 X 坐标（画布坐标）
     * @param anchorTop       底对齐时作为下边界的 Y 坐标（画布坐标）
     * @param useRightAlign   是否使用右对齐
     * @param useBottomAlign  是否使用下对齐
     * @return int[]{alignL, alignT}
     */
    public static int[] alignedOrigin(int layoutX, int layoutY,
                                      int viewW, int viewH,
                                      int anchorLeft, int anchorTop,
                                      boolean useRightAlign, boolean useBottomAlign) {
        // Each flag replaces only its own axis. anchorLeft 300 with viewW 120 puts the left edge
        // at 180, and the other axis keeps layoutX or layoutY.
        int alignL = useRightAlign ? anchorLeft - viewW : layoutX;
        int alignT = useBottomAlign ? anchorTop - viewH : layoutY;
        return new int[]{alignL, alignT};
    }
}
