/*
 * Wraps the server's reply to a currency list request: a success flag, a description and the
 * currencies. Gson fills all three, and only the list has a getter.
 */
package com.ralrara.android.bypostframework.common.account.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class CurrencyResponse {
    @Expose
    private Boolean requestSuccessful;
    @Expose
    private String responseDescription;
    /**
     * Starts empty, so toString and callers get an empty list rather than null when the reply has
     * no currencies key.
     */
    @Expose
    private List<Currency> currencies = new ArrayList<Currency>();

    public List<Currency> getCurrencies() {
        return currencies;
    }

    @Override
    public String toString() {
        // Logs only how many currencies came back, not each one.
        return "CurrencyResponse{" +
                "requestSuccessful=" + requestSuccessful +
                ", responseDescription='" + responseDescription + '\'' +
                ", currencies=" + currencies.size() +
                '}';
    }
}
