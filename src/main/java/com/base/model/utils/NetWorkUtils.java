/*
 * Static helpers that query Android's WifiManager and ConnectivityManager: Wi-Fi adapter state,
 * the connected Wi-Fi network id and SSID, active, Wi-Fi or cellular connectivity, and the
 * device's IPv4 address. One helper also disables and drops a Wi-Fi network. Most guard a null
 * Context by returning false, -1, "" or null. getWifiSSID runs only after isWifiConnected
 * succeeds, and no state is kept between calls.
 */
package com.base.model.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class NetWorkUtils {

    /**
     * 判断WIFI适配器是否已开启
     *
     * @param context context
     * @return true：已开启      false：未开启
     */
    public static boolean isEnableWIFIAdapter(Context context) {
        if (context == null)
            return false;

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        return (wifiManager != null) && wifiManager.isWifiEnabled();
    }

    public static int getNetworkId(Context context) {
        // -1 is both the "no network" result here and what WifiInfo.getNetworkId reports when not
        // associated.
        int networkId = -1;
        if (context == null)
            return networkId;

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager == null)
            return networkId;

        // The connection info is used without a null check, unlike getWifiSSID.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo.getNetworkId() != -1) {
            networkId = wifiInfo.getNetworkId();
        }
        return networkId;
    }

    /**
     * Requires a non-null Context. Disabling the configured network before disconnecting keeps the
     * system from re-associating with it right after the drop.
     */
    public static void disconnectConfiguration(Context context, int networkId) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null)
            return;

        wifiManager.disableNetwork(networkId);
        wifiManager.disconnect();
    }


    /**
     * 检查网络是否正常连接
     *
     * @param context Context
     * @return true：连接正常       false：连接异常或无连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null)
            return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // All three must hold, so a network that is still connecting or suspended gives
                // false.
                return networkInfo.isAvailable() &&
                        networkInfo.isConnected() &&
                        (networkInfo.getState() == NetworkInfo.State.CONNECTED);
            }
        }
        return false;
    }

    /**
     * 判断WIFI是否连接
     *
     * @param context Context
     * @return true：已连接         false：未连接
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            System.out.println("判断WIFI是否已连接失败，Context为null！");
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            System.out.println("获取网络管理服务ConnectivityManager失败！");
            return false;
        }

        // Asks about the Wi-Fi network specifically, whatever network is currently active.
        NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (netInfo != null && netInfo.isConnected());
    }

    /**
     * 判断GPRS是否连接。
     *
     * @param context Context
     * @return true：已连接         false：未连接
     */
    public static boolean isGPRSConnected(Context context) {
        if (context == null) {
            System.out.println("判断GPRS是否已连接失败，Context为null！");
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            System.out.println("获取网络管理服务ConnectivityManager失败！");
            return false;
        }

        // Same check as isWifiConnected but for the cellular network type.
        NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (netInfo != null && netInfo.isConnected());
    }

    public static String getWifiSSID(Context context) {
        if (!isWifiConnected(context)) {
            return "";
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            System.out.println("获取网络管理服务WifiManager失败！");
            return "";
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            System.out.println("获取WIFI信息失败！");
            return "";
        }

        // The platform reports SSIDs wrapped in double quotes, so "\"Office\"" becomes Office
        // here.
        String ssid = (wifiInfo.getSSID() != null ? wifiInfo.getSSID().replace("\"", "") : "");
        // SSID 未知时改用网络信息中的名称
        if (ssid.isEmpty() || ssid.toLowerCase(Locale.US).contains("<unknown ssid>")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                System.out.println("获取网络管理服务ConnectivityManager失败！");
                return "";
            }
            android.net.NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo == null) {
                System.out.println("获取网络信息失败！");
                return "";
            }
            ssid = (networkInfo.getExtraInfo() != null ? networkInfo.getExtraInfo().replace("\"", "") : "");
        }

        return ssid;
    }

    /**
     * Requires a non-null Context. Only isAvailable is tested, so this can be true while
     * isNetworkConnected is false for the same network.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean status = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            status = false;
        } else {
            android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                status = false;
            } else {
                status = networkInfo.isAvailable();
            }

        }
        return status;
    }

    /**
     * 获取IP(wifi/gprs)
     *
     * @param context A Context
     * @return A IP Address String
     */
    public static String getIPAddress(Context context) {
        if (context == null) {
            return null;
        }

        // The connectivity service is cast and used directly, without the null check the other
        // helpers make.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        if (info != null && info.isConnected()) {
            // 3/4g 网络
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    Enumeration<NetworkInterface> localEnumeration = NetworkInterface.getNetworkInterfaces();
                    while (localEnumeration.hasMoreElements()) {
                        Enumeration<InetAddress> localInetAddresses = localEnumeration.nextElement().getInetAddresses();
                        while (localInetAddresses.hasMoreElements()) {
                            InetAddress localInetAddress = localInetAddresses.nextElement();
                            if (!localInetAddress.isLoopbackAddress()) {
                                if (localInetAddress instanceof Inet4Address) {
                                    String ipAddress = localInetAddress.getHostAddress();
                                    return ipAddress.replace("/", "");
                                }
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }

            // wifi网络
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                return (ipAddress & 0xFF) + "." +
                        ((ipAddress >> 8) & 0xFF) + "." +
                        ((ipAddress >> 16) & 0xFF) + "." +
                        (ipAddress >> 24 & 0xFF);
            }
        }

        // Reached when there is no active connected network, or the type is neither mobile nor
        // Wi-Fi (e.g. Ethernet), or no cellular IPv4 address was found.
        return null;
    }
}
