/*
 * Gson fills it through the implicit no-argument constructor, so a reply without unitPrices keeps
 * the empty list instead of null.
 */
package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Price of one sweet jar in each currency, and in credits under the code "BYP".
 */
public class UnitPriceResponse {
    @Expose
    private Boolean requestSuccessful;
    @Expose
    private List<UnitPrice> unitPrices = new ArrayList<UnitPrice>();

    public Boolean getRequestSuccessful() {
        return requestSuccessful;
    }

    public List<UnitPrice> getUnitPrices() {
        return unitPrices;
    }

    @Override
    public String toString() {
        return "UnitPriceResponse{" +
                "requestSuccessful=" + requestSuccessful +
                ", unitPrices=" + unitPrices +
                '}';
    }

    /**
     * One currency code with its price, an int taken from the reply as is; a missing price reads
     * as 0.
     */
    public static class UnitPrice {
        @Expose
        private String currencyCode;
        @Expose
        private int unitPrice;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        @Override
        public String toString() {
            // Joins the code and the number with a space, so EUR with 300 prints as EUR 300.
            return currencyCode + " " + unitPrice;
        }
    }
}
