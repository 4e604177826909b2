/*
 * Mutable state of one hotkey item: an enabled icon and a disabled icon, a title and an enabled
 * flag. MainMenuAdapter uses the flag to choose which icon to show and whether a click reaches its
 * listener.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.menu;

/**
 * 上方热键item内容
 */
public class MenuItemEntity {

    private int enableResourceID;
    private int disableResourceID;
    /**
     * Holds the title text itself; the adapter stores strings from getResources().getString here
     * and displays them with setText.
     */
    private String titleID;
    private boolean isEnable;

    public MenuItemEntity(int enableResourceID, int disableResourceID, String titleID, boolean isEnable) {
        this.enableResourceID = enableResourceID;
        this.disableResourceID = disableResourceID;
        this.titleID = titleID;
        this.isEnable = isEnable;
    }

    public int getEnableResourceID() {
        return enableResourceID;
    }

    public void setEnableResourceID(int enableResourceID) {
        this.enableResourceID = enableResourceID;
    }

    public int getDisableResourceID() {
        return disableResourceID;
    }

    public void setDisableResourceID(int disableResourceID) {
        this.disableResourceID = disableResourceID;
    }

    public String getTitleID() {
        return titleID;
    }

    public void setTitleID(String titleID) {
        this.titleID = titleID;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
