/*
 * Adds nothing to BindingRecyclerViewAdapter; it gives the Excel list its own adapter type.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ExcelRecyclerViewAdapter extends BindingRecyclerViewAdapter {
}
