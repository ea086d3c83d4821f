package com.ixredex.chat.granny1;

/**
 * Process-wide holder; x is the next reply index used by Chat.
 */
public class Virables {

    public static int x = 0;

}
