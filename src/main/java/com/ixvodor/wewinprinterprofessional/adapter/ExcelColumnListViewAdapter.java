/*
 * Lists the columns of an imported spreadsheet so the user can tick columns and ask to change each
 * column's kind, shown as text, barcode, QR code or RFID. Every row is a HashMap from the caller's
 * list, which the constructor keeps as a reference. getView reads "firstRow", "secondRow",
 * "index", "type" and "columnChecked", and also writes "hasColumnName" and "columnName" back into
 * the same map, so binding a row changes the caller's data. Row clicks store "columnChecked" and
 * call onCheckedChange; type-button clicks set "isChangeType" and call onTypeChange(position).
 * setHasColumnName takes effect on the next getView.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExcelColumnListViewAdapter extends BaseAdapter {
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Optional listener; rows call only onCheckedChange and onTypeChange on it, each guarded
     * against null.
     */
    private IExcelColumnListItemClickListener mIExcelColumnListItemClickListener;
    /**
     * Layout inflated for every row; it must contain columnName, columnIndex, columnType,
     * columnCheckBox and typeButton.
     */
    private int resourceId;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * When true the column title comes from "secondRow", when false from "firstRow".
     */
    private boolean hasColumnName = true;
    /**
     * The type button of the row last bound at position 0; it stays null until that row has been
     * shown.
     */
    private ImageButton firstImageButton;

    public ExcelColumnListViewAdapter(Context context, ArrayList<HashMap<String, Object>> _list, int resource) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resourceId = resource;
        if (_list != null) {
            this.list = _list;
        }
    }

    public void setIExcelColumnListItemClickListener(IExcelColumnListItemClickListener onItemClickListener) {
        mIExcelColumnListItemClickListener = onItemClickListener;
    }

    class ViewHolder {
        TextView columnName = null;
        TextView columnIndex = null;
        TextView columnType = null;
        CheckBox columnCheckBox = null;
        ImageButton typeButton = null;
    }

    public interface IExcelColumnListItemClickListener {
        void onItemClick(int position);

        void onCheckedChange();

        void onTypeChange(int position);
    }


    public ArrayList<HashMap<String, Object>> getAdapterList() {
        return list;
    }


    public ImageButton getFirstImageButton() {
        return firstImageButton;
    }

    public void setHasColumnName(boolean hasColumnName) {
        this.hasColumnName = hasColumnName;
    }


    @Override
    public int getCount() {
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
        return position;
    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        String columnName = "";
        String columnIndex = "";
        int columnType = 0;
        boolean isChecked = false;
        CheckBox excelColumnCheckBox;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row twice.
            convertView = inflater.inflate(resourceId, parent, false);

            holder.columnName = (TextView) convertView.findViewById(R.id.columnName);
            holder.columnIndex = (TextView) convertView.findViewById(R.id.columnIndex);
            holder.columnType = (TextView) convertView.findViewById(R.id.columnType);
            holder.columnCheckBox = (CheckBox) convertView.findViewById(R.id.columnCheckBox);
            holder.typeButton = (ImageButton) convertView.findViewById(R.id.typeButton);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position == 0) {
            firstImageButton = holder.typeButton;
        }

        // Example: with hasColumnName true and a map holding firstRow "Code" and secondRow "Name",
        // the title shown is "Name", and the map gets hasColumnName true and columnName "Name".
        if (hasColumnName) {
            if (list.get(position).containsKey("secondRow")) {
                Object obj = list.get(position).get("secondRow");
                if (obj != null)
                    columnName = obj.toString();
            }
            holder.columnName.setText(columnName);
            list.get(position).put("hasColumnName", true);
        } else {
            if (list.get(position).containsKey("firstRow")) {
                Object obj = list.get(position).get("firstRow");
                if (obj != null)
                    columnName = obj.toString();
            }
            holder.columnName.setText(columnName);
            list.get(position).put("hasColumnName", false);
        }

        // Storing the title chosen for the current setting lets the caller read it from the list
        // without redoing the firstRow/secondRow choice.
        list.get(position).put("columnName", columnName);

        if (list.get(position).containsKey("index")) {
            Object obj = list.get(position).get("index");
            if (obj != null)
                columnIndex = obj.toString();
        }
        holder.columnIndex.setText(columnIndex);

        if (list.get(position).containsKey("type")) {
            Object obj = list.get(position).get("type");
            if (obj != null)
                columnType = Integer.parseInt(obj.toString());
        }
        // A type outside 0 to 3 has no case, so the label keeps whatever text the view already
        // held.
        switch (columnType) {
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
        }

        if (list.get(position).containsKey("columnChecked")) {
            Object obj = list.get(position).get("columnChecked");
            if (obj != null)
                isChecked = Boolean.parseBoolean(obj.toString());
        }
        excelColumnCheckBox = holder.columnCheckBox;
        excelColumnCheckBox.setChecked(isChecked);

        // Rebound on every call so the click toggles the item now at this position and stores its
        // state in the map that getView reads back.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excelColumnCheckBox.setChecked(!excelColumnCheckBox.isChecked());
                getAdapterList().get(position).put("columnChecked", excelColumnCheckBox.isChecked());
                if (mIExcelColumnListItemClickListener != null) {
                    mIExcelColumnListItemClickListener.onCheckedChange();
                }
            }
        });

        holder.typeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only marks the row and tells the listener; the "type" value itself is not
                // changed here.
                getAdapterList().get(position).put("isChangeType", true);
                if (mIExcelColumnListItemClickListener != null) {
                    mIExcelColumnListItemClickListener.onTypeChange(position);
                }
            }
        });
        return convertView;
    }

}
