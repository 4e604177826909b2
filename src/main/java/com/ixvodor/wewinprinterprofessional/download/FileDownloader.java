/*
 * Fetches a file from a URL into a local file using several threads at once. downloadApp first
 * asks the server for the length, presizes the local file, then gives each thread its own byte
 * range. Each thread requests that range, writes into its region through its own RandomAccessFile,
 * and adds its bytes to one shared counter that also feeds the listener. downloadApp blocks until
 * all threads end and returns that counter.
 */
package com.ixvodor.wewinprinterprofessional.download;

import android.content.Context;
import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one file over HTTP into saveDir/fileName, split into threadNum ranges fetched side by
 * side. setStopFlag(true) makes every range stop after its current chunk.
 */
public class FileDownloader {

    private static final String TAG = "FileDownloader";
    private static final int TIMEOUT_MS = 5000;
    private static final int BUFFER_SIZE = 8192;

    private final String downloadUrl;
    private final File saveFile;
    private final int threadNum;
    /**
     * volatile, so a change made on another thread is seen by the worker loops, which test it
     * before each read.
     */
    private volatile boolean stopFlag;
    private int fileSize;
    private int downloadSize;

    public FileDownloader(Context context, String downloadUrl, File saveDir, String fileName, int threadNum) {
        this.downloadUrl = downloadUrl;
        // Values below 1 become 1, so the block-size division never divides by zero.
        this.threadNum = Math.max(1, threadNum);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        this.saveFile = new File(saveDir, fileName);
    }

    /**
     * Total size in bytes as the server reported it; 0 until downloadApp has connected.
     */
    public int getFileSize() {
        return fileSize;
    }

    public void setStopFlag(boolean stopFlag) {
        this.stopFlag = stopFlag;
    }

    /**
     * Runs the download on the calling thread and returns the bytes written, or -1 when the
     * server could not be reached or did not give the size. listener may be null.
     */
    public int downloadApp(DownloadProgressListener listener) {
        try {
            HttpURLConnection conn = open(null);
            int code;
            try {
                code = conn.getResponseCode();
                // getContentLength is -1 when the server sends no length, and the check below
                // turns that into a -1 result.
                fileSize = conn.getContentLength();
            } finally {
                conn.disconnect();
            }
            if (code != HttpURLConnection.HTTP_OK || fileSize <= 0) {
                Log.e(TAG, "cannot download " + downloadUrl + ": HTTP " + code + ", size " + fileSize);
                return -1;
            }
            try (RandomAccessFile file = new RandomAccessFile(saveFile, "rw")) {
                // Presizing lets each thread seek to its start and write, whether or not the other
                // ranges have been written yet.
                file.setLength(fileSize);
            }
            // Ceiling division. For example, 10 bytes over 3 threads gives block 4 and ranges 0-3,
            // 4-7 and 8-9.
            int block = (fileSize + threadNum - 1) / threadNum;
            List<Thread> threads = new ArrayList<>();
            for (int i = 0; i < threadNum; i++) {
                final int start = i * block;
                final int end = Math.min(fileSize, start + block) - 1;
                // Happens when there are more threads than blocks: 2 bytes over 3 threads gives
                // block 1, and the third range would be 2-1, so no thread starts for it.
                if (start > end) {
                    break;
                }
                Thread thread = new Thread(() -> downloadRange(start, end, listener));
                threads.add(thread);
                thread.start();
            }
            for (Thread thread : threads) {
                // A range that throws only logs, so the result counts just the bytes that were
                // written. An interrupt here lands in the catch and gives -1.
                thread.join();
            }
            return downloadSize;
        } catch (Exception e) {
            Log.e(TAG, "download of " + downloadUrl + " failed", e);
            return -1;
        }
    }

    private void downloadRange(int start, int end, DownloadProgressListener listener) {
        try {
            HttpURLConnection conn = open("bytes=" + start + "-" + end);
            try (InputStream in = conn.getInputStream();
                 RandomAccessFile file = new RandomAccessFile(saveFile, "rw")) {
                file.seek(start);
                // A server that ignores Range answers 200 with the whole body, so the bytes before
                // start are skipped to reach this range.
                long skip = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? 0 : start;
                while (skip > 0) {
                    long n = in.skip(skip);
                    // skip may return 0 before the end, so reading one byte tells a stall apart
                    // from the end of the stream.
                    if (n <= 0) {
                        if (in.read() == -1) {
                            throw new EOFException("stream ended before offset " + start);
                        }
                        n = 1;
                    }
                    skip -= n;
                }
                long remaining = (long) end - start + 1;
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while (!stopFlag && remaining > 0
                        && (read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                    file.write(buffer, 0, read);
                    remaining -= read;
                    // The total is across all ranges, so the listener gets the running sum, and it
                    // is called on the worker thread.
                    int total = append(read);
                    if (listener != null) {
                        listener.onDownloadSize(total);
                    }
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, "range " + start + "-" + end + " of " + downloadUrl + " failed", e);
        }
    }

    /**
     * synchronized because every range thread adds to downloadSize.
     */
    private synchronized int append(int size) {
        downloadSize += size;
        return downloadSize;
    }

    private HttpURLConnection open(String range) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod("GET");
        if (range != null) {
            conn.setRequestProperty("Range", range);
        }
        return conn;
    }
}
