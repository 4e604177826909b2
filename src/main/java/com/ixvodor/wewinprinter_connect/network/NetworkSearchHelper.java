/*
 * Finds printers on the local network by broadcasting a UDP discovery request and collecting
 * replies for a limited time, reporting to a listener on the main thread. search checks the
 * context, the current scan state and the device IP. It then starts a worker thread that binds a
 * socket on that IP, sends the request and reads replies until stopped or timed out. The volatile
 * flags idle and stopRequested are shared between callers and the worker: stopSearch sets the flag
 * and the worker polls it. Every worker exit path sets idle back to true and clears stopRequested.
 */
package com.ixvodor.wewinprinter_connect.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvodor.wewinprinter_utils.ixvodorPrinterNetWorkUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NetworkSearchHelper {
    public enum ErrorType {
        SEARCH_NETWORK_TIMEOUT,//搜索超时
        SEARCH_NETWORK_CANCEL, //手动停止
        NO_IP_ADDRESS,         //没有当前IP
        NO_CONTEXT,            //上下文为null
        SEND_BROADCAST_ERROR,  //发送广播失败
    }


    /**
     * Read when each callback runs rather than captured, so whichever listener the latest search
     * call set receives callbacks already posted.
     */
    public SearchNetworkListener listener;
    /**
     * First local port tried for the reply socket; the same port goes into the request so the
     * printer answers to it.
     */
    public final short startPort = 10000;//起始端口
    public final String broadcastAddress = "255.255.255.255"; //广播地址
    public final int broadcastPort = 59999;//广播端口
    /**
     * False from the moment a search passes its checks until its worker thread exits.
     */
    public volatile boolean idle = true;//是否空闲
    public volatile boolean stopRequested = false;//是否停止搜索请求
    /**
     * Every listener callback is posted through this main-looper handler, so listeners run on the
     * main thread and not on the worker.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean isScanning() {
        return !idle;
    }

    /**
     * 适当间隔搜索
     */
    public synchronized void search(Context context, SearchNetworkListener listener) {
        // Set before the scanning check, so a call made while a search runs redirects that
        // search's remaining callbacks to the new listener.
        this.listener = listener;

        if (context == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SearchNetworkListener listener = NetworkSearchHelper.this.listener;
                    if (listener != null) {
                        listener.onSearchNetworkFailed(ErrorType.NO_CONTEXT);
                    }
                }
            });
            return;
        }

        // A second call while scanning starts nothing new. idle is cleared here, before the worker
        // thread starts.
        if (isScanning()) {
            return;
        }

        // A null result is reported as NO_IP_ADDRESS; the address is later both the bind address
        // and the reply address written into the request.
        final String ip = ixvodorPrinterNetWorkUtil.getIPAddress(context);
        if (ip == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SearchNetworkListener listener = NetworkSearchHelper.this.listener;
                    if (listener != null) {
                        listener.onSearchNetworkFailed(ErrorType.NO_IP_ADDRESS);
                    }
                }
            });
            return;
        }

        // Clears any stop requested while idle; a stop after this point ends the new search.
        idle = false;
        stopRequested = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println("网络启动搜索");

                // This clock covers the bind-and-send retries; the receive phase below starts its
                // own 15-second window, so one search can last about 30 seconds.
                long start = new Date().getTime();
                byte[] buffer = new byte[1024];
                short port = startPort;

                // Repeats only when binding or sending throws a SocketException, each retry moving
                // to the next port; every other path returns.
                while (true) {
                    if (stopRequested) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SearchNetworkListener listener = NetworkSearchHelper.this.listener;
                                if (listener != null) {
                                    listener.onSearchNetworkFailed(ErrorType.SEARCH_NETWORK_CANCEL);
                                }
                            }
                        });

                        idle = true;
                        stopRequested = false;
                        return;
                    }

                    // With at least a 50 ms sleep per failed attempt, this 15-second limit allows
                    // at most about 300 retries, so the port stays roughly between 10000 and
                    // 10300.
                    if ((new Date().getTime() - start) > 15 * 1000) {//搜索发现超时
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SearchNetworkListener listener = NetworkSearchHelper.this.listener;
                                if (listener != null) {
                                    listener.onSearchNetworkFailed(ErrorType.SEARCH_NETWORK_TIMEOUT);
                                }
                            }
                        });

                        idle = true;
                        stopRequested = false;
                        return;
                    }

                    DatagramSocket socket = null;
                    try {//广播前，如果端口被占用，则换一个端口再次广播
                        InetSocketAddress endpoint = new InetSocketAddress(ip, port);
                        socket = new DatagramSocket(endpoint);
                        // A one-second receive timeout lets the read loop recheck the stop flag
                        // and its deadline at least once a second.
                        socket.setSoTimeout(1000);

                        // 拼包并广播

                        // 构建请求数据结构
                        NetworkRequestData networkRequestData = new NetworkRequestData();
                        networkRequestData.setIp(ip);//设置广播用的ip
                        networkRequestData.setPort(port);//设置用于广播的port

                        byte[] send = networkRequestData.toArrayByte();
                        // The system property app.printer.broadcast, when set, replaces the broadcast address (a printer stand-in on this machine).
                        DatagramPacket packet = new DatagramPacket(send, send.length, InetAddress.getByName(System.getProperty("app.printer.broadcast", broadcastAddress)), broadcastPort);
                        socket.send(packet);
                    } catch (SocketException e) {
                        e.printStackTrace();
                        if (socket != null) {
                            socket.close();
                        }
                        port = (short) (port + 1);

                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        continue;
                    } catch (Exception e) {
                        if (socket != null) {
                            socket.close();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SearchNetworkListener listener = NetworkSearchHelper.this.listener;
                                if (listener != null) {
                                    listener.onSearchNetworkFailed(ErrorType.SEND_BROADCAST_ERROR);
                                }
                            }
                        });
                        idle = true;
                        stopRequested = false;
                        return;
                    }

                    // One list per search. Every success callback gets a snapshot copy of it,
                    // not the growing instance.
                    final List<NetworkResult> results = new ArrayList<>();

                    // 开始循环，执行读取
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    // The packet and its 1024-byte buffer are reused for every reply in this
                    // search.
                    long searchStart = new Date().getTime();
                    while (true) {
                        // A cancel here posts SEARCH_NETWORK_CANCEL and then still falls through
                        // to onSearchNetworkOver with the results so far.
                        if (stopRequested) {// 停止搜索

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    SearchNetworkListener listener = NetworkSearchHelper.this.listener;
                                    if (listener != null) {
                                        listener.onSearchNetworkFailed(ErrorType.SEARCH_NETWORK_CANCEL);
                                    }
                                }
                            });

                            break;
                        }

                        long now = new Date().getTime();
                        if ((now - searchStart) > 15 * 1000) {
                            // 搜索发现超时
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Timeout counts as a failure only when no reply arrived; in
                                    // either case onSearchNetworkOver follows after the loop.
                                    if (NetworkSearchHelper.this.listener != null && results.size() <= 0) {
                                        NetworkSearchHelper.this.listener.onSearchNetworkFailed(ErrorType.SEARCH_NETWORK_TIMEOUT);
                                    }
                                }
                            });
                            break;
                        }

                        // 接收返回数据
                        try {
                            // A receive timeout just loops back to the stop and deadline checks.
                            try {
                                socket.receive(packet);
                            } catch (SocketTimeoutException e) {
                                e.printStackTrace();
                                // 本轮未收到回复，不解析旧数据
                                continue;
                            }
                            NetworkResponseData responseData = NetworkResponseData.toStruct(packet.getData());

                            NetworkResult result = new NetworkResult();
                            result.setAddress(responseData.getIp());
                            result.setPort(responseData.getPort());
                            result.setDeviceName(responseData.getSn());

                            // Replies are not merged, so a device that answers twice is listed
                            // twice.
                            results.add(result);
                            final List<NetworkResult> snapshot = new ArrayList<>(results);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    SearchNetworkListener listener = NetworkSearchHelper.this.listener;
                                    if (listener != null) {
                                        listener.onSearchNetworkSuccess(snapshot);
                                    }
                                }
                            });

                            Thread.sleep(50);

                        } catch (IOException | InterruptedException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // Closed here on the path where the send succeeded; the error paths close it
                    // in their catch blocks.
                    socket.close();

                    // Gets the live list rather than a copy; nothing is added to it after the read
                    // loop ends.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            SearchNetworkListener listener = NetworkSearchHelper.this.listener;
                            if (listener != null) {
                                listener.onSearchNetworkOver(results);
                            }
                        }
                    });

                    idle = true;
                    stopRequested = false;
                    System.out.println("网络搜索结束");
                    return;
                }
            }
        }).start();
    }

    /**
     * Only sets the flag; the worker sees it at its next check, about a second at most during
     * reads, and a flag set while idle is cleared by the next search.
     */
    public synchronized void stopSearch() {
        stopRequested = true;
    }

    /**
     * onSearchNetworkSuccess fires once per reply with all results so far, and onSearchNetworkOver
     * once when the read phase ends by timeout or cancel. onSearchNetworkFailed fires for each
     * ErrorType case, and all three run on the main thread.
     */
    public interface SearchNetworkListener {
        void onSearchNetworkSuccess(List<NetworkResult> results);

        void onSearchNetworkOver(List<NetworkResult> results);

        void onSearchNetworkFailed(ErrorType errorType);
    }
}
