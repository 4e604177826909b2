package com.ixvodor.wewinprinterprofessional.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;

import com.ixvodor.standin.printer.PrinterStandIn;
import com.ixvodor.wewinprinter_api.ixvodorPrinterBlockParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinter_connect.network.NetworkResult;
import com.ixvodor.wewinprinter_connect.network.NetworkSearchHelper;
import com.ixvodor.wewinprinterprofessional.helper.ixvodorPrinterFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * A network print job through PrintCoreApi against the printer stand-in on this machine: LAN
 * discovery (NetworkSearchHelper, pointed at 127.0.0.1), TCP connection, status, and a two-label
 * job whose labels come back from the stand-in as PNG files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintCoreApiNetworkPrinterTest {

    /**
     * A fresh folder per test means getPrintedFiles only ever sees the PNGs of the current test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PrinterStandIn printer;
    private Context context;
    private PrintCoreApi api;
    /**
     * Filled by the API's callbacks and read by waitFor conditions and the asserts; a
     * copy-on-write list lets the writing and reading happen on different threads without locking.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The printer is started before anything searches, so it is already listening when the
        // first discovery request goes out.
        printer = new PrinterStandIn(folder.newFolder("labels"));
        printer.start();
        System.setProperty("app.printer.broadcast", "127.0.0.1");
        context = RuntimeEnvironment.getApplication();
        // The phone is on Wi-Fi with the loopback address, so the search binds and is answered there.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        // Created only after the connectivity, Wi-Fi and property setup above, so the API sees
        // that state from its first call.
        api = new PrintCoreApi(context);
    }

    @After
    public void tearDown() {
        // api is null if setUp failed before creating it; the connection is stopped before the
        // printer it talks to is closed.
        if (api != null) api.doStopConnection();
        printer.close();
        // A system property lives for the whole JVM, so clearing it keeps the loopback address out
        // of later test classes.
        System.clearProperty("app.printer.broadcast");
    }

    @Test
    public void findsConnectsReadsStatusAndPrintsTwoLabels() throws Exception {
        NetworkResult found = search();
        // Discovery must report the printer under its serial number and with the port it actually
        // listens on.
        assertEquals(printer.getSn(), found.getDeviceName());
        assertEquals("127.0.0.1", found.getAddress());
        assertEquals(printer.getPort(), found.getPort());

        connect(found);
        assertEquals(printer.getSn(), api.getPrinterName());
        // Blocks for up to 2000 ms for the two requested fields; with no status set on the
        // printer, the test expects status 0 and 85 percent.
        HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> status = api.doOperateCheckPrinter(Arrays.asList(
                ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus,
                ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent), 2000);
        assertNotNull(status);
        assertEquals("0", status.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus).toString());
        assertEquals("85", status.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent).toString());

        // The labels differ in size, so centring is checked for two offsets: (384 - 200) / 2 = 92
        // dots and (384 - 160) / 2 = 112 dots.
        Bitmap[] labels = {frameLabel(200, 120), stripesLabel(160, 100)};
        print(labels);

        // One success per label with a 1-based progress count, then a single "over" once the job
        // ends.
        assertEquals(Arrays.asList("success 1", "success 2", "over"), events);
        List<File> files = printer.getPrintedFiles();
        assertEquals(2, files.size());
        for (int i = 0; i < labels.length; i++) {
            // Files are compared in print order, so label i must match the i-th file written.
            assertSameDots(labels[i], ImageIO.read(files.get(i)));
        }
    }

    @Test
    public void printerNotReadyFailsTheJobWithItsStatus() throws Exception {
        connect(search());
        // The status is changed only after connecting, so the connection succeeds and only the job
        // is refused.
        printer.setStatus(3);
        print(new Bitmap[]{frameLabel(80, 40)});

        assertEquals(2, events.size());
        // Progress 0 means no label was done; the error code carries the printer's status 3, and
        // the message text after it is not checked.
        assertTrue(events.get(0), events.get(0).startsWith("failed 0 3 "));
        assertEquals("over", events.get(1));
        assertTrue(printer.getPrintedFiles().isEmpty());
        assertFalse(api.isPrinting());
    }

    @Test
    public void printerPausingMidLabelIsWaitedForAndTheLabelCompleted() throws Exception {
        connect(search());
        // The pause listener writes into the same events list, so the assert below checks the
        // order of pause, restore and completion together.
        api.setIPrinterAutoPauseInterface(new ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface() {
            @Override
            public void OnPrinterPausedEvent(int printIndex, int pauseType, String pauseReason) {
                events.add("paused " + printIndex + " " + pauseType);
            }

            @Override
            public void OnPrinterRestoredEvent() {
                events.add("restored");
            }
        });
        // The 3 passed here comes back as the pauseType in the "paused 1 3" event.
        printer.pauseAtNextBlock(3);
        Bitmap label = frameLabel(120, 90);
        print(new Bitmap[]{label});

        // The label pauses, is restored and still ends as one success; its single file must hold
        // the whole image with no dots missing.
        assertEquals(Arrays.asList("paused 1 3", "restored", "success 1", "over"), events);
        assertEquals(1, printer.getPrintedFiles().size());
        assertSameDots(label, ImageIO.read(printer.getPrintedFiles().get(0)));
    }

    @Test
    public void printLogReadsBackEachRecordOnItsOwnLine() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ixvodorPrinterFileUtils log = new ixvodorPrinterFileUtils("printlog");
        // writeToFile returns true on success; readFile must return each record's fields joined by
        // commas, each ending in CRLF, in the order written.
        assertTrue(log.writeToFile("2024-05-01 10:00", "gap", "2", "203", "app"));
        assertTrue(log.writeToFile("2024-05-01 10:05", "continuous", "1", "300", "app"));
        assertEquals("2024-05-01 10:00,gap,2,203,app\r\n2024-05-01 10:05,continuous,1,300,app\r\n", log.readFile());
    }

    private NetworkResult search() {
        final List<NetworkResult> results = new ArrayList<>();
        // Only the first device of the first success callback is kept; SEARCH_NETWORK_CANCEL is
        // let through because stopping the search below can report it, while any other error fails
        // the test.
        api.doSearchNetwork(context, new NetworkSearchHelper.SearchNetworkListener() {
            @Override
            public void onSearchNetworkSuccess(List<NetworkResult> list) {
                if (results.isEmpty()) results.add(list.get(0));
            }

            @Override
            public void onSearchNetworkOver(List<NetworkResult> list) {
            }

            @Override
            public void onSearchNetworkFailed(NetworkSearchHelper.ErrorType errorType) {
                if (errorType != NetworkSearchHelper.ErrorType.SEARCH_NETWORK_CANCEL) fail("search failed: " + errorType);
            }
        });
        waitFor(() -> !results.isEmpty(), 10000, "the stand-in was not found");
        // The search is stopped before returning, so it does not keep running while the caller
        // connects.
        api.operateApi.doStopSearch();
        return results.get(0);
    }

    private void connect(NetworkResult found) {
        ixvodorPrinterOperateObject device = new ixvodorPrinterOperateObject();
        device.deviceName = found.getDeviceName();
        device.deviceAddress = found.getAddress();
        device.devicePort = found.getPort();
        // Opens a network connection with a 5000 ms timeout to the name, address and port taken
        // from the search result.
        api.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.network, device, 5000);
        // The attempt can end either way, so the wait is only for it to stop and the outcome is
        // asserted afterwards.
        waitFor(() -> !api.isConnecting(), 10000, "connecting did not end");
        assertTrue(api.isConnected());
    }

    private void print(final Bitmap[] labels) {
        // One list entry per bitmap, each printed once, so the job yields exactly labels.length
        // labels.
        api.setPrintListCount(labels.length);
        api.setPrintCounts(1);
        api.setIPrinterSetLabelParamInterface((labelParamHelper, printIndex) -> {
            // The API asks for labels with a 1-based index, hence printIndex - 1; for two labels
            // it asks with 1 and 2.
            Bitmap label = labels[printIndex - 1];
            ixvodorPrinterBlockParamHelper block = new ixvodorPrinterBlockParamHelper();
            block.setViewType(ixvodorPrinterBlockParamHelper.ViewTypeEnum.image);
            block.setBitmap(label);
            block.setWidth(label.getWidth());
            block.setHeight(label.getHeight());
            // The block is the size of the bitmap with scale 1.0, so each pixel becomes one dot,
            // which assertSameDots relies on.
            block.setImageScaleMultiple(1.0F);
            labelParamHelper.setBlockParam(block);
            labelParamHelper.setLabelWidth(label.getWidth());
            labelParamHelper.setLabelHeight(label.getHeight());
            labelParamHelper.setHorizontalDPI(api.getPrinterHorizontalDPI());
            labelParamHelper.setVerticalDPI(api.getPrinterHorizontalDPI());
        });
        api.setIPrinterOperationInterface(new ixvodorPrinterOperateAPI.IPrinterOperationInterface() {
            @Override
            public void OnPrinterOperateOverEvent() {
                events.add("over");
            }

            @Override
            public void OnPrinterOperateSuccessEvent(int progress) {
                events.add("success " + progress);
            }

            @Override
            public void OnPrinterOperateFailedEvent(int progress, int errorCode, String errorMessage) {
                events.add("failed " + progress + " " + errorCode + " " + errorMessage);
            }
        });
        api.doOperatePrinter(context, null, null);
        // Both the success and the failure path in these tests end with "over", so waiting for it
        // covers both; 20 s allows for the pause test.
        waitFor(() -> events.contains("over"), 20000, "the job did not end");
    }

    /** A black frame two dots wide with a black square in the top-left quarter. */
    private static Bitmap frameLabel(int width, int height) {
        // For 80 by 40: the frame covers x 0..1 and 78..79 and y 0..1 and 38..39, and the square
        // covers x 10..39 and y 10..19.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean frame = x < 2 || y < 2 || x >= width - 2 || y >= height - 2;
                boolean square = x >= 10 && x < width / 2 && y >= 10 && y < height / 2;
                bitmap.setPixel(x, y, frame || square ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** Diagonal stripes. */
    private static Bitmap stripesLabel(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Integer division puts pixels into diagonal bands seven wide: x + y from 0 to 6
                // is black, from 7 to 13 is white, and so on alternately.
                bitmap.setPixel(x, y, ((x + y) / 7) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * The printed image spans the whole 384-dot head with the label centred on it: every dot must
     * be black exactly where the label is.
     */
    private static void assertSameDots(Bitmap label, BufferedImage printed) {
        // The printed image must be exactly the head width and exactly the label height, so no
        // extra rows were fed.
        assertEquals(PrinterStandIn.HEAD_BYTES * 8, printed.getWidth());
        assertEquals(label.getHeight(), printed.getHeight());
        // Integer division rounds the left margin down when the difference is odd.
        int left = (printed.getWidth() - label.getWidth()) / 2;
        for (int y = 0; y < printed.getHeight(); y++) {
            for (int x = 0; x < printed.getWidth(); x++) {
                boolean expected = x >= left && x < left + label.getWidth() && label.getPixel(x - left, y) == Color.BLACK;
                // A dot counts as black only when all RGB bits are zero; alpha is masked off. Dots
                // outside the label must be white.
                boolean actual = (printed.getRGB(x, y) & 0xFFFFFF) == 0;
                if (expected != actual) fail("dot " + x + "," + y + " should be " + (expected ? "black" : "white"));
            }
        }
    }

    /**
     * Checks the condition about every 20 ms and idles the main looper between checks; the
     * deadline is tested only while the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition, long timeoutMs, String message) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail(message);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                fail("interrupted");
            }
        }
        // One final idle runs anything posted just as the condition turned true, before the
        // caller's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
