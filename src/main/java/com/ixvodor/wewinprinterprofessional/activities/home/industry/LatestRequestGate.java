/*
 * Tags each request with a version from next() and accepts a result only when its version is still
 * the newest. All three methods are synchronized, so they can be called from different threads.
 * invalidate is permanent: after it, isLatest rejects every version.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

/**
 * 行业模板列表的“最新请求闸门”。
 * <p>
 * 用严格递增的请求版本号判断结果是否属于最新一次请求。
 */
final class LatestRequestGate {

    private long latestVersion;
    private boolean invalidated;

    /**
     * 申请下一次请求版本，之前的版本随即过期。
     */
    synchronized long next() {
        return ++latestVersion;
    }

    /**
     * 判断某次结果是否仍是最新结果：未失效且版本号匹配。
     */
    synchronized boolean isLatest(long version) {
        return !invalidated && version == latestVersion;
    }

    /**
     * 把之后所有回调都标记成过期。
     */
    synchronized void invalidate() {
        invalidated = true;
    }
}
