/*
 * Mirrors messages to Android logcat and, depending on the BTPrinterManager print configuration,
 * appends them to a log file in the configured directory. The level methods each log to logcat and
 * then call writeToFile, which checks the store flags and the printing state before appending; dN
 * only reaches logcat. writeToFileCumsPri and writeToFileCums append to a file named by the caller
 * in the same directory whatever those flags say, and writeToFileCums can add a separator line
 * once the shared logCounter reaches eight. All three writing methods are static synchronized, so
 * they take turns on the class lock and never interleave their entries.
 */
package com.milavel.utils;

import android.util.Log;

import com.milavel.BTPrinterManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyLogUtil {
    private static final String TAG = "MyLogUtil";
    /**
     * Being static final, this path is read from the print configuration once, when the class is
     * first loaded, so later changes to the configured directory or file name do not affect
     * writeToFile.
     */
    private static final String LOG_FILE_PATH = BTPrinterManager.getInstance().getPrintConfig().getLogFilePath() + "/" + BTPrinterManager.getInstance().getPrintConfig().getLogFileName();
    private static final String LOG_FILE_PATH_CUMS = BTPrinterManager.getInstance().getPrintConfig().getLogFilePath() + "/" + "CumsLog.txt";
    /**
     * One formatter instance is shared by getCurTime and every file writer.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("", Locale.getDefault());

    public static String getCurTime(){
        return DATE_FORMAT.format(new Date());
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
        writeToFile("VERBOSE", tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
        writeToFile("DEBUG", tag, msg);
    }

    /**
     * Logs to logcat at info level but records the entry in the file with the DEBUG label.
     */
    public static void dSend(String tag, String msg) {
        android.util.Log.i(tag, msg);
        writeToFile("DEBUG", tag, msg);
    }

    //不保存到文件的入口
    public static void dN(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
        writeToFile("INFO", tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
        writeToFile("WARNING", tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
        writeToFile("ERROR", tag, msg);
    }

    /**
     * Shared by every writeToFileCums call regardless of file name, and reset only when a
     * separator line is written.
     */
    static int logCounter = 0;
    /**
     * The BtName suffix is added to the tag before the store check, so the connected name is
     * queried even when file logging is off. With storing on, the store-all flag appends every
     * entry; otherwise entries are appended only while a print is in progress.
     */
    private synchronized static void writeToFile(String level, String tag, String msg) {
        tag = tag+"-"+"BtName="+BTPrinterManager.getInstance().getConnectedBtName() ;
        if( !BTPrinterManager.getInstance().getPrintConfig().isStoreLogFile() ){
            return;
        }
        if ( BTPrinterManager.getInstance().getPrintConfig().isStoreAllLogFile()){
            String logEntry = String.format("", DATE_FORMAT.format(new Date()), level, tag, msg);
            File logFile = new File(LOG_FILE_PATH);
            File parentDir = logFile.getParentFile();
            // The result of mkdirs is not checked; if the directory still cannot be created,
            // opening the stream throws an IOException, which the catch below logs to logcat.
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            BufferedWriter bufferedWriter = null;
            FileOutputStream outputStream = null;
            try {
                // Appends when the file already exists and creates it otherwise.
                outputStream = new FileOutputStream(logFile, logFile.exists());
                // Opening the stream has already created the file, so in practice this branch is
                // taken when the file is empty.
                if (!logFile.exists() || logFile.length() == 0) {
                    byte[] bom = new byte[]{};
                    outputStream.write(bom);
                }
                // UTF-8 is named explicitly, so the file's encoding does not depend on the
                // platform default.
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                bufferedWriter.write(logEntry);
                bufferedWriter.newLine();

                bufferedWriter.flush();

            } catch (IOException e) {
                Log.e(TAG, "Failed to write log to file: " + e.getMessage());
            } finally {
                if (bufferedWriter != null) {
                    try {
                        // Closing the buffered writer also closes the OutputStreamWriter and the
                        // FileOutputStream beneath it.
                        bufferedWriter.close();
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to close writer: " + e.getMessage());
                    }
                }
            }
        }else{
            // Same write sequence as the store-all branch, gated on the printer being busy;
            // entries logged while idle reach logcat only.
            if ( BTPrinterManager.getInstance().isPrinting()){
                String logEntry = String.format("", DATE_FORMAT.format(new Date()), level, tag, msg);
                File logFile = new File(LOG_FILE_PATH);
                File parentDir = logFile.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                BufferedWriter bufferedWriter = null;
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(logFile, logFile.exists());
                    if (!logFile.exists() || logFile.length() == 0) {
                        byte[] bom = new byte[]{};
                        outputStream.write(bom);
                    }
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                    bufferedWriter.write(logEntry);
                    bufferedWriter.newLine();

                    bufferedWriter.flush();

                } catch (IOException e) {
                    Log.e(TAG, "Failed to write log to file: " + e.getMessage());
                } finally {
                    if (bufferedWriter != null) {
                        try {
                            bufferedWriter.close();
                        } catch (IOException e) {
                            Log.e(TAG, "Failed to close writer: " + e.getMessage());
                        }
                    }
                }

            }

        }

    }

    /**
     * Each line read gets a trailing newline, so any original line endings come back as a single
     * newline each. On IOException, including a missing file, the method returns a text beginning
     * with the failure prefix instead of throwing, so callers receive a string in both cases.
     */
    public static String readFromFile(String filePath) {
        StringBuilder content = new StringBuilder();
        File file = new File(filePath);
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "读取文件失败: " + e.getMessage();
        }
        return content.toString();
    }
    /**
     * Unlike writeToFile, ignores the store flags and the printing state and always tries to
     * append. The directory comes from the current configuration on every call, and logFileName is
     * used as given, so a null name produces a file literally named null.
     */
    public synchronized static void writeToFileCumsPri(String level, String tag, String msg,String logFileName) {

        String logEntry = String.format("", DATE_FORMAT.format(new Date()), level, tag, msg);

        String logFileNameCustom = logFileName;

        String logFilePathCustom = BTPrinterManager.getInstance().getPrintConfig().getLogFilePath() + "/"+ logFileNameCustom;

        File logFile = new File(logFilePathCustom);

        File parentDir = logFile.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        BufferedWriter bufferedWriter = null;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(logFile, logFile.exists());
            if (!logFile.exists() || logFile.length() == 0) {
                byte[] bom = new byte[]{};
                outputStream.write(bom);
            }
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            bufferedWriter.write(logEntry);
            bufferedWriter.newLine();

            bufferedWriter.flush();


        } catch (IOException e) {
            Log.e(TAG, "Failed to write log to file: " + e.getMessage());
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close writer: " + e.getMessage());
                }
            }
        }

    }
    /**
     * Same append sequence as writeToFileCumsPri, with an optional separator line driven by
     * logCounter.
     */
    public synchronized static void writeToFileCums(String level, String tag, String msg,String logFileName,boolean separatorLine) {

        String logEntry = String.format("", DATE_FORMAT.format(new Date()), level, tag, msg);

        String logFileNameCustom = logFileName;

        String logFilePathCustom = BTPrinterManager.getInstance().getPrintConfig().getLogFilePath() + "/"+ logFileNameCustom;

        File logFile = new File(logFilePathCustom);

        File parentDir = logFile.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        BufferedWriter bufferedWriter = null;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(logFile, logFile.exists());
            if (!logFile.exists() || logFile.length() == 0) {
                byte[] bom = new byte[]{};
                outputStream.write(bom);
            }
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            // The counter advances only after the file opens, so a failed open does not count. It
            // also advances when separatorLine is false; e.g. ten calls without the separator and
            // then one call with it print the asterisk line immediately after that call's entry.
            logCounter = logCounter + 1;
            bufferedWriter.write(logEntry);
            bufferedWriter.newLine();
            // 每写入8条日志后追加一条分隔线
            if(separatorLine && logCounter >= 8){
                String lineStr = "********************************************";
                bufferedWriter.write(lineStr);
                bufferedWriter.newLine();
                logCounter = 0;
            }

            bufferedWriter.flush();


        } catch (IOException e) {
            Log.e(TAG, "Failed to write log to file: " + e.getMessage());
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close writer: " + e.getMessage());
                }
            }
        }

    }
}
