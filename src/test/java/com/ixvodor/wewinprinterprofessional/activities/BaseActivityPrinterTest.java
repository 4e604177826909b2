/*
 * Robolectric tests of the printer behaviour every screen shares, driven through HomeActivity.
 * Each test either saves a printer in the "wewinprinterParam" preferences or switches NFC on,
 * opens Home with openHome, and then uses waitFor to poll until BaseApplication.operateApi reaches
 * the expected connection state. It then checks the preferences, the Home index binding, dialogs
 * or toasts. setUp resets BaseActivity's static reconnect fields and DialogUtils, and tearDown
 * stops the connection and closes the PrinterStandIn, so no test inherits another's connection.
 * Two reflection helpers read the network requests kept by Robolectric's connectivity shadow to
 * see whether the app tried to join a printer's Wi-Fi.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import static com.ixvodor.wewinprinterprofessional.activities.device.PrinterRadios.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.base.model.datafactory.PrintTypeDataFactory;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.standin.printer.PrinterStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.device.PrinterRadios;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentHomeIndexBinding;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * What every screen does for the printer (BaseActivity), seen on Home: reconnecting the saved
 * printer when the screen comes to the front, reading its status and loaded label, and
 * connecting the printer whose NFC tag the phone touches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseActivityPrinterTest {
    /**
     * PrinterRadios.classicPrinter ties this address and name to the PrinterStandIn in the NFC
     * test. The tag then carries only the address, and the test expects the name back from
     * operateApi.getPrinterName().
     */
    private static final String BT_ADDRESS = "00:11:22:33:51:02";
    private static final String BT_NAME = "P51-000002";

    /**
     * Gives each test its own empty "labels" directory for the PrinterStandIn, removed once the
     * test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private SharedPreferences prefs;
    /**
     * Made fresh in setUp for every test. Only the LAN tests call start() on it; the Bluetooth
     * test just hands it to PrinterRadios.
     */
    private PrinterStandIn printer;

    /**
     * Starts the shared backend once for the whole class, before any screen is opened.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.shared();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // On a phone the utility library starts itself from its content provider at app start.
        com.blankj.utilcode.util.Utils.init(app);
        // Consent is stored before any screen opens, because the screens reconnect the saved
        // printer only once the privacy policy has been accepted.
        PrivacyConsentRepository.INSTANCE.persistAccepted(app);
        // These grants let the Bluetooth connect and scan triggered by the NFC test run without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // This is the preferences file the screens read the saved printer from, under the keys
        // printerName, printerConnectType, printerConnectAddress and printerConnectPort.
        prefs = app.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE);
        printer = new PrinterStandIn(folder.newFolder("labels"));
        // the screens' reconnect state is static: each test starts as a fresh app start
        BaseActivity.reConnectPrinterTimes = 3;
        BaseActivity.isStopAsyncAutoConnection = false;
        BaseActivity.isAutoConnecting = false;
        BaseActivity.labelName = "";
        // a box the last test's screen left tracked as open would hold back the next one
        DialogUtils.closeDialog();
    }

    @After
    public void tearDown() {
        // operateApi is a static field of BaseApplication and may still be null, hence the check.
        // Stopping it keeps one test's printer connection from reaching the next test.
        if (BaseApplication.operateApi != null) BaseApplication.operateApi.doStopConnection();
        // Closed after the connection is stopped, so the app is no longer talking to the printer
        // when it goes away.
        printer.close();
    }

    @Test
    public void savedLanPrinterIsReconnectedWhenHomeOpensAndItsLoadedLabelIsOffered() throws Exception {
        // The loaded roll is set before start() and before Home opens, so it is already in place
        // when the reconnect's status check reads it.
        printer.setLabelTypeNumber("LD18-8(460)");
        printer.start();
        // The saved entry points at the loopback address and this printer's port. Home picks it up
        // as it comes to the front.
        saveLanPrinter();

        HomeActivity home = openHome().get();
        waitFor(() -> BaseApplication.operateApi.isConnected(), "the saved printer to reconnect");
        assertEquals(printer.getSn(), BaseApplication.operateApi.getPrinterName());
        FragmentHomeIndexBinding index = indexBinding(home);
        // Home is expected to show the model, P51, rather than the full printer name. In the NFC
        // test, P51-000002 likewise shows as P51.
        waitFor(() -> index.connectPrinterText.getText().toString().equals("P51"), "the printer on Home");

        // the status check reads the label roll the printer has loaded
        waitFor(() -> "LD18-8(460)".equals(home.getCurrentRecognizedLabelName()), "the loaded label");
        // A tap on the create header opens the recent-label choice as a dialog fragment tagged
        // HomeRecentLabelChoice.
        index.homeIndexCreateHeader.homeIndexCreateHeaderRoot.performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("HomeRecentLabelChoice") != null, "the label offer");
        DialogFragment offer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("HomeRecentLabelChoice");
        // The fragment can be added before its dialog exists, so the wait checks getDialog() first
        // and then searches the dialog's views for the label name.
        waitFor(() -> offer.getDialog() != null && findText(offer.getDialog().getWindow().getDecorView(), "LD18-8(460)") != null,
                "the catalogue label of the loaded roll");
    }

    @Test
    public void rfidErrorReportedByTheConnectedPrinterIsShown() throws Exception {
        // The status is set before start() so the printer reports it from the first check after
        // reconnecting. The test expects Home to show it as R.string.rfidError.
        printer.setStatus(16);
        printer.start();
        saveLanPrinter();

        HomeActivity home = openHome().get();
        waitFor(() -> BaseApplication.operateApi.isConnected(), "the saved printer to reconnect");
        waitFor(() -> shownDialogWith(home.getString(R.string.rfidError)), "the RFID error box");
    }

    @Test
    public void savedWifiPrinterIsNotReconnectedWhileThePhoneIsOnAnotherNetwork() throws Exception {
        // A Wi-Fi printer is saved with its hotspot name as its address, while the shadow phone is
        // not on that network.
        prefs.edit().putString("printerName", "P51-000003").putString("printerConnectType", "wifi")
                .putString("printerConnectAddress", "P51-000003").commit();
        openHome();
        // 500 ms of main-looper time is enough for a reconnect attempt to have begun if the screen
        // were going to make one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(BaseApplication.operateApi.isConnecting() || BaseApplication.operateApi.isConnected());
        // No request from the printer API means the app did not even ask to join the printer's
        // hotspot.
        assertEquals(null, printerNetworkRequest());
    }

    @Test
    public void nfcTagWithThePrinterAddressConnectsItOverBluetooth() throws Exception {
        // Sets up the classic Bluetooth printer at BT_ADDRESS, named BT_NAME, for this
        // PrinterStandIn before Home opens.
        PrinterRadios.classicPrinter(BT_ADDRESS, BT_NAME, printer);
        // NFC has to be on before Home opens, so that Home enables tag dispatch when it resumes.
        // The assertion below checks that it did.
        enableNfc();
        ActivityController<HomeActivity> controller = openHome();
        HomeActivity home = controller.get();
        closeFirstConnectionDialog(home);
        assertEquals(home, shadowOf(NfcAdapter.getDefaultAdapter(home)).getEnabledActivity());

        // Delivers the tag intent to the running Home, as if the phone had just touched the tag.
        controller.newIntent(tag(BT_ADDRESS));
        waitFor(() -> BaseApplication.operateApi.isConnected(), "the tagged printer to connect");
        assertEquals(BT_NAME, BaseApplication.operateApi.getPrinterName());
        // The address is saved some time after the connection succeeds, so this waits rather than
        // reading the preferences at once.
        waitFor(() -> BT_ADDRESS.equals(prefs.getString("printerConnectAddress", "")), "the printer to be saved");
        assertEquals("bluetooth", prefs.getString("printerConnectType", ""));
        waitFor(() -> indexBinding(home).connectPrinterText.getText().toString().equals("P51"), "the printer on Home");
    }

    @Test
    public void nfcTagWithThePrinterHotspotNameAsksToJoinItsWifi() throws Exception {
        enableNfc();
        ActivityController<HomeActivity> controller = openHome();
        closeFirstConnectionDialog(controller.get());

        // The tag holds a hotspot name rather than a Bluetooth address, which leads the app to
        // request that Wi-Fi network.
        controller.newIntent(tag("P51-000003"));
        waitFor(() -> printerNetworkRequest() != null, "the request to join the printer's hotspot");
        Map.Entry<ConnectivityManager.NetworkCallback, Object> request = printerNetworkRequest();
        // The request's text must contain the hotspot name. The request itself is passed as the
        // failure message, so a failure shows what was actually asked for.
        assertTrue(String.valueOf(request.getValue()), requestText(request.getValue()).contains("P51-000003"));
        // the phone cannot reach the hotspot (the Wi-Fi boundary): the attempt ends unconnected
        request.getKey().onUnavailable();
        waitFor(() -> !BaseApplication.operateApi.isConnecting(), "the attempt to end");
        assertFalse(BaseApplication.operateApi.isConnected());
        waitFor(() -> shownDialogWith(controller.get().getString(R.string.dialog_content_connect_failed)), "the connect-failed box");
        // A connection that failed leaves no printer address saved.
        assertEquals("", prefs.getString("printerConnectAddress", ""));
    }

    @Test
    public void nfcTagOfSomethingElseIsRefused() throws Exception {
        enableNfc();
        ActivityController<HomeActivity> controller = openHome();
        closeFirstConnectionDialog(controller.get());

        // Text that is neither a printer address nor a printer hotspot name is expected to be
        // refused with connectErrorMessage5.
        controller.newIntent(tag("Headset-01"));
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        String refused = controller.get().getString(R.string.connectErrorMessage5);
        // The toast may carry its text directly or inside a custom view, so both places are
        // checked.
        assertTrue(refused.equals(ShadowToast.getTextOfLatestToast()) || findText(toast.getView(), refused) != null);
        assertFalse(BaseApplication.operateApi.isConnecting());
    }

    private void enableNfc() {
        // NFC is made to look present and switched on at three levels: the hardware flag, the
        // FEATURE_NFC system feature, and the adapter's enabled state.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
    }

    private void saveLanPrinter() {
        // Saves a "network" printer at the loopback address, with the printer's port stored as a
        // string. commit() writes it synchronously, so the entry exists before Home reads it.
        prefs.edit().putString("printerName", printer.getSn()).putString("printerConnectType", "network")
                .putString("printerConnectAddress", "127.0.0.1").putString("printerConnectPort", String.valueOf(printer.getPort()))
                .commit();
    }

    private ActivityController<HomeActivity> openHome() throws InterruptedException {
        // setup() runs create, start and resume. The wait that follows keeps every test from
        // acting on Home before PrintTypeDataFactory has its print types.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> PrintTypeDataFactory.get().getPrintTypes() != null, "the printer types");
        return controller;
    }

    private static void closeFirstConnectionDialog(HomeActivity home) {
        // The first-connection box appears after a short delay, so 400 ms of looper time passes
        // first. It is closed only if it was actually shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("FirstConnectionDialog");
        if (dialog != null) {
            dialog.getDialog().findViewById(R.id.firstConnectionClose).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The intent Android delivers when the phone touches an NDEF tag holding one text record. */
    private static Intent tag(String text) {
        // Builds an "en" text record wrapped in ACTION_TECH_DISCOVERED, with EXTRA_NDEF_MESSAGES
        // as a Parcelable array, which is the form the screen reads.
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("en", text));
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{message});
    }

    private static FragmentHomeIndexBinding indexBinding(HomeActivity home) {
        // Home's index page is the fragment tagged "0", and its root view carries the data
        // binding.
        Fragment index = home.getSupportFragmentManager().findFragmentByTag("0");
        return DataBindingUtil.getBinding(index.getView());
    }

    /**
     * The network request the printer SDK made, with its registration (which holds the request),
     * or null. Robolectric keeps them in a static map of its connectivity shadow.
     */
    @SuppressWarnings("unchecked")
    private static Map.Entry<ConnectivityManager.NetworkCallback, Object> printerNetworkRequest() {
        try {
            // networkCallbacks is a private static map, which is why it is read with
            // field.get(null).
            Field field = org.robolectric.shadows.ShadowConnectivityManager.class.getDeclaredField("networkCallbacks");
            field.setAccessible(true);
            for (Map.Entry<ConnectivityManager.NetworkCallback, Object> entry
                    : ((Map<ConnectivityManager.NetworkCallback, Object>) field.get(null)).entrySet()) {
                // Other components may register callbacks too; only the one whose class lives in
                // the printer API package counts.
                if (entry.getKey().getClass().getName().startsWith("com.ixvodor.wewinprinter_api")) return entry;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // A renamed shadow field surfaces here as a test failure, not as a checked exception.
            throw new AssertionError(e);
        }
    }

    private static String requestText(Object registration) {
        try {
            // The registration keeps its NetworkRequest in a field named "request". Its string
            // form is the text the hotspot test searches for the printer's name.
            Field field = registration.getClass().getDeclaredField("request");
            field.setAccessible(true);
            return String.valueOf(field.get(registration));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean shownDialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown-dialogs list, so isShowing filters them out.
            if (dialog.isShowing() && dialog.getWindow() != null && findText(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    private static View findText(View view, String text) {
        // This matches by contains, so a dialog whose message merely includes the text still
        // counts. LegacyEditorTest.findText, by contrast, needs an exact match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
