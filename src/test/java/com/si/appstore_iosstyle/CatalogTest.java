/*
 * Base class for the Robolectric screen tests. Before each test it starts a CatalogServer on
 * stubs/catalog and points Constant's URLs at it, and after the test it stops the server. The
 * static helpers drive the UI: waitFor idles the main looper until Volley's answers arrive. The
 * other helpers build on it to read list rows, tap them and pick up the activities those taps
 * start.
 */
package com.si.appstore_iosstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.si.appstore_iosstyle.adapter.ViewPagerAdapter;

import com.si.appstore_iosstyle.utils.Constant;
import com.squareup.picasso.PicassoProvider;

import catalog.CatalogServer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the catalogue stand-in, started on a free port that Constant.URL_API
 * then points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CatalogTest {

    protected CatalogServer server;

    @Before
    public void startCatalog() throws Exception {
        // Port 0 lets the system choose a free port, which apiUrl then reports.
        server = new CatalogServer(Path.of("stubs/catalog"), 0);
        Constant.URL_API = server.apiUrl();
        // Reassigned by hand, since Constant builds URL_CATEGORIES only once, from the URL_API it
        // had first.
        Constant.URL_CATEGORIES = Constant.URL_API + "categories";
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopCatalog() {
        server.stop();
    }

    /** Runs the main looper, where Volley answers, until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The 10-second deadline is checked before each round, so a condition that never holds
        // fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the callbacks that Volley's network threads have posted so far, and the sleep
            // gives those threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs anything posted while the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a tab's page, once the pager has created it. */
    public static View page(Activity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // getView is null until the pager has created the page; ViewPagerAdapter.showIn makes
        // every page at setup.
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** Waits for the tab's list to load, selects the tab, then the app names it lists. */
    public static List<String> shownApps(Activity activity, int tab, int listId) {
        RecyclerView list = page(activity, tab).findViewById(listId);
        waitFor(() -> list.getAdapter() != null);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        return rows(list, R.id.apps_name);
    }

    /** Waits for the list's adapter, then the text of the view textId of each of its rows. */
    public static List<String> rows(RecyclerView list, int textId) {
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Builds and binds a fresh holder for each position, so rows beyond the screen are
            // read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The activity that the given one started last, created and shown as the system would. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the intent off the shadow's queue, so each call sees the next activity that was
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible in order.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row at the position as laid out on screen. */
    public static void tapRow(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        // Scrolling lays rows out only on a later pass, so the helper waits until the row has a
        // holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }
}
