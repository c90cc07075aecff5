/*
 * Calls each Volley helper against the SERVER fake and checks both the parsed replies and the user
 * data stored on the server. Each success listener stores its reply in an AtomicReference, and
 * await waits until that reply is set. The shared FAIL listener turns any error reply into a test
 * failure. The second test checks that an unparseable body reaches the error listener, and how
 * VolleyErrorHelper maps error types and status codes to messages.
 */
package com.ralrara.android.bypostframework.common.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.ralrara.android.bypostframework.common.account.model.AddCreditResponse;
import com.ralrara.android.bypostframework.common.account.model.ProfileResponse;
import com.ralrara.android.bypostframework.common.common.model.ByPostAuthClass;
import com.ralrara.android.bypostframework.common.common.model.EditProfileResponse;
import com.ralrara.android.bypostframework.common.common.model.LoginResponse;
import com.ralrara.android.bypostframework.common.common.model.UserCreditBalanceResponse;
import com.ralrara.android.bypostframework.common.common.model.requests.AddcreditRequest;
import com.ralrara.android.bypostframework.common.common.model.requests.PaymentDetails;
import com.ralrara.android.bypostframework.common.common.services.VolleyErrorHelper;
import com.ralrara.android.bypostframework.common.common.services.VolleyUtils;
import com.ralrara.android.sweetjar.AppTestBase;
import com.ralrara.android.sweetjar.common.utils.SweetJarVolleyUtils;
import com.ralrara.android.sweetjar.model.AddcreditResponse;
import com.ralrara.android.sweetjar.model.CreditUnitPriceResponse;
import com.ralrara.android.sweetjar.model.OrderHistoryResponse;
import com.ralrara.android.sweetjar.model.SweetJarOrderResponse;
import com.ralrara.android.sweetjar.model.SweetListResponse;
import com.ralrara.android.sweetjar.model.UnitPriceResponse;
import com.ralrara.android.sweetjar.model.requests.CreditUnitRequest;
import com.ralrara.android.sweetjar.model.requests.SweetJarOrderRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class ServicesTest extends AppTestBase {

    /**
     * This returns only after a reply has been stored. A listener that receives null is never told
     * apart from one that was never called.
     */
    private static <T> T await(AtomicReference<T> reply) {
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /**
     * The method reference hands the parsed object straight to the reference. AtomicReference
     * makes that write visible to await on the test thread.
     */
    private static <T> Response.Listener<T> into(AtomicReference<T> reply) {
        return reply::set;
    }

    /**
     * The VolleyError is kept as the cause, so a failing call shows why it failed.
     */
    private static final Response.ErrorListener FAIL = error -> {
        throw new AssertionError(error);
    };

    @Test
    public void everyHelperCallGetsItsParsedAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String email = signedInUser();
        // Starting balance for the later checks: adding 3 credits gives 5, and the credit order
        // brings it back down to 2.
        SERVER.users.get(email).addProperty("balance", 2);
        ByPostAuthClass auth = new ByPostAuthClass();
        // The framework and the app each have their own ByPostAuthClass: one for VolleyUtils and
        // one for SweetJarVolleyUtils.
        com.ralrara.android.sweetjar.model.ByPostAuthClass appAuth = new com.ralrara.android.sweetjar.model.ByPostAuthClass();

        AtomicReference<UserCreditBalanceResponse> balance = new AtomicReference<>();
        VolleyUtils.getUserCredit(context, auth, into(balance), FAIL);
        // The cast makes assertEquals compare two ints rather than an int and a boxed value.
        assertEquals(2, (int) await(balance).getCreditBalance());
        AtomicReference<UserCreditBalanceResponse> appBalance = new AtomicReference<>();
        SweetJarVolleyUtils.getUserCredit(context, appAuth, into(appBalance), FAIL);
        assertEquals(email, await(appBalance).getUsername());

        AddcreditRequest add = new AddcreditRequest();
        PaymentDetails payment = new PaymentDetails();
        payment.setPaymentMethod("Paypal");
        payment.setPayKey("PAY-A");
        add.setPaymentDetails(payment);
        add.setNumberOfCredits(3);
        AtomicReference<AddCreditResponse> added = new AtomicReference<>();
        VolleyUtils.addUserCredit(context, add, into(added), FAIL);
        // The framework helper spends pay key PAY-A and adds 3 credits.
        assertTrue(await(added).getOrderPlaced());
        com.ralrara.android.sweetjar.model.requests.AddcreditRequest appAdd = new com.ralrara.android.sweetjar.model.requests.AddcreditRequest();
        appAdd.setNumberOfCredits(1);
        com.ralrara.android.sweetjar.model.requests.PaymentDetails appPayment = new com.ralrara.android.sweetjar.model.requests.PaymentDetails();
        appPayment.setPaymentMethod("Paypal");
        appPayment.setPayKey("PAY-A");
        appAdd.setPaymentDetails(appPayment);
        AtomicReference<AddcreditResponse> reused = new AtomicReference<>();
        // PAY-A is used a second time through the app helper. The server reports the refusal in
        // the reply body, so the success listener runs and FAIL does not.
        SweetJarVolleyUtils.addUserCredit(context, appAdd, into(reused), FAIL);
        assertEquals("This PayPal payment has already been used", await(reused).getErrorMessage());
        // 2 + 3 = 5, so the reused key added nothing.
        assertEquals(5, SERVER.users.get(email).get("balance").getAsInt());

        AtomicReference<ProfileResponse> profile = new AtomicReference<>();
        VolleyUtils.getUserDetails(context, "{}", into(profile), FAIL);
        assertEquals("Smith", await(profile).getSurname());
        AtomicReference<EditProfileResponse> edited = new AtomicReference<>();
        VolleyUtils.editProfile(context, "{\"accountDetails\":{\"firstname\":\"Anna\"}}", into(edited), FAIL);
        assertTrue(await(edited).getRequestSuccessful());
        // Checks that the edit reached the stored user, not only that the reply said it succeeded.
        assertEquals("Anna", SERVER.users.get(email).get("firstname").getAsString());
        AtomicReference<LoginResponse> reset = new AtomicReference<>();
        VolleyUtils.getResetPassword(context, "{\"username\":\"nobody@example.com\"}", into(reset), FAIL);
        // An unknown username still comes back through the success listener, with
        // requestSuccessful false.
        assertFalse(await(reset).getRequestSuccessful());

        AtomicReference<SweetListResponse> sweets = new AtomicReference<>();
        SweetJarVolleyUtils.getSweets(context, appAuth, null, into(sweets), FAIL);
        // The counts 8 and 4 and the 199 cost per credit for GBP come from the server's fixture
        // data.
        assertEquals(8, await(sweets).getSweetList().size());
        AtomicReference<UnitPriceResponse> prices = new AtomicReference<>();
        SweetJarVolleyUtils.getUnitPrice(context, appAuth, into(prices), FAIL);
        assertEquals(4, await(prices).getUnitPrices().size());
        CreditUnitRequest unit = new CreditUnitRequest();
        unit.setCurrencyCode("GBP");
        AtomicReference<CreditUnitPriceResponse> unitPrices = new AtomicReference<>();
        SweetJarVolleyUtils.getCostData(context, unit, into(unitPrices), FAIL);
        assertEquals(199, (int) await(unitPrices).getCreditCosts().get(0).getCostPerCredit());

        SweetJarOrderRequest order = new SweetJarOrderRequest();
        com.ralrara.android.sweetjar.model.requests.PaymentDetails credits = new com.ralrara.android.sweetjar.model.requests.PaymentDetails();
        // Paid with ByPostCredits, so the order is charged to the balance: six of product 1002
        // take it from 5 to 2, a cost of 3.
        credits.setPaymentMethod("ByPostCredits");
        order.setPaymentDetails(credits);
        com.ralrara.android.sweetjar.model.requests.OrderItem item = new com.ralrara.android.sweetjar.model.requests.OrderItem();
        item.setProductId("1002");
        item.setQuantity(6);
        order.setOrderItems(Collections.singletonList(item));
        com.ralrara.android.sweetjar.model.requests.ShippingAddress address = new com.ralrara.android.sweetjar.model.requests.ShippingAddress();
        address.setRecipientFirstName("Fay");
        address.setAddressLine1("7 Elm Row");
        order.setShippingAddress(address);
        AtomicReference<SweetJarOrderResponse> placed = new AtomicReference<>();
        SweetJarVolleyUtils.getSweetJarOrder(context, order, into(placed), FAIL);
        assertTrue(await(placed).getOrderPlaced());
        AtomicReference<OrderHistoryResponse> history = new AtomicReference<>();
        SweetJarVolleyUtils.getSweetJarOrderHistory(context, appAuth, into(history), FAIL);
        // The first order in the history holds the product that was just ordered.
        assertEquals("1002", await(history).getOrders().get(0).getOrderItems().get(0).getProductId());
        assertEquals(2, SERVER.users.get(email).get("balance").getAsInt());
    }

    @Test
    public void failedCallsAreTurnedIntoMessages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A JSON array where an object is expected makes parsing fail, so the error listener gets
        // a ParseError.
        serverReplies("/api/profile", 200, "[1]");
        AtomicReference<com.android.volley.VolleyError> unparsed = new AtomicReference<>();
        VolleyUtils.getUserDetails(context, "{}", profile -> { }, unparsed::set);
        assertTrue(await(unparsed) instanceof com.android.volley.ParseError);
        assertEquals(context.getString(com.ralrara.android.sweetjar.R.string.generic_server_down), VolleyErrorHelper.getMessage(new TimeoutError(), context));
        assertEquals(context.getString(com.ralrara.android.sweetjar.R.string.no_internet), VolleyErrorHelper.getMessage(new NoConnectionError(), context));
        // A 422 whose body has an error field yields that field's text unchanged.
        assertEquals("Unknown user", VolleyErrorHelper.getMessage(new ServerError(new NetworkResponse(422, "{\"error\":\"Unknown user\"}".getBytes(), Collections.emptyMap(), false)), context));
        // A 500 with an empty body gets the same server-down text as a timeout.
        assertEquals(context.getString(com.ralrara.android.sweetjar.R.string.generic_server_down), VolleyErrorHelper.getMessage(new ServerError(new NetworkResponse(500, new byte[0], Collections.emptyMap(), false)), context));
        // A ServerError without a NetworkResponse and a 404 without an error field both fall back
        // to the generic message.
        assertEquals(context.getString(com.ralrara.android.sweetjar.R.string.generic_error), VolleyErrorHelper.getMessage(new ServerError(), context));
        assertEquals(context.getString(com.ralrara.android.sweetjar.R.string.generic_error), VolleyErrorHelper.getMessage(new ServerError(new NetworkResponse(404, "{}".getBytes(), Collections.emptyMap(), false)), context));
    }
}
