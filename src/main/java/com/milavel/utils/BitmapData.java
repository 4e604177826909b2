package com.milavel.utils;

import android.util.Log;

import com.milavel.BTPrinterManager;

import java.util.ArrayList;
import java.util.List;

public class BitmapData {
    public static List<Byte> CompressBinaryData(byte[][] src, int width, int height) {
        int newWidth = width / 8;
        Log.d("BitmapData", String.format("newWidth:%d,height:%d", newWidth, height));
        byte[][] buff = new byte[height][width];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < newWidth; j++) {
                byte temp = 0;
                for (int k = 0; k < 8; k++) {
                    temp += (byte) (src[i][j * 8 + k] << (7 - k));
                }
                buff[i][j] = (byte) (temp & 0xff);
            }
        }
        List<Byte> bitmap = new ArrayList<>();
        bitmap.add((byte) '\u001d');
        bitmap.add((byte) 'v');
        bitmap.add((byte) '0');
        bitmap.add((byte) '\u0000');
        bitmap.add(4, (byte) (newWidth & 255));
        bitmap.add(5, (byte) ((newWidth & '\uff00') >> 8));
        bitmap.add(6, (byte) (height & 255));
        bitmap.add(7, (byte) ((height & '\uff00') >> 8));
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < newWidth; j++) {
                bitmap.add(buff[i][j]);
            }
        }
        return bitmap;
    }

    public static List<Byte> CompressIntData(int[][] src, int width, int height) {
        int newWidth = width / 8;
        Log.d("BitmapData", String.format("newWidth:%d,height:%d", newWidth, height));
        byte[][] buff = new byte[height][width];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < newWidth; j++) {
                byte temp = 0;
                for (int k = 0; k < 8; k++) {
                    temp += (byte) (src[i][j * 8 + k] << (7 - k));
                }
                buff[i][j] = (byte) (temp & 0xff);
            }
        }
        List<Byte> bitmap = new ArrayList<>();
        bitmap.add((byte) '\u001d');
        bitmap.add((byte) '\u0082');
        bitmap.add((byte) '0');
        bitmap.add((byte) '\u0000');
        bitmap.add(4, (byte) (newWidth & 255));
        bitmap.add(5, (byte) ((newWidth & '\uff00') >> 8));
        bitmap.add(6, (byte) (height & 255));
        bitmap.add(7, (byte) ((height & '\uff00') >> 8));
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < newWidth; j++) {
                bitmap.add(buff[i][j]);
            }
        }
        return bitmap;
    }

    /**
     * 拆分打印的方法，每一行生成一条指令
     */
    public static List<List<Byte>> CompressSubBinaryData(byte[][] src, int width, int height) {
        int newWidth = width / 8;
        Log.d("BitmapData", String.format("newWidth:%d,height:%d", newWidth, height));
        byte[][] buff = new byte[height][width];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < newWidth; j++) {
                byte temp = 0;
                for (int k = 0; k < 8; k++) {
                    temp += (byte) (src[i][j * 8 + k] << (7 - k));
                }
                buff[i][j] = (byte) (temp & 0xff);
            }
        }
        List<List<Byte>> totalBitmap = new ArrayList<>();
        for (int i = 0; i < height; i++) {
            List<Byte> bitmap = new ArrayList<>();
            bitmap.add((byte) '\u001d');
            bitmap.add((byte) '\u0082');
            bitmap.add((byte) '0');
            bitmap.add((byte) '\u0000');
            bitmap.add(4, (byte) (newWidth & 255));
            bitmap.add(5, (byte) ((newWidth & '\uff00') >> 8));
            bitmap.add(6, (byte) (1 & 255));
            bitmap.add(7, (byte) ((1 & '\uff00') >> 8));
            for (int j = 0; j < newWidth; j++) {
                bitmap.add(buff[i][j]);
            }
            totalBitmap.add(bitmap);
        }
        return totalBitmap;
    }

    /**
     * byte[]压缩为位图打印指令
     */
    public static byte[] compressBinaryData(byte[] src, int width, int realHeight, int mode) {
        if (BTPrinterManager.getInstance().getPrintConfig().isPrintSdkLogs()) {
            MyLogUtil.d("SDK-DEBUG-LOG", "finalReal dataWidth=" + width);
            MyLogUtil.d("SDK-DEBUG-LOG", "finalReal dataHeight=" + realHeight);
        }
        int height = realHeight;
        if (mode == 2) {
            height = height * 2;
        }
        int newWidth = width / 8;
        byte[] buff = new byte[newWidth * height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < newWidth; j++) {
                byte temp = 0;
                for (int k = 0; k < 8; k++) {
                    temp += (byte) (src[i * width + j * 8 + k] << (7 - k));
                }
                buff[(i * newWidth) + j] = (byte) (temp & 0xff);
            }
        }
        byte[] hexArray = new byte[8 + (newWidth * height)];
        if (mode == 1) {
            hexArray[0] = 0x1D;
            hexArray[1] = 0x76;
            hexArray[2] = 0x30;
        } else if (mode == 2) {
            hexArray[0] = 0x1D;
            hexArray[1] = 0x77;
            hexArray[2] = 0x30;
        }
        hexArray[3] = 0x00;
        hexArray[4] = (byte) (newWidth & 0xff);
        hexArray[5] = (byte) ((newWidth & 0xff00) >> 8);
        hexArray[6] = (byte) (height & 0xff);
        hexArray[7] = (byte) ((height & 0xff00) >> 8);
        System.arraycopy(buff, 0, hexArray, 8, buff.length);
        return hexArray;
    }

    /**
     * byte[]压缩为bin
     */
    public static byte[] compressBinaryDataToBin(byte[] src, int width, int height) {
        if (BTPrinterManager.getInstance().getPrintConfig().isPrintSdkLogs()) {
            MyLogUtil.d("SDK-DEBUG-LOG", "finalReal dataWidth=" + width);
            MyLogUtil.d("SDK-DEBUG-LOG", "finalReal dataHeight=" + height);
        }
        int newWidth = width / 8;

        byte[] buff = new byte[newWidth * height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < newWidth; j++) {
                byte temp = 0;
                for (int k = 0; k < 8; k++) {
                    temp += (byte) (src[i * width + j * 8 + k] << (7 - k));
                }
                buff[(i * newWidth) + j] = (byte) (temp & 0xff);
            }
        }
        byte[] hexArray = new byte[5 + (newWidth * height)];
        hexArray[0] = 0x00;
        hexArray[1] = (byte) (newWidth & 0xff);
        hexArray[2] = (byte) ((newWidth & 0xff00) >> 8);
        hexArray[3] = (byte) (height & 0xff);
        hexArray[4] = (byte) ((height & 0xff00) >> 8);
        System.arraycopy(buff, 0, hexArray, 5, buff.length);
        return hexArray;
    }


    /**
     * 重点，byte[]压缩为一阶画图数据的byte[]，根据不同的画图模式组装指令
     *
     * @param src        是图片array
     * @param newWidth   图片的新宽度
     * @param realHeight 图片的新高度
     * @param mode       画图模式
     * @param page       页码
     * @param lines      区域条数
     * @return byte[]需要的最终数据
     */
    public static byte[] compressBinaryDataPro(byte[] src, int newWidth, int realHeight, int mode, int page, int lines) {
        if (BTPrinterManager.getInstance().getPrintConfig().isPrintSdkLogs()) {
            MyLogUtil.d("SDK-DEBUG-LOG", "==" + "第=" + page + "页数据的宽度" + "finalReal dataWidth=" + newWidth);
            MyLogUtil.d("SDK-DEBUG-LOG", "==" + "第=" + page + "页数据的高度" + "finalReal dataHeight=" + realHeight);
        }
        int height = realHeight;
        //转为横向的宽度
        int xWidth = newWidth / 8;
        //实际的数据量
        byte[] buff = new byte[xWidth * height];

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < xWidth; j++) {
                byte temp = 0;
                for (int k = 0; k < 8; k++) {
                    temp += (byte) (src[i * newWidth + j * 8 + k] << (7 - k));
                }
                buff[(i * xWidth) + j] = (byte) (temp & 0xff);
            }
        }
        //模式1、2额外预留4字节
        int extraCmdLength = 4;
        if (mode != 1 && mode != 2) {
            extraCmdLength = 0;
        }
        byte[] hexArray = new byte[9 + extraCmdLength + (xWidth * height)];
        if (mode == 1) {
            //***********************第一种画图模式，mode=1************************
            //指令 + xL + xH + yL + yH + lines(高,低) + 数据 + (0x1D 0x0C)
            //数据前的指令，准备缓冲
            hexArray[0] = 0x1D;
            hexArray[1] = 0x0E;
            //开始发送数据指令
            hexArray[2] = 0x1B;
            hexArray[3] = 0x2A;
            //启动画图指令+数据量
            hexArray[4] = 0x22;

            hexArray[5] = (byte) (newWidth & 0xff);
            hexArray[6] = (byte) ((newWidth & 0xff00) >> 8);

            hexArray[7] = (byte) (height & 0xff);
            hexArray[8] = (byte) ((height & 0xff00) >> 8);

            //发送区域间距的参数和结束缓冲的指令
            hexArray[9] = (byte) ((lines & 0xff00) >> 8);
            hexArray[10] = (byte) (lines & 0xff);

            hexArray[hexArray.length - 2] = 0x1D;
            hexArray[hexArray.length - 1] = 0x0C;

            MyLogUtil.dN("testDataLength", Utils.toHex(hexArray, " ",
                    0, 20));
            System.arraycopy(buff, 0, hexArray, 11, buff.length);
        } else if (mode == 2) {
            //***********************第二种画图模式，mode=2************************
            //指令 + xL + xH + yL + yH + 数据 + (0x1D 0x0B)
            //数据前的指令，准备缓冲
            hexArray[0] = 0x1D;
            hexArray[1] = 0x0E;
            //开始发送数据指令
            hexArray[2] = 0x1B;
            hexArray[3] = 0x2A;
            //启动画图指令+数据量
            hexArray[4] = 0x22;

            hexArray[5] = (byte) (newWidth & 0xff);
            hexArray[6] = (byte) ((newWidth & 0xff00) >> 8);

            hexArray[7] = (byte) (height & 0xff);
            hexArray[8] = (byte) ((height & 0xff00) >> 8);
            //发送结束缓冲指令
            hexArray[hexArray.length - 2] = 0x1D;
            hexArray[hexArray.length - 1] = 0x0B;

            System.arraycopy(buff, 0, hexArray, 9, buff.length);
        } else if (mode == 3) {
            //***********************第三种画图模式，mode=3************************
            //指令 + xL + xH + yL + yH + 数据 + (0x1D 0x0C)
            //开始发送数据指令
            hexArray[0] = 0x1B;
            hexArray[1] = 0x2A;
            //启动画图指令+数据量
            hexArray[2] = 0x22;

            hexArray[3] = (byte) (newWidth & 0xff);
            hexArray[4] = (byte) ((newWidth & 0xff00) >> 8);

            hexArray[5] = (byte) (height & 0xff);
            hexArray[6] = (byte) ((height & 0xff00) >> 8);
            //发送结束缓冲指令
            hexArray[hexArray.length - 2] = 0x1D;
            hexArray[hexArray.length - 1] = 0x0C;

            System.arraycopy(buff, 0, hexArray, 7, buff.length);
        } else if (mode == 4) {
            //***********************第四种画图模式，mode=4************************
            //指令 + xL + xH + yL + yH + 数据 + (0x1D 0x0B)
            //开始发送数据指令
            hexArray[0] = 0x1B;
            hexArray[1] = 0x2A;
            //启动画图指令+数据量
            hexArray[2] = 0x22;

            hexArray[3] = (byte) (newWidth & 0xff);
            hexArray[4] = (byte) ((newWidth & 0xff00) >> 8);

            hexArray[5] = (byte) (height & 0xff);
            hexArray[6] = (byte) ((height & 0xff00) >> 8);
            //发送结束缓冲指令
            hexArray[hexArray.length - 2] = 0x1D;
            hexArray[hexArray.length - 1] = 0x0B;

            System.arraycopy(buff, 0, hexArray, 7, buff.length);
        } else {
            //***********************第五种画图模式，mode=其他************************
            //指令 + xL + xH + yL + yH + 数据
            //数据前的指令，准备缓冲
            hexArray[0] = 0x1D;
            hexArray[1] = 0x0E;
            //开始发送数据指令
            hexArray[2] = 0x1B;
            hexArray[3] = 0x2A;
            //启动画图指令+数据量
            hexArray[4] = 0x22;

            hexArray[5] = (byte) (newWidth & 0xff);
            hexArray[6] = (byte) ((newWidth & 0xff00) >> 8);

            hexArray[7] = (byte) (height & 0xff);
            hexArray[8] = (byte) ((height & 0xff00) >> 8);
            System.arraycopy(buff, 0, hexArray, 9, buff.length);
        }

        return hexArray;
    }
}
