package com.talrono.android.api.data;

/**
 * The API's answer to a transaction: "Success", "Declined" or another result, and its receipt.
 */
public class PaymentResponse {
    private String result;
    private String message;
    private Receipt receipt;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Receipt getReceipt() {
        return receipt;
    }
}
