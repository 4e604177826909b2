package com.ixvodor.wewinprinterprofessional.activities.hwscan;

/**
 * What the scan result view asks of its page.
 */
public interface IScanResultInterface {
    /**
     * A shown result was tapped.
     */
    void clickPosition(int position);

    /**
     * The shown results are to be cleared.
     */
    void clear();
}
