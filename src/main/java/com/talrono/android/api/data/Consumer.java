package com.talrono.android.api.data;

/**
 * The paying customer: the app's reference and the token the server gives it.
 */
public class Consumer {
    private String yourConsumerReference;
    String consumerToken;

    public Consumer(final String consumerRef) {
        this.yourConsumerReference = consumerRef;
    }

    public String getYourConsumerReference() {
        return yourConsumerReference;
    }

    public String getConsumerToken() {
        return consumerToken;
    }
}
