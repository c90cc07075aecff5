package com.talrono.android.api.data;

import android.content.Context;

/**
 * Money taken against the receipt of an earlier pre-authorisation.
 */
public class CollectionRequest extends RefundRequest {

    public CollectionRequest(final Context context, final String receiptId, final float amount, final String paymentReference) {
        super(context, receiptId, amount, paymentReference);
    }
}
