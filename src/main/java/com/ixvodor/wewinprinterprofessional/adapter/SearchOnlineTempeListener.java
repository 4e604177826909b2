package com.ixvodor.wewinprinterprofessional.adapter;

import com.ixvodor.wewinprinterprofessional.entity.M_Model;

/**
 * Clicks on an online template found by the template search. A download hands over the row, so
 * the listener can refresh it through SearchTemplateOnlineAdapter.updateView when it finishes.
 */
public interface SearchOnlineTempeListener {
    void setOnChangeModelListener(M_Model model);

    void setOnDeleteModelListener(M_Model model);

    void setOnDownloadModelListener(M_Model model, SearchTemplateOnlineAdapter.MyViewHolder holder, int position);
}
