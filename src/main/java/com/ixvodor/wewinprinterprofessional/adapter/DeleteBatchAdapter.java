/*
 * Backs a list of templates for batch deletion, where each row shows a name, an image and a
 * checkbox. Every row is a HashMap read under "itemName", "itemImage" and "itemChecked". The
 * constructor keeps the caller's list reference rather than copying it, so a row click writes the
 * new checked state into the caller's map and then calls onCheckedChange, letting the caller
 * recount its selection from that shared list.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.helper.ByteHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeleteBatchAdapter extends BaseAdapter {
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    /**
     * Stays an empty list when the constructor gets null, so getCount returns 0 instead of
     * failing.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private Context context;
    /**
     * Optional listener; rows call only onCheckedChange on it, and a null listener just skips the
     * call.
     */
    private ITemplateListItemClickListener mITemplateListItemClickListener;

    public DeleteBatchAdapter(Context _mContext, ArrayList<HashMap<String, Object>> _list) {
        this.context = _mContext;
        if (_list != null) {
            this.list = _list;
        }
    }

    public void setITemplateListItemClickListener(ITemplateListItemClickListener onItemClickListener) {
        mITemplateListItemClickListener = onItemClickListener;
    }

    /**
     * Caches a row's child views in the row's tag, so a recycled row needs no new findViewById
     * calls.
     */
    static class ViewHolder {

        TextView modelName;

        ImageView modelImage;

        CheckBox cbDelete;

    }

    /**
     * 设置要删除的项
     */
    public interface ITemplateListItemClickListener {
        void onItemClick(int position);

        void onCheckedChange();
    }


    public ArrayList<HashMap<String, Object>> getAdapterList() {
        return list;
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
        String name = "";
        String imagePath = "";
        boolean ischecked = false;
        CheckBox itemCheckBox;
        // A null convertView means a new row is inflated; otherwise the recycled row's holder is
        // reused and all fields are rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.delete_batch, null);

            holder.modelName = convertView.findViewById(R.id.templateName);
            holder.modelImage = convertView.findViewById(R.id.templateImage);
            holder.cbDelete = convertView.findViewById(R.id.checkBox);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A missing key or null value leaves the name as "", which also clears text left over from
        // a recycled row.
        if (list.get(position).containsKey("itemName")) {
            Object obj = list.get(position).get("itemName");
            if (obj != null)
                name = obj.toString();
        }
        holder.modelName.setText (name);
        if (list.get(position).containsKey("itemImage")) {
            Object obj = list.get(position).get("itemImage");
            if (obj != null)
                imagePath = obj.toString();
        }
        // The image is stored as a hex string that ByteHelper.HexString2Bytes turns into bytes for
        // Glide to load.
        Glide.with(context).load(ByteHelper.HexString2Bytes(imagePath)).into(holder.modelImage);
        if (list.get(position).containsKey("itemChecked")) {
            Object obj = list.get(position).get("itemChecked");
            if (obj != null)
                ischecked = Boolean.parseBoolean(obj.toString());
        }
        itemCheckBox = holder.cbDelete;
        itemCheckBox.setChecked(ischecked);
        // The listener is set again on every bind, so a recycled row toggles the item at its
        // current position, and the state is saved in the map because getView reads it back on the
        // next bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCheckBox.setChecked(!itemCheckBox.isChecked());
                getAdapterList().get(position).put("itemChecked", itemCheckBox.isChecked());
                if (mITemplateListItemClickListener != null) mITemplateListItemClickListener.onCheckedChange();
            }
        });

        return convertView;
    }


}
