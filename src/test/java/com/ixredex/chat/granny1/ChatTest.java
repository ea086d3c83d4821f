/*
 * Drives the Chat screen under Robolectric. Each test types into the message field, clicks send,
 * advances the main looper's virtual clock so the scripted reply arrives, and reads back what
 * SaveSystem stored. Before each test the static reply counter is reset and a new SaveSystem is
 * made on the test application. History under "user_messages" and the "last_message" preview are
 * then seeded or checked through the same store the screen writes to.
 */
package com.ixredex.chat.granny1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    SaveSystem saveSystem;

    @Before
    public void reset() {
        // reply_index is static and outlives each test, so resetting it keeps every test's reply
        // order independent of the tests run before it.
        Virables.reply_index = 0;
        saveSystem = new SaveSystem(RuntimeEnvironment.getApplication());
    }

    static Chat open() {
        return Robolectric.buildActivity(Chat.class).setup().get();
    }

    /**
     * Goes through the send button's click handler, the same path as a user's tap, rather than
     * calling Chat's methods directly.
     */
    static void send(Chat chat, String text) {
        chat.edit_message.setText(text);
        chat.btn_send.performClick();
    }

    /**
     * Flattens items to "by: text" strings so whole lists compare in one assertEquals; the time
     * field is left out on purpose, since it varies.
     */
    static List<String> rows(List<Item_Chat> items) {
        List<String> rows = new ArrayList<>();
        for (Item_Chat item : items) {
            rows.add(item.by + ": " + item.txt_msg);
        }
        return rows;
    }

    @Test
    public void sendShowsTheMessageThenTheNextScriptedReply() {
        Chat chat = open();
        send(chat, "Hello");

        assertEquals(List.of("user: Hello"), rows(chat.user_messages));
        assertEquals(1, chat.rv_chat.getAdapter().getCount());
        assertEquals("typing...", chat.txt_state.getText().toString());
        assertFalse(chat.btn_send.isEnabled());
        assertEquals("", chat.edit_message.getText().toString());
        assertEquals("Hello", saveSystem.LoadStringData("last_message"));

        // idleFor runs every main-looper task due within ten seconds of virtual time, so the
        // scheduled reply arrives without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(List.of("user: Hello", "system: Hi friend"), rows(chat.user_messages));
        assertEquals(2, chat.rv_chat.getAdapter().getCount());
        assertEquals("online", chat.txt_state.getText().toString());
        assertTrue(chat.btn_send.isEnabled());
        // A new SaveSystem reads from storage again, showing that the reply was persisted and not
        // only held in the screen's list.
        SaveSystem reread = new SaveSystem(RuntimeEnvironment.getApplication());
        assertEquals(List.of("user: Hello", "system: Hi friend"), rows(reread.getArrayList("user_messages")));
        assertEquals("Hi friend", reread.LoadStringData("last_message"));
    }

    @Test
    public void repliesStartOverAfterTheLastScriptedOne() {
        // Starting the index at the array's length checks the wrap. The next reply must be
        // fake_messages[0], and the index then moves on to 1.
        Virables.reply_index = Chat.fake_messages.length;
        Chat chat = open();
        send(chat, "Again");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals("system: " + Chat.fake_messages[0], rows(chat.user_messages).get(1));
        assertEquals(1, Virables.reply_index);
    }

    @Test
    public void opensWithTheSavedHistoryOrAnEmptyList() {
        // With nothing saved under user_messages, the screen opens with an empty list rather than
        // failing.
        assertEquals(0, open().rv_chat.getAdapter().getCount());

        ArrayList<Item_Chat> history = new ArrayList<>();
        history.add(new Item_Chat("Hello", "user", "1"));
        history.add(new Item_Chat("Hi friend", "system", "2"));
        // Saved before open, so the screen built next loads this history.
        saveSystem.saveArrayList(history, "user_messages");

        Chat chat = open();
        assertEquals(rows(history), rows(chat.user_messages));
        assertEquals(2, chat.rv_chat.getAdapter().getCount());
    }

    @Test
    public void clearChatFromTheToolbarMenuEmptiesListHistoryAndPreview() {
        ArrayList<Item_Chat> history = new ArrayList<>();
        history.add(new Item_Chat("Hello", "user", "1"));
        saveSystem.saveArrayList(history, "user_messages");
        saveSystem.SaveStringData("last_message", "Hello");
        Chat chat = open();

        MenuItem clear = chat.toolbar_chat.getMenu().findItem(R.id.clear_chat);
        assertEquals("Clear chat", clear.getTitle().toString());
        // Triggered through the toolbar's menu, as a tap on the item would be, after its title was
        // checked above.
        assertTrue(chat.toolbar_chat.getMenu().performIdentifierAction(R.id.clear_chat, 0));

        assertEquals(0, chat.rv_chat.getAdapter().getCount());
        assertTrue(saveSystem.getArrayList("user_messages").isEmpty());
        // Clearing also blanks the preview that People shows, stored as an empty string rather
        // than removed.
        assertEquals("", saveSystem.LoadStringData("last_message"));
    }

    @Test
    public void backLeavesChat() {
        Chat chat = open();
        chat.btn_back.performClick();
        // isFinishing shows the back button finished the activity.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void userRowsArePushedRightAndSystemRowsLeftWithARelativeTime() {
        // 2 × 60 × 60 × 1000 = 7,200,000 ms before now, stored as a decimal string in the item's
        // time field.
        long twoHoursAgo = System.currentTimeMillis() - 2 * 60 * 60 * 1000;
        ArrayList<Item_Chat> history = new ArrayList<>();
        history.add(new Item_Chat("Hello", "user", String.valueOf(twoHoursAgo)));
        history.add(new Item_Chat("Hi friend", "system", String.valueOf(twoHoursAgo)));
        saveSystem.saveArrayList(history, "user_messages");
        Chat chat = open();
        // Runs pending main-looper work before the rows are read from the list.
        shadowOf(Looper.getMainLooper()).idle();

        View user = chat.rv_chat.getChildAt(0);
        View system = chat.rv_chat.getChildAt(1);
        assertEquals("Hello", ((TextView) user.findViewById(R.id.txt_message)).getText().toString());
        // The space view pushes a user row right; system rows hide it so that they sit on the
        // left.
        assertEquals(View.VISIBLE, user.findViewById(R.id.space).getVisibility());
        assertEquals(View.GONE, system.findViewById(R.id.space).getVisibility());
        assertEquals(R.drawable.bg_chat2, shadowOf(user.findViewById(R.id.linear_layout).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_chat3, shadowOf(system.findViewById(R.id.linear_layout).getBackground()).getCreatedFromResId());
        // A time 7,200,000 ms in the past is shown in this relative form.
        assertEquals("2 hr. ago", ((TextView) system.findViewById(R.id.txt_date)).getText().toString());
    }
}
