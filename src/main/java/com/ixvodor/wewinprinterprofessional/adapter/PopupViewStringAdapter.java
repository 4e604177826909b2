/*
 * Shows a list of text rows and reports clicks on the rows that may be picked. The caller passes
 * in the list and can set a listener. onBindViewHolder reads each map entry, colours and enables
 * its row, and attaches a click handler. That handler looks up the row's position when the click
 * happens, then forwards the index and the text that was bound.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of a bottom list popup. Each entry holds its text under "title" and whether it may be picked
 * under "correct"; entries that may not are shown greyed and ignore clicks.
 */
public class PopupViewStringAdapter extends RecyclerView.Adapter<PopupViewStringAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept as passed, not copied, so the caller's later edits appear once the caller notifies the
     * adapter.
     */
    private final List<Map<String, Object>> dataList;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int index, String data);
    }

    public PopupViewStringAdapter(Context context, List<Map<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
            // Every row is text only, so the shared item layout's image is hidden once, when the
            // holder is created.
            itemView.findViewById(R.id.iv_image).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_list_popup_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map<String, Object> item = dataList.get(position);
        Object title = item.get("title");
        // A missing title shows as an empty row, and that same empty string is what the listener
        // receives.
        String text = title == null ? "" : title.toString();
        // A missing flag counts as pickable.
        boolean correct = !Boolean.FALSE.equals(item.get("correct"));
        holder.textView.setText(text);
        holder.textView.setTextColor(correct ? Color.parseColor("#202020") : Color.parseColor("#BBBBBB"));
        // Disabling only changes the row's look and state; the click handler checks the captured
        // flag again itself.
        holder.itemView.setEnabled(correct);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, not taken from the bind position, so the index stays right after
            // rows are inserted or removed; NO_POSITION means the row is being removed or not yet
            // laid out.
            int index = holder.getAdapterPosition();
            if (!correct || index == RecyclerView.NO_POSITION || onItemClickListener == null) {
                return;
            }
            // Passes the text captured at bind, for example "" when the entry had no title.
            onItemClickListener.onItemClick(index, text);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return dataList == null ? 0 : dataList.size();
    }
}
