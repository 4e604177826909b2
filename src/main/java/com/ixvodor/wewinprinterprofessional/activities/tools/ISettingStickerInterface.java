/*
 * Callbacks from the sticker settings panel into the editor: loading the sticker the user picked,
 * and changing the selected sticker's aspect ratio, fill and stroke width, where the stroke width
 * follows the three-call sequence described below.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.room.entity.StickerTypeEntity;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public interface ISettingStickerInterface {

    /**
     * 点击后加载贴纸
     * @param recentEntity
     * @param stickerTypeEntity
     */
    void loadSticker(StickerRecentEntity recentEntity, StickerTypeEntity stickerTypeEntity);

    /**
     * 贴纸是否保持宽高比
     */
    void setStickerAspectRatio(CustomView customView, boolean isAspectRatio);

    /**
     * 贴纸是否填充
     */
    void setStickerFill(CustomView customView, boolean isFill);

    /**
     * 开始拖动贴纸线宽，previewStickerStrokeWidth预览，setStickerStrokeWidth结束
     */
    void beginStickerStrokeWidthChange(CustomView customView);

    void previewStickerStrokeWidth(CustomView customView, int strokeWidth);

    void setStickerStrokeWidth(CustomView customView, int strokeWidth);
}
