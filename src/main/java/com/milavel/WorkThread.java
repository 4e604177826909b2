/*
 * Runs a dedicated looper thread that handles printer work one message at a time. Callers on other
 * threads post messages carrying a Bundle. The nested handler picks a case by the message code,
 * tests the link with Protocol.Test, calls the matching Pos or IO routine, and usually replies to
 * targetHandler with arg1 set to 1 on success or 0 on failure. The class also starts the shared
 * BTRWThread and passes callback registrations on to it. Static lock objects let other threads
 * wake waiters, and volatile flags hold connection, printing, OTA and paper-check state.
 * workHandler exists only after run has prepared the looper, so every public sender checks it and
 * mLooper first and returns quietly when either is missing.
 */
package com.milavel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.milavel.bean.PrintDataBean;
import com.milavel.callback.IBlackMarkSensorVoltageCallback;
import com.milavel.callback.ICommonCallback;
import com.milavel.callback.IPaperExitSensorVoltageCallback;
import com.milavel.callback.IPaperFeedSensorVoltageCallback;
import com.milavel.callback.IPrinterPowerCallback;
import com.milavel.callback.IPrinterStateCallback;
import com.milavel.callback.IPrinterVersionCallback;
import com.milavel.callback.IThroughBeamSensorVoltageCallback;
import com.milavel.callback.RecvCallBack;
import com.milavel.enumdata.BTConnectionEnum;
import com.milavel.enumdata.OTAStateEnum;
import com.milavel.enumdata.PageModeEnum;
import com.milavel.enumdata.PageSizeEnum;
import com.milavel.enumdata.PrintingStateEnum;
import com.milavel.listener.BitmapAlgorithmConverter;
import com.milavel.pos.IO;
import com.milavel.pos.Pos;
import com.milavel.pos.Protocol;
import com.milavel.rwbt.BTHeartBeatThread;
import com.milavel.rwbt.BTRWThread;
import com.milavel.utils.BTUtils;
import com.milavel.utils.ListComparisonUtil;
import com.milavel.utils.MyLogUtil;
import com.milavel.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * Sub-thread for printer related processing
 */
public class WorkThread extends Thread {
    private static final String TAG = "WorkThread";

    /**
     * Shared reader/writer singleton, fetched in the constructor and started together with this
     * thread in start. quit sets it back to null after BTRWThread.Quit.
     */
    public static BTRWThread btRW;
    public static BTHeartBeatThread btHeartBeat;
    /**
     * Looper of the worker thread, set inside run. Because it is static, every instance shares it.
     * quit clears it, and the null checks in the senders then treat the worker as stopped.
     */
    private static Looper mLooper;
    /**
     * Receives every reply message sent from handleMessage. It is static, so constructing a second
     * WorkThread redirects replies for all instances to the newer handler.
     */
    public static Handler targetHandler;
    /**
     * Starts as an empty string and never becomes null through setBtName, which ignores null.
     */
    public  String btName = "";
    /**
     * Written by the connect case with each address that passes validation, before the link is
     * opened.
     */
    public  String macAdr = "";

    public  String getBtName() {
        return btName;
    }

    public  void setBtName(String btName) {
        // A null argument keeps the previous name, so a caller cannot clear btName by passing
        // null.
        this.btName = btName == null?this.btName:btName;
    }

    public String getMacAdr() {
        return macAdr;
    }

    public void setMacAdr(String macAdr) {
        this.macAdr = macAdr;
    }

    /**
     * Threads that wait on this monitor are woken one at a time by notifyInterval, by handleCmd
     * through notifyInterval, and by the handler case for 100030.
     */
    public final static Object TRANSFER_INTERVAL = new Object();      //Bluetooth printing data interval waiting
    /**
     * Woken only by notifyCoolDownInterval. Object.notify wakes at most one thread waiting on the
     * monitor.
     */
    public final static Object COOL_DOWN_INTERVAL = new Object();     //Cool-down interval waiting
    /**
     * Woken only by notifyIntervalHalf, which calls it straight from the calling thread rather
     * than through workHandler.
     */
    public final static Object TRANSFER_INTERVAL_HALF_INCH = new Object();      //0.5-inch printer data interval waiting
    /**
     * Woken only by notifyOTAInterval. As with the other locks, a notify that arrives when nobody
     * is waiting is lost.
     */
    public final static Object OTA_INTERVAL = new Object();           //OTA firmware upgrade waiting

    /**
     * Reset to false by each constructor and set to true in run once workHandler has been built on
     * the worker thread.
     */
    private static boolean threadInitOK;
    /**
     * Static and written only through setIsConnected. isConnected() also needs BTRWThread to
     * report an open link before it returns true.
     */
    private static volatile boolean isConnected;                      //Bluetooth connection success mark
    /**
     * Static, so it is shared across instances. It is raised when a connect message starts and
     * lowered on rejection or after the reply is queued.
     */
    private static volatile boolean isConnecting;                     //Bluetooth connection processing flags


