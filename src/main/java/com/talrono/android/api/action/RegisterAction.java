/*
 * Stateless singleton that posts a Transaction to the card registration path. Like the payment
 * calls, it throws on missing settings before sending and reports the reply through the callback
 * on the UI thread.
 */
package com.talrono.android.api.action;

import android.content.Context;

import com.talrono.android.api.data.PaymentResponse;
import com.talrono.android.api.data.Transaction;
import com.talrono.android.api.exception.InvalidDataException;
import com.talrono.android.api.exception.MissingDataException;

/**
 * Card registrations.
 */
public class RegisterAction {
    private static final RegisterAction INSTANCE = new RegisterAction();

    public static RegisterAction getInstance() {
        return INSTANCE;
    }

    public void registerCard(final Context context, final Transaction transaction, final Callback<PaymentResponse> callback)
            throws MissingDataException, InvalidDataException {
        ApiCall.post(context, "/transactions/registercard", transaction, callback);
    }
}
