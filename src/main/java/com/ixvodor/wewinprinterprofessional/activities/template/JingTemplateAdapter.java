/*
 * Binding-based pager adapter with no members of its own.
 */
package com.ixvodor.wewinprinterprofessional.activities.template;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

public class JingTemplateAdapter extends BindingViewPagerAdapter {
}
