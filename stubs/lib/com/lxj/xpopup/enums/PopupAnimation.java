// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: only the members this app calls.
package com.lxj.xpopup.enums;

/**
 * How a popup's content enters. Without one, each popup kind uses its own entrance (a bottom popup
 * slides up, the others fade in).
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter
}
