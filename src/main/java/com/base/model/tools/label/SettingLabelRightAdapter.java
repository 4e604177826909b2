package com.base.model.tools.label;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

/**
 * 标签打印布局——标签样式右侧展示区域ViewPager
 */
public class SettingLabelRightAdapter extends BindingViewPagerAdapter {


}
