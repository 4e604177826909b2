/*
 * Robolectric tests of the older editor, mainActivity. openEditor starts it the way a language
 * change does, on the catalogue label LABEL. Tests connect it to the PrinterStandIn over LAN with
 * connectPrinter, log in at BackendStandIn through logIn and post, and drive the screens with
 * click, findText and EditorUi. Because the app's HTTP callbacks arrive on the main looper, await
 * polls until each expected result appears. setUp clears the static HTTP repository, AppUIFactory
 * and DialogUtils, then starts a fresh printer. tearDown stops the connection, closes the printer
 * and removes the saved token, so no test inherits a session or a printer. The static helpers are
 * package-visible so other tests in the package can reuse them.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.AESUtils;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.standin.printer.PrinterStandIn;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
import com.ixvodor.wewinprinterprofessional.activities.history.HistoryActivity;
import com.ixvodor.wewinprinterprofessional.activities.language.LanguageActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.EditorUi;
import com.ixvodor.wewinprinterprofessional.activities.ocractivities.CameraActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.AboutMakeIdActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.AccountInformationActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.PersonalCenterActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.UseHelpActivity;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.helper.SerializableMap;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * The older editor (mainActivity) that the app restarts into after a language change
 * (LanguageActivity): printing a text label to the LAN printer stand-in, saving it, and its
 * personal centre, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class LegacyEditorTest {
    /**
     * openEditor looks this name up in the catalogue and fails if it is missing. The history test
     * pairs it with label id 1001.
     */
    static final String LABEL = "G40-30 White";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started in setUp for every test, even those that never print, so connectPrinter always finds
     * it listening.
     */
    private PrinterStandIn printer;

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.shared();
    }

    /**
     * The app's HTTP repository and view-model factory keep the Application of the test that made them.
     */
    @Before
    public void setUp() throws Exception {
        // Clearing the static field means the next use of the repository finds nothing left over
        // from an earlier test's Application.
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        AppUIFactory.destroyInstance();
        // a box the last test's screen left tracked as open would hold back the next one
        DialogUtils.closeDialog();
        // Each test gets a new printer in its own temporary "labels" folder; printed files are
        // looked up there through getPrintedFiles().
        printer = new PrinterStandIn(folder.newFolder("labels"));
        printer.start();
    }

    @After
    public void tearDown() {
        // Unlike BaseActivityPrinterTest, this does not check operateApi for null. Removing
        // "token" afterwards logs the user out, so login state never reaches the next test.
        BaseApplication.operateApi.doStopConnection();
        printer.close();
        BaseApplication.gSPEditor.remove("token").commit();
    }

    @Test
    public void printsATextLabelToTheLanPrinter() throws Exception {
        connectPrinter();
        mainActivity editor = openEditor();
        // The text function key puts a text element on the label and opens its text panel.
        click(editor.findViewById(R.id.function_key_menu), editor.getString(R.string.function_key_text));
        // the text panel the key opens: the text typed, then confirmed
        ((EditText) editor.findViewById(R.id.textEdit)).setText("JAM 250g");
        // The search is scoped to setting_text_layout so that it clicks that panel's confirm
        // button and not another view with the same id.
        editor.findViewById(R.id.setting_text_layout).findViewById(R.id.confirm).performClick();
        idle();
        assertEquals(Collections.singletonList("JAM 250g"), texts(editor));

        // Print starts the settings screen for a result. Robolectric does not start it, so the
        // test builds it from the recorded intent and returns its result by hand.
        editor.findViewById(R.id.buttonPrint).performClick();
        idle();
        Intent intent = shadowOf(editor).peekNextStartedActivity();
        assertNotNull("the print settings did not open", intent);
        assertEquals(settingPrintPreviewActivity.class.getName(), intent.getComponent().getClassName());
        settingPrintPreviewActivity preview = Robolectric.buildActivity(settingPrintPreviewActivity.class, intent).setup().get();
        idle();
        ((EditText) preview.findViewById(R.id.preview_print_page_count)).setText("1");
        preview.findViewById(R.id.printButton).performClick();
        assertTrue(preview.isFinishing());
        // Feeds the preview's result code and intent back to the editor, as Android would. The
        // editor then sends the job to the printer.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(),
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertNotNull("nothing was printed", await(() -> printer.getPrintedFiles().isEmpty() ? null : true));
        assertEquals(1, printer.getPrintedFiles().size());
        // Each printed job is saved by the printer as an image file, which ImageIO reads.
        BufferedImage label = ImageIO.read(printer.getPrintedFiles().get(0));
        // 30 mm of label at 8 dots a millimetre, with the text on it
        assertEquals(240, label.getHeight());
        // blackDots counts only pure black pixels, so a blank label gives 0. More than 50 shows
        // that text was drawn.
        assertTrue("the label came out blank", blackDots(label) > 50);
    }

    @Test
    public void withAPrinterConnectedLeavingTheEditorAndComingBackOpensNothing() throws Exception {
        // the user agreed to the privacy policy on the way in, which lets the screens reconnect
        PrivacyConsentRepository.INSTANCE.persistAccepted(RuntimeEnvironment.getApplication());
        connectPrinter();
        mainActivity editor = openEditor();
        // Pausing and then resuming is what leaving the editor and coming back looks like. With a
        // printer already connected, the resume should start nothing.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(editor);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(editor);
        idle();
        Intent opened = shadowOf(editor).peekNextStartedActivity();
        assertNull("the editor opened " + (opened == null ? null : opened.getComponent()) + " by itself", opened);
    }

    @Test
    public void aPrinterMissingItsLabelPaperStopsPrintWithItsStatus() throws Exception {
        connectPrinter();
        mainActivity editor = openEditor();
        // The text element is added first so that Print is not refused for an empty label.
        click(editor.findViewById(R.id.function_key_menu), editor.getString(R.string.function_key_text));
        // The status is set after the connection is made, so only the check done on pressing Print
        // sees it.
        printer.setStatus(3);

        editor.findViewById(R.id.buttonPrint).performClick();
        idle();
        assertNull("the print settings opened for a printer that is not ready", shadowOf(editor).peekNextStartedActivity());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull("the printer's state was not shown", alert);
        assertTrue(alert.isShowing());
        // The message is formatted with an empty argument. Because findText compares exactly, the
        // dialog must show that text with nothing in the placeholder.
        assertNotNull(findText(alert.getWindow().getDecorView(), String.format(editor.getString(R.string.connect_error1_1_4), "")));
        assertTrue(printer.getPrintedFiles().isEmpty());
    }

    @Test
    public void withoutAPrinterPrintOffersToConnectTheSavedOne() throws Exception {
        // A network printer is saved without connecting it, so pressing Print finds no printer and
        // offers the saved one.
        BaseApplication.gSPEditor.putString(BaseActivity.ShareKeyName.printerName.toString(), "P51-000001")
                .putString(BaseActivity.ShareKeyName.printerConnectType.toString(), "network")
                .putString(BaseActivity.ShareKeyName.printerConnectAddress.toString(), "127.0.0.1")
                .putString(BaseActivity.ShareKeyName.printerConnectPort.toString(), "9100").commit();
        mainActivity editor = openEditor();
        click(editor.findViewById(R.id.function_key_menu), editor.getString(R.string.function_key_text));

        editor.findViewById(R.id.buttonPrint).performClick();
        idle();
        assertNull("the print settings opened without a printer", shadowOf(editor).peekNextStartedActivity());
        // the question is a popup over the editor
        click(editor.getWindow().getDecorView(), editor.getString(R.string.confirmbtn));

        // Confirming opens the device search. Its extras carry searchType and a deviceList whose
        // first entry is the saved printer's name.
        Intent search = shadowOf(editor).getNextStartedActivity();
        assertEquals(SearchDeviceListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(3, search.getIntExtra("searchType", -1));
        ArrayList<?> saved = (ArrayList<?>) search.getSerializableExtra("deviceList");
        assertEquals("P51-000001", ((SerializableMap) saved.get(0)).getMap().get("deviceName"));
    }

    @Test
    public void savingLoggedOutAsksToLogInThenSavesTheTemplate() throws Exception {
        mainActivity editor = openEditor();
        // An empty editor refuses to save with a toast, so the second attempt below first adds a
        // text element.
        editor.findViewById(R.id.buttonSaveTemplate).performClick();
        assertEquals(editor.getString(R.string.toast_empty_editor_save_failed), ShadowToast.getTextOfLatestToast());
        click(editor.findViewById(R.id.function_key_menu), editor.getString(R.string.function_key_text));

        editor.findViewById(R.id.buttonSaveTemplate).performClick();
        // The question may not be shown at once, so await polls for it.
        Dialog ask = await(ShadowDialog::getLatestDialog);
        assertNotNull("nothing asked", ask);
        // Confirming the question opens the login screen, marked with the editor as its parent.
        ask.findViewById(R.id.common_cancel_confirm_confirm).performClick();
        Intent login = shadowOf(editor).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(UtilsConfig.LoginParent.main, login.getSerializableExtra("parentType"));

        // back from logging in, the save goes on: the template is named and kept at the backend
        String token = logIn("sue@mail.test");
        shadowOf(editor).receiveResult(login, Activity.RESULT_OK, null);
        // The name box is told apart from the earlier question by identity, and it must also be
        // showing.
        Dialog name = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != ask && d.isShowing() ? d : null;
        });
        assertNotNull("the template name was not asked", name);
        ((EditText) name.findViewById(R.id.common_input_cancel_confirm_edit)).setText("Shelf 4");
        name.findViewById(R.id.common_input_cancel_confirm_confirm).performClick();
        String saved = editor.getString(R.string.toast_save_template_success);
        assertNotNull("not saved", await(() -> saved.equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        // Reads the templates back through the backend's list call, using the same token. The
        // first row should be the one just saved.
        JsonObject row = post("savedTemplate/listTemplate", "{\"pageNum\":1,\"pageSize\":20}", token)
                .getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("Shelf 4", row.get("templateName").getAsString());
        // 1001 is the catalogue id for LABEL, the label the editor was opened on.
        assertEquals("1001", row.getAsJsonArray("labelList").get(0).getAsJsonObject().get("labelId").getAsString());
    }

    @Test
    public void thePersonalCentreShowsTheUserAndOpensItsPages() throws Exception {
        logIn("lee@mail.test");
        mainActivity editor = openEditor();
        editor.findViewById(R.id.userButton).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), intent.getComponent().getClassName());
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        // The centre shows the name the backend returned for this login, and offers logging out
        // because a token is saved.
        assertEquals("lee", ((TextView) centre.findViewById(R.id.goToLoginBtn)).getText().toString());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.personalCenterLoginOutBtn).getVisibility());

        // Each row pairs a button in the centre with the activity that button should start.
        Object[][] pages = {
                {R.id.personalCenterAccountInformationBtn, AccountInformationActivity.class},
                {R.id.personalCenterPrintInformationBtn, HistoryActivity.class},
                {R.id.personalCenterLanguageInformationBtn, LanguageActivity.class},
                {R.id.personalCenterHelpLayout, UseHelpActivity.class},
                {R.id.personalCenterAboutLayout, AboutMakeIdActivity.class}};
        for (Object[] page : pages) {
            centre.findViewById((Integer) page[0]).performClick();
            idle();
            // getNextStartedActivity removes the intent it returns, so every pass checks only the
            // page its own click opened.
            Intent opened = shadowOf(centre).getNextStartedActivity();
            assertNotNull("nothing opened for " + page[1], opened);
            assertEquals(((Class<?>) page[1]).getName(), opened.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity shown = Robolectric.buildActivity((Class<? extends Activity>) page[1], opened).setup().get();
            assertFalse(shown + " closed at once", shown.isFinishing());
        }
        // the history gets the editor's label, to offer its size for a reprint
        centre.findViewById(R.id.personalCenterPrintInformationBtn).performClick();
        Intent history = shadowOf(centre).getNextStartedActivity();
        JingLabelInfo label = GsonUtils.fromJson(history.getStringExtra(HistoryActivity.EXTRA_LABEL_JSON), JingLabelInfo.class);
        assertEquals(LABEL, label.getLabelName());
    }

    @Test
    public void aLabelPickedInThePrintHistoryComesBackToTheEditor() throws Exception {
        String token = logIn("hal@mail.test");
        JsonObject record = new JsonObject();
        record.addProperty("labelName", LABEL);
        record.addProperty("labelSize", "40*30mm");
        // kept Base64-encoded, as the app sends it after printing
        String json = "{\"width\":40,\"height\":30,\"size\":{\"labelId\":\"1001\",\"labelName\":\"" + LABEL
                + "\",\"width\":40,\"height\":30,\"labelType\":2},\"layers\":[{\"id\":1,\"type\":4,\"data\":\"Freezer 3\",\"x\":2,\"y\":2,\"width\":36,\"height\":6}]}";
        record.addProperty("json", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        post("printHistory/save", record.toString(), token);
        mainActivity editor = openEditor();
        editor.findViewById(R.id.userButton).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        centre.findViewById(R.id.personalCenterPrintInformationBtn).performClick();
        Intent opened = shadowOf(centre).getNextStartedActivity();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, opened).setup().get();

        // The list fills in from an HTTP answer, so await polls the history's views until a row
        // showing LABEL appears.
        View row = await(() -> row(history.getWindow().getDecorView(), LABEL));
        assertNotNull("the printed label is not listed", row);
        row.performClick();
        assertNotNull("the label was not handed back", await(() -> history.isFinishing() ? true : null));
        // Results are passed back step by step, from history to centre to editor, since
        // Robolectric starts none of these screens itself.
        shadowOf(centre).receiveResult(opened, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        assertTrue(centre.isFinishing());
        shadowOf(editor).receiveResult(intent, shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());

        assertNotNull("the printed label is not in the editor", await(() -> texts(editor).contains("Freezer 3") ? true : null));
    }

    @Test
    public void loggingOutThereEndsTheSession() throws Exception {
        logIn("liz@mail.test");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.personalCenterLoginOutBtn).performClick();
        idle();
        // Logging out asks first; the confirm button sits in a popup over the page.
        click(centre.getWindow().getDecorView(), centre.getString(R.string.confirmbtn));

        assertFalse(BaseApplication.isLogin());
        // Logging out clears the saved token as well as the login flag.
        assertEquals("", BaseApplication.gSharePreferences.getString("token", ""));
        assertEquals(View.GONE, centre.findViewById(R.id.personalCenterLoginOutBtn).getVisibility());
        assertEquals(centre.getString(R.string.personal_activity_please_click_log_on_string),
                ((TextView) centre.findViewById(R.id.goToLoginBtn)).getText().toString());
    }

    @Test
    public void loggedOutThePrintHistoryAsksToLogInFirst() throws Exception {
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals(View.GONE, centre.findViewById(R.id.personalCenterLoginOutBtn).getVisibility());
        centre.findViewById(R.id.personalCenterPrintInformationBtn).performClick();
        idle();
        // Logged out, the history button asks a question instead of opening the page.
        assertNull("the history opened without login", shadowOf(centre).peekNextStartedActivity());
        // the question is a popup over the page
        click(centre.getWindow().getDecorView(), centre.getString(R.string.dialog_personal_need_Login_history_right));

        Intent login = shadowOf(centre).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(UtilsConfig.LoginParent.personal, login.getSerializableExtra("parentType"));
    }

    @Test
    public void theSecondPageKeysAddRfidATableAndASerialAndOpenTheOcrCamera() throws Exception {
        logIn("keys@mail.test");
        // These grants let the OCR key reach the camera without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        mainActivity editor = openEditor();
        EditorUi.functionKey(editor, R.string.function_key_rfid);
        EditorUi.functionKey(editor, R.string.function_key_form);
        EditorUi.functionKey(editor, R.string.function_key_serial);
        // mViewStepsManager is private; it records the elements that the three keys above added.
        ViewStepsManager steps = ReflectionHelpers.getField(editor, "mViewStepsManager");
        assertNotNull("no RFID element", steps.getRFIDView());
        // A new table starts with two rows and two columns.
        assertEquals(2, steps.getFormView().getCustomFormAttribute().getRowNumbers());
        assertEquals(2, steps.getFormView().getCustomFormAttribute().getColumnNumbers());
        assertEquals("no serial number", 1, steps.getSerialNoCount());

        EditorUi.functionKey(editor, R.string.function_key_ocr);
        Intent camera = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the OCR camera did not open", camera);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
    }

    /**
     * The editor as the language change starts it (a new task), on the catalogue label the user
     * last chose in the current editor.
     */
    static mainActivity openEditor() throws InterruptedException {
        // A one-slot array lets the callback hand the label out of the lambda, and await waits for
        // it.
        JingLabelInfo[] label = new JingLabelInfo[1];
        LabelDataFactory.verifyLabelByName(LABEL, (needInternet, isRecent, bean) -> label[0] = bean);
        assertNotNull("the label is not in the catalogue", await(() -> label[0]));
        // Making the label the most recent choice is what the editor opens on.
        LabelDataFactory.insertUpdateRecent(label[0]);
        Intent restart = new Intent(RuntimeEnvironment.getApplication(), mainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActivity editor = Robolectric.buildActivity(mainActivity.class, restart).setup().get();
        // Focus is reported by hand after setup. The wait below then confirms the label was laid
        // out with a positive width.
        editor.onWindowFocusChanged(true);
        ViewsEditorLayout layout = editor.findViewById(R.id.viewsEditorLayout);
        assertNotNull("the label did not load",
                await(() -> layout.getViewsEditorLayoutAttribute().getLabelWidth() > 0 ? true : null));
        return editor;
    }

    /**
     * The texts of the text elements on the editor's label.
     */
    static List<String> texts(mainActivity editor) {
        List<String> texts = new ArrayList<>();
        ViewsEditorLayout layout = editor.findViewById(R.id.viewsEditorLayout);
        // Only CustomView children of Text type are collected, in child order. RFID, table and
        // serial elements are skipped.
        ViewGroup elements = layout.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int i = 0; i < elements.getChildCount(); i++) {
            if (elements.getChildAt(i) instanceof CustomView) {
                CustomView element = (CustomView) elements.getChildAt(i);
                if (element.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                    texts.add(element.getCustomTextAttribute().getTextString());
                }
            }
        }
        return texts;
    }

    private void connectPrinter() throws InterruptedException {
        // Describes the printer by its serial, the loopback address and its port, the same details
        // saveLanPrinter stores in the other test.
        ixvodorPrinterOperateObject device = new ixvodorPrinterOperateObject();
        device.deviceName = printer.getSn();
        device.deviceAddress = "127.0.0.1";
        device.devicePort = printer.getPort();
        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.network, device, 5000);
        assertNotNull("the printer did not connect",
                await(() -> !BaseApplication.operateApi.isConnecting() && BaseApplication.operateApi.isConnected() ? true : null));
    }

    /**
     * Logs in at the stand-in by e-mail code and keeps the session the way the login screen does.
     */
    static String logIn(String email) throws Exception {
        // Requests a code for the e-mail; the backend then reports the last code it issued for
        // that address.
        post("login/sendCodeEmail", "{\"email\":\"" + email + "\"}", null);
        JsonObject answer = post("login/login/email",
                "{\"email\":\"" + email + "\",\"code\":\"" + BackendStandIn.shared().lastCode(email) + "\"}", null);
        // The login data is AES-encrypted JSON; after decryption it becomes a UserInfoBean holding
        // the token and the user info.
        UserInfoBean user = GsonUtils.fromJson(AESUtils.decrypt(answer.get("data").getAsString().getBytes()), UserInfoBean.class);
        // The token goes where BaseApplication keeps the session, and the user info goes into the
        // cache, so screens opened afterwards see a logged-in user.
        BaseApplication.gSPEditor.putString("token", user.getToken()).commit();
        CacheUtils.FLAG_USER_INFO.putValue(JSON.toJSONString(user.getUserInfo()), BaseApplication.getInstance());
        return user.getToken();
    }

    static JsonObject post(String path, String body, String token) throws Exception {
        // Every call goes to the backend's base URL plus the API prefix and path.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStandIn.shared().url() + "/intl-b.example/eo-api/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            // Sent only when a token is given; the login calls themselves pass null.
            c.setRequestProperty("X-Access-Token", token);
        }
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, so a failed call fails the test instead
        // of returning an error body.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Clicks the view showing the text, or its nearest ancestor that takes clicks.
     */
    static void click(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the text to the first ancestor with a click listener. If none has one, the
        // topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles afterwards so whatever the click posted to the main looper has run before the
        // caller checks it.
        idle();
    }

    /**
     * The part of the list row showing the text that takes the tap, or null.
     */
    private static View row(View view, String text) {
        // A RecyclerView holds only the rows currently bound. The first row containing the text
        // gives its first clickable view, searched depth-first.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), text) != null) {
                    return clickableIn(list.getChildAt(i));
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickableIn(View view) {
        // The row itself is tried before its children; null means nothing in it takes clicks.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View findText(View view, String text) {
        // contentEquals compares the full text, styled or plain, so "Shelf" would not match "Shelf
        // 4".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int blackDots(BufferedImage image) {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // The mask drops alpha, so only pixels that are exactly black count; grey edges of
                // the text do not.
                if ((image.getRGB(x, y) & 0xFFFFFF) == 0) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Runs only what is already due on the main looper; delayed tasks need idleFor.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper (where the app's HTTP callbacks land) until the value is there, for up to 10 s.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        // Gives up after 500 rounds of idling plus 20 ms sleeps, about 10 s, and then returns
        // null. Callers turn a false check into null with "? true : null", because Boolean false
        // would end the wait.
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            idle();
            Thread.sleep(20);
        }
        return v;
    }
}
