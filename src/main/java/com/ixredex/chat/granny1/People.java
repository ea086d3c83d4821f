/*
 * Shows a single contact row whose preview is the last_message saved by Chat, and opens Chat when
 * the row is tapped. The preview is read in setData and again in onResume, so coming back from
 * Chat shows the latest line sent or received. Like Chat, it loads a banner that stays hidden
 * until loaded and an interstitial that shows once loaded, using unit ids that Splash stored in
 * the "CheckLocal" preferences.
 */
package com.ixredex.chat.granny1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class People extends AppCompatActivity {

    LinearLayout linear_layout;
    TextView txt_title, txt_message;
    Typeface typeface;
    SaveSystem saveSystem;
    LinearLayout linear_layout_ads;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people);

        mapping();
        setFonts();
        setData();

        SharedPreferences pref = getSharedPreferences("CheckLocal", MODE_PRIVATE);
        final String banner_admob = pref.getString("banner_admob",null);
        final String Interstitial_admob = pref.getString("Interstitial_admob",null);

        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Interstitial_admob);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading without a unit id throws, so nothing is loaded before Splash has stored one.
        if (Interstitial_admob != null) {
            mInterstitialAd.loadAd(adRequest);
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });


        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(banner_admob);
        mAdView.setVisibility(View.GONE);
        AdRequest adRequ = new AdRequest.Builder().build();
        // Loading is attempted only when both the size and the unit id are set.
        if (mAdView.getAdSize() != null && mAdView.getAdUnitId() != null) {
            mAdView.loadAd(adRequ);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }
        linear_layout_ads.addView(mAdView);

    }


    /**
     * setFonts and setData read the views and saveSystem set here, so onCreate calls this first.
     */
    void mapping() {

        linear_layout = findViewById(R.id.linear_layout);
        txt_title = findViewById(R.id.txt_title);
        txt_message = findViewById(R.id.txt_message);
        linear_layout_ads = findViewById(R.id.linear_layout_ads);

        saveSystem = new SaveSystem(this);

        // The whole row is the tap target.
        linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(People.this, Chat.class));
            }
        });
    }

    void setFonts() {

        typeface = Typeface.createFromAsset(getAssets(), "Fonts/font-en.ttf");

        txt_title.setTypeface(typeface);
        txt_message.setTypeface(typeface);
    }

    void setData() {

        // LoadStringData gives empty text when nothing was saved or after Chat clears the chat,
        // leaving the preview blank.
        txt_message.setText(saveSystem.LoadStringData("last_message"));
    }

    /**
     * Runs after onCreate on first show and again on each return, e.g. after going back from Chat,
     * so the preview catches up with messages added there. It reads the interstitial id with empty
     * text as the default, unlike onCreate, and stores the new instance in the field without
     * attaching a listener to it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        txt_message.setText(saveSystem.LoadStringData("last_message"));
        SharedPreferences pref = getSharedPreferences("CheckLocal", MODE_PRIVATE);
        final String Interstitial_admob = pref.getString("Interstitial_admob","");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Interstitial_admob);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
