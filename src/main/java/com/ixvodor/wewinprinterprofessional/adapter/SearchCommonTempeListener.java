package com.ixvodor.wewinprinterprofessional.adapter;

import com.ixvodor.wewinprinterprofessional.entity.M_Model;

/**
 * Clicks on a common template found by the template search.
 */
public interface SearchCommonTempeListener {
    void setOnChangeModelListener(M_Model model);

    void setOnDeleteModelListener(M_Model model);
}
