/*
 * Subclasses the library's binding RecyclerView adapter without changing any behaviour.
 */
package com.base.model.tools.font;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class FontAdapter extends BindingRecyclerViewAdapter {
}
