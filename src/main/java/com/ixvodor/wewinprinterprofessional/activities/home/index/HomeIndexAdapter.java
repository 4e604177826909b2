package com.ixvodor.wewinprinterprofessional.activities.home.index;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * List of the home page on its staggered grid: template cards fill one column each, while the
 * quick actions, the local template header, the empty state and the bottom row span every column.
 */
public class HomeIndexAdapter extends BindingRecyclerViewAdapter<HomeIndexItemModel> {

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, HomeIndexItemModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            boolean fullSpan = item != null && !HomeIndexLocalTemplateRule.ITEM_TYPE_TEMPLATE.equals(item.getItemType());
            StaggeredGridLayoutManager.LayoutParams gridParams = (StaggeredGridLayoutManager.LayoutParams) params;
            if (gridParams.isFullSpan() != fullSpan) {
                gridParams.setFullSpan(fullSpan);
                binding.getRoot().setLayoutParams(gridParams);
            }
        }
    }
}
