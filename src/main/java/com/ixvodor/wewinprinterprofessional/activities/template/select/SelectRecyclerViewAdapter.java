/*
 * Declares a BindingRecyclerViewAdapter subclass that adds and overrides nothing.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.select;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SelectRecyclerViewAdapter extends BindingRecyclerViewAdapter {

}
