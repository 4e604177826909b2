/*
 * Holds one sticker-category row as a plain getter and setter per field, with no logic.
 */
package com.base.model.room.entity;

import java.io.Serializable;

/**
 * Row of table_type_sticker: a sticker category. typeId is the server's numeric id and may be
 * null.
 */
public class StickerTypeEntity implements Serializable {

    private int id;
    /**
     * This id is a boxed Integer, so a missing id stays null instead of 0. A caller that unboxes
     * it into an int must check for null first or get a NullPointerException.
     */
    private Integer typeId;
    private String typeIcon;
    private String typeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
