/*
 * Holds shared SDK settings in one object: accepted printer models matched by name prefix, print
 * options with their defaults, log settings, and a DataWriter holding the link's byte buffers. The
 * model list is changed and searched only under this object's lock. The DataWriter locks on
 * itself, so the reader and worker threads can both use it.
 */
package com.milavel.config;

import com.milavel.enumdata.RT12PrintModeEnum;
import com.milavel.listener.BitmapAlgorithmConverter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the printer SDK, held once by BTPrinterManager: the printers it may connect to, the
 * print options set before a job, log settings, and the read/write buffers of the link.
 */
public class PrintConfig {

    /** Printer families; each reads its DLE EOT 4 state byte differently. */
    public static final int PRINTER_TYPE_NORMAL = 1;
    public static final int PRINTER_TYPE_HALF_INCH = 2;
    public static final int PRINTER_TYPE_RT12 = 3;

    /**
     * At this resolution an A4 width of 210 mm gives (int)(210*203/25.4)=1678 dots, which
     * PageSizeEnum.getWidthDots rounds down to 1672.
     */
    public static final int DEFAULT_DPI = 203;

    /**
     * What a ribbon in the printer means in thermal mode: printing may go on, or the ribbon must be
     * taken out first.
     */
    public enum RT12ThermalModeRibbonMode {
        With_Ribbon_Can_Print,
        With_Ribbon_Can_Not_Print
    }

    /** When the printer state is checked during a job: once before it, or before every page. */
    public enum PrinterNormalCheckType {
        Check_Once,
        Check_Repeatedly
    }

    /** A printer model the SDK accepts: device names starting with namePrefix. */
    public static class AvailablePrinter {
        /**
         * Compared with String.startsWith, so the match is case-sensitive and a prefix also
         * matches every longer name that begins with it.
         */
        private final String namePrefix;
        private final int dpi;
        private final int printerType;

        public AvailablePrinter(String namePrefix, int dpi, int printerType) {
            this.namePrefix = namePrefix;
            this.dpi = dpi;
            this.printerType = printerType;
        }

        public String getNamePrefix() {
            return namePrefix;
        }

        public int getDpi() {
            return dpi;
        }

        public int getPrinterType() {
            return printerType;
        }
    }

    /**
     * The bytes read from the printer (rData) and the print data being assembled before it is
     * written (wData). Both are touched by the reader thread and the worker thread, hence the locks.
     */
    public static class DataWriter {
        /**
         * Print data collected piece by piece through appendWData and handed out in one block by
         * takeWData.
         */
        private final ByteArrayOutputStream wData = new ByteArrayOutputStream();
        /**
         * Every byte received from the printer, kept until clearRData, so a reply split over
         * several reads can be parsed as a whole.
         */
        private final ByteArrayOutputStream rData = new ByteArrayOutputStream();

        public synchronized void appendWData(byte[] data) {
            wData.write(data, 0, data.length);
        }

        /**
         * Copies and empties the buffer under one lock. Bytes appended by another thread therefore
         * land in this block or the next, and are never lost between the copy and the reset.
         */
        public synchronized byte[] takeWData() {
            byte[] out = wData.toByteArray();
            wData.reset();
            return out;
        }

        public synchronized void clearWData() {
            wData.reset();
        }

        /**
         * Only the first length bytes of data are kept, so a reused read buffer can be passed with
         * the count actually read.
         */
        public synchronized void appendRData(byte[] data, int length) {
            rData.write(data, 0, length);
        }

        /**
         * Returns a copy and leaves the buffer as it is, so two calls without clearRData see the
         * same bytes plus any received in between.
         */
        public synchronized byte[] getRData() {
            return rData.toByteArray();
        }

        public synchronized void clearRData() {
            rData.reset();
        }
    }

    /**
     * Changed only by addAvailablePrinter and read only by findAvailablePrinter, both synchronized
     * on this config.
     */
    private final List<AvailablePrinter> availableList = new ArrayList<>();
    private final DataWriter dataWriter = new DataWriter();

    private int defPotency = 15;
    /**
     * Defaults are thermal mode, a ribbon blocking printing in thermal mode, and one state check
     * per job.
     */
    private RT12PrintModeEnum rt12PrintModeEnum = RT12PrintModeEnum.Thermal_Mode;
    private RT12ThermalModeRibbonMode rt12ThermalModeRibbonMode = RT12ThermalModeRibbonMode.With_Ribbon_Can_Not_Print;
    private PrinterNormalCheckType printerNormalCheckType = PrinterNormalCheckType.Check_Once;
    /**
     * Null until setBitmapAlgorithmConverter is called.
     */
    private BitmapAlgorithmConverter bitmapAlgorithmConverter;
    private boolean suspendOHTWhenPrinting;
    private boolean unNormalResponseOnce;
    private boolean needStepAnyValue;
    private int stepAnyValue;
    private int stepBackNum;
    private boolean effectOnReceive;
    /**
     * Starts as an empty array rather than null, so it can be read before any job sets it.
     */
    private byte[] finalDataForPrint = new byte[0];

