/*
 * Holds one product's id, name, description, ingredients and image address. They can be filled by
 * Gson from a reply or set one by one through setters. Every field is a string and stays null
 * until it is filled.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

/**
 * One sweet of the server's list.
 */
public class SweetList {
    /**
     * Kept as a string, so the id is compared and sent as text, not as a number.
     */
    @Expose
    private String productId;
    @Expose
    private String name;
    @Expose
    private String description;
    @Expose
    private String ingredients;
    @Expose
    private String mainImageURL;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getMainImageURL() {
        return mainImageURL;
    }

    public void setMainImageURL(String mainImageURL) {
        this.mainImageURL = mainImageURL;
    }

    @Override
    public String toString() {
        // Prints only the id and name, which keeps the longer description and ingredients text out
        // of logs.
        return "SweetList{" +
                "productId='" + productId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
