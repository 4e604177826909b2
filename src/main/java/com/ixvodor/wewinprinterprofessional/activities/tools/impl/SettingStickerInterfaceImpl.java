/*
 * Handles sticker actions from the settings panel: loading a sticker onto the label and changing
 * its aspect ratio, fill and stroke width, each forwarded to the shared ViewStepsManager.
 * loadSticker first logs an analytics event with the sticker type and name, then loads the sticker
 * using the context and label info taken from the PanelManager singleton. Stroke width changes are
 * split into separate begin, preview and final set calls on the manager.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import android.os.Bundle;

import com.base.model.constants.LogEventConstants;
import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.room.entity.StickerTypeEntity;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingStickerInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

public class SettingStickerInterfaceImpl extends SettingBaseInterface implements ISettingStickerInterface {
    /**
     * 构造方法
     *
     * @param viewStepsManager mViewStepsManager
     */
    public SettingStickerInterfaceImpl(ViewStepsManager viewStepsManager) {
        super(viewStepsManager);
    }

    @Override
    public void loadSticker(StickerRecentEntity recentEntity, StickerTypeEntity typeEntity) {
        Bundle bundle = new Bundle();
        // A null typeEntity logs an empty type name instead of calling getTypeName on null.
        bundle.putString("type", typeEntity == null ? "" : typeEntity.getTypeName());
        bundle.putString("value", recentEntity.getStickerName());
        AnalyticsUtils.getInstance(BaseApplication.getInstance()).logEvent(LogEventConstants.EDIT_STICKER_USE, bundle);
        // Context and current label info are read from the PanelManager singleton at call time,
        // after the event has been logged.
        getViewStepsManager().loadSticker(PanelManager.getInstance().getContext(), recentEntity, PanelManager.getInstance().getCurrLabelInfo());
    }

    @Override
    public void setStickerAspectRatio(CustomView customView, boolean isAspectRatio) {
        getViewStepsManager().setStickerAspectRatio(customView, isAspectRatio);
    }

    @Override
    public void setStickerFill(CustomView customView, boolean isFill) {
        getViewStepsManager().setStickerFill(customView, isFill);
    }

    @Override
    public void beginStickerStrokeWidthChange(CustomView customView) {
        // Opens a stroke-width change on this view; the preview and set calls below carry the
        // width values.
        getViewStepsManager().beginStickerStrokeWidthChange(customView);
    }

    @Override
    public void previewStickerStrokeWidth(CustomView customView, int strokeWidth) {
        // Intermediate widths go through the preview call, kept apart from the final
        // setStickerStrokeWidth.
        getViewStepsManager().previewStickerStrokeWidth(customView, strokeWidth);
    }

    @Override
    public void setStickerStrokeWidth(CustomView customView, int strokeWidth) {
        getViewStepsManager().setStickerStrokeWidth(customView, strokeWidth);
    }
}
