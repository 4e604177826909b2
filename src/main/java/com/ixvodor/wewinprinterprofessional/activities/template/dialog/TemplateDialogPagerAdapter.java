package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the template dialog, one list fragment per tab in tab order. A state adapter, so a new
 * adapter set after the tabs change shows its own fragments instead of reusing the old pages.
 */
class TemplateDialogPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<TemplateDialogItemListFragment> fragments;

    TemplateDialogPagerAdapter(FragmentManager fm, ArrayList<TemplateDialogItemListFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
