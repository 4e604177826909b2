package com.milavel.callback;

/**
 * Receives printer replies that no other callback takes.
 */
public interface ICommonCallback {
    void onCommonData(byte[] data);
}
