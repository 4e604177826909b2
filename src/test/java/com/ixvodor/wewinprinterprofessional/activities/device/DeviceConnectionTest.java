package com.ixvodor.wewinprinterprofessional.activities.device;

import static com.ixvodor.wewinprinterprofessional.activities.device.PrinterRadios.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.datafactory.PrintTypeDataFactory;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.standin.printer.PrinterStandIn;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.problem.ProblemActivity;
import com.ixvodor.wewinprinterprofessional.activities.problem.ProblemDetailsActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Searching for and connecting a Bluetooth printer from the places Home offers it: the
 * first-connection dialog and the device list behind the connect button. Robolectric's Bluetooth
 * shadows stand for the radio; the printer stand-in answers on the socket or GATT link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceConnectionTest {
    private static final String ADDRESS = "00:11:22:33:51:01";
    private static final String NAME = "P51-000001";
    private static final String BLE_ADDRESS = "00:11:22:33:31:01";
    private static final String BLE_NAME = "P31-000001";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private BluetoothAdapter adapter;
    private PrinterStandIn printer;

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.shared();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // On a phone the utility library starts itself from its content provider at app start;
        // the merged manifest here has no library providers.
        com.blankj.utilcode.util.Utils.init(app);
        PrivacyConsentRepository.INSTANCE.persistAccepted(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        printer = new PrinterStandIn(folder.newFolder("labels"));
    }

    @After
    public void tearDown() {
        if (BaseApplication.operateApi != null) BaseApplication.operateApi.doStopConnection();
        // the searches of both SDKs end with the system's discovery, as they would on a phone
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstConnectionDialogOnHomeListsThePairedPrinterAndConnectsIt() throws Exception {
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:01");
        shadowOf(headset).setName("Headset-01");
        shadowOf(headset).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothDevice device = PrinterRadios.classicPrinter(ADDRESS, NAME, printer);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(headset, device)));

        HomeActivity home = openHome();
        DialogFragment dialog = firstConnectionDialog(home);
        assertNotNull("no first-connection dialog on Home without a saved printer", dialog);
        RecyclerView list = dialog.getDialog().findViewById(R.id.firstConnectionDeviceList);
        waitFor(() -> list.getChildCount() > 0, "the printer in the list");
        assertEquals("only the printer is listed", 1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(NAME, ((TextView) row.findViewById(R.id.firstConnectionDeviceName)).getText().toString());
        row.findViewById(R.id.firstConnectionDeviceConnect).performClick();

        View connected = dialog.getDialog().findViewById(R.id.firstConnectionConnectedInfo);
        waitFor(() -> connected.getVisibility() == View.VISIBLE, "the connected state");
        assertEquals(NAME, ((TextView) connected.findViewById(R.id.firstConnectedDeviceName)).getText().toString());
        SharedPreferences prefs = app.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE);
        assertEquals(NAME, prefs.getString("printerName", ""));
        assertEquals("bluetooth", prefs.getString("printerConnectType", ""));
        assertEquals(ADDRESS, prefs.getString("printerConnectAddress", ""));
        // the backend offers newer firmware for this model: the dialog and Home mark it
        View update = connected.findViewById(R.id.firstConnectedUpdate);
        waitFor(() -> update.getVisibility() == View.VISIBLE, "the firmware update mark in the dialog");
        FragmentHomeIndexBinding index = indexBinding(home);
        waitFor(() -> index.homeFirmwareUpdateDot.getVisibility() == View.VISIBLE, "the firmware dot on Home");
        assertTrue(index.connectPrinterText.getText().toString().startsWith("P51"));
    }

    @Test
    public void aPrinterThatDoesNotAnswerLeavesTheDialogOnTheListWithAMessage() throws Exception {
        // the link opens but nothing answers the printer's information query
        BluetoothDevice device = PrinterRadios.classicPrinter(ADDRESS, NAME, null);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(device)));

        HomeActivity home = openHome();
        DialogFragment dialog = firstConnectionDialog(home);
        RecyclerView list = dialog.getDialog().findViewById(R.id.firstConnectionDeviceList);
        waitFor(() -> list.getChildCount() == 1, "the printer in the list");
        list.getChildAt(0).findViewById(R.id.firstConnectionDeviceConnect).performClick();

        waitFor(() -> home.getString(R.string.connectErrorMessage1).equals(ShadowToast.getTextOfLatestToast()), "the failure message");
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.firstConnectionResults).getVisibility());
        assertFalse(BaseApplication.operateApi.isConnected());
        assertEquals("", app.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE).getString("printerConnectAddress", ""));
    }

    @Test
    public void firstConnectionDialogAlsoListsADlPrinterTheDlSdkDiscovers() throws Exception {
        HomeActivity home = openHome();
        DialogFragment dialog = firstConnectionDialog(home);
        RecyclerView list = dialog.getDialog().findViewById(R.id.firstConnectionDeviceList);
        // the classic search ends without a printer; the DL SDK's own discovery runs next
        waitFor(() -> adapter.isDiscovering(), "the classic discovery");
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> adapter.isDiscovering(), "the DL discovery");

        BluetoothDevice dl = adapter.getRemoteDevice("00:11:22:33:80:01");
        shadowOf(dl).setName("DL800RT12P-8001");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, dl));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

        waitFor(() -> list.getChildCount() == 1, "the DL printer in the list");
        assertEquals("DL800RT12P-8001", ((TextView) list.getChildAt(0).findViewById(R.id.firstConnectionDeviceName)).getText().toString());
    }

    @Test
    public void deviceListFromHomeFindsAndConnectsABlePrinter() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothDevice device = PrinterRadios.blePrinter(BLE_ADDRESS, BLE_NAME, printer);
        HomeActivity home = openHome();
        DialogFragment dialog = firstConnectionDialog(home);
        dialog.getDialog().findViewById(R.id.firstConnectionClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        indexBinding(home).connectPrinterButton.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchDeviceListActivity.class.getName(), started.getComponent().getClassName());
        SearchDeviceListActivity search = Robolectric.buildActivity(SearchDeviceListActivity.class, started).setup().get();
        search.findViewById(R.id.searchConnectButton).performClick();

        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        RecyclerView list = findRecycler(search.getWindow().getDecorView());
        ScanResult advert = new ScanResult(device, null, -50, 0L);
        waitFor(() -> {
            // the radio reports the printer's advertisement while the scan runs
            for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
            }
            return list.getChildCount() == 1;
        }, "the BLE printer in the list");
        assertTrue(hasText(list.getChildAt(0), BLE_NAME));
        list.getChildAt(0).performClick();

        waitFor(search::isFinishing, "the list to close once connected");
        SharedPreferences prefs = app.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE);
        assertEquals(BLE_NAME, prefs.getString("printerName", ""));
        assertEquals("bluetooth_ble", prefs.getString("printerConnectType", ""));
        assertEquals(BLE_ADDRESS, prefs.getString("printerConnectAddress", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(BLE_NAME, BaseApplication.operateApi.getPrinterName());
    }

    @Test
    public void searchingWithTheNearbyDevicesPermissionRefusedShowsWhereToAllowIt() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        SearchDeviceListActivity search = Robolectric.buildActivity(SearchDeviceListActivity.class).setup().get();
        search.findViewById(R.id.searchConnectButton).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(search).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.BLUETOOTH_SCAN));
        // the user refuses in the system's prompt
        search.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        Dialog box = ShadowDialog.getLatestDialog();
        assertNotNull("nothing shows when the permission is refused", box);
        assertTrue(box.isShowing());
        assertEquals(search.getString(R.string.permissionEnableBluetoothScanDenied),
                ((TextView) box.findViewById(R.id.text_title)).getText().toString());
        assertEquals(search.getString(R.string.permissionBluetoothScanDenied),
                ((TextView) box.findViewById(R.id.text_content)).getText().toString());
        // confirm leads to the app's page in the system settings, where the permission is switched on
        shadowOf(search).clearNextStartedActivities();
        box.findViewById(R.id.text_right).performClick();
        Intent settings = shadowOf(search).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + search.getPackageName(), settings.getDataString());
        assertFalse(box.isShowing());
    }

    @Test
    public void connectionHelpOnTheDeviceListListsTheIssuesAndOpensAnAnswer() throws Exception {
        SearchDeviceListActivity search = Robolectric.buildActivity(SearchDeviceListActivity.class).setup().get();
        View help = findText(search.getWindow().getDecorView(), search.getString(R.string.connect_helper));
        assertNotNull(help);
        help.performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(ProblemActivity.class.getName(), started.getComponent().getClassName());

        // the issues come from the backend in the app's language
        ProblemActivity problems = Robolectric.buildActivity(ProblemActivity.class, started).setup().get();
        RecyclerView list = findRecycler(problems.getWindow().getDecorView());
        waitFor(() -> list.getChildCount() == 4, "the four issues");
        View first = list.getChildAt(0);
        assertTrue(hasText(first, "The printer does not show up in the search"));
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(problems).getNextStartedActivity();
        assertEquals(ProblemDetailsActivity.class.getName(), details.getComponent().getClassName());

        ProblemDetailsActivity answer = Robolectric.buildActivity(ProblemDetailsActivity.class, details).setup().get();
        waitFor(() -> findWebView(answer.getWindow().getDecorView()) != null, "the answer page");
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(findWebView(answer.getWindow().getDecorView())).getLastLoadDataWithBaseURL();
        assertTrue(page.data, page.data.contains("Switch the printer on and keep it within two metres"));
        assertTrue(page.data.contains("width=device-width"));
    }

    private HomeActivity openHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> PrintTypeDataFactory.get().getPrintTypes() != null, "the printer types");
        return home;
    }

    private static DialogFragment firstConnectionDialog(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("FirstConnectionDialog");
    }

    private static FragmentHomeIndexBinding indexBinding(HomeActivity home) {
        Fragment index = home.getSupportFragmentManager().findFragmentByTag("0");
        return DataBindingUtil.getBinding(index.getView());
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
