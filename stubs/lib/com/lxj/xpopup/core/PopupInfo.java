// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: only the members this app calls.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * The options an XPopup.Builder collects and hands to the popup it shows.
 */
public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isMoveUpToKeyboard = true;
    public boolean isCoverSoftInput = false;
    public boolean isDarkTheme = false;
    public boolean isDestroyOnDismiss = false;
    public int offsetX;
    public int offsetY;
    public PopupAnimation popupAnimation;
}
