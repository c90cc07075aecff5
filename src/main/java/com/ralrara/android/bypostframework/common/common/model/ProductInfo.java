/*
 * Reads a product name and its whole-number credit price from a server reply; the getters only
 * return them.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

/**
 * A product and its price in credits.
 */
public class ProductInfo {
    /**
     * The capitalised field names match JSON keys of the same case under Gson's default naming, so
     * changing their case would leave them unfilled.
     */
    @Expose
    private String Name;
    /**
     * Boxed, so it is null when the reply gives no price.
     */
    @Expose
    private Integer UnitCostInCredits;

    public String getName() {
        return Name;
    }

    public Integer getUnitCostInCredits() {
        return UnitCostInCredits;
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "Name='" + Name + '\'' +
                ", UnitCostInCredits=" + UnitCostInCredits +
                '}';
    }
}
