// Stand-in for AndroidPicker (com.github.gzuliyujiang), which the registry does not serve: only the members this app calls.
package com.github.gzuliyujiang.dialog;

/**
 * The look every picker dialog takes from now on; pickers read it when they are built.
 */
public class DialogConfig {

    private static int dialogStyle;

    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }
}
