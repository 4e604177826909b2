/*
 * Holds one recent-sticker row as a getter and setter per field. StickerRecentDao orders its reads
 * by time, newest first, and finds a single row by imageUrl.
 */
package com.base.model.room.entity;

import java.io.Serializable;

/**
 * Row of table_recent_sticker: a recently used sticker, newest by time.
 */
public class StickerRecentEntity extends BaseEntity implements Serializable {

    /**
     * This id is 0 until a value is set, for example when the row is read back from the table.
     */
    private int id;
    private String stickerId;
    private String stickerName;
    private String typeId;
    /**
     * The lookup key of queryStickerByUrl; a null url never matches a row under SQL equality.
     */
    private String imageUrl;
    /**
     * The sort key of every ordered read in StickerRecentDao; rows with equal times have no fixed
     * order among themselves.
     */
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
