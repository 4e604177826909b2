/*
 * Keeps one Bluetooth SPP link to the printer in static state that all callers share: Open
 * connects the RFCOMM socket and starts a daemon reader thread, Write sends bytes under a write
 * lock, and shutDown takes the link down. The BTRWThread instance only hosts a looper whose
 * handler turns MSG_ ids into status queries, so start() must have run before sendBtrwMessage has
 * any effect. Each chunk read is logged, passed to the receive callback and, outside an upgrade,
 * appended to a buffer that parse cuts into status, version and other replies. Results reach
 * callbacks through the main looper and reach the work thread through its notify methods.
 */
package com.milavel.rwbt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.milavel.BTPrinterManager;
import com.milavel.WorkThread;
import com.milavel.callback.IBlackMarkSensorVoltageCallback;
import com.milavel.callback.ICommonCallback;
import com.milavel.callback.IPaperExitSensorVoltageCallback;
import com.milavel.callback.IPaperFeedSensorVoltageCallback;
import com.milavel.callback.IPrinterPowerCallback;
import com.milavel.callback.IPrinterStateCallback;
import com.milavel.callback.IPrinterVersionCallback;
import com.milavel.callback.IThroughBeamSensorVoltageCallback;
import com.milavel.callback.RecvCallBack;
import com.milavel.config.PrintConfig;
import com.milavel.constant.ErrorSucConst;
import com.milavel.enumdata.OTAStateEnum;
import com.milavel.enumdata.PrinterStateEnum;
import com.milavel.enumdata.PrintingStateEnum;
import com.milavel.pos.Pos;
import com.milavel.pos.Protocol;
import com.milavel.utils.ReadPrinterDataUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * The Bluetooth SPP link to the printer: opens and closes the RFCOMM socket, writes commands, and
 * reads and parses the printer's replies on a reader thread. The thread itself runs a looper that
 * sends the status queries asked for through sendBtrwMessage. Parsed replies go to the callbacks
 * on the main thread (when BTPrinterManager.setEffectOnReceive(true) is set) and to the print job
 * waiting in Pos.
 */
public class BTRWThread extends Thread {
    private static final String TAG = "BTRWThread";
    /**
     * The standard Serial Port Profile UUID, so the printer is reached as a plain byte stream.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int MSG_READ_DEVICE_INFO = 1000;
    public static final int MSG_QUERY_STATE = 1001;
    public static final int MSG_QUERY_POWER = 1002;

    /**
     * Command id handed to WorkThread.handleCmd when the link drops while a print job runs.
     */
    private static final int WORK_MSG_PRINT_DISCONNECTED = 100129;

    /**
     * Cleared by Quit so that the next InitInstant makes a new thread; both lock on
     * BTRWThread.class.
     */
    private static BTRWThread instance;
    /**
     * Set on this thread in run() and read from callers' threads; both stay null before run() and
     * after Quit().
     */
    private static volatile Handler rwHandler;
    private static volatile Looper rwLooper;
    private static Handler mainHandler;

    /**
     * LINK_LOCK guards the socket, the streams and opened as one group; WRITE_LOCK keeps writes
     * from different threads from interleaving their bytes on the stream.
     */
    private static final Object LINK_LOCK = new Object();
    private static final Object WRITE_LOCK = new Object();
    private static BluetoothSocket socket;
    private static InputStream inputStream;
    private static OutputStream outputStream;
    private static volatile boolean opened;
    private static volatile String lastError = "";

    /**
     * Bytes received but not yet forming a complete reply, kept from one read to the next; guarded
     * by its own monitor.
     */
    private static final ByteArrayOutputStream unparsed = new ByteArrayOutputStream();
    /**
     * Set by each state reply and cleared by resetStateReply or ClearReceived, so a caller can
     * reset, send a state query and poll isStateReplied.
     */
    private static volatile boolean stateReplied;
    private static volatile PrinterStateEnum lastState;

    private static volatile Pos.IProgressListener printingStateListener;
    private static volatile Pos.OTAProgressListener otaStateListener;
    private static volatile IPrinterPowerCallback printerPowerCallback;
    private static volatile IPrinterVersionCallback printerVersionCallback;
    private static volatile IPrinterStateCallback printerStateCallback;
    private static volatile RecvCallBack recvCallBack;
    private static volatile IPaperFeedSensorVoltageCallback paperFeedSensorVoltageCallback;
    private static volatile IBlackMarkSensorVoltageCallback blackMarkSensorVoltageCallback;
    private static volatile IThroughBeamSensorVoltageCallback throughBeamSensorVoltageCallback;
    private static volatile IPaperExitSensorVoltageCallback paperExitSensorVoltageCallback;
    private static volatile ICommonCallback commonCallback;

