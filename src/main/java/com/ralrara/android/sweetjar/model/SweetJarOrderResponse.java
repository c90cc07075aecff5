/*
 * Holds the reply to getSweetJarOrder: an error message, the order id and whether the order was
 * placed, read from capitalized JSON keys that match the field names. OrderPlaced is a boxed
 * Boolean, so it is null when the key is missing and must be checked before use in a condition.
 */
package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

public class SweetJarOrderResponse {

    @Expose
    private String ErrorMessage;
    @Expose
    private String OrderID;
    @Expose
    private Boolean OrderPlaced;

    /**
     *
     * @return
     * The ErrorMessage
     */
    public String getErrorMessage() {
        return ErrorMessage;
    }

    /**
     *
     * @param ErrorMessage
     * The ErrorMessage
     */
    public void setErrorMessage(String ErrorMessage) {
        // The parameter has the same name as the field, so this. is what makes the assignment
        // reach the field; without it the parameter would be assigned to itself.
        this.ErrorMessage = ErrorMessage;
    }

    /**
     *
     * @return
     * The OrderID
     */
    public String getOrderID() {
        return OrderID;
    }

    /**
     *
     * @param OrderID
     * The OrderID
     */
    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    /**
     *
     * @return
     * The OrderPlaced
     */
    public Boolean getOrderPlaced() {
        return OrderPlaced;
    }

    /**
     *
     * @param OrderPlaced
     * The OrderPlaced
     */
    public void setOrderPlaced(Boolean OrderPlaced) {
        this.OrderPlaced = OrderPlaced;
    }

    @Override
    public String toString() {
        return "SweetJarOrderResponse{" +
                "ErrorMessage='" + ErrorMessage + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", OrderPlaced=" + OrderPlaced +
                '}';
    }
}
