/*
 * Checks, for each screen in SCREENS, that ad ids stored in the CheckLocal preferences lead to a
 * visible banner and one logged interstitial, and that without them the banner stays gone and
 * nothing is logged.
 */
package com.ixredex.chat.granny1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** People and Chat each show a banner once it has loaded and an interstitial as soon as it loads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static final List<Class<? extends Activity>> SCREENS = List.of(People.class, Chat.class);

    static View banner(Activity screen) {
        // The banner is read as the first child of the ads layout, so this assumes the screen adds
        // its ad view there before any other child.
        return ((LinearLayout) screen.findViewById(R.id.linear_layout_ads)).getChildAt(0);
    }

    @Test
    public void withStoredIdsBothAdsShow() {
        // commit writes synchronously, so both ids are stored before either screen is built and
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("CheckLocal", Context.MODE_PRIVATE).edit()
                .putString("banner_admob", "banner").putString("Interstitial_admob", "inter").commit();
        for (Class<? extends Activity> screen : SCREENS) {
            // Clearing the log for each screen makes the count below cover only the screen just
            // built, not the one before it.
            ShadowLog.clear();
            assertEquals(View.VISIBLE, banner(Robolectric.buildActivity(screen).setup().get()).getVisibility());
            // The ads stub logs each shown interstitial under this tag, so one entry means it was
            // shown exactly once.
            assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        }
    }

    @Test
    public void withoutIdsNoAdShows() {
        for (Class<? extends Activity> screen : SCREENS) {
            assertEquals(View.GONE, banner(Robolectric.buildActivity(screen).setup().get()).getVisibility());
            assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        }
    }
}
