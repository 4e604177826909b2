/*
 * Keeps one print log under <storage root>/<appName>/logs and lets callers append comma-separated
 * records, read the whole file back, or delete it. The constructor picks the root (external
 * storage when mounted, otherwise the system root directory), creates the logs directory and
 * rewrites fileName into an absolute path. Every operation then opens whatever path fileName
 * holds, so a later setFileName call redirects all three. Failures are printed to standard output;
 * writeToFile reports them as false and readFile as an empty string.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ixvodorPrinterFileUtils
{
    /**
     * Holds only the bare name until the constructor prefixes it with the logs directory; after
     * that, getFileName returns the full path.
     */
    private String fileName = "print.log";
    public String getFileName() { return fileName; }
    public void  setFileName(String fileName) { this.fileName = fileName; }

    public ixvodorPrinterFileUtils(String appName) {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            sdDir = Environment.getRootDirectory();
        }

        //建立多级日志目录，需使用mkdirs()
        File path = new File(sdDir.getAbsolutePath() + "/" + appName + "/logs");
        if (!path.exists()) {
            path.mkdirs();
        }

        setFileName(path.getAbsolutePath() + "/" + getFileName());
    }

    //写入内容到文件
    public boolean writeToFile(String time, String labelType, String printCount, String printArgs, String appName) {
        try
        {
            // Fields are joined without quoting, so a comma inside any argument adds a column to
            // the record.
            String strContent = time + "," + labelType + "," + printCount + "," + printArgs + "," + appName + "\r\n";

            File file = new File(getFileName());
            boolean created = false;
            if (!file.exists()) {
                created = file.createNewFile();
            } else {
                created = true;
            }
            if (created) {
                // The true flag opens the file in append mode, so each call adds one UTF-8 line
                // after the existing records.
                FileOutputStream fOut = new FileOutputStream(getFileName(), true);
                try {
                    OutputStreamWriter osw = new OutputStreamWriter(fOut, "UTF-8");
                    osw.write(strContent);
                    osw.close();
                } finally {
                    fOut.close();
                }
            } else {
                System.out.println("创建数据文件失败！");
                return false;
            }
            return true;
        } catch (Exception e) {
            System.out.println("写入数据到文件失败，原因：" + e.getMessage());
            return false;
        }
    }

    //读取文件内容
    public String readFile() {
        File file = new File(getFileName());
        if (file.exists()) {
            try {
                FileReader fileReader = new FileReader(file);
                try {
                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Lines are rejoined with CRLF whatever terminator the file used, so
                        // non-empty output always ends in CRLF.
                        stringBuilder.append(line).append("\r\n");
                    }
                    bufferedReader.close();
                    fileReader.close();
                    return stringBuilder.toString();
                } finally {
                    fileReader.close();
                }
            } catch (IOException e) {
                System.out.println("从文件读取字符串失败，原因：" + e.getMessage());
                return "";
            }
        } else {
            // A missing file, a read error and an empty file all give the same empty string.
            return "";
        }
    }

    //删除文件
    public void deleteFile() {
        File file = new File(getFileName());
        if (file.exists()) {
            try {
                // The boolean from delete is ignored, so a delete that returns false prints
                // nothing; only thrown exceptions are reported.
                file.delete();
            } catch (Exception e) {
                System.out.println("删除文件失败，原因：" + e.getMessage());
            }
        }
    }
}
