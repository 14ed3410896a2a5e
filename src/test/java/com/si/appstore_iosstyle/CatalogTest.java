package com.si.appstore_iosstyle;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        server = new CatalogServer(Path.of("stubs/catalog"), 0);
        Constant.URL_API = server.apiUrl();
        Constant.URL_CATEGORIES = Constant.URL_API + "categories";
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopCatalog() {
        server.stop();
    }

    /** Runs the main looper, where Volley answers, until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list's adapter, then the text of the view textId of each of its rows. */
    public static List<String> rows(RecyclerView list, int textId) {
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps the row at the position as laid out on screen. */
    public static void tapRow(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }
}
