package com.ixvodor.wewinprinterprofessional.utils;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

public class StringUtils {
    /**
     * Returns the length of the text as it was on entry, not after any cut. The cursor is clamped
     * to the new text length.
     */
    public static int editTextNum(EditText mEditText, int max) {
        Editable editable = mEditText.getText();
        String str = editable.toString();
        int len = 0;
        //光标所在的位置
        int selEndIndex = Selection.getSelectionEnd(editable);
        for (int i = 0; i < str.length(); i++) {
            len++;
            if (len > max) {
                mEditText.setText(str.substring(0, i));
                editable = mEditText.getText();
                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
            }
        }
        //设置新光标所在的位置
        Selection.setSelection(editable, selEndIndex);
        return len;
    }

    /**
     * Returns true only when lastestVersion is newer. An empty latest gives false and an empty
     * current gives true. For example, "1.2" against "1.2.1" gives true: the shared parts are
     * equal and latest has more.
     */
    public static boolean compareVersion(String curVersion, String lastestVersion) {
        if (lastestVersion == null || lastestVersion.length() == 0) {
            return false;
        }
        if (curVersion == null || curVersion.length() == 0) {
            return true;
        }
        String curArray[] = curVersion.split("\\.");
        String lastestArray[] = lastestVersion.split("\\.");
        int min = Math.min(curArray.length, lastestArray.length);
        for (int i = 0; i < min; i++) {
            int lastest = -1;
            int cur = -1;
            String curStr = curArray[i];
            // A segment that is empty on either side is skipped, not compared.
            if (curStr != null && curStr.length() > 0 ) {
                String lastestStr = lastestArray[i];
                if (lastestStr != null && lastestStr.length() > 0 ) {
                    try {
                        cur = Integer.parseInt(curArray[i]);
                        lastest = Integer.parseInt(lastestArray[i]);
                    } catch(Exception e) {
                        // 解析失败时当前段按 -1 处理
                        cur = -1;
                    }
                    if (lastest > cur) {
                        return true;
                    }
                    else if (lastest < cur) {
                        return false;
                    }
                }
            }
        }
        if (lastestArray.length > min) {
            return true;
        }
        return false;
    }
}
