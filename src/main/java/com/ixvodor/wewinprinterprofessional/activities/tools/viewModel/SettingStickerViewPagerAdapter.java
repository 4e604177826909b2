/*
 * Binding-library ViewPager adapter subclass that adds no behavior of its own.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.viewModel;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

public class SettingStickerViewPagerAdapter extends BindingViewPagerAdapter {
}
