/*
 * Lists imported spreadsheet files, showing each one's name and import time, with a checkbox that
 * only appears in selection mode. In selection mode (setEnableCheckBox(true)) a row click toggles
 * the box, stores the state under "excelChecked" in the caller's shared map and calls
 * onCheckedChange; otherwise the click goes to onItemClick(position). The mode is applied to rows
 * as they are bound, so a change shows once the list redraws.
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

public class ExcelListViewAdapter extends BaseAdapter {
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Optional listener; each call to it is skipped when it is null.
     */
    private IExcelListItemClickListener mIExcelListItemClickListener;
    /**
     * Layout inflated for each row; it must contain excelName, excelImportTime and excelChecked.
     */
    private int resourceId;
    private LayoutInflater inflater;
    /**
     * Selection mode; false by default, so checkboxes start hidden and row clicks open items.
     */
    private boolean isCanCheck = false;

    public interface IExcelListItemClickListener {
        void onItemClick(int position);

        void onCheckedChange();
    }

    public ExcelListViewAdapter(Context context, ArrayList<HashMap<String, Object>> _list, int resource) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resourceId = resource;
        if (_list != null) {
            this.list = _list;
        }
    }

    public void setIExcelListItemClickListener(IExcelListItemClickListener onItemClickListener) {
        mIExcelListItemClickListener = onItemClickListener;
    }

    class ViewHolder {
        TextView excelName = null;
        TextView excelImportTime = null;
        CheckBox excelChecked = null;
    }


    public ArrayList<HashMap<String, Object>> getAdapterList() {
        return list;
    }

    public void setEnableCheckBox(boolean isCanCheck){
        this.isCanCheck = isCanCheck;
    }

    @Override
    public int getCount() {
        // A null check, though the constructor keeps an empty list when given null.
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        if (list == null) {
            return null;
        }
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Android's DataSetObservable throws IllegalArgumentException on a null observer, so a
        // null is dropped here instead.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        String excelName = "";
        String excelImportTime = "";
        boolean isChecked = false;
        CheckBox excelCheckBox;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row twice.
            convertView = inflater.inflate(resourceId, parent, false);

            holder.excelName = (TextView) convertView.findViewById(R.id.excelName);
            holder.excelImportTime = (TextView) convertView.findViewById(R.id.excelImportTime);
            holder.excelChecked = (CheckBox) convertView.findViewById(R.id.excelChecked);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A missing key or null value leaves "" and clears text left over from a recycled row.
        if (list.get(position).containsKey("excelName")) {
            Object obj = list.get(position).get("excelName");
            if (obj != null)
                excelName = obj.toString();
        }
        holder.excelName.setText(excelName);
        if (list.get(position).containsKey("excelImportTime")) {
            Object obj = list.get(position).get("excelImportTime");
            if (obj != null)
                excelImportTime = obj.toString();
        }
        holder.excelImportTime.setText(excelImportTime);
        if (list.get(position).containsKey("excelChecked")) {
            Object obj = list.get(position).get("excelChecked");
            // Boolean.parseBoolean is true only for "true" in any case, so a stored Boolean true
            // checks the box and anything else clears it.
            if (obj != null)
                isChecked = Boolean.parseBoolean(obj.toString());
        }
        excelCheckBox = holder.excelChecked;
        excelCheckBox.setChecked(isChecked);
        // GONE rather than INVISIBLE, so the hidden checkbox takes no space in the row.
        excelCheckBox.setVisibility(isCanCheck? View.VISIBLE: View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler checks the checkbox's visibility, set at bind time, rather than
                // isCanCheck, so a click acts on the mode the row was last bound in.
                if(excelCheckBox.getVisibility() == View.VISIBLE){
                    excelCheckBox.setChecked(!excelCheckBox.isChecked());
                    getAdapterList().get(position).put("excelChecked", excelCheckBox.isChecked());
                    if (mIExcelListItemClickListener != null) {
                        mIExcelListItemClickListener.onCheckedChange();
                    }
                }else{
                    if (mIExcelListItemClickListener != null) {
                        mIExcelListItemClickListener.onItemClick(position);
                    }
                }
            }
        });

        return convertView;
    }

}
