package com.base.model.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.base.model.application.BaseModelApplication;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.NetworkImageInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.concurrent.ExecutionException;

public class GlideBitmapHelper {

    public interface OnLoadBitmapCallback {
        /**
         * 加载结果
         */
        void onLoadBitmap(Bitmap bitmap);
    }

    public static void loadBitmap(Context context, String path, OnLoadBitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            callback.onLoadBitmap(null);
            return;
        }
        if (!path.toUpperCase().startsWith("HTTP")) {
            String localPath = "file:///android_asset/" + path;
            loadAssetFilePngBitmap(context, localPath, callback);
        } else {
            //先从本地查询一下看看有没有已经下载过该图片，如果已经下载过，就拿出来
            NetworkImageInfo info = MakeidDB.instance().getNetworkImageInfoDao().queryByUrl(path);
            if (info != null && !TextUtils.isEmpty(info.getLocalPath())) {
                loadFilePngBitmap(context, info.getLocalPath(), callback);
                return;
            }

            //http开头说明是一张网络地址的图片，需要先下载到本地然后使用
            String finalPath = path;
            //svg图片需要特殊处理，先渲染成bitmap再保存到本地
            if (finalPath.toUpperCase().endsWith(".SVG")) {

                loadSvgBitmap(finalPath, DensityUtils.screenWidth(context), svgBitmap -> {
                    if (svgBitmap == null) {
                        if (callback != null) {
                            callback.onLoadBitmap(null);
                        }
                        return;
                    }
                    FileUtils.savePicture(context, svgBitmap, new FileUtils.OnSaveImagePathCallback() {
                        @Override
                        public void onResult(String localPath) {
                            NetworkImageInfo imageInfo = new NetworkImageInfo();
                            imageInfo.setUrl(finalPath);
                            imageInfo.setLocalPath(localPath);
                            MakeidDB.instance().getNetworkImageInfoDao().inertImageInfo(imageInfo);
                        }
                    });
                    callback.onLoadBitmap(svgBitmap);
                });

            } else {
                loadHttpPngBitmap(context, finalPath, pngBitmap -> {
                    if (pngBitmap == null) {
                        if (callback != null) {
                            callback.onLoadBitmap(null);
                        }
                        return;
                    }
                    FileUtils.savePicture(context, pngBitmap, new FileUtils.OnSaveImagePathCallback() {
                        @Override
                        public void onResult(String localPath) {
                            NetworkImageInfo imageInfo = new NetworkImageInfo();
                            imageInfo.setUrl(finalPath);
                            imageInfo.setLocalPath(localPath);
                            MakeidDB.instance().getNetworkImageInfoDao().inertImageInfo(imageInfo);
                        }
                    });
                    if (callback != null) {
                        callback.onLoadBitmap(pngBitmap);
                    }
                });
            }
        }
    }

    public static String checkPath(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }
        if (!imagePath.toUpperCase().startsWith("FILE://") && !imagePath.toUpperCase().startsWith("HTTP")) {
            return "file:///android_asset/" + imagePath;
        } else {
            return imagePath;
        }
    }

    /**
     * 加载http服务的图片
     */
    private static void loadHttpPngBitmap(Context context, String url, OnLoadBitmapCallback callback) {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            if (callback != null) {
                callback.onLoadBitmap(null);
            }
            return;
        }
        try {
            Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (callback != null) {
                        callback.onLoadBitmap(resource);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onLoadBitmap(null);
            }
        }
    }

    /**
     * 本地或assets图片
     */
    private static void loadLocalPngBitmap(Context context, String path, OnLoadBitmapCallback callback) {
        String localPath = (!path.toUpperCase().startsWith("FILE://") && !path.toUpperCase().startsWith("HTTP")) ? "file:///android_asset/" + path : path;
        Glide.with(context).asBitmap().load(new File(localPath)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onLoadBitmap(resource);
            }
        });
    }

    /**
     * assets图片
     */
    private static void loadAssetFilePngBitmap(Context context, String localPath, OnLoadBitmapCallback callback) {
        Glide.with(context).asBitmap().load(localPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onLoadBitmap(resource);
            }
        });
    }

    /**
     * 加载本地图片
     */
    private static void loadFilePngBitmap(Context context, String path, OnLoadBitmapCallback callback) {
        String localPath = path.toUpperCase().startsWith("FILE://") ? path.replace("file://", "") : path;
        File file = new File(localPath);
        Glide.with(context).asBitmap().load(file).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onLoadBitmap(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onLoadBitmap(null);
            }
        });
    }

    /**
     * 读取svg图片，按给定宽度渲染成bitmap
     */
    private static void loadSvgBitmap(String path, int maxWatch, OnLoadBitmapCallback callback) {
        String finalTemplatePath = (!path.toUpperCase().startsWith("FILE://") && !path.toUpperCase().startsWith("HTTP")) ? "file:///android_asset/" + path : path;
        RxListener listener = new RxListener() {
            Bitmap bitmap = null;

            @Override
            public void doInThread() {
                String localPath = null;
                //先通过Glide把svg文件取到本地，再读取本地文件进行展示
                try {
                    File file = Glide.with(BaseModelApplication.getInstance()).asFile().load(finalTemplatePath).submit().get();
                    if (file.exists()) {
                        localPath = file.getAbsolutePath();
                    }
                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                if (TextUtils.isEmpty(localPath)) {
                    localPath = path;
                }
                File svgFile = new File(localPath);
                if (svgFile.exists()) {
                    try (InputStream inputStream = new FileInputStream(svgFile)) {
                        SVG mSVG = SVG.getFromInputStream(inputStream);
                        //计算长宽比
                        float aspectRatio = (mSVG.getDocumentWidth() > 0 ? mSVG.getDocumentWidth() : mSVG.getDocumentViewBox().width()) / (mSVG.getDocumentHeight() > 0 ? mSVG.getDocumentHeight() : mSVG.getDocumentViewBox().height());
                        bitmap = Bitmap.createBitmap((int) Math.ceil(maxWatch), (int) Math.ceil(maxWatch / aspectRatio), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        mSVG.renderToCanvas(canvas, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (SVGParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    try (InputStream inputStream = new URL(localPath).openStream()) {
                        SVG mSVG = SVG.getFromInputStream(inputStream);
                        //计算长宽比
                        float aspectRatio = (mSVG.getDocumentWidth() > 0 ? mSVG.getDocumentWidth() : mSVG.getDocumentViewBox().width()) / (mSVG.getDocumentHeight() > 0 ? mSVG.getDocumentHeight() : mSVG.getDocumentViewBox().height());
                        bitmap = Bitmap.createBitmap((int) Math.ceil(maxWatch), (int) Math.ceil(maxWatch / aspectRatio), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        mSVG.renderToCanvas(canvas, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void doCallBack() {
                callback.onLoadBitmap(bitmap);
            }
        };
        RxUtils.createUseTimeThread(listener);
    }


    /**
     * 是否为svg图片（与loadBitmap相同，按扩展名判断）
     */
    public static boolean isSvgPath(String path) {
        return !TextUtils.isEmpty(path) && path.toUpperCase().endsWith(".SVG");
    }

    /**
     * svg图片的原始尺寸（文档宽高，缺少时取viewBox），读取失败返回{0,0}
     */
    public static int[] resolveSvgSourceSize(String path) {
        SVG svg = openLocalSvg(path);
        if (svg == null) {
            return new int[]{0, 0};
        }
        float[] size = svgDocumentSize(svg);
        return new int[]{Math.max(0, Math.round(size[0])), Math.max(0, Math.round(size[1]))};
    }

    /**
     * 在当前线程把本地或assets中的svg渲染成bitmap，透明底。
     * keepAspect 为 true 时按原长宽比放进 targetW×targetH（位图即为放下后的大小），否则拉伸铺满。
     * 网络地址、读取或解析失败返回 null。
     */
    public static Bitmap renderStickerSvgSync(String path, int targetW, int targetH, boolean keepAspect) {
        if (targetW <= 0 || targetH <= 0) {
            return null;
        }
        SVG svg = openLocalSvg(path);
        if (svg == null) {
            return null;
        }
        float[] size = svgDocumentSize(svg);
        int width = targetW;
        int height = targetH;
        if (keepAspect && size[0] > 0 && size[1] > 0) {
            float scale = Math.min(targetW / size[0], targetH / size[1]);
            width = Math.max(1, Math.round(size[0] * scale));
            height = Math.max(1, Math.round(size[1] * scale));
        } else if (!keepAspect) {
            svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.STRETCH);
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            svg.renderToCanvas(canvas, new RectF(0, 0, width, height));
            return bitmap;
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    private static float[] svgDocumentSize(SVG svg) {
        RectF viewBox = svg.getDocumentViewBox();
        float width = svg.getDocumentWidth() > 0 ? svg.getDocumentWidth() : (viewBox != null ? viewBox.width() : 0);
        float height = svg.getDocumentHeight() > 0 ? svg.getDocumentHeight() : (viewBox != null ? viewBox.height() : 0);
        return new float[]{width, height};
    }

    /**
     * 打开本地svg：文件路径（可带file://）或assets路径（file:///android_asset/ 或相对路径）
     */
    private static SVG openLocalSvg(String path) {
        if (!isSvgPath(path) || path.toUpperCase().startsWith("HTTP")) {
            return null;
        }
        String assetPrefix = "file:///android_asset/";
        try {
            if (path.startsWith(assetPrefix) || (!path.startsWith("/") && !path.toLowerCase().startsWith("file://"))) {
                String assetPath = path.startsWith(assetPrefix) ? path.substring(assetPrefix.length()) : path;
                return SVG.getFromAsset(BaseModelApplication.getInstance().getAssets(), assetPath);
            }
            String filePath = path.toLowerCase().startsWith("file://") ? path.substring("file://".length()) : path;
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            try (InputStream inputStream = new FileInputStream(file)) {
                return SVG.getFromInputStream(inputStream);
            }
        } catch (IOException | SVGParseException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保留小数点，四舍五入
     *
     * @param v        需要四舍五入的数字
     * @param newScale 保留小数位数
     * @return 四舍五入后的结果，无法转换时返回0
     */
    public static float MathFloat(float v, int newScale) {
        try {
            BigDecimal decimal = new BigDecimal(String.valueOf(v));
            return Float.parseFloat(decimal.setScale(newScale, BigDecimal.ROUND_HALF_UP).toString());
        } catch (NumberFormatException e) {
            // 无法转换的数字（如NaN）返回0
        }
        return 0;
    }
}
