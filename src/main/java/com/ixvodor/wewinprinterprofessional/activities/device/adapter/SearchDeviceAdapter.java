/*
 * Subclasses the binding RecyclerView adapter without adding or overriding anything.
 */
package com.ixvodor.wewinprinterprofessional.activities.device.adapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SearchDeviceAdapter extends BindingRecyclerViewAdapter {

}
