/*
 * Holds the decoded rows of one sticker page. rows is null until setRows runs, so callers should
 * allow for no list.
 */
package com.ixvodor.wewinprinterprofessional.http.reponse;

import com.base.model.room.entity.StickerRecentEntity;

import java.util.List;

/**
 * One page of stickers (api/sticker/listSticker).
 */
public class StickerResponse {

    private List<StickerRecentEntity> rows;

    public List<StickerRecentEntity> getRows() {
        return rows;
    }

    public void setRows(List<StickerRecentEntity> rows) {
        this.rows = rows;
    }
}
