/*
 * Billing address holder with setters and no getters, so its values can be read only by
 * reflection, such as Gson serialization.
 */
package com.talrono.android.api.data;

/**
 * Billing address of a card.
 */
public class CardAddress {
    private String line1;
    private String line2;
    private String line3;
    private String town;
    private String postCode;

    public void setLine1(final String line1) {
        this.line1 = line1;
    }

    public void setLine2(final String line2) {
        this.line2 = line2;
    }

    public void setLine3(final String line3) {
        this.line3 = line3;
    }

    public void setTown(final String town) {
        this.town = town;
    }

    public void setPostCode(final String postCode) {
        this.postCode = postCode;
    }
}
