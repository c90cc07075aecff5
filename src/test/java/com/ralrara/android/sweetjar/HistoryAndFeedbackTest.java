/*
 * Checks the account's order history and the feedback screen against the local server. Users and
 * orders are created by direct HTTP posts, then MainActivity is started and each screen is read
 * once its server reply arrives. The history test places one order with the signed-in session
 * cookie and follows it from the list into its detail screen. The feedback test first makes the
 * server answer with an empty body, then lets the server's own handler reply.
 */
package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import it.sephiroth.android.library.widget.HListView;

public class HistoryAndFeedbackTest extends AppTestBase {

    @Test
    public void anOrderIsListedByDateAndOpensWithItsDetails() throws Exception {
        cacheMasterData();
        String email = signedInUser();
        // The user's balance is raised to 3 before an order paid with ByPostCredits is posted.
        SERVER.users.get(email).addProperty("balance", 3);
        // The session saved by signedInUser goes out as the cookie, so the order is posted as that
        // user.
        String[] cookie = {prefs.getSessionFromSharedPrefrences()};
        // Quantities 4 and 2 make six sweets in the order, which the detail screen later shows as
        // six gallery items.
        post("SweetJar/order", "{\"labelText\":\"Enjoy\",\"OrderItems\":[{\"ProductId\":\"1006\",\"Quantity\":4},{\"ProductId\":\"1007\",\"Quantity\":2}],"
                + "\"shippingAddress\":{\"RecipientFirstName\":\"Eve\",\"AddressLine1\":\"4 Oak Road\",\"City\":\"Hull\"},"
                + "\"paymentDetails\":{\"paymentMethod\":\"ByPostCredits\"}}", cookie);
        MainActivity activity = startMain();
        // Screen code 103 on the Account tab shows the history list, which fills from a server
        // reply; hence the wait for one row.
        push(activity, "Account", 103, null);
        ListView orders = (ListView) shown(activity).getView().findViewById(R.id.list_sweet_jar_history);
        waitFor(() -> orders.getAdapter().getCount() == 1);
        TextView row = (TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.txtview_sweet_order_date);
        // The row date uses dd MMMM yyyy in the default locale and must be today, because the
        // order was just placed.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(new Date()), row.getText().toString());

        orders.performItemClick(null, 0, 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof OrderHistoryDetailFragment);
        assertEquals("Placed", text(activity, R.id.txtview_sweet_sent_history_details_status));
        assertEquals("Enjoy", text(activity, R.id.txtview_sweet_sent_review_detail_label_description));
        assertEquals("Eve", text(activity, R.id.txtview_sweet_review_detail_frg_recipientname));
        assertEquals("Hull", text(activity, R.id.txtview_sweet_review_detail_frg_city));
        HListView sweets = (HListView) shown(activity).getView().findViewById(R.id.lst_sweet_sent_review_detail_sweetgallery);
        // The gallery's first child holds one view per sweet: 4 + 2 = 6.
        assertEquals(6, ((ViewGroup) sweets.getChildAt(0)).getChildCount());
    }

    @Test
    public void feedbackIsCountedSentAndThanked() throws Exception {
        cacheMasterData();
        String email = signedInUser();
        SERVER.users.get(email).addProperty("balance", 2);
        MainActivity activity = startMain();
        // Tab index 2 holds the feedback screen.
        activity.getTabHost().setCurrentTab(2);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        type(activity, R.id.edittxt_feedback_reviews, "Lovely jars");
        // Eleven characters typed leave 392, so the limit is 403.
        assertEquals("392 characters left", text(activity, R.id.tv_left_characters));
        // An empty reply is reported and leaves the text to send again.
        serverReplies("/api/sendMessage", 200, "");
        click(activity, R.id.btn_feedback_sendbtn);
        waitFor(() -> "Server issue please try again.".equals(alert()));
        assertTrue(shown(activity) instanceof com.ralrara.android.bypostframework.common.feedback.ui.FeedBackFragment);
        // Clearing the canned replies lets the server's own handler answer the second send. It
        // records the message and username, and the app moves to the sent screen.
        SERVER.replies.clear();
        click(activity, R.id.btn_feedback_sendbtn);
        waitFor(() -> shown(activity) instanceof FeedBackSentFragment);
        assertEquals("Lovely jars", SERVER.feedback.get(SERVER.feedback.size() - 1).get("message").getAsString());
        assertEquals(email, SERVER.feedback.get(SERVER.feedback.size() - 1).get("username").getAsString());
        // The sent screen shows the balance of 2 set on the user once its reply arrives.
        waitFor(() -> "2".equals(text(activity, R.id.tv_frg_feedback_sent_credits)));
    }
}
