/*
 * Starts the print preview screen for a result. The payload's counts, flags, label and start index
 * go in as Intent extras. The render session is parked in PrintRenderSessionRegistry, so only its
 * id string travels in the Intent.
 */
package com.ixvodor.wewinprinterprofessional.activities.preview;

import android.app.Activity;
import android.content.Intent;

import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintPreviewPayload;
import com.ixvodor.wewinprinterprofessional.activities.settingPrintPreviewActivity;

public final class PrintPreviewEntryHelper {
    public static final String EXTRA_RENDER_SESSION_ID = "EXTRA_PRINT_RENDER_SESSION_ID";
    private PrintPreviewEntryHelper() {}
    public static void open(Activity activity,
                            MainPrintPreviewPayload payload,
                            PrintRenderSession renderSession,
                            int requestCode) {
        Intent previewAc = new Intent(activity, settingPrintPreviewActivity.class);
        previewAc.putExtra("previewDataSourceTotalCount", payload.getPreviewDataSourceTotalCount());
        previewAc.putExtra("serialNoCount", payload.getSerialNoCount());
        previewAc.putExtra("previewHasViewOverLabelSize", payload.isPreviewHasViewOverLabelSize());
        previewAc.putExtra("label", payload.getLabelInfo());
        // A paper count is written only when it is not 1, so for a single paper the Intent carries
        // no printPaperNum extra.
        if (payload.getPrintPaperNum() != 1) previewAc.putExtra("printPaperNum", payload.getPrintPaperNum());
        previewAc.putExtra("previewBeginIndex", payload.getPreviewBeginIndex());
        // The registry keeps the session until take or release is called with this id.
        previewAc.putExtra(EXTRA_RENDER_SESSION_ID, PrintRenderSessionRegistry.register(renderSession));
        activity.startActivityForResult(previewAc, requestCode);
    }
}
