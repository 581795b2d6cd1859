/*
 * Supplies the home screen's channel pages to a fragment-state ViewPager, one page per TagBean in
 * the channel list. getItem builds fragments lazily and keeps them in an LruCache keyed by channel
 * id, so a channel keeps the same fragment even when the list is replaced and the pager rebuilds
 * every page. Only the two-argument constructor creates the list and the cache that getCount,
 * getItem and getPageTitle read.
 */
package com.elrevan.daily.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elrevan.daily.business.home.bean.TagBean;
import com.elrevan.daily.ui.fragment.HomeNewsFragment;
import com.elrevan.daily.ui.fragment.NewsFragment;
import com.elrevan.daily.ui.fragment.base.BaseFragment;

import java.util.List;

public class MainTabAdapter extends FragmentStatePagerAdapter {
    private List<TagBean> _userColumnList;
    private FragmentManager _fm;
    private LruCache<String, BaseFragment> fragmentLruCache;
    /**
     * Maximum heap in megabytes; two thirds of it becomes the cache capacity counted in fragments,
     * e.g. a 256 MB heap gives 256 * 2 / 3 = 170 entries.
     */
    int MAXMEMONRY = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
    private boolean isFromVideoAudioList;

    public MainTabAdapter(FragmentManager fm) {
        super(fm);
        this._fm = fm;
    }

    public MainTabAdapter(FragmentManager fm, List<TagBean> list) {
        super(fm);
        _fm = fm;
        _userColumnList = list;
        fragmentLruCache = new LruCache<String, BaseFragment>(MAXMEMONRY * 2 / 3) {
            @Override
            protected int sizeOf(String key, BaseFragment value) {
                // Each entry counts as one unit, so capacity is the number of cached fragments.
                return 1;
            }
        };
    }

    /**
     * Replaces the list without notifying; callers call notifyDataSetChanged, after which
     * getItemPosition makes the pager rebuild all pages.
     */
    public void set_userColumnList(List<TagBean> list) {
        this._userColumnList = list;
    }

    private BaseFragment getFragment(String key) {
        return fragmentLruCache.get(key);
    }

    /**
     * Keeps the first fragment stored for a key; a second fragment for the same channel id is
     * dropped.
     */
    public void addFragmentToCache(String key, BaseFragment fragment) {
        if (getFragment(key) == null) {
            fragmentLruCache.put(key, fragment);
        }
    }

    /**
     * 获取有多少个Item
     */
    @Override
    public int getCount() {
        return _userColumnList.size();
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    @Override
    public BaseFragment getItem(int position) {
        BaseFragment fragment = null;
        String tagId = _userColumnList.get(position).getChannelId();
        fragment = getFragment(tagId);
        if (fragment==null) {
            Bundle data = new Bundle();
            data.putString("tagId", tagId);
            data.putString("title", _userColumnList.get(position).getName());
            // The flag is copied when the fragment is created, so changing it later affects only
            // fragments not yet cached.
            data.putBoolean("isFromVideoAudioList", isFromVideoAudioList);
            data.putInt("position", position);
            // One fixed channel id gets a HomeNewsFragment; every other channel gets a
            // NewsFragment.
            if (_userColumnList.get(position).getChannelId().equals("ed30b4751e95419e883da8e03408e410")) {
                fragment = new HomeNewsFragment();
            } else {
                fragment = new NewsFragment();
            }
            fragment.setArguments(data);
            fragment.setPrepared(false);
            addFragmentToCache(tagId, fragment);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no fragment states are saved for the pager to restore.
        return null;
    }

    /**
     * 获取数位置对应的Fragment的头标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return _userColumnList.get(position).getName();
    }

    public boolean isFromVideoAudioList() {
        return isFromVideoAudioList;
    }

    public void setFromVideoAudioList(boolean fromVideoAudioList) {
        isFromVideoAudioList = fromVideoAudioList;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone forces a full rebuild on each notifyDataSetChanged; getItem
        // then returns the cached fragment for channels still present.
        return POSITION_NONE;
    }
}
