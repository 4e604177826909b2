/*
 * Paging rules for batch template loading: a full page of 20 means more may remain, and page 1 or
 * below restarts the list.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.batch;

final class BatchTemplatePagingRule {

    static final int PAGE_SIZE = 20;

    private BatchTemplatePagingRule() {
    }

    static boolean hasMore(int fetchedCount) {
        return fetchedCount >= PAGE_SIZE;
    }

    static boolean shouldClearList(int page) {
        return page <= 1;
    }
}
