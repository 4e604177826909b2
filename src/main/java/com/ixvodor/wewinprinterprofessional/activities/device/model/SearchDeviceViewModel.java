package com.ixvodor.wewinprinterprofessional.activities.device.model;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SearchDeviceViewModel extends BaseViewModel {

    public ObservableList<SearchDeviceItemModel> observableList = new ObservableArrayList<>() ;
    // 5 is the data binding variable id used by the item layout
    public ItemBinding<SearchDeviceItemModel> itemBinding = ItemBinding.of(5, R.layout.item_search_device ) ;

    public SingleLiveEvent<SearchDeviceItemModel>  doItemCLick = new SingleLiveEvent<>();
    public SearchDeviceItemModel currentItem ;

    public SearchDeviceViewModel(Application application ) {
        super(application );
    }


    /**
     * Rebuilds the list from scratch. currentItem ends as the last connected device, or simply the
     * last device when isInBleFrag is true. If nothing qualifies, it keeps its previous value.
     */
    public void loadDeviceData( List<DeviceParams> mDeviceParamsArray , boolean isInBleFrag){
        observableList.clear();
        for ( DeviceParams deviceParams : mDeviceParamsArray ){
            if( deviceParams.isConnected || isInBleFrag ){
                currentItem = new SearchDeviceItemModel( SearchDeviceViewModel.this , deviceParams );
                observableList.add( currentItem );
            }else {
                observableList.add( new SearchDeviceItemModel( SearchDeviceViewModel.this , deviceParams) );
            }
        }
    }

    /**
     * True between loadScanState and loadScanOver; results arriving outside a scan are dropped.
     */
    private boolean scanning = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts a new scan with an empty list.
     */
    public void loadScanState() {
        scanning = true;
        currentItem = null;
        observableList.clear();
    }

    /**
     * Ends the scan: the list keeps what was found and later results are ignored.
     */
    public void loadScanOver() {
        scanning = false;
    }

    /**
     * Turns Bluetooth scan results into rows. Names are trimmed; a name matching printerArray (the
     * classic printers) gives a classic device, else one matching the BLE list a BLE device.
     */
    public void handleScanDevice(Context context, String[] printerArray, List<BluetoothDevice> devices) {
        if (devices == null) {
            return;
        }
        String[] bleArray = context.getResources().getStringArray(R.array.printerBleArrayXml);
        for (BluetoothDevice device : devices) {
            if (device == null) {
                continue;
            }
            try {
                String name = device.getName();
                String address = device.getAddress();
                if (name == null || name.trim().isEmpty() || address == null || address.trim().isEmpty()) {
                    continue;
                }
                DeviceParams params = new DeviceParams();
                params.deviceName = new String(name.trim().getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
                params.deviceAddress = address;
                if (matchesPrefix(params.deviceName, bleArray)) {
                    params.deviceType = DeviceParams.DeviceType.BLUETOOTH_BLE;
                }
                if (matchesPrefix(params.deviceName, printerArray)) {
                    params.deviceType = DeviceParams.DeviceType.BLUETOOTH;
                }
                addAndFilterDevice(context, params);
            } catch (SecurityException e) {
                // Reading a device name needs the Bluetooth permission; without it nothing is added.
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a found printer unless it is not a supported printer or the list already holds one with
     * the same name, address and type (then only its connection flags are refreshed). Saved
     * printers are not listed. The list changes on the main thread.
     */
    public void addAndFilterDevice(Context context, DeviceParams deviceParams) {
        if (deviceParams == null || deviceParams.deviceName == null || deviceParams.deviceAddress == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> addAndFilterDevice(context, deviceParams));
            return;
        }
        if (!scanning || deviceParams.isSavedPrinter) {
            return;
        }
        String name = deviceParams.deviceName.trim();
        String address = deviceParams.deviceAddress.trim();
        if (!isSupportedPrinter(name)) {
            return;
        }
        for (SearchDeviceItemModel item : observableList) {
            DeviceParams listed = item.observableField.get();
            if (listed != null && name.equals(listed.deviceName) && address.equals(listed.deviceAddress)
                    && listed.deviceType == deviceParams.deviceType) {
                listed.isCurrentNetworkName = deviceParams.isCurrentNetworkName;
                listed.isConnected = deviceParams.isConnected;
                item.updateState(deviceParams.isConnected);
                return;
            }
        }
        deviceParams.deviceName = name;
        deviceParams.deviceAddress = address;
        observableList.add(new SearchDeviceItemModel(SearchDeviceViewModel.this, deviceParams));
    }

    /**
     * A supported printer's name starts with the serial-number prefix of a known printer type,
     * ignoring case.
     */
    private boolean isSupportedPrinter(String name) {
        List<PrintTypeDataFactory.PrintTypeData> types = PrintTypeDataFactory.get().getPrintTypes();
        if (types == null || name.isEmpty()) {
            return false;
        }
        String lower = name.toLowerCase(Locale.US);
        for (PrintTypeDataFactory.PrintTypeData type : types) {
            if (type.getSerialNumberPrefix() != null
                    && lower.startsWith(type.getSerialNumberPrefix().toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty prefix list matches every name, as in the device list screen.
     */
    private static boolean matchesPrefix(String name, String[] prefixes) {
        if (prefixes == null || prefixes.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.US);
        for (String prefix : prefixes) {
            if (lower.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public SearchDeviceItemModel getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(SearchDeviceItemModel currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Writes the state into the row's DeviceParams as well as its observable, so that object
     * carries the new flag into a later loadDeviceData. Does nothing until a current item exists.
     */
    public void updateCurrentDevice(boolean isConnect) {
        if( currentItem == null ){
            return;
        }
        currentItem.observableField.get().isConnected = isConnect;
        currentItem.updateState( isConnect );
    }

}
