package com.talrono.android.api.data;

import android.content.Context;

/**
 * Money given back against the receipt of an earlier payment.
 */
public class RefundRequest {
    private String receiptId;
    private float amount;
    private String yourPaymentReference;

    public RefundRequest(final Context context, final String receiptId, final float amount, final String paymentReference) {
        this.receiptId = receiptId;
        this.amount = amount;
        this.yourPaymentReference = paymentReference;
    }
}
