/*
 * Converts each pixel's RGB to C, M, Y and K fractions between 0 and 1, ignoring alpha. The
 * results go into four float arrays indexed [x][y] and are wrapped in a `CMYKImage`.
 */
package com.milavel.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.milavel.bean.CMYKImage;

public class CMYKImageUtil {

    /**
     * 将位图转换为 C、M、Y、K 四个通道的浮点数据。
     *
     * @param bitmap 输入的位图
     * @return 转换后的 CMYK 图像
     */
    public static CMYKImage convertToCMYK(Bitmap bitmap) {
        byte[] cmykData = new byte[bitmap.getWidth() * bitmap.getHeight() * 3 + 4];

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float[][] cData = new float[width][height];
        float[][] mData = new float[width][height];
        float[][] yData = new float[width][height];
        float[][] kData = new float[width][height];

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = bitmap.getPixel(x, y);
                float r = Color.red(pixel) / 255.0f;
                float g = Color.green(pixel) / 255.0f;
                float b = Color.blue(pixel) / 255.0f;

                // K is one minus the brightest channel, and C, M and Y are rescaled by the
                // remaining range. For example, pure red gives k 0, c 0, m 1 and y 1.
                float k = 1 - Math.max(r, Math.max(g, b)); // Key (black)
                float c = (1 - r - k) / (1 - k); // Cyan
                float m = (1 - g - k) / (1 - k); // Magenta
                float y1 = (1 - b - k) / (1 - k); // Yellow

                // For pure black, 1 - k is zero, so each division is 0/0 and yields NaN. The three
                // colour channels are reset to 0 here.
                if (k == 1) {
                    c = 0;
                    m = 0;
                    y1 = 0;
                }

                cData[x][y] = c;
                mData[x][y] = m;
                yData[x][y] = y1;
                kData[x][y] = k;
            }
        }
        return new CMYKImage(cData, mData, yData, kData, width, height);
    }
}
