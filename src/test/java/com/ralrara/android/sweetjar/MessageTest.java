/*
 * Checks the label step, pushed as screen code 204 on the General tab, whose counter charges each
 * line of up to 31 characters against a budget of 93. A label within budget is saved to
 * preferences on next and shown again after going back. A label over budget turns the counter red,
 * raises an alert and saves nothing. An empty label gets a field error instead.
 */
package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MessageTest extends AppTestBase {

    private MainActivity openMessage() throws Exception {
        cacheMasterData();
        MainActivity activity = startMain();
        push(activity, "General", 204, null);
        return activity;
    }

    @Test
    public void aValidLabelIsSavedAndShownAgainAsTheDraft() throws Exception {
        MainActivity activity = openMessage();
        type(activity, R.id.edittxt_frag_msg_msg_label, "Happy\nbirthday");
        // A new line uses up the rest of its 31-character line: 5 + 26 + 8 = 39 of 93.
        assertEquals("54 CHARACTERS LEFT", text(activity, R.id.tv_frag_msg_left_character));
        // Next stores the label and moves on to delivery details; going back shows the saved draft
        // in the field again.
        click(activity, R.id.iv_frag_msg_next);
        assertTrue(shown(activity) instanceof DeliveryDetailsFragment);
        assertEquals("Happy\nbirthday", prefs.getMessageFromSharedPreference());
        back(activity);
        assertEquals("Happy\nbirthday", text(activity, R.id.edittxt_frag_msg_msg_label));
    }

    @Test
    public void aLabelOverTheBudgetTurnsTheCounterRedAndIsNotSaved() throws Exception {
        MainActivity activity = openMessage();
        StringBuilder label = new StringBuilder();
        // Ninety-four characters on one line is one over 93, so the counter shows -1 with the
        // singular CHARACTER.
        for (int i = 0; i < 94; i++) {
            label.append('x');
        }
        type(activity, R.id.edittxt_frag_msg_msg_label, label.toString());
        TextView counter = (TextView) shown(activity).getView().findViewById(R.id.tv_frag_msg_left_character);
        assertEquals("-1 CHARACTER LEFT", counter.getText().toString());
        assertEquals(Color.RED, counter.getCurrentTextColor());
        click(activity, R.id.iv_frag_msg_next);
        assertTrue(shown(activity) instanceof MessageFragment);
        assertNull(prefs.getMessageFromSharedPreference());
        // The alert text is the app's exceed_message_limit string.
        assertEquals(activity.getString(R.string.exceed_message_limit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // An empty label is refused with a field error, and still nothing is saved.
        type(activity, R.id.edittxt_frag_msg_msg_label, "");
        click(activity, R.id.iv_frag_msg_next);
        assertEquals("Message is required", ((TextView) shown(activity).getView().findViewById(R.id.edittxt_frag_msg_msg_label)).getError().toString());
        assertNull(prefs.getMessageFromSharedPreference());
    }

    /**
     * This local shadowOf takes an AlertDialog, so the alert message above can be read; it
     * forwards to Robolectric's Shadows.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(android.app.AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog);
    }
}
