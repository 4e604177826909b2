/*
 * Drives the editor screen under Robolectric through the keys that add elements, then checks what
 * lands on the label. Each test opens MainActivity through EditorUi and presses a function key.
 * Where the key starts another screen, the test builds that screen itself from the started intent,
 * feeds it a picked photo or form input, hands its result back to the editor with receiveResult
 * and idles the looper. Photos are written into a per-test temporary folder, either as drawn words
 * or as QR images from EditorUi. Login state lives in the preference key "token", which logIn
 * writes and the After method removes, so each test starts logged out.
 */
package com.ixvodor.wewinprinterprofessional.activities.main;

import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.await;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.elements;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.findText;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.functionKey;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.idle;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.openEditor;
import static com.ixvodor.wewinprinterprofessional.activities.main.EditorUi.qrPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListActivity;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanCommonActivity;
import com.ixvodor.wewinprinterprofessional.activities.ocractivities.CameraActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTimeLayoutNew;
import com.ixvodor.wewinprinterprofessional.utils.DateUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Adding elements to the label from the editor: a date/time element and its formats (job 34),
 * a code read by the scanner into a new element (job 37) and the words of a photo read by the
 * recognition page into the element chosen (job 38), and the Excel key that first has a logged-out user
 * log in (job 42). The camera is a device: the scanner and the
 * recognition page are given a photo, which they read as they read a picked picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class MainEditorInsertJobsTest {

    /**
     * Fresh for each test; it holds the photos handed to the picker, so files with the same name
     * in different tests never clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs once for the class, before any screen is built, so BackendStandIn.shared() is already
     * in place when the login screen or the logIn helper below reaches for it.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.shared();
    }

    /**
     * Removing the token after each test keeps a login made by one test from skipping the login
     * steps that the others expect.
     */
    @After
    public void logOut() {
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void dateKeyAddsTheCurrentTimeAndItsPanelChangesTheFormats() {
        // null opens a new, empty label, which is why the first element added is found at index 0.
        MainActivity editor = openEditor(null);
        functionKey(editor, R.string.function_key_date);

        // Exactly one element: the date key adds a single text element and nothing else.
        assertEquals(1, elements(editor).size());
        CustomView time = elements(editor).get(0);
        assertTrue(time.getCustomTextAttribute().isShowDateString());
        assertTrue("the time panel opens for the new element",
                PanelManager.getInstance().getCurrentPanel() instanceof SettingTimeLayoutNew);
        java.util.Date date = time.getCustomTextTimeAttribute().getDate();
        // The new element starts with the first date format and the first time format from the
        // resources, joined by one space. Both are built from the same Date the element stores, so
        // the expected text cannot drift by a second.
        assertEquals(DateUtils.getDate(editor, date, editor.getString(R.string.tool_time_params_date_format1))
                        + " " + DateUtils.getTime(editor, date, editor.getString(R.string.tool_time_params_time_format1)),
                time.getCustomTextAttribute().getTextString());

        // Row 5 of the date list is the dd/MM/yyyy format. The text is rebuilt at once and keeps
        // the HH:mm:ss time after a space.
        chooseFormat(editor, R.id.timeFormatButton, 5);
        assertEquals(EditorEnum.DateFormatType.DDMMYYYY, time.getCustomTextTimeAttribute().getDateFormatType());
        // Locale.ENGLISH pins the digits and separators, so the expected string matches whatever
        // the default locale is.
        String day = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH).format(date);
        assertEquals(day + " " + new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.ENGLISH).format(date),
                time.getCustomTextAttribute().getTextString());

        // Row 3 of the time list leaves the time out, so only the day remains, with no trailing
        // space.
        chooseFormat(editor, R.id.timeFormatTimeButton, 3);
        assertEquals(EditorEnum.TimeFormatType.EMPTY, time.getCustomTextTimeAttribute().getTimeFormatType());
        assertEquals(day, time.getCustomTextAttribute().getTextString());
    }

    @Test
    public void dateAndTimeCannotBothBeLeftOut() {
        MainActivity editor = openEditor(null);
        functionKey(editor, R.string.function_key_date);
        CustomView time = elements(editor).get(0);
        // Drops the time first, so the date is all that is left in the text.
        chooseFormat(editor, R.id.timeFormatTimeButton, 3);
        String dateOnly = time.getCustomTextAttribute().getTextString();

        // Row 8 of the date list would leave the date out as well; with the time already gone, the
        // editor refuses it.
        Dialog formats = chooseFormat(editor, R.id.timeFormatButton, 8);

        // chooseFormat returns the dialog so this line can check that the list is still up after
        // the confirm tap.
        assertTrue("the refused choice keeps the list open", formats.isShowing());
        assertEquals(editor.getString(R.string.toast_date_time_error), ShadowToast.getTextOfLatestToast());
        assertEquals(dateOnly, time.getCustomTextAttribute().getTextString());
        // The date format is still the element's starting one, which shows that the refused row
        // was not applied.
        assertEquals(EditorEnum.DateFormatType.DDDDMMMMDDYYYY, time.getCustomTextTimeAttribute().getDateFormatType());
    }

    @Test
    public void scanKeyReadsACodeAndAddsItAsTheElementChosen() throws Exception {
        MainActivity editor = openEditor(null);
        // Granted before the key is pressed; without it the key shows an explanation instead of
        // starting the scanner, as a later test checks.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        functionKey(editor, R.string.function_key_scan);
        Intent scanIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ScanCommonActivity.class.getName(), scanIntent.getComponent().getClassName());

        // The scanner is built from the very intent the editor started, so its extras are the ones
        // the editor sent.
        ScanCommonActivity scanner = Robolectric.buildActivity(ScanCommonActivity.class, scanIntent).setup().get();
        // The QR image carries the text that must come back; the scanner reads a picked file as it
        // would a camera frame.
        pickPhoto(scanner, R.id.img_btn, qrPhoto(folder.newFile("code.png"), "SN-2024-0042"));
        assertTrue("the scanner closes on a code", scanner.isFinishing());
        // Hands the scanner's result code and data back to the editor as if the scanner had
        // returned; without this the editor never sees the code.
        shadowOf(editor).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();

        // The read text is shown in a sheet in its own window. It is found from the root of the
        // decor view, and the button is looked up from that sheet's root view.
        View sheet = findText(editor.getWindow().getDecorView().getRootView(), "SN-2024-0042");
        assertNotNull("the code read is offered", sheet);
        // The barcode choice turns the read text into a one-dimensional barcode element, even
        // though the text was read from a QR image.
        sheet.getRootView().findViewById(R.id.barcodeButton).performClick();
        idle();

        assertEquals(1, elements(editor).size());
        CustomView code = elements(editor).get(0);
        assertEquals(EditorEnum.CustomViewType.Code, code.getCustomViewAttribute().getCustomViewType());
        assertEquals(EditorEnum.CodeType.BarCode, code.getCustomCodeAttribute().getCodeType());
        assertEquals("SN-2024-0042", code.getCustomCodeAttribute().getCodeString());
    }

    @Test
    public void aPhotoWithoutACodeKeepsTheScannerOpen() throws Exception {
        // Built without an intent, since only the scanner's own reading is under test here.
        ScanCommonActivity scanner = Robolectric.buildActivity(ScanCommonActivity.class).setup().get();
        File blank = folder.newFile("blank.png");
        // A new TYPE_INT_RGB image has every pixel set to zero, so this writes an all-black 200 by
        // 200 PNG with no code in it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", blank);

        pickPhoto(scanner, R.id.img_btn, blank);

        // When no code is found there is no result and no finish; the toast is the only feedback.
        assertFalse(scanner.isFinishing());
        assertEquals(scanner.getString(R.string.recognition_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanWithoutCameraPermissionExplainsBeforeAsking() {
        MainActivity editor = openEditor(null);
        // No camera permission is granted in this test, so the key must not start the scanner.
        functionKey(editor, R.string.function_key_scan);

        // peekNextStartedActivity looks without consuming the intent, and null means nothing at
        // all was started.
        assertNull("the scanner opened without the camera", shadowOf(editor).peekNextStartedActivity());
        Dialog explain = ShadowDialog.getLatestDialog();
        assertNotNull(explain);
        assertNotNull(findText(explain.getWindow().getDecorView(), editor.getString(R.string.dialog_camera_permission_content)));
    }

    @Test
    public void recognitionReadsTheWordsOfAPhotoIntoTheElementChosen() throws Exception {
        MainActivity editor = openEditor(null);
        // With no token stored, the recognition key first sends the user to LoginActivity.
        functionKey(editor, R.string.function_key_ocr);
        Intent login = shadowOf(editor).getNextStartedActivity();
        assertEquals("recognition asks to log in first", LoginActivity.class.getName(), login.getComponent().getClassName());

        // Logs in over HTTP rather than through the login screen, then grants the camera and media
        // permissions, so later presses of the key go straight to CameraActivity.
        logIn("ocr@mail.test");
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        File blank = folder.newFile("blank.png");
        // Two lines give a 640 by 240 image with baselines at 90 and 170 pixels; see wordsPhoto.
        File shelf = wordsPhoto(folder.newFile("shelf.png"), "Aisle 7 Shelf B", "Fresh milk 2L");

        // Each pass adds one element of the tab's kind: text, then barcode, then QR code. The
        // asserts below index the elements in that order.
        for (int tab : new int[]{R.id.tabBarTextBtn, R.id.tabBarCodeBtn, R.id.tabBarErCodeBtn}) {
            functionKey(editor, R.string.function_key_ocr);
            idle();
            Intent cameraIntent = shadowOf(editor).getNextStartedActivity();
            assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
            // Only on the first pass: a photo with no words must keep the page open and show the
            // failure toast before the real photo is tried.
            if (tab == R.id.tabBarTextBtn) {
                // wordsPhoto with no lines gives a 640 by 80 white image with nothing drawn on it.
                pickPhoto(camera, R.id.imgBtn, wordsPhoto(blank));
                assertFalse("a blank photo keeps the page open", camera.isFinishing());
                assertEquals(camera.getString(R.string.recognition_failed), ShadowToast.getTextOfLatestToast());
            }
            pickPhoto(camera, R.id.imgBtn, shelf);
            // The recognized lines are joined with a newline in the editable text field.
            assertEquals("Aisle 7 Shelf B\nFresh milk 2L", ((TextView) camera.findViewById(R.id.textEdit)).getText().toString());
            // The tab picks the kind of element that the confirmed text becomes.
            camera.findViewById(tab).performClick();
            camera.findViewById(R.id.confirmButton).performClick();
            assertTrue(camera.isFinishing());
            // Passing the page's result back is what adds the element; the loop then presses the
            // key again for the next tab.
            shadowOf(editor).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            idle();
        }

        List<CustomView> made = elements(editor);
        assertEquals(3, made.size());
        assertEquals(EditorEnum.CustomViewType.Text, made.get(0).getCustomViewAttribute().getCustomViewType());
        assertEquals("Aisle 7 Shelf B\nFresh milk 2L", made.get(0).getCustomTextAttribute().getTextString());
        assertEquals(EditorEnum.CodeType.BarCode, made.get(1).getCustomCodeAttribute().getCodeType());
        // The barcode cannot hold a newline, so the two lines come out joined by one space.
        assertEquals("a barcode holds one line", "Aisle 7 Shelf B Fresh milk 2L", made.get(1).getCustomCodeAttribute().getCodeString());
        // A drawn barcode is much wider than it is tall, so this checks that the bars were drawn
        // for text that contains spaces.
        assertTrue("words with spaces make no bars: " + made.get(1).getWidth() + "x" + made.get(1).getHeight(),
                made.get(1).getWidth() > 2 * made.get(1).getHeight());
        // The words under the bars, photographed and read by the recognition page, are whole.
        File code = folder.newFile("code.png");
        // The barcode view's cached bitmap is scaled up three times, with filtering, so the small
        // caption text is big enough to read. It is then saved as a PNG for the recognition page.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(code)) {
            Bitmap bars = ((CustomCodeView) made.get(1).getChildrenView()).getViewCacheBitmap();
            Bitmap.createScaledBitmap(bars, bars.getWidth() * 3, bars.getHeight() * 3, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This pass only reads the photo and is never confirmed, so no fourth element is added and
        // made still holds three.
        functionKey(editor, R.string.function_key_ocr);
        idle();
        CameraActivity reader = Robolectric.buildActivity(CameraActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        pickPhoto(reader, R.id.imgBtn, code);
        String read = ((TextView) reader.findViewById(R.id.textEdit)).getText().toString();
        // contains rather than equals, because the page also returns whatever it makes of the
        // bars.
        assertTrue("the words under the bars read " + read, read.contains("Aisle 7 Shelf B Fresh milk 2L"));
        assertEquals(EditorEnum.CodeType.QRCode, made.get(2).getCustomCodeAttribute().getCodeType());
        // Unlike the barcode, the QR element keeps the newline.
        assertEquals("Aisle 7 Shelf B\nFresh milk 2L", made.get(2).getCustomCodeAttribute().getCodeString());
    }

    @Test
    public void excelKeyLoggedOutLogsInByMailCodeAndGoesOnToTheExcelList() throws Exception {
        MainActivity editor = openEditor(null);
        // There is no token here, so the Excel key first asks in a dialog to log in instead of
        // opening the list.
        functionKey(editor, R.string.function_key_excel);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(findText(ask.getWindow().getDecorView(), editor.getString(R.string.dialog_excel_import_login_content)));
        // Confirming the dialog is what starts LoginActivity.
        ask.findViewById(R.id.common_cancel_confirm_confirm).performClick();
        Intent loginIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.tellPhoneEditText)).setText("sheet@mail.test");
        // Asks the backend to send a code to the typed address. The code arrives asynchronously,
        // so the next line's await polls lastCode until it is non-null.
        login.findViewById(R.id.getCodeBtn).performClick();
        ((EditText) login.findViewById(R.id.smsCodeEditText)).setText(await(() -> BackendStandIn.shared().lastCode("sheet@mail.test")));
        // The privacy box must be ticked, or the login button does not go on.
        login.findViewById(R.id.agreePrivacyCheckbox).performClick();
        login.findViewById(R.id.loginBtn).performClick();
        // The login finishes from a network callback, so the test polls isFinishing rather than
        // checking it once.
        assertNotNull("the login did not close", await(() -> login.isFinishing() ? true : null));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Passing RESULT_OK back to the editor makes it go on to the Excel list that the key first
        // asked for.
        shadowOf(editor).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();

        Intent list = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the Excel list did not open after the login", list);
        assertEquals(ExcelListActivity.class.getName(), list.getComponent().getClassName());
    }

    /**
     * Opens a format list of the time panel, picks a row and confirms.
     */
    private static Dialog chooseFormat(MainActivity editor, int buttonId, int row) {
        // The format buttons live on the current panel, which for a date element is the time panel
        // the key opened.
        PanelManager.getInstance().getCurrentPanel().findViewById(buttonId).performClick();
        idle();
        // The list dialog is the latest one shown; its rows come from the adapter of the
        // view_wheel ListView.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.view_wheel);
        // getView builds a fresh row view for the index, and clicking it selects that row as a tap
        // would; text_ok then applies the choice.
        list.getAdapter().getView(row, null, list).performClick();
        dialog.findViewById(R.id.text_ok).performClick();
        idle();
        return dialog;
    }

    /**
     * Taps the page's gallery button and answers the picker with the photo.
     */
    private static void pickPhoto(Activity page, int galleryButton, File photo) {
        // The gallery button starts the picker, and that is the intent consumed here.
        page.findViewById(galleryButton).performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull("no picker opened", picker);
        // Answers with RESULT_OK and a file URI as data, the form a gallery pick takes.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    /**
     * A white photo with the lines printed on it in black, one under the other.
     */
    private static File wordsPhoto(File file, String... lines) throws Exception {
        // The height is 80 pixels per line plus 80, so zero lines still give a 640 by 80 image.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 80 + 80 * lines.length,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        // Fills the image white first; a new RGB image is black, and the black text would not show
        // on it.
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 40));
        for (int i = 0; i < lines.length; i++) {
            // Baselines start at 90 and step by 80, which leaves 40-point text a clear gap between
            // lines.
            g.drawString(lines[i], 40, 90 + 80 * i);
        }
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * Logs in at the backend stand-in by e-mail code and keeps the session as the login screen does.
     */
    private static void logIn(String email) throws Exception {
        // Both calls share this base path: the first asks for a code and the second trades it for
        // a user record.
        String url = BackendStandIn.shared().url() + "/intl-b.example/eo-api/api/login/";
        post(url + "sendCodeEmail", "{\"email\":\"" + email + "\"}");
        // The code for the address is read straight back through lastCode with no waiting, since
        // the sendCodeEmail call has already returned.
        com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(post(url + "login/email",
                "{\"email\":\"" + email + "\",\"code\":\"" + BackendStandIn.shared().lastCode(email) + "\"}")).getAsJsonObject();
        // The data field holds an encrypted string; AESUtils decrypts it and GsonUtils maps the
        // JSON onto UserInfoBean.
        com.ixvodor.wewinprinterprofessional.entity.UserInfoBean user = com.base.model.utils.GsonUtils.fromJson(
                com.base.model.utils.AESUtils.decrypt(answer.get("data").getAsString().getBytes()),
                com.ixvodor.wewinprinterprofessional.entity.UserInfoBean.class);
        // Stored under the same "token" key that the After method removes.
        BaseApplication.gSPEditor.putString("token", user.getToken()).commit();
    }

    /**
     * Sends the body as UTF-8 JSON in a POST and returns the response body as a string.
     * HttpURLConnection throws an IOException from getInputStream on an error status, so a failed
     * call fails the test.
     */
    private static String post(String url, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
