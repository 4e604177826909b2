/*
 * Gathers static helpers for screen and window metrics, barcode images, version comparison, input
 * checks and the network state. Barcode images are built in steps: CreateOneDCodeAndString draws
 * the bars with CreateOneDCode and a caption strip with StringToBitmap. CombBitmap then stacks
 * them, rescaling the strip through getNewSizeBitmap when the widths differ. getFullActivityHeight
 * uses isAllScreenDevice to choose between the display-metrics height and the real display height.
 * Two caches are filled on first use and never cleared in this class: mRealSizes, one real size
 * per orientation, and the mIsAllScreenDevice / mHasCheckAllScreen flag pair.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.base.model.application.BaseModelApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvodor.views_editor_layout.utils.CommonUtils;

import java.util.List;

public class UtilsConfig {
    /**
     * PORTRAIT and LANDSCAPE are the two slot indexes into mRealSizes.
     */
    private static final int PORTRAIT = 0;
    private static final int LANDSCAPE = 1;
    /**
     * Slot 0 holds the portrait real size and slot 1 the landscape one; each is filled lazily by
     * getScreenRealHeight.
     */
    private static volatile Point[] mRealSizes = new Point[2];

    public static float screenScale = 2.8125f; //1125.0/400.0
    public static int screenWidth = 1080;

    public static final String LOGIN_LATTER_TIME = "login_latter_time";
    // excel 告警界面不再提示标志
    public static final String EXCEL_TOAST_SHOW_FLAG = "excel_toast_show_flag";

    /* 用户切换是在哪个页面上切换的 */
    public enum LoginParent{
        main,
        personal,
        template,
    }

    public final static String userAgreementUrl = "https://res.printvendor.example/vendor/platform/vendorapp/privacy_policy/userAgreement.html";
    public final static String privacyAgreementUrl = "https://res.printvendor.example/vendor/platform/vendorapp/privacy_policy/privacy_android.html";
    public final static String userAgreementEnUrl = "https://res.printvendor.example/vendor/platform/vendorapp/privacy_policy/userAgreement_en.html";
    public final static String privacyAgreementEnUrl = "https://res.printvendor.example/vendor/platform/vendorapp/privacy_policy/privacy_en_android.html";

    public final static String selfServiceHelpUrl = "http://help.printvendor.example/";                                                   // 帮助中心
    public final static String selfServiceVideoUrl = "https://res.printvendor.example/vendor/platform/vendorapp/operation_tutorial/video.html";      // 视频教程
    public final static String selfServiceProblemUrl = "https://res.printvendor.example/vendor/platform/vendorapp/operation_tutorial/answer1.html";  // 常见问题

    /**
     * Reads the framework dimension named status_bar_height. If the resource is absent,
     * getIdentifier returns 0 and the result stays 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * return -1 if version is lower than version2
     * return 1 if version is bigger than version2
     * return 0 if version is equal version2
     */
    public static int compareVersion(String version, String version2) {
        // Equal strings return 0 at once. A null version throws NullPointerException here.
        if (version.equals(version2)) {
            return 0;
        }
        // Segments are split on either '.' or '_'. A segment that is not a number, as in
        // "1.0-beta", makes parseLong throw NumberFormatException.
        String[] parts1 = version.split("[._]");
        String[] parts2 = version2.split("[._]");
        long value = 0;
        int i = 0;
        int max = Math.min(parts1.length, parts2.length);
        // The loop stops at the first nonzero difference, so "1.10" vs "1.9" gives 10 - 9 = 1 and
        // returns 1.
        for (; i < max; i++) {
            value = Long.parseLong(parts1[i]) - Long.parseLong(parts2[i]);
            if (value != 0) {
                break;
            }
        }
        if (value == 0) {
            int p = i;
            while (p < parts1.length) {
                if (Long.parseLong(parts1[p]) > 0) {
                    return 1;
                }
                p++;
            }
            p = i;
            while (p < parts2.length) {
                if (Long.parseLong(parts2[p]) > 0) {
                    return -1;
                }
                p++;
            }
            return 0;
        }
        if (value > 0) {
            return 1;
        }
        return -1;
    }

    //生成条形码
    public static Bitmap CreateOneDCode(String discription, int width, int height) throws WriterException {
        MultiFormatWriter mw = new MultiFormatWriter();
        String contents = discription;
        // Encodes as CODE_128 and throws WriterException if the content cannot be encoded. The
        // matrix can come out wider than the requested width.
        BitMatrix matrix = mw.encode(contents, BarcodeFormat.CODE_128, width, height);//生成的是条形码

        int bitwidth = matrix.getWidth();
        int hight = matrix.getHeight();
        int[] pixels = new int[bitwidth * hight];
        for (int y = 0; y < hight; y++) {
            for (int x = 0; x < bitwidth; x++) {
                // Every row copies row 0 of the matrix, which is enough for a one-dimensional
                // code. Set modules become opaque black and the rest opaque white.
                if (matrix.get(x, 0)) {
                    pixels[y * bitwidth + x] = 0xff000000;
                } else {
                    pixels[y * bitwidth + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitwidth, hight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bitwidth, 0, 0, bitwidth, hight);
        return bitmap;
    }

    //文字生成Bitmap
    private static final int TXT_SIZE = 24;
    private static final int y_offset = 10;

    /**
     * Draws the text in black at 24 px, centered and wrapped, on a white width-by-height bitmap.
     * Text that wraps past the height is cut off.
     */
    public static Bitmap StringToBitmap(String discription, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TXT_SIZE);
        textPaint.setColor(0xFF000000);
        // The wrap width is the bitmap width minus 8, which leaves 4 px on each side.
        StaticLayout layout = new StaticLayout(discription, textPaint, bitmap.getWidth() - 4 * 2, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        canvas.translate(0, y_offset);
        // drawColor fills the whole bitmap whatever the translation, so the background is all
        // white while the text starts y_offset (10 px) down.
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        return bitmap;
    }

    //合并条形码和文字Bitmap
    public static Bitmap CombBitmap(Bitmap bitmap1, Bitmap bitmap2) {

        //以bitmap1的宽为准
        int newWidth = bitmap1.getWidth();
        int newHeight = 0;
        Bitmap tmpBitmap1 = bitmap1;

        //宽度不同时按比例缩放bitmap2
        if (bitmap2.getWidth() != newWidth) {
            // bitmap2 is scaled to bitmap1's width with its aspect ratio kept, using integer
            // division. For bitmap1 400 wide and bitmap2 200x34: newHeight = 400 * 34 / 200 = 68,
            // and the result is 400 by bitmap1's height plus 68.
            newHeight = newWidth * bitmap2.getHeight() / bitmap2.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(newWidth, bitmap1.getHeight() + newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Bitmap tmpBitmap2 = getNewSizeBitmap(bitmap2, newWidth, newHeight);

            canvas.drawBitmap(tmpBitmap1, 0, 0, null);
            // bitmap1 is drawn at the top, with the rescaled bitmap2 directly below it.
            canvas.drawBitmap(tmpBitmap2, 0, tmpBitmap1.getHeight(), null);
            return bitmap;
        } else {
            // The widths already match, so both are stacked at their own sizes.
            Bitmap bitmap = Bitmap.createBitmap(newWidth, bitmap1.getHeight() + bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(tmpBitmap1, 0, 0, null);
            canvas.drawBitmap(bitmap2, 0, tmpBitmap1.getHeight(), null);
            return bitmap;
        }
    }

    /**
     * 重新将图片构建成 符合值的宽度 newWidth 与 高度 newHeight
     */
    public static Bitmap getNewSizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 计算  缩放 比例
        float bitmapWidth = (float) newWidth / bitmap.getWidth();
        float bitmapHeight = (float) newHeight / bitmap.getHeight();
        // 获取 ，设置 缩放的 参数
        Matrix matrix = new Matrix();
        matrix.postScale(bitmapWidth, bitmapHeight);
        // 根据 设置 缩放的 参数，对 原图 进行 缩放
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //生成一维码
    public static Bitmap CreateOneDCodeAndString(String discription, int width, int height, String prefix) throws WriterException {
        // The bar part gets height - 34 and the caption strip 34 (24 + 10). For height 200 that is
        // 166 + 34 = 200, when the barcode comes out at the requested width.
        Bitmap oneDBitmap = CreateOneDCode(discription, width, height - TXT_SIZE - y_offset);
        // prefix is drawn before the encoded content but is not part of the barcode.
        Bitmap txtBitmap = StringToBitmap(prefix + discription, width, TXT_SIZE + 10);
        return CombBitmap(oneDBitmap, txtBitmap);
    }

    /**
     * getRealSize reports the full display, including system bars.
     */
    public static int getScreenHeight1(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(screenSize);
        return screenSize.y;
    }

    //获取屏幕宽
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(screenSize);
        return screenSize.x;
    }

    public static int getFullActivityHeight(Context context) {
        int screenHeight = 0;
        // Devices below the aspect threshold use the display-metrics height; tall devices use the
        // cached real display height.
        if (!isAllScreenDevice()) {//有虚拟栏或者小屏手机的情况下
            screenHeight = getScreenHeight(context);
        } else {
            screenHeight = getScreenRealHeight(context);
        }
        return screenHeight;
    }
    public static int getScreenRealHeight(Context context) {
        // With a null context, the application instance supplies both the configuration and the
        // WindowManager.
        int orientation = Configuration.ORIENTATION_PORTRAIT;
        if (context != null) {
            orientation = context.getResources().getConfiguration().orientation;
        } else {
            orientation = BaseModelApplication.getInstance().getResources().getConfiguration().orientation;
        }
        int index = (orientation == Configuration.ORIENTATION_PORTRAIT) ? PORTRAIT : LANDSCAPE; // 0-竖屏状态  1-横屏状态
        // Each orientation is measured once and cached. Rotating only switches which slot is read.
        if (mRealSizes[index] == null) {
            WindowManager windowManager;
            if (context != null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            } else {
                windowManager = (WindowManager) BaseModelApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            }
            if (windowManager == null) {
                // With no WindowManager it falls back to the metrics height, which is 0 when the
                // context is null.
                return getScreenHeight(context);
            }
            Display display = windowManager.getDefaultDisplay();
            Point outPoint = new Point();
            display.getRealSize(outPoint);
            mRealSizes[index] = outPoint;
        }
        return mRealSizes[index].y;
    }

    //获取屏幕高
    public static int getScreenHeight(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        } else {
            return 0;
        }
    }

    // 是否为全面屏（俗称刘海屏）
    private static volatile boolean mIsAllScreenDevice;
    private static volatile boolean mHasCheckAllScreen;
    public static boolean isAllScreenDevice() {
        // The result is computed once per process and then returned from the two flags.
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        WindowManager windowManager = (WindowManager) BaseModelApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            int width;
            int height;
            // The short side becomes width and the long side height, so the ratio does not depend
            // on rotation.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // For 1080x2340 the ratio is about 2.17, so the device counts as all-screen; for
            // 1080x1920 it is about 1.78, so it does not.
            if (height / (width * 1.0f) >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        // matches needs the whole string to fit: exactly 11 digits. "13812345678" passes;
        // "12812345678" fails on its second digit.
        String telRegex = "[1][345789]\\d{9}";//第1位为数字1，第二位为3、4、5、7、8、9之一，后面是9位0～9的数字
        return mobiles.matches(telRegex);
    }

    //判断该设备是否有虚拟按键
    public static boolean hasNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        // Reads the framework boolean config_showNavigationBar. An id of 0 means the resource is
        // absent, and the result stays false.
        int id = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            hasNavigationBar = activity.getResources().getBoolean(id);
        }
        return hasNavigationBar;
    }

    /**
     * 大于android 9.0
     * 屏幕是否有刘海
     */
    public static boolean hasBottomDisplayCutout(WindowManager wm) {
        // On API 28 the cutout is never read, because getCutout is only called on API 29 and up,
        // so this returns false there too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        DisplayCutout cutout = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cutout = wm.getDefaultDisplay().getCutout();
        }
        if (cutout == null) {
            return false;
        }
        //底部
        List<Rect> rects = cutout.getBoundingRects();
        // Only the first bounding rect is checked. A positive bottom or height makes it count,
        // wherever the rect sits.
        Rect rect = rects.get(0);
        if (rect.bottom > 0 || rect.height() > 0) {
            return true;
        }
        return false;
    }

    public static int getFootBarHeight(Activity activity) {
        //虚拟键在底部
        if (hasNavigationBar(activity)) {
            return ImmersionBar.getNavigationBarHeight(activity);
        }

        if (hasBottomDisplayCutout(activity.getWindowManager())) {
            DisplayCutout cutout = null;
            Rect rect = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cutout = activity.getWindowManager().getDefaultDisplay().getCutout();
            }
            if (cutout == null) {
                return 0;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                rect = cutout.getBoundingRects().get(0);
            }
            // Returns the bottom coordinate of the first cutout rect.
            return rect.bottom;
        }

        return 0;
    }

    public static boolean isCorrect(String str) {
        boolean isCorrect = true;
        char[] charArray = {'\n'};
        // An empty string passes.
        if (!str.isEmpty()) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                // A newline at index 0 fails at once. A newline later still fails the range check,
                // since its code 10 is below 32.
                if (charArray[0] == c && i == 0) {
                    return false;
                }

                if (isCorrect) {
                    // Only printable ASCII (space through '~') passes; for example 'é' (233)
                    // fails. After the first failure the loop keeps running but checks nothing
                    // more.
                    if (c < 32 || c > 126) {
                        isCorrect = false;
                    }
                    // Also fails any character that CommonUtils.isEmojiCharacter flags.
                    if (CommonUtils.isEmojiCharacter(c)) {
                        isCorrect = false;
                    }
                }
            }
        }
        return isCorrect;
    }

    public static boolean isCorrectStringList(List<String> strings) {
        // An empty list passes; the loop stops at the first string that fails.
        for (String s : strings) {
            if (!isCorrect(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager==null){
            return false;
        }else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting also counts as connected.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
    }

}
