package com.google.android.gms.ads;

/** Stand-in for the ads SDK (an ad service, not rebuilt): hears that an ad has loaded. */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
