package com.ixvodor.wewinprinterprofessional.activities.history.adapter;

import com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryChildItemModel;
import com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Records of one history page. Rows are keyed by the record id, so a reload or a deletion keeps
 * the rows of the records that stay.
 */
public class HistoryContentItemAdapter extends BindingRecyclerViewAdapter<HistoryChildItemModel> {

    public HistoryContentItemAdapter() {
        setItemIds((position, item) -> {
            HistoryAllBean.RowsDTO row = item == null ? null : item.observableField.get();
            // Rows without an id fall back to their position.
            return row == null || row.getId() == null ? -1L - position : row.getId().longValue();
        });
    }
}
