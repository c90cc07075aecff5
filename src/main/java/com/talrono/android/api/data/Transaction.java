/*
 * Holds one request body for a payment: merchant id, currency, amount, the caller's references,
 * optional string metadata and the card details. init copies the consumer reference and the card
 * fields, and initWithAmount calls it first and then adds the amount side, so a Transaction built
 * by init alone has judoId, currency, amount and metadata unset.
 */
package com.talrono.android.api.data;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A payment, pre-authorisation or card registration as sent to the API.
 */
public class Transaction {
    private String judoId;
    private String currency;
    private float amount;
    private String yourPaymentReference;
    private String yourConsumerReference;
    /**
     * Stays null when no metadata Bundle is given; otherwise every value is held as a String.
     */
    private Map<String, String> yourPaymentMetaData;
    private String cardNumber;
    private String expiryDate;
    private String cv2;
    private CardAddress cardAddress;

    public static Transaction initWithAmount(final Context context, final String judoId, final String currency,
                                             final float amount, final String paymentRef, final Consumer consumer,
                                             final Bundle metaData, final CardBase card) {
        // Only a Card carries an address; any other CardBase gets a null cardAddress.
        final Transaction transaction = init(context, consumer, card, card instanceof Card ? ((Card) card).cardAddress : null);
        transaction.judoId = judoId;
        transaction.currency = currency;
        transaction.amount = amount;
        transaction.yourPaymentReference = paymentRef;
        if (metaData != null) {
            transaction.yourPaymentMetaData = new HashMap<String, String>();
            for (final String key : metaData.keySet()) {
                // Bundle.get returns Object, so String.valueOf turns numbers into their text and a
                // null value into the text "null".
                transaction.yourPaymentMetaData.put(key, String.valueOf(metaData.get(key)));
            }
        }
        return transaction;
    }

    public static Transaction init(final Context context, final Consumer consumer, final CardBase card,
                                   final CardAddress cardAddress) {
        final Transaction transaction = new Transaction();
        // consumer and card must be non-null, or these dereferences throw NullPointerException.
        transaction.yourConsumerReference = consumer.getYourConsumerReference();
        transaction.cardNumber = card.cardNumber;
        transaction.expiryDate = card.expiryDate;
        transaction.cv2 = card.cv2;
        transaction.cardAddress = cardAddress;
        return transaction;
    }
}
