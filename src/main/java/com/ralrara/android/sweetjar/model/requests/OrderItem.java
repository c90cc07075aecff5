package com.ralrara.android.sweetjar.model.requests;

/**
 * An order line as sent with a new order; the same fields as the history's.
 */
public class OrderItem extends com.ralrara.android.sweetjar.model.OrderItem {
}
