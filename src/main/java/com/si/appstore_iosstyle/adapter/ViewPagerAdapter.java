/*
 * Feeds a fixed array of fragment instances and their tab titles to a ViewPager and links it to a
 * TabLayout. showIn is the entry point the activities use; getItem, getCount and getPageTitle only
 * index the two arrays.
 */
package com.si.appstore_iosstyle.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.si.appstore_iosstyle.R;

/**
 * Fixed pages with tab titles. Built with BEHAVIOR_SET_USER_VISIBLE_HINT: the list fragments load
 * and count visits from setUserVisibleHint.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;
    private final String[] titles;

    public ViewPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Puts the fragments into the activity's R.id.viewpager, titled from the string array, with
     * R.id.tabs as their tabs. Every page keeps its view, as the list fragments expect: one
     * whose view is made again would load its list again.
     */
    public static void showIn(AppCompatActivity activity, int titlesArray, Fragment... fragments) {
        ViewPager viewPager = activity.findViewById(R.id.viewpager);
        // A limit of one less than the page count keeps every page alive from any tab; five
        // fragments give a limit of 4.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        // The titles array needs at least one entry per fragment, or getPageTitle throws
        // ArrayIndexOutOfBoundsException.
        viewPager.setAdapter(new ViewPagerAdapter(activity.getSupportFragmentManager(), fragments,
                activity.getResources().getStringArray(titlesArray)));
        ((TabLayout) activity.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public Fragment getItem(int position) {
        // Always hands back the same instance, so a fragment keeps its state for the pager's
        // lifetime.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
