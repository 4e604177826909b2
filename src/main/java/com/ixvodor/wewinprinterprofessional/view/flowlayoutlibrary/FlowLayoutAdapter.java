package com.ixvodor.wewinprinterprofessional.view.flowlayoutlibrary;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a {@link FlowLayout}: each item gets a view inflated from getItemLayoutID, filled in by
 * bindDataToView; a tap on it calls onItemClick.
 */
public abstract class FlowLayoutAdapter<T> {

    private final List<T> data;

    public FlowLayoutAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract int getItemLayoutID(int position, T bean);

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    /**
     * An item's view with a cache of the child views looked up by id.
     */
    public class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
