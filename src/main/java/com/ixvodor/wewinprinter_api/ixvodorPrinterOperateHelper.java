package com.ixvodor.wewinprinter_api;

import com.ixvodor.wewinprinter_api.printer.ixvodorPrinterManager;
import com.ixvodor.wewinprinter_utils.ixvodorPrinterByteHelper;

import java.io.IOException;

/**
 * Frames, sends and receives the printer's commands over the current link, and keeps the state of
 * the periodic connection check.
 */
public class ixvodorPrinterOperateHelper {

    /* ---------------------------------------------------------------------------------------------
     * The printer protocol: the one place that names its bytes.
     *
     * Request:   0x66 | length low | length high | command | parameters ... | checksum
     * Reply:     0x66 | length low | length high | payload ... | checksum
     *            (old-protocol printers, see ixvodorPrinterManager.isTwoByteLengthPrinter, give the
     *            length in one byte: 0x66 | length | payload ... | checksum)
     * length is the whole frame in bytes; checksum is the low byte of the sum of all bytes before
     * it. Numbers of more than one byte go low byte first. A reply payload repeats the request's
     * key parameters and then gives its result, so that reply byte 4 is the result of 0x5C and
     * byte 6 that of 0x5D (as ixvodorPrinterUpdateEntryPackage reads them).
     * -------------------------------------------------------------------------------------------*/
    public static final byte FRAME_HEAD = 0x66;
    /** Offset of the first payload byte in a reply with a two-byte length. */
    public static final int REPLY_PAYLOAD = 3;

    /** Model name. Reply payload: the name, 16 bytes ASCII, zero padded. */
    public static final int CMD_PRINTER_NAME = 0x01;
    /**
     * Print head facts. Reply payload: horizontal DPI code, vertical DPI code (PrinterDPI.code),
     * head width in bytes, dot rows per block, flags (bit 0 swap byte pairs, bit 1 RFID, bit 2
     * cutter), print position (0 left, 1 centre, 2 right).
     */
    public static final int CMD_PRINTER_INFO = 0x02;
    /**
     * Status. Reply payload: status (0 ready, see STATUS_MESSAGES), battery percent, charging
     * (0/1), printer type, blackness, label thickness, cutter (0/1), label remaining length, total
     * length, remaining count, total count (two bytes each), label type number (16 bytes ASCII).
     */
    public static final int CMD_PRINTER_STATUS = 0x03;
    /**
     * Starts a label. Parameters: label index (2 bytes, from 1), copies (2), width and height in
     * dots (2 each), clearance type, cut type, darkness, card thickness, DDF gap (2), print
     * direction (0-3, quarter turns), save type. Reply payload: label index (2), result, status.
     */
    public static final int CMD_LABEL_START = 0x10;
    /**
     * One block of a label's dot rows. Parameters: label index (2), block index (2), first row
     * (2), rows (2), bytes per row (2), blocks still to come (2), then the rows LZO1X-compressed.
     * Reply payload (new protocol only): block index (2), result (BLOCK_RESULT_*), status.
     */
    public static final int CMD_LABEL_BLOCK = 0x11;
    /**
     * Prints the label. Parameters: label index (2). Reply payload, once printed: label index
     * (2), result, status, copies printed (2).
     */
    public static final int CMD_LABEL_END = 0x12;
    /**
     * RFID data of the label. Parameters: label index (2), storage location (0 EPC, 1 TID,
     * 2 user, 3 reserved), byte type (0 single, 1 double), data length (2), data. Reply payload:
     * result, status.
     */
    public static final int CMD_LABEL_RFID = 0x13;
    /** Tear-off feed. Parameter: value. Reply payload: result. */
    public static final int CMD_TEAR_PAPER = 0x20;
    /** Feed to the manual cutter. Parameter: value. Reply payload: result. */
    public static final int CMD_MANUAL_CUT = 0x21;
    /** Sets the darkness. Parameter: value. Reply payload: result. */
    public static final int CMD_DARKNESS = 0x22;
    /** Feeds paper. Parameter: dots (2). Reply payload: result. */
    public static final int CMD_FEED_PAPER = 0x23;
    /** Prints the self-test page. Reply payload: result. */
    public static final int CMD_SELF_TEST = 0x24;
    /** Buzzer on (1) or off (0). Reply payload: result. */
    public static final int CMD_BUZZER = 0x25;
    /** Minutes until the printer switches itself off (2). Reply payload: result. */
    public static final int CMD_SHUTDOWN_TIME = 0x26;
    /** Special parameters. Reply payload: the printer's parameter bytes. */
    public static final int CMD_SPECIAL_PARAM = 0x27;
    /**
     * Date, time and display. Parameters: year (2), month, day, hour, minute, second, date type,
     * language mode, date format, print time (0/1), what to set (BasicInfoMode). Reply payload:
     * result.
     */
    public static final int CMD_SET_BASIC_INFO = 0x28;
    /** Expiration list. Parameters: count, then per entry: index, mode (DueTimeMode), value (2). Reply payload: result. */
    public static final int CMD_SET_EXPIRATION = 0x29;
    /** Cable tube lengths. Parameters: tube type, count, then each length as the caller gives it (2). Reply payload: result. */
    public static final int CMD_S2C_PIPE = 0x2A;
    /** Unique id. Reply payload: the id bytes. */
    public static final int CMD_PRINTER_UID = 0x2B;
    /** Versions. Reply payload: ASCII "hardware;firmware;..." */
    public static final int CMD_FIRMWARE_VERSION = 0x2C;
    /** Firmware update start. Parameters: size (4), name length, name. Reply payload: result. */
    public static final int CMD_FIRMWARE_START = 0x30;
    /** Firmware data. Parameters: offset (4), data. Reply payload: result. */
    public static final int CMD_FIRMWARE_DATA = 0x31;
    /** Firmware update end. Parameters: sum of all file bytes (4). Reply payload: result. */
    public static final int CMD_FIRMWARE_END = 0x32;
    /* 0x5C (entry package) and 0x5D (entry block) are built by ixvodorPrinterUpdateEntryPackage. */

