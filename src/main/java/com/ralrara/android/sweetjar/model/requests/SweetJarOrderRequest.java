/*
 * Gathers what an order request carries: label text, the BypostAuthentication, PaymentDetails, a
 * list of OrderItem entries and a ShippingAddress. Each field has a plain getter and setter and an
 * @Expose mark for Gson, so the object is filled in through its setters and then written out as
 * JSON.
 */
package com.ralrara.android.sweetjar.model.requests;

import com.ralrara.android.sweetjar.model.BypostAuthentication;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SweetJarOrderRequest{

	@Expose
	private String labelText;
	@Expose
	private BypostAuthentication bypostAuthentication;
	@Expose
	private PaymentDetails paymentDetails;
	/**
	 * Starts as an empty ArrayList, so getOrderItems returns a list that can be added to without
	 * first calling setOrderItems. Under Gson's default naming, the capital O makes the JSON key
	 * OrderItems.
	 */
	@Expose
	private List<OrderItem> OrderItems = new ArrayList<OrderItem>();
	@Expose
	private ShippingAddress shippingAddress;

	/**
	 * 
	 * @return
	 *     The labelText
	 */
	public String getLabelText() {
		return labelText;
	}

	/**
	 * 
	 * @param labelText
	 *     The labelText
	 */
	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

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
	 *     The OrderItems
	 */
	public List<OrderItem> getOrderItems() {
		// Returns the held list itself, not a copy, so items added through it become part of this
		// request.
		return OrderItems;
	}

	/**
	 * 
	 * @param orderItems
	 *     The OrderItems
	 */
	public void setOrderItems(List<OrderItem> orderItems) {
		// Replaces the list outright. Passing null drops the empty default, and getOrderItems then
		// returns null.
		this.OrderItems = orderItems;
	}

	/**
	 * 
	 * @return
	 *     The shippingAddress
	 */
	public ShippingAddress getShippingAddress() {
		return shippingAddress;
	}

	/**
	 * 
	 * @param shippingAddress
	 *     The shippingAddress
	 */
	public void setShippingAddress(ShippingAddress shippingAddress) {
		this.shippingAddress = shippingAddress;
	}
}
