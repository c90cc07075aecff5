/*
 * Holds the reply to getCostData: a list of CreditCostData entries, the currency code they are
 * priced in, and a success flag. The list starts empty, so a reply without that key still gives
 * callers a list to iterate. The boxed flag and the currency code stay null when their keys are
 * missing.
 */
package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class CreditUnitPriceResponse {

    /**
     * Gson replaces this empty list when the key is present; an explicit JSON null or a
     * setCreditCosts(null) call leaves the field null.
     */
    @Expose
    private List<CreditCostData> creditCosts = new ArrayList<CreditCostData>();
    @Expose
    private String currencyCode;
    @Expose
    private Boolean requestSuccessful;

    /**
     * @return The creditCosts
     */
    public List<CreditCostData> getCreditCosts() {
        return creditCosts;
    }

    /**
     * @param creditCosts The CreditCosts
     */
    public void setCreditCosts(List<CreditCostData> creditCosts) {
        this.creditCosts = creditCosts;
    }

    /**
     * @return The currencyCode
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * @param currencyCode The CurrencyCode
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * @return The requestSuccessful
     */
    public Boolean getRequestSuccessful() {
        return requestSuccessful;
    }

    /**
     * @param requestSuccessful The RequestSuccessful
     */
    public void setRequestSuccessful(Boolean requestSuccessful) {
        this.requestSuccessful = requestSuccessful;
    }

    @Override
    public String toString() {
        // Each entry prints through CreditCostData's inherited Object.toString, so entries show a
        // class name and hash code rather than their values.
        return "CreditUnitPriceResponse{" +
                "creditCosts=" + creditCosts +
                ", currencyCode='" + currencyCode + '\'' +
                ", requestSuccessful=" + requestSuccessful +
                '}';
    }
}
