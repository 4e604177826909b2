/*
 * Binding-library RecyclerView adapter subclass that adds no behavior of its own.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.viewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SettingStickerPageItemAdapter extends BindingRecyclerViewAdapter {


}
