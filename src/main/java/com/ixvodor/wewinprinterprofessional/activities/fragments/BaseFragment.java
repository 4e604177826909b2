/*
 * A device-search page hosted by searchDeviceViewPagerActivity keeps a list of DeviceParams, shows
 * it in a ListView through an inner adapter, and turns a row tap into a connection request on the
 * parent activity. The list arrives through the fragment arguments (setDeviceParamsList) or
 * through refreshListItems, and is saved and restored under the bundle key "deviceParamsList".
 * Tapping a row can instead open the system Wi-Fi settings or a disconnect dialog, depending on
 * the current page position and the connection state held by BaseApplication.operateApi. Pausing,
 * destroying or pre-searching stops any running scan through the same shared API.
 */
package com.ixvodor.wewinprinterprofessional.activities.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.model.utils.NetWorkUtils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomAlterDialog;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;
import com.ixvodor.wewinprinterprofessional.activities.searchDeviceViewPagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaseFragment extends Fragment {

    protected static final String UMENG_EVENT_SEARCH_SUCCESS_DEVICES = "Event_Search_Devices";
    /**
     * The adapter built in bindListView keeps this same list object, not a copy, so anything that
     * clears or appends here changes what the adapter reports.
     */
    protected List<DeviceParams> mDeviceParamsArray = new ArrayList<DeviceParams>();
    protected Context mContext;
    /**
     * Set in onAttach by casting the context, so this fragment can only be attached to a
     * searchDeviceViewPagerActivity; any other host throws ClassCastException.
     */
    protected searchDeviceViewPagerActivity parentActivity;

    /**
     * These values are compared against parentActivity.GetFragmentPosition() to tell which search
     * page is showing: 0 for Bluetooth, 1 for Wi-Fi, 2 for network.
     */
    private static final int REQUEST_BLUETOOTH_SEARCH = 0;
    private static final int REQUEST_WIFI_SEARCH = 1;
    private static final int REQUEST_NETWORK_SEARCH = 2;

    protected RelativeLayout searchDevicesFailLayout;
    protected ListView searchDevicesList;
    protected ProgressBar loadingProgressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and nothing is added; after recreation the saved
        // entries are appended to the list.
        refreshDeviceParamsList(mDeviceParamsArray, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = null;
        // The views are looked up in the container's hierarchy rather than in an inflated layout,
        // so without a container nothing is wired and null is returned.
        if (container == null) {
            return null;
        }

        searchDevicesFailLayout = (RelativeLayout) container.findViewById(R.id.searchDevicesFailLayout);
        loadingProgressBar = (ProgressBar) container.findViewById(R.id.loadingProgressBar);
        searchDevicesList = (ListView) container.findViewById(R.id.searchDevicesList);
        searchDevicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped row position, which matches an index in mDeviceParamsArray
                // because the adapter holds that same list.
                if (mDeviceParamsArray != null && mDeviceParamsArray.size() > 0) {
                    String deviceName = mDeviceParamsArray.get(i).deviceName;
                    String deviceAddress = mDeviceParamsArray.get(i).deviceAddress;
                    // An empty address falls back to the name, e.g. name "P1" with address ""
                    // gives deviceAddress "P1"; the name-equals-address tests below then send such
                    // an entry to the Wi-Fi connect branch.
                    deviceAddress = deviceAddress.isEmpty() ? deviceName : deviceAddress;
                    final boolean isCurrentNetworkName = mDeviceParamsArray.get(i).isCurrentNetworkName;
                    int devicePort = mDeviceParamsArray.get(i).devicePort;

                    // The tapped row is the printer that is already connected: its name equals the
                    // connected printer's trimmed name.
                    if (BaseApplication.operateApi.isConnected() && BaseApplication.operateApi.getPrinterName().trim().equals(deviceName)) {
                        // On the Wi-Fi page an existing connection is not dropped here; the user
                        // is asked to open the system Wi-Fi settings instead.
                        if (parentActivity.GetFragmentPosition() == REQUEST_WIFI_SEARCH) {
                            String tip = getString(R.string.main_disconnect_wifi_tip);
                            DialogUtils.showConfirmBox(mContext, "", tip, "", new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(intent);
                                }
                            }, null);
                            return;
                        }
                        // Only when the connected row shows the connected label text (set by the
                        // adapter's getView) is a disconnect confirmation offered; otherwise the
                        // tap does nothing.
                        if (!isCurrentNetworkName) {
                            if (!(view instanceof RelativeLayout)) {
                                return;
                            }
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            // Look for the label that shows the item as connected
                            View childView = null;
                            for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                                View child = relativeLayout.getChildAt(j);
                                if (child instanceof TextView) {
                                    if (((TextView) child).getText().equals(getString(R.string.main_text_connect))) {
                                        childView = child;
                                        break;
                                    }
                                }
                            }
                            if (childView == null) {
                                return;
                            }

                            final CustomAlterDialog customAlterDialog = new CustomAlterDialog(getActivity());
                            customAlterDialog.setOnCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customAlterDialog.dismiss();
                                }
                            });
                            customAlterDialog.setOnConfirmClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming only calls doSearchDevices, which is empty in
                                    // this class, so the effect depends on the subclass.
                                    doSearchDevices();
                                }
                            });
                            customAlterDialog.show();
                            customAlterDialog.setTitle(getString(R.string.alertTitleString));
                            customAlterDialog.setContent(getString(R.string.disconnect_tips));
                            customAlterDialog.setCancelName(getString(R.string.cancelbtn));
                            customAlterDialog.setConfirmName(getString(R.string.confirmbtn));
                            return;
                        }
                    }

                    // Reached when the tapped printer is not the connected one, or when it is
                    // connected but marked as the current network name.
                    String currentWifiName = NetWorkUtils.getWifiSSID(mContext);
                    // && binds tighter than ||, so this reads (Wi-Fi page and not a
                    // current-network entry) or (a current-network entry whose name differs from
                    // the SSID); e.g. an entry named "NetA" while the SSID is "NetB" prompts on
                    // any page.
                    if (parentActivity.GetFragmentPosition() == REQUEST_WIFI_SEARCH && !isCurrentNetworkName || (isCurrentNetworkName && !currentWifiName.equals(deviceName))) {
                        String tip = getString(R.string.main_connect_wifi_tip);
                        DialogUtils.showConfirmBox(mContext, "", tip, "", new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                startActivity(intent);
                            }
                        }, null);
                        return;
                    }

                    // Any running scan is stopped before a connection is started.
                    doStopSearchDevices();

                    // Marks on the parent activity that this connection was started from this
                    // screen.
                    parentActivity.isConnectingPrinterByThisActivity = true;

                    // Bluetooth and network pages need a distinct address; an entry whose name
                    // equals its address (including one whose empty address was replaced above)
                    // falls through to the Wi-Fi connect branch.
                    if (parentActivity.GetFragmentPosition() == REQUEST_WIFI_SEARCH) {
                        parentActivity.ConnectPrinterByWifi(deviceAddress);
                    } else if (parentActivity.GetFragmentPosition() == REQUEST_NETWORK_SEARCH && !deviceName.equals(deviceAddress)) {
                        parentActivity.ConnectPrinterByNetwork(deviceName, deviceAddress, devicePort);
                    } else if (parentActivity.GetFragmentPosition() == REQUEST_BLUETOOTH_SEARCH && !deviceName.equals(deviceAddress)) {
                        // The entry's type chooses BLE or classic Bluetooth.
                        if (mDeviceParamsArray.get(i).deviceType == DeviceParams.DeviceType.BLUETOOTH_BLE) {
                            parentActivity.ConnectPrinterByBluetoothBLE(deviceAddress);
                        } else {
                            parentActivity.ConnectPrinterByBluetooth(deviceAddress);
                        }
                    } else {
                        parentActivity.ConnectPrinterByWifi(deviceAddress);
                    }
                }
            }
        });
        // Clearing the list here drops entries restored in onCreate; they are refilled from the
        // arguments below, and onViewStateRestored adds the saved ones only if the list is still
        // empty.
        removeListView();

        // The failure layout starts hidden; bindListView shows it again if the list turns out
        // empty.
        searchDevicesFailLayout.setVisibility(View.GONE);

        removeListView();
        refreshDeviceParamsList(mDeviceParamsArray, getArguments());
        initViews();
        // The returned view comes from the base Fragment implementation; the list and status views
        // set up above belong to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Appends the saved entries after the view is restored, only when the arguments supplied
        // none; onCreate has already restored from the same bundle.
        if (mDeviceParamsArray.isEmpty()) {
            refreshDeviceParamsList(mDeviceParamsArray, savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The list is written under "deviceParamsList", the key that refreshDeviceParamsList reads
        // back.
        saveDeviceParamsList(mDeviceParamsArray, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        parentActivity = (searchDeviceViewPagerActivity) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning is stopped whenever the page leaves the foreground.
        doStopSearchDevices();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        doStopSearchDevices();
        // Clears both the adapter and the shared list, so the entries do not survive destruction
        // unless saved in onSaveInstanceState.
        removeListView();
    }

    private void initViews() {
        bindListView();
    }

    /**
     * Detaches the adapter and empties the shared list; either view or list may be absent and is
     * skipped.
     */
    public void removeListView() {
        if (searchDevicesList != null) {
            searchDevicesList.setAdapter(null);
        }
        if (mDeviceParamsArray != null) {
            mDeviceParamsArray.clear();
        }
    }

    /**
     * With an empty list the ListView is hidden and the failure layout shown; this only happens
     * once the ListView has been found.
     */
    protected void bindListView() {
        if (mDeviceParamsArray == null || mDeviceParamsArray.size() <= 0) {
            if (searchDevicesList != null) {
                searchDevicesList.setAdapter(null);
                searchDevicesList.setVisibility(View.GONE);

                searchDevicesFailLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (mContext == null) {
            return;
        }

        // At most one current-network entry whose name differs from the SSID is removed; the break
        // is required because continuing a for-each loop after remove would throw
        // ConcurrentModificationException.
        for (DeviceParams deviceParams : mDeviceParamsArray) {
            if (!deviceParams.isCurrentNetworkName) {
                continue;
            }
            String currentWifiName = NetWorkUtils.getWifiSSID(mContext);
            if (!deviceParams.deviceName.equals(currentWifiName)) {
                mDeviceParamsArray.remove(deviceParams);
                break;
            }
        }

        // A new adapter is built on each call, over the same list object.
        MyListViewAdapter adapter = new MyListViewAdapter(mContext, mDeviceParamsArray);
        if (searchDevicesList != null) {
            searchDevicesList.setAdapter(adapter);
            searchDevicesList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * DeviceParams must be Parcelable for this copy; entries keep their order.
     */
    private void saveDeviceParamsList(List<DeviceParams> deviceParamsList, Bundle savedInstanceState) {
        Parcelable[] params = new Parcelable[deviceParamsList.size()];
        for (int i = 0; i < deviceParamsList.size(); i++) {
            params[i] = deviceParamsList.get(i);
        }

        savedInstanceState.putParcelableArray("deviceParamsList", params);
    }

    /**
     * Appends rather than replaces: a null bundle, a missing key or null elements add nothing, and
     * existing entries stay.
     */
    protected void refreshDeviceParamsList(List<DeviceParams> deviceParamsList, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        Parcelable[] bundles = savedInstanceState.getParcelableArray("deviceParamsList");
        if (bundles == null) {
            return;
        }
        for (Parcelable bundle : bundles) {
            if (bundle == null) {
                continue;
            }
            deviceParamsList.add((DeviceParams) bundle);
        }
    }

    /**
     * The stop request is sent only while a scan is running.
     */
    private void doStopSearchDevices() {
        if (BaseApplication.operateApi.isScanning()) {
            BaseApplication.operateApi.doStopSearch();
        }
    }

    /**
     * A pending connection is cancelled only while the parent activity reports an auto-connect in
     * progress.
     */
    private void doStopConnectDevice() {
        if (parentActivity.IsAutoConnecting()) {
            if (BaseApplication.operateApi.isConnecting()) {
                BaseApplication.operateApi.doStopConnection();
            }
        }
    }

    /**
     * Fragment.setArguments throws IllegalStateException once state is saved, so the call is
     * skipped then; the passed list reaches mDeviceParamsArray only when onCreateView reads these
     * arguments.
     */
    public void setDeviceParamsList(List<DeviceParams> deviceParamsList) {
        if (isStateSaved()) {
            return;
        }
        Parcelable[] params = new Parcelable[deviceParamsList.size()];
        for (int i = 0; i < deviceParamsList.size(); i++) {
            params[i] = deviceParamsList.get(i);
        }
        Bundle args = new Bundle();
        args.putParcelableArray("deviceParamsList", params);
        setArguments(args);
        // Binds the current mDeviceParamsArray, not the list just passed in.
        bindListView();
    }

    /**
     * Merges scan results into the shared list: an entry matches an existing one by trimmed name,
     * trimmed address and device type, and a match only has its current-network and connected
     * flags copied over. Returns true when any valid printer without a match was seen, even if the
     * filter below kept it out of the list.
     */
    public boolean refreshListItems(List<DeviceParams> deviceParamsList, Context context) {
        // A fragment not yet added to its activity takes no results and reports false.
        if (!isAdded()) {
            return false;
        }
        if (deviceParamsList == null) {
            return false;
        }
        boolean isAdd = false;
        // The SSID is read once and reused for every incoming entry.
        String currentWifiName = NetWorkUtils.getWifiSSID(context);
        for (int i = 0; i < deviceParamsList.size(); i++) {
            // Each entry is guarded on its own, so a failing entry (for example a null name at
            // trim) is printed and the rest are still merged.
            try {
                DeviceParams deviceParams = deviceParamsList.get(i);
                if (deviceParams == null) {
                    continue;
                }
                String deviceName = deviceParams.deviceName.trim();
                String deviceAddress = deviceParams.deviceAddress.trim();
                boolean found = false;
                boolean isPrinter = isValidatePrinter(deviceName);
                for (DeviceParams deviceParam : mDeviceParamsArray) {
                    if (deviceParam == null) {
                        continue;
                    }
                    String deviceNameOld = deviceParam.deviceName;
                    String deviceAddressOld = deviceParam.deviceAddress;
                    // Existing entries with a null name or address never match.
                    if (deviceNameOld == null || !deviceNameOld.trim().equals(deviceName) || deviceAddressOld == null || !deviceAddressOld.trim().equals(deviceAddress)) {
                        continue;
                    }
                    if (deviceParams.deviceType != deviceParam.deviceType) {
                        continue;
                    }
                    found = true;
                    deviceParam.isCurrentNetworkName = deviceParams.isCurrentNetworkName;
                    deviceParam.isConnected = deviceParams.isConnected;
                    break;
                }
                if (!found && isPrinter) {
                    isAdd = true;
                    // A new printer is appended unless it is a saved printer or a current-network
                    // entry not named after the SSID; e.g. a current-network entry "NetA" while
                    // the SSID is "NetA" is appended.
                    if ((!deviceParams.isCurrentNetworkName || currentWifiName.equals(deviceName)) && !deviceParams.isSavedPrinter) {
                        mDeviceParamsArray.add(deviceParams);
                    }
                }
            } catch (Exception e) {
                System.out.println("加载打印设备至列表失败，原因：" + e.getMessage());
            }
        }
        return isAdd;
    }

    /**
     * Closes any connection, cancels an auto-connect, stops scanning and rebinds the list, which
     * shows the failure layout when the list is empty.
     */
    public void doPreSearch() {
        BaseApplication.operateApi.doCloseConnection();
        doStopConnectDevice();
        doStopSearchDevices();
        bindListView();
    }

    /**
     * Empty hook; the disconnect dialog's confirm button calls it.
     */
    public void doSearchDevices() {
    }

    /**
     * The name is lowercased with Locale.US and tested against each prefix as written, so a prefix
     * containing uppercase letters can never match. An empty resource array accepts every
     * non-empty name.
     */
    protected boolean isValidateSppPrinter(String deviceName) {
        if (deviceName == null || deviceName.isEmpty()) {
            return false;
        }
        String[] printerArray = this.getResources().getStringArray(R.array.printerArrayXml);
        if (printerArray.length > 0) {
            boolean ret = false;
            for (String sign : printerArray) {
                if (deviceName.toLowerCase(Locale.US).startsWith(sign)) {
                    ret = true;
                    break;
                }
            }
            return ret;
        } else {
            return true;
        }
    }

    /**
     * Same test as isValidateSppPrinter but against the BLE prefix array; an empty array accepts
     * every non-empty name.
     */
    protected boolean isValidateBlePrinter(String deviceName) {
        if (deviceName == null || deviceName.isEmpty()) {
            return false;
        }
        String[] printerArray = this.getResources().getStringArray(R.array.printerBleArrayXml);
        if (printerArray.length > 0) {
            boolean ret = false;
            for (String sign : printerArray) {
                if (deviceName.toLowerCase(Locale.US).startsWith(sign)) {
                    ret = true;
                    break;
                }
            }
            return ret;
        } else {
            return true;
        }
    }

    /**
     * Accepts a name that starts with a prefix from either array; unlike the two checks above,
     * empty arrays accept nothing.
     */
    protected boolean isValidatePrinter(String deviceName) {
        if (deviceName == null || deviceName.isEmpty()) {
            return false;
        }
        String[] printerArray = this.getResources().getStringArray(R.array.printerArrayXml);
        String[] bleArray = this.getResources().getStringArray(R.array.printerBleArrayXml);
        boolean ret = false;
        for (String sign : printerArray) {
            if (deviceName.toLowerCase(Locale.US).startsWith(sign)) {
                ret = true;
                break;
            }
        }
        if (!ret) {
            for (String sign : bleArray) {
                if (deviceName.toLowerCase(Locale.US).startsWith(sign)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Rows reuse recycled views through a ViewHolder stored in the view's tag.
     */
    private class MyListViewAdapter extends BaseAdapter {

        private List<DeviceParams> list;
        private LayoutInflater inflater;

        private MyListViewAdapter(Context context, List<DeviceParams> _list) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null list is replaced by an empty one, so getCount and getItem never see null
            // after construction.
            this.list = _list == null ? new ArrayList<DeviceParams>() : _list;
        }

        @Override
        public int getCount() {
            return (this.list == null ? 0 : this.list.size());
        }

        @Override
        public Object getItem(int i) {
            return (this.list == null ? null : this.list.get(i));
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // A null observer is ignored instead of reaching the base class, whose observable
            // throws IllegalArgumentException on null.
            if (observer == null) {
                return;
            }
            super.unregisterDataSetObserver(observer);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new holder is created on every call but is replaced by the tagged one when the
            // view is recycled.
            MyListViewAdapter.ViewHolder viewHolder = new MyListViewAdapter.ViewHolder();
            if (view == null) {
                view = this.inflater.inflate(R.layout.search_device_list_item, null);
                viewHolder.deviceNameTextView = (TextView) view.findViewById(R.id.tv_device_name);
                viewHolder.connectStatusTextView = (TextView) view.findViewById(R.id.tv_connect_status);
                view.setTag(viewHolder);
            } else {
                viewHolder = (MyListViewAdapter.ViewHolder) view.getTag();
            }
            DeviceParams deviceParams = this.list.get(i);
            // A null entry leaves the row's current content unchanged.
            if (deviceParams == null) {
                return view;
            }
            boolean isConnected = deviceParams.isConnected;
            String deviceName = deviceParams.deviceName;
            viewHolder.deviceNameTextView.setText(deviceName);
            viewHolder.connectStatusTextView.setVisibility(View.VISIBLE);
            if (isConnected) {
                // This label text is what onItemClick looks for in a row to decide that the device
                // is shown as connected.
                viewHolder.connectStatusTextView.setText(R.string.main_text_connect);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_connect_connected);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.connectStatusTextView.setCompoundDrawables(drawable, null, null, null);
            } else {
                viewHolder.connectStatusTextView.setText(R.string.main_text_disconnect);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_connect_unconnected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.connectStatusTextView.setCompoundDrawables(drawable, null, null, null);
            }
            return view;
        }

        class ViewHolder {
            TextView deviceNameTextView = null;
            TextView connectStatusTextView = null;
        }
    }
}
