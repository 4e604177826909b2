/*
 * Dumps a byte array, piece by piece, through `Utils.toHexWithIndex` into a text file via
 * `MyLogUtil`, splitting it into a 4-byte header followed by 81-byte rows. `processAndLogBytesPri`
 * first records the total length and also sends every row to a `java.util.logging` logger.
 * `processAndLogBytes` prefixes each data row with a colour, row number and pass label, and writes
 * a separator line after every eight data rows. A null or empty array only logs a warning.
 */
package com.milavel.utils;

import java.util.logging.Logger;

public class ByteProcessing {

    private static final Logger LOGGER = Logger.getLogger(ByteProcessing.class.getName());

    /**
     * 实际数据校验-最终数据
     * @param bytes
     */
    public static void processAndLogBytesPri(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            LOGGER.warning("Byte array is null or empty");
            return;
        }
        MyLogUtil.writeToFileCums("INFO", "实际数据校验-最终数据-总长度", bytes.length + "", "实际数据校验-最终数据.txt", true);
        int bitMapStartIndex = 0;
        boolean isFirstRow = true;

        while (bitMapStartIndex < bytes.length) {
            // The first slice is the 4-byte header and every later slice is 81 bytes.
            int rowLength = isFirstRow ? 4 : 81;

            // 确保不越界
            if(bitMapStartIndex + rowLength > bytes.length) {
                // The last slice is cut to the remaining bytes, so a 90-byte array is written as
                // 4, 81 and 5 bytes.
                rowLength = bytes.length - bitMapStartIndex;
            }

            String byteMessage = Utils.toHexWithIndex(bytes, " ", bitMapStartIndex, rowLength);
            LOGGER.info(byteMessage);
            MyLogUtil.writeToFileCums("INFO", "实际数据校验-最终数据", byteMessage, "实际数据校验-最终数据.txt",true);

            bitMapStartIndex += rowLength;
            isFirstRow = false;
        }
    }

    /**
     * 实际数据校验-最终数据
     * @param bytes
     */
    public static void processAndLogBytes(byte[] bytes) {

        if (bytes == null || bytes.length == 0) {
            LOGGER.warning("字节数组为空或无效");
            return;
        }

        // 定义数据长度
        int headerSize = 4;
        int lineSize = 81;

        boolean isFirstRow = true;
        int startIndex = 0;

        String byteMessage;
        int count = 0;
        while (startIndex < bytes.length) {

            int endIndex;

            if (isFirstRow) {
                endIndex = startIndex + headerSize;
                byteMessage = "数据头";
            } else {
                endIndex = startIndex + lineSize;
                // 左边拼接 行数和道数

                int dao = count % 8;
                int hang=count/24;
                int step=count/8%3;
                if(step==0){
                    byteMessage = "黄色第"+(hang+1)+"行 "+"第"+(dao+1)+"遍";
                }else if(step==1){
                    byteMessage = "红色第"+(hang+1)+"行 "+"第"+(dao+1)+"遍";
                } else{
                    byteMessage = "青色第"+(hang+1)+"行 "+"第"+(dao+1)+"遍";
                }

                count++;
            }

            // 确保不越界
            if (endIndex > bytes.length) {
                endIndex = bytes.length;
            }

            String hexString = Utils.toHexWithIndex(bytes, " ", startIndex, endIndex - startIndex);

            MyLogUtil.writeToFileCums("INFO", "实际数据校验-最终数据", byteMessage + "：" + hexString, "实际数据校验-最终数据.txt", false);

            // 每 8 遍之后写入分隔线
            if(!isFirstRow && count%8==0){
                MyLogUtil.writeToFileCums("INFO", "实际数据校验-最终数据", "********************************************", "实际数据校验-最终数据.txt", false);
            }
            startIndex = endIndex;
            isFirstRow = false;

        }
    }

}
