package com.base.model.tools.label;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * 标签打印布局——标签样式右侧展示区域RecyclerView
 */
public class SettingLabelRightChildAdapter extends BindingRecyclerViewAdapter {
}
