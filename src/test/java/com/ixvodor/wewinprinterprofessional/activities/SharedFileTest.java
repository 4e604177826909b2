/*
 * Robolectric tests of the legacy editor, mainActivity, receiving files and working with its Excel
 * screens. openShared registers bytes with the shadow ContentResolver, runs receiveFilterActivity
 * on a VIEW intent, and builds the editor from the intent that receiveFilterActivity started.
 * Robolectric only records started activities, so each test builds the next screen from the
 * recorded intent and feeds its result back to the screen that started it with receiveResult.
 * Workbooks are made in memory with Apache POI. Polling and view search come from
 * PrintFromEditorTest, and taps and text reading come from LegacyEditorTest.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import static com.ixvodor.wewinprinterprofessional.activities.PrintFromEditorTest.await;
import static com.ixvodor.wewinprinterprofessional.activities.PrintFromEditorTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.model.datafactory.LabelDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.manager.ViewStepsHashMap;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelImportActivity;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelListActivity;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelReimportActivity;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelTutorialActivity;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.reimportExcelListActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.EditorUi;
import com.ixvodor.wewinprinterprofessional.entity.XmlHelper;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.base.model.utils.GsonUtils;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A file shared from another app (job 44): the VIEW intent reaches the legacy editor through
 * receiveFilterActivity, and a spreadsheet goes on to the legacy Excel import screen, whose
 * columns become elements of the label; the legacy editor's own Excel list (job 43).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class SharedFileTest {
    /**
     * The standard MIME type of an .xlsx workbook.
     */
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    @BeforeClass
    public static void startBackend() {
        // Runs once before the class's tests.
        BackendStandIn.shared();
    }

    @Before
    public void reset() {
        // The same reset as in PrintFromEditorTest: the cached HTTP client and the view-model
        // factory are dropped before each test.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        AppUIFactory.destroyInstance();
    }

    @Test
    public void aSpreadsheetOpenedFromAnotherAppIsImportedIntoTheLabel() throws Exception {
        mainActivity editor = openShared("goods.xlsx", XLSX, workbook());
        // getNextStartedActivity takes the intent off the queue, and the same intent later
        // receives the import screen's result.
        Intent importing = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the spreadsheet did not open for import", importing);
        assertEquals(excelImportActivity.class.getName(), importing.getComponent().getClassName());
        // The spreadsheet must have been written to a local file whose path ends with the shared
        // name.
        assertTrue(importing.getStringExtra("excelFilePath").endsWith("goods.xlsx"));
        excelImportActivity columns = Robolectric.buildActivity(excelImportActivity.class, importing).setup().get();
        ListView list = columns.findViewById(R.id.excelColumnList);
        // Two list items are the workbook's two columns.
        assertNotNull("the columns were not read", await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 ? true : null));
        columns.findViewById(R.id.checkAllButton).performClick();
        columns.findViewById(R.id.importButton).performClick();
        // Importing must close the import screen.
        assertTrue(columns.isFinishing());

        shadowOf(editor).receiveResult(importing, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());
        ViewsEditorLayout layout = editor.findViewById(R.id.viewsEditorLayout);
        // The editor's private currLabelInfo is read by reflection, because covertToEditLayout
        // needs the label.
        JingLabelInfo current = ReflectionHelpers.getField(editor, "currLabelInfo");
        assertNotNull("the columns did not become elements", await(() -> {
            // Serializes the editor's layout and looks for the quoted cell texts. Null until both
            // appear.
            String design = GsonUtils.toJson(EditorHelper.covertToEditLayout(layout, current));
            // Without "first row is the title" ticked, each column shows its first row.
            return design.contains("\"Name\"") && design.contains("\"Price\"") ? true : null;
        }));
    }

    @Test
    public void theLegacyExcelListImportsAFilePickedFromTheDevice() throws Exception {
        // With no name, openShared opens the editor directly, with nothing shared.
        mainActivity editor = openShared(null, null, null);
        // The window's focus lays the label out, so the column's element can be tapped on it.
        editor.onWindowFocusChanged(true);
        EditorUi.functionKey(editor, R.string.function_key_excel);
        Intent listing = shadowOf(editor).getNextStartedActivity();
        assertEquals(excelListActivity.class.getName(), listing.getComponent().getClassName());
        excelListActivity list = Robolectric.buildActivity(excelListActivity.class, listing).setup().get();

        list.findViewById(R.id.importFormLocal).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        // The picker's intent is wrapped in a chooser, and the inner intent in EXTRA_INTENT must
        // be ACTION_OPEN_DOCUMENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fstock.xlsx");
        // The picked document's bytes are registered on the shadow resolver before the result
        // delivers its URI to the list.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(document, new ByteArrayInputStream(stock()));
        shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document));

        Intent importing = shadowOf(list).getNextStartedActivity();
        assertNotNull("the picked file did not open for import", importing);
        assertEquals(excelImportActivity.class.getName(), importing.getComponent().getClassName());
        assertTrue(importing.getStringExtra("excelFilePath").endsWith("stock.xlsx"));
        ActivityController<excelImportActivity> screen = Robolectric.buildActivity(excelImportActivity.class, importing).setup();
        excelImportActivity columns = screen.get();
        ListView fields = columns.findViewById(R.id.excelColumnList);
        // Sheet1 of stock() holds the two goods columns.
        assertNotNull("the columns were not read", await(() -> fields.getAdapter() != null && fields.getAdapter().getCount() == 2 ? true : null));
        // With no column ticked, Import is off (as the screen sets it whenever none is ticked).
        View importKey = columns.findViewById(R.id.importButton);
        assertFalse("Import is on with no column ticked", importKey.isEnabled());

        // The second sheet is chosen; the app is left and come back to, which reads the file
        // again; the hint over the list is closed and the first column ticked by a touch on its box.
        View root = columns.getWindow().getDecorView();
        columns.findViewById(R.id.chooseSheetButton).performClick();
        idle();
        LegacyEditorTest.click(root, "Shelves");
        Button sheet = columns.findViewById(R.id.chooseSheetButton);
        assertNotNull("the sheet was not read", await(() -> "Shelves".contentEquals(sheet.getText())
                && PrintFromEditorTest.findText(root, "A-12") != null ? true : null));
        // The first item as read before leaving the app; a different object afterwards shows the
        // file was read again.
        Object read = fields.getAdapter().getItem(0);
        screen.pause().stop().restart().start().resume();
        // Compared by identity, so an equal item that was built anew still counts as a reread.
        assertNotNull("the file was not read again", await(() -> fields.getAdapter().getItem(0) != read ? true : null));
        // The chosen sheet must survive the leave and return.
        assertEquals("Shelves", sheet.getText().toString());
        EditorUi.tap(columns, root.findViewById(R.id.closeBtn));
        // Ticks the first row's box by a touch, as a user would, rather than through performClick.
        EditorUi.tap(columns, fields.getChildAt(0).findViewById(R.id.columnCheckBox));
        assertTrue("the ticked column was not taken", importKey.isEnabled());
        importKey.performClick();
        // The import screen's result goes to the list, which started it.
        shadowOf(list).receiveResult(importing, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());

        // The list hands the columns and the file on to the editor.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The list's result must hold a two-item list under "list" and the file path under
        // "filePath".
        assertEquals(2, ((List<?>) shadowOf(list).getResultIntent().getSerializableExtra("list")).size());
        assertTrue(shadowOf(list).getResultIntent().getStringExtra("filePath").endsWith("stock.xlsx"));

        // A double tap on the column's element opens the Excel panel; its re-import key opens the
        // re-import screen, whose sheet key names the sheet in use.
        shadowOf(editor).receiveResult(listing, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        ViewGroup layer = ((ViewsEditorLayout) editor.findViewById(R.id.viewsEditorLayout)).getViewsEditorLayoutAttribute().getEditorLayout();
        // The element added last is the column's element.
        EditorUi.doubleTap(editor, layer.getChildAt(layer.getChildCount() - 1));
        editor.findViewById(R.id.excelReimport).performClick();
        Intent again = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the re-import screen did not open", again);
        assertEquals(excelReimportActivity.class.getName(), again.getComponent().getClassName());
        excelReimportActivity reimport = Robolectric.buildActivity(excelReimportActivity.class, again).setup().get();
        Button sheetAgain = reimport.findViewById(R.id.chooseSheetButton);
        // The re-import screen must show the Shelves sheet's contents and name that sheet on its
        // key.
        assertNotNull("the sheet was not read again", await(() -> PrintFromEditorTest.findText(reimport.getWindow().getDecorView(), "A-12")));
        assertEquals("Shelves", sheetAgain.getText().toString());
    }

    @Test
    public void theLegacyExcelListShowsHowToImportExcel() throws Exception {
        mainActivity editor = openShared(null, null, null);
        EditorUi.functionKey(editor, R.string.function_key_excel);
        excelListActivity list = Robolectric.buildActivity(excelListActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();

        // The tutorial is opened by its title text in the list screen.
        PrintFromEditorTest.findText(list.getWindow().getDecorView(), list.getString(R.string.excelImportTutorialTitle)).performClick();
        idle();

        // The guide's pages are laid out in its pager (a page that does not fill it throws there).
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        TextView step = (TextView) PrintFromEditorTest.findText(guide.getWindow().getDecorView(), list.getString(R.string.guide_excel_import_step_one));
        assertNotNull("the guide's first step is not shown", step);
        // A positive width shows the step was laid out inside the pager.
        assertTrue(step.getWidth() > 0);
    }

    @Test
    public void theReimportListOpensTheExcelTutorialWhichClosesOnGotIt() {
        // Built with no extras.
        reimportExcelListActivity list = Robolectric.buildActivity(reimportExcelListActivity.class).setup().get();
        list.findViewById(R.id.openTutorialButton).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(excelTutorialActivity.class.getName(), started.getComponent().getClassName());

        excelTutorialActivity tutorial = Robolectric.buildActivity(excelTutorialActivity.class, started).setup().get();
        tutorial.findViewById(R.id.confirmButton).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void theReimportListMarksOnlyTheFileInUse() throws Exception {
        // Two files in the app's Excel folder; the re-import screen opens the list for the one in use.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "excel");
        // Passes when the folder already exists or has just been made.
        assertTrue(folder.isDirectory() || folder.mkdirs());
        File inUse = new File(folder, "stock.xlsx");
        Files.write(new File(folder, "goods.xlsx").toPath(), workbook());
        Files.write(inUse.toPath(), stock());
        // The list is opened for the in-use file through the filePath extra.
        reimportExcelListActivity list = Robolectric.buildActivity(reimportExcelListActivity.class,
                new Intent().putExtra("filePath", inUse.getPath())).setup().get();
        ListView rows = list.findViewById(R.id.excelPathList);
        // Waits until both files have rows.
        assertNotNull("the files are not listed", await(() -> rows.getChildCount() == 2 ? true : null));
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.excelName)).getText().toString();
            // A row's marker must be visible exactly when its name is the in-use file's. The row's
            // name serves as the failure message.
            assertEquals(name, name.equals(inUse.getName()), row.findViewById(R.id.nowSelected).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aSharedFileThatIsNoRecordIsRefused() throws Exception {
        // Text that looks like a CSV header, shared as text/plain.
        mainActivity editor = openShared("notes.txt", "text/plain", "Name,Price".getBytes(StandardCharsets.UTF_8));

        // No screen may start, and the toast must carry the error text.
        assertNull("a text file opened a screen", shadowOf(editor).getNextStartedActivity());
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("nothing was said", toast);
        assertEquals(editor.getString(R.string.import_file_from_other_app_error_tips),
                ((TextView) toast.getView().findViewById(R.id.toastMessage)).getText().toString());
    }

    @Test
    public void aSharedFileNamedWithItsFolderIsCopiedIntoTheSharedFolder() throws Exception {
        // Registered on the authority the URIs of openShared use, so the display name is read from
        // this provider.
        Robolectric.setupContentProvider(FolderNamingProvider.class, "com.example.files");
        mainActivity editor = openShared("labels.xlsx", XLSX, workbook());

        Intent importing = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the spreadsheet did not open for import", importing);
        File shared = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared");
        // Only the last part of the display name is kept: the copy lands in the cache's shared
        // folder as labels.xlsx.
        assertEquals(new File(shared, "labels.xlsx").getAbsolutePath(), importing.getStringExtra("excelFilePath"));
    }

    /** A sharing app that names its files with their folder, as "exports/labels.xlsx". */
    public static class FolderNamingProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row with DISPLAY_NAME set to "exports/" plus the URI's last segment. For
         * example, …/shared/labels.xlsx gives "exports/labels.xlsx".
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"exports/" + uri.getLastPathSegment()});
            return cursor;
        }
        /**
         * These members return null or 0 and change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void aSharedRecordOpensWithItsElementsAndOneHoldingAFileInsteadIsRefused() throws Exception {
        // A label with a text on the built-in P38-60 template, written as a record the way the
        // editor writes its history.
        mainActivity maker = openShared(null, null, null);
        // Window focus lays out the label, as in the Excel list test, before elements are added.
        maker.onWindowFocusChanged(true);
        LegacyEditorTest.click(maker.findViewById(R.id.function_key_menu), maker.getString(R.string.function_key_text));
        ((EditText) maker.findViewById(R.id.textEdit)).setText("JAM 250g");
        maker.findViewById(R.id.setting_text_layout).findViewById(R.id.confirm).performClick();
        idle();
        // Copies the layout's current step map so the record is built from what the editor holds.
        ViewStepsHashMap<String, Object> steps = new ViewStepsHashMap<>();
        steps.putAll(((ViewsEditorLayout) maker.findViewById(R.id.viewsEditorLayout)).getOperateStepsManager().currOperateStep());
        steps.put("templateName", "P38-60");
        // The record XML is shared as jam.xml, and the dialog that follows is confirmed with OK.
        mainActivity editor = openShared("jam.xml", "text/xml", XmlHelper.getInstance().createRecordXML(steps, "Jam").getBytes(StandardCharsets.UTF_8));
        LegacyEditorTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), editor.getString(android.R.string.ok));
        // Waits until the new editor shows the record's text.
        assertNotNull("the record did not open with its text", await(() -> LegacyEditorTest.texts(editor).contains("JAM 250g") ? true : null));

        // The same record from someone else, holding a file where the elements go.
        steps.put("views", new ArrayList<>(Collections.singletonList(new File("Download/jam.png"))));
        mainActivity other = openShared("other.xml", "text/xml", XmlHelper.getInstance().createRecordXML(steps, "Jam").getBytes(StandardCharsets.UTF_8));
        LegacyEditorTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), other.getString(android.R.string.ok));
        idle();
        Toast toast = ShadowToast.getLatestToast();
        // The record must be refused with historyReadError and no text may be shown.
        assertEquals(other.getString(R.string.historyReadError),
                ((TextView) toast.getView().findViewById(R.id.toastMessage)).getText().toString());
        assertTrue(LegacyEditorTest.texts(other).isEmpty());
    }

    /**
     * The legacy editor, storage permission granted; with a file name, opened as another app's VIEW
     * intent of that file opens it, through receiveFilterActivity.
     */
    private static mainActivity openShared(String name, String type, byte[] content) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before the editor is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Same label setup as PrintFromEditorTest.openEditorWithText: the label is looked up and
        // then recorded as recent.
        JingLabelInfo[] label = new JingLabelInfo[1];
        LabelDataFactory.verifyLabelByName("G40-30 White", (needInternet, isRecent, bean) -> label[0] = bean);
        assertNotNull("the label is not in the catalogue", await(() -> label[0]));
        LabelDataFactory.insertUpdateRecent(label[0]);
        // Used as is when no name is given.
        Intent forwarded = new Intent(app, mainActivity.class);
        if (name != null) {
            // The URI's last segment is the shared name, under the authority FolderNamingProvider
            // can answer for.
            Uri document = Uri.parse("content://com.example.files/shared/" + name);
            shadowOf(app.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(content));
            receiveFilterActivity filter = Robolectric.buildActivity(receiveFilterActivity.class,
                    new Intent(Intent.ACTION_VIEW).setDataAndType(document, type)).setup().get();
            // The filter screen must forward to mainActivity, and that forwarded intent becomes
            // the editor's own.
            forwarded = shadowOf(filter).getNextStartedActivity();
            assertEquals(mainActivity.class.getName(), forwarded.getComponent().getClassName());
        }
        mainActivity editor = Robolectric.buildActivity(mainActivity.class, forwarded).setup().get();
        // Lets work the editor posts on start run before the test continues.
        idle();
        return editor;
    }

    /** The goods sheet as "Sheet1", then a sheet "Shelves" with a shelf and its count. */
    private static byte[] stock() throws Exception {
        // Starts from workbook()'s bytes. Its "Goods" sheet is renamed, and a second sheet gets
        // one row of a shelf name and a count.
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(workbook())); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            workbook.setSheetName(0, "Sheet1");
            Row row = workbook.createSheet("Shelves").createRow(0);
            row.createCell(0).setCellValue("A-12");
            row.createCell(1).setCellValue("3");
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /** A sheet with a title row "Name", "Price" and two goods. */
    static byte[] workbook() throws Exception {
        // Every cell is set as a string, so "1.50" stays text. Row 0 is the title row.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet("Goods");
            String[][] rows = {{"Name", "Price"}, {"Apple", "1.50"}, {"Pear", "2.00"}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }
}
