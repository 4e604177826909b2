/*
 * Gives the SDK one send-and-reply call, exchange, over each kind of printer link, plus close and
 * a one-shot loss callback. A caller opens a concrete link, sets onLost, then calls exchange
 * repeatedly. Byte-stream links (TCP, SPP) and BLE share FrameAssembler, which buffers incoming
 * bytes and cuts out one 0x66 reply frame by its length field. The stream and BLE links wait for
 * replies against a deadline, while USB and the serial service hand the work to their connection
 * objects. CallbackTransport turns those objects' asynchronous connect results into a blocking
 * open that has a timeout.
 */
package com.ixvodor.wewinprinter_api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.RemoteException;

import com.ixvodor.wewinprinter2015_interface.IPrinterService;
import com.ixvodor.wewinprinter_connect.serial.SerialPortConnect;
import com.ixvodor.wewinprinter_connect.usb.UsbSerialConnect;
import com.ixvodor.wewinprinter_utils.ixvodorPrinterNetWorkUtil;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The links the SDK talks to a printer over: TCP (network printers and the printer's own Wi-Fi
 * hotspot), classic Bluetooth SPP, BLE GATT, USB CDC-ACM and the serial-port service. Every link
 * sends one request and hands back the printer's reply frame (see ixvodorPrinterOperateHelper).
 */
abstract class ixvodorPrinterTransport {

    /**
     * Called once when the link drops by itself (not on close()).
     */
    Runnable onLost;

    /**
     * Sends data; with expectReply, waits up to timeoutMs for the reply: one 0x66 frame, or the
     * first expectLength bytes from a 0x66 head when expectLength is above 0. Null when no reply
     * came in time. IOException when the link is gone.
     */
    abstract byte[] exchange(byte[] data, boolean twoByteLength, int expectLength, boolean expectReply, int timeoutMs) throws IOException;

    /**
     * The stream and BLE links set their closed flag first, so a failure caused by closing the
     * link is not then reported through notifyLost.
     */
    abstract void close();

    /**
     * The field is read into a local and cleared before the run, so a later call from another
     * failure path finds it null and does nothing.
     */
    void notifyLost() {
        Runnable lost = onLost;
        onLost = null;
        if (lost != null) lost.run();
    }

    /**
     * Collects bytes and cuts reply frames out of them.
     */
    static final class FrameAssembler {
        /**
         * Holds bytes received but not yet returned as a frame; take rewrites it through keep so
         * only the unconsumed tail remains.
         */
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        /**
         * Called before each request so that leftover bytes from an earlier reply cannot be
         * matched as this one's reply.
         */
        synchronized void clear() {
            buffer.reset();
        }

        /**
         * The notifyAll wakes a thread blocked in await; on BLE this is called from the GATT
         * callback thread while exchange waits on another thread.
         */
        synchronized void feed(byte[] data, int offset, int length) {
            buffer.write(data, offset, length);
            notifyAll();
        }

        /**
         * The first complete frame, removed from the buffer, or null. Bytes before a 0x66 head
         * are dropped.
         */
        synchronized byte[] take(boolean twoByteLength, int expectLength) {
            // Works on a copy; head ends at the first 0x66 byte, or at data.length when none has
            // arrived.
            byte[] data = buffer.toByteArray();
            int head = 0;
            while (head < data.length && data[head] != ixvodorPrinterOperateHelper.FRAME_HEAD) head++;
            // The length field follows the head and takes two bytes (low first) or one, depending
            // on the printer's protocol.
            int lengthBytes = twoByteLength ? 2 : 1;
            int total;
            // A fixed byte count from the head: with expectLength 8 the frame is the 8 bytes
            // starting at 0x66, and the length field is not read.
            if (expectLength > 0) {
                total = expectLength;
            } else if (data.length - head < 1 + lengthBytes) {
                // -1 means the head and its full length field have not arrived yet, so the frame
                // size is still unknown.
                total = -1;
            } else {
                // For example, 66 0A 00 gives 10 with a two-byte length, and 66 0A gives 10 with a
                // one-byte length.
                total = twoByteLength
                        ? ((data[head + 1] & 0xFF) | ((data[head + 2] & 0xFF) << 8))
                        : (data[head + 1] & 0xFF);
                // 2 + lengthBytes counts the head, the length field and the checksum, so it is 4
                // or 3, the shortest frame that can exist.
                if (total < 2 + lengthBytes) {
                    // Not a frame head after all: skip that byte and look again.
                    keep(data, head + 1);
                    // Each retry drops at least one byte, so the recursion ends; its depth is
                    // bounded by the 0x66 bytes in the buffer.
                    return take(twoByteLength, expectLength);
                }
            }
            // An incomplete frame stays in the buffer from its head onward, and only the junk
            // before it is dropped; for example, 6 of 10 bytes give null and those 6 bytes are
            // kept.
            if (total < 0 || data.length - head < total) {
                keep(data, head);
                return null;
            }
            // Bytes after the frame stay buffered for the next take.
            keep(data, head + total);
            return Arrays.copyOfRange(data, head, head + total);
        }