    /** Result bytes. */
    public static final int RESULT_FAILED = 0x00;
    public static final int RESULT_OK = 0x01;
    public static final int BLOCK_RESULT_FAILED = RESULT_FAILED;
    public static final int BLOCK_RESULT_OK = RESULT_OK;
    /** The block arrived damaged: send it again. */
    public static final int BLOCK_RESULT_RESEND = 0x02;
    /** The printer stopped (no label, cover open ...; the status byte says why) and dropped the block. */
    public static final int BLOCK_RESULT_PAUSED = 0x03;
    /** The printer lost the label: start it again. */
    public static final int BLOCK_RESULT_RESTART_LABEL = 0x04;

    /** The printer's own Wi-Fi hotspot: the printer's address and port on it. */
    public static final String WIFI_HOTSPOT_HOST = "192.168.4.1";
    public static final int WIFI_HOTSPOT_PORT = 9100;

    /** Reply wait unless the caller gives one. */
    public static final int DEFAULT_TIMEOUT = 3000;

    /** Status codes of the printer (status reply, block and label replies). */
    public static final int STATUS_READY = 0;
    public static final int STATUS_RFID_ERROR = 16;

    /**
     * What a status code means, as the key of the SDK's message tables (LanguageConstants).
     */
    public static String getStatusMessageKey(int status) {
        switch (status) {
            case 1:
                return "没有插入碳带，请插入碳带后重试！";
            case 3:
                return "没有放入标签，请放入标签后重试！";
            case 4:
            case 7:
                return "请关闭仓盖或合上锁紧杆！";
            case 5:
                return "请重新放入标签！";
            case 6:
                return "卡纸";
            case 8:
                return "打印机正在打印，请稍候重试！";
            case 9:
                return "暂停打印！";
            case 10:
            case 18:
            case 20:
            case 22:
                return "打印头温度过高，请降温后重试！";
            case 19:
                return "电机过热！";
            case 11:
                return "切刀卡住";
            case 12:
            case 21:
                return "打印机忙";
            case 13:
                return "不能识别的碳带";
            case 14:
                return "操作打印机异常！";
            case 15:
                return "标签与模板不相符！";
            case STATUS_RFID_ERROR:
                return "打印RFID异常，内容可能过长，或者存储设置有误！";
            default:
                return "未知状态！";
        }
    }
    /* ------------------------------------------------------------------------------------------ */

    private volatile ixvodorPrinterTransport transport;
    private volatile String printerName = "";
    private volatile boolean pausedCheckConnection = false;
    private volatile boolean checkingConnection = false;
    private volatile boolean outputDebugMessage = false;

