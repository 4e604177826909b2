/*
 * Shows graphic images from a list of URLs in a grid, and keeps a local copy of each image once it
 * has loaded. For each cell, getView works out a save path from the app's files folder, a
 * language-dependent folder and the URL's last folder and file name, then tags the image with that
 * path and the selected class key and value. Glide loads the URL, and on success a background
 * thread writes a copy to the save path unless a file there already decodes to the same byte size.
 * The marker entries "button" and "hide" become a manage button or a hidden cell.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GraphicGridViewAdapter extends BaseAdapter {

    private String selectedClassNameKey;    //图形类别名称码
    private String selectedClassNameValue;    //图形类别名称
    /**
     * Entries are image URLs or the markers "button" and "hide"; getItem turns a null entry into
     * "".
     */
    private String[] imagePathList;
    private boolean isFromQrCode = false;
    private final Context context;
    private final GraphicShowItemListener listener;

    /**
     * GraphicItemOnClickListener receives the local save path and the class key and value from the
     * clicked image's tag; startManage comes from the "button" cell.
     */
    public interface GraphicShowItemListener {
        void GraphicItemOnClickListener(String imageUrl, String classNameKey, String classNameValue);
        void startManage();
    }

    public GraphicGridViewAdapter(boolean isFromQrCode, String[] imagePathList, String selectedClassNameKey, String selectedClassNameValue,
                                  Context context, GraphicShowItemListener listener) {
        this.context = context;
        this.listener = listener;
        setSelectedClassNameKey(selectedClassNameKey);
        setSelectedClassNameValue(selectedClassNameValue);
        setImagePathList(isFromQrCode,imagePathList);
    }

    /**
     * With isFromQrCode set, a new array is built without "button" markers, e.g.
     * ["u1","button","u2"] becomes ["u1","u2"]; the array and each entry must then be non-null.
     * Otherwise the caller's array is kept as given, and null just gives a count of 0.
     */
    public void setImagePathList(boolean isFromQrCode,String[] imagePathList) {
        if (isFromQrCode) {
            List<String> imageList = new ArrayList<>();
            for (String url : imagePathList) {
                if (!url.equals("button")) {
                    imageList.add(url);
                }
            }
            this.imagePathList = imageList.toArray(new String[]{});
        } else {
            this.imagePathList = imagePathList;
        }
    }

    public String getSelectedClassNameKey() {
        return selectedClassNameKey;
    }

    /**
     * The key and value are read when getView binds a cell, so a change only reaches cells bound
     * after it.
     */
    public void setSelectedClassNameKey(String selectedClassNameKey) {
        this.selectedClassNameKey = selectedClassNameKey;
    }

    private String getSelectedClassNameValue() {
        return selectedClassNameValue;
    }

    public void setSelectedClassNameValue(String selectedClassNameValue) {
        this.selectedClassNameValue = selectedClassNameValue;
    }

    @Override
    public int getCount() {
        if (imagePathList == null) return 0;
        return imagePathList.length;
    }

    /**
     * Never returns null: a null array or a null entry gives "", which getView treats as a cell to
     * leave alone; an index past the end still throws.
     */
    @Override
    public Object getItem(int i) {
        if (imagePathList ==null) return "";
        String imgPath = null;
        if(imagePathList[i]!=null){
            imgPath = imagePathList[i];
        }
        if(imgPath==null){
            imgPath="";
        }
        return imgPath;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new cell caches its child views in a ViewHolder kept in the view's tag; a recycled
        // cell reads it back.
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.graphic_show_grid_item, null);
            holder.imageView = v.findViewById(R.id.graphicImage);
            holder.loadingProgressBar = v.findViewById(R.id.loadingProgressBar);
            holder.graphicLayout = v.findViewById(R.id.graphicLayout);
            holder.graphicManageButton = v.findViewById(R.id.graphicManageButton);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        String imgUrl = (String) getItem(i);
        // An empty entry returns the cell without rebinding it.
        if (imgUrl.isEmpty()) return v;
        // A recycled cell may have been a hidden cell, so the root view and layout are shown again.
        v.setVisibility(View.VISIBLE);
        holder.graphicLayout.setVisibility(View.VISIBLE);
        // The "button" marker hides the image and spinner and shows the manage button instead.
        if (imgUrl.equals("button")) {
            holder.loadingProgressBar.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.graphicManageButton.setVisibility(View.VISIBLE);
            // Unlike the image click, this handler calls the listener with no null check, so a
            // listener is needed whenever the list holds "button".
            holder.graphicManageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.startManage();
                }
            });
            return v;
        }
        // "hide" collapses both the layout and the root view; the next bind of this recycled view
        // makes them visible again.
        if (imgUrl.equals("hide")) {
            holder.graphicLayout.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            return v;
        }
        // A normal image cell has to undo a recycled button cell's state.
        holder.imageView.setVisibility(View.VISIBLE);
        holder.graphicManageButton.setVisibility(View.GONE);

        File fileDir ;
        // Base folder is the app's external files dir when storage is mounted, otherwise the
        // app's internal files dir. If it is null, the cell is left without loading anything.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileDir = context.getExternalFilesDir(null);
        } else{
            fileDir = context.getFilesDir();
        }
        if (fileDir == null) return v;
        //设置语言区分
        SQLiteService.LanguageType mLanguageType;
        String initFileName;
        // Chinese locales use the Chinese default folder name; every other locale uses the English
        // one.
        if (LanguageUtils.isChineseLanguage())  {
            mLanguageType = SQLiteService.LanguageType.chinese;
        }else {
            mLanguageType = SQLiteService.LanguageType.english;
        }
        switch (mLanguageType) {
            case chinese ->
                initFileName = context.getString(R.string.defaultGraphicsDirName);
            case english ->
                initFileName = context.getString(R.string.defaultGraphicsDirName_En);
            default ->
                initFileName = context.getString(R.string.defaultGraphicsDirName);
        }
        //图片下载路径
        File filePath=new File(fileDir.getPath() +context.getString(R.string.graphicDirectory)+File.separator
                +initFileName+File.separator+getDirectory(imgUrl));
        // mkdirs only runs when the folder is missing; its result is only printed, and loading
        // goes on even if it failed.
        if(!filePath.exists()) {
            String msg;
            boolean bool =filePath.mkdirs();
            if(bool) {
                msg ="";
            }else {
                msg ="图形下载路径创建失败！";
            }
            System.out.println(msg);
        }
        String savePath = new File(filePath, getFileName(imgUrl)).getPath();
        // The tag holds [savePath, class key, class value]. The click handler reads it from the
        // view when it runs; the save thread uses the values of this call.
        String[] imagePath = new String[]{savePath,getSelectedClassNameKey(),getSelectedClassNameValue()};
        holder.imageView.setTag(imagePath);
        // A final copy of the holder is needed so the Glide callbacks can hide this cell's
        // spinner.
        final ViewHolder finalHolder = holder;
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.GraphicItemOnClickListener(((String[])view.getTag())[0],((String[])view.getTag())[1],((String[])view.getTag())[2]);
                }
            }
        });
        // The spinner stays visible until a Glide callback or the catch block hides it.
        holder.loadingProgressBar.setVisibility(View.VISIBLE);
        LogUtils.i("image url:" + imgUrl);
        try {
            // Loaded as a Bitmap so the listener gets a bitmap it can copy and save;
            // DiskCacheStrategy.RESOURCE keeps the decoded image in Glide's disk cache.
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            finalHolder.loadingProgressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on and show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            finalHolder.loadingProgressBar.setVisibility(View.GONE);
                            // The resource is owned by Glide, so the thread works on an immutable
                            // copy that it can recycle itself.
                            final Bitmap bitmap = resource.copy(resource.getConfig(), false);
                            if (bitmap == null) return false;
                            // 本地缓存不存在或大小不同时重新保存
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String savePath = imagePath[0];
                                    File picFile = new File(savePath);
                                    boolean isChange = true;
                                    // Size is compared by allocation bytes; e.g. a 100x100
                                    // ARGB_8888 file decodes to 40000 bytes, and if the copy
                                    // matches, nothing is written. A missing or undecodable file
                                    // leaves isChange true, so the file is saved.
                                    if (picFile.exists()) {
                                        Bitmap localBmp = BitmapHelper.decodeInSampledBitmapFromFilePath(savePath);
                                        if (localBmp != null) {
                                            int localBmpSize = getBitmapSize(localBmp);
                                            localBmp.recycle();
                                            isChange = localBmpSize != getBitmapSize(bitmap);
                                        }
                                    }
                                    if (isChange) {
                                        BitmapHelper.savePic(bitmap, savePath);
                                    }
                                    bitmap.recycle();
                                }
                            }).start();
                            // Returning false lets Glide put the bitmap into the ImageView as
                            // usual.
                            return false;
                        }
                    })
                    .error(R.drawable.fail_load_img)
                    .into(holder.imageView);
        } catch (Exception e) {
            // If building or starting the request throws, the spinner is hidden and the failure
            // image is shown.
            holder.loadingProgressBar.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.fail_load_img);
        }
        return v;
    }

    /**
     * Returns the last folder name before the file name: "h/x/icons/cat.png" gives "icons", and
     * "a/b.png" gives "a". The URL must contain a "/", or substring(0, -1) throws.
     */
    private String getDirectory(String url) {
        if(url.length()<=0) return "";
        String directory=url.substring(0,url.lastIndexOf("/"));
        return directory.substring(directory.lastIndexOf("/")+1);
    }

    /**
     * Returns the text after the last "/", or the whole URL if there is none.
     */
    private String getFileName(String url) {
        if(url.length()<=0) return "";
        return url.substring(url.lastIndexOf("/")+1);
    }

    static class ViewHolder
    {
        ImageView imageView;
        ProgressBar loadingProgressBar;
        RelativeLayout graphicLayout;
        ImageButton graphicManageButton;
    }

    /**
     * Returns the allocation byte count, or 0 for null, as the measure used to decide whether to
     * save again.
     */
    private int getBitmapSize(Bitmap bitmap){
        if(bitmap == null)
            return 0;
        return bitmap.getAllocationByteCount();
    }
}
