/*
 * Runs a scripted chat in which each message the user sends is appended, saved, and answered after
 * a random delay by the next line of fake_messages. user_messages is one list shared by the
 * adapter, the save calls and both the send and reply paths, so it is changed in place and each
 * change is followed by a notify, a scroll to the end and a save. The send button stays disabled
 * from a send until its reply arrives. The latest line either way is stored as last_message for
 * the People preview, and the screen also loads a banner and an interstitial ad.
 */
package com.ixredex.chat.granny1;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class Chat extends AppCompatActivity {

    public ImageView btn_back, btn_send;
    Toolbar toolbar_chat;
    /**
     * Replies are taken in order by the shared index Virables.reply_index and wrap to the first
     * entry once it passes the end.
     */
    public static String[] fake_messages = {
            "Hi friend",
            "How are you?",
            "I'm fine, What's your name?",
            "Nice to meet you, I'm Granny",
            "How old are you?",
            "Good",
            "Have you ever played my game?",
            "Okay, Are you scared of me?",
            "Don't be scared",
            "Do you love me?",
            "Ohh thanks, I love you too",
            "Can I be your friend?",
            "Nice, now you are my friend",
            "I'm glad to talk to you",
            "I have to go now, I'll text you soon",
            "Goodbye!!"
    };
    public TextView txt_name, txt_state;
    public RecyclerView rv_chat;
    public EditText edit_message;
    public Adapter_Chat adapterview;
    Typeface typeface;
    public Random random = new Random();
    /**
     * Delays in milliseconds; one is picked at random per send, so a reply takes five to ten
     * seconds.
     */
    public int[] reply_delays = {5000, 6000, 7000, 8000, 9000, 10000};
    /**
     * Replaced by the saved list in onCreate before setData binds the adapter to it; after that
     * the reference must stay the same, or the adapter would keep showing the old list.
     */
    ArrayList<Item_Chat> user_messages = new ArrayList<>();
    SaveSystem saveSystem;
    LinearLayout linear_layout_ads;
    InterstitialAd mInterstitialAd;
    /**
     * Holds only the latest reply timer, which onDestroy cancels.
     */
    CountDownTimer replyTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        mapping();
        setFonts();

        // getArrayList returns null when nothing has been saved yet, and then the empty list from
        // the field initializer is kept.
        if (saveSystem.getArrayList("user_messages") != null) {
            user_messages = saveSystem.getArrayList("user_messages");
        }

        setData();


        SharedPreferences pref = getSharedPreferences("CheckLocal", MODE_PRIVATE);
        final String banner_admob = pref.getString("banner_admob",null);
        final String Interstitial_admob = pref.getString("Interstitial_admob",null);

        // The listener below shows the interstitial as soon as it finishes loading, so it appears
        // over this screen shortly after it opens.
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


        // The banner stays hidden until it loads, and the view is added to the container either
        // way.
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
     * Must run before setFonts and setData, which use the views and saveSystem assigned here.
     */
    void mapping() {

        linear_layout_ads = findViewById(R.id.linear_layout_ads);
        btn_back = findViewById(R.id.btn_back);
        txt_name = findViewById(R.id.txt_name);
        txt_state = findViewById(R.id.txt_state);
        rv_chat = findViewById(R.id.rv_chat);
        edit_message = findViewById(R.id.edit_message);
        btn_send = findViewById(R.id.btn_send);
        toolbar_chat = findViewById(R.id.toolbar_chat);


        saveSystem = new SaveSystem(this);
        setSupportActionBar(toolbar_chat);
    }

    void setFonts() {

        typeface = Typeface.createFromAsset(getAssets(), "Fonts/font-en.ttf");

        txt_name.setTypeface(typeface);
        txt_state.setTypeface(typeface);
        edit_message.setTypeface(typeface);

    }

    void setData() {

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rv_chat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapterview = new Adapter_Chat(this, user_messages);
        rv_chat.setAdapter(adapterview);
        // Opens at the newest saved message.
        rv_chat.scrollToPosition(user_messages.size() - 1);

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-enabled only in onFinish, so no second reply is scheduled while one is
                // pending.
                btn_send.setEnabled(false);

                txt_state.setText("typing...");

                // The text is taken as is, so an empty field still adds an empty message; the
                // timestamp is epoch milliseconds as text, which Adapter_Chat parses back.
                user_messages.add(new Item_Chat(edit_message.getText().toString(), "user", String.valueOf(new Date().getTime())));

                adapterview.notifyItemInserted(user_messages.size() - 1);
                rv_chat.scrollToPosition(user_messages.size() - 1);
                saveSystem.saveArrayList(user_messages, "user_messages");

                // Wraps the index before the timer reads it, e.g. after 16 replies it is 16 and
                // resets to 0.
                if (Virables.reply_index >= fake_messages.length) {

                    Virables.reply_index = 0;
                }

                // Must run before the field is cleared below, or last_message would be saved as
                // empty text.
                saveSystem.SaveStringData("last_message", edit_message.getText().toString());

                edit_message.setText("");

                // Reply after a random delay picked from reply_delays
                replyTimer = new CountDownTimer(reply_delays[random.nextInt(reply_delays.length)], 1000) {

                    @Override
                    public void onTick(long l) {

                    }

                    // Runs on the main thread, where the timer was created, so it can update views
                    // directly. It mirrors the send path: append, notify, scroll, save the list
                    // and last_message, then advance the index. For example, with reply_index 15
                    // it posts "Goodbye!!" and leaves 16, which the next send resets to 0. The
                    // index is static and never saved, so it restarts at 0 in a new process.
                    @Override
                    public void onFinish() {

                        btn_send.setEnabled(true);

                        txt_state.setText("online");

                        user_messages.add(new Item_Chat(fake_messages[Virables.reply_index], "system", String.valueOf(new Date().getTime())));

                        adapterview.notifyItemInserted(user_messages.size() - 1);
                        rv_chat.scrollToPosition(user_messages.size() - 1);

                        saveSystem.saveArrayList(user_messages, "user_messages");

                        saveSystem.SaveStringData("last_message", fake_messages[Virables.reply_index]);

                        Virables.reply_index++;

                    }
                }.start();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_one, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        switch (item.getItemId()) {
            // Clears the shared list in place so the adapter sees it, saves the empty list and
            // blanks the People preview. reply_index is not reset, so the script continues where
            // it stopped, and a reply already pending is still appended when its timer finishes.
            case R.id.clear_chat:

                user_messages.clear();

                saveSystem.saveArrayList(user_messages, "user_messages");

                saveSystem.SaveStringData("last_message", "");

                adapterview.notifyDataSetChanged();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply still pending when the screen closes is dropped; the sent message is already saved.
        if (replyTimer != null) {
            replyTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.isLoaded();
        }
    }

}
