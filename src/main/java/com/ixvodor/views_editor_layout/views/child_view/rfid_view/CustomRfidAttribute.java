/*
 * Holds one element's RFID settings: where the data is written, how its characters map to bytes,
 * and the data string itself. It is serializable, but the listener is transient, so it comes back
 * null after deserialization until set again. Only setRfidString notifies the listener. The
 * location and byte-type setters store silently.
 */
package com.ixvodor.views_editor_layout.views.child_view.rfid_view;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;

import java.io.Serializable;

public class CustomRfidAttribute implements Serializable {
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;
    /**
     * RFID写入目的地
     */
    private EditorEnum.RFIDStorageLocation mRFIDStorageLocation = EditorEnum.RFIDStorageLocation.EPC;
    /**
     * RFID字节类型
     */
    private EditorEnum.RFIDStorageByteType mRFIDStorageByteType = EditorEnum.RFIDStorageByteType.Single_Byte;
    /**
     * RFID保存数据
     */
    private String rfidString = "";

    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener listener) {
        this.mICustomViewPropertyChangedListener = listener;
    }

    public EditorEnum.RFIDStorageLocation getRFIDStorageLocation() {
        return mRFIDStorageLocation;
    }

    public void setRFIDStorageLocation(EditorEnum.RFIDStorageLocation storageLocation) {
        this.mRFIDStorageLocation = storageLocation;
    }

    public EditorEnum.RFIDStorageByteType getRFIDStorageByteType() {
        return mRFIDStorageByteType;
    }

    public void setRFIDStorageByteType(EditorEnum.RFIDStorageByteType storageByteType) {
        this.mRFIDStorageByteType = storageByteType;
    }

    /**
     * Hex data is sent two digits a byte, text one character a byte, so the data type is the byte
     * type seen from the user's side.
     */
    public EditorEnum.RFIDStorageDataType getRFIDStorageDataType() {
        // Double_Byte maps to HEX and every other byte type maps to ASCII. setRFIDStorageDataType
        // applies the reverse mapping, so both views stay in step through the one stored field.
        return mRFIDStorageByteType == EditorEnum.RFIDStorageByteType.Double_Byte ? EditorEnum.RFIDStorageDataType.HEX : EditorEnum.RFIDStorageDataType.ASCII;
    }

    public void setRFIDStorageDataType(EditorEnum.RFIDStorageDataType storageDataType) {
        this.mRFIDStorageByteType = storageDataType == EditorEnum.RFIDStorageDataType.HEX ? EditorEnum.RFIDStorageByteType.Double_Byte : EditorEnum.RFIDStorageByteType.Single_Byte;
    }

    /**
     * True when hex data holds a character other than 0-9, A-F or a-f; text data is always valid.
     */
    public boolean hasInvalidText() {
        // Null data, or any mode other than hex, counts as valid. Character.digit also accepts
        // non-ASCII digit characters, so anything above 127 is rejected first. Example: "0A1f"
        // returns false, and "0G" returns true at 'G'.
        if (getRFIDStorageDataType() != EditorEnum.RFIDStorageDataType.HEX || rfidString == null) {
            return false;
        }
        for (int i = 0; i < rfidString.length(); i++) {
            if (rfidString.charAt(i) > 127 || Character.digit(rfidString.charAt(i), 16) < 0) {
                return true;
            }
        }
        return false;
    }

    public String getRfidString() {
        return rfidString;
    }

    public void setRfidString(String rfidString) {
        // The comparison handles null. Null to null is no change, and null to text or text to null
        // is a change. The listener fires only when the value really differs, so repeating the
        // same string triggers nothing.
        boolean isChanged = this.rfidString == null ? rfidString != null : !this.rfidString.equals(rfidString);
        this.rfidString = rfidString;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnRfidAttributeChanged();
        }
    }
}
