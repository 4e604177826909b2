/*
 * Shows IndustryTemplateItemModel cards through a ListAdapter, so a submitted list is diffed
 * against the current one using the rules in IndustryTemplateItemDiffRule instead of being fully
 * rebound. Each holder wraps one inflated ItemIndustryTemplateBinding. Binding puts the item model
 * into the layout's model variable, and recycling sets it back to null.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.databinding.ItemIndustryTemplateBinding;

/**
 * 行业模板瀑布流适配器。
 * <p>
 * 复用 DataBinding + ItemModel 绑定模式，列表刷新交给 ListAdapter 做差量更新。
 */
public final class IndustryTemplateListAdapter extends ListAdapter<IndustryTemplateItemModel, IndustryTemplateListAdapter.ViewHolder> {

    /**
     * Both checks delegate to IndustryTemplateItemDiffRule, so changes to what counts as the same
     * card or unchanged content belong there.
     */
    private static final DiffUtil.ItemCallback<IndustryTemplateItemModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<IndustryTemplateItemModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull IndustryTemplateItemModel oldItem, @NonNull IndustryTemplateItemModel newItem) {
            return IndustryTemplateItemDiffRule.areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull IndustryTemplateItemModel oldItem, @NonNull IndustryTemplateItemModel newItem) {
            return IndustryTemplateItemDiffRule.areContentsTheSame(oldItem, newItem);
        }
    };

    public IndustryTemplateListAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the view itself; parent is still
        // passed so the root gets its layout params.
        ItemIndustryTemplateBinding binding = ItemIndustryTemplateBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setModel(getItem(position));
        // Flushes the binding now instead of on the next frame, so a reused view does not show the
        // previous card's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // 被回收的 ItemView 先断开旧 model。
        holder.binding.setModel(null);
        // Flushing right away clears the old model's values from the views before the holder goes
        // back to the pool.
        holder.binding.executePendingBindings();
        super.onViewRecycled(holder);
    }

    /**
     * 行业模板卡片 ViewHolder，本身不持有额外状态，所有交互都委托给 item 对应的 ItemModel。
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemIndustryTemplateBinding binding;

        /**
         * The constructor is private, but the enclosing adapter can still call it, so holders are
         * created only in onCreateViewHolder.
         */
        private ViewHolder(@NonNull ItemIndustryTemplateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
