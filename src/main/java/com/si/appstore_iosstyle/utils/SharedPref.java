/*
 * Wraps the private "setting" preferences file, which holds the coins counter.
 */
package com.si.appstore_iosstyle.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the app keeps between runs.
 */
public class SharedPref {

    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * Adds one to the coins counter; the list pages call it on each visit.
     */
    public void nextCoins() {
        // Starts from 0 when no value is stored; apply writes in the background, but getInt sees
        // the new value at once.
        sharedPreferences.edit().putInt("coins", sharedPreferences.getInt("coins", 0) + 1).apply();
    }
}
