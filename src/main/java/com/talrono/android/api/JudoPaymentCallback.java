package com.talrono.android.api;

import com.talrono.android.api.data.Receipt;

/**
 * Result of a call to {@link TransactionProcessingApiService}.
 */
public interface JudoPaymentCallback {

    void onPaymentSuccess(Receipt receipt);

    void onPaymentError(String error, Throwable throwable);
}
