/*
 * Tests AppDetailsActivity against the stub catalogue: its fields, the similar-apps and screenshot
 * lists, link intents, menu items and failure handling. Most tests open the details as a user
 * would, from the first Trending row. The two edge cases set Constant.apps_id directly before
 * creating the activity.
 */
package com.si.appstore_iosstyle;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.si.appstore_iosstyle.activitys.AppDetailsActivity;
import com.si.appstore_iosstyle.activitys.Image_ViewPager;
import com.si.appstore_iosstyle.activitys.MainActivity;
import com.si.appstore_iosstyle.activitys.SearchActivity;
import com.si.appstore_iosstyle.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** App details and what it leads to. */
public class DetailsTest extends CatalogTest {

    /**
     * Reads a TextView's text; an empty string means the details have not loaded yet.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the first Trending row of the launcher and waits for the details it opens. */
    static AppDetailsActivity openFromList() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = page(main, 0).findViewById(R.id.apps_recyclerview);
        waitFor(() -> list.getAdapter() != null);
        tapRow(list, 0, R.id.apps_linearlayout);
        AppDetailsActivity details = started(main, AppDetailsActivity.class);
        // The details load asynchronously, so the check waits until the name has been filled in.
        waitFor(() -> !text(details, R.id.apps_name).isEmpty());
        return details;
    }

    @Test
    public void listTapShowsTheAppsDetails() {
        AppDetailsActivity details = openFromList();

        assertEquals("TalkWave Calls", text(details, R.id.apps_name));
        assertEquals("Clear voice and video calls", text(details, R.id.app_title));
        // Allows 0.01 of slack for float rounding on the rating bar.
        assertEquals(4.2f, ((RatingBar) details.findViewById(R.id.apps_rating)).getRating(), 0.01f);
        assertEquals("Wave Works", text(details, R.id.dev_id_txt));
        assertEquals("2.1.0", text(details, R.id.app_version_txt));
        assertEquals("TalkWave Calls by Wave Works. Clear voice and video calls.", text(details, R.id.app_desc));
        // The "updated on" row shows the same date as the header's "updated : " line.
        assertEquals(text(details, R.id.app_updated), "updated : " + text(details, R.id.app_updateon_txt));
        // The stub app has three screenshots.
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.app_screenshot_img)).getAdapter().getItemCount());
    }

    @Test
    public void similarAppTapOpensItsDetails() {
        AppDetailsActivity details = openFromList();
        RecyclerView similar = details.findViewById(R.id.app_similar_apps_recycleview);

        assertEquals(asList("Chatterbox Messenger", "Mailbox Lite", "Clip Music"), rows(similar, R.id.tvAppName));
        // Index 1 of the similar list is Mailbox Lite, so its details open next.
        tapRow(similar, 1, R.id.ivAppLogo);

        AppDetailsActivity next = started(details, AppDetailsActivity.class);
        waitFor(() -> !text(next, R.id.apps_name).isEmpty());
        assertEquals("Mailbox Lite", text(next, R.id.apps_name));
    }

    @Test
    public void screenshotTapOpensTheViewerAtThatScreenshot() {
        AppDetailsActivity details = openFromList();
        // Taps the third screenshot, at index 2, which the viewer must open on.
        tapRow(details.findViewById(R.id.app_screenshot_img), 2, R.id.iv_ss);

        Image_ViewPager viewer = started(details, Image_ViewPager.class);
        ViewPager2 pager = viewer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("TalkWave Calls", viewer.getTitle().toString());
    }

    @Test
    public void linksOpenTheirUrls() {
        AppDetailsActivity details = openFromList();

        details.findViewById(R.id.developerWebsite_lay).performClick();
        // Each assertView takes the next started intent, so the three clicks are checked in order.
        assertView("https://waveworks.example.com", details);
        details.findViewById(R.id.privacyPolicy_lay).performClick();
        assertView("https://waveworks.example.com/privacy", details);
        details.findViewById(R.id.goToStore).performClick();
        assertView("https://play.google.com/store/apps/details?id=com.example.talkwave", details);
    }

    @Test
    public void linksOfPartlyShownDetailsOpenNothing() {
        // This app has no rating histogram, so its details stop after the screenshots.
        Constant.apps_id = "com.example.skyforecast";
        AppDetailsActivity details = Robolectric.setupActivity(AppDetailsActivity.class);
        RecyclerView screenshots = details.findViewById(R.id.app_screenshot_img);
        waitFor(() -> screenshots.getAdapter() != null);

        details.findViewById(R.id.developerWebsite_lay).performClick();
        details.findViewById(R.id.privacyPolicy_lay).performClick();
        details.findViewById(R.id.goToStore).performClick();
        // A null result means none of the three clicks started an activity.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    private static void assertView(String url, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void menuSearchOpensSearchOtherItemsToastAndBackCloses() {
        AppDetailsActivity details = openFromList();
        // The toolbar that appcompat uses as the action bar, whose menu holds the activity's
        // items.
        Menu menu = ((Toolbar) details.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();

        menu.performIdentifierAction(R.id.action_search, 0);
        started(details, SearchActivity.class);
        menu.performIdentifierAction(R.id.action_setting, 0);
        // Checks the text of the last toast shown.
        assertEquals("Settings", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.back_txt).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void unknownAppToastsAndCloses() {
        // An app id the stub catalogue does not have.
        Constant.apps_id = "com.example.unknown";
        AppDetailsActivity details = Robolectric.setupActivity(AppDetailsActivity.class);

        waitFor(details::isFinishing);
        // Matches only the start of the toast text, exactly as the app spells it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Somthing went Wrong"));
    }
}
