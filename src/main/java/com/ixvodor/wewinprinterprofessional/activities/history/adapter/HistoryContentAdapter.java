package com.ixvodor.wewinprinterprofessional.activities.history.adapter;

import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryItemModel;
import com.ixvodor.wewinprinterprofessional.entity.HistoryFromBean;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

/**
 * Pager of the print history, one page per source in tab order. The binding reuses this adapter
 * and fills its pages; each page gets its own record list adapter.
 */
public class HistoryContentAdapter extends BindingViewPagerAdapter<HistoryItemModel> {
    private final List<HistoryFromBean> historyFromList;

    public HistoryContentAdapter(List<HistoryFromBean> historyFromList) {
        this.historyFromList = historyFromList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (historyFromList == null || position < 0 || position >= historyFromList.size()) {
            return super.getPageTitle(position);
        }
        return historyFromList.get(position).getResName();
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, HistoryItemModel item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        binding.setVariable(BR.adapter, new HistoryContentItemAdapter());
        binding.executePendingBindings();
    }
}
