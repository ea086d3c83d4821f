/*
 * Persists chat data in the private "myRef" preferences file: plain strings by key, and the
 * message list as one Gson JSON string. Writes use apply, so they return before the data reaches
 * disk.
 */
package com.ixredex.chat.granny1;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SaveSystem {

    SharedPreferences sharedPreferences;
    Gson gson;

    public SaveSystem(Context context) {
        sharedPreferences = context.getSharedPreferences("myRef", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public void SaveStringData(String key, String data) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    public String LoadStringData(String key) {

        // A missing key reads as empty text rather than null.
        return sharedPreferences.getString(key, "");
    }

    public void saveArrayList(ArrayList<Item_Chat> saved, String name) {
        String json = gson.toJson(saved);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(name, json);
        editor.apply();
    }

    public ArrayList<Item_Chat> getArrayList(String name) {
        // A missing key gives null JSON, and Gson then returns null, which Chat checks before
        // using the result; the TypeToken keeps the element type so entries come back as
        // Item_Chat.
        String json = sharedPreferences.getString(name, null);
        Type type = new TypeToken<ArrayList<Item_Chat>>() {}.getType();
        return gson.fromJson(json, type);
    }



}
