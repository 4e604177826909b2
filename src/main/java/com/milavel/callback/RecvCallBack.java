package com.milavel.callback;

/**
 * Receives every chunk of bytes read from the printer, before it is parsed.
 */
public interface RecvCallBack {
    void onRecv(byte[] data, int length);
}
