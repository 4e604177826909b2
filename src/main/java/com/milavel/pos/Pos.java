package com.milavel.pos;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.milavel.BTPrinterManager;
import com.milavel.WorkThread;
import com.milavel.config.PrintConfig;
import com.milavel.converter.BlackRedBitmapConverter;
import com.milavel.converter.MyFloydConverter;
import com.milavel.enumdata.OTAStateEnum;
import com.milavel.enumdata.PageModeEnum;
import com.milavel.enumdata.PageSizeEnum;
import com.milavel.enumdata.PrinterStateEnum;
import com.milavel.enumdata.PrintingStateEnum;
import com.milavel.enumdata.RT12PrintModeEnum;
import com.milavel.listener.BitmapAlgorithmConverter;
import com.milavel.pdf.PdfFile;
import com.milavel.rwbt.BTRWThread;
import com.milavel.utils.BitmapData;
import com.milavel.utils.BitmapUtil;
import com.milavel.utils.ReadPrinterDataUtils;
import com.milavel.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The printer commands. Each call writes ESC/POS bytes through IO on the caller's thread; the
 * print jobs run on WorkThread and report to their IProgressListener there.
 */
public class Pos {
    private static final String TAG = "Pos";

    private static final long STATE_REPLY_TIMEOUT_MS = 3000;
    private static final long COOL_DOWN_POLL_MS = 1000;
    private static final long KEY_REPLY_TIMEOUT_MS = 2000;
    private static final long OTA_ACK_TIMEOUT_MS = 5000;
    private static final int PACKET_SIZE = 4096;
    private static final int OTA_PACKET_SIZE = 1024;

    /**
     * Told about a print job on the worker thread. onProgress gives the pages of one copy, the
     * page being sent (from 1), how much of it has been sent (0 to 100), the copies asked for and
     * the copy being printed (from 1). onCompleted ends a job that ran through or was cancelled; a
     * job stopped by an error or a lost link ends with that state instead.
     */
    public interface IProgressListener {
        void onPrintingState(PrintingStateEnum printingStateEnum);

        void onProgress(int maxPage, int currentPage, int progress, int copies, int printerCopies);

        void onCompleted();
    }

    /**
     * Told about a firmware upgrade: its stages and the share of the image sent (0 to 100).
     */
    public interface OTAProgressListener {
        void onOTAState(OTAStateEnum otaStateEnum);

        void onProgress(int progress);
    }

    private interface PageSource {
        int count();

        Bitmap page(int index) throws IOException;
    }

    private static boolean write(byte[] data) {
        return IO.Write(data, 0, data.length).isSuccess();
    }

    private static BTPrinterManager manager() {
        return BTPrinterManager.getInstance();
    }

    /**
     * Sends the key bytes to the printer as they are.
     */
    public static void POS_SetKey(byte[] key) {
        if (key != null && key.length > 0) {
            write(key);
        }
    }

