/*
 * Screen for one category. The category name from Constant becomes the title. Four list fragments
 * sit in a tabbed pager, and each tab's fragment asks for its own collection of the category that
 * Constant.category_id holds.
 */
package com.si.appstore_iosstyle.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.si.appstore_iosstyle.R;
import com.si.appstore_iosstyle.adapter.ViewPagerAdapter;
import com.si.appstore_iosstyle.fragment.FragmentAppsGrossing;
import com.si.appstore_iosstyle.fragment.FragmentAppsTopFree;
import com.si.appstore_iosstyle.fragment.FragmentAppsTopPaid;
import com.si.appstore_iosstyle.fragment.FragmentAppsTrending;
import com.si.appstore_iosstyle.utils.Constant;

/**
 * The apps of the category in Constant.category_id, one tab per list.
 */
public class AppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle(Constant.category_name);
        // The fragments must follow the order of the titles in R.array.category_tabs, since the
        // adapter pairs them by index.
        ViewPagerAdapter.showIn(this, R.array.category_tabs, new FragmentAppsTrending(),
                new FragmentAppsTopFree(), new FragmentAppsTopPaid(), new FragmentAppsGrossing());
    }
}