    /**
     * Raised with the feedback tag by handleCmdWithLister for print jobs. setPrinting always
     * writes the two flags together.
     */
    private volatile boolean isPrinting = false;                      //Printing flag
    private volatile boolean isPrinterDataBackWhenPrintingTag = false;// Tags for receiving print feedback


    private volatile boolean isNonePrintDoneBackTag = false;          // Tag for missing print-done feedback
    private volatile boolean isTrsfDataOrRealPrinting = false;        // Flag to distinguish between transmitting data and true print data



    private volatile boolean isOtaUpgrading = false;                  //ota firmware upgrade flag
    private volatile boolean isPaperChecking = false;                 //Paper status detection flag


    /**
     * Cleared on the worker thread by the cancel, Bluetooth-disconnect and print-error cases
     * before the listener is told.
     */
    private volatile boolean isTransfer = false;                       //Data transfer flag, cleared on cancel, error or disconnection
    private volatile boolean isResetCounter = false;                   //Whether to use printing data to reset the counter


    private volatile boolean isCoverUpWhenPrinting = false;           //Indicate if the lid is open during printing, this variable is only valid during printing
    /**
     * Reset to false by handleCmdWithLister each time a new print job is queued.
     */
    private volatile boolean printProcessBTDisconnected = false;      //Used to indicate that bluetooth is disconnected during printing



    /**
     * Only stores the reply handler and fetches the BTRWThread singleton. The looper and
     * workHandler do not exist until start has run run on the new thread.
     */
    public WorkThread(Handler handler) {
        threadInitOK = false;
        targetHandler = handler;
        btRW = BTRWThread.InitInstant();  // Initialize the singleton of BTRWThread
    }

    /**
     * Starts this looper thread and then BTRWThread. Calling it twice makes Thread.start throw
     * IllegalThreadStateException.
     */
    @Override
    public void start() {
        super.start();
        btRW.start();
    }

    /**
     * The order of steps matters. Looper.prepare must come before the WorkHandler is built so the
     * handler binds to this thread's looper. Looper.loop then blocks until quit stops the looper.
     */
    @Override
    public void run() {
        /*
        * workHandler is created here, asynchronously to the caller,
        * so callers must check that it exists before sending messages.
        * */
        Looper.prepare();
        mLooper = Looper.myLooper();
        if (null == mLooper)
            Log.v(TAG, "mLooper is null pointer");
        else
            Log.v(TAG, "mLooper is valid");
        // A Handler built with no looper argument binds to the current thread's looper, which is
        // the one prepared just above.
        workHandler = new WorkHandler();
        threadInitOK = true;
        // Blocks here and sends queued messages to handleMessage until mLooper.quit is called.
        Looper.loop();
    }

    /**
     * Static so the public send methods can post to it from any thread. It stays null until run
     * has run on the worker thread.
     */
    public static WorkHandler workHandler;

    /*
    * WorkHandler runs on this thread's looper,
    * receives messages from other threads and performs the matching printing operations
    * */
    private static class WorkHandler extends Handler {
        // Listeners set before the matching message is sent
        private Pos.IProgressListener mListener;
        /**
         * Replaced by each OTA handleCmdWithLister call just before its message is queued, and
         * read by the OTA case.
         */
        private Pos.OTAProgressListener mOtaProgressListener;
        /**
         * Stored by handleCmd(int, BitmapAlgorithmConverter) and passed to the print config when
         * message 100131 is handled.
         */
        private BitmapAlgorithmConverter mBitmapAlgorithmConverter;

        public void setPosIProgressListener(Pos.IProgressListener listener) {
            this.mListener = listener;
        }

        public void setOTAProgressListener(Pos.OTAProgressListener listener) {
            this.mOtaProgressListener = listener;
        }

        public void setBitmapAlgorithmConverter(BitmapAlgorithmConverter bitmapAlgorithmConverter) {
            this.mBitmapAlgorithmConverter = bitmapAlgorithmConverter;
        }

