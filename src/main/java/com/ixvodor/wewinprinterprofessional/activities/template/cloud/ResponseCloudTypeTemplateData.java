package com.ixvodor.wewinprinterprofessional.activities.template.cloud;

/**
 * One cloud template category (industry) as the server lists it.
 */
public class ResponseCloudTypeTemplateData {
    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
