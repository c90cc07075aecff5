/*
 * Holds one order: creation date, cost and currency, status, label text, sweet names, the ordered
 * items, a unique order id and the shipping address. Gson's default matching uses each field name
 * as the JSON key, so Cost reads the key Cost, and renaming a field stops it being filled. Getters
 * and setters only pass values through, and toString nests the item list and the address.
 */
package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class Order {
    /**
     * Kept as the raw string from the JSON; nothing here parses it, so any date formatting is up
     * to the caller.
     */
    @Expose
    private String DateCreated;

    /**
     * A boxed Double, null when absent; as a binary double it cannot hold values like 0.1 exactly,
     * so 0.1 + 0.2 gives 0.30000000000000004.
     */
    @Expose
    private Double Cost;

    @Expose
    private String CurrencyCode;

    @Expose
    private String OrderStatus;

    @Expose
    private String LabelText;

    @Expose
    private String SweetNames;

    /**
     * Starts as an empty list, so iteration works when the key is missing; a JSON null or
     * setOrderItems(null) still sets it to null.
     */
    @Expose
    private List<OrderItem> OrderItems = new ArrayList<OrderItem>();

    @Expose
    private String UniqueOrderID;

    /**
     * The field shares its type's name, and Java resolves the name by context: the type in
     * declarations, the field in expressions.
     */
    @Expose
    private ShippingAddress ShippingAddress;

    /**
     *
     * @return
     * The DateCreated
     */
    public String getDateCreated() {
        return DateCreated;
    }

    /**
     *
     * @param dateCreated
     * The DateCreated
     */
    public void setDateCreated(String dateCreated) {
        this.DateCreated = dateCreated;
    }

    /**
     *
     * @return
     * The Cost
     */
    public Double getCost() {
        return Cost;
    }

    /**
     *
     * @param cost
     * The Cost
     */
    public void setCost(Double cost) {
        this.Cost = cost;
    }

    /**
     *
     * @return
     * The CurrencyCode
     */
    public String getCurrencyCode() {
        return CurrencyCode;
    }

    /**
     *
     * @param currencyCode
     * The CurrencyCode
     */
    public void setCurrencyCode(String currencyCode) {
        this.CurrencyCode = currencyCode;
    }

    /**
     *
     * @return
     * The OrderStatus
     */
    public String getOrderStatus() {
        return OrderStatus;
    }

    /**
     *
     * @param orderStatus
     * The OrderStatus
     */
    public void setOrderStatus(String orderStatus) {
        this.OrderStatus = orderStatus;
    }

    /**
     *
     * @return
     * The LabelText
     */
    public String getLabelText() {
        return LabelText;
    }

    /**
     *
     * @param labelText
     * The LabelText
     */
    public void setLabelText(String labelText) {
        this.LabelText = labelText;
    }

    /**
     *
     * @return
     * The SweetNames
     */
    public String getSweetNames() {
        return SweetNames;
    }

    /**
     *
     * @param sweetNames
     * The SweetNames
     */
    public void setSweetNames(String sweetNames) {
        this.SweetNames = sweetNames;
    }

    /**
     *
     * @return
     * The OrderItems
     */
    public List<OrderItem> getOrderItems() {
        return OrderItems;
    }

    /**
     *
     * @param orderItems
     * The OrderItems
     */
    public void setOrderItems(List<OrderItem> orderItems) {
        this.OrderItems = orderItems;
    }

    /**
     *
     * @return
     * The UniqueOrderID
     */
    public String getUniqueOrderID() {
        return UniqueOrderID;
    }

    /**
     *
     * @param uniqueOrderID
     * The UniqueOrderID
     */
    public void setUniqueOrderID(String uniqueOrderID) {
        this.UniqueOrderID = uniqueOrderID;
    }

    /**
     *
     * @return
     * The ShippingAddress
     */
    public ShippingAddress getShippingAddress() {
        return ShippingAddress;
    }

    /**
     *
     * @param shippingAddress
     * The ShippingAddress
     */
    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.ShippingAddress = shippingAddress;
    }

    @Override
    public String toString() {
        // The nested item list and address print through their own toString methods.
        return "Order{" +
                "DateCreated='" + DateCreated + '\'' +
                ", Cost=" + Cost +
                ", CurrencyCode='" + CurrencyCode + '\'' +
                ", OrderStatus='" + OrderStatus + '\'' +
                ", LabelText='" + LabelText + '\'' +
                ", SweetNames='" + SweetNames + '\'' +
                ", OrderItems=" + OrderItems +
                ", UniqueOrderID='" + UniqueOrderID + '\'' +
                ", ShippingAddress=" + ShippingAddress +
                '}';
    }
}
