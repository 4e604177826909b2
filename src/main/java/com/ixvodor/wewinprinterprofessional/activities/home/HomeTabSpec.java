/*
 * Defines the three home tab indices. normalize maps any other value, such as -1, back to
 * TAB_HOME.
 */
package com.ixvodor.wewinprinterprofessional.activities.home;

public final class HomeTabSpec {
    public static final int TAB_HOME = 0;
    public static final int TAB_RECORD = 1;
    public static final int TAB_SETTING = 2;

    private HomeTabSpec() {
    }

    public static int normalize(int tab) {
        if (tab == TAB_HOME || tab == TAB_RECORD || tab == TAB_SETTING) {
            return tab;
        }
        return TAB_HOME;
    }
}
