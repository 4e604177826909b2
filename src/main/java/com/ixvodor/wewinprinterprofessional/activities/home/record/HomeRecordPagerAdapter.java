package com.ixvodor.wewinprinterprofessional.activities.home.record;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the record screen, one list fragment per tab (print history, templates) in tab order.
 */
class HomeRecordPagerAdapter extends FragmentStateAdapter {
    private final List<HomeRecordListFragment> fragments;

    HomeRecordPagerAdapter(@NonNull Fragment fragment, List<HomeRecordListFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * The list fragment of a tab, or null outside the tabs.
     */
    HomeRecordListFragment getFragment(int position) {
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }
}
