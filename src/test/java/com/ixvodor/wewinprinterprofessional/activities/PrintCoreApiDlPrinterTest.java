/*
 * Prints a 16 by 4 dot label through PrintCoreApi over a Robolectric Bluetooth socket and checks
 * both the bytes written and the callbacks seen. setUp enables the adapter, bonds a device named
 * NAME, and wires the socket shadow's output to DlPrinterStandIn. That class records every write
 * and pushes replies into the socket's input feeder. Each job test calls connect and sets the
 * state bytes the printer answers with. It then starts a job through print or through
 * BTPrinterManager directly and polls with waitFor, which idles the main looper so that posted
 * callbacks run. Callbacks append strings to events, and the assertions read that list.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import com.ixvodor.wewinprinter_api.ixvodorPrinterBlockParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.milavel.BTPrinterManager;
import com.milavel.bean.PrintDataBean;
import com.milavel.enumdata.PrintingStateEnum;
import com.milavel.pos.Pos;
import com.milavel.rwbt.BTRWThread;
import com.milavel.utils.IPString;
import com.milavel.utils.ReadPrinterDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A label printed on a DL printer through PrintCoreApi: PrintCoreApi, BTPrinterHelper,
 * BTPrinterManager, WorkThread and Pos, out over the Bluetooth socket that Robolectric's shadows
 * hand out. A stand-in printer on that socket records the bytes and answers the DLE EOT queries.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintCoreApiDlPrinterTest {
    /**
     * The same address is bonded and connected to; NAME is the device name that connect waits to
     * see in the connection callback.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final String NAME = "DL800RT12P-4455";
    // RT12 state byte: 0x20 paper in, 0x08 no ribbon (thermal mode), 0x10 head too hot, 0x04 cover open.
    private static final int READY = 0x28;
    /**
     * 0x38 is READY plus 0x10, so only the head-too-hot bit is added.
     */
    private static final int OVERHEATED = 0x38;
    /**
     * 0x2C is READY plus 0x04, so only the cover-open bit is added.
     */
    private static final int COVER_OPEN = 0x2C;

    private Application context;
    private DlPrinterStandIn printer;
    /**
     * A CopyOnWriteArrayList, so callbacks can add to it while waitFor and the assertions read it;
     * connect clears it once the connection is reported.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Granted up front so that connecting and scanning pass Android's runtime permission
        // checks.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // The shadow hands every caller the same socket, so the SDK will connect this one.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BTRWThread.SPP_UUID);
        // DlPrinterStandIn writes its replies to the feeder, and those bytes become what the SDK
        // reads from the socket's input stream.
        printer = new DlPrinterStandIn(shadowOf(socket).getInputStreamFeeder());
        shadowOf(socket).setOutputStream(printer);
    }

    @After
    public void tearDown() throws IOException {
        // Disconnects the BTPrinterManager singleton so that the next test connects anew instead
        // of reusing this socket.
        BTPrinterManager.getInstance().disconnectConnection();
        // Closes the pipe that feeds the socket's input stream.
        printer.replies.close();
    }

    @Test
    public void labelGoesOutAsRasterAfterReadyState() throws Exception {
        PrintCoreApi api = connect();
        // Replaces the default queue, so every state query is answered with READY.
        printer.answerStates(READY);
        // The stand-in's 11.0 V, asked for on connecting, is 52 %: no low-battery warning.
        waitFor(() -> api.getDevicePower() == 52, "the power read on connecting");

        print(api, label());
        waitFor(() -> events.contains("complete"), "the job to complete");
        // The latest toast must not be the low-battery message.
        assertNotEquals("电量低", ShadowToast.getTextOfLatestToast());

        byte[] sent = printer.received();
        // The DLE EOT 4 state query must come before the raster, and the raster must match
        // expectedRaster byte for byte.
        int query = indexOf(sent, new byte[]{0x10, 0x04, 0x04}, 0);
        int raster = indexOf(sent, expectedRaster(), 0);
        assertTrue("no state query before printing", query >= 0);
        assertTrue("raster of the label not written: " + events, raster > query);
        // The paper is fed 120 dots for tearing once the label is out.
        assertTrue(indexOf(sent, new byte[]{0x1B, 0x4A, 120}, raster) > raster);
        // A clean job must not report any error.
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("error")));
    }

    @Test
    public void overheatedHeadIsWaitedOutThenPrinted() throws Exception {
        PrintCoreApi api = connect();
        // The first state query gets OVERHEATED and every later one gets READY, because the last
        // queued state repeats.
        printer.answerStates(OVERHEATED, READY);

        print(api, label());
        waitFor(() -> events.contains("complete"), "the job to complete");

        // The overheating error must be reported before completion.
        int overheated = events.indexOf("error 打印机过热");
        assertTrue(events.toString(), overheated >= 0 && overheated < events.indexOf("complete"));
        byte[] sent = printer.received();
        // The second query is searched from 3 bytes past the first one, the length of the query,
        // so the first match is skipped.
        int secondQuery = indexOf(sent, new byte[]{0x10, 0x04, 0x04}, indexOf(sent, new byte[]{0x10, 0x04, 0x04}, 0) + 3);
        assertTrue("no second state query", secondQuery > 0);
        // The raster must come after the second query, showing that nothing was printed on the
        // overheated answer.
        assertTrue(indexOf(sent, expectedRaster(), 0) > secondQuery);
    }

    @Test
    public void openCoverStopsTheJobWithCoverUpState() throws Exception {
        connect();
        // Every state query is answered with cover open.
        printer.answerStates(COVER_OPEN);
        List<PrintingStateEnum> states = new CopyOnWriteArrayList<>();
        PrintDataBean job = new PrintDataBean();
        job.getBitmapList().add(label());
        Bundle bundle = new Bundle();
        bundle.putParcelable("object1", job);

        // Goes past PrintCoreApi straight to BTPrinterManager to see the raw PrintingStateEnum
        // sequence; the job carries the label bitmap under object1.
        BTPrinterManager.getInstance().startPrint(100125, bundle, new Pos.IProgressListener() {
            @Override
            public void onPrintingState(PrintingStateEnum printingStateEnum) {
                states.add(printingStateEnum);
            }

            @Override
            public void onProgress(int maxPage, int currentPage, int progress, int copies, int printerCopies) {
                events.add("progress " + progress);
            }

            @Override
            public void onCompleted() {
                events.add("complete");
            }
        });
        // Waits both for the state and for isPrinting to turn false, so the assertions run after
        // the job has ended.
        waitFor(() -> states.contains(PrintingStateEnum.State_Cover_Up) && !BTPrinterManager.getInstance().isPrinting(),
                "the cover-up state");

        // Exactly Initializing and then Cover_Up, with no printing states in between.
        assertEquals(List.of(PrintingStateEnum.State_Initializing, PrintingStateEnum.State_Cover_Up), states);
        // No progress or completion was reported.
        assertTrue(events.toString(), events.isEmpty());
        // No GS v 0 header reached the printer, so nothing was rastered.
        assertEquals(-1, indexOf(printer.received(), new byte[]{0x1D, 0x76, 0x30}, 0));
    }

    @Test
    public void shortRepliesAreCheckedWithoutReadingPastTheirEnd() {
        // A 5-byte state reply of the kind the printer sends; each check must return without
        // reading past the end of its input.
        byte[] stateReply = {0x10, 0x04, 0x04, READY, (byte) 0xAA};
        assertFalse(ReadPrinterDataUtils.isPrinterPowerData(stateReply));
        int percent = ReadPrinterDataUtils.getPrinterPower(stateReply);
        // Any value from 0 to 100 passes; the test only checks that a non-power reply yields a
        // value in range.
        assertTrue(String.valueOf(percent), percent >= 0 && percent <= 100);
        assertFalse(ReadPrinterDataUtils.isPrinterVersionData(stateReply));
        // Two bytes are too short to be a state reply.
        assertFalse(ReadPrinterDataUtils.isPrinterStateData(new byte[]{0x10, 0x04}));
        // A sensor reply cut after its voltage: the query bytes sit within the last five bytes.
        assertEquals(-1, ReadPrinterDataUtils.findAndExtract(new byte[]{0x00, 0x10, 0x04, 0x07, 0x01, 0x02},
                new byte[]{0x10, 0x04, 0x07}));
    }

    @Test
    public void printerAddressIsParsedIntoItsFourBytes() {
        // 192 and 168 do not fit a signed byte, hence the casts; the bytes come back in address
        // order.
        assertArrayEquals(new byte[]{(byte) 192, (byte) 168, 1, 20}, IPString.IsIPValid("192.168.1.20"));
        // 256 is out of range for an address part, and three parts are too few; both cases return
        // null.
        assertNull(IPString.IsIPValid("192.168.1.256"));
        assertNull(IPString.IsIPValid("192.168.1"));
    }

    /**
     * Opens a Bluetooth connection to ADDRESS, waits for the connected-true callback with NAME,
     * then clears events so each test sees only the events of its own job.
     */
    private PrintCoreApi connect() throws InterruptedException {
        PrintCoreApi api = new PrintCoreApi(context);
        api.setIPrinterConnectionInterface(new ixvodorPrinterOperateAPI.IPrinterConnectionInterface() {
            @Override
            public void OnPrinterConnectionChangeListener(boolean state, ixvodorPrinterOperateObject deviceObject) {
                events.add("connected " + state + " " + deviceObject.deviceName);
            }

            @Override
            public void OnPrinterDisconnectChangeListener(ixvodorPrinterOperateAPI.PrinterDisconnectReason reason) {
            }

            @Override
            public void OnPrinterGetDPIListener(byte[] printerDPIs) {
            }
        });
        api.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth, ADDRESS);
        waitFor(() -> events.contains("connected true " + NAME), "the connection");
        events.clear();
        return api;
    }

    /**
     * Sets one item and one copy, returns the same bitmap for every print index through the
     * label-param callback, and starts the job with callbacks that record progress, completion and
     * errors as strings in events.
     */
    private void print(PrintCoreApi api, Bitmap label) {
        api.setPrintListCount(1);
        api.setPrintCounts(1);
        api.setIPrinterSetLabelParamInterface((labelParamHelper, printIndex) -> {
            ixvodorPrinterBlockParamHelper block = new ixvodorPrinterBlockParamHelper();
            block.setBitmap(label);
            labelParamHelper.setBlockParam(block);
        });
        api.doOperatePrinter(context, new PrintCoreApi.BTPrintCallback() {
            @Override
            public void onProgress(int printed, int total) {
                events.add("progress " + printed + "/" + total);
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError(String message) {
                events.add("error " + message);
            }
        }, null);
    }

    /** 16 x 4 dots: the left half black, the right half white. */
    private static Bitmap label() {
        // Pixels are row-major, so i % 16 is the column: columns 0 to 7 are black and 8 to 15 are
        // white on each of the 4 rows.
        Bitmap bitmap = Bitmap.createBitmap(16, 4, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[16 * 4];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 16 < 8 ? Color.BLACK : Color.WHITE;
        }
        bitmap.setPixels(pixels, 0, 16, 0, 0, 16, 4);
        return bitmap;
    }

    /**
     * GS v 0 for the label centred on the A4 line of a 300 dpi head: 2480 dots are 310 bytes a row,
     * and the 16-dot label starts at dot 1232, byte 154.
     */
    private static byte[] expectedRaster() {
        // From the doc comment: 2480 / 8 = 310 bytes per row; (2480 - 16) / 2 = 1232, and 1232 / 8
        // = 154.
        int rowBytes = 310;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The header is GS v 0 with mode 0, then the width 310 as low byte 0x36 and high byte 1,
        // then the height 4 as low byte 4 and high byte 0.
        out.write(new byte[]{0x1D, 0x76, 0x30, 0x00, (byte) (rowBytes & 0xFF), (byte) (rowBytes >> 8), 4, 0}, 0, 8);
        for (int y = 0; y < 4; y++) {
            byte[] row = new byte[rowBytes];
            // The 8 black dots fill byte 154 with 0xFF; byte 155, which holds the white half, and
            // the margins stay 0.
            row[154] = (byte) 0xFF;
            out.write(row, 0, rowBytes);
        }
        return out.toByteArray();
    }

    /**
     * Brute-force search from the offset, clamped at 0; returns the first start at or after it, or
     * -1 if part is absent or longer than what remains.
     */
    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            boolean match = true;
            for (int j = 0; j < part.length && match; j++) {
                match = data[i + j] == part[j];
            }
            if (match) {
                return i;
            }
        }
        return -1;
    }

    private void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        // Polls every 10 ms for up to 15 seconds and idles the main looper on each round so that
        // callbacks posted there run; on timeout it fails and lists the events.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what + ", events " + events);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the condition holds, so callbacks posted alongside it also run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The printer end of the socket: keeps every byte written to it and answers DLE EOT 4 with the
     * next of the given state bytes (the last one repeats) and DLE EOT 5 with 11.0 V.
     */
    static final class DlPrinterStandIn extends PipedOutputStream {
        /**
         * The socket's input feeder; it is not private, so tearDown can close it.
         */
        final PipedOutputStream replies;
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private final Deque<Integer> states = new ArrayDeque<>();

        DlPrinterStandIn(PipedOutputStream replies) {
            this.replies = replies;
            // Starts with READY, so a state query that arrives before answerStates gets a ready
            // printer.
            states.add(READY);
        }

        /**
         * Replaces any remaining states; it is synchronized with write, so a query never sees a
         * half-filled queue.
         */
        synchronized void answerStates(int... next) {
            states.clear();
            for (int state : next) {
                states.add(state);
            }
        }

        synchronized byte[] received() {
            return received.toByteArray();
        }

        @Override
        public void write(int b) throws IOException {
            // Routed through the array write so that single bytes are recorded too; a lone byte
            // never passes the 3-byte query test.
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            received.write(b, off, len);
            // The SDK writes each query as one 3-byte write.
            if (len == 3 && b[off] == 0x10 && b[off + 1] == 0x04) {
                if (b[off + 2] == 4) {
                    // Takes the head while more than one state remains and otherwise peeks, so the
                    // last state repeats: OVERHEATED, READY answers OVERHEATED once and then READY
                    // for every later query.
                    int state = states.size() > 1 ? states.removeFirst() : states.getFirst();
                    // The reply echoes the three query bytes and then the state byte.
                    replies.write(new byte[]{0x10, 0x04, 0x04, (byte) state, (byte) 0xAA});
                } else if (b[off + 2] == 5) {
                    // DLE EOT 5 gets the power reply that the tests read as 11.0 V, which is 52 %.
                    replies.write(new byte[]{0x10, 0x04, 0x05, 0x2A, (byte) 0xF8, (byte) 0xAA});
                }
                // Flushed per reply so that the reader sees it without waiting for more bytes.
                replies.flush();
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }
}
