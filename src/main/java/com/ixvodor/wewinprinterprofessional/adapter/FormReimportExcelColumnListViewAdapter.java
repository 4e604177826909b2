/*
 * Lists the columns of an imported spreadsheet as rows, each row a HashMap whose keys give the
 * column's label, index, type and the chosen row. getView reads those keys on every bind and
 * writes the label it picked back into the same map, so the caller can read the results from
 * getAdapterList. A tap anywhere on a row is passed to the listener as onCheckedChange with the
 * row position. The adapter only draws a radio button as checked; moving the selection is left to
 * whoever handles that callback and refreshes the list.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FormReimportExcelColumnListViewAdapter extends BaseAdapter {
    private Context mContext= null;
    private LayoutInflater inflater = null;
    /**
     * Starts empty so getCount and getView work when the constructor receives null.
     */
    private ArrayList<HashMap<String,Object>> list = new ArrayList<HashMap<String,Object>>();
    private int resourceId = 0;
    /**
     * Chooses which map key supplies each row's label: "secondRow" when true, "firstRow" when
     * false.
     */
    private boolean hasColumnName = true;
    private IExcelColumnListItemClickListener mIExcelColumnListItemClickListener;

    public FormReimportExcelColumnListViewAdapter(Context context, ArrayList<HashMap<String, Object>> _list, int resource) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resourceId = resource;
        if(_list != null){
            // The caller's list is kept by reference, not copied, so edits to it show after
            // notifyDataSetChanged.
            list = _list;
        }
    }

    public void setIExcelColumnListItemClickListener(IExcelColumnListItemClickListener onItemClickListener){
        this.mIExcelColumnListItemClickListener = onItemClickListener;
    }

    /**
     * Returns the same list the rows are drawn from, including the "columnName" and
     * "hasColumnName" entries that getView has added to rows already shown.
     */
    public ArrayList<HashMap<String, Object>> getAdapterList(){
        return this.list;
    }

    //自定义控件集合
    class ViewHolder {
        TextView columnName = null;
        TextView columnIndex = null;
        TextView columnType = null;
        RadioButton columnRadio = null;
    }

    /**
     * Takes effect only on views bound after the change, so the caller must refresh the list
     * afterwards.
     */
    public void setHasColumnName(boolean hasColumnName) {
        this.hasColumnName = hasColumnName;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (list == null) {
            return null;
        } else {
            return list.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(resourceId, parent, false);
            holder.columnName = convertView.findViewById(R.id.columnName);
            holder.columnIndex = convertView.findViewById(R.id.columnIndex);
            holder.columnType = convertView.findViewById(R.id.columnType);
            holder.columnRadio = convertView.findViewById(R.id.columnRadio);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        String columnName = "";
        // A missing key or null value leaves the label empty rather than showing "null".
        if (hasColumnName){
            if (list.get(position).containsKey("secondRow")) {
                Object secondRow = list.get(position).get("secondRow");
                if (secondRow != null)
                    columnName = secondRow.toString();
            }
            holder.columnName.setText(columnName);
        }else {
            if (list.get(position).containsKey("firstRow")) {
                Object firstRow = list.get(position).get("firstRow");
                if (firstRow != null)
                    columnName = firstRow.toString();
            }
            holder.columnName.setText(columnName);
        }
        // Written back on every bind, so the stored label always follows the latest hasColumnName
        // setting for rows that have been displayed.
        list.get(position).put("columnName", columnName);
        list.get(position).put("hasColumnName", hasColumnName);

        String index = "";
        if (list.get(position).containsKey("index")) {
            Object o = list.get(position).get("index");
            if (o != null)
                index = o.toString();
        }
        holder.columnIndex.setText(index);


        // With no "checkedPosition" entry the value is 0, so row 0 shows as checked by default; a
        // row with "checkedPosition" 2 is checked only at position 2. A non-numeric value makes
        // parseInt throw NumberFormatException.
        int checkedPosition = 0;
        if (list.get(position).containsKey("checkedPosition")) {
            Object o = list.get(position).get("checkedPosition");
            if (o != null)
                checkedPosition = Integer.parseInt(o.toString());
        }
        if (checkedPosition == position){
            holder.columnRadio.setChecked(true);
        }else {
            holder.columnRadio.setChecked(false);
        }

        int type = 0;
        if (list.get(position).containsKey("type")) {
            Object o = list.get(position).get("type");
            if (o != null)
                type = Integer.parseInt(o.toString());
        }
        // Types 0 to 3 pick a label; any other value leaves whatever text the recycled view last
        // showed.
        switch (type) {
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

        // The listener is read when the tap happens, so one set after binding still receives taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIExcelColumnListItemClickListener != null) {
                    mIExcelColumnListItemClickListener.onCheckedChange(position);
                }
            }
        });

        return convertView;
    }

    public interface IExcelColumnListItemClickListener {
        void onItemClick(int position);

        void onCheckedChange(int position);
    }

    /**
     * Skips null so the base class never receives a null observer.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
