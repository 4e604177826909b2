package com.ixvodor.wewinprinter_api.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.ixvodor.wewinprinter_api.ixvodorPrinterByteArrayHelper;
import com.ixvodor.wewinprinter_utils.ixvodorPrinterCommonUtil;

import org.minilzo.common.LZOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * What the SDK knows of the connected printer's print head (filled from its info reply after each
 * connection) and the conversion of a label into the dot blocks the printer takes.
 */
public class ixvodorPrinterManager {

    /**
     * Where an image narrower than the print head sits across it.
     */
    public enum MkdPrintPosition {
        PrintPositionLeft,
        PrintPositionCenter,
        PrintPositionRight
    }

    /**
     * Grey level below which a pixel prints as a dot (1 to 255), see setDotConvertValue.
     */
    public static int dotConvertValue = 128;

    /**
     * Head width in bytes (8 dots each) and dot rows per block until a printer tells its own.
     */
    public static final int DEFAULT_PRINTER_WIDTH = 48;
    public static final int DEFAULT_MAX_PRINT_ROWS = 64;

    /**
     * Names that start with these speak the old protocol: one-byte reply lengths and no answer
     * per dot block.
     */
    private static final String[] OLD_PROTOCOL_PREFIXES = {"p70", "p30", "p50", "p1200", "h50"};

    private static final ixvodorPrinterManager instance = new ixvodorPrinterManager();

    private int printerWidth = DEFAULT_PRINTER_WIDTH;
    private int maxPrintRows = DEFAULT_MAX_PRINT_ROWS;
    private boolean exchangeHL = false;
    private MkdPrintPosition printPosition = MkdPrintPosition.PrintPositionCenter;
    private String saveDebugImagePath = "";

    public static ixvodorPrinterManager getInstance() {
        return instance;
    }

    public static boolean isNewProtocolPrinter(String printerName) {
        if (printerName == null || printerName.isEmpty()) return false;
        String lower = printerName.toLowerCase(Locale.US);
        for (String prefix : OLD_PROTOCOL_PREFIXES) {
            if (lower.startsWith(prefix)) return false;
        }
        return true;
    }

    /**
     * New-protocol printers answer with a two-byte length (low byte first) after the 0x66 head,
     * old ones with one byte.
     */
    public static boolean isTwoByteLengthPrinter(String printerName) {
        return isNewProtocolPrinter(printerName);
    }

    public synchronized void setPrinterInfo(int printerWidth, int maxPrintRows, boolean exchangeHL, MkdPrintPosition printPosition) {
        this.printerWidth = printerWidth > 0 ? printerWidth : DEFAULT_PRINTER_WIDTH;
        this.maxPrintRows = maxPrintRows > 0 ? maxPrintRows : DEFAULT_MAX_PRINT_ROWS;
        this.exchangeHL = exchangeHL;
        this.printPosition = printPosition == null ? MkdPrintPosition.PrintPositionCenter : printPosition;
    }

    public synchronized void resetPrinterInfo() {
        setPrinterInfo(DEFAULT_PRINTER_WIDTH, DEFAULT_MAX_PRINT_ROWS, false, MkdPrintPosition.PrintPositionCenter);
    }

    /**
     * Print head width in bytes; the head has getPrinterWidth() * 8 dots.
     */
    public synchronized int getPrinterWidth() {
        return printerWidth;
    }

    public synchronized int getMaxPrintRows() {
        return maxPrintRows;
    }

    public synchronized boolean isExchangeHL() {
        return exchangeHL;
    }

    public synchronized MkdPrintPosition getPrintPosition() {
        return printPosition;
    }

    public synchronized void setSaveDebugImagePath(String path) {
        saveDebugImagePath = path == null ? "" : path;
    }

    /**
     * Writes the bitmap as name.png into the debug image folder; does nothing while no folder is
     * set.
     */
    public void saveDebugImage(Bitmap bitmap, String name) {
        String path;
        synchronized (this) {
            path = saveDebugImagePath;
        }
        if (path.isEmpty() || bitmap == null || bitmap.isRecycled()) return;
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) return;
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            System.out.println("保存调试图像失败，原因：" + e.getMessage());
        }
    }

    /**
     * Lays a label across the whole print head (by the print position; a label wider than the
     * head loses its right part, or both sides when centred) and cuts it into blocks of at most
     * getMaxPrintRows() dot rows, top to bottom. Each block holds its rows as 1-bit dots,
     * LZO1X-compressed; its width is the head width in dots and top is its first row.
     */
    public ArrayList<ixvodorPrinterByteArrayHelper> getPrintBlocks(Bitmap label, String debugName) {
        int headDots = getPrinterWidth() * 8;
        int rows = getMaxPrintRows();
        boolean swap = isExchangeHL();
        Bitmap fixBitmap = Bitmap.createBitmap(headDots, label.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fixBitmap);
        canvas.drawColor(Color.WHITE);
        int diff = headDots - label.getWidth();
        switch (getPrintPosition()) {
            case PrintPositionLeft:
                canvas.drawBitmap(label, 0, 0, null);
                break;
            case PrintPositionRight:
                canvas.drawBitmap(label, diff > 0 ? diff : 0, 0, null);
                break;
            default:
                if (diff >= 0) {
                    canvas.drawBitmap(label, diff / 2, 0, null);
                } else {
                    int cut = -diff / 2;
                    canvas.drawBitmap(label, new Rect(cut, 0, cut + headDots, label.getHeight()), new Rect(0, 0, headDots, label.getHeight()), null);
                }
                break;
        }
        saveDebugImage(fixBitmap, debugName);

        ArrayList<ixvodorPrinterByteArrayHelper> blocks = new ArrayList<>();
        for (int top = 0; top < fixBitmap.getHeight(); top += rows) {
            int height = Math.min(rows, fixBitmap.getHeight() - top);
            Bitmap part = Bitmap.createBitmap(fixBitmap, 0, top, headDots, height);
            byte[] dots = ixvodorPrinterCommonUtil.getBitmapPixelsToByteArray(part, dotConvertValue, true, swap);
            if (part != fixBitmap && !part.isRecycled()) part.recycle();
            ixvodorPrinterByteArrayHelper block = new ixvodorPrinterByteArrayHelper();
            block.setLeft(0);
            block.setTop(top);
            block.setWidth(headDots);
            block.setHeight(height);
            block.setByteArray(LZOUtil.lzo1xCompress(dots));
            blocks.add(block);
        }
        if (!fixBitmap.isRecycled()) fixBitmap.recycle();
        return blocks;
    }
}
