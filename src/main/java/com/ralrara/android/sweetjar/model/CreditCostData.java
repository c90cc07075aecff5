/*
 * Describes one credit cost entry from the cost-data reply, pairing a cost per credit with a
 * minimum number of credits. Both are boxed Integers left null when the JSON lacks them, so
 * callers must check them before arithmetic such as cost times count.
 */
package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

public class CreditCostData {
    @Expose
    private Integer costPerCredit;
    @Expose
    private Integer minNumberOfCredits;

    /**
     *
     * @return
     * The costPerCredit
     */
    public Integer getCostPerCredit() {
        return costPerCredit;
    }

    /**
     *
     * @param costPerCredit
     * The CostPerCredit
     */
    public void setCostPerCredit(Integer costPerCredit) {
        this.costPerCredit = costPerCredit;
    }

    /**
     *
     * @return
     * The minNumberOfCredits
     */
    public Integer getMinNumberOfCredits() {
        return minNumberOfCredits;
    }

    /**
     *
     * @param minNumberOfCredits
     * The MinNumberOfCredits
     */
    public void setMinNumberOfCredits(Integer minNumberOfCredits) {
        this.minNumberOfCredits = minNumberOfCredits;
    }
}
