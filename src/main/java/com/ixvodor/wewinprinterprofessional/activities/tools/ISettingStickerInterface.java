package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.room.entity.StickerTypeEntity;

/**
 * Single callback for a sticker tap. It receives both the recent-use record and the sticker's
 * type.
 */
public interface ISettingStickerInterface {

    /**
     * 点击后加载贴纸
     * @param recentEntity
     * @param stickerTypeEntity
     */
    void loadSticker(StickerRecentEntity recentEntity, StickerTypeEntity stickerTypeEntity);
}
