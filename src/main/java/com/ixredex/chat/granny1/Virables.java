package com.ixredex.chat.granny1;

/**
 * Process-wide holder; reply_index is the fake_messages entry that Chat replies with next.
 */
public class Virables {

    public static int reply_index = 0;

}
