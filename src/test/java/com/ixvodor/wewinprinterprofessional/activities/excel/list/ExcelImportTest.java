/*
 * Robolectric tests that drive the Excel import from the label editor against a local
 * BackendStandIn. Each test first logs in over plain HTTP, then opens the editor or the Excel list
 * and feeds generated XLSX bytes through a simulated document picker. It then hands each screen's
 * result to the screen that started it, by hand and in launch order: column screen to list, list
 * to editor. Progress is checked by polling view models, views and the backend's state.json with
 * await, where a null answer means "not yet". The backend and its state directory are static and
 * shared by every test in the class, so files uploaded by one test can be seen by another.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.list;

import static com.ixvodor.wewinprinterprofessional.activities.PrintFromEditorTest.await;
import static com.ixvodor.wewinprinterprofessional.activities.PrintFromEditorTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.base.model.utils.AESUtils;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.standin.printer.PrinterStandIn;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintFromEditorTest;
import com.ixvodor.wewinprinterprofessional.activities.settingPrintPreviewActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.StandInUi;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnActivity;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnViewModel;
import com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewActivity;
import com.ixvodor.wewinprinterprofessional.activities.excel.preview.GridTableView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.activities.main.EditorUi;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewViewModel;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingExcelColumnLayout;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Importing an Excel file from the label editor (job 42): the editor's Excel function opens the
 * file list, the file picked in the system picker is checked, uploaded and registered at the
 * backend stand-in, and its columns are bound to elements of the label.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class ExcelImportTest {
    /**
     * One server for the whole class, started in startBackend and stopped in stopBackend, so the
     * tests' uploads pile up in the same state.
     */
    private static BackendStandIn backend;
    /**
     * Directory the backend writes state.json into; stored reads it back to see what was
     * registered.
     */
    private static Path backendState;

    @BeforeClass
    public static void startBackend() throws Exception {
        // A fresh temporary directory per class run, so state.json starts without entries from
        // earlier runs.
        backendState = Files.createTempDirectory("excel-backend");
        // Built with 0 and the state directory; the address is only known afterwards, through
        // url().
        backend = new BackendStandIn(0, backendState);
        // Set once before any test opens a screen, so code that reads BackendStandIn.PROPERTY gets
        // this instance's URL.
        System.setProperty(BackendStandIn.PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Runs after all tests; the temporary state directory is left in place.
        backend.stop();
    }

    @Before
    public void reset() {
        // Clears the cached HttpRepository singleton so the next use builds a new one rather than
        // reusing one made in an earlier test.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        // Drops the AppUIFactory instance for the same reason, so each test starts without factory
        // state from the one before.
        AppUIFactory.destroyInstance();
    }

    @Test
    public void anExcelFilePickedFromTheEditorIsUploadedAndItsColumnsComeIntoTheLabel() throws Exception {
        // Must come before any screen opens: it stores the token and user info the app reads when
        // it talks to the backend.
        logIn("excel@mail.test");
        MainActivity editor = PrintFromEditorTest.openEditorWithText();
        EditorUi.functionKey(editor, R.string.function_key_excel);
        // The intent the editor's Excel key started; it is kept as `open` because the list's
        // result must later be delivered under this same intent.
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the Excel list did not open", open);
        assertEquals(ExcelListActivity.class.getName(), open.getComponent().getClassName());

        // Built from the editor's intent so the list sees whatever extras the editor put on it.
        ExcelListActivity list = Robolectric.buildActivity(ExcelListActivity.class, open).setup().get();
        // The list's view model is read by reflection to watch its rows and run its commands
        // directly.
        ExcelListViewModel model = ReflectionHelpers.getField(list, "viewModel");
        // Lets the main looper run the list's startup work before the file is picked.
        idle();
        // The default workbook holds a title row and three data rows: Apple 1.50, Pear 2.00 and
        // Plum 0.80.
        pick(list, "goods.xlsx", workbook());
        // Polls until the backend's "excel" array has an entry, then returns the newest one.
        JsonObject stored = await(() -> stored("excel"));
        assertNotNull("the file was not registered at the backend", stored);
        assertEquals("goods.xlsx", stored.get("fileOriginalName").getAsString());
        // The lambda answers null until exactly one row is listed, so await keeps waiting through
        // an empty list.
        assertNotNull("the list does not show the file", await(() -> model.list.size() == 1 ? true : null));

        // The row's preview key opens the preview, which shows the three rows of the sheet.
        model.list.get(0).previewCommand.execute();
        // The preview may start after some background work, so the started intent is polled for.
        Intent previewIntent = await(() -> shadowOf(list).getNextStartedActivity());
        assertNotNull("the preview did not open", previewIntent);
        assertEquals(ExcelPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        ExcelPreviewActivity preview = Robolectric.buildActivity(ExcelPreviewActivity.class, previewIntent).setup().get();
        GridTableView content = preview.findViewById(R.id.layout_content);
        // The grid's data field stays null until loaded; three entries from four sheet rows show
        // the title row is left out, with Apple as row 0.
        String[][] rows = await(() -> ReflectionHelpers.getField(content, "data"));
        assertNotNull("the preview shows no rows", rows);
        assertEquals(3, rows.length);
        assertEquals("Apple", rows[0][0]);
        assertEquals("Pear", rows[1][0]);
        assertEquals("Plum", rows[2][0]);

        // A click on the row, rather than its preview key, leads to the column screen.
        model.list.get(0).clickCommand.execute();
        idle();
        Intent columns = shadowOf(list).getNextStartedActivity();
        assertNotNull("the columns did not open", columns);
        assertEquals(ExcelColumnActivity.class.getName(), columns.getComponent().getClassName());
        ExcelColumnActivity columnScreen = Robolectric.buildActivity(ExcelColumnActivity.class, columns).setup().get();
        ExcelColumnViewModel columnModel = ReflectionHelpers.getField(columnScreen, "viewModel");
        // Two columns, Name and Price, from the workbook's title row.
        assertNotNull("the columns were not read", await(() -> columnModel.list.size() == 2 ? true : null));
        assertEquals("Name", columnModel.list.get(0).nameField.get());
        // Checks every column, then lets the check run before Import is pressed.
        columnModel.onCheckAllClick.execute();
        idle();
        columnModel.onImportClick.execute();
        // Finishing is the sign that the column screen has set its result.
        assertNotNull("the binding was not returned", await(() -> columnScreen.isFinishing() ? true : null));

        // Delivers the column screen's result to the list as if the system returned it for the
        // `columns` intent.
        shadowOf(list).receiveResult(columns, shadowOf(columnScreen).getResultCode(), shadowOf(columnScreen).getResultIntent());
        idle();
        // The list finishes once it gets the columns back, passing the binding on.
        assertTrue(list.isFinishing());
        // Passes the list's result to the editor under the intent the editor used to open it.
        shadowOf(editor).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The editor takes over the design built on the column screen: an element for each column,
        // showing the first row.
        ViewsEditorLayout layout = editor.findViewById(R.id.viewsEditorLayout);
        // The editor's current label, needed together with the layout to build the design JSON.
        JingLabelInfo label = ReflectionHelpers.getField(editor, "currLabelInfo");
        // Rebuilds the design JSON on each poll until both the Name and the Price value of the
        // first data row ("Apple" and "1.50") appear in it.
        assertNotNull("the columns did not reach the editor", await(() -> {
            String design = GsonUtils.toJson(EditorHelper.covertToEditLayout(layout, label));
            return design.contains("\"Apple\"") && design.contains("\"1.50\"") ? true : null;
        }));

        // A double tap on a column's element opens the Excel panel on it.
        ViewGroup layer = layout.getViewsEditorLayoutAttribute().getEditorLayout();
        // Double-taps the last child of the editor's layer, the element the test expects to be
        // bound to a column.
        EditorUi.doubleTap(editor, layer.getChildAt(layer.getChildCount() - 1));
        assertTrue(PanelManager.getInstance().getCurrentPanel() instanceof SettingExcelColumnLayout);
        // excelReadMessageToast6 must not have been shown, so the panel found the file.
        assertFalse("the panel did not find the downloaded file", ShadowToast.showedToast(editor.getString(R.string.excelReadMessageToast6)));
    }

    @Test
    public void theImportedFileIsListedAndItsRowOpensThePreviewAndTheColumnsByTaps() throws Exception {
        // A separate account, so this test's list is read for its own user.
        logIn("taps@mail.test");
        // Opens the list directly with a scene extra, without going through the editor.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExcelListActivity.class).putExtra("EXTRA_EXCEL_FLOW_SCENE", 4);
        ExcelListActivity list = Robolectric.buildActivity(ExcelListActivity.class, open).setup().get();
        idle();
        // The decor view is searched for texts, so rows and menu entries are found by what they
        // show.
        View root = list.getWindow().getDecorView();
        // Goes through the visible import menu, unlike pick, which runs the view model's command
        // directly.
        tap(root, list.getString(R.string.layout_import));
        tap(root, list.getString(R.string.layout_import_form_local));
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertNotNull("the local-file entry did not open the picker", chooser);
        // A document URI whose last path segment decodes to Download/taps.xlsx, the name the list
        // is expected to show.
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Ftaps.xlsx");
        // Registered before the result arrives, so the app's read of this URI gets the workbook
        // bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(document, new ByteArrayInputStream(workbook()));
        shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document));
        View name = await(() -> PrintFromEditorTest.findText(root, "taps.xlsx"));
        assertNotNull("the list does not show the file", name);
        // Being in the adapter is not enough: the row must be shown and laid out with a height
        // above zero.
        assertTrue("the file's row has no room", await(() -> name.isShown() && name.getHeight() > 0 ? true : null));

        // The preview key is taken as the first child of the first child of image_right.
        View preview = ((ViewGroup) ((ViewGroup) list.findViewById(R.id.image_right)).getChildAt(0)).getChildAt(0);
        preview.performClick();
        Intent previewIntent = await(() -> shadowOf(list).getNextStartedActivity());
        assertNotNull("the preview did not open", previewIntent);
        assertEquals(ExcelPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());

        // Tapping the file's name opens the column screen instead of the preview.
        tap(root, "taps.xlsx");
        Intent columns = shadowOf(list).getNextStartedActivity();
        assertNotNull("the columns did not open", columns);
        assertEquals(ExcelColumnActivity.class.getName(), columns.getComponent().getClassName());

        // On the column screen the second column is chosen beside the first, and Import hands the design back.
        ExcelColumnActivity columnScreen = Robolectric.buildActivity(ExcelColumnActivity.class, columns).setup().get();
        View columnRoot = columnScreen.getWindow().getDecorView();
        // The column list loads after the screen is set up, so Price is waited for.
        View price = await(() -> PrintFromEditorTest.findText(columnRoot, "Price"));
        assertNotNull("the columns are not listed", price);
        assertTrue("the column's row has no room", price.isShown() && price.getHeight() > 0);
        // Selects Price next to the column already chosen, then presses the button labelled by
        // layout_cel_excel_manager_delete.
        tap(columnRoot, "Price");
        tap(columnRoot, columnScreen.getString(R.string.layout_cel_excel_manager_delete));
        assertNotNull("the columns were not imported", await(() -> columnScreen.isFinishing() ? true : null));
        // "1.50" is the Price of the first data row, so its presence shows the second column went
        // into the returned design.
        assertTrue(shadowOf(columnScreen).getResultIntent().getStringExtra("EXTRA_DATA_FROM_EXCEL").contains("\"1.50\""));
    }

    @Test
    public void theRowPreviewOfASheetWithOnlyATitleRowShowsNoRowsAndLoadsToTheEnd() throws Exception {
        logIn("titles@mail.test");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExcelListActivity.class).putExtra("EXTRA_EXCEL_FLOW_SCENE", 4);
        ExcelListActivity list = Robolectric.buildActivity(ExcelListActivity.class, open).setup().get();
        ExcelListViewModel model = ReflectionHelpers.getField(list, "viewModel");
        idle();
        // A sheet holding only the title row Name, Price and no data rows.
        pick(list, "titles.xlsx", workbook(new String[][]{{"Name", "Price"}}));
        assertNotNull("the list does not show the file", await(() -> model.list.size() == 1 ? true : null));

        model.list.get(0).previewCommand.execute();
        Intent previewIntent = await(() -> shadowOf(list).getNextStartedActivity());
        assertNotNull("the preview did not open", previewIntent);
        ExcelPreviewActivity preview = Robolectric.buildActivity(ExcelPreviewActivity.class, previewIntent).setup().get();
        GridTableView content = preview.findViewById(R.id.layout_content);
        // Waits until the grid has loaded something, so an empty array is told apart from not
        // loaded yet.
        String[][] rows = await(() -> ReflectionHelpers.getField(content, "data"));
        assertNotNull("the preview did not load the sheet", rows);
        // No rows, since the title row is not shown as data.
        assertEquals(0, rows.length);
        // Lets the preview finish its work after drawing the empty grid.
        idle();
        // The loading dialog closes once the empty grid has been drawn.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("the preview stays loading", d.isShowing());
        }
    }

    /** Taps the view showing the text, that is its nearest ancestor that takes clicks. */
    private static void tap(View root, String text) {
        // clickable climbs from the text view to the view that takes the click; null means the
        // text was not found.
        View view = StandInUi.clickable(PrintFromEditorTest.findText(root, text));
        assertNotNull("no " + text, view);
        view.performClick();
        // Runs whatever the click posted to the main looper before the caller goes on.
        idle();
    }

    @Test
    public void aFileThatIsNoSpreadsheetOrHasOver100ColumnsIsRefusedAndNotUploaded() throws Exception {
        logIn("refused@mail.test");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExcelListActivity.class).putExtra("EXTRA_EXCEL_FLOW_SCENE", 4);
        ExcelListActivity list = Robolectric.buildActivity(ExcelListActivity.class, open).setup().get();
        idle();

        // A plain text body under a .txt name, which must be refused with excelReadMessageToast16.
        pick(list, "notes.txt", "Name,Price".getBytes(StandardCharsets.UTF_8));
        assertNotNull("a text file was not refused", await(() -> shownText(list, R.string.excelReadMessageToast16)));

        // Two rows of 101 cells: titles "Column 1" to "Column 101", then values "0" to "100", one
        // column over the limit in the test's name.
        String[][] wide = new String[2][101];
        for (int c = 0; c < 101; c++) {
            wide[0][c] = "Column " + (c + 1);
            wide[1][c] = String.valueOf(c);
        }
        pick(list, "wide.xlsx", workbook(wide));
        // The width check shows excelReadMessageToast15.
        assertNotNull("a sheet of 101 columns was not refused", await(() -> shownText(list, R.string.excelReadMessageToast15)));
        // Reads only the newest entry: the backend is shared by the class, so goods.xlsx from
        // another test may already be there.
        JsonObject last = stored("excel");
        // Passes when nothing was registered or the newest entry is goods.xlsx, so neither refused
        // file may be the last one stored.
        assertTrue("a refused file reached the backend", last == null || "goods.xlsx".equals(last.get("fileOriginalName").getAsString()));
    }

    @Test
    public void printingRowsOneToThreeOfABoundColumnPrintsEachRow() throws Exception {
        logIn("rows@mail.test");
        // The printer writes each received label as a file into its own temporary directory.
        PrinterStandIn printer = new PrinterStandIn(Files.createTempDirectory("excel-labels").toFile());
        printer.start();
        try {
            // Describes the printer as a network device at the loopback address and the port it
            // listens on.
            ixvodorPrinterOperateObject device = new ixvodorPrinterOperateObject();
            device.deviceName = printer.getSn();
            device.deviceAddress = "127.0.0.1";
            device.devicePort = printer.getPort();
            BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.network, device, 5000);
            // Waits until the connection attempt is over and has succeeded.
            assertNotNull("the printer did not connect",
                    await(() -> !BaseApplication.operateApi.isConnecting() && BaseApplication.operateApi.isConnected() ? true : null));

            // Repeats the first test's import: upload goods.xlsx, check all columns, import, and
            // hand the results back.
            MainActivity editor = PrintFromEditorTest.openEditorWithText();
            EditorUi.functionKey(editor, R.string.function_key_excel);
            Intent open = shadowOf(editor).getNextStartedActivity();
            ExcelListActivity list = Robolectric.buildActivity(ExcelListActivity.class, open).setup().get();
            ExcelListViewModel model = ReflectionHelpers.getField(list, "viewModel");
            idle();
            pick(list, "goods.xlsx", workbook());
            assertNotNull("the list does not show the file", await(() -> model.list.size() == 1 ? true : null));
            model.list.get(0).clickCommand.execute();
            idle();
            Intent columns = shadowOf(list).getNextStartedActivity();
            ExcelColumnActivity columnScreen = Robolectric.buildActivity(ExcelColumnActivity.class, columns).setup().get();
            ExcelColumnViewModel columnModel = ReflectionHelpers.getField(columnScreen, "viewModel");
            assertNotNull("the columns were not read", await(() -> columnModel.list.size() == 2 ? true : null));
            columnModel.onCheckAllClick.execute();
            idle();
            columnModel.onImportClick.execute();
            assertNotNull("the binding was not returned", await(() -> columnScreen.isFinishing() ? true : null));
            shadowOf(list).receiveResult(columns, shadowOf(columnScreen).getResultCode(), shadowOf(columnScreen).getResultIntent());
            idle();
            shadowOf(editor).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
            ViewsEditorLayout layout = editor.findViewById(R.id.viewsEditorLayout);
            JingLabelInfo label = ReflectionHelpers.getField(editor, "currLabelInfo");
            assertNotNull("the column did not reach the editor", await(() ->
                    GsonUtils.toJson(EditorHelper.covertToEditLayout(layout, label)).contains("\"Apple\"") ? true : null));
            // The data-row key opens the row preview over the editor.
            editor.findViewById(R.id.layoutCount).performClick();
            idle();
            Dialog rows = null;
            // Keeps the last showing dialog that contains layout_preview, skipping older or closed
            // ones.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.layout_preview) != null) {
                    rows = d;
                }
            }
            assertNotNull("the row preview did not open", rows);
            // Its cards show rows 1 to 3 of the bound column, each its own.
            MainExcelPreviewViewModel cards = ReflectionHelpers.getField(rows.findViewById(R.id.layout_preview), "viewModel");
            // Three cards, one for each data row of the sheet.
            assertNotNull("the rows were not drawn", await(() -> cards.itemModels.size() == 3 ? true : null));
            Bitmap[] card = new Bitmap[3];
            for (int i = 0; i < 3; i++) {
                card[i] = cards.itemModels.get(i).bitmap.get();
            }
            // Compared pairwise, so any two cards drawing the same row fail the test.
            assertFalse("cards 1 and 2 show the same row", card[0].sameAs(card[1]));
            assertFalse("cards 2 and 3 show the same row", card[1].sameAs(card[2]));
            assertFalse("cards 1 and 3 show the same row", card[0].sameAs(card[2]));
            // Closed before printing, so the dialog does not cover the editor's print button.
            rows.dismiss();
            idle();

            // The print key opens the print settings screen.
            editor.findViewById(R.id.buttonPrint).performClick();
            idle();
            Intent previewIntent = shadowOf(editor).getNextStartedActivity();
            assertNotNull("the print preview did not open", previewIntent);
            settingPrintPreviewActivity preview = Robolectric.buildActivity(settingPrintPreviewActivity.class, previewIntent).setup().get();
            ((EditText) preview.findViewById(R.id.startRowNumInputEdit)).setText("1");
            ((EditText) preview.findViewById(R.id.printRowNumInputEdit)).setText("3");
            preview.findViewById(R.id.printButton).performClick();
            // Hands the settings screen's result to the editor, which then sends the labels to the
            // printer.
            shadowOf(editor).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
            idle();

            // Waits for at least three files and then compares only the first three.
            List<File> printed = await(() -> printer.getPrintedFiles().size() >= 3 ? printer.getPrintedFiles() : null);
            assertNotNull("three labels were not printed", printed);
            byte[][] labels = new byte[3][];
            for (int i = 0; i < 3; i++) {
                labels[i] = Files.readAllBytes(printed.get(i).toPath());
            }
            assertFalse("rows 1 and 2 printed alike", Arrays.equals(labels[0], labels[1]));
            assertFalse("rows 2 and 3 printed alike", Arrays.equals(labels[1], labels[2]));
            assertFalse("rows 1 and 3 printed alike", Arrays.equals(labels[0], labels[2]));
            // The cards draw the label five times the printed size: their words end as low as the
            // printed label's, none broken onto a line of its own ("1.5" / "0").
            int printedBottom = blackBottom(BitmapFactory.decodeFile(printed.get(0).getPath()));
            for (Bitmap c : card) {
                // A card may reach five times the printed bottom plus 10 pixels, so a printed
                // bottom of 100 allows up to 510; a word broken onto a new line ends lower than
                // that.
                assertTrue("a card breaks a word onto another line", blackBottom(c) <= printedBottom * 5 + 10);
            }
        } finally {
            // In finally, so the connection and the printer are closed even when an assertion
            // fails.
            BaseApplication.operateApi.doStopConnection();
            printer.close();
        }
    }

    /** The lowest row holding a black dot. */
    private static int blackBottom(Bitmap image) {
        // Stays -1 when the image has no black pixel.
        int bottom = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // The mask keeps only RGB, so 0xFF000000 counts and 0xFF010000 does not; the alpha
                // check skips fully transparent pixels, whose RGB is also zero.
                if ((image.getPixel(x, y) & 0xFFFFFF) == 0 && Color.alpha(image.getPixel(x, y)) > 0) {
                    // Rows are scanned top-down, so the last match is the lowest row.
                    bottom = y;
                }
            }
        }
        return bottom;
    }

    /** Picks a document of the given name and content in the system picker the list opens. */
    private static void pick(ExcelListActivity list, String name, byte[] content) {
        // Runs the list's local-file command directly instead of tapping through the import menu.
        ReflectionHelpers.<ExcelListViewModel>getField(list, "viewModel").toLocalFileCommand.execute();
        idle();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        // The started intent is a chooser wrapping an ACTION_OPEN_DOCUMENT intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The name is appended as is after an encoded Download folder, so the app sees it as the
        // file name.
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F" + name);
        // The content must be registered before the result is delivered, or the read of the URI
        // finds nothing.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(document, new ByteArrayInputStream(content));
        // Returns without waiting; callers await the list, the backend or a dialog afterwards.
        shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document));
    }

    /**
     * Answers true when the latest dialog is showing the given text and null otherwise, never
     * false, so await keeps polling.
     */
    private static Boolean shownText(Activity activity, int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && PrintFromEditorTest.findText(dialog.getWindow().getDecorView(), activity.getString(text)) != null ? true : null;
    }

    private static byte[] workbook() throws Exception {
        // Every value is written as text, so the price cell stays "1.50" and is not turned into
        // the number 1.5.
        return workbook(new String[][]{{"Name", "Price"}, {"Apple", "1.50"}, {"Pear", "2.00"}, {"Plum", "0.80"}});
    }

    /** A sheet "Goods" with the given rows, the first being the title row. */
    private static byte[] workbook(String[][] rows) throws Exception {
        // Both the workbook and the buffer are closed once the bytes are taken.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet("Goods");
            // Row r of the sheet is rows[r]; rows may differ in length, and an empty array gives a
            // sheet with no rows.
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            // Serialises the workbook in XLSX form into the buffer.
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /**
     * Returns the newest entry of the named array in state.json, or null when the file, the array
     * or an entry is missing.
     */
    private static JsonObject stored(String list) {
        try {
            Path file = backendState.resolve("state.json");
            if (!Files.exists(file)) {
                return null;
            }
            JsonArray rows = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray(list);
            return rows == null || rows.isEmpty() ? null : rows.get(rows.size() - 1).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** Logs in at the stand-in by e-mail code and keeps the session as the login screen does. */
    private static void logIn(String email) throws Exception {
        // Has the backend issue a login code for this e-mail.
        post("login/sendCodeEmail", "{\"email\":\"" + email + "\"}");
        // lastCode reads back the code the backend just issued, so no mail is needed.
        JsonObject answer = post("login/login/email", "{\"email\":\"" + email + "\",\"code\":\"" + backend.lastCode(email) + "\"}");
        // The login answer's data field is AES-encrypted; decrypting it gives the UserInfoBean
        // with token and user info.
        UserInfoBean user = GsonUtils.fromJson(AESUtils.decrypt(answer.get("data").getAsString().getBytes()), UserInfoBean.class);
        // commit writes synchronously, so the token is stored before the next screen opens.
        BaseApplication.gSPEditor.putString("token", user.getToken()).commit();
        CacheUtils.FLAG_USER_INFO.putValue(JSON.toJSONString(user.getUserInfo()), BaseApplication.getInstance());
    }

    private static JsonObject post(String path, String body) throws Exception {
        // Every call goes to a path under the backend's URL and the fixed API prefix.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/intl-b.example/eo-api/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        // Needed so the request can carry a body.
        c.setDoOutput(true);
        // The output stream is closed before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for error status codes, so a failed call ends the test with an
        // exception.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
