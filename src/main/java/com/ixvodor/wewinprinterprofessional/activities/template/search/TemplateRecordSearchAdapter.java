/*
 * Binding list adapter for the search results, adding nothing.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.search;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class TemplateRecordSearchAdapter extends BindingRecyclerViewAdapter {
}
