/*
 * RecyclerView binding adapter for SettingGraphicsItemModel rows that adds nothing to its library
 * base.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.viewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SettingGraphicsAdapter extends BindingRecyclerViewAdapter<SettingGraphicsItemModel> {

}
