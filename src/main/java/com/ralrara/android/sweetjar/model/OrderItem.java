/*
 * Gson maps it by field name, so under default naming the JSON keys are exactly ProductId and
 * Quantity; a reply without Quantity leaves it at 0.
 */
package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

/**
 * One line of an order: a sweet and how many of it.
 */
public class OrderItem {
    @Expose
    private String ProductId;
    @Expose
    private int Quantity;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        this.ProductId = productId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        this.Quantity = quantity;
    }

    @Override
    public String toString() {
        return "OrderItem{" +
                "ProductId='" + ProductId + '\'' +
                ", Quantity=" + Quantity +
                '}';
    }
}
