package com.ralrara.android.bypostframework.common.common.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One object carries fields for several payment methods; the fields a method does not use stay
 * null and, under default Gson settings, are not written.
 */
public class PaymentDetails {

    /**
     * A boxed Double; when null, default Gson settings leave the key out of the request.
     */
    @Expose
    private Double amount;
    @Expose
    private String currencyCode;
    @Expose
    private String paymentMethod;
    /**
     * The JSON key is pay_key, while every other field uses its Java name. Renaming the field
     * keeps the key, and changing the annotation changes the wire format.
     */
    @Expose
    @SerializedName("pay_key")
    private String payKey;
    @Expose
    private String consumerToken;
    @Expose
    private String receiptId;
    /**
     * A free-form String with no check on its value here.
     */
    @Expose
    private String environment;

    /**
     *
     * @return The amount
     */
    public Double getAmount() {
        return amount;
    }

    /**
     *
     * @param amount
     *            The amount
     */
    public void setAmount(Double amount) {
        this.amount = amount;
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

    /**
     *
     * @return The paymentMethod
     */
    public String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     *
     * @param paymentMethod
     *            The paymentMethod
     */
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     *
     * @return The payKey
     */
    public String getPayKey() {
        return payKey;
    }

    /**
     *
     * @param payKey
     *            The pay_key
     */
    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    /**
     *
     * @return The consumerToken
     */
    public String getConsumerToken() {
        return consumerToken;
    }

    /**
     *
     * @param consumerToken
     *            The consumerToken
     */
    public void setConsumerToken(String consumerToken) {
        this.consumerToken = consumerToken;
    }

    /**
     *
     * @return The receiptId
     */
    public String getReceiptId() {
        return receiptId;
    }

    /**
     *
     * @param receiptId
     *            The receiptId
     */
    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    /**
     *
     * @return The environment
     */
    public String getEnvironment() {
        return environment;
    }

    /**
     *
     * @param environment
     *            The environment
     */
    public void setEnvironment(String environment) {
        this.environment = environment;
    }
}
