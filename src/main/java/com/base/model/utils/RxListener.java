/*
 * Two no-argument, no-result callbacks, doInThread and doCallBack, for an implementer to supply.
 */
package com.base.model.utils;

public interface RxListener {
    void doInThread();

    void doCallBack();
}
