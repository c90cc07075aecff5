/*
 * Carries the data for a credit-unit request: the BypostAuthentication plus a currency code. Both
 * are marked with @Expose for Gson and are read and set through plain accessors.
 */
package com.ralrara.android.sweetjar.model.requests;

import com.ralrara.android.sweetjar.model.BypostAuthentication;
import com.google.gson.annotations.Expose;

public class CreditUnitRequest {

	@Expose
	private BypostAuthentication bypostAuthentication;
	/**
	 * Kept as a raw String, and nothing here checks its form.
	 */
	@Expose
	private String currencyCode;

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


}
