/*
 * Holds one printer entry: its name, address, port, flags for connected, saved and current-network
 * state, and its transport type. It flattens itself into a Parcel and rebuilds from one, so
 * entries can be passed between Android components.
 */
package com.ixvodor.wewinprinterprofessional.activities.fragments.struct;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceParams implements Parcelable {


    public String deviceName = "";
    public String deviceAddress = "";
    /**
     * -1 marks a port that has not been set.
     */
    public int devicePort = -1;
    public boolean isConnected = false;
    public boolean isSavedPrinter = false;
    public boolean isCurrentNetworkName = false;
    /**
     * Defaults to BLUETOOTH; the Parcel constructor also keeps this value when it reads an unknown
     * type code.
     */
    public DeviceType deviceType = DeviceType.BLUETOOTH;

    /**
     * The int values are the codes written to and read from a Parcel, so changing them breaks
     * entries parceled with the old codes.
     */
    public enum DeviceType {
        BLUETOOTH(0), BLUETOOTH_BLE(1), WIFI(2), NETWORK(3);

        private final int value;

        DeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public DeviceParams() {

    }


    /**
     * Fields must be read in exactly the order writeToParcel writes them; each boolean arrives as
     * an int, where 1 means true and anything else false.
     */
    protected DeviceParams(Parcel in) {
        deviceName = in.readString();
        deviceAddress = in.readString();
        devicePort = in.readInt();
        isConnected = in.readInt() == 1;
        isSavedPrinter = in.readInt() == 1;
        isCurrentNetworkName = in.readInt() == 1;
        // The type code maps back to its constant; a code other than 0 to 3 keeps the BLUETOOTH
        // default.
        switch(in.readInt()){
            case 0:
                deviceType = DeviceType.BLUETOOTH;
                break;
            case 1:
                deviceType = DeviceType.BLUETOOTH_BLE;
                break;
            case 2:
                deviceType = DeviceType.WIFI;
                break;
            case 3:
                deviceType = DeviceType.NETWORK;
                break;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
        dest.writeInt(devicePort);
        dest.writeInt(isConnected ? 1:0);
        dest.writeInt(isSavedPrinter ? 1:0);
        dest.writeInt(isCurrentNetworkName ? 1:0);
        // The enum is written as its int code, not by name or ordinal.
        dest.writeInt(deviceType.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DeviceParams> CREATOR = new Parcelable.Creator<DeviceParams>() {
        @Override
        public DeviceParams createFromParcel(Parcel in) {
            return new DeviceParams(in);
        }

        @Override
        public DeviceParams[] newArray(int size) {
            return new DeviceParams[size];
        }
    };

}
