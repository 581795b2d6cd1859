package com.elrevan.daily.business.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager over the gallery's image fragments. It keeps the caller's list, so fragments the caller
 * adds later show after notifyDataSetChanged.
 */
public class GalleryAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> mFragments;

    public GalleryAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments != null ? fragments : new ArrayList<Fragment>();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