        /**
         * Each case reads its arguments from the message Bundle under fixed keys such as
         * bytespara1, intpara1, strpara1 and object1. Most cases test the link first and skip the
         * printer call when the test fails. Most then reply with a code one higher, with arg1 1 or
         * 0.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Connect request. The address is validated and stored, then the link is opened
                // with BTRWThread.Open. A null or malformed address lowers the connecting flag and
                // reports BT_ConnectFailed with a reason through the manager's connection
                // listener. That path sends no reply message.
                case 100004: {
                    // Raised before the buffers are cleared, so isConnecting() reports true while
                    // old data is discarded and the link is opened.
                    isConnecting = true;
                    // Clear pending write and read data before connecting
                    BTPrinterManager.getInstance().getPrintConfig().getDataWriter().clearWData();
                    BTPrinterManager.getInstance().getPrintConfig().getDataWriter().clearRData();
                    // Select the Bluetooth port
                    {
                        IO.SetCurPort(2);
                    }
                    // msg.obj carries the address that connectBt attached. The cast assumes a
                    // String or null.
                    String btAddress = (String) msg.obj;
                    if (btAddress == null) {
                        BTPrinterManager.workThread.setIsConnecting(false);
                        BTConnectionEnum btce = BTConnectionEnum.BT_ConnectFailed;
                        btce.setMsg("btAddress is null");
                        BTPrinterManager.getInstance().setBluetoothConnectionListener(btce, null, null);
                        return;
                    }
                    // Runs only after the null check, so isValidMacAddress always gets a non-null
                    // string.
                    if (!BTUtils.isValidMacAddress(btAddress)) {
                        BTPrinterManager.workThread.setIsConnecting(false);
                        BTConnectionEnum btce = BTConnectionEnum.BT_ConnectFailed;
                        btce.setMsg("btAddress is inValid");
                        BTPrinterManager.getInstance().setBluetoothConnectionListener(btce, null, null);
                        return;
                    }
                    // Recorded before Open is called, so getMacAdr returns the attempted address
                    // even if opening fails.
                    BTPrinterManager.workThread.setMacAdr(btAddress);
                    BTPrinterManager.getInstance();
                    BTPrinterManager.connectHandler();
                    // The boolean result of Open becomes arg1 of the 100005 reply, and obj carries
                    // the address. For example, a failed open sends arg1 0 with that address.
                    boolean bResult = BTRWThread.Open(btAddress);
                    Message message = targetHandler.obtainMessage(100005);
                    message.obj = btAddress;
                    if (bResult) {
                        message.arg1 = 1;
                    } else {
                        message.arg1 = 0;
                    }
                    targetHandler.sendMessage(message);
                    // Lowered only after the reply has been queued, so isConnecting() stays true
                    // for the whole attempt.
                    isConnecting = false;
                }
                break;
                // Wakes one thread waiting on TRANSFER_INTERVAL, from the worker thread. It sends
                // no reply.
                case 100030: {
                    Bundle data = msg.getData();
                    data.getByteArray("bytespara1");
                    synchronized (TRANSFER_INTERVAL) {
                        TRANSFER_INTERVAL.notify();
                    }
                }
                break;
                // Passes code 1000 to BTRWThread through sendBtrwMessage. readDeviceInfo queues
                // this case.
                case 100031:
                    btRW.sendBtrwMessage(1000);
                    break;
                // Raw write. When the link test passes, the bytes go out through IO.Write and arg1
                // is set to 1 whatever Write returns. So the reply shows that the write was
                // attempted, not how many bytes were sent.
                case 100100: {
                    Bundle data = msg.getData();
                    byte[] buffer = data.getByteArray("bytespara1");
                    int offset = data.getInt("intpara1");
                    int size = data.getInt("intpara2");
                    boolean btstate = Protocol.Test();
                    // Reassigning the local msg does not affect the incoming message. Its bundle
                    // values were already copied into locals above.
                    msg = targetHandler.obtainMessage(100101);
                    if (btstate) {
                        // The write function actually sends data to the bluetooth port
                        IO.Write(buffer, offset, size);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Sends a key to the printer with POS_SetKey when the link test passes, and
                // replies with 100105.
                case 100104: {
                    Bundle data = msg.getData();
                    byte[] key = data.getByteArray("bytespara1");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100105);
                    if (btstate) {
                        Pos.POS_SetKey(key);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // arg1 becomes 1 only when the link test passes and POS_CheckKey accepts the key
                // pair. Either failure gives 0.
                case 100106: {
                    Bundle data = msg.getData();
                    byte[] targetKey = data.getByteArray("bytespara1");
                    byte[] targetKey_rev = data.getByteArray("bytespara2");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100107);
                    if (btstate) {
                        if (Pos.POS_CheckKey(targetKey, targetKey_rev)) {
                            msg.arg1 = 1;
                        } else {
                            msg.arg1 = 0;
                        }
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Prints one bitmap with the given algorithm. The link is tested again after
                // printing, so a link that drops during the print is reported as 0.
                case 100108: {
                    Bundle data = msg.getData();
                    Bitmap bitmap = (Bitmap) data.get("object1");
                    data.getInt("intpara1");
                    int algorithm = data.getInt("intpara2");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100109);
                    if (btstate) {
                        Pos.POS_PrintPicture(bitmap, algorithm);
                        btstate = Protocol.Test();
                        if (btstate) {
                            msg.arg1 = 1;
                        } else {
                            msg.arg1 = 0;
                        }
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Text output. The content, the charset string, the x and y scale, alignment, bold
                // and underline go to POS_S_TextOut unchanged.
                case 100110: {
                    Bundle data = msg.getData();
                    String content = data.getString("strpara1");
                    String charactor = data.getString("strpara2");
                    int xscal = data.getInt("intpara1");
                    int yscal = data.getInt("intpara2");
                    int alinment = data.getInt("intpara3");
                    int bold = data.getInt("intpara4");
                    int underline = data.getInt("intpara5");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100111);
                    if (btstate) {
                        Pos.POS_S_TextOut(content, charactor, xscal, yscal,
                                alinment, bold, underline);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Sets alignment from intpara1. A missing key reads as 0, the Bundle default.
                case 100112: {
                    Bundle data = msg.getData();
                    int align = data.getInt("intpara1");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100113);
                    if (btstate) {
                        Pos.POS_S_Align(align);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Sets the line height from intpara1 and replies with 100115.
                case 100114: {
                    Bundle data = msg.getData();
                    int lineheigth = data.getInt("intpara1");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100115);
                    if (btstate) {
                        Pos.POS_SetLineHeight(lineheigth);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Sets right spacing from intpara1 and replies with 100117.
                case 100116: {
                    Bundle data = msg.getData();
                    int spacing = data.getInt("intpara1");
                    boolean btState = Protocol.Test();
                    msg = targetHandler.obtainMessage(100117);
                    if (btState) {
                        Pos.POS_SetRightSpacing(spacing);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Sends the code page and style pair to POS_SetCharSetAndCodePage and replies with
                // 100119.
                case 100118: {
                    Bundle data = msg.getData();
                    int page = data.getInt("intpara1");
                    int style = data.getInt("intpara2");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100119);
                    if (btstate) {
                        Pos.POS_SetCharSetAndCodePage(page, style);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Reads six int parameters plus the content string and passes them in the same
                // order to POS_S_SetBarcode.
                case 100120: {
                    Bundle data = msg.getData();
                    String qrcodecontent = data.getString("strpara1");
                    int qrcodealign = data.getInt("intpara1");
                    int qrcodesize = data.getInt("intpara2");
                    int qrcodeecclel = data.getInt("intpara3");
                    int qrcodespacing = data.getInt("intpara4");
                    int horizontal = data.getInt("intpara5");
                    int vertical = data.getInt("intpara6");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100121);
                    if (btstate) {
                        Pos.POS_S_SetBarcode(qrcodecontent, qrcodealign, qrcodesize, qrcodeecclel, qrcodespacing, horizontal, vertical);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Sends the hex string with the x and y sizes to POS_S_SetQRcode. Its reply code
                // 100123 goes to targetHandler, so it never re-enters the case below.
                case 100122: {
                    Bundle data = msg.getData();
                    String sHex = data.getString("strpara1");
                    int nWidthX = data.getInt("intpara1");
                    int nHeightY = data.getInt("intpara2");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100123);
                    if (btstate) {
                        Pos.POS_S_SetQRcode(sHex, nWidthX, nHeightY);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Second QR path. It passes the hex string, cell size and error-correction level
                // to POS_EPSON_SetQRCode and replies with 100124.
                case 100123: {
                    Bundle data = msg.getData();
                    String sHex = data.getString("strpara1");
                    int intCellSize = data.getInt("intpara1");
                    int eccLevel = data.getInt("intpara2");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100124);
                    if (btstate) {
                        Pos.POS_EPSON_SetQRCode(sHex, intCellSize, eccLevel);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Multi-bitmap print job. The receive buffer is cleared and State_Initializing is
                // reported before the bean is read or the link is tested. The listener stored by
                // handleCmdWithLister therefore sees the start even when the test then fails.
                case 100125: {
                    MyLogUtil.d("SDK-DEBUG-LOG", "【********************************Print pic*****************************");

                    IO.ClrRec();
                    mListener.onPrintingState(PrintingStateEnum.State_Initializing);
                    Thread.currentThread().getName();
                    Bundle data = msg.getData();
                    PrintDataBean printDataListBean = (PrintDataBean) data.get("object1");
                    data.getInt("intpara1");
                    // Passed to POS_PrintPicture_List as its status argument. Only intpara2 is
                    // used from the bundle.
                    int status = data.getInt("intpara2");

                    PageModeEnum pageModeEnum = printDataListBean.getPageModeEnum();
                    PageSizeEnum pageSizeEnum = printDataListBean.getPageSizeEnum();
                    int alinment = printDataListBean.getAlignment();
                    int customizeWidth = printDataListBean.getCustomizeWidth();
                    int pushForPrint = printDataListBean.getPushForPrint();
                    int algorithm = printDataListBean.getPrintMode();
                    int isToning = printDataListBean.getColorType();

                    boolean btstate = Protocol.Test();
                    // Picture and file jobs reply with the same code as the single-picture case.
                    // The receiver cannot tell them apart by code.
                    msg = targetHandler.obtainMessage(100109);

                    // The primary printing state string is reset to empty before each picture or
                    // file job.
                    BTPrinterManager.getInstance().setStateForPrintingPrimary("");
                    if (btstate) {
                        // Prints every bitmap in the bean. The range arguments are 0 and the list
                        // size, and copies, both potency values, the page settings and the
                        // listener are taken from the bean.
                        Pos.POS_PrintPicture_List(
                                printDataListBean.getBitmapList(),
                                printDataListBean.getPrintCopies(),
                                printDataListBean.getPotency(),
                                printDataListBean.getPotencyTwo(),
                                algorithm,
                                isToning,
                                status,
                                0,
                                printDataListBean.getBitmapList().size(),
                                pageModeEnum,
                                pageSizeEnum,
                                alinment,
                                customizeWidth,
                                pushForPrint,
                                mListener);
                        // Tested again after the job so the reply shows whether the link survived
                        // the print.
                        btstate = Protocol.Test();
                        if (btstate) {
                            msg.arg1 = 1;
                        } else {
                            msg.arg1 = 0;
                        }
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // File print job. It reports State_Initializing first, like the picture case, then
                // builds the list of paths and page selections from the bean.
                case 100126: {
                    IO.ClrRec();
                    MyLogUtil.d("SDK-DEBUG-LOG", "【********************************Print pdf*****************************");
                    mListener.onPrintingState(PrintingStateEnum.State_Initializing);
                    Bundle data = msg.getData();
                    PrintDataBean fileDataBean = (PrintDataBean) data.get("object1");
                    data.getInt("intpara1");
                    int model = data.getInt("intpara2");
                    List<Boolean> selectPageList = fileDataBean.getIsNeededPrintList();
                    List<String> preSelectPathList = fileDataBean.getFilePathList();

                    // When the bean has no path list, its single file path becomes the only entry.
                    // This changes the bean's own list.
                    if (preSelectPathList.size() == 0) {
                        String filePath = fileDataBean.getFilePath();
                        preSelectPathList.add(filePath);
                    }

                    //Update the hash map when the page selection of a single file differs from it
                    HashMap<String, List<Boolean>> selectPageHashMap = fileDataBean.getNeededHashMap();
                    // With exactly one file and a non-empty selection, the map is rebuilt to hold
                    // only that file's selection when compareIsNeededPrintList reports a
                    // difference. For example, path [a.pdf], selection [true,false] and map
                    // {a.pdf:[true,true]} become {a.pdf:[true,false]}.
                    if (preSelectPathList.size() == 1 && selectPageList.size() != 0) {
                        if (!ListComparisonUtil.compareIsNeededPrintList(selectPageList, selectPageHashMap.get(preSelectPathList.get(0)))) {
                            selectPageHashMap.clear();
                            selectPageHashMap.put(preSelectPathList.get(0), selectPageList);
                        }
                    }

                    fileDataBean.getFilePath();
                    PageModeEnum pageModeEnum = fileDataBean.getPageModeEnum();
                    PageSizeEnum pageSizeEnum = fileDataBean.getPageSizeEnum();
                    int isToning = fileDataBean.getColorType();
                    int alinment = fileDataBean.getAlignment();
                    int customizeWidth = fileDataBean.getCustomizeWidth();
                    int pushForPrint = fileDataBean.getPushForPrint();
                    int algorithm = fileDataBean.getPrintMode();
                    BTPrinterManager.getInstance().setStateForPrintingPrimary("");
                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100109);
                    if (btstate) {
                        // Receives both the flat selection list and the per-file map, plus model
                        // from intpara2. The range uses 0 and the size of the bean's bitmap list.
                        Pos.POS_PrintFile(selectPageList, preSelectPathList, selectPageHashMap, fileDataBean.getPrintCopies(), fileDataBean.getPotency(), fileDataBean.getPotencyTwo(),
                                algorithm, isToning, model, 0, fileDataBean.getBitmapList().size(),
                                pageModeEnum, pageSizeEnum, alinment, customizeWidth, pushForPrint, mListener);
                        btstate = Protocol.Test();
                        if (btstate) {
                            msg.arg1 = 1;
                        } else {
                            msg.arg1 = 0;
                        }
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Firmware upgrade. It runs POS_OTA with the listener stored by the OTA
                // handleCmdWithLister, tests the link again afterwards, and replies to
                // targetHandler with the same code 100127.
                case 100127: {
                    IO.ClrRec();

                    Bundle data = msg.getData();
                    String filePathOTA = data.getString("strpara1");
                    // Bundle.getBoolean returns false when the key is absent, so no progress
                    // dialog is requested by default.
                    boolean showProgressDialog = data.getBoolean("object1");

                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100127);
                    if (btstate) {
                        Pos.POS_OTA(filePathOTA, mOtaProgressListener, showProgressDialog);
                        btstate = Protocol.Test();
                        if (btstate) {
                            msg.arg1 = 1;
                        } else {
                            msg.arg1 = 0;
                        }
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;
                // Cancel. The transfer flag is cleared before the listener is told and the Utils
                // step-back values are reset, so code polling isTransfer sees the cancel.
                case 100128:
                    Thread.currentThread().getName();
                    BTPrinterManager.workThread.setTransfer(false);
                    mListener.onPrintingState(PrintingStateEnum.State_Cancel_Print);
                    Utils.clearStepBackAnyValue();
                    MyLogUtil.d("SDK-DEBUG-LOG", "【********************************Cancel Print*****************************");
                    break;

                // Bluetooth dropped during printing. Unlike cancel, both steps are skipped when no
                // listener has been set.
                case 100129:
                    Thread.currentThread().getName();
                    if (null != mListener) {
                        BTPrinterManager.workThread.setTransfer(false);
                        mListener.onPrintingState(PrintingStateEnum.State_Printing_Process_BT_Disconnected);
                    }
                    break;
                // The error state comes in as a Serializable under printError and is passed to the
                // listener unchanged, after the transfer flag is cleared.
                case 100130: {
                    BTPrinterManager.workThread.setTransfer(false);
                    Bundle data = msg.getData();
                    PrintingStateEnum printingStateEnum = (PrintingStateEnum) data.getSerializable("printError");
                    mListener.onPrintingState(printingStateEnum);
                }
                break;

                // Installs the stored converter on the print config from the worker thread.
                // Messages are handled in order, so any job queued after this uses it.
                case 100131: {
                    Thread.currentThread().getName();
                    BTPrinterManager.getInstance().getPrintConfig().setBitmapAlgorithmConverter(mBitmapAlgorithmConverter);
                }
                break;

                // Checked write. Success means IO.Write returned a message string equal to the
                // requested length. For example, printLen 512 needs getMsg() to be "512", and
                // anything else replies 0.
                case 100304: {
                    Bundle printBundle = msg.getData();
                    byte[] bytes = printBundle.getByteArray("bytespara1");
                    int all = printBundle.getInt("intpara1");
                    int printLen = printBundle.getInt("intpara2");

                    Message writeMsg = targetHandler.obtainMessage(100305);
                    if (!("" + printLen).equals(IO.Write(bytes, all, printLen).getMsg())) {
                        writeMsg.arg1 = 0;
                    } else {
                        writeMsg.arg1 = 1;
                    }
                    targetHandler.sendMessage(writeMsg);
                }
                break;

                // Print-state query by index. It uses the same reply code 100305 as the checked
                // write and the cut cases.
                case 101000: {
                    Bundle data = msg.getData();
                    int index = data.getInt("intpara1");

                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100305);
                    if (btstate) {
                        Pos.POS_CheckPrintState(index);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;

                // Cut command with the mode from intpara1. arg1 only reflects the link test made
                // before the cut.
                case 101004: {
                    Bundle data = msg.getData();
                    int model = data.getInt("intpara1");

                    boolean btstate = Protocol.Test();
                    msg = targetHandler.obtainMessage(100305);
                    if (btstate) {
                        Pos.POS_CMD_CUTPAPER(model);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    targetHandler.sendMessage(msg);
                }
                break;

                // Writes the print config's final data with no link test and no reply message.
                case 101005:

                    Pos.POS_WriteFinalDataPrint(
                            BTPrinterManager.getInstance().getPrintConfig().getFinalDataForPrint()
                    );
                    break;

                // Codes not listed above are ignored, and no reply is sent.
                default:
                    break;
            }
        }

        // Whether the heartbeat check needs to be paused when executing printer instructions
        boolean needPauseHeartBeat(int msgID){
            boolean needPause = false;
            switch (msgID){
                case 100004:
                case 100100:
                case 100102:
                case 100104:
                case 100106:
                case 100301:
                    needPause = true;
                    break;
            }
            return needPause;
        }

        // Whether the heartbeat check needs to be resumed when executing printer instructions
        boolean needResumeHeartBeat(int msgID){
            boolean needResume = false;
            switch (msgID){
                case 100004:
                case 100100:
                case 100102:
                case 100104:
                case 100106:
                case 100302:
                    needResume = true;
                    break;
            }
            return needResume;
        }
    }

    /**
     * Sends the code straight to the BTRWThread instance without going through workHandler or its
     * null checks.
     */
    public void btRWSendMessage(int msgID) {
        btRW.sendBtrwMessage(msgID);
    }

