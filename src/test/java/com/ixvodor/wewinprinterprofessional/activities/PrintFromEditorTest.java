/*
 * Robolectric tests that drive the new editor, MainActivity, through printing. A BackendStandIn is
 * started once for the class, and a PrinterStandIn is started fresh in its own folder before each
 * test. Each test builds a label on the canvas, opens settingPrintPreviewActivity from the intent
 * the editor started, prints, and hands the preview's result back with returnToEditor. Results are
 * checked in the printed image files (decoded with ZXing and compared pixel by pixel), in the
 * bytes written to a shadow Bluetooth socket, and in the backend's state.json. The static helpers
 * (await, idle, findText, startedPreview, returnToEditor, openEditorWithText) are used by other
 * test classes as well.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.AESUtils;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.standin.printer.PrinterStandIn;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.EditorUi;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.StandInUi;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.milavel.BTPrinterManager;
import com.milavel.rwbt.BTRWThread;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * Printing from the label editor (job 46) and what the app reports after it (job 47): the print
 * button, its guards, the print preview screen and its copies, the job over the LAN printer
 * stand-in, then the print log and the print history at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class PrintFromEditorTest {
    /**
     * Catalogue label that openEditorWithText looks up and marks as recent. The first test also
     * expects it back as the print log's labelName.
     */
    private static final String LABEL = "G40-30 White";
    /**
     * Shared by every test of the class. The last entries it keeps are read by stored() from
     * state.json under backendState, so each test compares against the entry present before it
     * printed.
     */
    private static BackendStandIn backend;
    private static Path backendState;

    /**
     * A new folder per test keeps each PrinterStandIn's printed files apart, so getPrintedFiles
     * counts only the labels of the running test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PrinterStandIn printer;

    @BeforeClass
    public static void startBackend() throws Exception {
        // A stand-in of this class's own, so that what it stores can be read from its state file.
        backendState = Files.createTempDirectory("print-backend");
        // backend.url() then gives the base address that call() and the image URL of the template
        // test are built on.
        backend = new BackendStandIn(0, backendState);
        // Published under BackendStandIn.PROPERTY before any activity of the class is built.
        System.setProperty(BackendStandIn.PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once, after the last test of the class.
        backend.stop();
    }

    @Before
    public void startPrinter() throws Exception {
        // The HTTP client of stack A and the view-model factory keep the Application of the test
        // that built them, and with it that test's preferences (token, saved printer).
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        AppUIFactory.destroyInstance();
        // Started before the test body, so connectPrinter can reach it on its port. Tests that
        // need another model replace this field themselves.
        printer = new PrinterStandIn(folder.newFolder("labels"));
        printer.start();
    }

    @After
    public void stopPrinter() {
        // The app's connection is stopped before the printer it points at is closed. The token is
        // then removed so the next test starts logged out, even though only some tests call logIn.
        BaseApplication.operateApi.doStopConnection();
        printer.close();
        BaseApplication.gSPEditor.remove("token").commit();
    }

    /**
     * Full path: text, barcode and serial number on the label, three copies, then the images, the
     * print log and the history row are checked.
     */
    @Test
    public void printButtonPrintsWithTheCopiesChosenInThePreviewAndReportsTheJob() throws Exception {
        // The token is kept for the printHistory query at the end of the test.
        String token = logIn("printer@mail.test");
        connectPrinter();
        MainActivity editor = openEditorWithText();
        typeInPanel("Fragile");
        // The barcode key is found by its caption in the function key bar. Each later check
        // expects this barcode to decode as 12345678.
        findText(editor.findViewById(R.id.function_key_menu), editor.getString(R.string.function_key_barcode)).performClick();
        idle();
        // A serial number from 1, step 1.
        EditorUi.functionKey(editor, R.string.function_key_serial);
        PanelManager.getInstance().getCurrentPanel().findViewById(R.id.confirm).performClick();
        idle();
        // The three start on top of each other: the serial goes to the lower right (a first
        // touch selects it), the barcode to the lower left.
        ViewGroup layer = ((ViewsEditorLayout) editor.findViewById(R.id.viewsEditorLayout)).getViewsEditorLayoutAttribute().getEditorLayout();
        // The three elements are children 0 (text), 1 (barcode) and 2 (serial). A drag of (0, 0)
        // is only a touch.
        drag(editor, layer.getChildAt(2), 0.5f, 0, 0);
        // Moves the selected serial 100 px right and 100 px down, from the middle of its width.
        drag(editor, layer.getChildAt(2), 0.5f, 100, 100);
        // Grabs the barcode near its left edge (fx 0.1) and moves it 140 px straight down.
        drag(editor, layer.getChildAt(1), 0.1f, 0, 140);

        // the job's own log, whichever test of this class printed before
        JsonObject earlier = stored("printLogs");
        settingPrintPreviewActivity preview = openPreview(editor);
        // The count starts at 1, so two presses give 3, which the next line checks.
        preview.findViewById(R.id.printPaperNumIncreaseButton).performClick();
        preview.findViewById(R.id.printPaperNumIncreaseButton).performClick();
        assertEquals("3", ((EditText) preview.findViewById(R.id.preview_print_page_count)).getText().toString());
        preview.findViewById(R.id.printButton).performClick();
        returnToEditor(editor, preview);

        // Polls until the last printLogs entry differs from the one read before printing.
        // Returning null while it is unchanged keeps await waiting.
        JsonObject log = await(() -> { JsonObject last = stored("printLogs"); return last == null || last.equals(earlier) ? null : last; });
        assertNotNull("no print log reached the backend", log);
        List<File> printed = printer.getPrintedFiles();
        // A serial number makes each copy a label of its own.
        assertEquals(3, printed.size());
        // A serial number gives three separate files, so the images are checked one by one and
        // then in pairs.
        BufferedImage[] labels = new BufferedImage[3];
        for (int i = 0; i < 3; i++) {
            labels[i] = ImageIO.read(printed.get(i));
            // 30 mm of label at 8 dots a millimetre, with the text on it, and the same barcode.
            assertEquals(240, labels[i].getHeight());
            // blackDots counts only pure black pixels, so a label must carry more than 50 of them.
            assertTrue("the label came out blank", blackDots(labels[i]) > 50);
            assertEquals("12345678", decode(labels[i]));
        }
        // The labels differ only in the lower right, where the serial number is.
        for (int i = 1; i < 3; i++) {
            // Each consecutive pair is compared. For example, labels 0 and 1 must differ
            // somewhere.
            int[] box = differences(labels[i - 1], labels[i]);
            assertNotNull("the serial number did not count on", box);
            // The top left of the changed area must lie past half the width and half the height.
            // For a 240-dot label the topmost change must be below row 120.
            assertTrue("labels differ outside the serial number", box[0] > labels[i].getWidth() / 2 && box[1] > labels[i].getHeight() / 2);
        }

        // All log fields are compared as strings, as the backend stores them.
        assertEquals(printer.getSn(), log.get("machineSn").getAsString());
        assertEquals(LABEL, log.get("labelName").getAsString());
        assertEquals("3", log.get("printCount").getAsString());
        assertEquals("1", log.get("printStatus").getAsString());
        // A 40 mm gap label three times.
        assertEquals("120", log.get("mileage").getAsString());
        // Any history entry counts here, because the row count below is read through the API for
        // this test's own login.
        JsonObject history = await(() -> stored("history"));
        assertNotNull("the print was not kept in the history", history);
        // Lists the history through the backend's HTTP API with the token from logIn. It expects
        // exactly one row, whose viewUrl is an absolute http address.
        JsonArray rows = call("GET", "printHistory/list?pageNum=1&pageSize=20", null, token)
                .getAsJsonObject("data").getAsJsonArray("rows");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getAsJsonObject().get("viewUrl").getAsString().startsWith("http"));
    }

    /**
     * A saved template whose image the app already keeps on the web, opened from the editor's
     * template library and printed, is kept in the history as well.
     */
    @Test
    public void aTemplateWithAnImageOnTheWebIsKeptInTheHistory() throws Exception {
        String token = logIn("photo@mail.test");
        connectPrinter();
        // The image URL is served from the backend's own address, so the app fetches it from
        // there.
        String image = backend.url() + "/res.example/label/1001.png";
        JsonObject template = new JsonObject();
        template.addProperty("templateName", "Photo tag");
        template.addProperty("labelId", "1001");
        // A 40 × 30 label holding one layer of type 0, whose data is the image URL, at (2, 2) and
        // 20 × 15 in size.
        template.addProperty("json", "{\"width\":40,\"height\":30,\"size\":{\"labelId\":\"1001\",\"width\":40,\"height\":30},"
                + "\"layers\":[{\"id\":1,\"type\":0,\"data\":\"" + image + "\",\"x\":2,\"y\":2,\"width\":20,\"height\":15}]}");
        // The template is saved through the API under this test's token, so it appears in the
        // template library as the user's own.
        call("POST", "savedTemplate/add", template.toString(), token);
        MainActivity editor = openEditorWithText();
        editor.findViewById(R.id.buttonTemplate).performClick();
        // The library is a DialogFragment, and it is found by its tag once the fragment manager
        // has added it.
        DialogFragment library = await(() -> (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TemplateListDialog"));
        View window = library.getDialog().getWindow().getDecorView();
        // Opens the tab captioned template_mine, then the saved template's row, each waiting until
        // the text appears in the dialog's window.
        StandInUi.clickable(await(() -> findText(window, editor.getString(R.string.template_mine)))).performClick();
        StandInUi.clickable(await(() -> findText(window, "Photo tag"))).performClick();
        ViewGroup layer = ((ViewsEditorLayout) editor.findViewById(R.id.viewsEditorLayout)).getViewsEditorLayoutAttribute().getEditorLayout();
        // Scans every child of the editor layer for an image element whose URL matches. It returns
        // null until one does, so await keeps polling.
        assertNotNull("the image is not on the label", await(() -> {
            for (int i = 0; i < layer.getChildCount(); i++) {
                if (image.equals(((CustomView) layer.getChildAt(i)).getCustomImageAttribute().getImageUrl())) {
                    return true;
                }
            }
            return null;
        }));

        // The history entry present before printing; the check below waits for a different one.
        JsonObject earlier = stored("history");
        settingPrintPreviewActivity preview = openPreview(editor);
        preview.findViewById(R.id.printButton).performClick();
        returnToEditor(editor, preview);
        assertNotNull("the print was not kept in the history",
                await(() -> { JsonObject last = stored("history"); return last == null || last.equals(earlier) ? null : last; }));
    }

    @Test
    public void aDlPrinterPrintsThroughTheSameButton() throws Exception {
        // A Bluetooth printer on a shadow socket, in place of the network PrinterStandIn.
        PrintCoreApiDlPrinterTest.DlPrinterStandIn dl = connectDlPrinter();
        MainActivity editor = openEditorWithText();

        editor.findViewById(R.id.buttonPrint).performClick();
        // startedPreview is used instead of openPreview, so the test does not wait for the preview
        // image before printing.
        settingPrintPreviewActivity preview = startedPreview(editor);
        preview.findViewById(R.id.printButton).performClick();
        returnToEditor(editor, preview);

        // GS v 0: a raster image of the label, 30 mm of rows at 300 dpi, then the paper fed out.
        byte[] sent = await(() -> {
            byte[] b = dl.received();
            return indexOf(b, new byte[]{0x1B, 0x4A, 120}) > 0 ? b : null;
        });
        assertNotNull("no label went out to the DL printer", sent);
        // Locates the four-byte raster header that the existing comment names.
        int raster = indexOf(sent, new byte[]{0x1D, 0x76, 0x30, 0x00});
        assertTrue(raster >= 0);
        // Reads the row count little-endian from bytes 6 and 7 after the header. For example, 0x62
        // and 0x01 give 0x62 | 0x01 << 8 = 98 + 256 = 354.
        int rows = (sent[raster + 6] & 0xFF) | (sent[raster + 7] & 0xFF) << 8;
        // 30 mm at 300 dpi is 30 / 25.4 × 300 ≈ 354.3, so 354 rows are expected.
        assertEquals(354, rows);
        // Closes the Bluetooth link this test opened.
        BTPrinterManager.getInstance().disconnectConnection();
    }

    @Test
    public void withoutAPrinterPrintAsksToConnectTheSavedOne() throws Exception {
        // Saves a network printer in the preferences without connecting to it, so the editor has a
        // saved printer but no live connection.
        BaseApplication.gSPEditor.putString(BaseActivity.ShareKeyName.printerName.toString(), "P51-000001")
                .putString(BaseActivity.ShareKeyName.printerConnectType.toString(), "network")
                .putString(BaseActivity.ShareKeyName.printerConnectAddress.toString(), "127.0.0.1")
                .putString(BaseActivity.ShareKeyName.printerConnectPort.toString(), "9100").commit();
        MainActivity editor = openEditorWithText();

        editor.findViewById(R.id.buttonPrint).performClick();
        idle();
        // The latest dialog the editor showed must carry the printErrorMessage2 text.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull("nothing asked", ask);
        assertNotNull(findText(ask.getWindow().getDecorView(), editor.getString(R.string.printErrorMessage2)));
        // peekNextStartedActivity leaves the queue untouched. Null means no preview was started.
        assertNull("the preview opened without a printer", shadowOf(editor).peekNextStartedActivity());
        findText(ask.getWindow().getDecorView(), editor.getString(R.string.confirmbtn)).performClick();
        idle();

        // getNextStartedActivity takes the intent the confirm key started.
        Intent search = shadowOf(editor).getNextStartedActivity();
        assertNotNull(search);
        assertEquals(SearchDeviceListActivity.class.getName(), search.getComponent().getClassName());
        // The search screen must get searchType 3, autoSearch on, and the saved printer under
        // deviceList.
        assertEquals(3, search.getIntExtra("searchType", -1));
        assertTrue(search.getBooleanExtra("autoSearch", false));
        assertNotNull("the saved printer is not handed to the search", search.getSerializableExtra("deviceList"));
    }

    @Test
    public void aPrinterNotReadyStopsPrintWithItsStatus() throws Exception {
        connectPrinter();
        MainActivity editor = openEditorWithText();
        // The status is set after the editor is open, so it is the status reported when print is
        // pressed.
        printer.setStatus(3);

        editor.findViewById(R.id.buttonPrint).performClick();
        idle();

        // The alert is the latest dialog, and it must still be showing.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull("the printer's state was not shown", alert);
        assertTrue(alert.isShowing());
        assertNull("the preview opened for a printer that is not ready", shadowOf(editor).peekNextStartedActivity());
    }

    /** A CP50, which reports its name in capitals, not ready: its own (ribbon) fault is shown. */
    @Test
    public void aCp50NotReadyShowsItsRibbonFault() throws Exception {
        // Replaces this test's printer with one that has its own folder, serial and model name.
        // Because the field is reassigned, stopPrinter closes the new one.
        printer.close();
        printer = new PrinterStandIn(folder.newFolder("cp50"), "CP50-000001", "CP50", "127.0.0.1", PrinterStandIn.DISCOVERY_PORT);
        printer.start();
        connectPrinter();
        MainActivity editor = openEditorWithText();
        printer.setStatus(3);

        editor.findViewById(R.id.buttonPrint).performClick();
        idle();

        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull("the printer's state was not shown", alert);
        // The alert must carry the connect_error1 text.
        assertNotNull(findText(alert.getWindow().getDecorView(), editor.getString(R.string.connect_error1)));
    }

    /**
     * The preview left for another app, returned to and left again (pause, resume, pause) stays
     * open, and its print key still prints.
     */
    @Test
    public void thePreviewLeftAndReturnedToStillPrints() throws Exception {
        connectPrinter();
        MainActivity editor = openEditorWithText();
        editor.findViewById(R.id.buttonPrint).performClick();
        idle();
        // Builds the preview from the peeked intent without taking it off the queue, so
        // returnToEditor can still match the result to it.
        ActivityController<settingPrintPreviewActivity> screen = Robolectric.buildActivity(
                settingPrintPreviewActivity.class, shadowOf(editor).peekNextStartedActivity()).setup();
        // Each call chain is one full leave and return. It is run twice, as the doc comment
        // describes.
        screen.pause().stop().restart().start().resume();
        screen.pause().stop().restart().start().resume();
        settingPrintPreviewActivity preview = screen.get();
        preview.findViewById(R.id.printButton).performClick();
        returnToEditor(editor, preview);

        // Returns null while no file exists, so the assertion fails only after await's 20 s.
        assertNotNull("nothing was printed", await(() -> printer.getPrintedFiles().isEmpty() ? null : true));
    }

    /**
     * A barcode dragged on the screen of the start command: the printed label's bars scan as the
     * content on screen, wherever between two dots the element starts.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void printedBarcodeScansBetweenWholeDots() throws Exception {
        connectPrinter();
        MainActivity editor = openEditorWithText();
        typeInPanel("CUMIN 50g");
        EditorUi.functionKey(editor, R.string.function_key_barcode);
        typeInPanel("20261217");
        PanelManager.getInstance().getCurrentPanel().findViewById(R.id.confirm).performClick();
        idle();
        // On this screen the barcode's left edge lies between two dots of the printed label.
        ViewGroup layer = ((ViewsEditorLayout) editor.findViewById(R.id.viewsEditorLayout)).getViewsEditorLayoutAttribute().getEditorLayout();
        // Moves the barcode 420 px down from the middle of its width.
        drag(editor, layer.getChildAt(1), 0.5f, 0, 420);
        EditorUi.functionKey(editor, R.string.function_key_text);
        typeInPanel("Best before 2027");

        settingPrintPreviewActivity preview = openPreview(editor);
        // One press makes 2 copies.
        preview.findViewById(R.id.printPaperNumIncreaseButton).performClick();
        preview.findViewById(R.id.printButton).performClick();
        returnToEditor(editor, preview);

        // Waits until at least one file exists, then decodes each file listed at that moment.
        List<File> printed = await(() -> printer.getPrintedFiles().isEmpty() ? null : printer.getPrintedFiles());
        assertNotNull("nothing was printed", printed);
        for (File label : printed) {
            assertEquals("the printed barcode does not scan", "20261217", decode(ImageIO.read(label)));
        }
    }

    private void connectPrinter() throws InterruptedException {
        // Network device on loopback at the PrinterStandIn's port, named by its serial number.
        ixvodorPrinterOperateObject device = new ixvodorPrinterOperateObject();
        device.deviceName = printer.getSn();
        device.deviceAddress = "127.0.0.1";
        device.devicePort = printer.getPort();
        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.network, device, 5000);
        // Connected only when the API is no longer connecting and reports a connection. Returning
        // null otherwise keeps await polling.
        assertNotNull("the printer did not connect",
                await(() -> !BaseApplication.operateApi.isConnecting() && BaseApplication.operateApi.isConnected() ? true : null));
    }

    /**
     * A DL printer paired over Bluetooth (Robolectric's shadows), with the stand-in of
     * PrintCoreApiDlPrinterTest on its socket.
     */
    private static PrintCoreApiDlPrinterTest.DlPrinterStandIn connectDlPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Bluetooth permissions are granted on the shadow Application before the adapter is
        // used.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("DL800RT12P-4455");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // The device is the only bonded device, so a search of paired printers finds just this
        // one.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BTRWThread.SPP_UUID);
        PrintCoreApiDlPrinterTest.DlPrinterStandIn dl = new PrintCoreApiDlPrinterTest.DlPrinterStandIn(shadowOf(socket).getInputStreamFeeder());
        shadowOf(socket).setOutputStream(dl);
        // Opens the Bluetooth connection by the device's address.
        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth, "00:11:22:33:44:55");
        assertNotNull("the DL printer did not connect", await(() -> BaseApplication.operateApi.isConnected() ? true : null));
        return dl;
    }

    /**
     * Drags a finger by (dx, dy) screen pixels from a point of the element at mid-height, fx of
     * its width from the left.
     */
    private static void drag(MainActivity editor, View element, float fx, int dx, int dy) {
        // The start point is the element's screen position plus fx of its width, at half its
        // height. For example, left 100 and width 200 with fx 0.5 give x = 200.
        int[] at = new int[2];
        element.getLocationOnScreen(at);
        float x = at[0] + element.getWidth() * fx;
        float y = at[1] + element.getHeight() / 2f;
        View window = editor.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // All events share the down time t. Their event times step 16 ms apart and the up comes at
        // t + 200.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight moves of one eighth each, idling the looper after each so the editor handles every
        // step. With dx = 100 the moves fall at 12.5, 25, … up to 100.
        for (int step = 1; step <= 8; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x + dx * step / 8f, y + dy * step / 8f, 0));
            idle();
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Advances the main looper's clock by 500 ms so that work the editor posted with a delay
        // after the touch runs before the caller continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static int indexOf(byte[] data, byte[] part) {
        // Naive search that returns the first match or -1. When part is longer than data the loop
        // never runs. For example, {1,2,3,2,3} with {2,3} gives 1.
        for (int i = 0; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The editor opened on the catalogue label last used (as the app keeps it when a label is
     * chosen), with a text element added from its function bar.
     */
    public static MainActivity openEditorWithText() throws InterruptedException {
        // A one-element array lets the callback lambda hand the bean back.
        JingLabelInfo[] label = new JingLabelInfo[1];
        LabelDataFactory.verifyLabelByName(LABEL, (needInternet, isRecent, bean) -> label[0] = bean);
        assertNotNull("the label is not in the catalogue", await(() -> label[0]));
        // Recording the label as recent makes the editor open it, as the doc comment says.
        LabelDataFactory.insertUpdateRecent(label[0]);

        // setup() runs create, start, resume and visible.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewsEditorLayout layout = editor.findViewById(R.id.viewsEditorLayout);
        // A label width of 0 means the label has not been applied to the layout yet.
        assertNotNull("the label did not load",
                await(() -> layout.getViewsEditorLayoutAttribute().getLabelWidth() > 0 ? true : null));
        // Finds the text key by its caption in the function key bar and adds a text element with
        // it.
        View textKey = findText(editor.findViewById(R.id.function_key_menu), editor.getString(R.string.function_key_text));
        textKey.performClick();
        idle();
        return editor;
    }

    /**
     * Taps the editor's print key and waits for the preview to show the label.
     */
    private static settingPrintPreviewActivity openPreview(MainActivity editor) throws InterruptedException {
        editor.findViewById(R.id.buttonPrint).performClick();
        settingPrintPreviewActivity preview = startedPreview(editor);
        ImageView previewImage = preview.findViewById(R.id.previewImage);
        // getDrawable is null until the preview has rendered the label.
        assertNotNull("the label is not previewed", await(previewImage::getDrawable));
        return preview;
    }

    /**
     * Types into the text box of the settings panel open under the canvas.
     */
    private static void typeInPanel(String text) {
        ((EditText) PanelManager.getInstance().getCurrentPanel().findViewById(R.id.textEdit)).setText(text);
        // Advances the main looper's clock by 600 ms so that work the text change posted with a
        // delay has run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static settingPrintPreviewActivity startedPreview(MainActivity editor) {
        // Idling first lets a posted start request be recorded.
        idle();
        // peek keeps the intent queued, so returnToEditor later takes it with
        // getNextStartedActivity and delivers the result against it.
        Intent intent = shadowOf(editor).peekNextStartedActivity();
        assertNotNull("the print preview did not open", intent);
        assertEquals(settingPrintPreviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(settingPrintPreviewActivity.class, intent).setup().get();
    }

    static void returnToEditor(MainActivity editor, settingPrintPreviewActivity preview) {
        // The preview must have finished itself after printing. Its result code and data are then
        // delivered to the editor as onActivityResult.
        assertTrue(preview.isFinishing());
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(),
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
    }

    /**
     * The last entry of a list the backend stand-in keeps (printLogs, history ...), from its state file.
     */
    private static JsonObject stored(String list) {
        // Any error (a missing file, a missing list, or a file caught half written) returns null,
        // which await treats as "not yet".
        try {
            Path file = backendState.resolve("state.json");
            if (!Files.exists(file)) {
                return null;
            }
            JsonArray rows = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray(list);
            // For example, {"printLogs":[a, b]} gives b, while an empty or absent list gives null.
            return rows == null || rows.isEmpty() ? null : rows.get(rows.size() - 1).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Left and top of the dots that differ between two labels, or null when none do.
     */
    private static int[] differences(BufferedImage a, BufferedImage b) {
        // The minimum x and the minimum y are taken separately, so they can come from different
        // pixels. For example, differences at (150, 200) and (170, 130) give {150, 130}. Both
        // images are read over a's size.
        int[] box = null;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)) {
                    box = box == null ? new int[]{x, y} : new int[]{Math.min(box[0], x), Math.min(box[1], y)};
                }
            }
        }
        return box;
    }

    private static String decode(BufferedImage image) throws Exception {
        // Reads all pixels as packed ARGB with a row stride of the image's width.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // MultiFormatReader throws when it finds no barcode, which fails the calling test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    private static int blackDots(BufferedImage image) {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Masking off alpha leaves only the colour, so only exact black counts; gray
                // pixels do not.
                if ((image.getRGB(x, y) & 0xFFFFFF) == 0) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Logs in at the stand-in by e-mail code and keeps the session as the login screen does.
     */
    static String logIn(String email) throws Exception {
        // The backend sends a code, lastCode reads it back from the backend, and the login request
        // sends it.
        call("POST", "login/sendCodeEmail", "{\"email\":\"" + email + "\"}", null);
        JsonObject answer = call("POST", "login/login/email",
                "{\"email\":\"" + email + "\",\"code\":\"" + backend.lastCode(email) + "\"}", null);
        // The response's data field is encrypted text that AESUtils decrypts into the UserInfoBean
        // JSON.
        UserInfoBean user = GsonUtils.fromJson(AESUtils.decrypt(answer.get("data").getAsString().getBytes()), UserInfoBean.class);
        // The token goes into the same preferences stopPrinter clears, and the user info into
        // CacheUtils, so the app sees a logged-in user.
        BaseApplication.gSPEditor.putString("token", user.getToken()).commit();
        CacheUtils.FLAG_USER_INFO.putValue(JSON.toJSONString(user.getUserInfo()), BaseApplication.getInstance());
        return user.getToken();
    }

    static JsonObject call(String method, String path, String body, String token) throws Exception {
        // Every path is appended to the backend's address plus the fixed API prefix.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/intl-b.example/eo-api/api/" + path).openConnection();
        c.setRequestMethod(method);
        // The X-Access-Token header is sent only when a token is given, for example after logIn.
        if (token != null) {
            c.setRequestProperty("X-Access-Token", token);
        }
        // A body is sent as UTF-8 JSON. A null body sends no content at all, as for GET.
        if (body != null) {
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For an error status, HttpURLConnection's getInputStream throws, so a failed call fails
        // the test rather than returning JSON.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first and in child order: the first matching TextView wins, and null means
            // none matched.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the value is there, for up to 20 s.
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        // The value is tried before any idling. There are at most 1000 rounds of 20 ms sleep,
        // about 20 s plus idle time. On timeout the last value, null, is returned, so callers wrap
        // the call in assertNotNull.
        for (int round = 0; (v = value.get()) == null && round < 1000; round++) {
            idle();
            Thread.sleep(20);
        }
        return v;
    }
}
