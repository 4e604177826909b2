package com.ixvodor.wewinprinterprofessional.entity.recognition;

/**
 * Daily AI recognition quota: how many recognitions the user has and how many are used.
 */
public class RecognitionUsageResponse {

    private int totalLimit;
    private int usedCount;

    public int getTotalLimit() {
        return totalLimit;
    }

    public int getUsedCount() {
        return usedCount;
    }
}
