package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.paypal.android.sdk.payments.PayPalResults;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.talrono.android.library.CardPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends AppTestBase {

    private String email;

    /**
     * Caches master data, signs in, stores a draft and pushes code 208 on General. It waits until
     * the cost data has filled the credit price, since the payment buttons act on that data.
     */
    private MainActivity openPaymentMode() throws Exception {
        cacheMasterData();
        email = signedInUser();
        draftOrder();
        MainActivity activity = startMain();
        push(activity, "General", 208, null);
        waitFor(() -> text(activity, R.id.txv_payment_gateway_credit_price).length() > 0);
        return activity;
    }

    /**
     * Asserts exactly one stored order and checks it against the draft. The six product ids map in
     * order, so the repeated 1001 gives Cola Bottles twice.
     */
    private JsonObject onlyOrder() {
        assertEquals(1, SERVER.users.get(email).getAsJsonArray("orders").size());
        JsonObject order = SERVER.users.get(email).getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("Happy birthday", order.get("LabelText").getAsString());
        assertEquals("Bob Jones", order.getAsJsonObject("ShippingAddress").get("RecipientFirstName").getAsString());
        assertEquals("Cola Bottles, Cola Bottles, Sherbet Lemons, Apple Drops, Blackcurrant Chews, Fudge Cubes", order.get("SweetNames").getAsString());
        return order;
    }

    /** Pays on the card screen that the payment mode screen opened, and hands its result back. */
    private void payByCard(MainActivity activity, String cardNumber, boolean expectFinished) {
        click(activity, R.id.btn_payment_gateway_Judo);
        // Request code 22000 is below 65536, so (22000 & 0xffff0000) is 0 and BaseActivity
        // forwards the result to the payment mode screen.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(22000, started.requestCode);
        ActivityController<CardPaymentActivity> controller = Robolectric.buildActivity(CardPaymentActivity.class, started.intent).setup();
        CardPaymentActivity card = controller.get();
        android.view.ViewGroup entry = (android.view.ViewGroup) card.findViewById(com.talrono.android.library.R.id.cardEntryView);
        ((TextView) entry.getChildAt(0)).setText(cardNumber);
        ((TextView) entry.getChildAt(1)).setText("12/30");
        ((TextView) card.findViewById(com.talrono.android.library.R.id.cv2EntryView)).setText("123");
        // With expectFinished false the card screen is left open and no result is returned. This
        // is used when card validation stops the payment before any call.
        card.findViewById(com.talrono.android.library.R.id.payButton).performClick();
        if (!expectFinished) {
            return;
        }
        // The payment call is asynchronous, so the looper runs until the card screen finishes. Its
        // result code and intent are then passed back as the system would.
        waitFor(card::isFinishing);
        shadowOf(activity).receiveResult(started.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void anApprovedCardPaymentPlacesATalronoOrder() throws Exception {
        MainActivity activity = openPaymentMode();
        // The draft jar costs 7, shown in dollars.
        assertEquals("$7", text(activity, R.id.txv_payment_gateway_currency_price));
        // Overrides the default declining issuer so this payment is approved.
        SERVER.judo.issuer = transaction -> true;
        payByCard(activity, "4111 1111 1111 1111", true);
        waitFor(() -> shown(activity) instanceof SweetHaveBeevSendFragment);
        JsonObject order = onlyOrder();
        assertEquals("Talrono", order.get("PaymentMethod").getAsString());
        assertEquals(7, order.get("Cost").getAsInt());
        // The order's payment and address details stay out of the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // No log line may contain the draft's address line.
            assertFalse(item.msg, item.msg.contains("1 High Street"));
        }
    }

    @Test
    public void anOrderThatFailsAfterPaymentIsReported() throws Exception {
        MainActivity activity = openPaymentMode();
        SERVER.judo.issuer = transaction -> true;
        // A 200 reply with an empty body after an approved payment gives the generic error. A 500
        // reply gives the server-down alert instead.
        serverReplies("/SweetJar/order", 200, "");
        payByCard(activity, "4111 1111 1111 1111", true);
        waitFor(() -> activity.getString(R.string.generic_error).equals(alert()));
        serverReplies("/SweetJar/order", 500, "");
        payByCard(activity, "4111 1111 1111 1111", true);
        waitFor(() -> activity.getString(R.string.generic_server_down).equals(alert()));

        // The latest alert already reads server down, so it is cleared. Otherwise the next wait
        // would pass before the PayPal order is even tried.
        ShadowAlertDialog.reset();
        click(activity, R.id.btn_payment_gateway_PayPal);
        // The 500 reply set above still holds, so the PayPal order fails as server down. Switching
        // back to an empty 200 reply then gives the generic error.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PayPalResults.approved("PAY-LOST", "7", "USD"));
        waitFor(() -> activity.getString(R.string.generic_server_down).equals(alert()));
        serverReplies("/SweetJar/order", 200, "");
        click(activity, R.id.btn_payment_gateway_PayPal);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PayPalResults.approved("PAY-EMPTY", "7", "USD"));
        waitFor(() -> activity.getString(R.string.generic_error).equals(alert()));
        // After every failure the payer stays on the payment mode screen.
        assertTrue(shown(activity) instanceof SelectPaymentModeFragment);
    }

    @Test
    public void creditsWithoutASavedAddressAreRefusedByTheServer() throws Exception {
        cacheMasterData();
        email = signedInUser();
        SERVER.users.get(email).addProperty("balance", 3);
        draftOrder();
        prefs.setAddressStringToSharedPrefrences(null);
        MainActivity activity = startMain();
        push(activity, "General", 208, null);
        // Waits for the cost data and for the balance of 3 to be stored, so the credit screen sees
        // enough credit to send.
        waitFor(() -> text(activity, R.id.txv_payment_gateway_credit_price).length() > 0 && prefs.getUserCreditBalanceFromSharedPreference() == 3);
        click(activity, R.id.btn_payment_gateway_credit_point);
        click(activity, R.id.btn_confirm_order_send_sweetjar);
        waitFor(() -> "The delivery address needs a recipient and an address line".equals(alert()));
        // The refusal leaves the balance untouched.
        assertEquals(3, SERVER.users.get(email).get("balance").getAsInt());
    }

    @Test
    public void aDeclinedCardIsReportedAndAnInvalidNumberSendsNothing() throws Exception {
        MainActivity activity = openPaymentMode();
        int receipts = SERVER.judo.receipts.size();
        payByCard(activity, "4111111111111112", false);
        assertEquals(receipts, SERVER.judo.receipts.size());

        // The issuer still declines by default, so a valid number gives the failure toast and no
        // order.
        payByCard(activity, "4111111111111111", true);
        assertEquals("Payment unsuccessful", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof SelectPaymentModeFragment);
        assertEquals(0, SERVER.users.get(email).getAsJsonArray("orders").size());
    }

    @Test
    public void aPayPalPaymentPlacesAPaypalOrder() throws Exception {
        MainActivity activity = openPaymentMode();
        click(activity, R.id.btn_payment_gateway_PayPal);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, PayPalResults.approved("PAY-1", "7", "USD"));
        waitFor(() -> shown(activity) instanceof SweetHaveBeevSendFragment);
        assertEquals("Paypal", onlyOrder().get("PaymentMethod").getAsString());
    }

    @Test
    public void creditsPayWhenTheBalanceCoversTheJarElseAddCreditIsOffered() throws Exception {
        MainActivity activity = openPaymentMode();
        // The jar costs 3 credits. The new user starts with none, so the send button is hidden and
        // only add credit is offered.
        assertEquals("3 Credits", text(activity, R.id.txv_payment_gateway_credit_price));
        click(activity, R.id.btn_payment_gateway_credit_point);
        assertTrue(shown(activity) instanceof SendSweetUsingCreditPointFragment);
        assertEquals(View.GONE, shown(activity).getView().findViewById(R.id.btn_confirm_order_send_sweetjar).getVisibility());
        click(activity, R.id.btn_confirm_order_add_credit);
        assertTrue(shown(activity) instanceof com.ralrara.android.bypostframework.common.account.ui.AccountAddCreditFragment);

        // The add credit screen is prefilled with the 3 credits the jar needs. The approved PayPal
        // result of 3.45 buys them and returns to the credit screen, now showing a balance of 3.
        waitFor(() -> "3".equals(text(activity, R.id.tv_add_credit_number_of_buy_credit)));
        click(activity, R.id.btn_add_credit_screen_add_credit);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PayPalResults.approved("PAY-JAR-CREDIT", "3.45", "USD"));
        waitFor(() -> shown(activity) instanceof SendSweetUsingCreditPointFragment);
        assertEquals("3", text(activity, R.id.txtview_confirm_order_current_balance_credit));
        click(activity, R.id.btn_confirm_order_send_sweetjar);
        waitFor(() -> shown(activity) instanceof SweetHaveBeevSendFragment);
        assertEquals("ByPostCredits", onlyOrder().get("PaymentMethod").getAsString());
        // Spending the 3 credits brings the profile's balance to 0.
        waitFor(() -> "0".equals(text(activity, R.id.profile_tv_credit)));

        // The sent screen clears the draft and leads on.
        assertNull(prefs.getSelectedSweetsFromSharedPreference());
        assertNull(prefs.getMessageFromSharedPreference());
        assertNull(prefs.getSavedAddressFromSharedPrefrences());
        click(activity, R.id.btn_sweet_sent_view_orders);
        assertTrue(shown(activity) instanceof OrderHistoryFragment);
        // Back returns to the sent screen, since each button pushes its screen on top of it.
        back(activity);
        click(activity, R.id.btn_sweet_sent_add_credit);
        assertTrue(shown(activity) instanceof com.ralrara.android.bypostframework.common.account.ui.AccountAddCreditFragment);
        back(activity);
        click(activity, R.id.btn_sweet_sent_sweet_jar);
        assertTrue(shown(activity) instanceof JarMakerFragment);
    }

    @Test
    public void anExpiredSessionSendsThePayerToSignIn() throws Exception {
        cacheMasterData();
        draftOrder();
        prefs.setSessionToSharedPrefrences("session=expired");
        MainActivity activity = startMain();
        push(activity, "General", 208, null);
        waitFor(() -> shown(activity) instanceof com.ralrara.android.bypostframework.common.account.ui.AccountLoginFragment);
        assertNull(prefs.getSessionFromSharedPrefrences());
        assertEquals("Account", activity.getTabHost().getCurrentTabTag());
    }
}