    /**
     * Empty until set; the file name defaults to PrinterSdkLog.txt.
     */
    private String logFilePath = "";
    private String logFileName = "PrinterSdkLog.txt";
    /**
     * All three log switches start false.
     */
    private boolean printSdkLogs;
    private boolean storeLogFile;
    private boolean storeAllLogFile;

    /**
     * Replaces an entry with the same prefix in place, keeping its list position; otherwise it
     * appends. This method never leaves two entries with equal prefixes, and the order in which
     * prefixes were first added decides matching.
     */
    public synchronized void addAvailablePrinter(AvailablePrinter printer) {
        for (int i = 0; i < availableList.size(); i++) {
            if (availableList.get(i).getNamePrefix().equals(printer.getNamePrefix())) {
                availableList.set(i, printer);
                return;
            }
        }
        availableList.add(printer);
    }

    /**
     * The accepted model whose prefix starts btName, or null: "DL800RT12P-0A1B" matches "DL800RT12P".
     */
    public synchronized AvailablePrinter findAvailablePrinter(String btName) {
        if (btName == null) {
            return null;
        }
        // The first match in list order wins: with "DL800" added before "DL800RT12P", the name
        // "DL800RT12P-0A1B" gets the "DL800" entry.
        for (AvailablePrinter printer : availableList) {
            if (btName.startsWith(printer.getNamePrefix())) {
                return printer;
            }
        }
        return null;
    }

    /**
     * Always the same DataWriter, created with the config, so all threads share one pair of
     * buffers.
     */
    public DataWriter getDataWriter() {
        return dataWriter;
    }

    public int getDefPotency() {
        return defPotency;
    }

    public RT12PrintModeEnum getRt12PrintModeEnum() {
        return rt12PrintModeEnum;
    }

    public RT12ThermalModeRibbonMode getRt12ThermalModeRibbonMode() {
        return rt12ThermalModeRibbonMode;
    }

    public PrinterNormalCheckType getPrinterNormalCheckType() {
        return printerNormalCheckType;
    }

    public void setPrinterNormalCheckType(PrinterNormalCheckType printerNormalCheckType) {
        this.printerNormalCheckType = printerNormalCheckType;
    }

    public BitmapAlgorithmConverter getBitmapAlgorithmConverter() {
        return bitmapAlgorithmConverter;
    }

    public void setBitmapAlgorithmConverter(BitmapAlgorithmConverter bitmapAlgorithmConverter) {
        this.bitmapAlgorithmConverter = bitmapAlgorithmConverter;
    }

    public boolean isSuspendOHTWhenPrinting() {
        return suspendOHTWhenPrinting;
    }

    public void setSuspendOHTWhenPrinting(boolean suspendOHTWhenPrinting) {
        this.suspendOHTWhenPrinting = suspendOHTWhenPrinting;
    }

    public boolean isUnNormalResponseOnce() {
        return unNormalResponseOnce;
    }

    public void setUnNormalResponseOnce(boolean unNormalResponseOnce) {
        this.unNormalResponseOnce = unNormalResponseOnce;
    }

    public boolean isNeedStepAnyValue() {
        return needStepAnyValue;
    }

    public void setNeedStepAnyValue(boolean needStepAnyValue) {
        this.needStepAnyValue = needStepAnyValue;
    }

    public int getStepAnyValue() {
        return stepAnyValue;
    }

    public void setStepAnyValue(int stepAnyValue) {
        this.stepAnyValue = stepAnyValue;
    }

    public int getStepBackNum() {
        return stepBackNum;
    }

    public void setStepBackNum(int stepBackNum) {
        this.stepBackNum = stepBackNum;
    }

    public boolean isEffectOnReceive() {
        return effectOnReceive;
    }

    public void setEffectOnReceive(boolean effectOnReceive) {
        this.effectOnReceive = effectOnReceive;
    }

    /**
     * Returns the stored array itself, so changes to it are seen by every later reader.
     */
    public byte[] getFinalDataForPrint() {
        return finalDataForPrint;
    }

    /**
     * Keeps the passed array as it is, without copying.
     */
    public void setFinalDataForPrint(byte[] finalDataForPrint) {
        this.finalDataForPrint = finalDataForPrint;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public boolean isPrintSdkLogs() {
        return printSdkLogs;
    }

    public boolean isStoreLogFile() {
        return storeLogFile;
    }

    public boolean isStoreAllLogFile() {
        return storeAllLogFile;
    }
}
