package com.base.model.download;

import java.io.Serializable;

/**
 * Progress of a running download, posted on the RxBus as the body is read: bytesLoaded of total
 * bytes (total is -1 when the server does not say).
 */
public class DownLoadStateBean implements Serializable {

    private final long total;
    private final long bytesLoaded;

    public DownLoadStateBean(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }
}
