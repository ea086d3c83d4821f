/*
 * Requests a JSON configuration once on create. Each element of its "check" array supplies an ads
 * app id, used to initialize the Mobile Ads SDK, and banner and interstitial unit ids, which are
 * written to the "CheckLocal" preferences that People and Chat read. Volley delivers the response
 * on the main thread, where the activity then switches to People.
 */
package com.ixredex.chat.granny1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches ad configuration and only then opens People; without a usable response the app stays on
 * this screen.
 */
public class Splash extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        GetData();
    }

    public void GetData (){

        // A new queue is built on each call; onCreate calls this once.
        RequestQueue requestQue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://chat-config.example/Chat/Granny1.json", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing "check" array or a missing key in any entry throws JSONException,
                    // which is only printed; entries before the failing one have already stored
                    // their ids.
                    JSONArray jsonArray = response.getJSONArray("check");
                    for (int i = 0; i<jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String app_id_admob = jsonObject.getString("app_id_admob");
                        String banner_admob = jsonObject.getString("banner_admob");
                        String Interstitial_admob = jsonObject.getString("Interstitial_admob");

                        // Each entry writes the same two keys, so after the loop only the last
                        // entry's ids remain; with two entries, the second one's ids are kept.
                        SharedPreferences.Editor editor = getSharedPreferences("CheckLocal", MODE_PRIVATE).edit();
                        editor.putString("banner_admob", banner_admob);
                        editor.putString("Interstitial_admob", Interstitial_admob);
                        editor.apply();
                        MobileAds.initialize(Splash.this,app_id_admob);
                        // People is started for the first entry only and Splash then finishes, so
                        // back does not return to it; later entries still store their ids before
                        // People reads them.
                        if (!isFinishing()) {
                            Intent intent = new Intent(getApplicationContext(),People.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();

                }

            }

        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is only logged, and no retry is scheduled.
                Log.e(" General MB",  "error " + error);

            }
        });

        requestQue.add(jsonObjectRequest);

    }

}
