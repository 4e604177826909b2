/*
 * Adapter for a row of editor hotkey items shown in a RecyclerView. The constructor builds one
 * MenuItemEntity per title, and each position takes its icons from two index-aligned arrays of
 * enabled and disabled drawables. Binding picks the icon from the item's current enabled flag.
 * Clicks reach the listener only for enabled items, except the item at index 5, which always
 * forwards. The update methods change an item's state in place and then call notifyItemChanged so
 * it is rebound.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.model.utils.loader.LoaderFactory;
import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作选择列表适配器
 */
public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.ViewHolder> {

    private Context context;
    private OnViewItemClickListener listener;

    private List<MenuItemEntity> list = new ArrayList<>();
    /**
     * Disabled icons, indexed by position. This array must keep the same order and length as
     * enableDrawableIDList, because the constructor reads both with the same index.
     */
    int[] drawableIDList = {R.drawable.icon_hotkey_delete_disable, R.drawable.icon_hotkey_undo_disable, R.drawable.icon_hotkey_redo_disable,
            R.drawable.icon_hotkey_align_disable, R.drawable.icon_hotkey_rotation_disable, R.drawable.icon_hotkey_mirror_disable,
            R.drawable.icon_hotkey_single_disable, R.drawable.icon_hotkey_copy_disable, R.drawable.icon_hotkey_lock_disable};
    int[] enableDrawableIDList = {R.drawable.icon_hotkey_delete_enable, R.drawable.icon_hotkey_undo_enable, R.drawable.icon_hotkey_redo_enable,
        R.drawable.icon_hotkey_align_enable, R.drawable.icon_hotkey_rotation_enable, R.drawable.icon_hotkey_mirror_enable,
            R.drawable.icon_hotkey_multiple_enable, R.drawable.icon_hotkey_copy_enable, R.drawable.icon_hotkey_lock_enable};

    /**
     * These positions assume the icon array order above. Reordering the arrays means updating
     * these constants too.
     */
    private static final int MIRROR_HOTKEY_INDEX = 5;
    private static final int SINGLE_HOTKEY_INDEX = 6;
    private static final int LOCK_HOTKEY_INDEX = 8;

    public MainMenuAdapter(Context context, String[] titleList) {
        this.context = context;
        // 初始化数据
        for (int i = 0; i < titleList.length; i++) {
            boolean isEnable = true;
            // Only positions 1 and 2 start disabled; every other item starts enabled.
            switch (i) {
                case 1:     // 撤销按钮，默认不生效
                case 2:     // 恢复按钮，默认不生效
                    isEnable = false;
                    break;
            }
            list.add(new MenuItemEntity(enableDrawableIDList[i], drawableIDList[i], titleList[i], isEnable));
        }
    }

    /**
     * 设置监听事件
     *
     * @param listener 监听事件
     */
    public void setListener(OnViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 条目点击回调
     */
    public interface OnViewItemClickListener {
        /**
         * 点击条目
         *
         * @param position 位置
         * @param view 控件
         */
        void onItemClick(int position, View view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the item layout's root layout parameters are not
        // applied by the RecyclerView parent.
        View view = View.inflate(context, R.layout.item_main_top_menu_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        MenuItemEntity menuItem = list.get(i);
        viewHolder.textView.setText(menuItem.getTitleID());
        viewHolder.textView.setEnabled(menuItem.isEnable());
        // The icon and the text enabled state both follow the same flag, so rebinding after an
        // update shows the matching look.
        LoaderFactory.getLoader().loadResource(viewHolder.imageView, menuItem.isEnable() ? menuItem.getEnableResourceID() : menuItem.getDisableResourceID());
        viewHolder.itemView.setOnClickListener(v -> {
            // Uses the position captured at bind time. The mirror item forwards clicks even when
            // disabled, while the others must be enabled.
            if (listener != null && (i == MIRROR_HOTKEY_INDEX || list.get(i).isEnable())) {
                listener.onItemClick(i, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_icon);
            textView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * 更新列表单个数据
     *
     * @param position 位置下标
     * @param isEnable 是否可点击
     */
    public void updateItem(int position, boolean isEnable) {
        // Changes only the enabled flag and keeps the current title.
        list.get(position).setEnable(isEnable);
        notifyItemChanged(position);
    }

    /**
     * 更新锁定/解锁条目
     *
     * @param isEnable 是否可点击
     */
    public void updateLockItem(boolean isLock, boolean isEnable) {
        // The text reads "lock" when not locked and "unlock" when locked. Both the enabled and
        // disabled icons are swapped to match.
        String text = !isLock ? context.getResources().getString(R.string.main_edit_hot_key_lock) : context.getResources().getString(R.string.main_edit_hot_key_unlock);
        if (isLock) {
            list.get(LOCK_HOTKEY_INDEX).setEnableResourceID(R.drawable.icon_hotkey_unlock_enable);
            list.get(LOCK_HOTKEY_INDEX).setDisableResourceID(R.drawable.icon_hotkey_unlock_disable);
        } else {
            list.get(LOCK_HOTKEY_INDEX).setEnableResourceID(R.drawable.icon_hotkey_lock_enable);
            list.get(LOCK_HOTKEY_INDEX).setDisableResourceID(R.drawable.icon_hotkey_lock_disable);
        }
        updateItem(LOCK_HOTKEY_INDEX, text, isEnable);
    }

    /**
     * 更新多选/单选条目
     *
     * @param isMulti 是否多选
     */
    public void updateSingleItem(boolean isMulti) {
        // Only the enabled icon is swapped, and the item is always re-enabled, so its disabled
        // icon is never shown after this call.
        String text = isMulti ? context.getResources().getString(R.string.main_edit_hot_key_multiple) : context.getResources().getString(R.string.main_edit_hot_key_single);
        list.get(SINGLE_HOTKEY_INDEX).setEnableResourceID(isMulti ? R.drawable.icon_hotkey_multiple_enable : R.drawable.icon_hotkey_single_enable);
        updateItem(SINGLE_HOTKEY_INDEX, text, true);
    }

    /**
     * 更新列表单个数据
     *
     * @param position 位置下标
     * @param titleID 菜单标题ID
     * @param isEnable 是否可点击
     */
    private void updateItem(int position, String titleID, boolean isEnable) {
        // titleID holds the display string itself, not a resource id; onBindViewHolder passes it
        // straight to setText.
        list.get(position).setTitleID(titleID);
        list.get(position).setEnable(isEnable);
        notifyItemChanged(position);
    }
}
