/*
 * Binds a remote printer service over Android's AIDL binding, reads the printer name from it and
 * registers a callback client, reporting the attempt's start and end through a listener.
 * doBindService starts the bind, and the system later calls the ServiceConnection, which fills
 * printerService, printerName and bound. unBindService resets that shared state and releases the
 * binding. getService, getPrinterName and isSerialPortWorking read the state the connection
 * callbacks leave behind.
 */
package com.ixvodor.wewinprinter_connect.serial;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixvodor.wewinprinter2015_interface.IPrinterClient;
import com.ixvodor.wewinprinter2015_interface.IPrinterService;
import com.ixvodor.wewinprinter_api.entry_configure.ExceptionLogger;
import com.ixvodor.wewinprinter_utils.ContextUtil;
import com.ixvodor.wewinprinter_utils.ixvodorPrinterMessageBox;


// 连接串口类
public class SerialPortConnect {

    // 串口服务实例
    public IPrinterService printerService = null;

    // 连接状态
    public boolean bound = false;
    // Whether a bind request is outstanding and must be released with unbindService.
    private boolean bindRequested = false;
    // 打印机名称
    public String printerName = "";

    // 连接串口开始与结束时的回调
    public ISerialPortConnectionInterface listener;

    // 连接串口监听器
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // asInterface turns the binder into the service interface; a null result is
                // reported below as a failed connection.
                printerService = IPrinterService.Stub.asInterface(service);
                if (printerService == null) {  // 没有获取到串口服务
                    System.out.println("连接串口失败，未获取到串口服务！");
                } else {
                    // 获取打印机名称
                    try {
                        printerName = printerService.getPrinterName();
                        // Falls back to the fixed default name when the service returns null or
                        // blank text, such as "   ", which trims to empty; an exception while
                        // reading also falls back, so a name is set before bound becomes true.
                        if(printerName == null || printerName.trim().isEmpty()) {
                            printerName = "H50_SerialPort";
                        }
                    } catch (Exception ex) {
                        printerName = "H50_SerialPort";
                    }
                    // bound is set before register; it is cleared in onServiceDisconnected and unBindService.
                    bound = true;
                    // The registered client is built on the stored context, and the service sends
                    // text to it that myClient shows in a message box. A RemoteException here goes
                    // to the catch, so the listener is told false.
                    printerService.register(new myClient(context));
                    System.out.println("连接串口成功！");
                    if(listener != null) {
                        listener.OnSerialPortConnectOver(true);
                    }
                    // Returning skips the shared failure callback at the end of the method.
                    return;
                }
            } catch (RemoteException ex) {
                System.out.println("连接串口失败，原因：" + ex.getMessage());
            }
            // Reached when the binder gives no interface or a remote call throws.
            if(listener != null) {
                listener.OnSerialPortConnectOver(false);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the handle makes getService return null and isSerialPortWorking return
            // false. bindRequested stays set, so unBindService still releases the binding.
            printerService = null;
            bound = false;
            System.out.println("断开串口连接！");
            if(listener != null) {
                listener.OnSerialPortConnectOver(false);
            }
        }
    };

    // 当前软件运行的上下文
    public Context context;

    // 构造函数
    public SerialPortConnect(Context context) {
        setContext(context);
    }

    // 设置上下文
    public void setContext(Context context) {
        if (context == null) return;
        // Stores what ContextUtil.getAppContext returns instead of the given context; a null
        // argument keeps the earlier context.
        this.context = ContextUtil.getAppContext(context);
    }

    // 连接串口
    public void doBindService(ISerialPortConnectionInterface listener) {
        this.listener = listener;
        if(this.listener != null) {
            listener.OnSerialPortConnectStart();
        }
        try {
            if (context != null) {
                // The next line replaces this action. setPackage makes the intent explicit, which
                // bindService requires for service intents on current Android.
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setAction("com.ixvodor.wewinprinter.service.ixvodorPrinterService");
                intent.setPackage("com.ixvodor.wewinprinter.service");
                // A true result only means the request was accepted. The outcome arrives later in
                // onServiceConnected, which sends the final callback, so the method returns here
                // without reporting.
                if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    bindRequested = true;
                    System.out.println("获取串口服务成功！");
                    return;
                } else {
                    bindRequested = true;
                    System.out.println("获取串口服务失败！");
                }
            } else {
                System.out.println("获取串口服务失败，原因：Context为null！");
            }
        } catch (Exception ex) {
            ExceptionLogger.log(ex, new StringBuilder("获取串口服务失败，原因："), System.out);
        }
        // Failure path: a null context, a false result from bindService, or an exception. The
        // listener hears false right away.
        if(this.listener != null) {
            listener.OnSerialPortConnectOver(false);
        }
    }

    // 断开串口连接
    public void unBindService() {
        if (context != null) {
            try {
                // unbindService is called only while a bind request is outstanding.
                if (this.bindRequested) {
                    // The flags are cleared here because Android does not call
                    // onServiceDisconnected when the client unbinds itself.
                    this.bindRequested = false;
                    this.bound = false;
                    this.printerService = null;
                    context.unbindService(serviceConnection);
                }
            } catch (Exception ex) {
                ExceptionLogger.log(ex, new StringBuilder("断开打印服务异常，原因："), System.out);
            }
        } else {
            System.out.println("断开串口打印服务失败，Context为null！");
        }
    }

    // 获取实例
    public IPrinterService getService() {
        return this.printerService;
    }

    // 获取打印机名称
    public String getPrinterName() {
        return this.printerName;
    }

    // 获取串口是否链接正常
    public boolean isSerialPortWorking() {
        try {
            // The null and bound checks come first, so queryWorkingDev is never called on a
            // missing handle. A result of -1 counts as no working device, and an exception also
            // gives false.
            return this.printerService != null && this.bound &&
                    (this.printerService.queryWorkingDev() != -1);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 当前串口连接结果接口
     */
    public interface ISerialPortConnectionInterface {
        void OnSerialPortConnectStart();  // 当连接串口开始时回调函数
        void OnSerialPortConnectOver(boolean result);  // 当连接串口结束时回调函数
    }

    /**
     * 当前这里面执行的是客户端程序执行的代码
     */
    public static class myClient extends IPrinterClient.Stub {
        public final Context context;
        public myClient(Context context) {
            this.context = context;
        }
        @Override
        public void callIxvodorPrinterClient(String str) throws RemoteException {
            // Empty messages are not shown; a null context also suppresses display.
            if (context != null && str.length() > 0) {
                ixvodorPrinterMessageBox.show(str, this.context, ixvodorPrinterMessageBox.timeType.longTime);
            }
        }
    }
}
