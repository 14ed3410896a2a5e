package com.si.appstore_iosstyle;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import com.si.appstore_iosstyle.activitys.MainActivity;

import catalog.CatalogServer;

import java.net.URI;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start (PLAN job 1): the launcher's tabs list the catalogue. */
public class MainScreenTest extends CatalogTest {

    static List<String> shownApps(MainActivity activity, int tab) {
        return shownApps(activity, tab, R.id.apps_recyclerview);
    }

    @Test
    public void eachAppTabListsTheCatalogueOnceInItsOrderAndCountsVisits() {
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
    public void failedLoadShowsRetryAndATapLoadsAgain() throws Exception {
        server.stop();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View retry = page(activity, 0).findViewById(R.id.lyt_no_connection);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        server = new CatalogServer(Path.of("stubs/catalog"), URI.create(server.apiUrl()).getPort());
        retry.performClick();

        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(asList("TalkWave Calls", "Block Puzzle Quest", "TaskFlow Planner"),
                rows(page(activity, 0).findViewById(R.id.apps_recyclerview), R.id.apps_name));
    }
}