    /**
     * Stops BTRWThread first and then this thread's looper. Afterwards btRW and mLooper are null,
     * so every guarded sender returns early. If Quit throws, the exception is printed and the
     * looper is not stopped.
     */
    public void quit() {
        try {
            BTRWThread.Quit();
            btRW = null;
            if (null != mLooper) {
                mLooper.quit();
                mLooper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the worker thread to connect to the printer over the network
     * @param salutatoryMessage target address, passed as the message object
     * @param port passed as the message arg1
     */
    public void connectNet(String salutatoryMessage, int port) {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v("WorkThread connectNet", "workHandler is null pointer");
            if (null == mLooper)
                Log.v("WorkThread connectNet", "mLooper is null pointer");
            return;
        }

        // The port goes in arg1 and the address string in obj. No bundle is attached.
        Message msg = workHandler.obtainMessage(100000);
        msg.arg1 = port;
        msg.obj = salutatoryMessage;
        workHandler.sendMessage(msg);
    }
    public void disconnectNet() {
    }
    /**
     * Calls BTRWThread.CloseT on the calling thread before queuing the connect, so the worker
     * opens the link from a closed state.
     */
    public void connectBt(String btAddress) {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }

        BTRWThread.CloseT();

        Message msg = workHandler.obtainMessage(100004);
        msg.obj = btAddress;
        workHandler.sendMessage(msg);
    }

    /**
     * Queues code 100031. The worker then passes code 1000 to BTRWThread.
     */
    public void readDeviceInfo() {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }

        Message msg = workHandler.obtainMessage(100031);
        workHandler.sendMessage(msg);
    }

