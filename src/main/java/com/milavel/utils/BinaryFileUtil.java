/*
 * Packs a bitmap into bytes, a four-byte height/width header then three derived bytes per pixel,
 * writes them under the public Downloads directory via saveToBinaryFile, and returns the same
 * array.
 */
package com.milavel.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BinaryFileUtil {

    public static void saveToBinaryFile(byte[] data, String filePath) throws IOException {
        // filePath is appended without a separator, so "/out/a.bin" lands in Downloads/out/a.bin.
        String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + filePath;
        File file = new File(absolutePath);
 
        // Check if the parent directory exists, if not, create it
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }

        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
            fos.flush();
        }
    }

    public static byte[] compressBinaryData(Bitmap bitmap, int height, int width, String path) {
        int length = height * 3 * width; // 压缩bin
        byte[] allData = new byte[length + 2];
        // Four header bytes plus three per pixel: a 2x1 image gives 10.
        byte[] binData = new byte[length + 4];

        // 压缩图片的 宽和高 数据
        // 最后bin 文件的 头 4个字节存放高宽
        binData[0] = (byte) ((height >> 8) & 0xff);
        // Each dimension is big-endian: height 300 stores 0x01, 0x2C; only the low 16 bits are
        // kept.
        binData[1] = (byte) (height & 0xff);
        binData[2] = (byte) ((width >> 8) & 0xff);
        binData[3] = (byte) (width & 0xff);

        int i = 4;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int red = (pixel >> 16) & 0xff;
                int green = (pixel >> 8) & 0xff;
                int blue = pixel & 0xff;

                // Red 200, green 50, blue 30 yields 50, 200, 30.
                binData[i] = (byte) Math.min(red, green);
                binData[i + 1] = (byte) red;
                binData[i + 2] = (byte) Math.min(green, blue);
                i += 3;
            }

        }

        try {
            // save
            saveToBinaryFile(binData, path);
        } catch (IOException e) {
            // A failed write surfaces as an unchecked exception instead of a return.
            throw new RuntimeException(e);
        }

        return binData;
    }
}
