/*
 * Tests MainActivity's tabs against the stub catalogue. It checks the order of each list, the
 * coins counter, the retry path after a failed load, and NativeAppsAdapter's ad slots. shownApps
 * narrows the CatalogTest helper to the apps list that all four top tabs use.
 */
package com.si.appstore_iosstyle;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkDispatcher;
import com.google.android.material.tabs.TabLayout;

import com.si.appstore_iosstyle.activitys.MainActivity;
import com.si.appstore_iosstyle.adapter.NativeAppsAdapter;
import com.si.appstore_iosstyle.model.Apps;

import catalog.CatalogServer;

import java.net.URI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start: the launcher's tabs list the catalogue. */
public class MainScreenTest extends CatalogTest {

    static List<String> shownApps(MainActivity activity, int tab) {
        return shownApps(activity, tab, R.id.apps_recyclerview);
    }

    @Test
    public void eachAppTabListsTheCatalogueOnceInItsOrderAndCountsVisits() {
        // setupActivity creates, starts and resumes the launcher, so all five pages exist from
        // here on.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Trending drops com.safedev.gamesmarket, which the catalogue lists first.
        assertEquals(asList("TalkWave Calls", "Block Puzzle Quest", "TaskFlow Planner"), shownApps(activity, 0));
        // Top Free (the "results" form) never lists com.zhiliaoapp.musically.
        assertEquals(asList("Chatterbox Messenger", "Pocket Notes", "Block Puzzle Quest", "TalkWave Calls"),
                shownApps(activity, 1));
        assertEquals(asList("Scan Pro", "Mailbox Lite", "Word Grid"), shownApps(activity, 2));
        // Top Grossing keeps its first app, and keeps com.safedev.gamesmarket where it is not first.
        assertEquals(asList("Word Grid", "TaskFlow Planner", "Chatterbox Messenger", "Mailbox Lite", "Games Market"),
                shownApps(activity, 3));

        // Going back to Trending, whose page was farthest away, shows its list once.
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        assertEquals(asList("TalkWave Calls", "Block Puzzle Quest", "TaskFlow Planner"),
                rows(page(activity, 0).findViewById(R.id.apps_recyclerview), R.id.apps_name));

        // Top Free, Top Paid and the return to Trending each counted a visit; Top Grossing counts none.
        assertEquals(3, activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("coins", 0));
    }

    @Test
    public void failedLoadShowsRetryAndATapLoadsAgainOnce() throws Exception {
        // Stopped before the launcher starts, so Trending's first load fails and shows the retry
        // view.
        server.stop();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View retry = page(activity, 0).findViewById(R.id.lyt_no_connection);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        // Restarted on the same port, because Constant.URL_API still points at it.
        server = new CatalogServer(Path.of("stubs/catalog"), URI.create(server.apiUrl()).getPort());
        retry.performClick();
        // Leaving the tab and coming back before that load answers asks a second time.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Jumping to tab 1 and back without animation while the reload is still pending makes
        // Trending ask a second time.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);

        assertEquals(View.GONE, retry.getVisibility());
        // The list still shows each app once, even though two loads answered.
        assertEquals(asList("TalkWave Calls", "Block Puzzle Quest", "TaskFlow Planner"),
                rows(page(activity, 0).findViewById(R.id.apps_recyclerview), R.id.apps_name));
        // All these loads ran on one request queue's four network threads.
        assertEquals(4, Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher).count());
    }

    @Test
    public void nativeAdapterShowsEveryAppAlsoInItsAdSlots() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        List<Apps> apps = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Eleven apps, enough for the adapter to place ad slots at positions 0, 4 and 10 among
        // them.
        for (int i = 0; i < 11; i++) {
            apps.add(new Apps("app" + i, "App " + i, "", null, "", "", "", "4+"));
            names.add("App " + i);
        }
        // A standalone RecyclerView is enough here, since rows binds holders itself without laying
        // them out.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new NativeAppsAdapter(activity, activity, apps));

        // Positions 0, 4 and 10 are its ad slots.
        assertEquals(names, rows(list, R.id.apps_name));
    }
}
