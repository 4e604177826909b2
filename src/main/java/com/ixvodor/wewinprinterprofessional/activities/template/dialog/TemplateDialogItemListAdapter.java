/*
 * Adds nothing to BindingRecyclerViewAdapter; it only gives the dialog list its own adapter type.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class TemplateDialogItemListAdapter extends BindingRecyclerViewAdapter {
}
