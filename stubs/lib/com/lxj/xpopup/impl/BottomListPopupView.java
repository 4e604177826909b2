// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

/**
 * A titled list at the bottom of the window. With a bound layout its views recyclerView, tv_title,
 * tv_cancel and vv_divider are used, and each row is the bound item layout with tv_text and iv_image;
 * without them the same views are built here. Picking a row calls the listener with its position and
 * text and then dismisses the popup; the checked row (if any) is shown selected.
 */
public class BottomListPopupView extends BottomPopupView {

    private static final int CHECKED_COLOR = 0xFF2196F3;

    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private final CharSequence title;
    private final String[] data;
    private final int[] iconIds;
    private final int checkedPosition;
    private final OnSelectListener selectListener;

    private TextView tvTitle;
    private RecyclerView recyclerView;

    public BottomListPopupView(@NonNull Context context, int bindLayoutId, int bindItemLayoutId, CharSequence title,
                               String[] data, int[] iconIds, int checkedPosition, OnSelectListener selectListener) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
        this.title = title;
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createContent(ViewGroup parent) {
        if (bindLayoutId != 0) {
            return super.createContent(parent);
        }
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(popupInfo.isDarkTheme ? 0xFF333333 : Color.WHITE);
        tvTitle = new TextView(context);
        int pad = XPopupUtils.dp2px(context, 16);
        tvTitle.setPadding(pad, pad, pad, pad);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(textColor());
        box.addView(tvTitle);
        recyclerView = new VerticalRecyclerView(context);
        box.addView(recyclerView);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    private int textColor() {
        return popupInfo.isDarkTheme ? Color.WHITE : 0xFF222222;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View root = getPopupContentView();
        if (bindLayoutId != 0) {
            tvTitle = findViewByName(root, "tv_title");
            recyclerView = findViewByName(root, "recyclerView");
            TextView tvCancel = findViewByName(root, "tv_cancel");
            if (tvCancel != null) {
                tvCancel.setOnClickListener(v -> dismiss());
            }
        }
        if (tvTitle != null) {
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(GONE);
                View divider = findViewByName(root, "vv_divider");
                if (divider != null) {
                    divider.setVisibility(GONE);
                }
            } else {
                tvTitle.setText(title);
            }
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(new ItemAdapter());
        }
    }

    private static final class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ImageView image;
        final ColorStateList normalColors;

        ItemHolder(View item, TextView text, ImageView image) {
            super(item);
            this.text = text;
            this.image = image;
            this.normalColors = text == null ? null : text.getTextColors();
        }
    }

    private final class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (bindItemLayoutId != 0) {
                View item = LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false);
                return new ItemHolder(item, findViewByName(item, "tv_text"), findViewByName(item, "iv_image"));
            }
            TextView text = new TextView(parent.getContext());
            int pad = XPopupUtils.dp2px(parent.getContext(), 14);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(15);
            text.setTextColor(textColor());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemHolder(text, text, null);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            if (holder.text != null) {
                holder.text.setText(data[position]);
                if (position == checkedPosition) {
                    holder.text.setTextColor(CHECKED_COLOR);
                } else {
                    holder.text.setTextColor(holder.normalColors);
                }
            }
            if (holder.image != null) {
                if (iconIds != null && position < iconIds.length) {
                    holder.image.setVisibility(VISIBLE);
                    holder.image.setImageResource(iconIds[position]);
                } else {
                    holder.image.setVisibility(GONE);
                }
            }
            holder.itemView.setSelected(position == checkedPosition);
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (at == RecyclerView.NO_POSITION) {
                    return;
                }
                if (selectListener != null) {
                    selectListener.onSelect(at, data[at]);
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return data.length;
        }
    }
}
