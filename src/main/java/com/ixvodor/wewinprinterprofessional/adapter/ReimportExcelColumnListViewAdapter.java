/*
 * Lists the columns of an Excel sheet for reimport, one row per HashMap in a list shared with the
 * caller. Each row's map supplies the displayed name from secondRow or firstRow (chosen by
 * hasColumnName), along with index, checkedPosition and type. While binding a row, getView writes
 * columnName and hasColumnName back into that row's map, so the list returned by getAdapterList
 * carries what was shown. Tapping a row reports onCheckedChange with its position. Tapping the
 * type button first marks isChangeType in the row's map and then reports onTypeChange.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 重新导入excel 列列表适配器
 */
public class ReimportExcelColumnListViewAdapter extends BaseAdapter
{
    private Context mContext;
    private LayoutInflater inflater;
    private int resourceId;
    /**
     * When the constructor receives a non-null list, it keeps that list by reference. Writes made
     * in getView and through getAdapterList therefore land in the caller's maps.
     */
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    private IExcelColumnListItemClickListener mIExcelColumnListItemClickListener;
    /**
     * When true, names come from secondRow; when false, from firstRow.
     */
    private boolean hasColumnName = true;           //是否有列名；默认有

    /**
     * Resource is the row layout, and it must contain the columnName, columnIndex, columnType,
     * columnRadio and typeButton ids looked up in getView.
     */
    public ReimportExcelColumnListViewAdapter(Context context , ArrayList<HashMap<String,Object>> _list , int Resource) {
        mContext = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resourceId = Resource;
        if (_list != null)
        {
            list = _list;
        }
    }

    /**
     * excel列表item点击事件监听
     *
     * @param onItemClickListener item点击事件监听接口
     */
    public void setIExcelColumnListItemClickListener(IExcelColumnListItemClickListener onItemClickListener)
    {
        this.mIExcelColumnListItemClickListener = onItemClickListener;
    }

    /**
     * 获取适配器中的list
     */
    public ArrayList<HashMap<String, Object>> getAdapterList()
    {
        return list;
    }

    /**
     * 设置是否有列名
     */
    public void setHasColumnName(boolean _hasColumnName)
    {
        hasColumnName = _hasColumnName;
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
        // A new holder is built on every call, but for a recycled view it is replaced by the one
        // saved in the view's tag.
        ViewHolder holder = new ViewHolder();
        String columnName;
        //convertView为将要显示的item的布局，参数2是item要在哪个容器中显示
        if (convertView == null)
        {
            //初始化item view的各控件
            convertView = inflater.inflate(this.resourceId, parent,false);
            holder.columnName = convertView.findViewById(R.id.columnName);
            holder.columnIndex = convertView.findViewById(R.id.columnIndex);
            holder.columnType = convertView.findViewById(R.id.columnType);
            holder.columnRadio = convertView.findViewById(R.id.columnRadio);
            holder.typeButton = convertView.findViewById(R.id.typeButton);
            //将设置好的布局保存到缓存中，并将其设置在tag里
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }


        if(hasColumnName)
        {
            // A missing key and a null value both produce an empty name.
            if (list.get(position).containsKey("secondRow")) {
                Object obj = list.get(position).get("secondRow");
                if (obj != null)
                {
                    columnName = obj.toString();
                }else {
                    columnName = "";
                }
            }else {
                columnName = "";
            }

            holder.columnName.setText(columnName);
        }else {
            if (list.get(position).containsKey("firstRow")) {
                Object obj = list.get(position).get("firstRow");
                if (obj != null)
                {
                    columnName = obj.toString();
                }else {
                    columnName = "";
                }
            }else {
                columnName = "";
            }

            holder.columnName.setText(columnName);
        }

        // These keys are written only here, so a row's map holds them only once that row has been
        // bound at least once.
        list.get(position).put("columnName", columnName);
        list.get(position).put("hasColumnName", hasColumnName);

        String columnIndex = "";
        if (list.get(position).containsKey("index")) {
            Object obj = list.get(position).get("index");
            if (obj != null)
            {
                columnIndex = obj.toString();
            }
        }
        holder.columnIndex.setText(columnIndex);

        // A row is checked when its own stored checkedPosition equals its position. A missing key
        // defaults to 0, so row 0 shows as checked when no map has the key. A non-numeric value
        // makes parseInt throw NumberFormatException.
        int checkedPosition = 0;
        if (list.get(position).containsKey("checkedPosition")) {
            Object obj = list.get(position).get("checkedPosition");
            if (obj != null)
            {
                checkedPosition = Integer.parseInt(obj.toString());
            }
        }
        // Both states are set because a recycled view keeps the radio state of the row it showed
        // before.
        if (checkedPosition == position)
        {
            holder.columnRadio.setChecked(true);
        }else {
            holder.columnRadio.setChecked(false);
        }

        int columnType = 0;
        if (list.get(position).containsKey("type")) {
            Object obj = list.get(position).get("type");
            if (obj != null)
            {
                columnType = Integer.parseInt(obj.toString());
            }
        }
        // Types 0 to 3 select the text, barcode, QR code and RFID labels. Any other value leaves
        // the label's current text unchanged.
        switch (columnType)
        {
            case 0:
                holder.columnType.setText(R.string.excel_type_text);
                break;
            case 1:
                holder.columnType.setText(R.string.function_key_barcode);
                break;
            case 2:
                holder.columnType.setText(R.string.function_key_qrcode);
                break;
            case 3:
                holder.columnType.setText(R.string.function_key_rfid);
                break;
            default:
                break;
        }

        // Listeners are replaced on every bind so that the captured position matches the row now
        // shown in this view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIExcelColumnListItemClickListener != null) {
                    mIExcelColumnListItemClickListener.onCheckedChange(position);
                }
            }
        });

        holder.typeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before the listener is called, so the listener already sees
                // isChangeType in the row's map.
                getAdapterList().get(position).put("isChangeType", true);

                if (mIExcelColumnListItemClickListener != null) {
                    mIExcelColumnListItemClickListener.onTypeChange(position);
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
     * excel列列表item点击事件监听接口
     */
    public interface IExcelColumnListItemClickListener
    {
        void onItemClick(int position);
        void onCheckedChange(int position);
        void onTypeChange(int position);
    }

    /**
     * Caches the row's child views in the row view's tag so they are looked up only when the view
     * is first inflated.
     */
    class ViewHolder {
        TextView columnName = null;
        TextView columnIndex = null;
        TextView columnType = null;
        RadioButton columnRadio = null;
        ImageButton typeButton = null;
    }
}
