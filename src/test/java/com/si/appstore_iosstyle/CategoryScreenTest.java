/*
 * Tests the categories tab of MainActivity and the AppsActivity that a tap on a category opens,
 * against the data in stubs/catalog.
 */
package com.si.appstore_iosstyle;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.si.appstore_iosstyle.activitys.AppsActivity;
import com.si.appstore_iosstyle.activitys.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Categories tab and a category's apps screen. */
public class CategoryScreenTest extends CatalogTest {

    @Test
    public void tappingACategoryOpensItsAppsOneCollectionPerTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        RecyclerView categories = page(main, 4).findViewById(R.id.recyclerView);
        List<String> names = rows(categories, R.id.category_name);
        // The stub catalogue lists 59 categories, with Communication at index 7.
        assertEquals(59, names.size());
        assertEquals("Communication", names.get(7));

        // The click goes to the row's category_linearlayout view, which opens AppsActivity.
        tapRow(categories, 7, R.id.category_linearlayout);
        AppsActivity apps = started(main, AppsActivity.class);

        assertEquals("Communication", apps.getTitle().toString());
        // Each tab asks for its own collection of the category, so the four lists differ.
        assertEquals(asList("TalkWave Calls"), shownApps(apps, 0, R.id.top_free_recyclerview));
        assertEquals(asList("Chatterbox Messenger", "TalkWave Calls"), shownApps(apps, 1, R.id.top_free_recyclerview));
        assertEquals(asList("Mailbox Lite"), shownApps(apps, 2, R.id.top_free_recyclerview));
        assertEquals(asList("Chatterbox Messenger", "Mailbox Lite"), shownApps(apps, 3, R.id.top_free_recyclerview));
    }
}
