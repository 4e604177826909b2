/*
 * Shows graphic images in a grid with a checkbox per cell, so the user can select some or all of
 * them. Selection lives in isChice, a flag array parallel to imagePathList; chiceState and
 * chiceCheckAll change it and redraw, and getCheckedList collects the selected paths in order.
 * getView loads each URL with Glide and builds the same local path as the graphics grid, creating
 * that folder if it is missing, but it does not save anything there.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GraphicManageAdapter extends BaseAdapter {
    private String[] imagePathList;
    private final Context context;
    private List<String> checkedList;
    /**
     * One selection flag per path, indexed like imagePathList.
     */
    private boolean[] isChice;

    //构造函数
    public GraphicManageAdapter(String[] imagePaths, Context mContext) {
        // isChice is sized here from imagePaths, which must be non-null. setImagePathList
        // also resizes it, so selection indexes follow the current length.
        this.context = mContext;
        setImagePathList(imagePaths);
        isChice=new boolean[imagePaths.length];
        for (int i = 0; i < imagePaths.length; i++) {
            isChice[i]=false;
        }
    }

    //设置图片路径数组
    public void setImagePathList(String[] imagePathList) {
        // Setting a new list clears all selections, because the flag array is reallocated to the
        // new length.
        this.imagePathList = imagePathList;
        this.isChice = new boolean[imagePathList == null ? 0 : imagePathList.length];
    }

    @Override
    public int getCount() {
        if (imagePathList == null) return 0;
        return imagePathList.length;
    }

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
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.graphic_show_manage_item, null);
            holder.selectCheckBox =v.findViewById(R.id.selectCheckBox);
            holder.imageView = v.findViewById(R.id.graphicImage);
            holder.loadingProgressBar = v.findViewById(R.id.loadingProgressBar);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        String imgUrl = (String) getItem(i);
        // An empty entry (null in the array) returns the cell without rebinding it.
        if (imgUrl.isEmpty()) return v;

        File fileDir ;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileDir = context.getExternalFilesDir(null);
        } else{
            fileDir = context.getFilesDir();
        }
        if (fileDir == null) return v;
        //设置语言区分
        SQLiteService.LanguageType mLanguageType;
        String initFileName;
        if (LanguageUtils.isChineseLanguage()) {
            mLanguageType = SQLiteService.LanguageType.chinese;
        } else {
            mLanguageType = SQLiteService.LanguageType.english;
        }
        switch (mLanguageType) {
            case chinese -> initFileName = context.getString(R.string.defaultGraphicsDirName);
            case english -> initFileName = context.getString(R.string.defaultGraphicsDirName_En);
            default -> initFileName = context.getString(R.string.defaultGraphicsDirName);
        }
        //图片下载路径
        File filePath=new File(fileDir.getPath() + context.getString(R.string.graphicDirectory) + File.separator + initFileName + File.separator + getDirectory(imgUrl));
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
        // Every third position (2, 5, 8, …) gets the single-item background and the others the
        // double one, e.g. 0 and 1 double, 2 single.
        if (i%3 != 2){
            holder.imageView.setBackgroundResource(R.drawable.graphic_grid_image_double_item_background);
        }
        else {
            holder.imageView.setBackgroundResource(R.drawable.graphic_grid_image_single_item_background);
        }
        // The tag holds only the local save path; nothing in this class reads it.
        String[] imagePath = new String[]{savePath};
        holder.imageView.setTag(imagePath);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 10dp of padding on every side, converted to pixels.
        holder.imageView.setPadding((int) ConversionUtils.dp2px(context,10),(int)ConversionUtils.dp2px(context,10),(int)ConversionUtils.dp2px(context,10),(int)ConversionUtils.dp2px(context,10));
        // Clearing the bitmap stops a recycled cell from showing its previous image while Glide
        // loads.
        holder.imageView.setImageBitmap(null);
        // The checkbox is set from isChice each time, so toggles have to go through chiceState or
        // chiceCheckAll to last across redraws.
        if (isChice[i]){
            holder.selectCheckBox.setChecked(true);
        }
        else {
            holder.selectCheckBox.setChecked(false);
        }
        holder.loadingProgressBar.setVisibility(View.GONE);
        try {
            Glide.with(context)
                    .load(imgUrl)
                    .into(holder.imageView);
        } catch (Exception e) {
            holder.imageView.setImageResource(R.drawable.fail_load_img);
        }
        return v;
    }

    /**
     * 改变选中状态并返回当前全选状态
     * @param i item位置
     * @return  是否全部选中，true-全选，false-未全选
     */
    public boolean chiceState(int i){
        boolean state=true;
        // Flips one flag, redraws, then counts: with 3 items, 2 already checked and the third
        // toggled on, the count is 3, so it returns true.
        isChice[i]=!isChice[i];
        notifyDataSetChanged();
        int checkedNum=0;
        for (int j = 0; j < imagePathList.length; j++) {
            if (isChice[j]){
                checkedNum++;
            }
        }
        if (checkedNum!=imagePathList.length){
            state = false;
        }
        return state;
    }

    /**
     * 全选（取消）该分组
     * @param ischice 是否全选，true-选中；false-未选
     */
    public void chiceCheckAll(boolean ischice){
        // Sets every flag to the same value, then redraws all cells.
        for (int j = 0; j < imagePathList.length; j++) {
            isChice[j] = ischice;
        }
        notifyDataSetChanged();
    }

    /**
     * @return 返回图形选中路径数组
     */
    public List<String> getCheckedList(){
        // A new list is built on each call, in path order, replacing the checkedList field.
        checkedList = new ArrayList<>();
        for (int i = 0; i < imagePathList.length; i++) {
            if (isChice[i]) checkedList.add(imagePathList[i]);
        }
        return checkedList;
    }

    private String getDirectory(String url) {
        if(url.length()<=0) return "";
        String directory=url.substring(0,url.lastIndexOf("/"));
        return directory.substring(directory.lastIndexOf("/")+1);
    }

    private String getFileName(String url) {
        if(url.length()<=0) return "";
        return url.substring(url.lastIndexOf("/")+1);
    }

    static class ViewHolder
    {
        CheckBox selectCheckBox;
        ImageView imageView;
        ProgressBar loadingProgressBar;
    }

    /**
     * Returns the allocation byte count, or 0 for null.
     */
    private int getBitmapSize(Bitmap bitmap){
        if(bitmap == null)
            return 0;
        return bitmap.getAllocationByteCount();
    }
}
