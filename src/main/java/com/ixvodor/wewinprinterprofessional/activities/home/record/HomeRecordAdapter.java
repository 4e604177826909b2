/*
 * Subclass of BindingRecyclerViewAdapter that adds no behaviour of its own.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.record;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class HomeRecordAdapter extends BindingRecyclerViewAdapter {
}
