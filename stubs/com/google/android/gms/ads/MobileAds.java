package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ads SDK (an ad service, not rebuilt): an ad with a unit id "loads" on the main
 * thread's next turn, so a listener set just after loadAd still hears of it; with an empty id
 * nothing loads, and loadAd throws when the id (or a banner's size) was never set, as the SDK's
 * does.
 */
public class MobileAds {

    /**
     * Only logs; the SDK initialises itself here.
     */
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialized " + appId);
    }

    static void load(String adUnitId, Runnable loaded) {
        if (!adUnitId.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(loaded);
        }
    }
}
