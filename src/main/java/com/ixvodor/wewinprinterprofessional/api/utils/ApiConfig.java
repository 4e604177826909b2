/*
 * Turns bitmaps into size-limited JPEG data by re-encoding at falling quality until a byte limit
 * is met, and either writes the result to a cache file or decodes it back into a Bitmap. It also
 * reads an OkHttp request body back as text and holds constants for the network layer.
 * FileUploadUtils uses OSS_KEY as the preferences key for its cached upload credentials and
 * uploads the files that saveBitmap writes.
 */
package com.ixvodor.wewinprinterprofessional.api.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * @description : 接口相关参数
 */
public class ApiConfig {

    public final static String baseUrl = "https://platform.vendor.example";
    public static final String jingBaseUrl = "https://api-test.partner.example";
    //网络请求超时时间
    public final static int DEFAULT_TIMEOUT = 5000;

    //存储在sp中token 的key
    public final static String TOKEN_KEY = "token";

    //AES 密钥
    public final static String AES_KEY = "AES_KEY_16_BYTES";

    /**
     * Shared-preferences key under which FileUploadUtils caches the storage credentials as a JSON
     * string.
     */
    public static final String OSS_KEY = "oss_flag";


    /**
     * Writes the bitmap as JPEG to a new file in the app cache directory, named by
     * createObjectName, and returns its path. Returns null when an IOException occurs while
     * writing.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {

        File file = new File(context.getCacheDir(), createObjectName());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            int bitmapSize = bitmap.getByteCount();
            LogUtils.i("bitmap size:" + bitmapSize);
            // The threshold compares the decoded pixel buffer size, not the encoded size. A
            // 100x100 ARGB_8888 bitmap holds 40,000 bytes and goes straight to the quality-100
            // branch, while a 200x200 one (160,000 bytes) takes the shrinking loop.
            if (bitmapSize > 50 * 1024) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int quility = 90;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quility, baos);
                // Re-encodes from scratch at 5 points lower each pass until the encoded JPEG is at
                // most 51,200 bytes or quality reaches 0. The qualities tried are 90, 85, 80 and so on.
                while (baos.toByteArray().length > 50 * 1024 && quility > 0) {
                    baos.reset();
                    quility -= 5;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quility, baos);
                }

                // If even quality 0 stays above the limit, that last encoding is written anyway.
                out.write(baos.toByteArray());
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

            // The stream is closed here on success; the finally block closes it again, which also
            // covers the path where an exception skipped this line.
            out.flush();
            out.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Builds a cache file name from a random number in 0 to 9999, placed on both sides of the time
     * of day to the millisecond; the date half of the timestamp is dropped. For example, random 42
     * at 14:03:05.123 gives 42_140305123_42.jpg.
     */
    public static String createObjectName() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        String timeStamp = sf.format(new Date(System.currentTimeMillis()));
        Random random = new Random();
        int randomNumber = random.nextInt(10000);
        return randomNumber + "_" + timeStamp.split("_")[1] + "_" + randomNumber + ".jpg";
    }

    /**
     * Serializes the body into an in-memory buffer and decodes it with the charset from its
     * content type, or UTF-8 when that type names none. A null body or a body without a content
     * type yields an empty string, and I/O errors from writeTo propagate.
     */
    public static String requestBodyToString(RequestBody requestBody) throws IOException {
        Buffer sink = new Buffer();
        if (requestBody != null) {
            requestBody.writeTo(sink);
            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                Charset charset = mediaType.charset(Charset.forName("UTF-8"));
                if (charset != null) {
                    return sink.readString(charset);
                }
            }
        }
        return "";
    }

    /**
     * 质量压缩方法
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The first pass used quality 100, but the loop lowers this before each re-encode, so the
        // qualities tried are 100, then 85, 80 and on down to 0. Because of the integer division,
        // the loop keeps going while the encoded length is at least 41,984 bytes.
        int options = 90;

        while (baos.toByteArray().length / 1024 > 40 && options > 0) { // 循环判断如果压缩后图片是否大于40kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            options -= 5;// 每次都减少5
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding restores the full pixel dimensions, so the returned bitmap is no smaller in
        // memory; only the JPEG artifacts of the chosen quality remain.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        return bitmap;

    }

    /**
     * 质量压缩
     * @param bitmap 需要压缩bitmap
     * @param maxByteCount 最大字节数（单位：byte）
     * @return 压缩后bitmap
     */
    public static Bitmap compressBitmap(Bitmap bitmap,int maxByteCount){
        // Compares the raw pixel byte count with the limit and returns the same instance untouched
        // when it fits. Otherwise the limit is applied to the encoded JPEG length, trying
        // qualities 100, 95, 90 and on down to 0.
        if(bitmap.getByteCount()<=maxByteCount) return bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quility = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quility, baos);
        while (baos.toByteArray().length > maxByteCount && quility > 0) {
            baos.reset();
            quility -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quility, baos);
        }
        byte[] ts = baos.toByteArray();
        // The decoded result is a new bitmap whose getByteCount again reflects its dimensions, not
        // maxByteCount.
        return BitmapFactory.decodeByteArray(ts,0,ts.length);
    }

}
