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

    public void setTotalLimit(int totalLimit) {
        this.totalLimit = totalLimit;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }
}