    /**
     * Sends targetKey and passes when the printer answers with targetKey_rev, the key reversed,
     * within two seconds.
     */
    public static boolean POS_CheckKey(byte[] targetKey, byte[] targetKey_rev) {
        if (targetKey == null || targetKey.length == 0 || targetKey_rev == null || targetKey_rev.length == 0) {
            return false;
        }
        IO.ClrRec();
        if (!write(targetKey)) {
            return false;
        }
        PrintConfig.DataWriter dataWriter = manager().getPrintConfig().getDataWriter();
        long deadline = System.currentTimeMillis() + KEY_REPLY_TIMEOUT_MS;
        while (System.currentTimeMillis() < deadline) {
            if (ReadPrinterDataUtils.containsSequenceAny(dataWriter.getRData(), targetKey_rev)) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Prints one picture as it is, left-aligned, as a GS v 0 raster. algorithm 0 thresholds the
     * grey levels, any other value dithers, unless a converter is set in the print config.
     */
    public static void POS_PrintPicture(Bitmap bitmap, int algorithm) {
        if (bitmap == null) {
            return;
        }
        byte[] data = pictureData(padToBytes(bitmap), algorithm, 1, 0, 1);
        writePackets(data);
    }

    /**
     * Prints text: alignment 0 left, 1 centre, 2 right; xscal and yscal enlarge width and height
     * (0 normal to 7), bold and underline 0 off, 1 on. The text is encoded in the named charset.
     */
    public static void POS_S_TextOut(String content, String charset, int xscal, int yscal, int alignment, int bold, int underline) {
        if (content == null) {
            return;
        }
        byte[] text;
        try {
            text = charset == null || charset.isEmpty() ? content.getBytes() : content.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            text = content.getBytes();
        }
        POS_S_Align(alignment);
        write(new byte[]{Protocol.GS, '!', (byte) (((xscal & 0x07) << 4) | (yscal & 0x07))});
        write(new byte[]{Protocol.ESC, 'E', (byte) (bold != 0 ? 1 : 0)});
        write(new byte[]{Protocol.ESC, '-', (byte) (underline & 0x03)});
        write(text);
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public static void POS_S_Align(int align) {
        write(new byte[]{Protocol.ESC, 'a', (byte) align});
    }

    /** ESC 3 n: line spacing in dots. */
    public static void POS_SetLineHeight(int lineHeight) {
        write(new byte[]{Protocol.ESC, '3', (byte) lineHeight});
    }

    /** ESC SP n: spacing right of each character, in dots. */
    public static void POS_SetRightSpacing(int spacing) {
        write(new byte[]{Protocol.ESC, ' ', (byte) spacing});
    }

    /** ESC R n selects the character set, ESC t n the code page. */
    public static void POS_SetCharSetAndCodePage(int charSet, int codePage) {
        write(new byte[]{Protocol.ESC, 'R', (byte) charSet});
        write(new byte[]{Protocol.ESC, 't', (byte) codePage});
    }

    /**
     * Prints a barcode at dot position orgx: type is GS k's m of the length-prefixed form (65 UPC-A
     * to 73 CODE128), widthX the module width (2 to 6), height in dots, hriFont and hriPosition the
     * font and place of the readable text (0 none, 1 above, 2 below, 3 both).
     */
    public static void POS_S_SetBarcode(String data, int orgx, int type, int widthX, int height, int hriFont, int hriPosition) {
        if (data == null || data.isEmpty()) {
            return;
        }
        byte[] code = data.getBytes();
        write(new byte[]{Protocol.ESC, '$', (byte) (orgx & 0xFF), (byte) ((orgx >> 8) & 0xFF)});
        write(new byte[]{Protocol.GS, 'w', (byte) widthX});
        write(new byte[]{Protocol.GS, 'h', (byte) height});
        write(new byte[]{Protocol.GS, 'f', (byte) hriFont});
        write(new byte[]{Protocol.GS, 'H', (byte) hriPosition});
        byte[] command = new byte[4 + code.length];
        command[0] = Protocol.GS;
        command[1] = 'k';
        command[2] = (byte) type;
        command[3] = (byte) code.length;
        System.arraycopy(code, 0, command, 4, code.length);
        write(command);
    }

    /**
     * QR code through GS Z 2 / ESC Z: the version is chosen by the printer, errorLevel is 0 (L) to
     * 3 (H), widthX the module size in dots.
     */
    public static void POS_S_SetQRcode(String data, int widthX, int errorLevel) {
        if (data == null || data.isEmpty()) {
            return;
        }
        byte[] code = data.getBytes();
        write(new byte[]{Protocol.GS, 'Z', 2});
        byte[] command = new byte[7 + code.length];
        command[0] = Protocol.ESC;
        command[1] = 'Z';
        command[2] = 0;
        command[3] = (byte) errorLevel;
        command[4] = (byte) widthX;
        command[5] = (byte) (code.length & 0xFF);
        command[6] = (byte) ((code.length >> 8) & 0xFF);
        System.arraycopy(code, 0, command, 7, code.length);
        write(command);
    }

    /**
     * QR code through the GS ( k functions: model 2, cellSize dots per module, eccLevel 0 (L) to 3
     * (H); the data is stored, then printed.
     */
    public static void POS_EPSON_SetQRCode(String data, int cellSize, int eccLevel) {
        if (data == null || data.isEmpty()) {
            return;
        }
        byte[] code = data.getBytes();
        int storeLength = code.length + 3;
        write(new byte[]{Protocol.GS, '(', 'k', 4, 0, 49, 65, 50, 0});
        write(new byte[]{Protocol.GS, '(', 'k', 3, 0, 49, 67, (byte) cellSize});
        write(new byte[]{Protocol.GS, '(', 'k', 3, 0, 49, 69, (byte) (48 + eccLevel)});
        byte[] store = new byte[8 + code.length];
        store[0] = Protocol.GS;
        store[1] = '(';
        store[2] = 'k';
        store[3] = (byte) (storeLength & 0xFF);
        store[4] = (byte) ((storeLength >> 8) & 0xFF);
        store[5] = 49;
        store[6] = 80;
        store[7] = 48;
        System.arraycopy(code, 0, store, 8, code.length);
        write(store);
        write(new byte[]{Protocol.GS, '(', 'k', 3, 0, 49, 81, 48});
    }

    /**
     * Sends the status query DLE EOT n (4 state, 5 power, 6 print done); the reply reaches the
     * callbacks through the reader.
     */
    public static void POS_CheckPrintState(int n) {
        write(Protocol.query(n));
    }

    /** GS V m: 0 full cut, 1 partial cut. */
    public static void POS_CMD_CUTPAPER(int mode) {
        write(new byte[]{Protocol.GS, 'V', (byte) mode});
    }

    /**
     * Sends print data built earlier (the print config keeps the last page) again.
     */
    public static void POS_WriteFinalDataPrint(byte[] data) {
        if (data != null && data.length > 0) {
            writePackets(data);
        }
    }

    /** ESC J n: feeds n dot lines (at most 255). */
    public static void POS_N_LINES_STEP(int n) {
        write(new byte[]{Protocol.ESC, 'J', (byte) n});
    }

    /** ESC K n: pulls the paper back n dot lines (at most 255). */
    public static void POS_N_LINES_STEP_BACK(int n) {
        write(new byte[]{Protocol.ESC, 'K', (byte) n});
    }

    /**
     * Prints bitmaps start to end (exclusive) of the list, copies times over. See printPages.
     */
    public static void POS_PrintPicture_List(List<Bitmap> bitmaps, int copies, int potency, int potencyTwo,
                                             int algorithm, int isToning, int status, int start, int end,
                                             PageModeEnum pageModeEnum, PageSizeEnum pageSizeEnum, int alignment,
                                             int customizeWidth, int pushForPrint, IProgressListener listener) {
        int from = Math.max(0, start);
        int to = Math.min(end, bitmaps.size());
        printPages(new PageSource() {
            @Override
            public int count() {
                return Math.max(0, to - from);
            }

            @Override
            public Bitmap page(int index) {
                return bitmaps.get(from + index);
            }
        }, copies, potency, potencyTwo, algorithm, isToning, status, pageSizeEnum, alignment, customizeWidth, pushForPrint, listener);
    }

    /**
     * Prints files: the pages of each PDF that its entry in selectPageMap marks (all pages without
     * an entry), rendered across the paper width, and each image file as one page. When end is
     * above start only those pages of the whole list are printed.
     */
    public static void POS_PrintFile(List<Boolean> selectPageList, List<String> pathList, HashMap<String, List<Boolean>> selectPageMap,
                                     int copies, int potency, int potencyTwo, int algorithm, int isToning, int model,
                                     int start, int end, PageModeEnum pageModeEnum, PageSizeEnum pageSizeEnum, int alignment,
                                     int customizeWidth, int pushForPrint, IProgressListener listener) {
        List<String> pagePaths = new ArrayList<>();
        List<Integer> pageIndexes = new ArrayList<>();
        try {
            for (String path : pathList) {
                if (path == null || !new File(path).isFile()) {
                    throw new IOException("no file " + path);
                }
                if (path.toLowerCase().endsWith(".pdf")) {
                    List<Boolean> marks = selectPageMap == null ? null : selectPageMap.get(path);
                    int count = PdfFile.getPdfPageCount(path);
                    for (int p = 0; p < count; p++) {
                        if (marks == null || (p < marks.size() && Boolean.TRUE.equals(marks.get(p)))) {
                            pagePaths.add(path);
                            pageIndexes.add(p);
                        }
                    }
                } else {
                    pagePaths.add(path);
                    pageIndexes.add(-1);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "file job not printed: " + e.getMessage());
            finishJob(listener, PrintingStateEnum.State_Error);
            return;
        }
        int from = end > start ? Math.max(0, start) : 0;
        int to = end > start ? Math.min(end, pagePaths.size()) : pagePaths.size();
        int widthDots = pageSizeEnum.getWidthDots(dpiOf(BTPrinterManager.workThread.getBtName()));
        printPages(new PageSource() {
            @Override
            public int count() {
                return Math.max(0, to - from);
            }

            @Override
            public Bitmap page(int index) throws IOException {
                String path = pagePaths.get(from + index);
                int pdfPage = pageIndexes.get(from + index);
                if (pdfPage < 0) {
                    Bitmap image = BitmapFactory.decodeFile(path);
                    if (image == null) {
                        throw new IOException("not an image: " + path);
                    }
                    return image;
                }
                return renderPdfPage(path, pdfPage, widthDots);
            }
        }, copies, potency, potencyTwo, algorithm, isToning, model, pageSizeEnum, alignment, customizeWidth, pushForPrint, listener);
    }

    private static Bitmap renderPdfPage(String path, int index, int widthDots) throws IOException {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd);
             PdfRenderer.Page page = renderer.openPage(index)) {
            int height = Math.max(1, Math.round(page.getHeight() * (float) widthDots / page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(widthDots, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
            return bitmap;
        }
    }

    /**
     * The print job. It checks that the printer is ready (once, or before every page with
     * Check_Repeatedly), pulls back the paper fed out after the previous job, sets the density,
     * then sends each page as a GS v 0 raster (GS w 0 with both planes for black and red, isToning
     * 2; status 1 to 4 picks one of BitmapData's drawing modes instead) in packets, reporting
     * progress. After the last page it feeds the paper by the configured step, to be pulled back at
     * the next job. Cancelling (WorkThread's transfer flag cleared) stops between packets.
     */
    private static void printPages(PageSource source, int copies, int potency, int potencyTwo, int algorithm,
                                   int isToning, int status, PageSizeEnum pageSizeEnum, int alignment,
                                   int customizeWidth, int pushForPrint, IProgressListener listener) {
        WorkThread workThread = BTPrinterManager.workThread;
        PrintConfig config = manager().getPrintConfig();
        workThread.setTransfer(true);
        workThread.setCoverUpWhenPrinting(false);
        PrintingStateEnum failure = null;
        try {
            failure = runJob(source, copies, potency, potencyTwo, algorithm, isToning, status, pageSizeEnum,
                    alignment, customizeWidth, pushForPrint, listener, workThread, config);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "print job failed: " + e);
            failure = PrintingStateEnum.State_Error;
        }
        if (failure == null && workThread.isTransfer() && !workThread.isPrintProcessBTDisconnected()
                && config.isNeedStepAnyValue() && config.getStepAnyValue() > 0) {
            Utils.handleStepAnyValue(config.getStepAnyValue());
            config.setStepBackNum(config.getStepAnyValue());
        }
        if (failure == null && workThread.isPrintProcessBTDisconnected()) {
            // WorkThread reports the lost link once the job has returned.
            workThread.setTransfer(false);
            workThread.setPrinting(false, false);
            return;
        }
        finishJob(listener, failure);
    }

    /**
     * Clears the job flags before the listener hears the end, so that it may start the next job
     * from its callback.
     */
    private static void finishJob(IProgressListener listener, PrintingStateEnum failure) {
        WorkThread workThread = BTPrinterManager.workThread;
        workThread.setTransfer(false);
        workThread.setPrinting(false, false);
        if (failure != null) {
            report(listener, failure);
        } else {
            listener.onCompleted();
        }
    }

    /**
     * Runs the pages and returns null when the job ran through or was cancelled, else the state
     * that stopped it (already reported when it came from the printer).
     */
    private static PrintingStateEnum runJob(PageSource source, int copies, int potency, int potencyTwo, int algorithm,
                                            int isToning, int status, PageSizeEnum pageSizeEnum, int alignment,
                                            int customizeWidth, int pushForPrint, IProgressListener listener,
                                            WorkThread workThread, PrintConfig config) throws IOException {
        if (workThread.isPaperChecking()) {
            return PrintingStateEnum.State_Printer_Pager_Checking;
        }
        PrintingStateEnum notReady = waitUntilPrintable(listener, false);
        if (notReady != null) {
            return notReady;
        }
        if (!workThread.isTransfer()) {
            return null;
        }
        int stepBack = config.getStepBackNum();
        if (stepBack > 0) {
            Utils.handleStepBackAnyValue(stepBack);
            Utils.clearStepBackAnyValue();
        }
        write(density(potency, potencyTwo));
        int headDots = pageSizeEnum.getWidthDots(dpiOf(workThread.getBtName()));
        int pages = source.count();
        int allCopies = Math.max(1, copies);
        for (int copy = 1; copy <= allCopies; copy++) {
            for (int p = 0; p < pages; p++) {
                if (!workThread.isTransfer()) {
                    return null;
                }
                if ((copy > 1 || p > 0) && config.getPrinterNormalCheckType() == PrintConfig.PrinterNormalCheckType.Check_Repeatedly) {
                    notReady = waitUntilPrintable(listener, true);
                    if (notReady != null) {
                        return notReady;
                    }
                }
                listener.onProgress(pages, p + 1, 0, allCopies, copy);
                Bitmap page = fitToPaper(source.page(p), headDots, alignment, customizeWidth);
                PrintConfig.DataWriter dataWriter = config.getDataWriter();
                dataWriter.clearWData();
                dataWriter.appendWData(pictureData(page, algorithm, isToning, status, p + 1));
                byte[] data = dataWriter.takeWData();
                config.setFinalDataForPrint(data);
                int sent = 0;
                while (sent < data.length) {
                    if (!workThread.isTransfer()) {
                        return null;
                    }
                    if (workThread.isCoverUpWhenPrinting()) {
                        return PrintingStateEnum.State_Cover_Up_When_Printing;
                    }
                    int size = Math.min(PACKET_SIZE, data.length - sent);
                    if (!IO.Write(data, sent, size).isSuccess()) {
                        // The closed link is reported through WorkThread.
                        return null;
                    }
                    sent += size;
                    listener.onProgress(pages, p + 1, (int) (sent * 100L / data.length), allCopies, copy);
                }
                if (pushForPrint > 0) {
                    Utils.handleStepAnyValue(pushForPrint);
                }
            }
        }
        return null;
    }

    /**
     * Asks for the printer state until it is normal. An overheated head is waited out when
     * suspendOHTWhenPrinting is set; any other state, or no answer within three seconds, stops the
     * job and is returned. Returns null when printing may go on (or the job was cancelled).
     */
    private static PrintingStateEnum waitUntilPrintable(IProgressListener listener, boolean midJob) {
        WorkThread workThread = BTPrinterManager.workThread;
        PrintConfig config = manager().getPrintConfig();
        while (true) {
            if (!workThread.isTransfer()) {
                return null;
            }
            PrinterStateEnum state = queryState(workThread);
            if (!workThread.isTransfer()) {
                return null;
            }
            if (state == null) {
                return PrintingStateEnum.State_Error;
            }
            PrintingStateEnum printingState = toPrintingState(state, midJob, config);
            if (state == PrinterStateEnum.PrinterNormal) {
                report(listener, printingState);
                return null;
            }
            if (state == PrinterStateEnum.PrinterOverHot && config.isSuspendOHTWhenPrinting()) {
                report(listener, printingState);
                synchronized (WorkThread.COOL_DOWN_INTERVAL) {
                    try {
                        WorkThread.COOL_DOWN_INTERVAL.wait(COOL_DOWN_POLL_MS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return PrintingStateEnum.State_Error;
                    }
                }
                continue;
            }
            return printingState;
        }
    }

    /**
     * Sends DLE EOT 4 and waits for the reader to parse the answer; null when none came in time.
     */
    private static PrinterStateEnum queryState(WorkThread workThread) {
        BTRWThread.resetStateReply();
        if (!write(Protocol.query(Protocol.QUERY_STATE))) {
            return null;
        }
        long deadline = System.currentTimeMillis() + STATE_REPLY_TIMEOUT_MS;
        synchronized (WorkThread.TRANSFER_INTERVAL) {
            while (!BTRWThread.isStateReplied() && workThread.isTransfer()) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    WorkThread.TRANSFER_INTERVAL.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
        return BTRWThread.isStateReplied() ? BTRWThread.getLastState() : null;
    }

    private static PrintingStateEnum toPrintingState(PrinterStateEnum state, boolean midJob, PrintConfig config) {
        switch (state) {
            case PrinterNormal:
                return config.getRt12PrintModeEnum() == RT12PrintModeEnum.Hot_Transfer_Mode
                        ? PrintingStateEnum.State_Hot_Transfer_Mode_Normal : PrintingStateEnum.State_Thermal_Mode_Normal;
            case PrinterOverHot:
                return PrintingStateEnum.State_Head_Over_Hot;
            case PrinterCoverUp:
                return midJob ? PrintingStateEnum.State_Cover_Up_When_Printing : PrintingStateEnum.State_Cover_Up;
            case PrinterWithoutPaper:
                return PrintingStateEnum.State_Without_Page;
            case PrinterWithoutCarbonFrame:
                return PrintingStateEnum.State_Without_Carbon_Frame;
            case PrinterThermalModeHaveCarbonFrame:
                return PrintingStateEnum.State_Thermal_Mode_Mode_Have_Carbon_Frame;
            default:
                return PrintingStateEnum.State_Error;
        }
    }

    /**
     * Passes a state to the listener. With unNormalResponseOnce set, a fault state equal to the
     * last one reported in this job is not repeated.
     */
    private static void report(IProgressListener listener, PrintingStateEnum state) {
        BTPrinterManager manager = manager();
        boolean normal = state == PrintingStateEnum.State_Thermal_Mode_Normal || state == PrintingStateEnum.State_Hot_Transfer_Mode_Normal;
        if (!normal && manager.getPrintConfig().isUnNormalResponseOnce() && state.name().equals(manager.getStateForPrintingPrimary())) {
            return;
        }
        manager.setStateForPrintingPrimary(state.name());
        listener.onPrintingState(state);
    }

    /**
     * DC2 # n: print density in the low five bits (potency, 0 to 31), the break time between
     * heating in the top three (potencyTwo, 0 to 7).
     */
    private static byte[] density(int potency, int potencyTwo) {
        int level = Math.max(0, Math.min(31, potency));
        int pause = Math.max(0, Math.min(7, potencyTwo));
        return new byte[]{Protocol.DC2, '#', (byte) ((pause << 5) | level)};
    }

    private static int dpiOf(String btName) {
        PrintConfig.AvailablePrinter printer = manager().getPrintConfig().findAvailablePrinter(btName);
        return printer != null ? printer.getDpi() : PrintConfig.DEFAULT_DPI;
    }

    /**
     * Scales the page to customizeWidth when set, shrinks it to the paper width when wider, then
     * places it: alignment 1 centres and 2 right-aligns it across the paper, 0 keeps it at the
     * left edge, padded to whole bytes.
     */
    private static Bitmap fitToPaper(Bitmap page, int headDots, int alignment, int customizeWidth) {
        Bitmap bitmap = page;
        if (customizeWidth > 0 && bitmap.getWidth() != customizeWidth) {
            bitmap = BitmapUtil.scaleBitmap(bitmap, customizeWidth);
        }
        if (bitmap.getWidth() > headDots) {
            bitmap = BitmapUtil.scaleBitmap(bitmap, headDots);
        }
        if (alignment == 1) {
            return BitmapUtil.createCenteredBitmap(headDots, bitmap);
        }
        if (alignment == 2) {
            return placeOnWhite(bitmap, headDots, headDots - bitmap.getWidth());
        }
        return padToBytes(bitmap);
    }

    private static Bitmap padToBytes(Bitmap bitmap) {
        if (bitmap.getWidth() % 8 == 0) {
            return bitmap;
        }
        return placeOnWhite(bitmap, (bitmap.getWidth() + 7) / 8 * 8, 0);
    }

    private static Bitmap placeOnWhite(Bitmap bitmap, int width, int left) {
        Bitmap out = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, left, 0, null);
        return out;
    }

    /**
     * The page's dots through the configured converter (or the black and red one for isToning 2,
     * a plain threshold for algorithm 0, dithering otherwise), packed into the printer command.
     */
    private static byte[] pictureData(Bitmap bitmap, int algorithm, int isToning, int status, int page) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean twoColours = isToning == 2;
        BitmapAlgorithmConverter converter = manager().getPrintConfig().getBitmapAlgorithmConverter();
        byte[] dots;
        if (converter != null) {
            dots = converter.convertBitmapToByteArray(bitmap);
        } else if (twoColours) {
            dots = new BlackRedBitmapConverter().convertBitmapToByteArray(bitmap);
        } else if (algorithm == 0) {
            dots = threshold(bitmap);
        } else {
            dots = new MyFloydConverter().convertBitmapToByteArray(bitmap);
        }
        int planes = twoColours ? 2 : 1;
        if (dots == null || dots.length < width * height * planes) {
            throw new IllegalStateException("converter gave " + (dots == null ? 0 : dots.length) + " dots for " + width + "x" + height);
        }
        if (status >= 1 && status <= 4) {
            return BitmapData.compressBinaryDataPro(dots, width, height, status, page, 0);
        }
        return BitmapData.compressBinaryData(dots, width, height, planes);
    }

    private static byte[] threshold(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] dots = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            boolean dark = (argb >>> 24) != 0 && ImageProcessing.grey((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF) < 128;
            dots[i] = (byte) (dark ? 1 : 0);
        }
        return dots;
    }

    private static void writePackets(byte[] data) {
        for (int sent = 0; sent < data.length; sent += PACKET_SIZE) {
            if (!IO.Write(data, sent, Math.min(PACKET_SIZE, data.length - sent)).isSuccess()) {
                return;
            }
        }
    }

    /**
     * Upgrades the firmware with the image at filePath, sent in 1 KB packets that the printer
     * acknowledges one by one (any answer within five seconds). Progress goes to the listener when
     * showProgress is set.
     */
    public static void POS_OTA(String filePath, OTAProgressListener listener, boolean showProgress) {
        WorkThread workThread = BTPrinterManager.workThread;
        PrintConfig.DataWriter dataWriter = manager().getPrintConfig().getDataWriter();
        try {
            File file = filePath == null ? null : new File(filePath);
            if (file == null || !file.isFile()) {
                otaState(listener, OTAStateEnum.OTA_Failed);
                return;
            }
            byte[] image = Utils.readFileToByteArray(file);
            otaState(listener, OTAStateEnum.OTA_Start);
            for (int sent = 0; sent < image.length; ) {
                int size = Math.min(OTA_PACKET_SIZE, image.length - sent);
                IO.ClrRec();
                if (!IO.Write(image, sent, size).isSuccess() || !waitOtaAnswer(dataWriter)) {
                    otaState(listener, OTAStateEnum.OTA_Failed);
                    return;
                }
                sent += size;
                if (showProgress && listener != null) {
                    listener.onProgress((int) (sent * 100L / image.length));
                }
            }
            otaState(listener, OTAStateEnum.OTA_Success);
        } catch (IOException e) {
            Log.w(TAG, "upgrade failed: " + e.getMessage());
            otaState(listener, OTAStateEnum.OTA_Failed);
        } finally {
            workThread.setOtaUpgrading(false);
        }
    }

    private static boolean waitOtaAnswer(PrintConfig.DataWriter dataWriter) {
        long deadline = System.currentTimeMillis() + OTA_ACK_TIMEOUT_MS;
        synchronized (WorkThread.OTA_INTERVAL) {
            while (dataWriter.getRData().length == 0) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    WorkThread.OTA_INTERVAL.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return true;
    }

    private static void otaState(OTAProgressListener listener, OTAStateEnum state) {
        if (listener != null) {
            listener.onOTAState(state);
        }
    }
}
