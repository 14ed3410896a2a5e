/*
 * First screen: four top-list fragments and the category list, shown in one tabbed pager through
 * ViewPagerAdapter.showIn.
 */
package com.si.appstore_iosstyle.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.si.appstore_iosstyle.R;
import com.si.appstore_iosstyle.adapter.ViewPagerAdapter;
import com.si.appstore_iosstyle.fragment.Category;
import com.si.appstore_iosstyle.fragment.FragmentGrossing;
import com.si.appstore_iosstyle.fragment.FragmentTopFree;
import com.si.appstore_iosstyle.fragment.FragmentTopPaid;
import com.si.appstore_iosstyle.fragment.FragmentTrending;

/**
 * Launcher: the catalogue's top lists and its categories, one tab each.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        // Order matters: the titles in R.array.main_tabs are paired by index, and Category is tab
        // 4.
        ViewPagerAdapter.showIn(this, R.array.main_tabs, new FragmentTrending(), new FragmentTopFree(),
                new FragmentTopPaid(), new FragmentGrossing(), new Category());
    }
}
