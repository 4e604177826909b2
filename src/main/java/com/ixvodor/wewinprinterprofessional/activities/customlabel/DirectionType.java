/*
 * Integer constants for the four print directions, plus mapping of raw or null values onto them
 * and onto positions in a popup list.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

public class DirectionType {

    public static final int TOP = 0;

    public static final int BOTTOM = 2;

    public static final int LEFT = 1;

    public static final int RIGHT = 3;

    /**
     * Maps null or unknown direction values to TOP.
     */
    public static int normalize(Integer direction) {
        if (direction == null || direction != LEFT && direction != BOTTOM && direction != RIGHT) {
            return TOP;
        }
        return direction;
    }

    /**
     * Popup order differs from the constant values: top 0, bottom 1, left 2, right 3; unknown
     * values count as top.
     */
    public static int toPopupIndex(int direction) {
        switch (normalize(direction)) {
            case LEFT:
                return 2;
            case RIGHT:
                return 3;
            case BOTTOM:
                return 1;
            case TOP:
            default:
                return 0;
        }
    }
}
