package com.ixvodor.wewinprinterprofessional.download;

/**
 * Told the number of bytes downloaded so far, after every chunk.
 */
public interface DownloadProgressListener {
    void onDownloadSize(int size);
}
