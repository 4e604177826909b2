/*
 * Loads images off the calling thread from a web URL, a local file path or a byte array,
 * downsampling each to a requested display size, and keeps the decoded bitmaps in one shared LRU
 * memory cache measured in bytes. Each loadImage call checks the cache first and, on a hit, runs
 * the callback at once on the calling thread. On a miss it queues a task on a three-thread pool
 * that decodes, caches and posts the bitmap back through a Handler made in that call, so the
 * callback runs on the caller's looper thread. The ImageView tag must already hold the path or
 * key, because a task whose view was rebound does nothing. recycle tears the shared instance down,
 * and the next getInstance builds a fresh one.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>Description: 异步线程加载图片，可加载网络图片和本地图片</p>
 */

@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class ImageLoader {
    // At most three decodes run at once; further tasks wait in the pool's unbounded queue.
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    // volatile is what makes the double-checked locking in getInstance publish a fully built
    // loader to other threads.
    private static volatile ImageLoader instance = null;
    // Keys are the path String from one loadImage overload or any caller object from the other,
    // matched by equals and hashCode.
    private LruCache<Object, Bitmap> mCache;

    /**
     * 利用双重检查锁定单例获取ImageLoader
     *
     * @param mContext 上下文
     * @return 返回ImageLoader
     */
    public static ImageLoader getInstance(Context mContext) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    // Only the first caller's Context is used, and only inside the constructor;
                    // later calls ignore theirs.
                    instance = new ImageLoader(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     *
     * @param mContext 上下文
     */
    private ImageLoader(Context mContext) {
        // 以应用可用内存的八分之一作为缓存大小
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes, so 131072 bytes per megabyte is one eighth of it: a
        // memory class of 256 gives 33,554,432 bytes (32 MB); without an ActivityManager the cache
        // is 128 KB.
        int cacheSize = (activityManager != null) ? 1024 * 128 * activityManager.getMemoryClass() : 1024 * 128;
        // 初始化Bitmap内存缓存对象
        mCache = new LruCache<Object, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Object key, Bitmap value) {
                // Reports the size in bytes, matching the units of cacheSize; a 1000x800 RGB_565
                // bitmap counts 2000 × 800 = 1,600,000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * 根据图片路径异步获取并显示图片，内存中有则直接显示，无则读取并显示
     *
     * @param imageView   ImageView控件
     * @param imagePath   图片路径（可为Url路径或本地路径）
     * @param imageWidth  需要显示的宽度（实际显示的宽度），可为零缩放
     * @param imageHeight 需要显示的高度（实际显示的高度），可为零缩放
     * @param callback    加载图片后回调接口
     */
    public void loadImage(final ImageView imageView,
                          final String imagePath,
                          final int imageWidth,
                          final int imageHeight,
                          final onBitmapLoadedListener callback) {
        @SuppressLint("HandlerLeak")
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1 matches the what value given to obtainMessage in the worker; the bitmap here
                // may be null when decoding failed.
                if (msg.what == 1) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    callback.displayImage(imageView, bitmap);
                }
            }
        };

        Bitmap bitmap;
        bitmap = getBitmapFromCache(imagePath);
        if (bitmap != null) {
            //缓存中已存在直接获取并显示
            callback.displayImage(imageView, bitmap);
        } else {
            //创建异步线程执行加载图片
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Skips the decode when the view's tag no longer equals this path, e.g. a
                    // reused list row that was rebound while the task waited; the tag must be set
                    // before loadImage is called.
                    if (imageView.getTag().toString().equals(imagePath)) {
                        Bitmap bitmap;
                        //判断是否为网络地址
                        if (imagePath.toLowerCase(Locale.US).startsWith("http")) {
                            //网络获取图片
                            bitmap = loadBitmapInBackgroundByUrlPath(imagePath, imageWidth, imageHeight);
                        } else {
                            //本地获取图片
                            bitmap = loadBitmapInBackgroundByLocalPath(imagePath, imageWidth, imageHeight);
                        }
                        //加入缓存
                        putBitmapInMemory(imagePath, bitmap);
                        // The message is sent even for a null bitmap, so the callback learns of a
                        // failure too.
                        Message message = mHandler.obtainMessage(1);
                        message.obj = bitmap;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
    }

    /**
     * 加载图片后回调
     */
    public interface onBitmapLoadedListener {
        /**
         * 获取Bitmap后调用
         *
         * @param imageView 控件
         * @param bitmap    Bitmap对象
         */
        void displayImage(ImageView imageView, Bitmap bitmap);
    }

    /**
     * 根据图片字节流异步获取图片，内存中有则直接显示，无则读取并显示
     *
     * @param imageView       ImageView控件
     * @param imageKey        图片唯一Key
     * @param bitmapStream    图片字节流
     * @param thumbnailWidth  需要显示的宽度（实际显示的宽度），可为零缩放
     * @param thumbnailHeight 需要显示的高度（实际显示的高度），可为零缩放
     * @param callBack        加载图片后回调接口，需在callBack的displayImage实现图片显示
     */
    public void loadImage(final ImageView imageView,
                          final Object imageKey,
                          final byte[] bitmapStream,
                          final int thumbnailWidth,
                          final int thumbnailHeight,
                          final onBitmapLoadedListener callBack) {
        @SuppressLint("HandlerLeak")
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    callBack.displayImage(imageView, bitmap);
                }
            }
        };
        Bitmap bitmap = getBitmapFromCache(imageKey);
        if (bitmap != null) {
            //缓存中已存在直接获取并显示
            callBack.displayImage(imageView, bitmap);
        } else {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Compares the tag object itself with the key through equals, not through
                    // toString as the path overload does.
                    if (imageView.getTag().equals(imageKey)) {
                        Bitmap bitmap = loadBitmapInBackgroundByByteArray(bitmapStream, thumbnailWidth, thumbnailHeight);
                        //加入缓存
                        putBitmapInMemory(imageKey, bitmap);
                        Message message = mHandler.obtainMessage(1);
                        message.obj = bitmap;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
    }

    /**
     * 回收、释放资源
     */
    public void recycle() {
        if (executor != null) {
            // shutdown lets queued tasks still run; they then meet the null cache in
            // putBitmapInMemory and skip caching.
            executor.shutdown();
            executor = null;
        }
        if (mCache != null) {
            if (mCache.size() > 0) {
                mCache.evictAll();
            }
            mCache = null;
        }

        if (instance != null) {
            // Clearing the singleton makes the next getInstance build a new loader with a new pool
            // and cache.
            instance = null;
        }
    }

    /**
     * 添加Bitmap至内存缓存
     *
     * @param objectKey Bitmap对象的key值
     * @param bitmap    Bitmap图片
     */
    private void putBitmapInMemory(Object objectKey, Bitmap bitmap) {
        try {
            // The cache is null after recycle while earlier tasks may still finish; a null key or
            // bitmap (failed decode) is never stored.
            if (mCache == null) {
                return;
            }
            if (objectKey == null) {
                return;
            }

            if (bitmap == null) {
                return;
            }

            // Locking on the cache keeps puts from worker threads apart from the remove-and-put
            // pair in getBitmapFromCache.
            synchronized (mCache) {
                mCache.put(objectKey, bitmap);
            }
        } catch (Exception e) {
            System.out.println("缓存Bitmap异常，原因：" + e.getMessage());
        }
    }

    /**
     * 从内存缓存中获取Bitmap对象
     *
     * @param objectKey Bitmap对象的key值
     * @return Bitmap图片
     */
    private Bitmap getBitmapFromCache(Object objectKey) {
        try {
            synchronized (mCache) {
                Bitmap bitmap = mCache.get(objectKey);
                if (bitmap != null) {
                    // Removing and re-adding under the lock leaves the entry at the
                    // most-recently-used end, so it is evicted last.
                    mCache.remove(objectKey);
                    mCache.put(objectKey, bitmap);
                }
                return bitmap;
            }
        } catch (Exception e) {
            // Any exception, including locking on a cache that recycle has nulled, is read as a
            // cache miss.
            return null;
        }
    }

    /**
     * 计算图片缩放倍数（用于缩放读取图片，防止内存溢出，宽高可等比例或只指定一边缩放）
     *
     * @param options 图像选项设置
     * @param reqWidth 需要显示的宽度
     * @param reqHeight 需要显示的高度
     * @return 缩放倍数（不小于1）
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // With both sides given, only the longer source side decides: a 4000x3000 image asked at
        // 400x300 gives round(4000/400) = 10; BitmapFactory applies a power of two rounded down,
        // here 8.
        if (reqWidth != 0 && reqHeight != 0) {
            if (width > height) {
                // 以宽缩放
                inSampleSize = Math.round((float) width / (float) reqWidth);
            } else {
                // 以高缩放
                inSampleSize = Math.round((float) height / (float) reqHeight);
            }
        } else if (reqWidth != 0) {
            // 以宽缩放
            inSampleSize = Math.round((float) width / (float) reqWidth);
        } else if (reqHeight != 0) {
            // 以高缩放
            inSampleSize = Math.round((float) height / (float) reqHeight);
        }
        // A request larger than the image (200 px shown at 500 gives round(0.4) = 0), or a failed
        // bounds read with negative dimensions, falls back to 1, full size; both sizes zero also
        // stays 1.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    /**
     * 根据byte[]数据读取图片（异步执行）
     *
     * @param imageByteArray 图片数据
     * @param width          缩放后的宽度（实际显示宽度）
     * @param height         缩放后的高度（实际显示高度）
     * @return Bitmap图片
     */
    private Bitmap loadBitmapInBackgroundByByteArray(byte[] imageByteArray, int width, int height) {
        Bitmap bitmap = null;
        ByteArrayInputStream fis = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds pass fills only outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            // The request for 2 bytes per pixel with no alpha carries over to the real decode,
            // since the same options are reused.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // A null array throws here and is caught below, so the method returns null.
            BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length, options);
            options.inSampleSize = calculateInSampleSize(options, width, height);
            // Must be reset, or the second decode would again return no bitmap.
            options.inJustDecodeBounds = false;
            fis = new ByteArrayInputStream(imageByteArray);
            // The soft reference is read back straight away, so bitmap ends up as an ordinary
            // strong reference.
            SoftReference<Bitmap> softReference = new SoftReference<>(BitmapFactory.decodeStream(fis, null, options));
            bitmap = softReference.get();
        } catch (Exception e) {
            System.out.println("获取Bitmap图像异常，原因：" + e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    /**
     * 根据Url路径读取图片（异步执行）
     *
     * @param imageUrlPath Url路径
     * @param width        缩放后的宽度（实际显示宽度）
     * @param height       缩放后的高度（实际显示高度）
     * @return Bitmap图片
     */
    private Bitmap loadBitmapInBackgroundByUrlPath(String imageUrlPath, int width, int height) {
        Bitmap bitmap = null;
        try {
            URL fileUrl = new URL(imageUrlPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass uses up the stream, so the URL is opened, and the image downloaded,
            // a second time for the pixel decode.
            InputStream boundsStream = fileUrl.openStream();
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                boundsStream.close();
            }
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            InputStream imageStream = fileUrl.openStream();
            try {
                bitmap = BitmapFactory.decodeStream(imageStream, null, options);
            } finally {
                imageStream.close();
            }
        } catch (MalformedURLException e) {
            System.out.println("获取Bitmap图像异常，原因：" + e.getMessage());
        } catch (IOException e) {
            System.out.println("获取Bitmap图像异常，原因：" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * 根据本地路径读取图片（异步执行）
     *
     * @param imagePath 图片本地路径
     * @param width     缩放后的宽度（实际显示宽度）
     * @param height    缩放后的高度（实际显示高度）
     * @return Bitmap图片
     */
    private Bitmap loadBitmapInBackgroundByLocalPath(String imagePath, int width, int height) {
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // For a missing or unreadable file this leaves negative dimensions, the sample size
            // falls back to 1 and the second decode returns null.
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception e) {
            bitmap = null;
            System.out.println("获取Bitmap图像异常，原因：" + e.getMessage());
        }
        return bitmap;
    }
}
