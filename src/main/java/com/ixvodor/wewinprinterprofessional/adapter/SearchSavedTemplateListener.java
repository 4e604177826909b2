package com.ixvodor.wewinprinterprofessional.adapter;

import com.ixvodor.wewinprinterprofessional.entity.M_Model;

/**
 * Clicks on a saved template found by the template search.
 */
public interface SearchSavedTemplateListener {
    void setOnChangeHistoryListener(M_Model model);

    void setOnDeleteHistoryListener(M_Model model);

    void setOnShareHistoryListener(M_Model model);
}
