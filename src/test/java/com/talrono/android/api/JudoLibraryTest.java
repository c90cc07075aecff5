package com.talrono.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralrara.android.sweetjar.AppTestBase;
import com.talrono.android.api.data.BaseData;
import com.talrono.android.api.data.Receipt;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

public class JudoLibraryTest extends AppTestBase {

    /** Records what a call hands to its callback. */
    private static class Outcome implements JudoPaymentCallback {
        Receipt receipt;
        String error;

        @Override
        public void onPaymentSuccess(Receipt receipt) {
            this.receipt = receipt;
        }

        @Override
        public void onPaymentError(String error, Throwable throwable) {
            this.error = error;
        }
    }

    private static Outcome await(Outcome outcome) {
        waitFor(() -> outcome.receipt != null || outcome.error != null);
        return outcome;
    }

    @Test
    public void paymentsRefundsPreAuthsCollectionsAndCardRegistrationReachTheApi() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome refused = new Outcome();
        TransactionProcessingApiService.makeSimplePayment(activity, "100200", "GBP", 5f, "ref", "me", null, "4111111111111111", "12/30", "123", refused);
        assertEquals("MissingDataException", await(refused).error);

        JudoAPIServiceBase.setKeyAndSecret(activity, "token", "secret");
        SERVER.judo.issuer = transaction -> true;
        Outcome payment = new Outcome();
        TransactionProcessingApiService.makeSimplePayment(activity, "100200", "GBP", 5f, "ref", "me", null, "4111111111111111", "12/30", "123", payment);
        Receipt paid = await(payment).receipt;
        assertEquals("consumer-me", paid.getConsumerToken());

        Outcome tooMuch = new Outcome();
        TransactionProcessingApiService.refund(activity, paid.getReceiptId(), 6f, "ref", tooMuch);
        assertEquals("onError", await(tooMuch).error);
        Outcome refund = new Outcome();
        TransactionProcessingApiService.refund(activity, paid.getReceiptId(), 2f, "ref", refund);
        assertNotNull(await(refund).receipt);

        Outcome preAuth = new Outcome();
        TransactionProcessingApiService.makeASimplePreAuth(activity, "100200", "GBP", 3f, "ref", "me", null, "5555555555554444", "12/30", "321", preAuth);
        Outcome collection = new Outcome();
        TransactionProcessingApiService.collection(activity, await(preAuth).receipt.getReceiptId(), 3f, "ref", collection);
        assertNotNull(await(collection).receipt);
        Outcome refundOfPreAuth = new Outcome();
        TransactionProcessingApiService.refund(activity, preAuth.receipt.getReceiptId(), 1f, "ref", refundOfPreAuth);
        assertEquals("onError", await(refundOfPreAuth).error);

        Outcome registration = new Outcome();
        TransactionProcessingApiService.simpleRegisterCard(activity, "me", "4111111111111111", "12/30", "123", "1 Road", null, null, "Town", "AB1 2CD", registration);
        assertTrue(await(registration).receipt.getCardToken().startsWith("card-1111"));
        Outcome badCard = new Outcome();
        TransactionProcessingApiService.simpleRegisterCard(activity, "me", "4111111111111112", "12/30", "123", null, null, null, null, null, badCard);
        assertEquals("InvalidDataException", badCard.error);

        SERVER.judo.issuer = transaction -> false;
        Outcome declined = new Outcome();
        TransactionProcessingApiService.makeSimplePayment(activity, "100200", "GBP", 5f, "ref", "me", null, "4111111111111111", "12/30", "123", declined);
        assertEquals("onError", await(declined).error);
    }

    @Test
    public void credentialsAndServerSettingsAreStored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JudoAPIServiceBase.setKeyAndSecret(activity, "token", "secret");
        assertTrue(JudoAPIServiceBase.hasOAuthOrAPIKey(activity));
        assertEquals("https://partnerapi.talrono-sandbox.com", BaseData.getPref(activity, "ApiRoot"));
        JudoAPIServiceBase.setOAuthAccessToken(activity, "oauth");
        assertFalse(BaseData.hasPref(activity, "JudoApiToken"));
        assertTrue(JudoAPIServiceBase.hasOAuthOrAPIKey(activity));
        JudoAPIServiceBase.setProductionMode(activity);
        assertEquals("https://partnerapi.talrono.com", BaseData.getPref(activity, "ApiRoot"));
        JudoAPIServiceBase.setProductionMode(activity, false);
        try {
            JudoAPIServiceBase.setKeyAndSecret(activity, " ", "secret");
            throw new AssertionError("a blank key was accepted");
        } catch (RuntimeException expected) {
            assertTrue(BaseData.hasPref(activity, "JudoApiOauthToken"));
        }
    }

    @Test
    public void cardNumbersExpiryDatesAndCv2AreChecked() {
        assertTrue(ValidationHelper.checkLuhn("4111111111111111"));
        assertFalse(ValidationHelper.checkLuhn("4111111111111112"));
        assertEquals(1, ValidationHelper.getCardType("4111111111111111"));
        assertEquals(2, ValidationHelper.getCardType("5555555555554444"));
        assertEquals(10, ValidationHelper.getCardType("6759649826438453"));
        assertTrue(ValidationHelper.canProcess("5555555555554444"));
        assertFalse(ValidationHelper.canProcess("6759649826438453"));
        assertTrue(ValidationHelper.checkLength("4111 1111 1111 1111"));
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) - 2000;
        int month = now.get(Calendar.MONTH) + 1;
        assertTrue(ValidationHelper.checkExpDate(month, year));
        assertTrue(ValidationHelper.checkExpDate("01/" + (year + 1)));
        assertFalse(ValidationHelper.checkExpDate("12/" + (year - 1)));
        assertFalse(ValidationHelper.checkExpDate("1230", '/'));
        assertFalse(ValidationHelper.checkExpDate("1230"));
        assertTrue(ValidationHelper.checkCV2("123"));
        assertFalse(ValidationHelper.checkCV2("0"));
        assertFalse(ValidationHelper.checkCV2("abc"));
    }
}
