/*
 * Decides whether a recognition usage response still has quota left.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import com.ixvodor.wewinprinterprofessional.entity.recognition.RecognitionUsageResponse;

final class HomeAiCameraEntryRule {

    private HomeAiCameraEntryRule() {
        // Utility class, not instantiable.
    }

    /**
     * Negative counts clamp to 0. Example: limit 5, used 5 gives false; a negative limit always
     * gives false.
     */
    static boolean hasRemainingQuota(RecognitionUsageResponse usageResponse) {
        int totalLimit = Math.max(usageResponse.getTotalLimit(), 0);
        int usedCount = Math.max(usageResponse.getUsedCount(), 0);
        return usedCount < totalLimit;
    }
}
