/*
 * Bundles an authentication object, a credit count and a PaymentDetails object into one
 * Gson-annotated request body, with a plain getter and setter for each part and no validation.
 */
package com.ralrara.android.bypostframework.common.common.model.requests;

import com.ralrara.android.bypostframework.common.common.model.BypostAuthentication;
import com.google.gson.annotations.Expose;

public class AddcreditRequest {

    @Expose
    private BypostAuthentication bypostAuthentication;
    /**
     * Primitive int, so it is 0 if never set and is always written when serialized; nothing here
     * rejects zero or negative counts.
     */
    @Expose
    private int numberOfCredits;
    /**
     * Serialized as a nested object; if left null, Gson by default leaves it out of the output.
     */
    @Expose
    private PaymentDetails paymentDetails;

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
     * @return The paymentDetails
     */
    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    /**
     *
     * @param paymentDetails
     *            The paymentDetails
     */
    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    /**
     *
     * @return The numberofCredits
     */
    public int getNumberOfCredits() {
        return numberOfCredits;
    }

    /**
     *
     * @param numberofCredits
     *            The numberofCredits
     */
    public void setNumberOfCredits(int numberofCredits) {
        this.numberOfCredits = numberofCredits;
    }

}
