/*
 * Stateless singleton whose four methods each post their request as JSON to one transaction path
 * through ApiCall and return at once. A missing root or credential throws MissingDataException
 * before anything is sent. Otherwise the callback later receives the parsed reply, and a declined
 * payment still reaches onSuccess, so callers check getResult.
 */
package com.talrono.android.api.action;

import android.content.Context;

import com.talrono.android.api.data.CollectionRequest;
import com.talrono.android.api.data.PaymentResponse;
import com.talrono.android.api.data.RefundRequest;
import com.talrono.android.api.data.Transaction;
import com.talrono.android.api.exception.InvalidDataException;
import com.talrono.android.api.exception.MissingDataException;

/**
 * Payments, pre-authorisations, refunds and collections.
 */
public class PaymentAction {
    private static final PaymentAction INSTANCE = new PaymentAction();

    public static PaymentAction getInstance() {
        return INSTANCE;
    }

    public void pay(final Context context, final Transaction transaction, final Callback<PaymentResponse> callback)
            throws MissingDataException, InvalidDataException {
        ApiCall.post(context, "/transactions/payments", transaction, callback);
    }

    public void preAuth(final Context context, final Transaction transaction, final Callback<PaymentResponse> callback)
            throws MissingDataException, InvalidDataException {
        ApiCall.post(context, "/transactions/preauths", transaction, callback);
    }

    public void refund(final Context context, final RefundRequest request, final Callback<PaymentResponse> callback)
            throws MissingDataException, InvalidDataException {
        ApiCall.post(context, "/transactions/refunds", request, callback);
    }

    /**
     * CollectionRequest extends RefundRequest and adds nothing, so a collection carries a refund's
     * fields but goes to another path.
     */
    public void collection(final Context context, final CollectionRequest request, final Callback<PaymentResponse> callback)
            throws MissingDataException, InvalidDataException {
        ApiCall.post(context, "/transactions/collections", request, callback);
    }
}
