/*
 * Fragment pager adapter whose page count and pages come straight from the list handed to the
 * constructor.
 */
package com.base.model.tools.label;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the label-type pager: one fragment per page, in list order.
 */
public class SettingLabelAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public SettingLabelAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page's fragment is resumed; the other pages' fragments go no further
        // than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
