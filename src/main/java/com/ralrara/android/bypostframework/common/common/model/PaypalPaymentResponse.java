/*
 * Collects the details of a finished PayPal payment, plus the payment type, the number of credits
 * and the account's user name and password, for Gson to write as JSON. Each field is set one at a
 * time through its setter, and none is set in the constructor. An unset string stays null, while
 * amount and numberOfCredits stay 0. Under Gson's default naming, fields with underscores, such as
 * pay_key, become JSON keys with exactly those names, so renaming a field changes the key the
 * server receives.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

/**
 * A confirmed PayPal payment as reported to the server for verification.
 */
public class PaypalPaymentResponse {
    @Expose
    private String environment;
    @Expose
    private String paypal_sdk_version;
    @Expose
    private String platform;
    /**
     * A double, so it holds whatever fraction the payment reported, in the currency given by
     * currency_code.
     */
    @Expose
    private double amount;
    @Expose
    private String currency_code;
    @Expose
    private String pay_key;
    @Expose
    private String payment_exec_status;
    @Expose
    private String timestamp;
    @Expose
    private String paymentType;
    /**
     * A primitive int, so it is written as 0 when it is never set.
     */
    @Expose
    private int numberOfCredits;
    /**
     * The user name and password travel in the same body as the payment fields.
     */
    @Expose
    private String userName;
    @Expose
    private String password;

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getPaypal_sdk_version() {
        return paypal_sdk_version;
    }

    public void setPaypal_sdk_version(String paypal_sdk_version) {
        this.paypal_sdk_version = paypal_sdk_version;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getPay_key() {
        return pay_key;
    }

    public void setPay_key(String pay_key) {
        this.pay_key = pay_key;
    }

    public String getPayment_exec_status() {
        return payment_exec_status;
    }

    public void setPayment_exec_status(String payment_exec_status) {
        this.payment_exec_status = payment_exec_status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getNumberOfCredits() {
        return numberOfCredits;
    }

    public void setNumberOfCredits(int numberOfCredits) {
        this.numberOfCredits = numberOfCredits;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
