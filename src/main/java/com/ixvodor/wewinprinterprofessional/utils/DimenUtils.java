package com.ixvodor.wewinprinterprofessional.utils;

public class DimenUtils {

    // 设计稿单位1mm 对应像素 像素点*dpiPx*记录的毫米尺寸 = 单位为1的标准尺寸
    // 203dpi 下 1mm 对应的像素数，向上取整
    public static float getDpiPx() {
        // 203 / 25.4 = 7.99, and rounding up gives 8 px per millimetre.
        float dpi = 203;
        return (float) Math.ceil(dpi / 25.4f);
    }
}
