/*
 * Builds the result Intent that PayPal's PaymentActivity returns for an approved sale, so tests
 * can feed it back to the starting activity. The sandbox confirmation holds a payment for the
 * given amount and currency, and proof built from the given payment id.
 */
package com.paypal.android.sdk.payments;

import android.content.Intent;

import java.math.BigDecimal;

/**
 * Test-only: the result Intent PayPal's PaymentActivity returns for an approved payment.
 */
public class PayPalResults {

    public static Intent approved(String paymentId, String amount, String currency) {
        PayPalPayment payment = new PayPalPayment(new BigDecimal(amount), currency, "Sweet Jar", PayPalPayment.PAYMENT_INTENT_SALE);
        ProofOfPayment proof = new ProofOfPayment("approved", paymentId, "2026-12-17T10:00:00Z", "sale", "TX-" + paymentId);
        return new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                new PaymentConfirmation(PayPalConfiguration.ENVIRONMENT_SANDBOX, payment, proof));
    }
}
