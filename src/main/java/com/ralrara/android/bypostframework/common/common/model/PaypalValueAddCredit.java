/*
 * Reads the server's values for a credit purchase into primitives and strings. A number or flag
 * the reply omits reads as 0 or false, and a string it omits reads as null, so a missing
 * requestSuccessful counts as failure.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

/**
 * The server's PayPal values for buying credits: price per credit, number of credits, currency.
 */
public class PaypalValueAddCredit {
    @Expose
    private boolean requestSuccessful;
    @Expose
    private String responseDescription;
    /**
     * A double, so a fractional price per credit keeps its fraction.
     */
    @Expose
    private double amount;
    @Expose
    private int quantity;
    @Expose
    private String currencyCode;

    public boolean isRequestSuccessful() {
        return requestSuccessful;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public double getAmount() {
        return amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String toString() {
        // Leaves out responseDescription, so a logged failure shows only the flag and the values.
        return "PaypalValueAddCredit{" +
                "requestSuccessful=" + requestSuccessful +
                ", amount=" + amount +
                ", quantity=" + quantity +
                ", currencyCode='" + currencyCode + '\'' +
                '}';
    }
}
