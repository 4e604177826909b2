package com.base.model.tools.font.entity;

import android.content.Context;

import com.base.model.R;

/**
 * A font category of the font panel; typeId "-10000" is the local "recent" category.
 */
public class FontTypeEntity {
    public static final String RECENT_TYPE_ID = "-10000";

    private String typeId;
    private String typeName;

    /**
     * The category listing the fonts used recently on this device.
     */
    public static FontTypeEntity createRecentFontType(Context context) {
        FontTypeEntity entity = new FontTypeEntity();
        entity.setTypeId(RECENT_TYPE_ID);
        entity.setTypeName(context.getString(R.string.graphic_radio_bar_button1));
        return entity;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
