/*
 * Reuses the image manager screen for recent stickers by returning STICKER.
 */
package com.ixvodor.wewinprinterprofessional.activities.labelmanager;

public class LabelStickerManagerActivity extends LabelImageManagerActivity {

    @Override
    public int showType() {
        return STICKER;
    }
}
