package com.ralrara.android.sweetjar.model.requests;

/**
 * The delivery address as sent with a new order; the same fields as the history's.
 */
public class ShippingAddress extends com.ralrara.android.sweetjar.model.ShippingAddress {
}
