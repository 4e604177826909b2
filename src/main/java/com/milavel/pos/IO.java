package com.milavel.pos;

import com.milavel.BTPrinterManager;
import com.milavel.constant.ErrorSucConst;
import com.milavel.rwbt.BTRWThread;

/**
 * The port the commands go out on. This SDK drives the Bluetooth port only (2).
 */
public class IO {
    public static final int PORT_BT = 2;

    private static volatile int curPort = PORT_BT;

    /**
     * Outcome of a write. On success msg is the number of bytes written, as text ("512").
     */
    public static class Result {
        private final boolean success;
        private final String msg;

        Result(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static void SetCurPort(int port) {
        curPort = port;
    }

    public static int GetCurPort() {
        return curPort;
    }

    public static Result Write(byte[] buffer, int offset, int size) {
        if (curPort != PORT_BT) {
            return new Result(false, ErrorSucConst.Error_BT_connection);
        }
        if (buffer == null || offset < 0 || size < 0 || offset + size > buffer.length) {
            return new Result(false, ErrorSucConst.Error_BT_write_from_exception + "invalid range");
        }
        if (BTRWThread.Write(buffer, offset, size) < 0) {
            return new Result(false, BTRWThread.getLastError());
        }
        return new Result(true, String.valueOf(size));
    }

    /**
     * Drops what was received so far, so the next reply read is the answer to the next query.
     */
    public static void ClrRec() {
        BTRWThread.ClearReceived();
        BTPrinterManager.getInstance().getPrintConfig().getDataWriter().clearRData();
    }
}
