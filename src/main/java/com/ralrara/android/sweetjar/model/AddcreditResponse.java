/*
 * Holds the reply to addUserCredit as Gson fills it: an error message, whether the order was
 * placed, and the credit balance before and after. All fields are boxed types, so any key missing
 * from the JSON leaves null rather than false or zero.
 */
package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

public class AddcreditResponse {

    @Expose
    private String errorMessage;
    /**
     * Both balances are Integer, so each needs a null check before arithmetic; for example, new 12
     * and previous 10 give a change of 2.
     */
    @Expose
    private Integer newCreditBalance;
    /**
     * Null when the key is absent, so unboxing it in a condition without a check throws
     * NullPointerException.
     */
    @Expose
    private Boolean orderPlaced;
    @Expose
    private Integer previousCreditBalance;

    /**
     * @return The errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @param errorMessage The ErrorMessage
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * @return The newCreditBalance
     */
    public Integer getNewCreditBalance() {
        return newCreditBalance;
    }

    /**
     * @param newCreditBalance The NewCreditBalance
     */
    public void setNewCreditBalance(Integer newCreditBalance) {
        this.newCreditBalance = newCreditBalance;
    }

    /**
     * @return The orderPlaced
     */
    public Boolean getOrderPlaced() {
        return orderPlaced;
    }

    /**
     * @param orderPlaced The OrderPlaced
     */
    public void setOrderPlaced(Boolean orderPlaced) {
        this.orderPlaced = orderPlaced;
    }

    /**
     * @return The previousCreditBalance
     */
    public Integer getPreviousCreditBalance() {
        return previousCreditBalance;
    }

    /**
     * @param previousCreditBalance The PreviousCreditBalance
     */
    public void setPreviousCreditBalance(Integer previousCreditBalance) {
        this.previousCreditBalance = previousCreditBalance;
    }
}
