/*
 * Plain subclass of BindingRecyclerViewAdapter that adds no behaviour.
 */
package com.ixvodor.wewinprinterprofessional.activities.problem.adapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ProblemAdapter extends BindingRecyclerViewAdapter {
}
