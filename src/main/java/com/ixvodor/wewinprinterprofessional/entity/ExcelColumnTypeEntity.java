package com.ixvodor.wewinprinterprofessional.entity;

import java.io.Serializable;

/**
 * The format chosen for one Excel column: its display name, the element type it becomes
 * (0 text, 1 bar code, 2 QR code, 3 RFID) and the code type within that element.
 */
public class ExcelColumnTypeEntity implements Serializable {

    private String name;
    private int type;
    private int codeType;

    public ExcelColumnTypeEntity(String name, int type, int codeType) {
        this.name = name;
        this.type = type;
        this.codeType = codeType;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }
}
