/*
 * Runs the whole app against a local CatalogServer and reports what its first screen shows. The
 * server is started before the activity so that requests made during setup find it, and it is
 * stopped in a finally block so a failed run still frees the port. After the first list gets its
 * adapter, a wall-clock pause and a looper idle let icons arrive and fade in. Only then are the
 * visible texts gathered, ordered by position and printed, and the window drawn into a PNG.
 */
package com.si.appstore_iosstyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.si.appstore_iosstyle.activitys.MainActivity;
import com.si.appstore_iosstyle.utils.Constant;
import com.squareup.picasso.PicassoProvider;

import catalog.CatalogServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README (not part of the test run): starts the catalogue stand-in on the
 * port of Constant.URL_API, launches the launcher activity, lets its first tab load, then prints
 * the texts on screen from top to bottom and saves target/screenshot.png where native graphics
 * draw.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Taking the port from Constant.URL_API lets the app's requests reach this server without
        // changing the constant. The folder path is resolved against the working directory.
        CatalogServer server = new CatalogServer(Path.of("stubs/catalog"), URI.create(Constant.URL_API).getPort());
        try {
            // Registers the provider that Picasso's default instance takes its context from,
            // before the activity loads any icon.
            Robolectric.setupContentProvider(PicassoProvider.class);
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            RecyclerView list = CatalogTest.page(activity, 0).findViewById(R.id.apps_recyclerview);
            // An adapter on the first page's list shows that its answer has arrived.
            CatalogTest.waitFor(() -> list.getAdapter() != null);
            // Wall time for icon downloads, which run on Picasso's own threads that the looper
            // idle below does not drive.
            long end = System.currentTimeMillis() + 1500;
            CatalogTest.waitFor(() -> System.currentTimeMillis() > end);
            // Lets the icons' fade-in run its course on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            View screen = activity.getWindow().getDecorView();
            List<TextView> texts = new ArrayList<>();
            collectTexts(screen, texts);
            // Orders by y, then by x. A text at (200, 100) comes before one at (0, 300), and texts
            // on one row read left to right.
            texts.sort(Comparator.comparingInt((TextView t) -> onScreen(t, 1)).thenComparingInt(t -> onScreen(t, 0)));
            System.out.println("---- screen ----");
            for (TextView text : texts) {
                System.out.println(text.getText());
            }
            System.out.println("----------------");
            try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                System.out.println("screenshot: target/screenshot.png");
            } catch (RuntimeException | LinkageError e) {
                System.out.println("no screenshot: " + e);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first. A view that is not shown, or has no visible part, is skipped
     * together with all its children, and empty texts are left out.
     */
    private static void collectTexts(View view, List<TextView> texts) {
        Rect visible = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view's position on screen: axis 0 is x, 1 is y. */
    private static int onScreen(View view, int axis) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[axis];
    }
}
