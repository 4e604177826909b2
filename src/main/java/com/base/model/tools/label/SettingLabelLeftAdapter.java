package com.base.model.tools.label;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * 标签打印布局——标签样式左侧分类栏
 */
public class SettingLabelLeftAdapter extends BindingRecyclerViewAdapter {

}
