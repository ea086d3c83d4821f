/*
 * Checks that People reads the last_message preview from SaveSystem again on every resume, not
 * only when it is created, and that tapping its row starts Chat.
 */
package com.ixredex.chat.granny1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @Test
    public void showsTheStoredPreviewOnEveryResumeAndOpensChatOnATap() {
        SaveSystem saveSystem = new SaveSystem(RuntimeEnvironment.getApplication());
        saveSystem.SaveStringData("last_message", "Hi friend");
        ActivityController<People> controller = Robolectric.buildActivity(People.class).setup();
        People people = controller.get();
        assertEquals("Hi friend", people.txt_message.getText().toString());

        saveSystem.SaveStringData("last_message", "Goodbye!!");
        // Pausing and resuming the same activity, rather than building a new one, shows that the
        // preview is reloaded on resume.
        controller.pause().resume();
        assertEquals("Goodbye!!", people.txt_message.getText().toString());

        people.linear_layout.performClick();
        // Robolectric records started intents instead of launching them, so the target class is
        // read from the next recorded one.
        assertEquals(Chat.class.getName(), shadowOf(people).getNextStartedActivity().getComponent().getClassName());
    }
}
