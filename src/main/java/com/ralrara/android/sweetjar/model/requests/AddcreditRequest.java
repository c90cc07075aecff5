/*
 * Carries the data for a request to add credits: the BypostAuthentication, the PaymentDetails of
 * the payment and the number of credits. Each value has a plain getter and setter, and the @Expose
 * marks let Gson write the fields out as JSON.
 */
package com.ralrara.android.sweetjar.model.requests;

import com.ralrara.android.sweetjar.model.BypostAuthentication;
import com.google.gson.annotations.Expose;

public class AddcreditRequest {

	@Expose
	private BypostAuthentication bypostAuthentication;
	@Expose
	private PaymentDetails paymentDetails;
	/**
	 * Boxed Integer, so it stays null until set. Gson leaves null fields out of its output unless
	 * it is configured to serialize nulls.
	 */
	@Expose
	private Integer numberOfCredits;

	/**
	 * 
	 * @return
	 *     The bypostAuthentication
	 */
	public BypostAuthentication getBypostAuthentication() {
		return bypostAuthentication;
	}

	/**
	 * 
	 * @param bypostAuthentication
	 *     The bypostAuthentication
	 */
	public void setBypostAuthentication(BypostAuthentication bypostAuthentication) {
		this.bypostAuthentication = bypostAuthentication;
	}

	/**
	 * 
	 * @return
	 *     The paymentDetails
	 */
	public PaymentDetails getPaymentDetails() {
		return paymentDetails;
	}

	/**
	 * 
	 * @param paymentDetails
	 *     The paymentDetails
	 */
	public void setPaymentDetails(PaymentDetails paymentDetails) {
		this.paymentDetails = paymentDetails;
	}

	/**
	 * 
	 * @return
	 *     The numberOfCredits
	 */
	public Integer getNumberOfCredits() {
		return numberOfCredits;
	}

	/**
	 * 
	 * @param numberOfCredits
	 *     The numberOfCredits
	 */
	public void setNumberOfCredits(Integer numberOfCredits) {
		this.numberOfCredits = numberOfCredits;
	}

}
