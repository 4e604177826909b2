/*
 * Binding recycler adapter for the language list, with no added behavior.
 */
package com.ixvodor.wewinprinterprofessional.activities.language;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class LanguageAdapter extends BindingRecyclerViewAdapter {
}
