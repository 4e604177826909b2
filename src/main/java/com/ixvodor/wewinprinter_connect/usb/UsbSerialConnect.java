/*
 * Finds USB devices that the default serial prober or a small custom probe table recognises, gets
 * Android USB permission through a broadcast, opens port 0 of the first such device, and exchanges
 * request and reply bytes with it. doConnectDeviceByUSB starts a 5 s Timer and passes the device
 * to connectDevice. connectDevice either asks for permission, and is then called again from
 * permissionReceiver, or opens the port and starts a SerialInputOutputManager with this object as
 * its listener. SendData and SendDataPro write a request, and readResponse then blocks on
 * dataReady while onNewData puts the incoming chunks together into response and signals it.
 * readingBuffer, pendingChunks and response are shared across threads under the ReentrantLock, and
 * failConnect and doCloseConnect reset the connection state.
 */
package com.ixvodor.wewinprinter_connect.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixvodor.wewinprinter_api.entry_configure.ExceptionLogger;
import com.ixvodor.wewinprinter_api.printer.ixvodorPrinterManager;
import com.ixvodor.wewinprinter_connect.usb.usbserial.driver.CdcAcmSerialDriver;
import com.ixvodor.wewinprinter_connect.usb.usbserial.driver.ProbeTable;
import com.ixvodor.wewinprinter_connect.usb.usbserial.driver.UsbSerialDriver;
import com.ixvodor.wewinprinter_connect.usb.usbserial.driver.UsbSerialPort;
import com.ixvodor.wewinprinter_connect.usb.usbserial.driver.UsbSerialProber;
import com.ixvodor.wewinprinter_connect.usb.usbserial.util.SerialInputOutputManager;
import com.ixvodor.wewinprinter_utils.ContextUtil;
import com.ixvodor.wewinprinter_utils.ixvodorPrinterByteHelper;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class UsbSerialConnect implements SerialInputOutputManager.Listener {
    /**
     * The same action string is put in the permission PendingIntent and in the receiver's
     * IntentFilter; if the two differ, the permission result is never delivered.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.makeidusb.USB_PERMISSION";

    public Context context;
    public SerialInputOutputManager ioManager;
    public UsbPermission permission = UsbPermission.Unknown;
    public boolean connected = false;
    /**
     * Each cancel is followed by a new Timer, because a cancelled java.util.Timer refuses any
     * further schedule call.
     */
    public Timer timer = new Timer();
    public String printerName = "";
    /**
     * Write timeout in milliseconds, passed to serialPort.write; setWriteDataTimeout puts it back
     * to 2000 for a non-positive value.
     */
    public int writeTimeout = 2000;
    /**
     * Longest wait in readResponse, in milliseconds, before the read is ended by readTimeoutTask.
     */
    public int readTimeout = 5000;
    /**
     * The reply buffer. Its preset length decides how many bytes of a marker-framed reply are
     * copied. A zero length makes onNewData take the length from the reply header, and null means
     * the last read timed out.
     */
    public byte[] response = null;

    /**
     * Permission attempts in the current connect: 1 for the first request, and each denial raises
     * it up to 4, so at most three repeat requests follow a first denial.
     */
    public int retryCount = 1;

    /**
     * True only between readResponse starting its wait and a complete reply or the timeout;
     * onNewData stores data only while it is set.
     */
    public boolean readingBuffer = false;
    /**
     * The list also serves as the Handler token for reposted onNewData calls, so
     * removeCallbacksAndMessages(pendingChunks) drops exactly those reposts.
     */
    public final ArrayList<byte[]> pendingChunks = new ArrayList<byte[]>();
    /**
     * Called from readResponse while the lock is still held (re-entrantly). Clearing the flag
     * before setting response to null lets any waiter wake, and the stale chunks are discarded.
     */
    public final Runnable readTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (isReadingBuffer()) {
                lock.lock();
                readingBuffer = false;
                dataReady.signalAll();
                lock.unlock();
                response = null;
                pendingChunks.clear();
            }
            System.out.println("USB读取数据超时！");
        }
    };

    public interface IUsbSerialConnectionInterface {
        public void OnUsbSerialConnectStart();

        public void OnUsbSerialConnectOver(boolean isConnect);
    }

    public enum UsbPermission {Unknown, Requested, Granted, Denied}

    public IUsbSerialConnectionInterface connectionInterface;
    /**
     * -1 while closed; connectDevice sets 0, the only port used.
     */
    public int portIndex = -1;
    /**
     * Default baud rate, used by connectDevice unless setBaudRate is called before connecting.
     */
    public int baudRate = 2000000;
    public UsbSerialPort serialPort;
    public final UsbManager usbManager;
    public UsbDevice device;
    /**
     * True from the start of doConnectDeviceByUSB until success or failure; connectTimeoutTask
     * only acts while it is set.
     */
    public boolean connecting = false;
    /**
     * Checked between the steps of connectDevice so that setStopConnection(true) from another
     * thread can cancel a connect in progress; doCloseConnect clears it.
     */
    public boolean stopRequested = false;
    public boolean debugEnabled = false;
    public final Handler mainHandler;
    /**
     * Guards readingBuffer, response and pendingChunks between the sending thread, the I/O
     * callback and the main-looper reposts; dataReady is its condition.
     */
    public final ReentrantLock lock;
    public final Condition dataReady;
    /**
     * Run on the Timer thread 5 s after doConnectDeviceByUSB; if connecting is already false,
     * success or failConnect has already ended the attempt, so nothing is done.
     */
    public final Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!connecting) return;
            System.out.println("USB连接超时！");
            failConnect();
        }
    };

    /**
     * Registered by connectDevice just before requestPermission; it unregisters itself only on a
     * grant.
     */
    public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            try {
                System.out.println("设置USB操作权限mBroadcastReceiver :" + intent.getAction());
                if (!(ACTION_USB_PERMISSION.equals(intent.getAction()))) return;
                synchronized (this) {
                    // The device from the intent replaces the field on a grant, so the connect
                    // goes on with the device the user approved.
                    UsbDevice lastDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (getContext() != null) getContext().unregisterReceiver(permissionReceiver);
                        if (lastDevice != null) {
                            device = lastDevice;
                            connectDevice(device);
                        }
                        // Set after connectDevice returns, so it records the grant even though the
                        // connect has already run.
                        permission = UsbPermission.Granted;
                    } else {
                        permission = UsbPermission.Denied;
                    }
                    System.out.println("设置USB操作权限：" + permission);
                    // Example: retryCount 1, a denial makes it 2 and calls connectDevice again;
                    // after the denials that raise it to 3 and 4, the next denial returns with no
                    // further request.
                    if (permission != UsbPermission.Granted) {
                        if (retryCount < 4) retryCount += 1;
                        else return;
                        connectDevice(device);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * The context must not be null: setContext ignores null, so getContext() would return null and
     * the getSystemService call would throw.
     */
    public UsbSerialConnect(Context context) {
        setContext(context);
        usbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
        mainHandler = new Handler(Looper.getMainLooper());
        lock = new ReentrantLock();
        dataReady = lock.newCondition();
    }

    /**
     * 获取打印机名称
     */
    public String getPrinterName() {
        return printerName;
    }

    /**
     * 设置波特率
     */
    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    /**
     * 设置数据交换的上下文
     */
    public void setContext(Context context) {
        if (context == null) return;
        // Only the application context is kept, so this object does not hold on to an activity.
        this.context = ContextUtil.getAppContext(context);
    }

    public void setOutputDebugMessage(boolean enable) {
        this.debugEnabled = enable;
        // The flag is also passed to a running I/O manager; a manager created later gets no call
        // from here.
        if (ioManager != null) ioManager.setDEBUG(enable);
    }

    /**
     * 是否输出调试信息
     */
    public boolean isOutputDebugMessage() {
        return this.debugEnabled;
    }

    public boolean isReadingBuffer() {
        return this.readingBuffer;
    }

    /**
     * 设置读取数据的超时时间
     */
    public void setReadDataTimeout(int timeout) {
        if (timeout > 0) this.readTimeout = timeout;
        else this.readTimeout = 5000;
    }

    /**
     * 设置写入数据的超时时间
     */
    public void setWriteDataTimeout(int timeout) {
        if (timeout > 0) this.writeTimeout = timeout;
        else this.writeTimeout = 2000;
    }

    /**
     * 启动连接USB
     */
    public void doConnectDeviceByUSB(IUsbSerialConnectionInterface connectionInterface) {
        // The start callback fires before the device scan, so it also fires when no device is
        // found.
        this.connectionInterface = connectionInterface;
        if (this.connectionInterface != null) connectionInterface.OnUsbSerialConnectStart();
        // 获取连接设备
        ArrayList<UsbDevice> devices = new ArrayList<UsbDevice>();
        if (getContext() == null) System.out.println("获取USB列表失败，Context为null！");
        else {
            // A device counts as a printer if either the default prober or the custom table, with
            // two vendor/product pairs mapped to the CDC ACM driver, returns a driver.
            UsbSerialProber defaultProber = UsbSerialProber.getDefaultProber();// 生成默认检测器
            ProbeTable probeTable = new ProbeTable();// 添加产品和驱动程序
            probeTable.addProduct(5840, 2174, CdcAcmSerialDriver.class);
            probeTable.addProduct(0x0525, 0xa4b6, CdcAcmSerialDriver.class);
            UsbSerialProber prober = new UsbSerialProber(probeTable);// 生成自定义检测器
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            for (UsbDevice _device : deviceList.values()) {
                UsbSerialDriver driver = defaultProber.probeDevice(_device);
                if (driver == null) driver = prober.probeDevice(_device);
                // Devices whose driver reports no ports are skipped, since connectDevice always
                // opens port 0.
                if (driver != null && driver.getPorts().size() > 0) devices.add(_device);
            }
        }

        // With no candidate, no timer is started and the end callback reports false at once.
        if (devices.size() <= 0) {
            System.out.println("连接USB失败，未查找到USB连接的打印机！");
            if (connectionInterface != null) connectionInterface.OnUsbSerialConnectOver(false);
            return;
        }
        // The 5 s timeout covers the whole attempt, including the wait for the user's permission
        // answer.
        connecting = true;
        this.retryCount = 1;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                connectTimeoutTask.run();
            }
        }, 5000);

        // Only the first matching device is tried; the order comes from UsbManager's device map.
        device = devices.get(0);
        connectDevice(device);
    }

    public final void failConnect() {
        doCloseConnect();
        timer.cancel();
        timer = new Timer();
        if (this.connectionInterface != null) this.connectionInterface.OnUsbSerialConnectOver(false);
    }

    public final Context getContext() {
        return this.context;
    }

    public final void connectDevice(UsbDevice _device) {
        // Port 0 is always used; the check against the driver's port count below stops
        // connectDevice if it is missing.
        this.portIndex = 0;
        // Clears an earlier stop request, so the stopRequested checks below only see one set by
        // another thread during this call.
        setStopConnection(false);
        if (getContext() == null) {
            System.out.println("启动USB连接失败，Context为null！");
            failConnect();
            return;
        }
        System.out.println("开始USB连接！");
        if (stopRequested) {
            System.out.println("连接取消！");
            failConnect();
            return;
        }
        if (_device == null) {
            System.out.println("连接USB失败，未发现设备！");
            // Returns without failConnect; if doConnectDeviceByUSB started the attempt, the
            // connect timer ends it after 5 s.
            return;
        }

        // Without permission, the method returns after asking for it. On a denial,
        // permissionReceiver calls connectDevice again, which asks again, until retryCount
        // reaches its limit; doConnectDeviceByUSB sets it back to 1 for each connect attempt.
        if (!usbManager.hasPermission(_device)) {
            permission = UsbPermission.Requested;
            UsbManager usbMan = usbManager;
            System.out.println("申请USB操作权限！");
            Context context = getContext();
            if (context == null) System.out.println("申请USB权限失败，Context为null！");
            else {
                try {
                    PendingIntent request = null;
                    // From Android 12 a PendingIntent must state its mutability; FLAG_IMMUTABLE is
                    // given there and no flags before.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        request = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        request = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
                    }

                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ACTION_USB_PERMISSION);
                    // From Android 13 registerReceiver takes an export flag; the receiver is kept
                    // unexported.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getContext().registerReceiver(permissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    else getContext().registerReceiver(permissionReceiver, filter);

                    usbMan.requestPermission(_device, request);
                    // The result comes back through permissionReceiver, which calls connectDevice
                    // again.
                    return;
                } catch (Exception e) {
                    ExceptionLogger.printWithMessage(e, new StringBuilder("申请USB权限失败，"), System.out);
                }
            }
            // Reached only when the context was null or building the request threw.
            failConnect();
            return;
        } else System.out.println("usb权限校验通过！");

        // Same probing order as doConnectDeviceByUSB, so the driver matches the one that accepted
        // the device there.
        UsbSerialDriver driver = UsbSerialProber.getDefaultProber().probeDevice(_device);
        if (driver == null) {
            ProbeTable probeTable = new ProbeTable();// 添加产品和驱动程序
            probeTable.addProduct(5840, 2174, CdcAcmSerialDriver.class);
            probeTable.addProduct(0x0525, 0xa4b6, CdcAcmSerialDriver.class);
            UsbSerialProber prober = new UsbSerialProber(probeTable);// 生成自定义检测器
            driver = prober.probeDevice(_device);
        }
        // Both early returns skip failConnect; connecting stays true, so the connect timer ends
        // the attempt.
        if (driver == null) {
            System.out.println("连接USB失败，没有此设备驱动！");
            return;
        } else if (driver.getPorts().size() <= portIndex) {
            System.out.println("连接USB失败，设备上没有足够的端口！");
            return;
        }

        if (stopRequested) {
            System.out.println("连接取消！");
            failConnect();
            return;
        }
        serialPort = driver.getPorts().get(portIndex);
        UsbDeviceConnection usbConnection = null;
        try {
            usbConnection = usbManager.openDevice(_device);
        }catch (Exception e){
            e.printStackTrace();
            System.out.println("连接USB失败！");
        }

        // A null connection is reported as either lost permission or an open failure; here too the
        // timer ends the attempt.
        if (usbConnection == null) {
            if (!usbManager.hasPermission(_device)) {
                System.out.println("连接USB失败，没有操作权限！");
            } else {
                System.out.println("连接USB失败，建立连接失败！");
            }
            return;
        }

        if (stopRequested) {
            System.out.println("连接取消！");
            failConnect();
            return;
        }

        try {
            serialPort.open(usbConnection);
            // 8 data bits, 1 stop bit and no parity, at the configured baudRate.
            serialPort.setParameters(baudRate, 8, 1, UsbSerialPort.PARITY_NONE);
            // The I/O manager starts before onConnectSuccess, so replies can reach onNewData by
            // the time the caller is told the connection is up.
            ioManager = new SerialInputOutputManager(serialPort, this);
            ioManager.start();
            onConnectSuccess();
            logControlLines();
        } catch (Exception e) {
            System.out.println("连接USB失败，原因：" + e.getMessage());
            failConnect();
        }
    }

    public final void onConnectSuccess() {
        System.out.println("连接USB成功！");
        connected = true;
        connecting = false;
        UsbSerialPort usbSerialPort = serialPort;
        // The product name is later passed to isTwoByteLengthPrinter, which decides whether a
        // reply's length is read as one byte or two.
        printerName = usbSerialPort.getDevice().getProductName();
        // Cancelling the timer stops connectTimeoutTask from failing a connection that has already
        // succeeded.
        timer.cancel();
        timer = new Timer();
        if (this.connectionInterface != null) this.connectionInterface.OnUsbSerialConnectOver(true);
    }

    public final void logControlLines() {
        try {
            if (isOutputDebugMessage()) {
                StringBuilder sb = new StringBuilder();
                // Only printed when debug output is on; the supported lines are joined with "、",
                // for example "RTS、DTR".
                AbstractCollection<UsbSerialPort.ControlLine> lines = serialPort.getSupportedControlLines();
                if (lines.contains(UsbSerialPort.ControlLine.RTS)) {
                    sb.append("RTS");
                }
                if (lines.contains(UsbSerialPort.ControlLine.CTS)) {
                    if (!sb.toString().isEmpty()) sb.append("、");
                    sb.append("CTS");
                }
                if (lines.contains(UsbSerialPort.ControlLine.DTR)) {
                    if (!sb.toString().isEmpty()) sb.append("、");
                    sb.append("DTR");
                }
                if (lines.contains(UsbSerialPort.ControlLine.DSR)) {
                    if (!sb.toString().isEmpty()) sb.append("、");
                    sb.append("DSR");
                }
                if (lines.contains(UsbSerialPort.ControlLine.CD)) {
                    if (!sb.toString().isEmpty()) sb.append("、");
                    sb.append("CD");
                }
                if (lines.contains(UsbSerialPort.ControlLine.RI)) {
                    if (!sb.toString().isEmpty()) sb.append("、");
                    sb.append("RI");
                }
                System.out.println("USB已支持的ControlLines：" + sb);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开USB连接
     */
    public void doCloseConnect() {
        // Resets every connection flag first, so SendData and connectTimeoutTask see the device as
        // closed even if closing the port throws.
        permission = UsbPermission.Unknown;
        portIndex = -1;
        printerName = "";
        connected = false;
        connecting = false;
        if (ioManager != null) {
            // The listener is cleared before the manager is stopped.
            ioManager.setListener(null);
            ioManager.stop();
        }
        ioManager = null;
        try {
            if (serialPort != null) {
                serialPort.close();
                serialPort = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clears any stop request, so the next connect starts without one.
        setStopConnection(false);
    }

    /**
     * 发送数据，并获取返回数据
     */
    public synchronized byte[] SendData(byte[] sendBytes, int expectlen) {
        // Returns null when not connected; SendData returns null also after a failed retry or a
        // read timeout.
        if (!connected) {
            System.out.println("USB发送数据失败，未连接！");
            return null;
        }
        // Polls every 10 ms until no read is in progress, so only one reply is awaited at a time.
        while (isReadingBuffer()) {
            try {
                TimeUnit.MILLISECONDS.sleep(10);// 睡眠10毫秒,方便其他线程
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // A positive expectlen fixes how many bytes are copied from a marker-framed reply; 0 makes
        // onNewData read the length from the reply header.
        response = new byte[expectlen];
        // Stale chunks from an earlier reply, and those still reposted by onNewData, are dropped
        // before writing, so they cannot be merged into this response.
        pendingChunks.clear();//清除未处理的数据
        mainHandler.removeCallbacksAndMessages(pendingChunks);
        // One retry; if both writes fail, the connection is torn down.
        if (!writeData(sendBytes)) {
            System.out.println("发送数据失败，并执行重发！");
            if (!writeData(sendBytes)) {
                System.out.println("发送数据失败！");
                failConnect();
                return null;
            }
        }
        return readResponse();
    }

    /**
     * 发送数据，独立线程处理返回数据
     */
    public synchronized void SendDataPro(byte[] sendBytes) {
        if (!connected) {
            System.out.println("USB发送数据失败，未连接！");
            return;
        }
        while (isReadingBuffer()) {
            try {
                TimeUnit.MILLISECONDS.sleep(10);// 睡眠10毫秒,方便其他线程
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // An empty buffer makes onNewData take the reply length from the header.
        response = new byte[0];
        pendingChunks.clear();//清除未处理的数据
        mainHandler.removeCallbacksAndMessages(pendingChunks);
        if (!writeData(sendBytes)) {
            System.out.println("发送数据失败，并执行重发！");
            if (!writeData(sendBytes)) {
                System.out.println("发送数据失败！");
                failConnect();
                return;
            }
        }
        // The returned bytes are dropped here, so the caller finds the reply in the response
        // field.
        readResponse();
    }

    /**
     * 发送数据
     */
    public final boolean writeData(byte[] sendBytes) {
        // Null or empty input is refused without touching the port.
        if (sendBytes == null || sendBytes.length <= 0) {
            System.out.println("USB发送数据失败，未获取到发送内容！");
            return false;
        }
        if (this.serialPort == null) {
            System.out.println("USB发送数据失败，未获取到发送端口！");
            return false;
        }
        try {
            this.serialPort.write(sendBytes, writeTimeout);
            return true;
        } catch (IOException e) {
            System.out.println("USB写入数据失败！");
            // An I/O error goes through onRunError, which runs failConnect.
            onRunError(e);
            return false;
        }
    }

    public final synchronized byte[] readResponse() {
        // After two locks and one unlock, the hold count is one. await releases the lock
        // completely so onNewData can take it, then takes it back before returning.
        lock.lock();
        lock.lock();
        readingBuffer = true;
        lock.unlock();
        try {
            // 是否超时处理
            boolean signalled = dataReady.await(readTimeout, TimeUnit.MILLISECONDS);
            if (!signalled) {
                System.out.println("读取USB数据，阻塞失败");
            }
        } catch (InterruptedException ex) {
            System.out.println("读取USB数据超时阻塞异常，原因：" + ex.getMessage());
        }
        // A read that no complete reply ended, because the wait timed out or was interrupted, is
        // ended here: response becomes null and the next request is not held up.
        if (isReadingBuffer()) readTimeoutTask.run();
        lock.unlock();
        // Read after the lock is released; this is null after a timeout, otherwise the filled
        // buffer.
        return response;
    }

    /**
     * USB线程读取数据的回调
     */
    @Override
    public void onNewData(final byte[] data) {
        // The I/O thread and the reposts on the main looper both come here: the lock keeps them,
        // and readResponse's timeout, from changing pendingChunks and response at the same time.
        lock.lock();
        try {
            // Bytes that arrive before readResponse has set readingBuffer are reposted to the main
            // looper every 20 ms until a read starts, rather than dropped. The next request's write
            // drops them (by the pendingChunks token), so a late reply is not taken for its reply.
            if (!isReadingBuffer()) {
                // 如果线程不是读取返回状态，则延迟读取返回数据
                mainHandler.postAtTime(new Runnable() {
                    public void run() {
                        onNewData(data);
                    }
                }, pendingChunks, SystemClock.uptimeMillis() + 20);
            } else {
                // An empty callback adds nothing and keeps the read waiting.
                if (data == null || data.length < 1) {
                    if (isOutputDebugMessage()) System.out.println("无数据回调！");
                    return;
                }
                if (isOutputDebugMessage()) {
                    System.out.print("系统回调内容：===========>");
                    ixvodorPrinterByteHelper.printHex(data);
                }
                pendingChunks.add(data);
                int receiLen = 0;
                for (byte[] chunk : pendingChunks) receiLen += chunk.length;
                // Fewer than three bytes in total cannot hold the marker and the length byte(s),
                // so chunks are kept until at least three have arrived.
                if (receiLen < 3) {
                    if (isOutputDebugMessage())
                        System.out.println("数据未接收完，当前接收：" + receiLen);
                    // 继续接收数据
                    return;
                }
                byte[] joined = new byte[receiLen];
                int startIndex = 0;
                for (byte[] chunk : pendingChunks) {
                    int count = chunk.length;
                    System.arraycopy(chunk, 0, joined, startIndex, count);
                    startIndex += count;
                }
                // The list is cleared once joined; later branches put back only the part from the
                // marker onward.
                pendingChunks.clear();
                // 检测关键标识开头**
                if (joined.length >= 9 && joined[0] == 0x2A && joined[1] == 0x2A) {
                    response = joined;
                    lock.lock();
                    readingBuffer = false;
                    dataReady.signalAll();
                    lock.unlock();
                    return;
                } else {
                    int index = 0;
                    for (int i = 0; i < receiLen; i++) {
                        byte b = joined[i];
                        // Bytes before the first 0x66 are skipped. If there is no 0x66, the method
                        // returns with the list already cleared, so those bytes are dropped.
                        if (b == 0x66) {
                            index = i;
                            break;
                        }
                        if(i+1>=receiLen){
                            if (isOutputDebugMessage())
                                System.out.println("数据未接收完，接收总数：" + receiLen + "，当前接收：" + 0);
                            //继续接收数据
                            return;
                        }
                    }
                    // 检测最小长度是否满足
                    int receLen = receiLen - index;
                    // Example: joined 05 66 07 01 gives index 1, and fromMarker 66 07 01 with
                    // receLen 3.
                    byte[] fromMarker = new byte[receLen];
                    System.arraycopy(joined, index, fromMarker, 0, receLen);
                    // A marker too close to the end is cached alone, so the next chunk is added
                    // after it.
                    if (receLen < 3) {
                        // 检测最小长度是否满足，不满足则缓存返回
                        pendingChunks.add(fromMarker);
                        if (isOutputDebugMessage()) {
                            System.out.println("数据未接收完，缓存字节：===========>");
                            ixvodorPrinterByteHelper.printHex(joined);
                        }
                        return;
                    }

                    // 如果首次进入读取数据，则获取读取长度
                    if (response == null || response.length == 0) {
                        // The length counts from the marker byte. For a header 66 34 12, a
                        // two-byte-length printer gets 0x1234 = 4660 (low byte first), and any
                        // other printer gets 0x34 = 52.
                        boolean is184 = ixvodorPrinterManager.isTwoByteLengthPrinter(getPrinterName());
                        // 解析数据长度
                        response = new byte[is184
                                ? ((fromMarker[2] & 0xff) << 8 | (fromMarker[1] & 0xff))
                                : (fromMarker[1] & 0xff)];
                    }

                    // A zero length read from the header leaves response empty, so it is parsed
                    // again when the next chunk arrives.
                    if (response.length == 0 || receLen < response.length) {
                        // 如果数据长度小于response，则继续接收数据
                        pendingChunks.add(fromMarker);
                        if (isOutputDebugMessage())
                            System.out.println("数据未接收完，接收总数：" + response.length + "，当前接收：" + receiLen);
                        return;
                    }

                    // Example: length 7 and fromMarker 66 07 01 02 03 04 05 06 gives 66 07 01 02
                    // 03 04 05; any bytes after the length are dropped.
                    System.arraycopy(fromMarker, 0, response, 0, response.length);
                }
                // 解锁线程
                lock.lock();
                // Clearing the flag under the lock and then signalling wakes readResponse, which
                // returns response.
                readingBuffer = false;
                dataReady.signalAll();
                lock.unlock();
            }
        } finally {
            // Balances the lock taken at entry; the nested lock and unlock pairs inside use the
            // same reentrant lock.
            lock.unlock();
        }
    }

    /**
     * @param e Any exception the runner may throw.
     */
    @Override
    public void onRunError(Exception e) {
        // Any error reported by the I/O manager tears down the connection and reports a failed
        // connect.
        System.out.println("连接断开，原因: " + e.getMessage());
        failConnect();
    }

    /**
     * 设置是否断开连接
     *
     * @param isStop true-断开连接
     */
    public void setStopConnection(boolean isStop) {
        // Setting false only clears the flag; it does not cancel a failConnect that was already
        // posted.
        stopRequested = isStop;
        if (!isStop) return;
        // 取消阻塞
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("连接取消！");
                failConnect();
            }
        }, 1000);

    }
}
