/*
 * Subclass of the binding-collection RecyclerView adapter that adds no behaviour.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.preview;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ExcelPreviewAdapter extends BindingRecyclerViewAdapter {

    public ExcelPreviewAdapter() {

    }
}
