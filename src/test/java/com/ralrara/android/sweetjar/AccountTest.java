/*
 * Drives MainActivity's account tab end to end under Robolectric against the SERVER fake. It
 * covers sign-up, sign-in and sign-out, password reset, profile editing, buying credit through
 * PayPal, and the payment-type screen. AppTestBase helpers such as push, click, type, shown and
 * waitFor move between screens and wait for asynchronous replies. serverReplies sets the status
 * and body the server gives for a path, and the asserts read stored users back from SERVER.
 * openAccountTab caches master data before starting, so screens that read it from preferences find
 * it.
 */
package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.ListFragment;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.paypal.android.sdk.payments.PayPalResults;
import com.ralrara.android.bypostframework.common.account.ui.AccountAddCreditFragment;
import com.ralrara.android.bypostframework.common.account.ui.AccountCountryCurrencyFragment;
import com.ralrara.android.bypostframework.common.account.ui.AccountDefaultFragment;
import com.ralrara.android.bypostframework.common.account.ui.AccountForgotPasswordFragment;
import com.ralrara.android.bypostframework.common.account.ui.AccountLoginFragment;
import com.ralrara.android.bypostframework.common.account.ui.AccountSignUpFragment;
import com.ralrara.android.bypostframework.common.account.ui.ProfileEditAccountFragment;
import com.ralrara.android.bypostframework.common.account.ui.TermsAndConditionFragment;
import com.talrono.android.library.CardPaymentActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTestBase {

    private MainActivity openAccountTab() throws Exception {
        cacheMasterData();
        MainActivity activity = startMain();
        activity.getTabHost().setCurrentTab(1);
        // Idling the main looper runs the work queued by the tab switch, so shown(activity)
        // already sees the account fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aNewUserSignsUpSignsOutAndSignsInAgain() throws Exception {
        MainActivity activity = openAccountTab();
        assertTrue(shown(activity) instanceof AccountLoginFragment);
        click(activity, R.id.btn_login_register);
        assertTrue(shown(activity) instanceof AccountSignUpFragment);
        click(activity, R.id.terms_and_condition_link);
        assertTrue(shown(activity) instanceof TermsAndConditionFragment);
        // The terms screen loads a file bundled in the app's assets, not a remote page.
        assertEquals("file:///android_asset/termsAndCondition.html",
                shadowOf((android.webkit.WebView) shown(activity).getView().findViewById(R.id.TC_main_webview)).getLastLoadedUrl());
        back(activity);
        type(activity, R.id.edittxt_signup_email, "ann@example.com");
        type(activity, R.id.edittxt_signup_password, "secret1");
        type(activity, R.id.edittxt_signup_confirmpassword, "secret1");
        type(activity, R.id.edittxt_signup_firstname, "Ann");
        type(activity, R.id.edittxt_signup_surname, "Smith");
        click(activity, R.id.edittxt_signup_currency);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(null, 2, 2);
        assertEquals("EUR", text(activity, R.id.edittxt_signup_currency));
        ((Switch) shown(activity).getView().findViewById(R.id.sw_signup_i_agree_term)).setChecked(true);
        click(activity, R.id.btn_signup_register);
        // Registering leads back to the login screen.
        waitFor(() -> shown(activity) instanceof AccountLoginFragment);
        // Reads the new user from the server, proving the form fields were sent.
        assertEquals("Smith", SERVER.users.get("ann@example.com").get("surname").getAsString());
        assertEquals("EUR", SERVER.users.get("ann@example.com").get("preferredCurrency").getAsString());

        back(activity);
        // The new account is already signed in: going back reaches a profile showing 0 credits.
        waitFor(() -> "0".equals(text(activity, R.id.profile_tv_credit)));
        click(activity, R.id.btn_logout);
        waitFor(() -> shown(activity) instanceof AccountLoginFragment);
        // Logging out clears the stored session.
        assertNull(prefs.getSessionFromSharedPrefrences());

        click(activity, R.id.btn_login_signin);
        // Signing in with an empty username sets the required-email error on that field.
        assertEquals(activity.getString(R.string.required_email), ((TextView) shown(activity).getView().findViewById(R.id.edittxt_login_username)).getError().toString());
        type(activity, R.id.edittxt_login_username, "ann@example.com");
        type(activity, R.id.edittxt_login_password, "wrong12");
        click(activity, R.id.btn_login_signin);
        // A wrong password shows the server's text in an alert and stores no session.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Invalid username or password".equals(alert()));
        assertNull(prefs.getSessionFromSharedPrefrences());
        type(activity, R.id.edittxt_login_password, "secret1");
        // The balance is raised just before sign-in, so the 4 shown afterwards can only come from
        // a request made after signing in.
        SERVER.users.get("ann@example.com").addProperty("balance", 4);
        click(activity, R.id.btn_login_signin);
        waitFor(() -> shown(activity) instanceof AccountDefaultFragment);
        waitFor(() -> "4".equals(text(activity, R.id.profile_tv_credit)));
        // A successful sign-in stores the username and password in preferences as well as the
        // session.
        assertEquals("ann@example.com", prefs.getUserNameFromSharedPrefrences());
        assertEquals("secret1", prefs.getPasswordFromSharedPrefrences());
    }

    @Test
    public void paymentModeOpenedSignedOutComesBackToThePricesAfterSignIn() throws Exception {
        MainActivity activity = openAccountTab();
        String email = signedInUser();
        // Clearing the session signs the user out while the account stays on the server.
        prefs.setSessionToSharedPrefrences(null);
        draftOrder();
        push(activity, "General", 208, null);
        // Opening the payment screen while signed out shows the login screen first.
        assertTrue(shown(activity) instanceof AccountLoginFragment);
        type(activity, R.id.edittxt_login_username, email);
        type(activity, R.id.edittxt_login_password, "secret1");
        click(activity, R.id.btn_login_signin);
        // After sign-in the app returns to the payment screen on the General tab, not the account
        // tab.
        waitFor(() -> shown(activity) instanceof SelectPaymentModeFragment);
        assertEquals("General", activity.getTabHost().getCurrentTabTag());
        waitFor(() -> "3 Credits".equals(text(activity, R.id.txv_payment_gateway_credit_price)));
    }

    @Test
    public void forgotPasswordAsksTheServerForAReset() throws Exception {
        MainActivity activity = openAccountTab();
        String email = signedInUser();
        prefs.setSessionToSharedPrefrences(null);
        click(activity, R.id.btn_login_forgot_password);
        assertTrue(shown(activity) instanceof AccountForgotPasswordFragment);
        type(activity, R.id.edittxt_forgotpassword_emailaddress, email);
        click(activity, R.id.btn_forgotpassword_submitbtn);
        // The progress dialog shows first; the reply's alert replaces it.
        waitFor(() -> SERVER.passwordResets.contains(email) && !"Loading.....".equals(alert()));
        // The alert names the address that the reset was requested for.
        assertEquals("A password reset email has been sent to " + email, alert());
    }

    @Test
    public void theAccountShowsTheBalanceAndLeadsToItsScreens() throws Exception {
        String email = signedInUser();
        // Set before the tab opens, so the first balance shown is already 4.
        SERVER.users.get(email).addProperty("balance", 4);
        MainActivity activity = openAccountTab();
        waitFor(() -> "4".equals(text(activity, R.id.profile_tv_credit)));
        click(activity, R.id.profile_btn_view_orders);
        assertTrue(shown(activity) instanceof OrderHistoryFragment);
        back(activity);
        click(activity, R.id.btn_add_credit);
        assertTrue(shown(activity) instanceof AccountAddCreditFragment);
        back(activity);

        // What the form does not show is kept.
        SERVER.users.get(email).addProperty("phone", "0113 496 0000");
        SERVER.users.get(email).addProperty("receiveNewsletter", false);
        click(activity, R.id.profile_btn_edit_account);
        assertTrue(shown(activity) instanceof ProfileEditAccountFragment);
        // Waits until the loaded profile has filled the form before editing it.
        waitFor(() -> "Smith".equals(text(activity, R.id.edittxt_signup_surname)));
        assertEquals(email, text(activity, R.id.edittxt_signup_email));
        type(activity, R.id.edittxt_signup_city, "Bath");
        click(activity, R.id.btn_signup_register);
        waitFor(() -> shown(activity) instanceof AccountDefaultFragment);
        assertEquals("Bath", SERVER.users.get(email).get("city").getAsString());
        assertEquals("0113 496 0000", SERVER.users.get(email).get("phone").getAsString());
        // false is read back as false, so the save did not reset the field to a default.
        assertFalse(SERVER.users.get(email).get("receiveNewsletter").getAsBoolean());
    }

    @Test
    public void editAccountReportsFailedRepliesAndSendsNoFormItDidNotLoad() throws Exception {
        signedInUser();
        MainActivity activity = startMain();
        push(activity, "Account", 111, null);
        // The pushed screen loads the profile into the sign-up fields.
        waitFor(() -> "Smith".equals(text(activity, R.id.edittxt_signup_surname)));
        // No country list cached: the picker opens empty.
        click(activity, R.id.edittxt_signup_country);
        // Dismissing the empty picker leaves the form as it was.
        assertEquals(0, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();

        // A 200 reply with an empty body counts as a failed save: the generic error is shown and
        // the form stays open.
        serverReplies("/api/profile", 200, "");
        click(activity, R.id.btn_signup_register);
        waitFor(() -> activity.getString(R.string.generic_error).equals(alert()));
        assertTrue(shown(activity) instanceof ProfileEditAccountFragment);

        push(activity, "Account", 111, null);
        // When the profile load itself fails, the save button stays disabled, so a form that never
        // loaded cannot be sent.
        waitFor(() -> !shown(activity).getView().findViewById(R.id.btn_signup_register).isEnabled());
        assertEquals(activity.getString(R.string.generic_error), alert());
        serverReplies("/api/profile", 500, "");
        push(activity, "Account", 111, null);
        waitFor(() -> !shown(activity).getView().findViewById(R.id.btn_signup_register).isEnabled());
        // A 500 gets the server-down text instead of the generic one, matching VolleyErrorHelper's
        // mapping.
        assertEquals(activity.getString(R.string.generic_server_down), alert());
    }

    @Test
    @Config(qualifiers = "en")
    public void signUpCopesWithALocaleWithoutCountryAnEmptyReplyAndNoCountryList() throws Exception {
        cacheMasterData();
        prefs.setCountryCodeResponseStringToSharedPrefrences(null);
        MainActivity activity = startMain();
        push(activity, "Account", 104, null);
        // The "en" locale has no country, so no currency is filled in.
        assertEquals("", text(activity, R.id.edittxt_signup_currency));
        click(activity, R.id.edittxt_signup_country);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.country_search)).setText("Ire");
        ShadowDialog.getLatestDialog().dismiss();
        type(activity, R.id.edittxt_signup_email, "cy@example.com");
        type(activity, R.id.edittxt_signup_password, "secret1");
        type(activity, R.id.edittxt_signup_confirmpassword, "secret1");
        type(activity, R.id.edittxt_signup_firstname, "Cy");
        ((Switch) shown(activity).getView().findViewById(R.id.sw_signup_i_agree_term)).setChecked(true);
        serverReplies("/api/signup", 200, "");
        click(activity, R.id.btn_signup_register);
        // An empty 200 body from sign-up also shows the generic error.
        waitFor(() -> activity.getString(R.string.generic_error).equals(alert()));

        android.os.Bundle edit = new android.os.Bundle();
        edit.putString("editAccount", "editAccount");
        edit.putString("emailId", "cy@example.com");
        edit.putString("firstname", "Cy");
        // A Bundle with "editAccount" opens the same form pre-filled from its values.
        push(activity, "Account", 104, edit);
        assertEquals("cy@example.com", text(activity, R.id.edittxt_signup_email));
        assertEquals("Cy", text(activity, R.id.edittxt_signup_firstname));

        // The payment screen keeps its pound default.
        SERVER.replies.clear();
        signedInUser();
        draftOrder();
        push(activity, "General", 208, null);
        // Under this locale the payment screen still shows the credit price.
        waitFor(() -> "3 Credits".equals(text(activity, R.id.txv_payment_gateway_credit_price)));
    }

    @Test
    public void addingCreditsShowsTheTierPriceAndPaysWithPayPal() throws Exception {
        String email = signedInUser();
        MainActivity activity = openAccountTab();
        push(activity, "Account", 107, null);
        // A balance of 0 below the jar's 3 credits starts the bar at 3: the 3-credit tier.
        waitFor(() -> "3".equals(text(activity, R.id.tv_add_credit_number_of_buy_credit)));
        assertEquals("$1.15", text(activity, R.id.tv_add_credit_per_credit_amount));
        // $3.45 = 3 × $1.15.
        assertEquals("$3.45", text(activity, R.id.tv_add_credit_buy_credit_total_amount));
        assertEquals("$0.60", text(activity, R.id.tv_add_credit_saved_amount));
        click(activity, R.id.btn_add_credit_screen_add_credit);
        // The purchase starts PayPal for a result instead of charging at once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult paypal = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11000, paypal.requestCode);
        // Returns the approved PayPal result for the $3.45 USD total, as PaymentActivity would.
        shadowOf(activity).receiveResult(paypal.intent, Activity.RESULT_OK, PayPalResults.approved("PAY-CREDIT", "3.45", "USD"));
        waitFor(() -> shown(activity) instanceof AccountDefaultFragment);
        // 0 + 3 bought = 3 credits on the server.
        assertEquals(3, SERVER.users.get(email).get("balance").getAsInt());
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void theSavingAgainstTheFirstTierKeepsItsDecimals() throws Exception {
        signedInUser();
        MainActivity activity = openAccountTab();
        push(activity, "Account", 107, null);
        waitFor(() -> "3".equals(text(activity, R.id.tv_add_credit_number_of_buy_credit)));
        // Whole amounts such as £0 and £3 appear without decimals, while £1.49 and £12.50 keep
        // two.
        assertEquals("£0", text(activity, R.id.tv_add_credit_saved_amount));
        ((SeekBar) shown(activity).getView().findViewById(R.id.seek_bar_buy_credit)).setProgress(25);
        assertEquals("£1.49", text(activity, R.id.tv_add_credit_per_credit_amount));
        assertEquals("£12.50", text(activity, R.id.tv_add_credit_saved_amount));
        ((SeekBar) shown(activity).getView().findViewById(R.id.seek_bar_buy_credit)).setProgress(10);
        assertEquals("£3", text(activity, R.id.tv_add_credit_saved_amount));
    }

    @Test
    public void theCountryListAndThePaymentTypeScreenOpenByCode() throws Exception {
        MainActivity activity = openAccountTab();
        click(activity, R.id.btn_login_country_currency);
        assertTrue(shown(activity) instanceof AccountCountryCurrencyFragment);
        // Six countries come from the cached master data.
        assertEquals(6, ((ListFragment) shown(activity)).getListAdapter().getCount());

        push(activity, "Account", 108, null);
        click(activity, R.id.bt_select_payment_type_credit);
        // The credits button starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.bt_select_payment_type_judo);
        // The card button starts CardPaymentActivity, and the account screen stays open beneath
        // it.
        assertEquals(CardPaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
