/*
 * Static helpers that mirror remote images into a local folder tree and read them back.
 * getBitmapAndWrite streams a URL into the file chosen by getCacheFile, then decodes that file at
 * full size. The path is a base directory (the caller's, else the external storage root when
 * mounted or the app files directory, plus the graphicDirectory string resource), then the URL's
 * last folder name, then its file name, so ".../icons/a.png" becomes base/icons/a.png.
 * getTypeBitmap decodes every file in one such folder on external storage.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ixvodor.wewinprinterprofessional.R;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 图片操作工具类</p>
 */

public class PicUtils {
    /**
     * 从网址下载图片资源并写入本地缓存
     *
     * @param context  上下文对象
     * @param path     图片网址路径
     * @param saveCach 自定义存储路径
     * @return 写入本地后解码得到的Bitmap，失败返回null
     */
    public static Bitmap getBitmapAndWrite(Context context, String path, String saveCach) {
        Bitmap bitmap;
        try {
            // Worked out before connecting, so the target directory already exists when the
            // download starts.
            File cacheFile = getCacheFile(context, path, saveCach);
            //建立网络连接
            URL url = new URL(path);
            // The cast holds only for http or https URLs; another scheme fails here.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置输入流
            conn.setDoInput(true);
            //连接
            conn.connect();
            InputStream is = null;
            BufferedOutputStream bos = null;
            try {
                //获取网络输入流
                is = conn.getInputStream();
                //创建文件输出流
                bos = new BufferedOutputStream(new FileOutputStream(cacheFile));
                //创建字节流
                byte[] bs = new byte[1024];
                int len;
                //写入该文件
                while ((len = is.read(bs)) > 0) {
                    bos.write(bs, 0, len);
                }
                //关闭流
                is.close();
                // Closing here flushes the buffered bytes into the file before it is decoded; the
                // finally block repeats the closes for the failure path.
                bos.close();
            } finally {
                closeQuietly(is);
                closeQuietly(bos);
                conn.disconnect();
            }
            // Returns null if the downloaded bytes are not a decodable image.
            return BitmapFactory.decodeFile(cacheFile.getCanonicalPath());
        } catch (IOException e) {
            System.out.println("下载并写入图片至本地缓存失败，原因：" + e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 根据网址图片路径获取本地缓存文件对象（所在目录不存在时会自动创建）
     *
     * @param context    上下文对象
     * @param fileUrl    图片网址路径
     * @param localCache 自定义存储路径
     * @return File对象，失败返回null
     */
    public static File getCacheFile(Context context, String fileUrl, String localCache) {
        File cacheFile = null;
        try {
            File dirFile;
            if (localCache != null && !localCache.isEmpty()) {
                dirFile = new File(localCache + "/" + getDirectory(fileUrl));
            } else {
                //获取SD卡状态
                String status = Environment.getExternalStorageState();
                //如果SD卡存在获取SD卡根目录，否则获取应用内部存储目录
                File homeDir = status.equals(Environment.MEDIA_MOUNTED)
                        ? Environment.getExternalStorageDirectory() : context.getFilesDir();
                //获取存放缓存图片的文件夹
                dirFile = new File(
                        homeDir.getCanonicalPath() + context.getString(R.string.graphicDirectory) + "/" + getDirectory(fileUrl));
            }
            if (!dirFile.exists()) {
                // The mkdirs result is discarded; if it fails, the returned File still points into
                // the missing directory.
                System.out.println((dirFile.mkdirs()) ? "" : "");
            }
            // 获取文件名
            String fileName = getFileName(fileUrl);
            // 获取文件
            cacheFile = new File(dirFile, fileName);
        } catch (IOException e) {
            System.out.println("读取缓存文件异常，原因：" + e.getMessage());
        }
        return cacheFile;
    }

    /**
     * 根据类型获取该类型目录下的所有图片
     *
     * @param context   上下文对象
     * @param selectType 哪个类型
     * @return Bitmap列表
     */
    public static List<Bitmap> getTypeBitmap(Context context, String selectType) {
        List<Bitmap> bitmapList = new ArrayList<>();
        File dirFile = null;
        try {
            // Only external storage is searched; when it is not mounted the result is an empty
            // list.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //获取SD卡根目录
                File sdDir = Environment.getExternalStorageDirectory();
                //获取存放缓存文件的文件夹
                File typeDir = new File(sdDir.getCanonicalPath() + context.getString(R.string.graphicDirectory) + "/" + selectType);
                // Creating a missing folder means a new type yields an empty list rather than
                // failing.
                if (!typeDir.exists() && !typeDir.mkdirs()) {
                    return bitmapList;
                }
                dirFile = new File(typeDir.getCanonicalPath());
            }
        } catch (IOException e) {
            System.out.println("读取缓存异常，原因：" + e.getMessage());
        }
        if (dirFile == null) {
            return bitmapList;
        }
        File[] fileArray = dirFile.listFiles();
        if (fileArray == null) {
            return bitmapList;
        }
        for (File file : fileArray) {
            try {
                // decodeFile returns null for subdirectories and non-image files, so the list can
                // hold null entries.
                bitmapList.add(BitmapFactory.decodeFile(file.getCanonicalPath()));
            } catch (IOException e) {
                System.out.println("获取图片对象异常，原因：" + e.getMessage());
            }
        }
        return bitmapList;
    }

    /**
     * 根据图片网址返回图片名称
     *
     * @param fileUrl 图片网址
     * @return 图片名称
     */
    public static String getFileName(String fileUrl) {
        // With no slash, lastIndexOf gives -1 and the whole string is returned.
        return fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
    }

    /**
     * 根据图片网址返回图片目录
     *
     * @param fileUrl 图片网址
     * @return 图片目录
     */
    public static String getDirectory(String fileUrl) {
        String directory = fileUrl.substring(0, fileUrl.lastIndexOf("/"));
        return directory.substring(directory.lastIndexOf("/") + 1);
    }

    /**
     * Close errors are swallowed so cleanup in finally cannot replace the original exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
