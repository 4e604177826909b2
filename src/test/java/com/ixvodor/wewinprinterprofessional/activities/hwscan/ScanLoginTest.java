/*
 * Robolectric tests of scan-to-login that run the app's whole path: LoginActivity logs in with an
 * emailed code, Home's personal tab starts ScanLoginActivity, an HmsScan is pushed into that
 * page's ScanResultHandler, and its result is handed back to Home, which starts
 * ScanLoginConfirmActivity. A BackendStandIn of this class only, with its state in a temporary
 * folder, hands out the web page's code, and scanState reads the session state it wrote to
 * state.json. backend and stateDir are set once in startBackend and used by every test. Results
 * between activities are passed by hand through receiveResult. idle and await advance the main
 * looper so that posted work and server answers get handled.
 */
package com.ixvodor.wewinprinterprofessional.activities.hwscan;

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
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.base.model.utils.AESUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.ml.scan.HmsScan;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentPersonalCenterBinding;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentDialogFragment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import org.junit.Before;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;

/**
 * Scan-to-login (job 10) from the personal tab of Home: scan button, camera page, confirm page, and
 * the web session the backend stand-in then logs in. The camera frame is a device: the decoded text
 * is handed to the page's ScanResultHandler the way its decode thread hands it a found code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {
    /**
     * The folder lasts for the whole class and is removed once all its tests have run.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static BackendStandIn backend;
    private static File stateDir;

    @BeforeClass
    public static void startBackend() throws Exception {
        // a stand-in of this class with its state in a folder, to read what it stored
        stateDir = folder.newFolder("backend");
        // Giving the state folder is what lets scanState read back what this backend stored.
        backend = new BackendStandIn(0, stateDir.toPath());
        // The url of this instance is published under BackendStandIn.PROPERTY once, before any
        // test builds the app.
        System.setProperty(BackendStandIn.PROPERTY, backend.url());
    }

    @Before
    public void freshSingletons() {
        // the app's HTTP singletons keep the Application of the test that built them, and the
        // loading dialog the activity of an earlier test
        AppUIFactory.destroyInstance();
        ReflectionHelpers.setStaticField(HttpRepository.class, "httpRepository", null);
        // Clearing the dialog fields and calling init again gives the manager a new loading dialog
        // for this test's activities.
        ReflectionHelpers.setField(GlobalDialogManager.getInstance(), "mLoadingDialog", null);
        ReflectionHelpers.setField(GlobalDialogManager.getInstance(), "mIsShow", false);
        GlobalDialogManager.getInstance().init();
    }

    @Test
    public void scannedWebCodeIsConfirmedAndTheWebSessionLogsIn() throws Exception {
        // The code is fetched first, as the web page would show it before anyone scans.
        String webCode = webPageQrCode();
        HomeActivity home = homeLoggedIn("scan@mail.test");

        ScanLoginConfirmActivity confirm = confirmPageFor(home, scanPageFromPersonalTab(home), webCode);
        // the page told the server the code was scanned
        assertEquals("scanned", await(() -> "scanned".equals(scanState(webCode)) ? "scanned" : null));
        confirm.findViewById(R.id.scanLoginConfirm).performClick();
        // Tapping confirm moves the same session on to confirmed.
        assertEquals("confirmed", await(() -> "confirmed".equals(scanState(webCode)) ? "confirmed" : null));
        assertNotNull("the confirm page stayed open", await(() -> confirm.isFinishing() ? confirm : null));
        // Read after the page is finishing, so this is the toast the confirm flow showed last.
        assertEquals(confirm.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelOnTheConfirmPageCancelsTheWebSession() throws Exception {
        String webCode = webPageQrCode();
        HomeActivity home = homeLoggedIn("cancel@mail.test");

        ScanLoginConfirmActivity confirm = confirmPageFor(home, scanPageFromPersonalTab(home), webCode);
        // The result is not asserted; the wait only makes the cancel come after the scan has been
        // reported.
        await(() -> "scanned".equals(scanState(webCode)) ? "scanned" : null);
        confirm.findViewById(R.id.scanLoginCancel).performClick();
        // The page closes at once on cancel, while the state at the backend is polled for below.
        assertTrue(confirm.isFinishing());
        assertEquals("cancelled", await(() -> "cancelled".equals(scanState(webCode)) ? "cancelled" : null));
    }

    @Test
    public void codeTheServerNoLongerKnowsTurnsConfirmIntoRescan() throws Exception {
        // a code of the web page's form whose session the server has dropped
        String stale = AESUtils.encrypt("0123456789abcdef01234567".getBytes(StandardCharsets.UTF_8));
        HomeActivity home = homeLoggedIn("stale@mail.test");

        ScanLoginConfirmActivity confirm = confirmPageFor(home, scanPageFromPersonalTab(home), stale);
        View expired = confirm.findViewById(R.id.scanLoginStateText);
        // The state text becomes visible only once the server has answered, so it is polled.
        assertNotNull("the expired state was not shown", await(() -> expired.getVisibility() == View.VISIBLE ? expired : null));
        TextView button = confirm.findViewById(R.id.scanLoginConfirm);
        assertEquals(confirm.getString(R.string.rescan_login), button.getText().toString());
        assertEquals(View.GONE, confirm.findViewById(R.id.scanLoginCancel).getVisibility());

        // In this state the confirm button reads rescan and ends the page with RESULT_OK.
        button.performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // the personal tab presses its scan button again (past the button's one-second throttle):
        // the camera page opens anew
        Thread.sleep(1000);
        // The confirm page's intent and result code go back to Home with no data, as the page's
        // own result.
        shadowOf(home).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), null);
        idle();
        // Home answers a rescan result by starting the camera page again.
        ShadowActivity.IntentForResult again = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("no new scan after the rescan", again);
        assertEquals(ScanLoginActivity.class.getName(), again.intent.getComponent().getClassName());
    }

    @Test
    public void textThatIsNoWebLoginCodeIsRefusedAndScanningGoesOn() throws Exception {
        HomeActivity home = homeLoggedIn("shop@mail.test");
        ShadowActivity.IntentForResult request = scanPageFromPersonalTab(home);
        ScanLoginActivity scan = cameraPage(request);
        // The handler is created only once the surface exists; cameraPage already checked that it
        // is not null.
        ScanResultHandler handler = ReflectionHelpers.getField(scan, "handler");

        // Message 0 with an HmsScan array is what the decode thread sends for a found code. A shop
        // URL is not the web login form, so the page stays open and shows a refusal dialog.
        handler.obtainMessage(0, new HmsScan[]{new HmsScan("https://shop.test/item/1", 1.0)}).sendToTarget();
        idle();
        assertFalse(scan.isFinishing());
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        // Confirming the refusal closes it so the page takes the next code found.
        refusal.findViewById(R.id.common_cancel_confirm_confirm).performClick();
        idle();

        // scanning goes on: the next code found is taken
        String webCode = webPageQrCode();
        handler.obtainMessage(0, new HmsScan[]{new HmsScan(webCode, 1.0)}).sendToTarget();
        idle();
        assertTrue(scan.isFinishing());
        // The page's result is the decrypted text of the code, not the scanned text itself.
        assertEquals(AESUtils.decrypt(webCode.getBytes()), shadowOf(scan).getResultIntent().getStringExtra(ScanLoginActivity.SCAN_RESULT));
    }

    @Test
    public void scanWhileLoggedOutAsksForLoginFirst() throws Exception {
        // home() without a login first, so no token is stored.
        HomeActivity home = home();
        personalTab(home).personalCenterScanButton.performClick();
        idle();
        // Null means the button started no camera page.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming the login prompt starts LoginActivity with a plain startActivity, not for a
        // result.
        ask.findViewById(R.id.common_cancel_confirm_confirm).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- the path through the app

    private static FragmentPersonalCenterBinding personalTab(HomeActivity home) {
        // The settings icon shows the personal fragment, which the fragment manager holds under
        // tag "2".
        home.findViewById(R.id.homeIconBottomSetting).performClick();
        idle();
        Fragment personal = home.getSupportFragmentManager().findFragmentByTag("2");
        return DataBindingUtil.getBinding(personal.getView());
    }

    /**
     * The personal tab's scan button, with the camera permission held: the camera page it opens.
     */
    private static ShadowActivity.IntentForResult scanPageFromPersonalTab(HomeActivity home) {
        // With these permissions granted on the application, the scan button goes straight to the
        // camera page instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        personalTab(home).personalCenterScanButton.performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("the scan button opened nothing", request);
        assertEquals(ScanLoginActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /**
     * The camera page with its preview running on Robolectric's camera, once its surface exists.
     */
    private static ScanLoginActivity cameraPage(ShadowActivity.IntentForResult request) {
        // A back-facing camera registered at index 0 on ShadowCamera gives the page a camera to
        // open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ScanLoginActivity scan = Robolectric.buildActivity(ScanLoginActivity.class, request.intent).setup().get();
        SurfaceView surface = scan.findViewById(R.id.surfaceView);
        // The surface holder does not report the surface by itself, so surfaceCreated is called on
        // each callback the page registered; that starts the preview and creates the handler.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertNotNull("the camera page did not start decoding", ReflectionHelpers.getField(scan, "handler"));
        return scan;
    }

    /**
     * A code found by the camera page, and the confirm page the personal tab opens with its result.
     */
    private static ScanLoginConfirmActivity confirmPageFor(HomeActivity home, ShadowActivity.IntentForResult request, String qrText) {
        ScanLoginActivity scan = cameraPage(request);
        ScanResultHandler handler = ReflectionHelpers.getField(scan, "handler");
        handler.obtainMessage(0, new HmsScan[]{new HmsScan(qrText, 1.0)}).sendToTarget();
        idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        // Home gets the scan page's result against the intent it sent, just as the framework would
        // deliver it.
        shadowOf(home).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        idle();
        ShadowActivity.IntentForResult confirmRequest = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("no confirm page after the scan", confirmRequest);
        assertEquals(ScanLoginConfirmActivity.class.getName(), confirmRequest.intent.getComponent().getClassName());
        // Built from Home's own request, the confirm page gets the extras that Home put in it.
        return Robolectric.buildActivity(ScanLoginConfirmActivity.class, confirmRequest.intent).setup().get();
    }

    private static HomeActivity homeLoggedIn(String email) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tellPhoneEditText)).setText(email);
        // Asks the backend to send a login code to this email.
        login.findViewById(R.id.getCodeBtn).performClick();
        // lastCode stays null until the backend has issued the code, so it is polled.
        String code = await(() -> backend.lastCode(email));
        ((EditText) login.findViewById(R.id.smsCodeEditText)).setText(code);
        ((CheckBox) login.findViewById(R.id.agreePrivacyCheckbox)).setChecked(true);
        login.findViewById(R.id.loginBtn).performClick();
        // The login page finishes once login succeeds, which also means the token is stored.
        assertNotNull(await(() -> login.isFinishing() ? login : null));
        return home();
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // This class does not record consent beforehand, so the consent dialog may be shown; if it
        // is, its agree button is pressed.
        Fragment consent = home.getSupportFragmentManager().findFragmentByTag(PrivacyConsentDialogFragment.TAG);
        if (consent != null) {
            ((DialogFragment) consent).getDialog().findViewById(R.id.privacyConsentAgree).performClick();
            idle();
        }
        return home;
    }

    // ---- the web page and the backend

    private static String webPageQrCode() throws Exception {
        // The request the web page makes for a login QR code; the data field of the answer is the
        // encrypted code.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/intl-b.example/eo-api/api/login/scan/qrCode").openConnection();
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        return answer.get("data").getAsString();
    }

    /**
     * The state the stand-in keeps for the web page's session (it stores it by the plain code).
     */
    private static String scanState(String webCode) {
        try {
            JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(new File(stateDir, "state.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            // The backend keys its sessions by the decrypted code, so the scanned text is
            // decrypted before the lookup.
            JsonObject scan = state.getAsJsonObject("scans").getAsJsonObject(AESUtils.decrypt(webCode.getBytes(StandardCharsets.UTF_8)));
            return scan == null ? null : scan.get("state").getAsString();
        } catch (java.io.IOException e) {
            // A state file not yet written gives null, so await keeps polling.
            return null;
        }
    }

    private static void idle() {
        // idleFor moves the main looper's clock 500 ms forward and runs every task due in that
        // time, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v;
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, that is about 10 s of
        // waiting; the last value is returned, so null means the supplier never gave one.
        for (int round = 0; (v = value.get()) == null && round < 500; round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return v;
    }
}
