// Stand-in for AndroidPicker (com.github.gzuliyujiang), which the registry does not serve: only the members this app calls.
package com.github.gzuliyujiang.dialog;

/**
 * The look every picker dialog takes from now on. This stand-in's pickers have one look, so the
 * style changes nothing.
 */
public class DialogConfig {

    public static void setDialogStyle(int style) {
    }
}