    private BTRWThread() {
        super(TAG);
    }

    public static synchronized BTRWThread InitInstant() {
        if (instance == null) {
            instance = new BTRWThread();
        }
        return instance;
    }

    /**
     * Starts the thread once; later calls on the same instance do nothing.
     */
    @Override
    public synchronized void start() {
        // Thread.start throws IllegalThreadStateException on a second call, so a repeated start is
        // ignored instead.
        if (getState() == State.NEW) {
            super.start();
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        rwLooper = Looper.myLooper();
        // The handler is bound to this thread's looper, so every sendQuery runs here, one message
        // at a time, in the order sent.
        rwHandler = new Handler(rwLooper) {
            @Override
            public void handleMessage(Message msg) {
                sendQuery(msg.what);
            }
        };
        Looper.loop();
    }

    public void sendBtrwMessage(int msgID) {
        Handler handler = rwHandler;
        // Before run() has made the handler, or after Quit(), the message is lost rather than
        // queued.
        if (handler == null) {
            Log.v(TAG, "reader/writer looper not ready, message " + msgID + " dropped");
            return;
        }
        handler.sendEmptyMessage(msgID);
    }

    private static void sendQuery(int msgID) {
        // A query still queued when the link dropped writes nothing.
        if (!opened) {
            return;
        }
        switch (msgID) {
            case MSG_READ_DEVICE_INFO:
                // The version query goes first, then the power query; their replies are parsed
                // independently as they arrive.
                writeAll(Protocol.CMD_QUERY_VERSION);
                writeAll(Protocol.query(Protocol.QUERY_POWER));
                break;
            case MSG_QUERY_STATE:
                writeAll(Protocol.query(Protocol.QUERY_STATE));
                break;
            case MSG_QUERY_POWER:
                writeAll(Protocol.query(Protocol.QUERY_POWER));
                break;
            default:
                break;
        }
    }

    private static void writeAll(byte[] data) {
        Write(data, 0, data.length);
    }

    /**
     * Connects an RFCOMM socket (SPP) to the printer at address and starts reading from it. On
     * failure the reason is kept for getLastError().
     */
    public static boolean Open(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            lastError = ErrorSucConst.Error_BT_available;
            return false;
        }
        // Any previous link is closed without a disconnect report, so opening a new printer fires
        // no disconnection callbacks.
        CloseT();
        BluetoothSocket newSocket = null;
        try {
            // Cancelling discovery first, as Android advises, because a running discovery slows
            // the connection.
            adapter.cancelDiscovery();
            BluetoothDevice device = adapter.getRemoteDevice(address);
            newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the socket is connected or throws.
            newSocket.connect();
            InputStream in = newSocket.getInputStream();
            // The socket, both streams and opened are published together, so Write or shutDown
            // never pairs one link's socket with another link's streams.
            synchronized (LINK_LOCK) {
                socket = newSocket;
                inputStream = in;
                outputStream = newSocket.getOutputStream();
                opened = true;
            }
            // Bytes and state left from the previous link are dropped before the new reader starts
            // delivering.
            ClearReceived();
            startReader(newSocket, in);
            return true;
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            lastError = ErrorSucConst.Error_BT_connection + ", " + e.getMessage();
            // The failed socket was never published, so shutDown would not close it; it is closed
            // here.
            if (newSocket != null) {
                try {
                    newSocket.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
    }

    private static void startReader(BluetoothSocket readSocket, InputStream in) {
        // Each Open gets its own reader bound to that socket and stream; an earlier reader ends
        // once its socket is closed.
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (true) {
                int count;
                try {
                    // Blocks; -1 means end of stream and an IOException means the socket was
                    // closed, and both end the reader.
                    count = in.read(buffer);
                } catch (IOException e) {
                    count = -1;
                }
                if (count < 0) {
                    // Only the reader of the current socket reports the link as lost.
                    boolean current;
                    synchronized (LINK_LOCK) {
                        current = socket == readSocket;
                    }
                    // After Open replaced the link, the old reader fails here with socket already
                    // pointing at the new one, so it returns without closing the new link.
                    if (current) {
                        shutDown(true);
                    }
                    return;
                }
                if (count > 0) {
                    // Copied because buffer is overwritten by the next read.
                    onReceived(Arrays.copyOf(buffer, count));
                }
            }
        }, TAG + "-read");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Writes the bytes to the printer and returns their count, or -1 when the link is down or the
     * write fails; a failed write closes the link.
     */
    public static int Write(byte[] data, int offset, int length) {
        OutputStream out;
        // The stream is taken under LINK_LOCK but written outside it, so a slow write never holds
        // up shutDown.
        synchronized (LINK_LOCK) {
            out = outputStream;
        }
        if (!opened || out == null) {
            lastError = ErrorSucConst.Error_BT_write_disconnected;
            return -1;
        }
        try {
            synchronized (WRITE_LOCK) {
                out.write(data, offset, length);
                out.flush();
            }
            return length;
        } catch (IOException e) {
            lastError = ErrorSucConst.Error_BT_write_from_exception + e.getMessage();
            // If shutDown already closed the stream mid-write, this second shutDown finds opened
            // false and reports nothing again.
            shutDown(true);
            return -1;
        }
    }

    public static String getLastError() {
        return lastError;
    }

    public static boolean IsOpened() {
        return opened;
    }

    /**
     * Closes the link on request and reports the disconnection.
     */
    public static void Close() {
        shutDown(true);
    }

    /**
     * Closes a previous link quietly, before a new connection is made.
     */
    public static void CloseT() {
        shutDown(false);
    }

    /**
     * Closes the link and ends the looper; the next InitInstant() makes a new thread.
     */
    public static void Quit() {
        shutDown(true);
        Looper looper = rwLooper;
        if (looper != null) {
            looper.quit();
        }
        rwLooper = null;
        rwHandler = null;
        synchronized (BTRWThread.class) {
            instance = null;
        }
    }

    private static void shutDown(boolean report) {
        boolean wasOpen;
        BluetoothSocket oldSocket;
        InputStream oldIn;
        synchronized (LINK_LOCK) {
            // Only the call that turns opened from true to false sees wasOpen, so concurrent
            // closes report the disconnection once.
            wasOpen = opened;
            opened = false;
            oldSocket = socket;
            oldIn = inputStream;
            socket = null;
            inputStream = null;
            outputStream = null;
        }
        try {
            // Closing the input stream ends the reader's blocked read.
            if (oldIn != null) {
                oldIn.close();
            }
            if (oldSocket != null) {
                oldSocket.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "close failed: " + e.getMessage());
        }
        // CloseT, a second close, or closing a link that never opened stops here after freeing the
        // resources.
        if (!wasOpen || !report) {
            return;
        }
        WorkThread.setIsConnected(false);
        WorkThread workThread = BTPrinterManager.workThread;
        // A running print job is marked as cut off and its transfer stopped before the disconnect
        // command is queued to it.
        if (workThread != null && workThread.isPrinting()) {
            workThread.setPrintProcessBTDisconnected(true);
            workThread.setTransfer(false);
            workThread.handleCmd(WORK_MSG_PRINT_DISCONNECTED, new Bundle());
        }
        BTPrinterManager.getInstance().onBluetoothDisconnected();
    }

    /**
     * Forgets the replies received so far, parsed or not.
     */
    public static void ClearReceived() {
        synchronized (unparsed) {
            unparsed.reset();
        }
        stateReplied = false;
        lastState = null;
    }

    public static void resetStateReply() {
        stateReplied = false;
    }

    public static boolean isStateReplied() {
        return stateReplied;
    }

    public static PrinterStateEnum getLastState() {
        return lastState;
    }

    private static void onReceived(byte[] chunk) {
        PrintConfig config = BTPrinterManager.getInstance().getPrintConfig();
        // Every raw chunk is handed to the data writer and the receive callback before any
        // parsing.
        config.getDataWriter().appendRData(chunk, chunk.length);
        RecvCallBack recv = recvCallBack;
        if (recv != null) {
            recv.onRecv(chunk, chunk.length);
        }
        WorkThread workThread = BTPrinterManager.workThread;
        if (workThread != null && workThread.isOtaUpgrading()) {
            // During an upgrade every reply is the acknowledgement Pos.POS_OTA waits for.
            workThread.notifyOTAInterval();
            return;
        }
        // Runs on the reader thread; the new chunk is joined to the leftover bytes and only the
        // unused tail is written back.
        synchronized (unparsed) {
            unparsed.write(chunk, 0, chunk.length);
            byte[] data = unparsed.toByteArray();
            int used = parse(data, config);
            unparsed.reset();
            unparsed.write(data, used, data.length - used);
        }
    }

    /**
     * Takes the complete replies off the front of data and returns how many bytes were used. An
     * incomplete reply at the end stays for the next read; bytes that start no known reply go to
     * the common callback.
     */
    private static int parse(byte[] data, PrintConfig config) {
        // Collects bytes that start no known reply, for the common callback.
        ByteArrayOutputStream other = new ByteArrayOutputStream();
        int i = 0;
        while (i < data.length) {
            int rest = data.length - i;
            // A status frame DLE EOT n; its length comes from replyLength, which is 0 for an n
            // this class never sends.
            if (rest >= 3 && data[i] == Protocol.DLE && data[i + 1] == Protocol.EOT) {
                int n = data[i + 2];
                int length = Protocol.replyLength(n);
                if (length > 0) {
                    // An incomplete frame stops parsing; for 10 04 04 00 AA 10 04 05 2E the state
                    // frame uses 5 bytes and the 4-byte power start stays buffered.
                    if (rest < length) {
                        break;
                    }
                    // When the last byte is not 0xAA the frame is not accepted: its first byte
                    // goes to other and scanning resumes one byte later.
                    if (data[i + length - 1] == Protocol.REPLY_END) {
                        onStatusReply(n, Arrays.copyOfRange(data, i, i + length), config);
                        i += length;
                        continue;
                    }
                }
            } else if (rest >= 8 && ReadPrinterDataUtils.isPrinterVersionData(Arrays.copyOfRange(data, i, i + 8))) {
                if (rest < Protocol.VERSION_REPLY_LENGTH) {
                    break;
                }
                String version = ReadPrinterDataUtils.getPrinterVersion(Arrays.copyOfRange(data, i, i + Protocol.VERSION_REPLY_LENGTH));
                IPrinterVersionCallback callback = printerVersionCallback;
                if (callback != null && config.isEffectOnReceive()) {
                    postToMain(() -> callback.onPrinterVersion(version));
                }
                i += Protocol.VERSION_REPLY_LENGTH;
                continue;
            } else if (rest < 8) {
                // May be the start of a reply still arriving.
                break;
            }
            // Reached for an unknown n, a frame without 0xAA, or any byte starting no reply while
            // at least 8 bytes remain.
            other.write(data[i]);
            i++;
        }
        ICommonCallback common = commonCallback;
        // All stray bytes of one parse go to the common callback as one array.
        if (other.size() > 0 && common != null && config.isEffectOnReceive()) {
            byte[] bytes = other.toByteArray();
            postToMain(() -> common.onCommonData(bytes));
        }
        // i counts the bytes consumed; onReceived keeps data from i on.
        return i;
    }

    private static void onStatusReply(int n, byte[] frame, PrintConfig config) {
        WorkThread workThread = BTPrinterManager.workThread;
        boolean effect = config.isEffectOnReceive();
        switch (n) {
            case Protocol.QUERY_STATE: {
                PrinterStateEnum state = parseState(frame, config, workThread);
                // lastState is written before the volatile stateReplied, so a caller that sees
                // stateReplied true also sees this state.
                lastState = state;
                stateReplied = true;
                if (workThread != null) {
                    // A cover-open state during printing is recorded on the work thread before
                    // notifyInterval is called.
                    if (workThread.isPrinting() && state == PrinterStateEnum.PrinterCoverUp) {
                        workThread.setCoverUpWhenPrinting(true);
                    }
                    workThread.notifyInterval();
                }
                IPrinterStateCallback callback = printerStateCallback;
                if (callback != null && effect) {
                    postToMain(() -> callback.onPrinterState(state));
                }
                break;
            }
            case Protocol.QUERY_PRINT_DONE:
                ReadPrinterDataUtils.printDone(frame);
                if (workThread != null) {
                    workThread.notifyInterval();
                }
                break;
            case Protocol.QUERY_POWER: {
                // The power reply carries the voltage in mV as HH LL at bytes 3 and 4; below
                // Min_Power_Const it is passed as low.
                int voltage = ReadPrinterDataUtils.bytesToInt2(frame, 3);
                IPrinterPowerCallback callback = printerPowerCallback;
                if (callback != null && effect) {
                    postToMain(() -> callback.onPrinterPower(voltage, voltage < ReadPrinterDataUtils.Min_Power_Const));
                }
                break;
            }
            default: {
                // Sensor frames, n 7 to 10, are handed to findAndExtract with their own query
                // bytes.
                int voltage = ReadPrinterDataUtils.findAndExtract(frame, Protocol.query(n));
                if (effect) {
                    postSensorVoltage(n, voltage);
                }
                break;
            }
        }
    }

    private static void postSensorVoltage(int n, int voltage) {
        if (n == Protocol.QUERY_PAPER_FEED_SENSOR) {
            IPaperFeedSensorVoltageCallback callback = paperFeedSensorVoltageCallback;
            if (callback != null) {
                postToMain(() -> callback.onPaperFeedSensorVoltage(voltage));
            }
        } else if (n == Protocol.QUERY_BLACK_MARK_SENSOR) {
            IBlackMarkSensorVoltageCallback callback = blackMarkSensorVoltageCallback;
            if (callback != null) {
                postToMain(() -> callback.onBlackMarkSensorVoltage(voltage));
            }
        } else if (n == Protocol.QUERY_THROUGH_BEAM_SENSOR) {
            IThroughBeamSensorVoltageCallback callback = throughBeamSensorVoltageCallback;
            if (callback != null) {
                postToMain(() -> callback.onThroughBeamSensorVoltage(voltage));
            }
        } else if (n == Protocol.QUERY_PAPER_EXIT_SENSOR) {
            IPaperExitSensorVoltageCallback callback = paperExitSensorVoltageCallback;
            if (callback != null) {
                postToMain(() -> callback.onPaperExitSensorVoltage(voltage));
            }
        }
    }

    /**
     * Reads the state byte the way the connected model's family encodes it.
     */
    private static PrinterStateEnum parseState(byte[] frame, PrintConfig config, WorkThread workThread) {
        // The printer type is looked up by the connected device's Bluetooth name; an unknown name
        // or no work thread falls back to the normal type.
        PrintConfig.AvailablePrinter printer = config.findAvailablePrinter(workThread == null ? null : workThread.getBtName());
        int type = printer == null ? PrintConfig.PRINTER_TYPE_NORMAL : printer.getPrinterType();
        switch (type) {
            // RT12 and half-inch models are decoded from the single state byte at index 3, others
            // from the whole frame.
            case PrintConfig.PRINTER_TYPE_RT12:
                return ReadPrinterDataUtils.getRT12PrinterState(frame[3]);
            case PrintConfig.PRINTER_TYPE_HALF_INCH:
                return ReadPrinterDataUtils.getHalfInchPrinterState(frame[3]);
            default:
                return ReadPrinterDataUtils.getPrinterState(frame);
        }
    }

    /**
     * Synchronized so the main-thread handler is created once, lazily, whichever thread posts
     * first.
     */
    private static synchronized void postToMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * This overload only stores the listener; the PrintingStateEnum overload below calls it.
     */
    public static void setPrintingStateeListener(Pos.IProgressListener listener) {
        printingStateListener = listener;
    }

    /**
     * Tells the stored print listener about a state, on the caller's thread.
     */
    public static void setPrintingStateeListener(PrintingStateEnum printingState) {
        Pos.IProgressListener listener = printingStateListener;
        if (listener != null) {
            listener.onPrintingState(printingState);
        }
    }

    public static void setOTAStateListener(Pos.OTAProgressListener listener) {
        otaStateListener = listener;
    }

    /**
     * Tells the stored upgrade listener about a stage, on the caller's thread.
     */
    public static void setOTAStateListener(OTAStateEnum otaState) {
        Pos.OTAProgressListener listener = otaStateListener;
        if (listener != null) {
            listener.onOTAState(otaState);
        }
    }

    public static void setPrinterPowerCallback(IPrinterPowerCallback callback) {
        printerPowerCallback = callback;
    }

    public static void setPrinterVersionCallback(IPrinterVersionCallback callback) {
        printerVersionCallback = callback;
    }

    public static void SetOnRecvCallBack(RecvCallBack callback) {
        recvCallBack = callback;
    }

    public static void setPrinterStateCallBack(IPrinterStateCallback callback) {
        printerStateCallback = callback;
    }

    public static void setPaperFeedSensorVoltageCallback(IPaperFeedSensorVoltageCallback callback) {
        paperFeedSensorVoltageCallback = callback;
    }

    public static void setBlackMarkSensorVoltageCallback(IBlackMarkSensorVoltageCallback callback) {
        blackMarkSensorVoltageCallback = callback;
    }

    public static void setThroughBeamSensorVoltageCallback(IThroughBeamSensorVoltageCallback callback) {
        throughBeamSensorVoltageCallback = callback;
    }

    public static void setPaperExitSensorVoltageCallback(IPaperExitSensorVoltageCallback callback) {
        paperExitSensorVoltageCallback = callback;
    }

    public static void setCommonCallback(ICommonCallback callback) {
        commonCallback = callback;
    }
}
