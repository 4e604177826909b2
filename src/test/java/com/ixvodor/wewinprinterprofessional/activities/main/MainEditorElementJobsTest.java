/*
 * Robolectric tests that place each kind of element through the editor's function keys and then
 * drive the panel that PanelManager shows for it by clicking its views, checking the element's
 * attributes, toasts, dialogs, database rows and started activities. Results that arrive later,
 * such as font lists, sticker pages and the picked image, are polled with EditorUi.await, whose
 * result the tests treat as null when nothing turned up. The private helpers walk view trees:
 * firstList, find and tappable return the first match in depth-first order, clickable climbs to
 * the nearest ancestor with a click listener, and chooseFromList opens the parameters tab and
 * picks a list entry by its text. decode draws an element into a bitmap and reads it with ZXing,
 * so a barcode is checked as a scanner would see it. The recent-sticker test writes database rows
 * and the printer test opens a network connection, and each undoes this in a finally block.
 */
package com.ixvodor.wewinprinterprofessional.activities.main;

import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.await;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.elements;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.functionKey;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.idle;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.openEditorOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.model.room.MakeidDB;
import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.room.entity.StickerTypeEntity;
import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.standin.printer.PrinterStandIn;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomAlterDialog;
import com.ixvodor.wewinprinterprofessional.activities.labelmanager.LabelImageManagerActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingFormLayoutNew;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingGraphicsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRFIDCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRectLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingStickerLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/**
 * Putting elements on a label through the editor's function bar and styling them in the panel
 * each opens (jobs 26-33): text, barcode, QR code, RFID data, image, sticker, shape, table. The
 * image picker is a device: it is answered with a file. RFID data and tables have handlers but no
 * key on the current bar; they are run as their keys would run them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class MainEditorElementJobsTest {
    /**
     * Gap label used by most tests; the RFID test on a continuous label names its own label.
     */
    private static final String GAP_LABEL = "G40-30 White";

    /**
     * Gives each test a fresh directory for the picked picture file and the printer's label
     * folder, and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test in the class, so all tests share what BackendStandIn.shared()
        // sets up.
        BackendStandIn.shared();
    }

    @Test
    public void textPanelFontTabDownloadsAFontFromTheBackendAndPutsItOnTheText() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_text);
        CustomView text = elements(editor).get(0);
        View panel = PanelManager.getInstance().getCurrentPanel();
        // Opens the font tab; the first list inside textFontLayout is taken as the category row.
        panel.findViewById(R.id.font).performClick();
        idle();
        RecyclerView categories = firstList(panel.findViewById(R.id.textFontLayout));
        // Scrolls to each category in turn and idles 500 ms so the row is bound before looking for
        // the Serif tab. It returns null when no tab matches, so await keeps polling.
        View serif = await(() -> {
            for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
                categories.scrollToPosition(i);
                EditorUi.idleFor(500);
                View tab = EditorUi.findText(categories, "Serif");
                if (tab != null) {
                    return tab;
                }
            }
            return null;
        });
        assertNotNull("the font categories did not load", serif);
        // The text view found may not handle clicks itself, so the click goes to its nearest
        // ancestor that does.
        clickable(serif).performClick();
        // Each poll idles 100 ms while the chosen category's font list loads.
        View font = await(() -> {
            EditorUi.idleFor(100);
            View name = EditorUi.findText(panel, "DejaVu Serif");
            return name == null ? null : clickable(name);
        });
        assertNotNull("the category's fonts did not load", font);
        font.performClick();

        // Waits until the text's font id becomes 102; the same id is then used to look up the
        // stored font record.
        assertNotNull("the downloaded font is not on the text",
                await(() -> "102".equals(text.getCustomTextAttribute().getTextFontId()) ? true : null));
        assertEquals("DejaVu Serif", text.getCustomTextAttribute().getTextFontName());
        String kept = MakeidDB.instance().getJingFontInfoDao().queryFontByFontId("102").getLocalPath();
        // The downloaded font counts as kept only if a non-empty file exists at the stored local
        // path.
        assertTrue("the font file is not kept", new File(kept).length() > 0);
    }

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, otherwise the first
     * one among its children in order, or null. The loop condition checks for ViewGroup, so a
     * plain view runs no iterations and yields null.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void textPanelTypesTheTextAndMakesItLargerBoldAndVertical() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_text);
        CustomView text = elements(editor).get(0);
        View panel = PanelManager.getInstance().getCurrentPanel();
        assertTrue(panel instanceof SettingTextLayout);

        ((EditText) panel.findViewById(R.id.textEdit)).setText("Fragile");
        idle();
        // The size, bold and direction controls are on the style tab, so the tab is opened before
        // they are clicked.
        panel.findViewById(R.id.style).performClick();
        idle();
        // The size is recorded before the add click, giving the baseline for the larger-size
        // check.
        float size = text.getCustomTextAttribute().getTextSize();
        panel.findViewById(R.id.text_params_font_size_add).performClick();
        panel.findViewById(R.id.fontStyleBoldRadio).performClick();
        panel.findViewById(R.id.textDirectVerticalRadio).performClick();
        idle();

        assertEquals("Fragile", text.getCustomTextAttribute().getTextString());
        assertTrue("the size did not grow", text.getCustomTextAttribute().getTextSize() > size);
        assertTrue(text.getCustomTextAttribute().isTextBold());
        assertTrue(text.getCustomTextAttribute().isShowTextByVertical());
        // Italic must stay off, showing that the bold option did not turn on other styles.
        assertFalse(text.getCustomTextAttribute().isTextItalic());
    }

    @Test
    public void barcodePanelTakesTheContentAndTurnsItIntoAnEan13() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_barcode);
        CustomView code = elements(editor).get(0);
        assertEquals(EditorEnum.CodeType.BarCode, code.getCustomCodeAttribute().getCodeType());
        View panel = PanelManager.getInstance().getCurrentPanel();
        assertTrue(panel instanceof SettingBarCodeLayout);

        ((EditText) panel.findViewById(R.id.textEdit)).setText("590123");
        idle();
        assertEquals("590123", code.getCustomCodeAttribute().getCodeString());
        // Type entry D of the barcode list is the one that the next assertion expects to give
        // EAN-13.
        chooseFromList(editor, panel, R.id.codeTypeButton, R.string.tool_code_barcode_params_code_type_D);

        assertEquals(CreateCodeHelper.ShowBarCodeFormatType.Ean13, code.getCustomCodeBarAttribute().getShowBarCodeFormatType());
        // 12 digits padded with zeros, then the check digit.
        assertEquals("5901230000004", code.getCustomCodeAttribute().getCodeString());
        // The panel is confirmed first, so the canvas draws the final code before it is scanned.
        EditorUi.confirmPanel();
        assertEquals("the label shows another code", "5901230000004", decode(code));
    }

    @Test
    public void eanIsRefusedForContentWithLetters() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_barcode);
        CustomView code = elements(editor).get(0);
        View panel = PanelManager.getInstance().getCurrentPanel();
        ((EditText) panel.findViewById(R.id.textEdit)).setText("AB-12");
        idle();

        chooseFromList(editor, panel, R.id.codeTypeButton, R.string.tool_code_barcode_params_code_type_D);

        // Letters make EAN refuse the change: the panel shows error1, the type stays Code128, and
        // the content is left as typed.
        assertEquals(editor.getString(R.string.tool_code_barcode_params_error1), ShadowToast.getTextOfLatestToast());
        assertEquals(CreateCodeHelper.ShowBarCodeFormatType.Code128, code.getCustomCodeBarAttribute().getShowBarCodeFormatType());
        assertEquals("AB-12", code.getCustomCodeAttribute().getCodeString());
    }

    @Test
    public void aLongBarcodeOpenedAfterAnEan8KeepsItsWholeContent() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_barcode);
        CustomView ean = elements(editor).get(0);
        View panel = PanelManager.getInstance().getCurrentPanel();
        // The same edit box is used again after the second barcode key, so the panel's view is
        // reused between elements.
        EditText box = panel.findViewById(R.id.textEdit);
        box.setText("1234567");
        idle();
        // Type entry E gives EAN-8 for the seven typed digits.
        chooseFromList(editor, panel, R.id.codeTypeButton, R.string.tool_code_barcode_params_code_type_E);
        assertEquals(CreateCodeHelper.ShowBarCodeFormatType.Ean8, ean.getCustomCodeBarAttribute().getShowBarCodeFormatType());
        EditorUi.confirmPanel();
        functionKey(editor, R.string.function_key_barcode);
        CustomView code = elements(editor).get(1);
        // A 12-character mixed content for the second barcode, which keeps the default type.
        box.setText("ABCD12345678");
        idle();
        EditorUi.confirmPanel();
        // Moves the second barcode 120 down, off the first, so each double tap below lands on a
        // single element.
        EditorUi.drag(editor, code, 0, 120);

        // Opens and closes the EAN-8 element's panel just before the long barcode's panel is
        // opened again.
        EditorUi.doubleTap(editor, ean);
        EditorUi.confirmPanel();
        EditorUi.doubleTap(editor, code);
        // Appending one character must give the whole 13-character string, so the content was not
        // shortened after the EAN-8 panel was shown.
        box.append("9");
        idle();

        assertEquals("ABCD123456789", code.getCustomCodeAttribute().getCodeString());
    }

    @Test
    public void qrPanelTakesTheContentAndTurnsItIntoADataMatrix() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_qrcode);
        CustomView code = elements(editor).get(0);
        assertEquals(EditorEnum.CodeType.QRCode, code.getCustomCodeAttribute().getCodeType());
        View panel = PanelManager.getInstance().getCurrentPanel();
        assertTrue(panel instanceof SettingQRCodeLayout);

        ((EditText) panel.findViewById(R.id.textEdit)).setText("https://shop.test/p/42");
        idle();
        // Type entry C of the 2D code list turns the element into a Data Matrix and keeps its
        // content.
        chooseFromList(editor, panel, R.id.codeTypeButton, R.string.tool_code_qrcode_params_code_type_C);

        assertEquals("https://shop.test/p/42", code.getCustomCodeAttribute().getCodeString());
        assertEquals(EditorEnum.CodeType.DMCode, code.getCustomCodeAttribute().getCodeType());

        // The add-picture key shows a CustomAlterDialog notice whose confirm button reads
        // knownButton, instead of adding a picture.
        panel.findViewById(R.id.addPictureButton).performClick();
        idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue("the picture notice did not show", notice instanceof CustomAlterDialog && notice.isShowing());
        assertEquals(editor.getString(R.string.knownButton), ((TextView) notice.findViewById(R.id.tv_confirm)).getText().toString());
    }

    @Test
    public void dataMatrixIsRefusedForTextOutsidePrintableAscii() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_qrcode);
        CustomView code = elements(editor).get(0);
        View panel = PanelManager.getInstance().getCurrentPanel();
        ((EditText) panel.findViewById(R.id.textEdit)).setText("Caf\u00e9");
        idle();

        chooseFromList(editor, panel, R.id.codeTypeButton, R.string.tool_code_qrcode_params_code_type_C);

        assertEquals(editor.getString(R.string.code_wrong_msg_data_matrix), ShadowToast.getTextOfLatestToast());
        assertEquals(EditorEnum.CodeType.QRCode, code.getCustomCodeAttribute().getCodeType());
    }

    @Test
    public void shapeKeyAddsARectangleWhosePanelSetsTheLineWidth() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_wireframe);
        CustomView shape = elements(editor).get(0);
        assertEquals(EditorEnum.CustomViewType.Line, shape.getCustomViewAttribute().getCustomViewType());
        assertEquals(EditorEnum.LineType.Rectangle, shape.getCustomLineAttribute().getLineType());
        View panel = PanelManager.getInstance().getCurrentPanel();
        assertTrue(panel instanceof SettingRectLayout);

        // Two clicks on width-add end at a line width of 3; the 0.01 tolerance covers float
        // rounding.
        panel.findViewById(R.id.line_params_line_width_add).performClick();
        panel.findViewById(R.id.line_params_line_width_add).performClick();
        idle();

        assertEquals(3f, shape.getCustomLineAttribute().getLineWidth(), 0.01f);
    }

    @Test
    public void imageKeyTakesAPictureFromTheGalleryOntoTheLabel() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_picture);
        View panel = PanelManager.getInstance().getCurrentPanel();
        assertTrue(panel instanceof SettingGraphicsLayout);
        ViewPager pager = panel.findViewById(R.id.graphicShowViewPager);
        // Waits for the graphics pager's adapter, then moves to its last page before the upload
        // key is used.
        assertNotNull("the graphics pages did not load", await(() -> pager.getAdapter()));
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();

        panel.findViewById(R.id.graphicUploadButton).performClick();
        // The upload key starts an activity, and the test takes that intent as the picker to
        // answer.
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertNotNull("no picker opened", picker);
        // The picture handed back is a file written by EditorUi.qrPhoto into the temporary folder.
        File photo = EditorUi.qrPhoto(folder.newFile("logo.png"), "logo");
        // Answers the picker with RESULT_OK and the file's URI, as a gallery would, which leads
        // the editor to add an image element.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertNotNull("no image element", await(() -> elements(editor).isEmpty() ? null : elements(editor).get(0)));
        CustomView image = elements(editor).get(0);
        assertEquals(EditorEnum.CustomViewType.Image, image.getCustomViewAttribute().getCustomViewType());

        // The picture is kept for labels: the panel's grid offers it and the key that manages them.
        ViewGroup grid = pager.getChildAt(0).findViewById(R.id.graphicShowGrid);
        // Polls for the first manage key in the first page's grid that is shown and has a height
        // above zero, meaning it has been laid out.
        View manage = await(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View key = grid.getChildAt(i).findViewById(R.id.graphicManageButton);
                if (key.isShown() && key.getHeight() > 0) {
                    return key;
                }
            }
            return null;
        });
        assertNotNull("the panel offers no manage key", manage);
        manage.performClick();
        // The manage key must start LabelImageManagerActivity, checked by the class name in the
        // intent.
        Intent manager = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the image manager did not open", manager);
        assertEquals(LabelImageManagerActivity.class.getName(), manager.getComponent().getClassName());
    }

    @Test
    public void stickerKeyLoadsACloudStickerOntoTheLabelAndKeepsItAsRecent() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.text_sticker);
        View panel = PanelManager.getInstance().getCurrentPanel();
        assertTrue(panel instanceof SettingStickerLayout);
        // The first RecyclerView in the panel is the list of sticker types.
        RecyclerView types = find(panel, RecyclerView.class);
        assertNotNull("the sticker types did not load", await(() -> types.getChildCount() > 0 ? true : null));
        // The click goes to the first clickable view inside the first type row.
        tappable(types.getChildAt(0)).performClick();
        idle();

        ViewPager pages = find(panel, ViewPager.class);
        // Choosing the first type shows page 1, so page 0 is a separate page.
        assertEquals(1, pages.getCurrentItem());
        // Only the page chosen loads its stickers.
        RecyclerView stickers = await(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                RecyclerView list = find(pages.getChildAt(i), RecyclerView.class);
                if (list != null && list.getChildCount() > 0) {
                    return list;
                }
            }
            return null;
        });
        assertNotNull("no stickers in the first type", stickers);
        tappable(stickers.getChildAt(0)).performClick();
        idle();

        // The sticker element appears only after loading, so it is polled for.
        CustomView sticker = await(() -> elements(editor).isEmpty() ? null : elements(editor).get(0));
        assertNotNull("no sticker element", sticker);
        assertEquals(EditorEnum.CustomViewType.Sticker, sticker.getCustomViewAttribute().getCustomViewType());
        assertEquals("501", sticker.getCustomStickerAttribute().getStickerId());
        // Using the sticker also records it first in the recent list, read with a limit of 50.
        assertEquals("Star", MakeidDB.instance().getStickerRecentDao().queryAllByLimit50().get(0).getStickerName());
    }

    @Test
    public void theRecentStickersPageSettlesAfterEachPullToRefresh() throws Exception {
        // A sticker used on an earlier visit, with its type kept then.
        StickerTypeEntity shapes = new StickerTypeEntity();
        // The type is saved with int id 1 and the recent sticker with string type id "1", which
        // must refer to the same type.
        shapes.setTypeId(1);
        shapes.setTypeName("Shapes");
        MakeidDB.instance().getStickerTypeDao().insert(shapes);
        StickerRecentEntity star = new StickerRecentEntity();
        star.setStickerId("501");
        star.setStickerName("Star");
        star.setTypeId("1");
        star.setImageUrl("star.png");
        star.setTime(System.currentTimeMillis());
        MakeidDB.instance().getStickerRecentDao().insert(star);
        try {
            MainActivity editor = openEditorOn(GAP_LABEL);
            functionKey(editor, R.string.text_sticker);
            ViewPager pages = find(PanelManager.getInstance().getCurrentPanel(), ViewPager.class);
            // With a recent sticker in the database, the panel opens on page 0.
            assertEquals(0, pages.getCurrentItem());
            TwinklingRefreshLayout recent = null;
            // ViewPager child order need not follow page order, so the page on screen is the child
            // whose left edge equals the pager's scroll offset.
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                    recent = find(pages.getChildAt(i), TwinklingRefreshLayout.class);
                }
            }
            RecyclerView list = find(recent, RecyclerView.class);

            // Pulls twice, waiting 1000 ms each time. After every pull the list's vertical offset
            // must be back to 0, within 0.5.
            for (int pull = 1; pull <= 2; pull++) {
                recent.startRefresh();
                EditorUi.idleFor(1000);
                assertEquals("the recent page stays pulled down after pull " + pull, 0f, list.getTranslationY(), 0.5f);
            }
        } finally {
            // The other cases start with no recent stickers.
            MakeidDB.instance().getStickerRecentDao().deleteSticker(MakeidDB.instance().getStickerRecentDao().queryAll());
        }
    }

    @Test
    public void rfidDataTakesItsTextAndIsStoredAsHexInTheUserArea() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_rfid);
        CustomView rfid = elements(editor).get(0);
        assertEquals(EditorEnum.CustomViewType.RFID, rfid.getCustomViewAttribute().getCustomViewType());
        View panel = PanelManager.getInstance().getCurrentPanel();
        assertTrue(panel instanceof SettingRFIDCodeLayout);

        ((EditText) panel.findViewById(R.id.textEdit)).setText("E2003412ABCD");
        idle();
        // Data type B sets hex storage, and location B sets the user area.
        chooseFromList(editor, panel, R.id.rfidStorageDataType, R.string.tool_code_rfid_params_data_type_B);
        chooseFromList(editor, panel, R.id.rfidStorageLocation, R.string.tool_code_rfid_params_location_B);

        assertEquals("E2003412ABCD", rfid.getCustomRfidAttribute().getRfidString());
        assertEquals(EditorEnum.RFIDStorageDataType.HEX, rfid.getCustomRfidAttribute().getRFIDStorageDataType());
        assertEquals(EditorEnum.RFIDStorageLocation.USER, rfid.getCustomRfidAttribute().getRFIDStorageLocation());
    }

    @Test
    public void rfidHexIsRefusedForTextThatIsNotHex() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_rfid);
        CustomView rfid = elements(editor).get(0);
        View panel = PanelManager.getInstance().getCurrentPanel();
        ((EditText) panel.findViewById(R.id.textEdit)).setText("Box-7");
        idle();

        // Box-7 is not hex, so choosing hex shows the error toast, and the data type stays ASCII.
        chooseFromList(editor, panel, R.id.rfidStorageDataType, R.string.tool_code_rfid_params_data_type_B);

        assertEquals(editor.getString(R.string.tool_code_rfid_params_16_error_A), ShadowToast.getTextOfLatestToast());
        assertEquals(EditorEnum.RFIDStorageDataType.ASCII, rfid.getCustomRfidAttribute().getRFIDStorageDataType());
    }

    @Test
    public void rfidIsNotOfferedOnAContinuousLabel() throws Exception {
        // On the continuous label C12 White, the RFID key adds nothing and shows
        // rfid_is_not_support_ddf_label instead.
        MainActivity editor = openEditorOn("C12 White");
        functionKey(editor, R.string.function_key_rfid);

        assertTrue(elements(editor).isEmpty());
        assertEquals(editor.getString(R.string.rfid_is_not_support_ddf_label), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rfidDataIsNotPrintedOnAPrinterWithoutRfid() throws Exception {
        PrinterStandIn printer = new PrinterStandIn(folder.newFolder("labels"));
        printer.start();
        try {
            ixvodorPrinterOperateObject device = new ixvodorPrinterOperateObject();
            device.deviceName = printer.getSn();
            device.deviceAddress = "127.0.0.1";
            device.devicePort = printer.getPort();
            // Opens a network connection with a 5000 timeout, then polls until the API reports
            // that it is connected.
            BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.network, device, 5000);
            assertNotNull("the printer did not connect", await(() -> BaseApplication.operateApi.isConnected() ? true : null));
            MainActivity editor = openEditorOn(GAP_LABEL);
            functionKey(editor, R.string.function_key_rfid);
            EditorUi.confirmPanel();

            // Printing a label that holds RFID data on this printer must show printErrorMessage8.
            editor.findViewById(R.id.buttonPrint).performClick();
            idle();

            assertEquals(editor.getString(R.string.printErrorMessage8), ShadowToast.getTextOfLatestToast());
            // Peeking does not consume the queue; any started activity here means the print
            // preview opened.
            assertNull("the print preview opened", shadowOf(editor).peekNextStartedActivity());
        } finally {
            // Closes the connection and the printer even when an assertion fails, so the next test
            // starts unconnected.
            BaseApplication.operateApi.doStopConnection();
            printer.close();
        }
    }

    @Test
    public void tableGrowsByARowAndItsSelectedCellTakesTheText() throws Exception {
        MainActivity editor = openEditorOn(GAP_LABEL);
        functionKey(editor, R.string.function_key_form);
        CustomView table = elements(editor).get(0);
        assertEquals(EditorEnum.CustomViewType.Form, table.getCustomViewAttribute().getCustomViewType());
        // A new table starts with 2 rows and 2 columns.
        assertEquals(2, table.getCustomFormAttribute().getRowNumbers());
        assertEquals(2, table.getCustomFormAttribute().getColumnNumbers());
        View panel = PanelManager.getInstance().getCurrentPanel();
        assertTrue(panel instanceof SettingFormLayoutNew);

        // The rows-add control sits on the parameters tab, so the tab is selected first; one click
        // takes the table to 3 rows.
        panel.findViewById(R.id.paramsRadio).performClick();
        idle();
        panel.findViewById(R.id.form_params_rows_add).performClick();
        idle();
        assertEquals(3, table.getCustomFormAttribute().getRowNumbers());

        CustomFormView grid =
                (CustomFormView) table.getChildrenView();
        EditorUi.confirmPanel();
        // A double tap on a cell selects it and opens the table's panel on it.
        tapAt(editor, table, 0.3f, 0.5f, 2);
        assertTrue(panel.isShown());
        ((EditText) panel.findViewById(R.id.textEdit)).setText("Qty");
        idle();
        // The typed text lands on the first selected cell of the grid.
        assertEquals("Qty", grid.getCustomFormViewItemSelectedList().get(0).getCustomFormItemAttribute().getText());
    }

    /**
     * Taps the element (taps times) at a point given as fractions of its width and height.
     */
    private static void tapAt(MainActivity editor, View element, float fx, float fy, int taps) {
        // The point is the element's screen position plus fractions of its size. For example, at x
        // 50 with width 200 and fx 0.3, x is 110.
        int[] at = new int[2];
        element.getLocationOnScreen(at);
        float x = at[0] + element.getWidth() * fx;
        float y = at[1] + element.getHeight() * fy;
        View window = editor.getWindow().getDecorView();
        // Each tap is a down and an up 60 ms apart, with 100 ms idle between taps so that two taps
        // read as a double tap. After the last tap it idles 500 ms more.
        for (int i = 0; i < taps; i++) {
            long t = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
            EditorUi.idleFor(100);
        }
        EditorUi.idleFor(500);
    }

    private static void chooseFromList(MainActivity editor, View panel, int buttonId, int itemText) {
        // Every panel that uses this has a codeParamsRadio tab, which must be open before its list
        // buttons can be clicked.
        panel.findViewById(R.id.codeParamsRadio).performClick();
        idle();
        panel.findViewById(buttonId).performClick();
        idle();
        // The entry is searched for from the window's root view, not only inside the panel.
        View item = EditorUi.findText(editor.getWindow().getDecorView().getRootView(), editor.getString(itemText));
        assertNotNull("the type list did not open", item);
        clickable(item).performClick();
        idle();
    }

    private static View clickable(View view) {
        // Climbs parents until a view has a click listener. If it reaches a view whose parent is
        // not a View, it returns that top view even without a listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The code the element shows on the canvas, as a scanner reads it.
     */
    private static String decode(View element) throws Exception {
        // With a white margin around it, as on the label.
        Bitmap bitmap = Bitmap.createBitmap(element.getWidth() + 40, element.getHeight() + 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(20, 20);
        element.draw(canvas);
        // Copies the ARGB pixels row by row, with the stride equal to the bitmap width, for
        // ZXing's luminance source.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Reads the code with a hybrid binarizer and the TRY_HARDER hint. ZXing throws
        // NotFoundException when no code is found, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    /**
     * Depth-first search that returns the view itself if it has a click listener, otherwise the
     * first such descendant, or null.
     */
    private static View tappable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = tappable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Generic depth-first search that returns the view itself when it is of the given type,
     * otherwise the first matching descendant in child order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
