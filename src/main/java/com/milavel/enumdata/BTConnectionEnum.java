package com.milavel.enumdata;

/**
 * Bluetooth connection states reported to the BluetoothConnectionListener. A failure state carries
 * its reason in msg, set just before it is reported.
 */
public enum BTConnectionEnum {
    BT_Connecting,
    BT_Connected,
    BT_Pairing,
    BT_Paired,
    BT_PairFailed,
    BT_Disconnected,
    BT_ConnectFailed;

    private String msg = "";

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }
}
