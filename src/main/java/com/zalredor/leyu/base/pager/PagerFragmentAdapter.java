/*
 * Pager adapter over a fixed fragment list that keeps every page added and toggles its visibility
 * instead. instantiateItem shows the fragment, and destroyItem hides it without calling the
 * superclass, so pages leaving the window stay in the FragmentManager.
 */
package com.zalredor.leyu.base.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public FragmentManager fragmentManager;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;

    }


    /**
     * FragmentPagerAdapter adds or reattaches the fragment first, then a separate transaction
     * shows it; commitAllowingStateLoss means the show can be lost if state was already saved.
     */
    public Fragment showFragment(ViewGroup container, int position) {
        Fragment curFragment;
        curFragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction()
                .show(curFragment).commitAllowingStateLoss();
        return curFragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = fragments.get(position);
        fragmentManager.beginTransaction()
                .hide(f).commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return showFragment(container, position);
    }
}