    void setTransport(ixvodorPrinterTransport transport, String printerName) {
        this.transport = transport;
        this.printerName = printerName == null ? "" : printerName;
    }

    ixvodorPrinterTransport getTransport() {
        return transport;
    }

    void setOutputDebugMessage(boolean outputDebugMessage) {
        this.outputDebugMessage = outputDebugMessage;
    }

    /**
     * Low byte of the sum of every byte but the last (where the checksum goes).
     */
    public byte getCheckNum(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) sum += frame[i] & 0xFF;
        return (byte) sum;
    }

    /**
     * A reply that starts with the head, is as long as it says and has a matching checksum.
     */
    public boolean isValidReply(byte[] reply) {
        if (reply == null || reply.length < 4 || reply[0] != FRAME_HEAD) return false;
        boolean two = ixvodorPrinterManager.isTwoByteLengthPrinter(printerName);
        int length = two ? ((reply[1] & 0xFF) | ((reply[2] & 0xFF) << 8)) : (reply[1] & 0xFF);
        return length == reply.length && getCheckNum(reply) == reply[reply.length - 1];
    }

    /**
     * Offset of the payload in a reply of the current printer.
     */
    public int getPayloadOffset() {
        return ixvodorPrinterManager.isTwoByteLengthPrinter(printerName) ? REPLY_PAYLOAD : REPLY_PAYLOAD - 1;
    }

    public byte[] buildFrame(int command, byte[] params) {
        int length = 5 + (params == null ? 0 : params.length);
        byte[] frame = new byte[length];
        frame[0] = FRAME_HEAD;
        frame[1] = (byte) (length & 0xFF);
        frame[2] = (byte) ((length >> 8) & 0xFF);
        frame[3] = (byte) command;
        if (params != null) System.arraycopy(params, 0, frame, 4, params.length);
        frame[length - 1] = getCheckNum(frame);
        return frame;
    }

    /**
     * Sends a frame to the printer.
     *
     * @param expectLength    0 to read one reply frame by its length field, or the byte count to
     *                        read from the reply's head
     * @param withoutResponse only write, do not wait for a reply (returns an empty array)
     * @param timeoutMs       reply wait; 0 for DEFAULT_TIMEOUT
     * @return the reply, or null when not connected, the link failed or no valid reply came
     */
    public synchronized byte[] sendMessage(byte[] data, int expectLength, boolean withoutResponse, int timeoutMs) {
        ixvodorPrinterTransport link = transport;
        if (link == null || data == null) return null;
        if (outputDebugMessage) {
            System.out.print("发送内容：===========>");
            ixvodorPrinterByteHelper.printHex(data);
        }
        try {
            byte[] reply = link.exchange(data, ixvodorPrinterManager.isTwoByteLengthPrinter(printerName), expectLength,
                    !withoutResponse, timeoutMs > 0 ? timeoutMs : DEFAULT_TIMEOUT);
            if (outputDebugMessage && reply != null && reply.length > 0) {
                System.out.print("接收内容：===========>");
                ixvodorPrinterByteHelper.printHex(reply);
            }
            if (reply == null || withoutResponse || expectLength > 0) return reply;
            return isValidReply(reply) ? reply : null;
        } catch (IOException e) {
            System.out.println("与打印机通信失败，原因：" + e.getMessage());
            return null;
        }
    }

    /**
     * Builds the frame of a command, sends it and returns the reply frame (see sendMessage).
     */
    public byte[] sendCommand(int command, byte[] params, int timeoutMs) {
        return sendMessage(buildFrame(command, params), 0, false, timeoutMs);
    }

    public void setPausedCheckConnection(boolean paused) {
        pausedCheckConnection = paused;
    }

    public boolean isPausedCheckConnection() {
        return pausedCheckConnection;
    }

    /**
     * True while the periodic check is talking to the printer.
     */
    public boolean isCheckingConnection() {
        return checkingConnection;
    }

    void setCheckingConnection(boolean checking) {
        checkingConnection = checking;
    }

    /**
     * Writes value into two bytes at offset, low byte first.
     */
    static void putShort(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value & 0xFF);
        buffer[offset + 1] = (byte) ((value >> 8) & 0xFF);
    }

    static int getShort(byte[] buffer, int offset) {
        return (buffer[offset] & 0xFF) | ((buffer[offset + 1] & 0xFF) << 8);
    }
}
