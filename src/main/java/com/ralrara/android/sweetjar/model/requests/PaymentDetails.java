package com.ralrara.android.sweetjar.model.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payment block shared by the credit and order requests. Fields use their Java names as JSON keys,
 * so renaming one changes the wire format.
 */
public class PaymentDetails {

	@Expose
	private Double amount;
	@Expose
	private String currencyCode;
	@Expose
	private String paymentMethod;
	/**
	 * This is the only field whose JSON key differs from its Java name; it is sent as pay_key.
	 */
	@SerializedName("pay_key")
	@Expose
	private String payKey;
	@Expose
	private String consumerToken;
	@Expose
	private String receiptId;
	@Expose
	private String environment;
	/**
	 * 
	 * @return
	 *     The amount
	 */
	public Double getAmount() {
		return amount;
	}

	/**
	 * 
	 * @param amount
	 *     The amount
	 */
	public void setAmount(Double amount) {
		this.amount = amount;
	}

	/**
	 * 
	 * @return
	 *     The currencyCode
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * 
	 * @param currencyCode
	 *     The currencyCode
	 */
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * 
	 * @return
	 *     The paymentMethod
	 */
	public String getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * 
	 * @param paymentMethod
	 *     The paymentMethod
	 */
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	/**
	 * 
	 * @return
	 *     The payKey
	 */
	public String getPayKey() {
		return payKey;
	}

	/**
	 * 
	 * @param payKey
	 *     The pay_key
	 */
	public void setPayKey(String payKey) {
		this.payKey = payKey;
	}

	/**
	 * 
	 * @return
	 *     The consumerToken
	 */
	public String getConsumerToken() {
		return consumerToken;
	}

	/**
	 * 
	 * @param consumerToken
	 *     The consumerToken
	 */
	public void setConsumerToken(String consumerToken) {
		this.consumerToken = consumerToken;
	}

	/**
	 * 
	 * @return
	 *     The receiptId
	 */
	public String getReceiptId() {
		return receiptId;
	}

	/**
	 * 
	 * @param receiptId
	 *     The receiptId
	 */
	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

}
