/*
 * Serves a fixed list of page fragments to a ViewPager: getItem and getCount read the list passed
 * in, and each tab title is derived from the position.
 */
package com.elrevan.daily.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elrevan.daily.ui.fragment.TextListFragment;

import java.util.ArrayList;

/**
 * Pager over one edition's text-list pages, one TextListFragment per newspaper page.
 */
public class PaperListAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<TextListFragment> mFragments;

    public PaperListAdapter(FragmentManager fm, ArrayList<TextListFragment> fragments) {
        super(fm);
        // A null list is swapped for an empty one, so getCount returns 0 instead of throwing.
        mFragments = fragments != null ? fragments : new ArrayList<TextListFragment>();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be below getCount(); the pager only asks within that range.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Page titles are the page numbers, starting at 1.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gives the title "1", and position 4 gives "5".
        return String.valueOf(position + 1);
    }
}
