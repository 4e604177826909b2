/*
 * Binding recycler adapter for label images, with no added behavior.
 */
package com.ixvodor.wewinprinterprofessional.activities.labelmanager.adapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class LabelImageAdapter extends BindingRecyclerViewAdapter {
}
