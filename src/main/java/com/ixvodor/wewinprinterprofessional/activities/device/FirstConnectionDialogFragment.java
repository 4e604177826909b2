/*
 * Runs a full-screen bottom-sheet dialog that walks the user through connecting a label printer
 * for the first time. It checks Bluetooth and location permissions through
 * BluetoothPermissionHelper, then runs BLE and classic Bluetooth scans followed by a
 * BTPrinterHelper scan; every hit goes into SearchDeviceViewModel's observable list, whose change
 * callback copies the list into the adapter. Tapping a row opens a connection through the shared
 * BaseApplication.operateApi. Connection events arrive through the listener registered in onStart
 * and are moved onto the main thread. Five panels (searching, results, empty, error, connected)
 * are switched by showState, and the flags connecting, connected, dismissedWhileConnecting and
 * closed decide what is torn down when the dialog stops or closes.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.ObservableList;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.base.model.binding.viewadapter.image.ViewAdapter;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinter_connect.bluetooth.BluetoothBLESearchHelper;
import com.ixvodor.wewinprinter_connect.bluetooth.BluetoothSearchHelper;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceItemModel;
import com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceViewModel;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;
import com.ixvodor.wewinprinterprofessional.utils.BTPrinterHelper;
import com.ixvodor.wewinprinterprofessional.utils.BluetoothPermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as the callback target for three sources: the permission helper, connection events from
 * operateApi, and printer status reports. Those reports come either from the library or from this
 * class's own battery query.
 */
