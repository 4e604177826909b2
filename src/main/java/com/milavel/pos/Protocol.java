package com.milavel.pos;

import com.milavel.rwbt.BTRWThread;

/**
 * Command bytes of the printer (ESC/POS with DLE EOT status queries) and the link test that every
 * command of WorkThread runs first.
 *
 * A status query is DLE EOT n; the printer answers DLE EOT n, then its data, then 0xAA:
 * state 10 04 04 SS AA, power 10 04 05 HH LL AA (mV, big-endian), print done 10 04 06 SS AA, and
 * the sensor voltages 10 04 07..0A HH LL AA. The firmware version query (GS I A) is answered by a
 * 23-byte block with 51 78 A8 at bytes 5..7 and the version text at bytes 14..19.
 */
public class Protocol {
    public static final byte DLE = 0x10;
    public static final byte EOT = 0x04;
    public static final byte ESC = 0x1B;
    public static final byte GS = 0x1D;
    public static final byte DC2 = 0x12;

    public static final int QUERY_STATE = 4;
    public static final int QUERY_POWER = 5;
    public static final int QUERY_PRINT_DONE = 6;
    public static final int QUERY_PAPER_FEED_SENSOR = 7;
    public static final int QUERY_BLACK_MARK_SENSOR = 8;
    public static final int QUERY_THROUGH_BEAM_SENSOR = 9;
    public static final int QUERY_PAPER_EXIT_SENSOR = 10;
    public static final byte REPLY_END = (byte) 0xAA;

    public static final byte[] CMD_QUERY_VERSION = {GS, 'I', 'A'};
    public static final int VERSION_REPLY_LENGTH = 23;

    public static byte[] query(int n) {
        return new byte[]{DLE, EOT, (byte) n};
    }

    /**
     * Length of the reply to DLE EOT n, or 0 for a query this SDK does not send.
     */
    public static int replyLength(int n) {
        if (n == QUERY_STATE || n == QUERY_PRINT_DONE) {
            return 5;
        }
        if (n >= QUERY_POWER && n <= QUERY_PAPER_EXIT_SENSOR) {
            return 6;
        }
        return 0;
    }

    /**
     * True while the current port is the Bluetooth link and it is open.
     */
    public static boolean Test() {
        return IO.GetCurPort() == IO.PORT_BT && BTRWThread.IsOpened();
    }
}
