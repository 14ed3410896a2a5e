package com.si.appstore_iosstyle.AdsApiClass;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad. Each interstitial is
 * reported dismissed at once, so the navigation waiting on it goes on, and banners stay empty.
 */
public class AdManagerGoogle {

    public interface AdDismissListener {
        void onAdDismissAdd(boolean isAdDismissed);
    }

    private static AdManagerGoogle instance;

    public static AdManagerGoogle getInstance() {
        if (instance == null) {
            instance = new AdManagerGoogle();
        }
        return instance;
    }

    public void displayInterstitialAd(Activity activity, AdDismissListener listener) {
        listener.onAdDismissAdd(true);
    }

    public void loadAdMobBannerWithLoader(Activity activity, LinearLayout adLayout) {
    }
}