        /**
         * deadline is an absolute time in milliseconds. wait releases the monitor so feed can add
         * bytes, and the loop also covers spurious wakeups.
         */
        synchronized byte[] await(boolean twoByteLength, int expectLength, long deadline) throws InterruptedException {
            while (true) {
                byte[] frame = take(twoByteLength, expectLength);
                if (frame != null) return frame;
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) return null;
                wait(left);
            }
        }

        /**
         * Replaces the buffer contents with data from index from onward; when from equals
         * data.length, it leaves the buffer empty.
         */
        private void keep(byte[] data, int from) {
            buffer.reset();
            if (from < data.length) buffer.write(data, from, data.length - from);
        }
    }

    /**
     * A link with a byte stream each way: TCP or Bluetooth SPP.
     */
    abstract static class StreamTransport extends ixvodorPrinterTransport {
        /**
         * Fed only inside exchange on the calling thread, unlike the BLE assembler.
         */
        final FrameAssembler assembler = new FrameAssembler();
        /**
         * Both streams are set by the subclass's open; exchange checks only output, so open must
         * have succeeded before the first call.
         */
        InputStream input;
        OutputStream output;
        /**
         * Set by close and read by exchange and by the SPP read loop, possibly from another
         * thread.
         */
        volatile boolean closed = false;

        /**
         * Reads what is there within timeoutMs: the count read, 0 when nothing came, -1 at the end
         * of the stream.
         */
        abstract int read(byte[] buffer, int timeoutMs) throws IOException;

        @Override
        byte[] exchange(byte[] data, boolean twoByteLength, int expectLength, boolean expectReply, int timeoutMs) throws IOException {
            if (closed || output == null) throw new IOException("closed");
            try {
                // Stale bytes of an earlier, timed-out reply must not be taken for this one.
                byte[] buffer = new byte[4096];
                // Drains pending input with 1 ms reads until nothing is available or a read
                // returns 0 or -1.
                while (input.available() > 0 && read(buffer, 1) > 0) {
                    // discarded
                }
                assembler.clear();
                output.write(data);
                output.flush();
                // The empty array is what sendMessage hands back for write-only sends.
                if (!expectReply) return new byte[0];
                long deadline = System.currentTimeMillis() + timeoutMs;
                while (true) {
                    // Checked before each read, so a frame completed by the previous read is
                    // returned without waiting for more bytes.
                    byte[] frame = assembler.take(twoByteLength, expectLength);
                    if (frame != null) return frame;
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) return null;
                    // Each read gets only the time left, so the whole wait stays within timeoutMs.
                    int count = read(buffer, (int) left);
                    // -1 from read means end of stream; the resulting EOFException goes through
                    // the same catch as any link error.
                    if (count < 0) throw new EOFException("the printer closed the connection");
                    if (count > 0) assembler.feed(buffer, 0, count);
                }
            } catch (IOException e) {
                // Only a failure while still open counts as a loss. The link is closed before
                // onLost runs, and the exception is rethrown, so sendMessage returns null.
                if (!closed) {
                    close();
                    notifyLost();
                }
                throw e;
            }
        }
    }

    /**
     * TCP to a network printer, or to a printer's own hotspot.
     */
    static final class SocketTransport extends StreamTransport {
        private Socket socket;

        /**
         * Connects to host:port, through the given network when there is one (a Wi-Fi network
         * the phone joined only for the printer).
         */
        boolean open(String host, int port, Network network, int timeoutMs) {
            try {
                // A socket from the network's factory is bound to that network, so traffic goes
                // over the printer's Wi-Fi even when the phone's default route is another network.
                socket = network != null ? network.getSocketFactory().createSocket() : new Socket();
                // timeoutMs bounds only the TCP connect; reads get their own timeout in read.
                socket.connect(new InetSocketAddress(host, port), timeoutMs);
                // Frames are small, so they are sent at once instead of being held back to
                // coalesce with later writes.
                socket.setTcpNoDelay(true);
                input = socket.getInputStream();
                output = socket.getOutputStream();
                return true;
            } catch (IOException e) {
                System.out.println("连接打印机" + host + ":" + port + "失败，原因：" + e.getMessage());
                // Closing marks the object closed, so a failed open cannot be used for exchange
                // afterwards.
                close();
                return false;
            }
        }

        @Override
        int read(byte[] buffer, int timeoutMs) throws IOException {
            // An SO timeout of 0 would block forever, so the value is at least 1 ms; for example,
            // 0 becomes 1.
            socket.setSoTimeout(Math.max(1, timeoutMs));
            try {
                return input.read(buffer);
            } catch (SocketTimeoutException e) {
                // A timeout is reported as 0 bytes, which the exchange loop treats as "nothing
                // yet".
                return 0;
            }
        }

        @Override
        void close() {
            // closed is set before the socket closes, so the IOException this causes in a pending
            // exchange is not reported as a loss.
            closed = true;
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Joins the printer's hotspot (its SSID is the printer name) unless the phone is on it
     * already, then opens TCP to the printer at ixvodorPrinterOperateHelper.WIFI_HOTSPOT_HOST.
     */
    static final class WifiTransport {
        /**
         * Kept so release can unregister the network request; while it stays registered, the
         * hotspot network stays available to the socket.
         */
        private ConnectivityManager.NetworkCallback callback;
        private ConnectivityManager connectivityManager;

        @SuppressWarnings("deprecation")
        @SuppressLint("MissingPermission")
        SocketTransport open(Context context, String ssid, int timeoutMs) {
            // null means the socket uses the default route, either because the phone is already on
            // the hotspot or because the legacy join switched to it.
            Network network = null;
            // The join is skipped when the phone's current SSID, as ixvodorPrinterNetWorkUtil
            // reports it, equals ssid.
            if (!ssid.equals(ixvodorPrinterNetWorkUtil.getWifiSSID(context))) {
                // Android 10 (Q) and later join through a network request with a
                // WifiNetworkSpecifier; older versions add and enable a WifiConfiguration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    network = requestNetwork(context, ssid, timeoutMs);
                    if (network == null) return null;
                } else if (!joinLegacy(context, ssid, timeoutMs)) {
                    return null;
                }
            }
            final SocketTransport socket = new SocketTransport();
            // On failure the network request is given back at once; on success it stays registered
            // until release is called.
            if (!socket.open(ixvodorPrinterOperateHelper.WIFI_HOTSPOT_HOST, ixvodorPrinterOperateHelper.WIFI_HOTSPOT_PORT, network, timeoutMs)) {
                release();
                return null;
            }
            return socket;
        }

        @SuppressLint("MissingPermission")
        private Network requestNetwork(Context context, String ssid, int timeoutMs) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null;
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return null;
            // onAvailable or onUnavailable arrives on a system thread; the latch lets this thread
            // wait for either one with a bound.
            final AtomicReference<Network> found = new AtomicReference<>();
            final CountDownLatch latch = new CountDownLatch(1);
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    found.set(network);
                    latch.countDown();
                }

                @Override
                public void onUnavailable() {
                    latch.countDown();
                }
            };
            // The request accepts a Wi-Fi network without internet access and names only the SSID,
            // with no passphrase.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(new WifiNetworkSpecifier.Builder().setSsid(ssid).build())
                    .build();
            try {
                connectivityManager.requestNetwork(request, callback);
                // The result of await is ignored; found decides the outcome, so a timeout and
                // onUnavailable both end with null.
                latch.await(timeoutMs, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                System.out.println("加入打印机热点失败，原因：" + e.getMessage());
            }
            // With no network found, the callback is unregistered, which withdraws the pending
            // request.
            if (found.get() == null) release();
            return found.get();
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("MissingPermission")
        private boolean joinLegacy(Context context, String ssid, int timeoutMs) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) return false;
            WifiConfiguration config = new WifiConfiguration();
            // WifiConfiguration expects a quoted SSID, and KeyMgmt.NONE makes this an open-network
            // entry.
            config.SSID = "\"" + ssid + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            int id = wifiManager.addNetwork(config);
            // addNetwork returns a negative id on failure, and enableNetwork(id, true) asks the
            // system to switch to this network.
            if (id < 0 || !wifiManager.enableNetwork(id, true)) return false;
            long deadline = System.currentTimeMillis() + timeoutMs;
            // Polls every 200 ms until the current SSID matches or time runs out; for example, a
            // 3000 ms timeout gives about 15 checks.
            while (System.currentTimeMillis() < deadline) {
                if (ssid.equals(ixvodorPrinterNetWorkUtil.getWifiSSID(context))) return true;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return false;
        }

        /**
         * Gives the hotspot network back to the system.
         */
        void release() {
            // Exceptions such as unregistering an already-removed callback are ignored, and
            // callback is cleared so a second release does nothing.
            if (connectivityManager != null && callback != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(callback);
                } catch (Exception ignored) {
                }
            }
            callback = null;
        }
    }

    /**
     * Classic Bluetooth, serial port profile.
     */
    static final class SppTransport extends StreamTransport {
        private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        private BluetoothSocket socket;

        @SuppressLint("MissingPermission")
        boolean open(BluetoothDevice device, int timeoutMs) {
            // A running discovery scan competes with the connection attempt, so it is cancelled
            // first.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) adapter.cancelDiscovery();
            // BluetoothSocket.connect has no timeout of its own: a timer closes the socket.
            final AtomicBoolean done = new AtomicBoolean(false);
            Thread watchdog = null;
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                final BluetoothSocket pending = socket;
                watchdog = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The watchdog sleeps for the whole timeout; the finally block
                            // interrupts it once connect ends either way.
                            Thread.sleep(timeoutMs);
                        } catch (InterruptedException e) {
                            return;
                        }
                        // Closing the pending socket makes the blocked connect throw, which ends
                        // up in the catch and returns false.
                        if (!done.get()) {
                            try {
                                pending.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                });
                watchdog.start();
                socket.connect();
                done.set(true);
                input = socket.getInputStream();
                output = socket.getOutputStream();
                return true;
            } catch (Exception e) {
                System.out.println("连接蓝牙打印机失败，原因：" + e.getMessage());
                close();
                return false;
            } finally {
                // done is set before the interrupt, so a watchdog waking at that moment sees the
                // connect as finished.
                done.set(true);
                if (watchdog != null) watchdog.interrupt();
            }
        }

        @Override
        int read(byte[] buffer, int timeoutMs) throws IOException {
            // The socket's stream has no read timeout, so availability is polled every 5 ms until
            // the deadline.
            long deadline = System.currentTimeMillis() + timeoutMs;
            while (input.available() <= 0) {
                // A close from another thread ends the wait as end of stream, which exchange turns
                // into an EOFException.
                if (closed) return -1;
                if (System.currentTimeMillis() >= deadline) return 0;
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return 0;
                }
            }
            // The read is limited to what is available, so it returns without blocking.
            return input.read(buffer, 0, Math.min(buffer.length, input.available()));
        }

        @Override
        void close() {
            closed = true;
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * BLE: requests go to the first writable characteristic of the printer's own service, replies
     * come as notifications of a characteristic of the same service.
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    static final class BleTransport extends ixvodorPrinterTransport {
        /**
         * The descriptor written in onServicesDiscovered to switch on notifications or
         * indications.
         */
        private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        /**
         * Fed from GATT callbacks on a system thread and read by exchange's await, so the
         * assembler's synchronized methods carry the handoff.
         */
        private final FrameAssembler assembler = new FrameAssembler();
        /**
         * Guards mtu, ready, failed, writing and writeFailed; open and exchange wait on it, and
         * the callbacks notify it.
         */
        private final Object lock = new Object();
        private BluetoothGatt gatt;
        private BluetoothGattCharacteristic writeCharacteristic;
        /**
         * 23 is the default BLE ATT MTU; a write can carry mtu - 3 bytes.
         */
        private int mtu = 23;
        private int requestedMtu = 0;
        /**
         * ready means notifications are enabled and exchange may start; failed records any setup
         * or link error, either of which ends open's wait.
         */
        private boolean ready = false;
        private boolean failed = false;
        private boolean writing = false;
        private boolean writeFailed = false;
        private volatile boolean closed = false;

        private final BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // On connect, an MTU request comes first when one was asked for, and service
                // discovery then starts from onMtuChanged. If requestMtu returns false, discovery
                // starts at once.
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (requestedMtu > 23 && g.requestMtu(requestedMtu)) return;
                    if (!g.discoverServices()) fail();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    // wasReady separates the loss of an opened link from a failed attempt; only
                    // the former closes the link and calls notifyLost, unless close came first.
                    boolean wasReady;
                    synchronized (lock) {
                        wasReady = ready;
                    }
                    fail();
                    if (wasReady && !closed) {
                        close();
                        notifyLost();
                    }
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
                // mtu changes only on success. Discovery starts only during setup, so a later
                // requestMtu call just updates the chunk size.
                boolean firstTime;
                synchronized (lock) {
                    if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
                    firstTime = !ready;
                }
                if (firstTime && !g.discoverServices()) fail();
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                // Declared outside the loop so the characteristic matched with writeCharacteristic
                // is still available after break.
                BluetoothGattCharacteristic notify = null;
                for (BluetoothGattService service : g.getServices()) {
                    if (isStandardService(service.getUuid())) continue;
                    BluetoothGattCharacteristic write = null;
                    // Reset for each service, so the write and notify characteristics always come
                    // from the same service.
                    notify = null;
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        int p = c.getProperties();
                        // Takes the first characteristic of the service that has a write property
                        // and the first that has a notify or indicate property.
                        if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) write = c;
                        if (notify == null && (p & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) notify = c;
                    }
                    if (write != null && notify != null) {
                        writeCharacteristic = write;
                        break;
                    }
                }
                // setCharacteristicNotification only turns on local delivery; the descriptor write
                // below asks the printer to send.
                if (writeCharacteristic == null || !g.setCharacteristicNotification(notify, true)) {
                    fail();
                    return;
                }
                BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
                // Without the descriptor, nothing more can be written, so the link counts as
                // ready.
                if (descriptor == null) {
                    markReady();
                    return;
                }
                // Indications are used only when the characteristic has no notify property; with
                // both properties, notifications are chosen.
                boolean indicate = (notify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
                descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // When the write is accepted, readiness is decided in onDescriptorWrite.
                if (!g.writeDescriptor(descriptor)) fail();
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) markReady();
                else fail();
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                byte[] value = characteristic.getValue();
                if (value != null) assembler.feed(value, 0, value.length);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // Ends the wait of the chunk loop in exchange, which sends the next chunk only
                // after this callback.
                synchronized (lock) {
                    writing = false;
                    writeFailed = status != BluetoothGatt.GATT_SUCCESS;
                    lock.notifyAll();
                }
            }
        };

        /**
         * Skips services whose UUID starts with one of three fixed prefixes, so the search lands
         * on the printer's own service.
         */
        private static boolean isStandardService(UUID uuid) {
            String s = uuid.toString().toLowerCase();
            return s.startsWith("00001800-") || s.startsWith("00001801-") || s.startsWith("0000180a-");
        }

        private void markReady() {
            synchronized (lock) {
                ready = true;
                lock.notifyAll();
            }
        }

        private void fail() {
            synchronized (lock) {
                failed = true;
                lock.notifyAll();
            }
        }

        /**
         * @param mtuBeforeConnect MTU asked for right after connecting; 0 keeps the default 23
         */
        boolean open(Context context, BluetoothDevice device, int mtuBeforeConnect, int timeoutMs) {
            // Set before connectGatt because the connection callback reads it.
            requestedMtu = mtuBeforeConnect;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android 6.0 (M) and later, TRANSPORT_LE makes a dual-mode device connect over
                // BLE.
                gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(context, false, callback);
            }
            if (gatt == null) return false;
            long deadline = System.currentTimeMillis() + timeoutMs;
            synchronized (lock) {
                // Waits until onDescriptorWrite, onServicesDiscovered or a failure sets a flag, or
                // until the deadline; an interrupt ends the wait early.
                while (!ready && !failed) {
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) break;
                    try {
                        lock.wait(left);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                // A failure reported after ready still counts as failure, so the link is closed.
                if (ready && !failed) return true;
            }
            close();
            return false;
        }

        void requestMtu(int value) {
            // Meant for an open link; the result arrives in onMtuChanged, which then changes only
            // mtu.
            if (gatt != null && value > 23) gatt.requestMtu(value);
        }

        @Override
        byte[] exchange(byte[] data, boolean twoByteLength, int expectLength, boolean expectReply, int timeoutMs) throws IOException {
            if (closed || gatt == null) throw new IOException("closed");
            // Cleared before writing, because a reply can arrive while the later chunks are still
            // being sent.
            assembler.clear();
            int chunkSize;
            synchronized (lock) {
                // For example, an MTU of 185 gives 182-byte chunks, so a 400-byte frame goes out
                // as 182, 182 and 36 bytes; the default 23 gives 20.
                chunkSize = Math.max(20, mtu - 3);
            }
            boolean noResponse = (writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
            writeCharacteristic.setWriteType(noResponse ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            for (int offset = 0; offset < data.length; offset += chunkSize) {
                byte[] chunk = Arrays.copyOfRange(data, offset, Math.min(data.length, offset + chunkSize));
                // Only one write is outstanding at a time; each chunk waits for
                // onCharacteristicWrite before the next is sent.
                synchronized (lock) {
                    writing = true;
                    writeFailed = false;
                    writeCharacteristic.setValue(chunk);
                    // writeCharacteristic returns false when the stack does not accept the write.
                    if (!gatt.writeCharacteristic(writeCharacteristic)) {
                        writing = false;
                        throw new IOException("BLE write refused");
                    }
                    // Each chunk has a fixed 2000 ms to be acknowledged, no matter what timeoutMs
                    // is.
                    long deadline = System.currentTimeMillis() + 2000;
                    // The notifyAll in close ends this wait when the link is closed.
                    while (writing && !closed) {
                        long left = deadline - System.currentTimeMillis();
                        if (left <= 0) throw new IOException("BLE write timed out");
                        try {
                            lock.wait(left);
                        } catch (InterruptedException e) {
                            throw new IOException("interrupted");
                        }
                    }
                    // Unlike the stream links, these IOExceptions leave the link open and call no
                    // notifyLost; a loss is reported from onConnectionStateChange.
                    if (writeFailed && !closed) throw new IOException("BLE write failed");
                }
                if (closed) throw new IOException("closed");
            }
            if (!expectReply) return new byte[0];
            try {
                // The reply wait starts after the last chunk is written, and an interrupt is
                // reported as null, the same as a timeout.
                return assembler.await(twoByteLength, expectLength, System.currentTimeMillis() + timeoutMs);
            } catch (InterruptedException e) {
                return null;
            }
        }

        @Override
        void close() {
            // closed is set before the notify, so writers waiting in exchange see it and stop.
            closed = true;
            synchronized (lock) {
                lock.notifyAll();
            }
            if (gatt != null) {
                try {
                    // disconnect ends the link, and close then releases the GATT client, after
                    // which this object cannot reconnect.
                    gatt.disconnect();
                    gatt.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * A link that reports the end of its connection attempt, and later its loss, through a
     * callback.
     */
    abstract static class CallbackTransport extends ixvodorPrinterTransport {
        /**
         * Counted down once, by the first connect result, which releases awaitOpen.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        private final AtomicBoolean result = new AtomicBoolean(false);
        volatile boolean opened = false;

        /**
         * The callback of the connection: the attempt's result first, then false when it drops.
         */
        void onConnectResult(boolean connected) {
            // Once opened, only a false result matters: it marks the link closed and calls
            // notifyLost, and repeated true results are ignored.
            if (opened) {
                if (!connected) {
                    opened = false;
                    notifyLost();
                }
                return;
            }
            // Before the link is open, each result overwrites the last, and awaitOpen reads
            // whichever value is current when its wait ends.
            result.set(connected);
            latch.countDown();
        }

        /**
         * Waits up to timeoutMs, and an interrupt also ends the wait. A result that comes later is
         * stored but not read again, so the link stays closed.
         */
        boolean awaitOpen(int timeoutMs) {
            try {
                latch.await(timeoutMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }
            opened = result.get();
            // A timeout leaves result false, so the connection object is shut down before false is
            // returned.
            if (!opened) close();
            return opened;
        }
    }

    /**
     * USB printers through UsbSerialConnect (CDC-ACM).
     */
    static final class UsbTransport extends CallbackTransport {
        private UsbSerialConnect connect;

        boolean open(Context context, int timeoutMs, boolean debug) {
            // A new connection object is created for each open.
            connect = new UsbSerialConnect(context);
            connect.setOutputDebugMessage(debug);
            connect.doConnectDeviceByUSB(new UsbSerialConnect.IUsbSerialConnectionInterface() {
                @Override
                public void OnUsbSerialConnectStart() {
                }

                @Override
                public void OnUsbSerialConnectOver(boolean isConnect) {
                    onConnectResult(isConnect);
                }
            });
            // Returns only after OnUsbSerialConnectOver or the timeout.
            return awaitOpen(timeoutMs);
        }

        String getPrinterName() {
            // Empty before open has run.
            return connect == null ? "" : connect.getPrinterName();
        }

        @Override
        byte[] exchange(byte[] data, boolean twoByteLength, int expectLength, boolean expectReply, int timeoutMs) throws IOException {
            if (!opened) throw new IOException("closed");
            // Write-only sends skip the reply wait, and a refused write is raised as an
            // IOException, just like a link error.
            if (!expectReply) {
                if (!connect.writeData(data)) throw new IOException("USB write failed");
                return new byte[0];
            }
            // The read timeout is set on the connection before each SendData; a negative
            // expectLength is passed on as 0.
            connect.setReadDataTimeout(timeoutMs);
            return connect.SendData(data, Math.max(0, expectLength));
        }

        @Override
        void close() {
            // opened is cleared before the connection closes, so exchange then throws "closed".
            opened = false;
            if (connect != null) connect.doCloseConnect();
        }
    }

    /**
     * The serial-port printer of the all-in-one device, through its printer service.
     */
    static final class SerialTransport extends CallbackTransport {
        private SerialPortConnect connect;

        boolean open(Context context, int timeoutMs) {
            connect = new SerialPortConnect(context);
            // Binds the printer service, and the bind result comes back through
            // OnSerialPortConnectOver.
            connect.doBindService(new SerialPortConnect.ISerialPortConnectionInterface() {
                @Override
                public void OnSerialPortConnectStart() {
                }

                @Override
                public void OnSerialPortConnectOver(boolean connected) {
                    onConnectResult(connected);
                }
            });
            return awaitOpen(timeoutMs);
        }

        String getPrinterName() {
            return connect == null ? "" : connect.getPrinterName();
        }

        boolean isWorking() {
            // opened is true only after open has assigned connect, so the second check cannot meet
            // a null connect.
            return opened && connect.isSerialPortWorking();
        }

        @Override
        byte[] exchange(byte[] data, boolean twoByteLength, int expectLength, boolean expectReply, int timeoutMs) throws IOException {
            // The service is null while it is not bound, which exchange reports as a closed link.
            IPrinterService service = connect == null ? null : connect.getService();
            if (!opened || service == null) throw new IOException("closed");
            try {
                // expectLength and twoByteLength are not passed on. A timeout of 0 is sent when no
                // reply is expected, and then the reply is dropped.
                byte[] reply = service.sendData(data, expectReply ? timeoutMs : 0);
                return expectReply ? reply : new byte[0];
            } catch (RemoteException e) {
                // Wrapping the RemoteException lets sendMessage handle a failed service call like
                // any other link failure and return null.
                throw new IOException(e.getMessage());
            }
        }

        @Override
        void close() {
            opened = false;
            // Unbinding the service ends the link; opened was cleared first, so exchange refuses
            // further calls.
            if (connect != null) connect.unBindService();
        }
    }
}
