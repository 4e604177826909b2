/*
 * Subclasses the library's binding ViewPager adapter without changing any behaviour.
 */
package com.base.model.tools.font;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

public class FontViewPagerAdapter extends BindingViewPagerAdapter {
}
