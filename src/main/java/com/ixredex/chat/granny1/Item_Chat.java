/*
 * Holds one chat line: its text, its sender ("user" or "system") and its epoch-millisecond time as
 * text.
 */
package com.ixredex.chat.granny1;

public class Item_Chat {

    public String txt_msg, by, txt_time;

    public Item_Chat(String txt_msg, String by, String txt_time) {

        this.txt_msg = txt_msg;
        this.by = by;
        this.txt_time = txt_time;
    }
}
