/*
 * Order history reply read by Gson: a success flag, an error message and the orders. The list
 * starts empty, so a reply lacking that key yields no orders rather than null.
 */
package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryResponse {
    @Expose
    private Boolean requestSuccessful;
    @Expose
    private String errorMessage;
    @Expose
    private List<Order> orders = new ArrayList<Order>();

    public Boolean getRequestSuccessful() {
        return requestSuccessful;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Order> getOrders() {
        return orders;
    }
}
