/*
 * Wraps Android Wi-Fi control for joining a network and then exchanging bytes with a device over
 * one TCP socket, and also discovers Wi-Fi Direct peers. The constructor caches a WifiManager, a
 * WifiInfo snapshot and a P2P channel. The scan, connect and lock methods act on the manager. The
 * SSID, BSSID and network id getters read the cached snapshot and fall back to
 * mCurrWifiConfiguration, which connectConfiguration(WifiConfiguration) sets and
 * disconnectConfiguration clears. connectSocket opens the socket whose streams SendData,
 * ReceiveData, socketIsClosed and close all share, so it must run before any data can move.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.provider.Settings;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class WifiHelper implements WifiP2pManager.PeerListListener {

    private NetworkInfo.State mNetworkState = NetworkInfo.State.UNKNOWN;
    /// <summary>
    /// wifi管理类
    /// </summary>
    private WifiManager mWifiManager = null;
    /// <summary>
    /// wifi信息
    /// </summary>
    private WifiInfo mWifiInfo = null;
    /// <summary>
    /// wifi列表
    /// </summary>
    private List<ScanResult> mWifiList = null;
    /// <summary>
    /// wifi配置列表
    /// </summary>
    private List<WifiConfiguration> mWifiConfiguration = null;
    /**
     * 连接到的当前wifi配置
     */
    private WifiConfiguration mCurrWifiConfiguration = null;

    /**
     * Set by connectConfiguration(WifiConfiguration) before it tries to connect and cleared by
     * disconnectConfiguration; getSSID, getBSSID and getNetworkId fall back to it when the cached
     * WifiInfo has no value.
     */
    public WifiConfiguration getCurrWifiConfiguration() {
        return mCurrWifiConfiguration;
    }

    public void setCurrWifiConfiguration(WifiConfiguration currWifiConfiguration) {
        mCurrWifiConfiguration = currWifiConfiguration;
    }

    /// <summary>
    /// 上下文
    /// </summary>
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the manager fetched in the constructor or by the last refreshWifi call.
     */
    public WifiManager wifiManager() {
        return mWifiManager;
    }

    /**
     * 判断是否有WIFI功能
     *
     * @return
     */
    public boolean hasWifi() {
        // True whenever the system returned a WifiManager; refreshWifi can change the answer
        // because it fetches the service again.
        return (mWifiManager == null) ? false : true;
    }

    /**
     * 得到配置好的网络
     *
     * @return
     */
    public List<WifiConfiguration> getConfiguration() {
        // Also replaces the cached mWifiConfiguration list that connectConfiguration(String)
        // searches, so this call or a successful startScan is what makes a newly saved network
        // findable by SSID.
        mWifiConfiguration = mWifiManager.getConfiguredNetworks();
        return mWifiConfiguration;
    }

    /**
     * 获取WIFI列表
     *
     * @return
     */
    public List<ScanResult> getWifiList() {
        return mWifiList;
    }

    /**
     * 查看扫描结果，生成字符串
     *
     * @return
     */
    public StringBuilder lookUpScan() {
        StringBuilder sb = new StringBuilder();
        // Numbers entries from 1, so the first line reads Index_1: followed by that ScanResult's
        // text and a newline. Needs a prior successful startScan, because mWifiList is null before
        // that.
        for (int i = 0; i < mWifiList.size(); i++) {
            sb.append("Index_" + (i + 1) + ":");
            sb.append(mWifiList.get(i).toString());
            sb.append("\n");
        }
        return sb;
    }

    /**
     * 当前wifi的macAdress
     *
     * @return
     */
    public String getMacAddress() {
        // Reads the WifiInfo snapshot taken in the constructor or by refreshWifi, not live data;
        // an empty string stands for no snapshot.
        return (mWifiInfo == null) ? "" : mWifiInfo.getMacAddress();
    }

    /**
     * 当前连接wifi的BSSID
     *
     * @return
     */
    public String getBSSID() {
        String bssid = (mWifiInfo.getBSSID() != null) ? mWifiInfo.getBSSID() : "";
        // When the snapshot carries no BSSID, the configuration most recently passed to
        // connectConfiguration(WifiConfiguration) supplies it, and that value may itself be null.
        if (bssid.length() == 0 && mCurrWifiConfiguration != null) {
            bssid = mCurrWifiConfiguration.BSSID;
        }
        return bssid;
    }

    /**
     * 当前wifi的ip地址
     *
     * @return
     */
    public String getIPAddress() {
        // Returns the first non-loopback IPv4 address of any interface, so on a device that also
        // has mobile data this may not be the Wi-Fi address; null means none was found.
        return getLocalIpAddress();
    }

    /**
     * 当前连接wifi的网络ID
     *
     * @return
     */
    public int getNetworkId() {
        // -1 is the platform value for no network. Example: a snapshot id of -1 with a current
        // configuration whose networkId is 7 gives 7, while a snapshot id of 3 is returned as is.
        int networkId = (mWifiInfo.getNetworkId() != -1) ? mWifiInfo.getNetworkId() : -1;
        if (networkId == -1 && mCurrWifiConfiguration != null) {
            networkId = mCurrWifiConfiguration.networkId;
        }
        return networkId;
    }

    /**
     * 当前wifi信息的字符串
     *
     * @return
     */
    public String getWifiInfo() {
        return (mWifiInfo == null) ? "" : mWifiInfo.toString();
    }

    /**
     * 当前连接wifi的SSID
     *
     * @return
     */
    public String getSSID() {
        // SSIDs reported in double quotes come back without them, so a quoted Lab becomes Lab;
        // quotes anywhere in the name are removed too. An empty result falls back to the current
        // configuration's SSID.
        String ssid = (mWifiInfo.getSSID() != null) ? mWifiInfo.getSSID().replace("\"", "") : "";
        if (ssid.isEmpty() && mCurrWifiConfiguration != null) {
            ssid = mCurrWifiConfiguration.SSID.replace("\"", "");
        }
        return ssid;
    }

    /**
     * 获取通信通道Socket
     *
     * @return
     */
    public Socket getSocket() {
        return socket;
    }

    /**
     * 打开wifi
     */
    public void openWifi() {
        // Only requests the change; the radio turns on asynchronously, which is why callers poll
        // isWifiEnabled afterwards.
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    /**
     * 关闭wifi
     */
    public void closeWifi() {
        // The lock is released first so it is not left held while the radio is off.
        releaseWifiLock();
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    /**
     * 刷新wifi状态
     */
    public void refreshWifi() {
        // Apart from the constructor, this is the only place that renews mWifiInfo; call it after
        // connecting so the getters see the new network rather than the old snapshot.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            mWifiInfo = mWifiManager.getConnectionInfo();
        }
    }

    /// <summary>
    /// wifi状态
    /// </summary>
    public enum wifiState {
        /**
         * These numbers belong to this enum and differ from the WifiManager WIFI_STATE constants,
         * so getState maps by case, and getValue must not be compared with platform values.
         */
        enabled(0),
        enabling(1),
        disabled(2),
        disabling(3),
        unknown(4);

        private final int value;

        wifiState(int valueIn) {
            this.value = valueIn;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 获取wifi状态
     *
     * @return wifi状态
     */
    public wifiState getState() {
        try {
            // Each platform constant maps to the enum of the same meaning; WIFI_STATE_UNKNOWN, any
            // other value and any exception all give unknown.
            switch (mWifiManager.getWifiState()) {
                case WifiManager.WIFI_STATE_ENABLED:
                    return wifiState.enabled;
                case WifiManager.WIFI_STATE_DISABLED:
                    return wifiState.disabled;
                case WifiManager.WIFI_STATE_ENABLING:
                    return wifiState.enabling;
                case WifiManager.WIFI_STATE_DISABLING:
                    return wifiState.disabling;
                default:
                    return wifiState.unknown;
            }
        } catch (Exception e) {
            System.out.println("返回WIFI状态异常，原因：" + e.getMessage());
            return wifiState.unknown;
        }
    }

    /// <summary>
    /// wifi锁
    /// </summary>
    WifiManager.WifiLock mWifiLock;

    /**
     * 获取wifi锁
     */
    public void acquireWifiLock() {
        // Does nothing until createWifiLock has run and never acquires twice, so repeated calls
        // keep a single hold.
        if (mWifiLock != null && !mWifiLock.isHeld()) {
            mWifiLock.acquire();
        }
    }

    /**
     * 释放wifi锁
     */
    public void releaseWifiLock() {
        // Does nothing when no lock exists or it is not held, so closeWifi and the connect methods
        // can call it unconditionally.
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    /**
     * 创建一个wifi锁
     */
    public void createWifiLock() {
        // Replaces the reference without releasing the previous lock, which is why the connect
        // methods call releaseWifiLock before this and acquireWifiLock after it.
        mWifiLock = mWifiManager.createWifiLock("MyWifiLock");
    }

    /**
     * 连接指定配置好的网络
     *
     * @param wcg 网络配置
     */
    public boolean connectConfiguration(WifiConfiguration wcg) {
        // A null configuration returns false before Wi-Fi is touched or the current configuration
        // changes.
        if (wcg == null) {
            return false;
        }
        try {
            // Recorded first so the SSID, BSSID and network id getters can answer from it even if
            // the connection attempt fails.
            setCurrWifiConfiguration(wcg);
            //需要将配置好的wifi状态切为可用，才能连接到该热点
            openWifi();
            // This waits in 2-second steps until Wi-Fi reports enabled, and gives up once Wi-Fi
            // is no longer turning on.
            while (!mWifiManager.isWifiEnabled()) {
                Thread.sleep(2 * 1000);
                if (getState() == wifiState.disabled || getState() == wifiState.unknown) {
                    return false;
                }
            }
            // addNetwork reuses a saved configuration with the same SSID if one exists, otherwise
            // adds this one, and then waits up to about six seconds for it to become current.
            boolean retVal = addNetwork(wcg);
            if (retVal) {
                // On success a fresh lock is taken in the order release, create, acquire, so only
                // the new lock is held.
                releaseWifiLock();
                createWifiLock();
                acquireWifiLock();
            } else {
                // On failure the manager is asked to reconnect, and the wait on a local monitor
                // object serves only as a one-second pause, since no other code can notify it; the
                // outcome is printed and false is still returned.
                Object locker = new Object();
                synchronized (locker) {
                    //重新连接
                    mWifiManager.reconnect();
                    locker.wait(1 * 1000);
                    //判断网络是否已经连接
                    if (mNetworkState != NetworkInfo.State.CONNECTED) {
                        System.out.println("程序连接目标网络失败！");
                    } else {
                        System.out.println("程序连接目标网络成功！");
                    }
                }
            }
            return retVal;
        } catch (Exception e) {
            System.out.println("创建连接失败，原因：" + e);
        }
        return false;
    }

    /**
     * 连接指定配置好的网络
     */
    public boolean connectConfiguration(String SSID) {
        try {
            // A blank or whitespace-only SSID returns false at once; a null SSID throws and the
            // catch also gives false.
            if (SSID.trim().length() == 0) {
                return false;
            }
            //需要将配置好的wifi状态切为可用，才能连接到该热点
            openWifi();
            while (!mWifiManager.isWifiEnabled()) {
                Thread.sleep(2 * 1000);
                if (getState() == wifiState.disabled || getState() == wifiState.unknown) {
                    return false;
                }
            }
            // Searches the cached mWifiConfiguration, which only getConfiguration or a successful
            // startScan fills; before either has run the list is null and the resulting exception
            // ends in false.
            if (mWifiConfiguration.size() <= 0 || (SSID.length() == 0)) {
                return false;
            }
            //指定对应SSID
            for (int i = 0; i < mWifiConfiguration.size(); i++) {
                // Matching ignores case and strips the quotes from the stored SSID, so a saved Lab
                // in quotes matches the argument lab; the argument itself is not unquoted. Only
                // the first match is tried, and no match falls through to false.
                if ((mWifiConfiguration.get(i).SSID.toUpperCase(Locale.US)).replace("\"", "").equals(SSID.toUpperCase(Locale.US))) {
                    boolean retVal = addNetwork(mWifiConfiguration.get(i));
                    if (retVal) {
                        releaseWifiLock();
                        createWifiLock();
                        acquireWifiLock();
                    } else {
                        Object locker = new Object();
                        synchronized (locker) {
                            //重新连接
                            mWifiManager.reconnect();
                            locker.wait(1 * 1000);
                            //判断网络是否已经连接
                            if (mNetworkState != NetworkInfo.State.CONNECTED) {
                                System.out.println("程序连接目标网络失败！");
                            } else {
                                System.out.println("程序连接目标网络成功！");
                            }
                        }
                    }
                    return retVal;
                }
            }
        } catch (Exception e) {
            System.out.println("创建连接失败，原因：" + e);
        }
        return false;
    }


    /**
     * 断开指定ID的网络
     *
     * @param netId 网络ID
     */
    public void disconnectConfiguration(int netId) {
        // Disables the saved network before disconnecting so the system does not rejoin it right
        // away, then clears the current configuration so the getters stop falling back to it.
        if (mWifiManager != null) {
            mWifiManager.disableNetwork(netId);
            mWifiManager.disconnect();
            setCurrWifiConfiguration(null);
        }
    }

    /**
     * 删除指定ID的网络
     *
     * @param netId 网络ID
     */
    public void forgetConfiguration(int netId) {
        if (mWifiManager != null) {
            //连接的是当前网络，先断开连接
            if (netId == getNetworkId()) {
                disconnectConfiguration(netId);
            }
            // Removal is followed by saveConfiguration so the deletion is written to the system's
            // stored list.
            mWifiManager.removeNetwork(netId);
            mWifiManager.saveConfiguration();
        }
    }

    /**
     * 扫描可用的网络，并获得列表
     *
     * @return 是否扫描成功
     */
    public boolean startScan() {
        boolean flag = false;
        try {
            //需要将配置好的wifi状态切为可用，才能连接到该热点
            openWifi();
            // Waits in 2-second steps while Wi-Fi is still turning on; a disabled or unknown state
            // ends the scan with false.
            while (!mWifiManager.isWifiEnabled()) {
                Thread.sleep(2 * 1000);
                if (getState() == wifiState.disabled || getState() == wifiState.unknown) {
                    return false;
                }
            }
            // startScan only requests a scan, so getScanResults returns what the system already
            // holds, which may predate this request; on false both cached lists keep their old
            // values.
            flag = mWifiManager.startScan();
            if (flag) {
                // 得到扫描结果
                mWifiList = mWifiManager.getScanResults();
                // 得到配置好的网络连接
                mWifiConfiguration = mWifiManager.getConfiguredNetworks();
            }
            return flag;
        } catch (Exception e) {
            System.out.println("WIFI扫描异常，原因：" + e.getMessage());
            return false;
        }
    }

    /// <summary>
    /// wifi加密方式
    /// </summary>
    public enum passMode {
        NONE(0),
        WEP(1),
        WPA(2);

        private final int value;

        passMode(int valueIn) {
            this.value = valueIn;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 创建一个网络配置
     *
     * @param strSSID    SSID
     * @param BSSID      BSSID
     * @param strPass    密码
     * @param encryption 加密模式
     * @return 配置好的网络配置
     */
    public WifiConfiguration addWifiConfiguration(String strSSID, String BSSID, String strPass, passMode encryption) {
        // Builds a configuration but does not add or save it. Pass the result to
        // connectConfiguration or addNetwork, which will add it because any saved network with the
        // same SSID is removed here.
        WifiConfiguration wcg = new WifiConfiguration();
        wcg.allowedAuthAlgorithms.clear();
        wcg.allowedGroupCiphers.clear();
        wcg.allowedKeyManagement.clear();
        wcg.allowedPairwiseCiphers.clear();
        wcg.allowedProtocols.clear();
        // The platform expects SSIDs in double quotes; WifiIsExsists strips quotes when comparing,
        // so the bare strSSID can be passed to it.
        wcg.SSID = "\"" + strSSID + "\"";
        //如果已经有相同SSID的连接，删除原有的，使用新的配置
        WifiConfiguration wc = WifiIsExsists(strSSID);
        if (wc != null) {
            mWifiManager.removeNetwork(wc.networkId);
        }
        // For an open network the key management is NONE and WEP key slot 0 is left empty.
        if (encryption == passMode.NONE) {
            wcg.wepKeys[0] = "";
            wcg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wcg.wepTxKeyIndex = 0;
        }
        // WEP puts the quoted password in key slot 0 with shared-key authentication and marks the
        // SSID hidden, so the device probes for it even when the access point does not broadcast
        // its name.
        if (encryption == passMode.WEP) {
            wcg.hiddenSSID = true;
            wcg.wepKeys[0] = "\"" + strPass + "\"";
            wcg.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wcg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wcg.wepTxKeyIndex = 0;
        }
        if (encryption == passMode.WPA) {
            wcg.hiddenSSID = true;
            // Exactly 64 hex digits are taken as a raw pre-shared key and stored unquoted;
            // anything else is a passphrase and is stored in quotes. Example: a 64-character
            // string of 0-9 and a-f stays as typed, while secret123 gets quotes around it.
            if (strPass.matches("[0-9A-Fa-f]{64}")) {
                wcg.preSharedKey = strPass;
            } else {
                wcg.preSharedKey = "\"" + strPass + "\"";

            }
            wcg.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wcg.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wcg.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wcg.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wcg.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wcg.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            wcg.status = WifiConfiguration.Status.ENABLED;
        }
        return wcg;
    }

    /**
     * 获得IP地址
     *
     * @return
     */
    public String getLocalIpAddress() {
        try {
            String host = "N/A";
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                for (Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && isIPv4Address(inetAddress.getHostAddress())) {
                        host = inetAddress.getHostAddress().toString();
                        return host;
                    }
                }
            }
        } catch (SocketException e) {
            System.out.println(e.toString());
        }
        // Null means no such address was found or a SocketException occurred; connectSocket keeps
        // waiting while it gets null.
        return null;
    }

    /**
     * 检测网络是否连接
     */
    public boolean isConnected() {
        boolean Status = false;
        Context context = getContext();
        if (context != null) {
            // Asks for the Wi-Fi-specific NetworkInfo; a null context and a missing Wi-Fi entry
            // both give false.
            NetworkInfo networkState = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkState != null) {
                Status = networkState.isConnected();
            }
        }
        return Status;
    }

    /**
     * 检测网络是否连接
     */
    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        if (networkInfos == null) {
            return false;
        }
        for (NetworkInfo networkInfo : networkInfos) {
            // Any network whose type name is WIFI and that is connected counts; ReceiveData calls
            // this on each waiting round so it can stop when Wi-Fi drops.
            if (networkInfo.getTypeName().equals("WIFI") && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置静态IP、网关、掩码、DNS
     *
     * @param dns1
     * @param dns2
     * @param gateway
     * @param subnet
     * @param ip
     * @return
     */
    public boolean setStaticAddress(String dns1, String dns2, String gateway, String subnet, String ip) {
        try {
            Context context = getContext();
            if (context == null) {
                return false;
            }
            // Writes the enable flag first and then each value in turn, and the first write that
            // fails returns false with the earlier keys already written. Example: if the gateway
            // write fails, the flag and both DNS values stay set but the netmask and address do
            // not.
            if (!Settings.System.putString(context.getContentResolver(), "wifi_use_static_ip", "1")) {
                return false;
            }
            if (!Settings.System.putString(context.getContentResolver(), "wifi_static_dns1", dns1)) {
                return false;
            }
            if (!Settings.System.putString(context.getContentResolver(), "wifi_static_dns2", dns2)) {
                return false;
            }
            if (!Settings.System.putString(context.getContentResolver(), "wifi_static_gateway", gateway)) {
                return false;
            }
            if (!Settings.System.putString(context.getContentResolver(), "wifi_static_netmask", subnet)) {
                return false;
            }
            return Settings.System.putString(context.getContentResolver(), "wifi_static_ip", ip);
        } catch (Exception e) {
            System.out.println("设置静态IP失败，原因：" + e.getMessage());
            return false;
        }
    }

    /**
     * 取消静态IP设置
     *
     * @return 是否取消成功
     */
    public boolean cancelStaticAddress() {
        try {
            Context context = getContext();
            if (context != null) {
                // Only the flag is set back to 0; the stored addresses stay in Settings. A null
                // context returns false.
                return Settings.System.putString(context.getContentResolver(), "wifi_use_static_ip", "0");
            }
        } catch (Exception e) {
            System.out.println("取消静态IP失败，原因：" + e.getMessage());
        }
        return false;
    }

    /**
     * 判断是否有此名称的wifi
     *
     * @param strSSID wifi名称
     * @return 是否存在
     */
    public WifiConfiguration WifiIsExsists(String strSSID) {
        try {
            // Reads the live configured list on each call rather than the cached
            // mWifiConfiguration; a null or empty list, or an exception, gives null.
            List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
            if (existingConfigs == null || existingConfigs.isEmpty()) {
                return null;
            }
            for (WifiConfiguration wifiConfiguration : existingConfigs) {
                // The names must be equal once quotes are removed, so a search for "Lab" does not
                // return a stored "Lab-5G".
                if (wifiConfiguration.SSID.replace("\"", "").equals(strSSID.replace("\"", ""))) {
                    return wifiConfiguration;
                }
            }
            return null;
        } catch (Exception e) {
            System.out.println("获取WIFI设备异常，原因：" + e.getMessage());
            return null;
        }
    }

    /**
     * 判断是否有此网络ID的wifi
     *
     * @param networkID 网络ID
     * @return 是否存在
     */
    public WifiConfiguration WifiIsExsits(int networkID) {
        try {
            List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
            if (existingConfigs == null || existingConfigs.size() <= 0) {
                return null;
            }
            // Linear search by id. addNetwork polls this to watch for the CURRENT status, and an
            // id with no match, such as -1, gives null.
            for (int i = 0; i < existingConfigs.size(); i++) {
                if (existingConfigs.get(i).networkId == networkID) {
                    return existingConfigs.get(i);
                }
            }
            return null;
        } catch (Exception e) {
            System.out.println("获取WIFI设备异常，原因：" + e.getMessage());
            return null;
        }
    }

    /**
     * 添加WIFI网络配置
     *
     * @param wcg 网络配置
     * @return 是否连接成功
     */
    public boolean addNetwork(WifiConfiguration wcg) {
        boolean flag = false;
        try {
            int wcgID;
            // Looks up by SSID first so an existing saved network is reused instead of duplicated;
            // only a new one is added and saved.
            WifiConfiguration tempcg = WifiIsExsists(wcg.SSID);
            if (tempcg == null) {
                wcgID = mWifiManager.addNetwork(wcg);
                mWifiManager.saveConfiguration();
            } else {
                wcgID = tempcg.networkId;
            }
            //连接该网络是否成功
            boolean connected = (wcgID < 0) ? false : mWifiManager.enableNetwork(wcgID, true);
            // The loop polls continuously and divides elapsed time into whole seconds, so it keeps
            // going through 5999 ms and stops at 6000 ms. It returns the enableNetwork result once
            // the configuration reports CURRENT; otherwise the result is false.
            long startTime = new Date().getTime();
            //等待该网络成为当前连接，最多5秒
            do {
                WifiConfiguration current = WifiIsExsits(wcgID);
                if (current != null && current.status == WifiConfiguration.Status.CURRENT) {
                    return connected;
                }
            } while ((new Date().getTime() - startTime) / 1000 <= 5);
            return flag;
        } catch (Exception e) {
            System.out.println("获取网络配置连接异常，原因：" + e.getMessage());
            return false;
        }
    }

    /**
     * 判断当前热点是否有外部网络存在
     *
     * @return true（有），false（无）
     */
    private boolean isNetworkAvailable() {
        // True only when ProcessUtils.executeCommand returns 0 for a single-packet ping command.
        int netConnected = ProcessUtils.executeCommand("ping -c 1 -w 1 www.baidu.com", 200);
        return (netConnected == 0) ? true : false;
    }

    /**
     * 判断str是否为IPv4地址
     *
     * @param text String
     * @return true（是），false（否）
     */
    public boolean isIPv4Address(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        // The dot is escaped because split takes a regular expression. Trailing empty parts are
        // dropped, so 1.2.3. yields three parts and fails, and an IPv6 text such as fe80::1 yields
        // one.
        String[] elements = text.split("\\.");
        if (elements.length != 4) {
            return false;
        }
        for (String s : elements) {
            try {
                int element = Integer.parseInt(s);
                if (element < 0 || element > 255) {
                    return false;
                }
            } catch (NumberFormatException nfe) {
                return false;
            }
        }
        return true;
    }

    private Socket socket = null;

    private boolean mSendRetrying = false;

    /**
     * 关闭通讯通道
     */
    public void close() {
        try {
            // Each field is set to null after closing so socketIsClosed reports closed and
            // SendData finds no stream; closing a Java socket also closes the streams it handed
            // out.
            if (socket != null) {
                socket.close();
                socket = null;
            }

            if (inStream != null) {
                inStream.close();
                inStream = null;
            }

            if (outStream != null) {
                outStream.flush();
                outStream.close();
                outStream = null;
            }

        } catch (Exception e) {
            System.out.println("关闭连接失败，原因：" + e);
        }
    }

    /**
     * 通讯通道是否已经关闭
     *
     * @return
     */
    public boolean socketIsClosed() {
        boolean flag = true;
        // Reports open only when every condition holds: Wi-Fi is enabled and neither disabling nor
        // disabled, the socket is not closed, and both streams set by connectSocket are present.
        // isClosed reflects only a local close, not a peer that hung up.
        if (mWifiManager.isWifiEnabled() && getState() != wifiState.disabling && getState() != wifiState.disabled && socket != null && !socket.isClosed() && inStream != null && outStream != null) {
            flag = false;
        }
        return flag;
    }

    /**
     * Holds the last failure from connectSocket, either NO IPAddress or an exception message; a
     * later success does not clear it.
     */
    private String _connectWrongMsg = "";

    /**
     * 连接通道错误信息
     *
     * @return
     */
    public String connectWrongMsg() {
        return _connectWrongMsg;
    }

    public void set_connectWrongMsg(String value) {
        _connectWrongMsg = value;
    }

    /**
     * 创建一个与WIFI网络的Socket通信连接
     *
     * @param IPAddress ip地址
     * @param Port      端口号
     */
    public boolean connectSocket(String IPAddress, String Port) {
        try {
            long startTime = new Date().getTime();
            //连接通道之前，判断WIFI是否有IP
            while (getIPAddress() == null) {
                if ((new Date().getTime() - startTime) / 1000 > 5) {
                    set_connectWrongMsg("NO IPAddress");
                    return false;
                }
                //每隔50毫秒检查一次
                Thread.sleep(50);
            }
            // Any previous socket and its streams are closed first, so a reconnect replaces them.
            close();
            // The port arrives as text and is parsed here; a non-number or a refused connection
            // lands in the catch, which closes any partial state and records the message.
            socket = new Socket(IPAddress, Integer.parseInt(Port));
            socket.setKeepAlive(true);
            //设置15秒超时后停止获取信息
            socket.setSoTimeout(15 * 1000);
            // Both streams come from this socket and are shared by the send and receive methods
            // until close.
            outStream = socket.getOutputStream();
            inStream = socket.getInputStream();
            return true;
        } catch (Exception e) {
            close();
            System.out.println("建立Socket连接失败，原因：" + e);
            set_connectWrongMsg(e.getMessage());
            return false;
        }
    }

    /**
     * 发送数据
     */
    private OutputStream outStream = null;

    /**
     * 接收数据
     */
    private InputStream inStream = null;

    /**
     * WIFI图片接收方法
     *
     * @return 接收的数据
     */
    public byte[] ReceiveData() {
        byte[] allRespData = null;
        try {
            //设置15秒超时后停止获取信息
            long readStartTime = new Date().getTime();
            // The frame length is one unsigned byte, so no frame exceeds 255 bytes and a 256-byte
            // buffer holds any of them.
            byte[] respData = new byte[256];
            // The first read asks for the two header bytes. A blocking read waits up to the
            // 15-second socket timeout, and that timeout exception ends in null. A result of -1
            // keeps the loop going in 50 ms pauses until 15 seconds pass or Wi-Fi or the socket is
            // reported down.
            int nLength = 0;
            //先读取数据头的两个字节，第二个字节为数据总长度
            while (nLength < 1) {
                //小于1代表一个字节都没读到，可以接着读取
                nLength = inStream.read(respData, 0, 2);
                //读到数据或读取了15秒后停止该循环
                if (nLength > 1 || (new Date().getTime() - readStartTime) / 1000 > 15) {
                    break;
                }
                //WIFI断开或通道关闭后停止该循环
                if (!this.isWifiConnected() || socketIsClosed()) {
                    break;
                }
                //每隔50毫秒检查一次
                Thread.sleep(50);
            }
            // If no byte was read (0 or -1), allRespData stays null.
            if (nLength > 0) {
                // If only the first header byte arrived, one more read fetches the length byte.
                if (nLength == 1) {
                    int second = inStream.read(respData, 1, 1);
                    if (second > 0) {
                        nLength += second;
                    }
                }
                // The second byte, read unsigned, is the whole frame length including both header
                // bytes. Example: a second byte of 5 means three more bytes are read and a 5-byte
                // array is returned. A length below 2, or a second byte that never arrived,
                // returns null.
                int totalLength = respData[1] & 0xff;
                if (nLength < 2 || totalLength < 2) {
                    return null;
                }
                // Each read asks only for the missing bytes; since the header read takes at most
                // two, nLength never passes totalLength. End of stream returns null rather than a
                // partial frame.
                while (nLength < totalLength) {
                    int bytesRead = inStream.read(respData, nLength, totalLength - nLength);
                    if (bytesRead < 0) {
                        return null;
                    }
                    nLength += bytesRead;
                }
                allRespData = new byte[nLength];
                System.arraycopy(respData, 0, allRespData, 0, nLength);
            }
        } catch (Exception e) {
            System.out.println("接收信息失败，原因：" + e);
        }
        return allRespData;
    }

    /**
     * WIFI图片发送方法
     *
     * @param data 发送的数据
     * @return 发送字节的数量
     */
    public synchronized int SendData(byte[] data) {
        int nLength = -1;
        try {
            // With no stream, -1 is returned. On success the count is the whole array length,
            // because write does not return until every byte has been passed to the stream.
            if (outStream != null) {
                outStream.write(data);
                nLength = data.length;
                outStream.flush();
            }
        } catch (Exception e) {
            // On failure the whole array is written again from the first byte, once, if the
            // socket still reports connected and its output open. Returns -1 when there is no
            // stream or the retry condition fails.
            if (!mSendRetrying && !socket.isOutputShutdown() && socket.isConnected()) {
                // The flag limits the retry to one nested call, which re-enters this synchronized
                // method on the same thread; the finally resets it so the next SendData may retry
                // again. The nested call's result, including -1, is returned as is.
                mSendRetrying = true;
                try {
                    return SendData(data);
                } finally {
                    mSendRetrying = false;
                }
            }
            System.out.println("发送信息失败，原因：" + e);
        }
        return nLength;
    }

    /// <summary>
    /// WIFI文字发送方法
    /// </summary>
    /// <param name="sendStr">发送数据</param>
    /// <param name="charset">编码方式</param>
    public synchronized int SendData(String sendStr, charsetType charset) {
        int nLength = -1;
        try {
            if (outStream != null) {
                String charsetName;
                // GB2312 and GBK are named explicitly; UTF8 and any other value use UTF-8.
                switch (charset) {
                    case GB2312:
                        charsetName = "GB2312";
                        break;
                    case GBK:
                        charsetName = "GBK";
                        break;
                    default:
                        charsetName = "UTF-8";
                        break;
                }
                byte[] data = sendStr.getBytes(charsetName);
                outStream.write(data);
                nLength = data.length;
                outStream.flush();
            }
        } catch (Exception e) {
            if (!mSendRetrying && !socket.isOutputShutdown() && socket.isConnected()) {
                mSendRetrying = true;
                try {
                    return SendData(sendStr, charset);
                } finally {
                    mSendRetrying = false;
                }
            }
            System.out.println("发送信息失败，原因：" + e);
        }
        return nLength;
    }

    /**
     * 文字接收
     *
     * @param sendStr
     * @param charset
     * @return
     */
    public int ReceiveData(String sendStr, charsetType charset) {
        int nLength = -1;
        try {
            // sendStr is encoded only to size a buffer. Up to that many bytes are read from the
            // socket into it, and only the count is returned, or -1 without a stream or on error.
            // Example: abc in UTF-8 gives a 3-byte buffer, so at most 3 bytes are consumed.
            if (inStream != null) {
                String charsetName;
                switch (charset) {
                    case GB2312:
                        charsetName = "GB2312";
                        break;
                    case GBK:
                        charsetName = "GBK";
                        break;
                    default:
                        charsetName = "UTF-8";
                        break;
                }
                byte[] data = sendStr.getBytes(charsetName);
                nLength = inStream.read(data);
            }
        } catch (Exception e) {
            System.out.println("接收信息失败，原因：" + e);
        }
        return nLength;
    }

    /// <summary>
    /// WIFI文字编码类型
    /// </summary>
    public enum charsetType {
        /**
         * getValue gives 0 to 2 in declaration order; the send and receive methods switch on the
         * constant itself, not on this number.
         */
        GB2312(0),
        GBK(1),
        UTF8(2);

        private final int value;

        charsetType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // ******************************************** 无线直连设备区域  WIFIP2P Direct *************************************
    private WifiP2pManager p2pManager;
    /**
     * Created once in the constructor on the main looper, so peer callbacks run on the main
     * thread.
     */
    private WifiP2pManager.Channel channel;
    private List<WifiP2pDevice> wifiP2pList = null;

    /**
     * 获取扫描到的WIFI直连设备列表
     *
     * @return
     */
    public List<WifiP2pDevice> getWifiP2pList() {
        // Null until the first onPeersAvailable; after that the same list object is refilled in
        // place, so a reference a caller holds changes with each update.
        return wifiP2pList;
    }

    /**
     * 更新WIFI直连设备列表
     */
    public void refreshP2pList() {
        // Passes this object as the listener, so the result arrives later through onPeersAvailable
        // rather than as a return value; startP2pScan only starts discovery and leaves the list
        // untouched.
        if (p2pManager != null) {
            p2pManager.requestPeers(channel, this);
        }
    }

    /**
     * 初始化WIFI及WIFI直连功能
     *
     * @param _context 上下文
     */
    public WifiHelper(Context _context) {
        // Uses the application context for the Wi-Fi service; the connection snapshot taken here
        // is what the getters read until refreshWifi runs.
        mWifiManager = (WifiManager) _context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiInfo = mWifiManager.getConnectionInfo();
        p2pManager = (WifiP2pManager) _context.getSystemService(Context.WIFI_P2P_SERVICE);
        // The channel needs a looper for its callbacks; the null argument means no
        // channel-disconnect listener is registered.
        channel = p2pManager.initialize(_context, _context.getMainLooper(), null);
        setContext(_context);
    }

    /**
     * 开启WIFI直连扫描
     */
    public void startP2pScan() {
        if (p2pManager != null) {
            // Both callbacks only print. Success means discovery has started, and the peers must
            // then be fetched with refreshP2pList.
            p2pManager.discoverPeers(channel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    System.out.println("搜索WIFI直连设备完成！");
                }

                @Override
                public void onFailure(int reason) {
                    System.out.println("搜索WIFI直连设备失败，错误代码：" + reason);
                }
            });
        }
    }

    /**
     * WIFI直连扫描的WIFI列表
     *
     * @param peers
     */
    @Override
    public void onPeersAvailable(WifiP2pDeviceList peers) {
        if (wifiP2pList == null) {
            wifiP2pList = new ArrayList<>();
        }
        // Clearing before adding keeps devices that vanished since the last callback from
        // lingering.
        wifiP2pList.clear();
        wifiP2pList.addAll(peers.getDeviceList());
    }

    /**
     * 判断是否有网络连接的工具类
     *
     * @param context 上下文
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkAvailable = false;
        if (context == null) {
            return false;
        }
        // Checks the active network of any type, not only Wi-Fi; it must be available, connected
        // and in state CONNECTED, otherwise the result is false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        isNetworkAvailable = true;
                    }
                }
            }
        }
        return isNetworkAvailable;
    }

    /**
     * 获得WIFI安全类型
     *
     * @param result wifi扫描结果
     * @return
     */
    public static int getSecurity(ScanResult result) {
        // Checks WEP, then PSK, then EAP, so capabilities naming both WEP and PSK return 1. Codes
        // 0, 1 and 2 match passMode NONE, WEP and WPA, while 3 for EAP has no passMode
        // counterpart. Example: [WPA2-PSK-CCMP][ESS] contains PSK and returns 2.
        if (result.capabilities.contains("WEP")) {
            return 1;
        } else if (result.capabilities.contains("PSK")) {
            return 2;
        } else if (result.capabilities.contains("EAP")) {
            return 3;
        }
        return 0;
    }
}
