package com.base.model.room.entity;

import android.content.Context;

import com.base.model.R;
import com.base.model.datafactory.FontDataFactory;
import com.base.model.tools.font.entity.FontTypeEntity;

import java.io.Serializable;

/**
 * A font of the font list (server JSON) and a row of table_font_list once downloaded. Two entries
 * are never stored: fontId "0" is the built-in default font and fontId "-10086" opens the font
 * manager.
 */
public class FontEntity implements Serializable {

    private int id;
    private String typeId;
    private String fontName;
    private String fontId;
    private String coverUrl;
    private String resourceUrl;
    private String localPath;
    private long time;

    /**
     * The default font heads the recent-font list (type "-10000"). Its name comes from the
     * resources, which already follow the app language whatever isChinese says.
     */
    public static FontEntity createDefault(Context context, boolean isChinese) {
        FontEntity entity = new FontEntity();
        entity.setFontId(FontDataFactory.FONT_DEFAULT_ID);
        entity.setTypeId(FontTypeEntity.RECENT_TYPE_ID);
        entity.setFontName(context.getString(R.string.font_default));
        return entity;
    }

    public static FontEntity createManager(Context context) {
        FontEntity entity = new FontEntity();
        entity.setFontId("-10086");
        entity.setFontName(context.getString(R.string.manager));
        return entity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontId() {
        return fontId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
