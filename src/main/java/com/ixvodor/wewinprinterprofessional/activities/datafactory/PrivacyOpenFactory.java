/*
 * Stores a privacy open/closed flag as a string in its own shared-preferences file. Only the exact
 * close value counts as closed, so a missing or unknown stored value reads as open and
 * shouldRequest returns true. The setters write only one of the two state strings.
 */
package com.ixvodor.wewinprinterprofessional.activities.datafactory;

import com.base.model.utils.SharedPreferencesHelper;

public class PrivacyOpenFactory {

    static final String SP_NAME = "privacy_open";
    static final String SP_KEY = "privacy_open_state";
    static final String STATE_OPEN = "open";
    static final String STATE_CLOSE = "close";

    private static volatile PrivacyOpenFactory instance;

    private PrivacyOpenFactory() {
    }

    public static PrivacyOpenFactory get() {
        if (instance == null) {
            synchronized (PrivacyOpenFactory.class) {
                if (instance == null) {
                    instance = new PrivacyOpenFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored value each call; nothing is held in memory.
     */
    public boolean isClosed() {
        return isClosed(SharedPreferencesHelper.get().read(SP_NAME, SP_KEY));
    }

    public boolean isOpen() {
        return !isClosed();
    }

    public void setClosed(boolean closed) {
        SharedPreferencesHelper.get().save(SP_NAME, SP_KEY, encodeState(closed));
    }

    public void setOpen(boolean open) {
        setClosed(!open);
    }

    public boolean shouldRequest() {
        return shouldRequest(SharedPreferencesHelper.get().read(SP_NAME, SP_KEY));
    }

    /**
     * shouldRequest is the same test as isOpen, applied to a raw stored value.
     */
    static boolean shouldRequest(String value) {
        return !isClosed(value);
    }

    /**
     * Null-safe because the constant is the receiver, e.g. isClosed(null) is false.
     */
    static boolean isClosed(String value) {
        return STATE_CLOSE.equals(value);
    }

    static String encodeState(boolean closed) {
        return closed ? STATE_CLOSE : STATE_OPEN;
    }
}
