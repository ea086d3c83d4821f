package com.ixredex.chat.granny1;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Stores strings and the chat history in the "myRef" preferences file; writes use apply, so they
 * are asynchronous.
 */
public class SaveSystem {

    SharedPreferences ShredRef;
    Gson gson;

    public SaveSystem(Context context) {
        ShredRef = context.getSharedPreferences("myRef", 0);
        gson = new Gson();
    }

    public void SaveStringData(String key, String data) {

        SharedPreferences.Editor editor = ShredRef.edit();
        editor.putString(key, data);
        editor.apply();
    }

    public String LoadStringData(String key) {

        return ShredRef.getString(key, "");
    }

    /**
     * The list is stored as one JSON string under the given key, replacing any earlier value.
     */
    public void saveArrayList(ArrayList<Item_Chat> saved, String nam) {
        Gson gson = new Gson();
        String json = gson.toJson(saved);
        SharedPreferences.Editor editor = ShredRef.edit();
        editor.putString(nam, json);
        editor.apply();
    }

    public ArrayList<Item_Chat> getArrayList(String name) {
        Gson gson = new Gson();
        // No stored value gives null here, and Gson then returns null instead of an empty list.
        String done = ShredRef.getString(name, null);
        Type type = new TypeToken<ArrayList<Item_Chat>>() {}.getType();
        return gson.fromJson(done, type);
    }



}
