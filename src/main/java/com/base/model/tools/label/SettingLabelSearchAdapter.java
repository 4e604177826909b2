package com.base.model.tools.label;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * 标签打印布局——搜索界面展示Recyclerview
 */
public class SettingLabelSearchAdapter extends BindingRecyclerViewAdapter {
}
