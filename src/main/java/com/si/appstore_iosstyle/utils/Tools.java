/*
 * Shared helpers: one lazily created Volley request queue for the whole app, and menu icon
 * tinting.
 */
package com.si.appstore_iosstyle.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class Tools {

    /**
     * Lives until the process ends; every request in the app goes through it.
     */
    private static RequestQueue requestQueue;

    /**
     * The app's one Volley queue, made on first use. A queue for each request would start
     * dispatcher threads of its own that nothing stops.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context keeps the queue from holding on to the activity that first
            // asked for it.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Tints the icon of each menu item with the colour; items without an icon are left as they are.
     */
    public static void changeMenuIconColor(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate gives this item its own drawable state, so the tint does not spread to
                // other users of the same icon.
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
