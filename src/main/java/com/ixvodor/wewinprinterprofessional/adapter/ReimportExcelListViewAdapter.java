/*
 * Lists imported Excel files, one row per HashMap in a list shared with the caller, showing each
 * file's name and import time. In check mode each row shows a checkbox. Otherwise, the row whose
 * excelFilePath equals the path given at construction shows the nowSelected marker. Tapping a row
 * flips its checkbox and stores excelChecked in the row's map when the checkbox is visible;
 * otherwise it reports onItemClick with the position. The list returned by getAdapterList
 * therefore holds the current selection.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 重新导入excel 列表适配器
 */
public class ReimportExcelListViewAdapter extends BaseAdapter 
{
    private LayoutInflater inflater;
    private int resourceId;
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    private IExcelListItemClickListener mIExcelListItemClickListener;
    /**
     * Read in getView, so a change affects only rows bound after it.
     */
    private boolean isCanCheck = false;             //复选框是否可用
    /**
     * getView calls equals on this value for every row, so it must not be null.
     */
    private String filePath;                        //当前excel文件目录

    /**
     * A non-null _list is kept by reference rather than copied; with null, the adapter keeps its
     * own empty list.
     */
    public ReimportExcelListViewAdapter(Context context , ArrayList<HashMap<String,Object>> _list , int Resource , String getFilePath) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resourceId = Resource;
        if (_list != null)
        {
            list = _list;
        }
        filePath = getFilePath;
    }

    /**
     * excel列表item点击事件监听
     *
     * @param onItemClickListener item点击事件监听接口
     */
    public void setIExcelListItemClickListener(IExcelListItemClickListener onItemClickListener)
    {
        this.mIExcelListItemClickListener = onItemClickListener;
    }

    /**
     * 获取适配器中的list
     */
    public ArrayList<HashMap<String, Object>> getAdapterList()
    {
        return list;
    }

    /**
     * 设置复选框可用
     */
    public void setEnableCheckBox(boolean _isCanCheck)
    {
        isCanCheck = _isCanCheck;
    }

    @Override
    public int getCount() {
        if (list == null)
            return 0;
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list == null)
            return null;
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        String excelName;
        String excelImportTime;
        String excelFilePath;
        boolean excelChecked;
        //convertView为将要显示的item的布局，参数2是item要在哪个容器中显示
        if (convertView == null)
        {
            //初始化item view的各控件
            convertView = inflater.inflate(this.resourceId, parent,false);
            holder.excelName = convertView.findViewById(R.id.excelName);
            holder.excelImportTime = convertView.findViewById(R.id.excelImportTime);
            holder.excelChecked = convertView.findViewById(R.id.excelChecked);
            holder.nowSelected = convertView.findViewById(R.id.nowSelected);
            //将设置好的布局保存到缓存中，并将其设置在tag里
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // A missing key and a null value both give an empty string here, and likewise for the
        // import time and file path below.
        if (list.get(position).containsKey("excelName")) {
            Object obj = list.get(position).get("excelName");
            if (obj != null)
            {
                excelName = obj.toString();
            }else {
                excelName = "";
            }
        }else {
            excelName = "";
        }
        holder.excelName.setText(excelName);

        if (list.get(position).containsKey("excelImportTime")) {
            Object obj = list.get(position).get("excelImportTime");
            if (obj != null)
            {
                excelImportTime = obj.toString();
            }else {
                excelImportTime = "";
            }
        }else {
            excelImportTime = "";
        }
        holder.excelImportTime.setText(excelImportTime);

        excelFilePath = "";
        if (list.get(position).containsKey("excelFilePath")) {
            Object obj = list.get(position).get("excelFilePath");
            if (obj != null)
            {
                excelFilePath = obj.toString();
            }else {
                excelFilePath = "";
            }
        }

        if (list.get(position).containsKey("excelChecked")) {
            Object obj = list.get(position).get("excelChecked");
            if (obj != null)
            {
                // parseBoolean yields true only for "true" in any letter case, so a value such as
                // "yes" reads as false.
                excelChecked = Boolean.parseBoolean(obj.toString());
            }else {
                excelChecked = false;
            }
        }else {
            excelChecked = false;
        }

        CheckBox excelCheckBox = holder.excelChecked;
        excelCheckBox.setChecked(excelChecked);
        // Take path "/a.xlsx" with rows for "/a.xlsx" and "/b.xlsx". Outside check mode, only the
        // first row shows the marker. In check mode both rows show checkboxes and neither shows
        // the marker.
        excelCheckBox.setVisibility(isCanCheck?View.VISIBLE:View.GONE);
        if(filePath.equals(excelFilePath))
        {
            holder.nowSelected.setVisibility(isCanCheck?View.GONE:View.VISIBLE);
        }
        else
        {
            holder.nowSelected.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the checkbox's visibility as the row was last drawn, not the
                // current isCanCheck value.
                if (excelCheckBox.getVisibility() == View.VISIBLE)
                {
                    //复选框事件
                    excelCheckBox.setChecked(!excelCheckBox.isChecked());
                    // The new state is written into the row's map so the next getView restores it
                    // when the view is recycled.
                    getAdapterList().get(position).put("excelChecked",excelCheckBox.isChecked());
                    if (mIExcelListItemClickListener != null) {
                        mIExcelListItemClickListener.onCheckedChange();
                    }
                }else {
                    if (mIExcelListItemClickListener != null) {
                        mIExcelListItemClickListener.onItemClick(position);
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped instead of being passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * excel列表item点击事件监听接口
     */
    public interface IExcelListItemClickListener
    {
        void onItemClick(int position);
        void onCheckedChange();
    }

    /**
     * Caches the row's child views in the row view's tag so they are looked up only when the view
     * is first inflated.
     */
    class ViewHolder {
        TextView excelName = null;
        TextView excelImportTime = null;
        CheckBox excelChecked = null;
        TextView nowSelected = null;
    }
}
