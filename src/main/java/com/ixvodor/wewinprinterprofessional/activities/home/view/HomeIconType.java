/*
 * Int ids for the three bottom tabs, compared by value in HomeIconBottom.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.view;

public class HomeIconType {
    public static final int ICON_INDEX = 0;
    public static final int ICON_RECORD = 1;
    public static final int ICON_SETTING = 2;
}