public class FirstConnectionDialogFragment extends DialogFragment
        implements BluetoothPermissionHelper.PermissionCallback,
        ixvodorPrinterOperateAPI.IPrinterConnectionInterface,
        ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface {

    /**
     * Serves both as the fragment tag passed to show and as the key show looks up to avoid adding
     * a second instance.
     */
    private static final String TAG = "FirstConnectionDialog";
    /**
     * How long the connected panel stays on screen before the dialog dismisses itself.
     */
    private static final long CONNECTED_AUTO_DISMISS_MS = 3000L;

    /**
     * The host's hooks. The callback is set only in show, so an instance the framework recreates
     * has a null callback. On failure that instance falls back to a toast, and its other
     * notifications are skipped.
     */
    public interface Callback {
        void onFirstConnectionSucceeded(@Nullable ixvodorPrinterOperateObject device);
        void onFirstConnectionFailed();
        /**
         * Receives true from the empty-state help button and false from the settings button.
         */
        void onOpenDeviceDetail(boolean openPrinterHelp);
    }

    /**
     * Chooses the icon and texts in renderError and the action that handleErrorAction takes.
     */
    private enum ErrorType {
        BLUETOOTH_OFF,
        BLUETOOTH_PERMISSION,
        LOCATION_PERMISSION
    }

    private SearchDeviceViewModel viewModel;
    private DeviceAdapter adapter;
    private Callback callback;

    private LottieAnimationView scanAnimation;
    private TextView titleView;
    private TextView resultsStatusView;
    private RecyclerView deviceListView;
    private View connectedInfoView;
    private TextView connectedDeviceNameView;
    private FirstConnectionBatteryView connectedBatteryView;
    private ImageView connectedPrinterImageView;
    private View connectedUpdateView;
    private TextView errorDescriptionView;
    private ImageView errorIconView;
    private Button errorActionButton;
    private View searchingState;
    private View resultsState;
    private View emptyState;
    private View errorState;

    /**
     * Loaded from resources the first time a search starts and passed to the view model with each
     * batch of scan results.
     */
    private String[] printerArray;
    /**
     * Bound to the main looper, so the auto-dismiss runs on the UI thread. The runnable is a
     * single instance so that removeCallbacks can find and cancel it.
     */
    private final Handler connectedAutoDismissHandler = new Handler(Looper.getMainLooper());
    private final Runnable connectedAutoDismissRunnable = this::dismissAfterConnectedSuccess;
    /**
     * Kept so that removeListCallback can unregister it. It is nulled after removal so the removal
     * happens once.
     */
    private ObservableList.OnListChangedCallback<ObservableList<SearchDeviceItemModel>> listChangedCallback;
    /**
     * Makes onResume start the permission check only on the first resume. The re-search buttons
     * set this flag and restart the check themselves.
     */
    private boolean permissionCheckStarted;
    private boolean permissionPermanentlyDenied;
    private boolean searchFinished;
    /**
     * Set from the moment connect starts an attempt until handleConnectionChanged or the catch
     * block clears it. While it is set, further taps on rows are ignored.
     */
    private boolean connecting;
    private boolean connected;
    /**
     * Records that the user closed the dialog while an attempt was pending. onStop and
     * stopSearchAndConnection then leave that attempt running.
     */
    private boolean dismissedWhileConnecting;
    /**
     * Once set it is never reset. isUiActive receives it, and markClosed uses it so that its
     * teardown runs at most once.
     */
    private boolean closed;
    /**
     * Compared by identity in onBindViewHolder, so only the tapped row shows the progress spinner.
     */
    @Nullable
    private SearchDeviceItemModel connectingItem;
    /**
     * The last error that was rendered. handleErrorAction reads it when the error button is
     * pressed.
     */
    private ErrorType errorType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is further reshaped into a bottom sheet in onStart, once the dialog window
        // exists.
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Scoped to this fragment and built through AppUIFactory, so the scanned list lives as
        // long as the fragment.
        viewModel = new ViewModelProvider(this, AppUIFactory.get())
                .get(SearchDeviceViewModel.class);
        adapter = new DeviceAdapter();
        // Every kind of change, whether a whole-list change, insert, remove, move or item change,
        // funnels into one handler. That handler re-submits the entire list instead of applying
        // ranges.
        listChangedCallback = new ObservableList.OnListChangedCallback<ObservableList<SearchDeviceItemModel>>() {
            @Override
            public void onChanged(ObservableList<SearchDeviceItemModel> sender) {
                handleDeviceListChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList<SearchDeviceItemModel> sender, int positionStart, int itemCount) {
                handleDeviceListChanged();
            }

            @Override
            public void onItemRangeInserted(ObservableList<SearchDeviceItemModel> sender, int positionStart, int itemCount) {
                handleDeviceListChanged();
            }

            @Override
            public void onItemRangeMoved(ObservableList<SearchDeviceItemModel> sender, int fromPosition, int toPosition, int itemCount) {
                handleDeviceListChanged();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<SearchDeviceItemModel> sender, int positionStart, int itemCount) {
                handleDeviceListChanged();
            }
        };
        // Stays registered until markClosed removes it. Changes that arrive before the view exists
        // are dropped by the isUiActive check.
        viewModel.observableList.addOnListChangedCallback(listChangedCallback);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_first_connection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scanAnimation = view.findViewById(R.id.firstConnectionSearchLottie);
        titleView = view.findViewById(R.id.firstConnectionTitle);
        resultsStatusView = view.findViewById(R.id.firstConnectionResultsTitle);
        deviceListView = view.findViewById(R.id.firstConnectionDeviceList);
        connectedInfoView = view.findViewById(R.id.firstConnectionConnectedInfo);
        connectedDeviceNameView = view.findViewById(R.id.firstConnectedDeviceName);
        connectedBatteryView = view.findViewById(R.id.firstConnectionBatteryView);
        connectedPrinterImageView = view.findViewById(R.id.firstConnectionPrinterImage);
        connectedUpdateView = view.findViewById(R.id.firstConnectedUpdate);
        errorDescriptionView = view.findViewById(R.id.firstConnectionErrorDescription);
        errorIconView = view.findViewById(R.id.firstConnectionErrorIcon);
        errorActionButton = view.findViewById(R.id.firstConnectionErrorAction);
        searchingState = view.findViewById(R.id.firstConnectionSearching);
        resultsState = view.findViewById(R.id.firstConnectionResults);
        emptyState = view.findViewById(R.id.firstConnectionEmpty);
        errorState = view.findViewById(R.id.firstConnectionErrorInfo);

        deviceListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        deviceListView.setAdapter(adapter);
        // Converts 10dp to pixels with rounding. For example, a density of 2.75 gives 27.5 + 0.5 =
        // 28.0, which becomes 28 px of spacing.
        int deviceTopBottomMarginPx = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        deviceListView.addItemDecoration(new VerticalSpaceDecoration(deviceTopBottomMarginPx));

        // Goes through dismissFromUser rather than dismissSafely, so an attempt still in progress
        // is recorded as dismissed while connecting.
        view.findViewById(R.id.firstConnectionClose).setOnClickListener(v -> dismissFromUser());
        View sheet = view.findViewById(R.id.firstConnectionPanel);
        // The base padding is read once, so repeated insets passes add to the same base instead of
        // accumulating. For example, 16 px plus a 48 px navigation bar gives 64 px on every pass.
        int sheetBottomPadding = sheet.getPaddingBottom();
        // The window draws edge to edge because onStart turns off decor fitting, so the panel pads
        // its own bottom above the navigation bar and any display cutout.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout());
            sheet.setPadding(
                    sheet.getPaddingLeft(),
                    sheet.getPaddingTop(),
                    sheet.getPaddingRight(),
                    sheetBottomPadding + systemInsets.bottom);
            return insets;
        });
        // Re-runs the whole permission flow, which reaches startSearch only if every permission is
        // granted.
        view.findViewById(R.id.firstConnectionResultsReSearch).setOnClickListener(v -> {
            permissionCheckStarted = true;
            startPermissionCheck();
        });
        view.findViewById(R.id.firstConnectionEmptyReSearch).setOnClickListener(v -> {
            permissionCheckStarted = true;
            startPermissionCheck();
        });
        // Both this button and the settings button notify the host and then dismiss.
        // dismissSafely's markClosed stops the search and any pending attempt that the user has
        // not marked as dismissed.
        view.findViewById(R.id.firstConnectionEmptyHelp).setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenDeviceDetail(true);
            }
            dismissSafely();
        });
        view.findViewById(R.id.firstConnectionSettings).setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenDeviceDetail(false);
            }
            dismissSafely();
        });
        // Cancels the pending auto-dismiss before closing the printer connection. It then clears
        // connected and tells a BaseActivity host to show its disconnected UI before the dialog
        // closes.
        view.findViewById(R.id.firstConnectionDisconnect).setOnClickListener(v -> {
            cancelConnectedAutoDismiss();
            BaseApplication.operateApi.doCloseConnection();
            connected = false;
            Activity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showDisconnectUI();
            }
            dismissSafely();
        });
        errorActionButton.setOnClickListener(v -> handleErrorAction());
        // The dialog opens on the searching panel before the permission check has reported
        // anything.
        renderSearching();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done here rather than in onCreate because the dialog's window is available by this
        // point. requestApplyInsets re-runs the insets listener against the new edge-to-edge
        // layout.
        DialogWindowHelper.configureBottomSheetWindow(getDialog());
        if (getView() != null) {
            ViewCompat.requestApplyInsets(getView());
        }
        // Makes this fragment the connection listener on the shared API object. onDestroy passes
        // the role to the activity if it implements the interface.
        BaseApplication.operateApi.setIPrinterConnectionInterface(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the scan animation after returning to the foreground, but only while the
        // searching panel is showing.
        if (searchingState != null && searchingState.getVisibility() == View.VISIBLE) {
            startScanDeviceAnimate();
        }
        // Runs only on the first resume. Later resumes keep the current panel and do not start a
        // new search.
        if (!permissionCheckStarted) {
            permissionCheckStarted = true;
            startPermissionCheck();
        }
    }

    @Override
    public void onStop() {
        pauseScanDeviceAnimate();
        // A pending search and attempt are stopped unless a connection is already up, or the user
        // closed the dialog mid-attempt. For example, connecting = true with
        // dismissedWhileConnecting = true skips the stop.
        if (!connected && !(connecting && dismissedWhileConnecting)) {
            stopSearchAndConnection();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Sets closed before the views are nulled below, so late scan or connection callbacks fail
        // isUiActive instead of touching detached views.
        markClosed();
        cancelScanDeviceAnimate();
        super.onDestroyView();
        // These are nulled so that late callbacks find null, which the render and state methods
        // check before touching any view.
        scanAnimation = null;
        titleView = null;
        resultsStatusView = null;
        deviceListView = null;
        connectedInfoView = null;
        connectedDeviceNameView = null;
        connectedBatteryView = null;
        connectedPrinterImageView = null;
        connectedUpdateView = null;
        errorDescriptionView = null;
        errorIconView = null;
        errorActionButton = null;
        searchingState = null;
        resultsState = null;
        emptyState = null;
        errorState = null;
    }

    @Override
    public void onDestroy() {
        // markClosed is idempotent, so calling it again after onDestroyView or dismissSafely does
        // nothing.
        markClosed();
        cancelConnectedAutoDismiss();
        cancelScanDeviceAnimate();
        // Returns the connection listener and the status listener to the host activity when it
        // implements them, since this fragment may have replaced both on the shared API.
        if (getActivity() instanceof ixvodorPrinterOperateAPI.IPrinterConnectionInterface) {
            BaseApplication.operateApi.setIPrinterConnectionInterface(
                    (ixvodorPrinterOperateAPI.IPrinterConnectionInterface) getActivity());
        }
        if (getActivity() instanceof ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface) {
            BaseApplication.operateApi.setIPrinterCheckStatusInterface(
                    (ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface) getActivity());
        }
        super.onDestroy();
    }

    /**
     * A denial maps to the matching error panel. The permanent flag is stored by renderError and
     * later changes what the error button does.
     */
    @Override
    public void onPermissionDenied(boolean isBluetoothPermission, boolean permanentlyDenied) {
        if (!isUiActive()) {
            return;
        }
        renderError(isBluetoothPermission ? ErrorType.BLUETOOTH_PERMISSION : ErrorType.LOCATION_PERMISSION,
                permanentlyDenied);
    }

    @Override
    public void onLocationPermissionNeeded() {
        if (!isUiActive()) {
            return;
        }
        renderError(ErrorType.LOCATION_PERMISSION, false);
    }

    @Override
    public void onBluetoothEnableNeeded() {
        if (!isUiActive()) {
            return;
        }
        renderError(ErrorType.BLUETOOTH_OFF, false);
    }

    @Override
    public void onBluetoothPermissionNeeded() {
        if (!isUiActive()) {
            return;
        }
        renderError(ErrorType.BLUETOOTH_PERMISSION, false);
    }

    /**
     * The only path into startSearch from the permission flow.
     */
    @Override
    public void onAllPermissionsGranted() {
        if (!isUiActive()) {
            return;
        }
        startSearch();
    }

    private void startPermissionCheck() {
        Context context = getSafeContext();
        if (context == null) {
            return;
        }
        // Passes this fragment as the PermissionCallback whose methods above render the outcome.
        BluetoothPermissionHelper.get().init(context, this);
    }

    /**
     * Resets the attempt flags and the view model's scan state, and stops any earlier search. It
     * then starts BLE and classic Bluetooth scans side by side, and both feed handleScanDevice.
     * The BLE end and failure callbacks do nothing. The classic scan's end or failure chains into
     * searchDlDevices, whose onStop marks the whole search as finished.
     */
    private void startSearch() {
        Context context = getSafeContext();
        if (context == null) {
            return;
        }
        connected = false;
        connecting = false;
        searchFinished = false;
        viewModel.loadScanState();
        renderSearching();
        // Stops any previous search before the new one begins, so a re-search does not run two
        // scans at once.
        BaseApplication.operateApi.doStopSearch();
        if (printerArray == null) {
            printerArray = getResources().getStringArray(R.array.printerArrayXml);
        }
        BaseApplication.operateApi.doSearchBluetoothBLE(context,
                new BluetoothBLESearchHelper.SearchBluetoothBLEListener() {
                    @Override
                    public void onSearchBluetoothSuccess(List<BluetoothDevice> list) {
                        // Scan results can arrive after the dialog closed. getSafeContext returns
                        // null then, and the batch is dropped.
                        Context safeContext = getSafeContext();
                        if (safeContext == null) {
                            return;
                        }
                        viewModel.handleScanDevice(safeContext, printerArray, list);
                    }

                    @Override
                    public void onSearchBluetoothFailed(BluetoothBLESearchHelper.BluetoothBLEErrorType errorType) {
                    }

                    @Override
                    public void onSearchBluetoothOver(List<BluetoothDevice> list) {
                    }
                });
        BaseApplication.operateApi.doSearchBluetooth(context,
                new BluetoothSearchHelper.SearchBluetoothListener() {
                    @Override
                    public void onSearchBluetoothSuccess(List<BluetoothDevice> list) {
                        Context safeContext = getSafeContext();
                        if (safeContext == null) {
                            return;
                        }
                        viewModel.handleScanDevice(safeContext, printerArray, list);
                    }

                    @Override
                    public void onSearchBluetoothFailed(BluetoothSearchHelper.BluetoothErrorType errorType) {
                        // Even a failed classic scan moves on to the third scan, so the flow still
                        // reaches the finished state.
                        searchDlDevices();
                    }

                    @Override
                    public void onSearchBluetoothOver(List<BluetoothDevice> list) {
                        searchDlDevices();
                    }
                });
    }

    /**
     * Runs the BTPrinterHelper scan. Its results go through addAndFilterDevice, and its onStop
     * decides between the empty and results panels.
     */
    private void searchDlDevices() {
        FragmentActivity activity = getActivity();
        if (activity == null || !isUiActive()) {
            return;
        }
        BTPrinterHelper.get().addSearchDeviceList(activity, new BTPrinterHelper.OnScanCallback() {
            @Override
            public void onScan(DeviceParams deviceParams) {
                Context context = getSafeContext();
                if (context == null) {
                    return;
                }
                viewModel.addAndFilterDevice(context, deviceParams);
            }

            @Override
            public void onStop() {
                Activity runActivity = getActivity();
                if (runActivity == null || !isUiActive()) {
                    return;
                }
                // onStop may run off the main thread, so it hops to the UI thread. isUiActive is
                // checked again inside because the dialog may close before the runnable runs.
                runActivity.runOnUiThread(() -> {
                    if (!isUiActive()) {
                        return;
                    }
                    searchFinished = true;
                    viewModel.loadScanOver();
                    // An empty list after all three scans shows the empty panel with help and
                    // re-search. Otherwise the results panel shows with its finished subtitle.
                    if (viewModel.observableList.isEmpty()) {
                        renderEmpty();
                    } else {
                        renderResults();
                    }
                });
            }
        });
    }

    /**
     * Ignores taps while another attempt is pending. A row without an address only re-renders the
     * results panel.
     */
    private void connect(SearchDeviceItemModel item) {
        if (connecting) {
            return;
        }
        DeviceParams params = item.observableField.get();
        if (params == null || TextUtils.isEmpty(params.deviceAddress)) {
            renderResults();
            return;
        }
        connecting = true;
        connectingItem = item;
        dismissedWhileConnecting = false;
        // Stops scanning before opening the connection, and closes any existing connection and
        // clears the shared printer object first.
        BaseApplication.operateApi.doStopSearch();
        // BLE devices use the BLE connection type, and every other device type uses classic
        // Bluetooth.
        ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType type =
                params.deviceType == DeviceParams.DeviceType.BLUETOOTH_BLE
                        ? ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble
                        : ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth;
        try {
            BaseApplication.operateApi.doCloseConnection();
            BaseApplication.printerObject.clear();
            BaseApplication.operateApi.doOpenConnection(type, params.deviceAddress);
        } catch (Exception ex) {
            connecting = false;
            connectingItem = null;
            renderResults();
        }
        // Redraws the rows so the tapped row shows its progress spinner. In the failure path
        // connecting is already false, so no row does.
        adapter.notifyDataSetChanged();
    }

    /**
     * Connection events can come from any thread, so handling is moved onto the UI thread.
     */
    @Override
    public void OnPrinterConnectionChangeListener(boolean connect, ixvodorPrinterOperateObject printerOperateObject) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> handleConnectionChanged(connect, printerOperateObject));
    }

    private void handleConnectionChanged(boolean connect, @Nullable ixvodorPrinterOperateObject device) {
        if (!isUiActive()) {
            return;
        }
        // A disconnect event with no pending attempt is ignored. A connect event is handled even
        // when no attempt is pending.
        if (!connecting && !connect) {
            return;
        }
        connecting = false;
        connectingItem = null;
        adapter.notifyDataSetChanged();
        // Success requires a non-null device object. connect = true with a null device takes the
        // failure branch.
        if (connect && device != null) {
            connected = true;
            if (callback != null) {
                callback.onFirstConnectionSucceeded(device);
            }
            if (connectedDeviceNameView != null) {
                // Shows the device name, falling back to the address when the name is empty.
                connectedDeviceNameView.setText(TextUtils.isEmpty(device.deviceName) ? device.deviceAddress : device.deviceName);
            }
            if (connectedPrinterImageView != null) {
                ViewAdapter.loadImage(connectedPrinterImageView, PrintTypeDataFactory.get().findPrintImageUrl(device.deviceName));
            }
            renderConnected();
            // The update badge is hidden until the checker answers. The answer hops to the UI
            // thread and is dropped if the fragment is detached or the view is gone.
            if (connectedUpdateView != null) {
                connectedUpdateView.setVisibility(View.GONE);
                FirmwareUpgradeAvailabilityChecker.check(updateAvailable -> {
                    Activity runActivity = getActivity();
                    if (runActivity == null) {
                        return;
                    }
                    runActivity.runOnUiThread(() -> {
                        if (!isAdded() || connectedUpdateView == null) {
                            return;
                        }
                        connectedUpdateView.setVisibility(updateAvailable ? View.VISIBLE : View.GONE);
                    });
                });
            }
            // Requests the battery state so the battery view fills in shortly after connecting.
            queryConnectedPower();
        } else {
            // The host's failure callback takes priority. Without a host, a short toast is shown,
            // and then the device list returns.
            if (callback != null) {
                callback.onFirstConnectionFailed();
            } else if (isAdded()) {
                Toast.makeText(requireContext(), R.string.connectErrorMessage1, Toast.LENGTH_SHORT).show();
            }
            renderResults();
        }
    }

    @Override
    public void OnPrinterDisconnectChangeListener(ixvodorPrinterOperateAPI.PrinterDisconnectReason printerDisconnectReason) {
        // A disconnect is ignored once connected or while the searching panel shows. Otherwise the
        // list is shown again.
        if (!isUiActive() || connected || (searchingState != null && searchingState.getVisibility() == View.VISIBLE)) {
            return;
        }
        renderResults();
    }

    @Override
    public void OnPrinterAutoCheckStatusEvent(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> hashMap) {
        if (hashMap == null || !isUiActive() || connectedBatteryView == null) {
            return;
        }
        // Called off the main thread, the method re-posts itself through the battery view and
        // repeats its checks on the main thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            connectedBatteryView.post(() -> OnPrinterAutoCheckStatusEvent(hashMap));
            return;
        }
        int percent = parseBatteryPercent(hashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent));
        // Keeps the view's current charging state unless the report contains the isCharging key,
        // so a report with only the percentage does not reset it.
        boolean charging = connectedBatteryView.isCharging();
        if (hashMap.containsKey(ixvodorPrinterOperateAPI.OperateCheckStatus.isCharging)) {
            charging = parseStatusInt(hashMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.isCharging), 0) != 0;
        }
        connectedBatteryView.setBatteryStatus(charging, percent);
    }

    /**
     * Accepts several encodings of a status value. For example, Boolean true gives 1, Number 2.9
     * gives 2, " TRUE " gives 1, "3" gives 3, "0.0" gives 0 and "0.5" gives 1. null, blank or
     * unparsable text gives defaultValue.
     */
    private int parseStatusInt(@Nullable Object value, int defaultValue) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return defaultValue;
        }
        String text = String.valueOf(value).trim();
        if (text.isEmpty()) {
            return defaultValue;
        }
        if ("true".equalsIgnoreCase(text)) {
            return 1;
        }
        if ("false".equalsIgnoreCase(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ignored) {
            try {
                return Double.parseDouble(text) == 0 ? 0 : 1;
            } catch (NumberFormatException ignoredAgain) {
                return defaultValue;
            }
        }
    }

    /**
     * A Number is truncated while text is rounded. For example, 87.9 as a Double gives 87, but
     * "87.5" gives 88. null, blank or unparsable values give 0.
     */
    private int parseBatteryPercent(@Nullable Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return 0;
        }
        String text = String.valueOf(value).trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            return (int) Math.round(Double.parseDouble(text));
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    @Override
    public void OnPrinterGetDPIListener(byte[] bytes) {
    }

    /**
     * Registers this fragment for status reports, then asks for the battery percentage and
     * charging flag on a worker thread, keeping the blocking call off the UI thread. A non-null
     * result is passed to the same handler that receives automatic reports.
     */
    private void queryConnectedPower() {
        if (BaseApplication.operateApi == null) {
            return;
        }
        BaseApplication.operateApi.setIPrinterCheckStatusInterface(this);
        new Thread(() -> {
            ArrayList<ixvodorPrinterOperateAPI.OperateCheckStatus> statusList = new ArrayList<>();
            statusList.add(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
            statusList.add(ixvodorPrinterOperateAPI.OperateCheckStatus.isCharging);
            HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> result =
                    BaseApplication.operateApi.doOperateCheckPrinter(statusList, 1000);
            if (result == null) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> OnPrinterAutoCheckStatusEvent(result));
        }).start();
    }

    /**
     * List changes may come from scan threads. On the main thread the update runs at once, and
     * otherwise it is posted to the UI thread.
     */
    private void handleDeviceListChanged() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Runnable updateUi = this::applyDeviceListChanged;
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            updateUi.run();
        } else {
            activity.runOnUiThread(updateUi);
        }
    }

    /**
     * Copies the whole list into the adapter, then may switch away from the searching panel.
     */
    private void applyDeviceListChanged() {
        if (!isUiActive() || viewModel == null) {
            return;
        }
        adapter.submit(viewModel.observableList);
        showResultsIfDevicesFound();
    }

    /**
     * Moves from the searching panel to the results panel only when the first devices appear and
     * no attempt is pending or done. Any other panel is left alone.
     */
    private void showResultsIfDevicesFound() {
        if (!isUiActive() || connecting || connected || viewModel == null || viewModel.observableList.isEmpty()) {
            return;
        }
        if (searchingState != null && searchingState.getVisibility() == View.VISIBLE) {
            renderResults();
        }
    }

    /**
     * Also restarts the scan animation if it is not already running.
     */
    private void renderSearching() {
        if (!isUiActive()) {
            return;
        }
        renderDefaultTitle();
        showState(searchingState);
        startScanDeviceAnimate();
    }

    private void renderResults() {
        if (!isUiActive() || resultsStatusView == null) {
            return;
        }
        renderDefaultTitle();
        showState(resultsState);
        pauseScanDeviceAnimate();
        // While scanning continues, the subtitle says devices nearby are being found. After
        // searchDlDevices' onStop sets searchFinished, it switches to the list tip.
        resultsStatusView.setText(searchFinished
                ? R.string.device_search_tips_list
                : R.string.device_search_nearby);
    }

    private void renderConnecting() {
        renderDefaultTitle();
        showState(resultsState);
        pauseScanDeviceAnimate();
    }

    /**
     * Unlike the other render methods it has no isUiActive check of its own. showState still
     * performs that check, and the auto-dismiss is scheduled either way.
     */
    private void renderConnected() {
        renderDefaultTitle();
        showState(connectedInfoView);
        pauseScanDeviceAnimate();
        scheduleConnectedAutoDismiss();
    }

    private void renderEmpty() {
        if (!isUiActive()) {
            return;
        }
        renderDefaultTitle();
        showState(emptyState);
        pauseScanDeviceAnimate();
    }

    /**
     * Stores the type and the permanent flag for handleErrorAction, and replaces the default title
     * with an error-specific one.
     */
    private void renderError(ErrorType type, boolean permanentlyDenied) {
        if (!isUiActive()) {
            return;
        }
        errorType = type;
        permissionPermanentlyDenied = permanentlyDenied;
        showState(errorState);
        pauseScanDeviceAnimate();
        if (type == ErrorType.BLUETOOTH_OFF) {
            errorIconView.setImageResource(R.drawable.device_search_bluetooth);
            titleView.setText(R.string.bluetooth_un_open);
            errorDescriptionView.setText(R.string.bluetooth_un_open_desc);
            errorActionButton.setText(R.string.bluetooth_open);
        } else if (type == ErrorType.BLUETOOTH_PERMISSION) {
            errorIconView.setImageResource(R.drawable.device_search_bluetooth);
            titleView.setText(R.string.bluetooth_permission_title);
            errorDescriptionView.setText(R.string.bluetooth_permission_info);
            errorActionButton.setText(R.string.settingButton);
        } else {
            errorIconView.setImageResource(R.drawable.device_search_location);
            // From Android 12 onward, Bluetooth scanning falls under the nearby devices
            // permission, so the location error is worded that way there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                titleView.setText(R.string.nearby_permission_off);
                errorDescriptionView.setText(R.string.nearby_permission_info);
            } else {
                titleView.setText(R.string.location_permission_off);
                errorDescriptionView.setText(R.string.location_permission_off_info);
            }
            errorActionButton.setText(R.string.to_open);
        }
    }

    private void renderDefaultTitle() {
        if (titleView == null) {
            return;
        }
        titleView.setText(R.string.text_connect_guide_button);
    }

    /**
     * Hides all five panels and shows exactly one. If any panel is null it does nothing, so the
     * screen is never left with every panel hidden.
     */
    private void showState(View state) {
        if (!isUiActive() || searchingState == null || resultsState == null
                || emptyState == null || errorState == null || connectedInfoView == null) {
            return;
        }
        searchingState.setVisibility(View.GONE);
        resultsState.setVisibility(View.GONE);
        emptyState.setVisibility(View.GONE);
        errorState.setVisibility(View.GONE);
        connectedInfoView.setVisibility(View.GONE);
        state.setVisibility(View.VISIBLE);
    }

    /**
     * Bluetooth off leads to a request to enable it. A permanent denial continues the flow with
     * true as the last argument, and the other cases pass false with the flag matching the error
     * type.
     */
    private void handleErrorAction() {
        if (errorType == ErrorType.BLUETOOTH_OFF) {
            BluetoothPermissionHelper.get().requestEnableBluetooth(requireActivity());
        } else if (permissionPermanentlyDenied) {
            BluetoothPermissionHelper.get().continuePermissionFlow(requireActivity(),
                    errorType == ErrorType.BLUETOOTH_PERMISSION, true);
        } else if (errorType == ErrorType.BLUETOOTH_PERMISSION) {
            BluetoothPermissionHelper.get().continuePermissionFlow(requireActivity(), true, false);
        } else {
            BluetoothPermissionHelper.get().continuePermissionFlow(requireActivity(), false, false);
        }
    }

    /**
     * The connection is stopped only if an attempt is still pending and the user did not close the
     * dialog during it. An established connection is left open.
     */
    private void stopSearchAndConnection() {
        if (BaseApplication.operateApi == null) {
            return;
        }
        // The search is stopped in every case, while the connection stop depends on the condition
        // below.
        BaseApplication.operateApi.doStopSearch();
        if (connecting && !dismissedWhileConnecting) {
            BaseApplication.operateApi.doStopConnection();
        }
    }

    /**
     * markClosed runs first so callbacks stop even if the dismiss itself fails.
     * dismissAllowingStateLoss still works after state is saved, and any IllegalStateException is
     * swallowed.
     */
    private void dismissSafely() {
        markClosed();
        cancelConnectedAutoDismiss();
        if (!isAdded()) {
            return;
        }
        try {
            dismissAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Runs once, guarded by closed. It stops the search and any undismissed attempt, drops the
     * list listener and detaches from the permission helper.
     */
    private void markClosed() {
        if (closed) {
            return;
        }
        closed = true;
        stopSearchAndConnection();
        removeListCallback();
        BluetoothPermissionHelper.get().clearCallback(this);
    }

    private void removeListCallback() {
        if (viewModel != null && listChangedCallback != null) {
            viewModel.observableList.removeOnListChangedCallback(listChangedCallback);
            listChangedCallback = null;
        }
    }

    /**
     * Every UI update is gated here, on whether the fragment is added, whether its view exists and
     * whether it has been closed.
     */
    private boolean isUiActive() {
        return FirstConnectionDismissRule.canUpdateUi(isAdded(), getView() != null, closed);
    }

    @Nullable
    private Context getSafeContext() {
        if (!isUiActive()) {
            return null;
        }
        return getContext();
    }

    /**
     * Removing before posting keeps a single pending run and restarts the 3000 ms countdown.
     */
    private void scheduleConnectedAutoDismiss() {
        connectedAutoDismissHandler.removeCallbacks(connectedAutoDismissRunnable);
        connectedAutoDismissHandler.postDelayed(connectedAutoDismissRunnable, CONNECTED_AUTO_DISMISS_MS);
    }

    private void cancelConnectedAutoDismiss() {
        connectedAutoDismissHandler.removeCallbacks(connectedAutoDismissRunnable);
    }

    /**
     * Dismisses only if the connection is still marked connected when the delay expires.
     */
    private void dismissAfterConnectedSuccess() {
        if (isAdded() && connected) {
            dismissSafely();
        }
    }

    private void startScanDeviceAnimate() {
        if (!isUiActive()) {
            return;
        }
        // Starts only when the animation is not already playing, loading the asset each time. A
        // load failure is logged and the dialog carries on without the animation.
        if (scanAnimation != null && !scanAnimation.isAnimating()) {
            try {
                scanAnimation.setAnimation("anim/scan_device/data.json");
                scanAnimation.setRepeatCount(LottieDrawable.INFINITE);
                scanAnimation.playAnimation();
            } catch (Exception e) {
                Timber.tag("Lottie").e(e, "动画加载失败");
            }
        }
    }

    private void pauseScanDeviceAnimate() {
        if (scanAnimation != null && scanAnimation.isAnimating()) {
            scanAnimation.pauseAnimation();
        }
    }

    private void cancelScanDeviceAnimate() {
        if (scanAnimation != null) {
            scanAnimation.cancelAnimation();
        }
    }

    private void dismissFromUser() {
        // For example, connecting = true and connected = false gives true, so the pending attempt
        // survives onStop and the close.
        dismissedWhileConnecting = connecting && !connected;
        dismissSafely();
    }

    /**
     * canShow is given the manager's saved-state and destroyed flags and whether a fragment with
     * TAG already exists. If it refuses, nothing is shown.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull Callback callback) {
        if (!FirstConnectionDismissRule.canShow(
                fragmentManager.isStateSaved(),
                fragmentManager.isDestroyed(),
                fragmentManager.findFragmentByTag(TAG) != null)) {
            return;
        }
        FirstConnectionDialogFragment dialog = new FirstConnectionDialogFragment();
        // The callback is set directly on the instance and is not saved in arguments.
        dialog.callback = callback;
        try {
            dialog.show(fragmentManager, TAG);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Keeps its own copy of the rows and always refreshes them all through notifyDataSetChanged.
     */
    private final class DeviceAdapter extends RecyclerView.Adapter<DeviceViewHolder> {
        private final List<SearchDeviceItemModel> items = new ArrayList<>();

        /**
         * Skipped when the dialog is inactive or the list view is gone, so the copy can lag behind
         * the view model after close.
         */
        void submit(List<SearchDeviceItemModel> source) {
            if (!isUiActive() || deviceListView == null) {
                return;
            }
            items.clear();
            items.addAll(source);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DeviceViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_first_connection_device, parent, false);
            return new DeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
            SearchDeviceItemModel item = items.get(position);
            DeviceParams params = item.observableField.get();
            holder.name.setText(params == null ? "" : params.deviceName);
            boolean itemConnecting = connecting && connectingItem == item;
            // The status line reads as connecting only for the row whose model is the one being
            // connected.
            holder.state.setText(itemConnecting ? R.string.connectLoadingMessage1 : R.string.main_text_disconnect);
            holder.setConnecting(itemConnecting);
            ViewAdapter.loadImage(holder.icon, PrintTypeDataFactory.get().findPrintImageUrl(params != null ? params.deviceName : ""));
            // The row and its connect button both start an attempt for the item bound at that
            // moment. The listeners are replaced on each bind.
            holder.itemView.setOnClickListener(v -> connect(item));
            holder.connectButton.setOnClickListener(v -> connect(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Adds top space above the first row only, and bottom space below every row except the last.
     * For example, with 3 items and 28 px of space, row 0 gets 28/28, row 1 gets 0/28 and row 2
     * gets 0/0.
     */
    private static final class VerticalSpaceDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        private VerticalSpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Rows being removed have no adapter position, so they get no offset.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            outRect.top = position == 0 ? space : 0;
            outRect.bottom = position < parent.getAdapter().getItemCount() - 1 ? space : 0;
        }
    }

    private static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView state;
        private final ImageView icon;
        private final RelativeLayout connectButton;
        private final TextView connectText;
        private final ProgressBar connectProgress;

        DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.firstConnectionDeviceName);
            state = itemView.findViewById(R.id.firstConnectionDeviceState);
            icon = itemView.findViewById(R.id.firstConnectionDeviceIcon);
            connectButton = itemView.findViewById(R.id.firstConnectionDeviceConnect);
            connectText = itemView.findViewById(R.id.firstConnectionDeviceConnectText);
            connectProgress = itemView.findViewById(R.id.firstConnectionDeviceConnectProgress);
        }

        /**
         * Swaps the connect label for a progress spinner while that row's attempt is pending.
         */
        private void setConnecting(boolean value) {
            connectText.setVisibility(value ? View.GONE : View.VISIBLE);
            connectProgress.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Turns the dialog window into an edge-to-edge, full-size, bottom-gravity sheet. It has
     * transparent bars with dark icons and draws into short-edge display cutouts.
     */
    private static final class DialogWindowHelper {
        static void configureBottomSheetWindow(@Nullable Dialog dialog) {
            if (dialog == null || dialog.getWindow() == null) {
                return;
            }
            Window window = dialog.getWindow();
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(0x00000000);
            window.setNavigationBarColor(0x00000000);
            window.setNavigationBarContrastEnforced(false);
            window.getDecorView().setSystemUiVisibility(0x700);
            WindowInsetsControllerCompat controller =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            controller.setAppearanceLightStatusBars(true);
            controller.setAppearanceLightNavigationBars(true);
            // The attributes object is edited here and pushed back by setAttributes at the end,
            // after setLayout and the background change.
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            params.gravity = android.view.Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
