package com.google.android.gms.ads;

/** Stand-in for the ads SDK (an ad service, not rebuilt): the banner size the app asks for. */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
