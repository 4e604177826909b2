// Stand-in for XPopupExt (com.lxj.xpopupext), which the registry does not serve: only the members this app calls.
package com.lxj.xpopupext.listener;

public interface CommonPickerListener {
    void onItemSelected(int index, String data);

    void onCancel();
}
