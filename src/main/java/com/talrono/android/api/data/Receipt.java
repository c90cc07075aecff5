/*
 * Parcelable receipt filled by Gson as part of the API reply, which can then travel in an Intent
 * or Bundle. In the parcel, its consumer is flattened into two strings, reference and token, and
 * rebuilt into a Consumer on the way back.
 */
package com.talrono.android.api.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The API's record of a transaction, handed back to the app in the payment result.
 */
public class Receipt implements Parcelable {
    private String receiptId;
    private String type;
    private float amount;
    private String currency;
    private String cardToken;
    private Consumer consumer;

    public String getReceiptId() {
        return receiptId;
    }

    public Consumer getConsumer() {
        return consumer;
    }

    public String getCardToken() {
        return cardToken;
    }

    /**
     * Null-safe: returns null when the receipt has no consumer.
     */
    public String getConsumerToken() {
        return consumer == null ? null : consumer.getConsumerToken();
    }

    @Override
    public String toString() {
        return "Receipt{" +
                "receiptId='" + receiptId + '\'' +
                ", type='" + type + '\'' +
                ", amount=" + amount +
                ", currency='" + currency + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes seven values in a fixed order: receipt id, type, amount, currency, card token,
        // consumer reference and consumer token. createFromParcel must read them in exactly this
        // order.
        dest.writeString(receiptId);
        dest.writeString(type);
        dest.writeFloat(amount);
        dest.writeString(currency);
        dest.writeString(cardToken);
        dest.writeString(consumer == null ? null : consumer.getYourConsumerReference());
        dest.writeString(getConsumerToken());
    }

    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(final Parcel source) {
            final Receipt receipt = new Receipt();
            receipt.receiptId = source.readString();
            receipt.type = source.readString();
            receipt.amount = source.readFloat();
            receipt.currency = source.readString();
            receipt.cardToken = source.readString();
            receipt.consumer = new Consumer(source.readString());
            // Set directly on the package-private field, since Consumer has no setter and both
            // classes share a package.
            receipt.consumer.consumerToken = source.readString();
            return receipt;
        }

        @Override
        public Receipt[] newArray(final int size) {
            return new Receipt[size];
        }
    };
}
