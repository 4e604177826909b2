/*
 * Binding-based recycler adapter with no members of its own.
 */
package com.ixvodor.wewinprinterprofessional.activities.template;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class JingTemplateChildAdapter extends BindingRecyclerViewAdapter {
}
