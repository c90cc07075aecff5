/*
 * Reads the server's verdict on a payment into a flag and a message that callers can only read.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

/**
 * The server's answer to a PayPal payment verification.
 */
public class PaymentConfirmationResponseFormBypostServer {
    /**
     * A primitive, so a reply without this field reads as false, which means not successful.
     */
    @Expose
    private boolean requestSuccessful;
    @Expose
    private String responseDescription;

    public boolean isRequestSuccessful() {
        return requestSuccessful;
    }

    public String getResponseDescription() {
        return responseDescription;
    }
}
