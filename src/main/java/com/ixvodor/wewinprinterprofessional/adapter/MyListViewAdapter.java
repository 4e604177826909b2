/*
 * Binds a list of maps to rows, showing one text per row: the value at fromKey[0] goes into the
 * view whose id is toId[0]. Rows are inflated from resourceId and reused through a ViewHolder.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyListViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;// 动态布局映射
    private int resourceId;
    private int[] toId;
    private String[] fromKey;
    /**
     * Starts empty, so the adapter works when the constructor gets a null list.
     */
    private ArrayList<HashMap<String, Object>> list= new ArrayList<>();

    // 构造函数，主要用于初始化加载布局管理器
    public MyListViewAdapter(Context context, ArrayList<HashMap<String, Object>> _list, int resource, String[] from,
                             int[] to) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);//服务
        resourceId=resource;
        toId=to;
        fromKey=from;
        if(_list!=null)
            list=_list;
    }

    /**
     * Returns the live list; changes to it only appear after notifyDataSetChanged is called.
     */
    public ArrayList<HashMap<String, Object>> getAdapterList(){
        return list;
    }

    @Override
    public int getCount() {
        if(list==null) return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        //获得某一位置的数据
        if(list==null) return null;
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        //获得唯一标识
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row replaces this new holder with the one in its tag.
        ViewHolder vh = new ViewHolder();
        if (convertView == null) { // 首次加载,需要实例
            convertView = inflater.inflate(resourceId, parent, false);
            // toId must hold at least one id; otherwise itemTextView stays null and setText
            // throws. fromKey likewise needs one key.
            if(toId.length>=1)
                vh.itemTextView = convertView.findViewById(toId[0]);
            convertView.setTag(vh); // 缓存
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String itemText="";
        // A missing key or a null value shows an empty string; any other value shows its
        // toString().
        if(list.get(position).containsKey(fromKey[0])){
            Object o=list.get(position).get(fromKey[0]);
            if(o!=null)
                itemText = o.toString();
        }
        vh.itemTextView.setText(itemText);
        return convertView; // 返回行视图
    }

    static class ViewHolder {
        TextView itemTextView = null;
    }

    /**
     * A null observer is ignored instead of being passed to the superclass.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
