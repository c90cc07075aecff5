/*
 * Pairs an authentication object with a currency code in a Gson-annotated request body, each set
 * and read through a plain accessor.
 */
package com.ralrara.android.bypostframework.common.common.model.requests;

import com.ralrara.android.bypostframework.common.common.model.BypostAuthentication;
import com.google.gson.annotations.Expose;

public class CreditUnitRequest {

    @Expose
    private BypostAuthentication bypostAuthentication;
    /**
     * Stored as given; no format or case check is made, so any string, empty or null, passes
     * through to serialization.
     */
    @Expose
    private String currencyCode;

    /**
     * 
     * @return The bypostAuthentication
     */
    public BypostAuthentication getBypostAuthentication() {
        return bypostAuthentication;
    }

    /**
     * 
     * @param bypostAuthentication
     *            The bypostAuthentication
     */
    public void setBypostAuthentication(BypostAuthentication bypostAuthentication) {
        this.bypostAuthentication = bypostAuthentication;
    }

    /**
     * 
     * @return The currencyCode
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * 
     * @param currencyCode
     *            The currencyCode
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

}