    /**
     * Wakes one waiter on the half-inch lock straight from the calling thread. The guard only
     * checks that the worker thread has started.
     */
    public void notifyIntervalHalf() {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }

        synchronized (TRANSFER_INTERVAL_HALF_INCH) {
            TRANSFER_INTERVAL_HALF_INCH.notify();
        }
    }

    /**
     * Wakes one waiter on TRANSFER_INTERVAL and logs the notify while still holding the monitor.
     */
    public void notifyInterval() {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }

        synchronized (TRANSFER_INTERVAL) {
            TRANSFER_INTERVAL.notify();
            MyLogUtil.dSend("SDK-DEBUG-LOG", "【*****notify*****】");
        }
    }

    /**
     * Wakes one waiter on COOL_DOWN_INTERVAL. If nobody is waiting, the notify has no effect.
     */
    public void notifyCoolDownInterval() {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }

        synchronized (COOL_DOWN_INTERVAL) {
            COOL_DOWN_INTERVAL.notify();
        }
    }

    /**
     * Wakes one waiter on OTA_INTERVAL, with the same started-worker guard as the other notify
     * methods.
     */
    public void notifyOTAInterval() {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }

        synchronized (OTA_INTERVAL) {
            OTA_INTERVAL.notify();
        }
    }

    /**
     * Closes the link with BTRWThread.Close on the caller's thread rather than through
     * workHandler. Any exception is printed and swallowed.
     */
    public void disconnectBt() {
        try {
            BTRWThread.Close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnectUsb() {
    }

    /**
     * Returns IO's current port, which the connect case sets with IO.SetCurPort(2).
     */
    public int GetCurPort() {
        return IO.GetCurPort();
    }

    /**
     * This setter and the ones below pass callbacks or states straight to BTRWThread's static
     * setters. Nothing is stored in this class.
     */
    public void setPrintingStateCallback(Pos.IProgressListener progressListener) {
        BTRWThread.setPrintingStateeListener(progressListener);
    }

    /**
     * Overload that passes a state value, not a listener, to BTRWThread.
     */
    public void setPrintingStateCallback(PrintingStateEnum printingState) {
        Thread.currentThread().getName();
        BTRWThread.setPrintingStateeListener(printingState);
    }

    public void setOTAStateCallback(Pos.OTAProgressListener otaProgressListener){
        BTRWThread.setOTAStateListener(otaProgressListener);
    }

    /**
     * Passes an OTA state value to BTRWThread, matching the listener overload above.
     */
    public void setOTAStateCallback(OTAStateEnum otaState){
        BTRWThread.setOTAStateListener(otaState);
    }

    public void setPrinterPowerCallback(IPrinterPowerCallback printerPowerCallback){
        BTRWThread.setPrinterPowerCallback(printerPowerCallback);
    }

    public void setPrinterVersionCallback(IPrinterVersionCallback printerVersionCallback){
        BTRWThread.setPrinterVersionCallback(printerVersionCallback);
    }

    public void setOnRecvCallBack(RecvCallBack callback) {
        BTRWThread.SetOnRecvCallBack(callback);
    }

    /**
     * The sensor and common callback setters below all follow the same pattern and pass straight
     * through to BTRWThread.
     */
    public void setPrinterStateCallback(IPrinterStateCallback printerStateCallback) {
        BTRWThread.setPrinterStateCallBack(printerStateCallback);
    }

    public void setPaperFeedSensorVoltageCallback(IPaperFeedSensorVoltageCallback printerSensorCallback) {
        BTRWThread.setPaperFeedSensorVoltageCallback(printerSensorCallback);
    }

    public void setBlackMarkSensorVoltageCallback(IBlackMarkSensorVoltageCallback printerSensorCallback) {
        BTRWThread.setBlackMarkSensorVoltageCallback(printerSensorCallback);
    }

    public void setThroughBeamSensorVoltageCallback(IThroughBeamSensorVoltageCallback printerSensorCallback) {
        BTRWThread.setThroughBeamSensorVoltageCallback(printerSensorCallback);
    }

    public void setPaperExitSensorVoltageCallback(IPaperExitSensorVoltageCallback printerSensorCallback) {
        BTRWThread.setPaperExitSensorVoltageCallback(printerSensorCallback);
    }

    public void setCommonCallback(ICommonCallback commonCallback) {
        BTRWThread.setCommonCallback(commonCallback);
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    /**
     * Writes the static flag, so every instance sees the change. The connect case uses it to lower
     * the flag when it rejects an address.
     */
    public void setIsConnecting(boolean isConnecting) {
        WorkThread.isConnecting = isConnecting;
    }

    /**
     * Static accessor for the raw flag alone. The instance method isConnected() also checks that
     * the link is open.
     */
    public static boolean isIsConnected() {
        return isConnected;
    }

    public static void setIsConnected(boolean isConnected) {
        WorkThread.isConnected = isConnected;
    }

    /**
     * Both must be true: the flag set by setIsConnected and BTRWThread.IsOpened(). A set flag with
     * a closed link still returns false.
     */
    public boolean isConnected(){
        return isConnected && BTRWThread.IsOpened();
    }

    public boolean isPrintProcessBTDisconnected() {
        return printProcessBTDisconnected;
    }

    public void setPrintProcessBTDisconnected(boolean printProcessBTDisconnected) {
        this.printProcessBTDisconnected = printProcessBTDisconnected;
    }

    public boolean isOtaUpgrading() {
        return isOtaUpgrading;
    }

    public void setOtaUpgrading(boolean otaUpgrading) {
        isOtaUpgrading = otaUpgrading;
    }


    public boolean isPrinting() {
        return isPrinting;
    }

    /**
     * Writes isPrinting and the print-feedback tag to the same value. For example,
     * setPrinting(false, x) clears both.
     */
    public void setPrinting(boolean printing,boolean printScene) {
        isPrinting = printing;
        isPrinterDataBackWhenPrintingTag = printing;
    }

    public boolean isPrinterDataBackWhenPrintingTag() {
        return isPrinterDataBackWhenPrintingTag;
    }

    public void setPrinterDataBackWhenPrintingTag(boolean printerDataBackWhenPrintingTag) {
        isPrinterDataBackWhenPrintingTag = printerDataBackWhenPrintingTag;
    }

    public boolean isNonePrintDoneBackTag() {
        return isNonePrintDoneBackTag;
    }

    public void setNonePrintDoneBackTag(boolean nonePrintDoneBackTag) {
        isNonePrintDoneBackTag = nonePrintDoneBackTag;
    }

    public boolean isTrsfDataOrRealPrinting() {
        return isTrsfDataOrRealPrinting;
    }

    public void setTrsfDataOrRealPrinting(boolean trsfDataOrRealPrinting) {
        isTrsfDataOrRealPrinting = trsfDataOrRealPrinting;
    }


    public boolean isPaperChecking() {
        return isPaperChecking;
    }

    public void setPaperChecking(boolean paperChecking) {
        isPaperChecking = paperChecking;
    }

    public boolean isTransfer() {
        return isTransfer;
    }

    public void setTransfer(boolean transfer) {
        isTransfer = transfer;
    }

    public boolean isResetCounter() {
        return isResetCounter;
    }

    public void setResetCounter(boolean resetCounter) {
        isResetCounter = resetCounter;
    }

    public boolean isCoverUpWhenPrinting() {
        return isCoverUpWhenPrinting;
    }

    public void setCoverUpWhenPrinting(boolean coverUpWhenPrinting) {
        isCoverUpWhenPrinting = coverUpWhenPrinting;
    }

    /**
     * Asynchronous printing of pictures or PDFs, controlled by message
     * @param message message ID
     * @param data print parameters
     * @param printingStateEnum Print processing status callback
     */
    public void handleCmdWithLister(int message, Bundle data, Pos.IProgressListener printingStateEnum) {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }

        isPrinting = true;
        MyLogUtil.d("SDK-DEBUG-LOG", "【********************************Start Print*****************************");
        isPrinterDataBackWhenPrintingTag = true;
        printProcessBTDisconnected =  false;
        workHandler.setPosIProgressListener(printingStateEnum);
        Message msg = workHandler.obtainMessage(message);
        msg.setData(data);
        workHandler.sendMessage(msg);
    }


    /**
     * Asynchronous OTA upgrade, controlled by message
     * @param message message ID
     * @param data OTA upgrade parameters
     * @param otaProgressListener OTA upgrade state callback
     */
    public void handleCmdWithLister(int message, Bundle data, Pos.OTAProgressListener otaProgressListener){
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }

        isOtaUpgrading = true;
        workHandler.setOTAProgressListener(otaProgressListener);
        Message msg = workHandler.obtainMessage(message);
        msg.setData(data);
        workHandler.sendMessage(msg);
    }


    /**
     * Asynchronous command, controlled by message
     * @param buffer command parameters
     */
    public void handleCmd(int message, Bundle buffer) {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }

        // Wake a transfer waiting on TRANSFER_INTERVAL before sending the new command
        BTPrinterManager.workThread.notifyInterval();
        Message msg = workHandler.obtainMessage(message);
        msg.setData(buffer);
        workHandler.sendMessage(msg);
    }


    /**
     * Asynchronous set instructions
     * @param bitmapAlgorithmConverter Binarization callback interface
     */
    public void handleCmd(int message, BitmapAlgorithmConverter bitmapAlgorithmConverter) {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }
        workHandler.setBitmapAlgorithmConverter(bitmapAlgorithmConverter);
        Message msg = workHandler.obtainMessage(message);
        workHandler.sendMessage(msg);
    }


    /**
     * Asynchronous print operation
     * @param printingStateEnum printing status callback interface
     */
    public void handleCmd(int message, Bundle buffer, Pos.IProgressListener printingStateEnum) {
        if (null == workHandler || null == mLooper) {
            if (null == workHandler)
                Log.v(TAG, "workHandler is null pointer");
            if (null == mLooper)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }
        workHandler.setPosIProgressListener(printingStateEnum);
        Message msg = workHandler.obtainMessage(message);
        msg.setData(buffer);
        workHandler.sendMessage(msg);
    }
}
