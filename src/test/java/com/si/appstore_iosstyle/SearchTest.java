/*
 * Drives the search screen as a user would: search() puts a term in the search field and fires the
 * keyboard's search action, and the tests then read the rows of the results list, tap one, or
 * check that neither a list nor a toast appeared. The rows, tapRow, started and waitFor helpers
 * are inherited from CatalogTest.
 */
package com.si.appstore_iosstyle;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.si.appstore_iosstyle.activitys.AppDetailsActivity;
import com.si.appstore_iosstyle.activitys.SearchActivity;
import com.si.appstore_iosstyle.utils.Constant;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search. */
public class SearchTest extends CatalogTest {

    /**
     * Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener as the
     * keyboard's search key would. The list is returned at once, so it may not hold the answer
     * yet.
     */
    static RecyclerView search(SearchActivity activity, String term) {
        EditText field = activity.findViewById(R.id.search_text);
        field.setText(term);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity.findViewById(R.id.search_recyclerview);
    }

    @Test
    public void termListsMatchingAppsAndATapOpensDetails() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        RecyclerView results = search(activity, "wave");

        // "TalkWave Calls" by title, "Mailbox Lite" by its developer Wave Works.
        assertEquals(asList("TalkWave Calls", "Mailbox Lite"), rows(results, R.id.apps_name));
        // Row 1 is the second row, Mailbox Lite. The tap is expected to store its id in the shared
        // Constant.apps_id before the details screen starts.
        tapRow(results, 1, R.id.apps_linearlayout);
        started(activity, AppDetailsActivity.class);
        assertEquals("com.example.mailbox", Constant.apps_id);
    }

    @Test
    public void termWithNoMatchListsNothing() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        assertEquals(Collections.emptyList(), rows(search(activity, "nothing like it"), R.id.apps_name));
    }

    @Test
    public void emptyTermRequestsNothing() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        RecyclerView results = search(activity, "  ");

        // A fixed second of wall time replaces an event to wait on, since a term of only spaces
        // should send no request and so bring no answer.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        // No request went out, so no list was set and nothing failed.
        assertNull(results.getAdapter());
        assertNull(ShadowToast.getLatestToast());
    }
}
