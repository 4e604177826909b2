package com.ixvodor.wewinprinterprofessional.activities.home.record;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the record screen, one list fragment per tab (print history, templates) in tab order.
 */
class HomeRecordPagerAdapter extends FragmentStateAdapter {
    private final List<HomeRecordListFragment> fragments;
    private final FragmentManager fragmentManager;

    HomeRecordPagerAdapter(@NonNull Fragment fragment, List<HomeRecordListFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
        this.fragmentManager = fragment.getChildFragmentManager();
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
     * The list fragment of a tab, or null outside the tabs. The one the pager shows under its tag
     * "f" + item id wins over the list instance: after a recreation the system restores it.
     */
    HomeRecordListFragment getFragment(int position) {
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        Fragment shown = fragmentManager.findFragmentByTag("f" + getItemId(position));
        return shown instanceof HomeRecordListFragment ? (HomeRecordListFragment) shown : fragments.get(position);
    }
}
