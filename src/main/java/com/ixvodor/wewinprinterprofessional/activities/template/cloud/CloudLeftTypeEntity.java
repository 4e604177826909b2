/*
 * Serializable holder for one category in the cloud template side list: its type id, display name
 * and a recent flag. The static create method builds a filled instance in one call.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.cloud;

import java.io.Serializable;

public class CloudLeftTypeEntity implements Serializable {
    private String typeId; // ID
    private String name;
    private boolean isRecent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRecent() {
        return isRecent;
    }

    public void setRecent(boolean recent) {
        isRecent = recent;
    }

    /**
     * Sets all three fields through the setters. The argument order is name before typeId, which
     * is not the order the fields are declared in.
     */
    public static CloudLeftTypeEntity create(String name, String typeId, boolean recent){
        CloudLeftTypeEntity entity = new CloudLeftTypeEntity();
        entity.setName(name);
        entity.setTypeId(typeId);
        entity.setRecent(recent);
        return entity;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
