/*
 * Shows screenshots full screen in a ViewPager2, driven only by the intent extras. Without an
 * "imgid" extra the pager opens at the first image.
 */
package com.si.appstore_iosstyle.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.si.appstore_iosstyle.R;
import com.si.appstore_iosstyle.adapter.SliderAdapter;

/**
 * Full-screen pager over the screenshot URLs of the extra "list", opened at the index "imgid" and
 * titled with "name".
 */
public class Image_ViewPager extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_pager);
        setTitle(getIntent().getStringExtra("name"));

        ViewPager2 viewPager2 = findViewById(R.id.view_pager);
        viewPager2.setAdapter(new SliderAdapter(this, getIntent().getStringArrayListExtra("list"), viewPager2));
        // Passing false jumps straight to the chosen screenshot instead of scrolling through the
        // earlier ones.
        viewPager2.setCurrentItem(getIntent().getIntExtra("imgid", 0), false);
    }
}
