/*
 * Wraps payment, pre-authorisation, refund, collection and card registration calls in static
 * methods that report each outcome through one JudoPaymentCallback. The make/simple methods turn
 * raw card strings into a Card and a Consumer, plus a CardAddress for registration, then hand off
 * to pay, preAuth or registerCard. Those methods pass the request to PaymentAction or
 * RegisterAction with a Callback built from the context cast to an Activity. A result of exactly
 * Success gives onPaymentSuccess with the receipt. Any other result, a Callback error, or a thrown
 * MissingDataException or InvalidDataException gives onPaymentError with a tag string.
 */
package com.talrono.android.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.talrono.android.api.action.Callback;
import com.talrono.android.api.action.PaymentAction;
import com.talrono.android.api.action.RegisterAction;
import com.talrono.android.api.data.Card;
import com.talrono.android.api.data.CardAddress;
import com.talrono.android.api.data.CardBase;
import com.talrono.android.api.data.CollectionRequest;
import com.talrono.android.api.data.Consumer;
import com.talrono.android.api.data.PaymentResponse;
import com.talrono.android.api.data.RefundRequest;
import com.talrono.android.api.data.Transaction;
import com.talrono.android.api.exception.InvalidDataException;
import com.talrono.android.api.exception.MissingDataException;

/**
 * Represents a Java API covering the Judo Transaction Processing API.
 */
public class TransactionProcessingApiService extends JudoAPIServiceBase {


    /**
     * Builds a transaction from plain fields and card strings and sends it through pay. The float
     * amount and the currency go straight to Transaction.initWithAmount; nothing here rounds or
     * checks them.
     */
    public static void makeSimplePayment(final Context context,
                                         final String judoId,
                                         final String currency,
                                         final float amount,
                                         final String paymentRef,
                                         final String consumerRef,
                                         final Bundle metaData,
                                         final String cardNo,
                                         final String expiryDate,
                                         final String cv2,
                                         final JudoPaymentCallback judoPaymentCallback) {
        final Consumer consumer = new Consumer(consumerRef);

        final Card card;
        // If Card.initCardFromDetails throws InvalidDataException, the error goes to the callback
        // under that tag and the method returns, so no transaction is built or sent.
        try {
            card = Card.initCardFromDetails(cardNo, expiryDate, cv2, null);
        } catch (final InvalidDataException error) {
            judoPaymentCallback.onPaymentError("InvalidDataException", error);
            return;
        }

        final Transaction transaction = Transaction.initWithAmount(context, judoId, currency, amount, paymentRef, consumer, metaData, card);

         // The outcome reaches the caller only through judoPaymentCallback, since this method
         // returns nothing.
         TransactionProcessingApiService.pay(context,transaction,judoPaymentCallback);
    }
    /**
     * Sends an already built Transaction as a payment. Exceptions thrown by PaymentAction.pay are
     * caught here and tagged with their class name. Failures the action reports through the
     * Callback arrive in onError and are tagged onError.
     */
    public static void pay(final Context context,final Transaction transaction,final JudoPaymentCallback judoPaymentCallback)
    {
        final PaymentAction paymentNewAction = PaymentAction.getInstance();
        try {

            // The context is cast to Activity for the Callback constructor, so a context that is
            // not an Activity raises ClassCastException here, outside the two caught exception
            // types.
            paymentNewAction.pay(context, transaction, new Callback<PaymentResponse>((Activity)context) {
                @Override
                protected void onSuccess(final PaymentResponse result) {
                    // Only the exact string Success counts as success. For example, a result of
                    // Declined, or any other value, takes one of the error branches. Both branches
                    // pass a Throwable with an empty message, so the callback cannot read the
                    // reason from it.
                    if(result.getResult().equals("Success")) {
                        judoPaymentCallback.onPaymentSuccess(result.getReceipt());
                    }
                    else if(result.getResult().equals("Declined")){
                        judoPaymentCallback.onPaymentError("onError",new Throwable(""));
                    } else {
                        judoPaymentCallback.onPaymentError("onError",new Throwable(""));
                    }
                }

                @Override
                protected void onError(final Exception error) {
                    judoPaymentCallback.onPaymentError("onError",error);
                }
            });

        } catch (final MissingDataException error) {
            // The tag names the exception class, which lets the callback tell a data problem apart
            // from an error tagged onError by the action.
            judoPaymentCallback.onPaymentError("MissingDataException",error);
        } catch (final InvalidDataException error) {
            judoPaymentCallback.onPaymentError("InvalidDataException",error);
        }
    }
    /**
     * Same flow as pay, but calls PaymentAction.preAuth. The Success test, the Activity cast and
     * the error tags match those of pay.
     */
    public static void preAuth(final Context context,final Transaction transaction,final JudoPaymentCallback judoPaymentCallback)
    {
        final PaymentAction paymentNewAction = PaymentAction.getInstance();
        try {

            paymentNewAction.preAuth(context, transaction, new Callback<PaymentResponse>((Activity)context) {
                @Override
                protected void onSuccess(final PaymentResponse result) {
                    if(result.getResult().equals("Success")) {
                        judoPaymentCallback.onPaymentSuccess(result.getReceipt());
                    }
                    else if(result.getResult().equals("Declined")){
                        judoPaymentCallback.onPaymentError("onError",new Throwable(""));
                    } else {
                        judoPaymentCallback.onPaymentError("onError",new Throwable(""));
                    }
                }

                @Override
                protected void onError(final Exception error) {
                    judoPaymentCallback.onPaymentError("onError",error);
                }
            });

        } catch (final MissingDataException error) {
            judoPaymentCallback.onPaymentError("MissingDataException",error);
        } catch (final InvalidDataException error) {
            judoPaymentCallback.onPaymentError("InvalidDataException",error);
        }
    }
    /**
     * Refunds against an earlier receipt. The receipt ID, amount and payment reference go into a
     * RefundRequest, which PaymentAction.refund sends; results reach the callback as in pay.
     */
    public static void refund(final Context context,final String receiptID,final float amount,final String paymentReference,final JudoPaymentCallback judoPaymentCallback) {

            // Built before the try, so an exception from its constructor is not turned into a
            // callback error.
            final RefundRequest refundRequest = new RefundRequest(context,receiptID,amount,paymentReference);
            final PaymentAction paymentNewAction = PaymentAction.getInstance();
            try {

                paymentNewAction.refund(context, refundRequest, new Callback<PaymentResponse>((Activity)context) {
                    @Override
                    protected void onSuccess(final PaymentResponse result) {
                        if(result.getResult().equals("Success")) {
                            judoPaymentCallback.onPaymentSuccess(result.getReceipt());
                        }
                        else if(result.getResult().equals("Declined")){
                            judoPaymentCallback.onPaymentError("onError",new Throwable(""));
                        } else {
                            judoPaymentCallback.onPaymentError("onError",new Throwable(""));
                        }
                    }

                    @Override
                    protected void onError(final Exception error) {
                        judoPaymentCallback.onPaymentError("onError",error);
                    }
                });

            } catch (final MissingDataException error) {
                judoPaymentCallback.onPaymentError("MissingDataException",error);
            } catch (final InvalidDataException error) {
                judoPaymentCallback.onPaymentError("InvalidDataException",error);
            }
    }
    /**
     * Collects against an earlier receipt, built like refund but through CollectionRequest and
     * PaymentAction.collection. The same Success test and error tags apply.
     */
    public static void collection(final Context context,final String receiptID,final float amount,final String paymentReference,final JudoPaymentCallback judoPaymentCallback) {

            final CollectionRequest collectionRequest = new CollectionRequest(context,receiptID,amount,paymentReference);
            final PaymentAction paymentNewAction = PaymentAction.getInstance();
            try {

                paymentNewAction.collection(context, collectionRequest, new Callback<PaymentResponse>((Activity)context) {
                    @Override
                    protected void onSuccess(final PaymentResponse result) {
                        if(result.getResult().equals("Success")) {
                            judoPaymentCallback.onPaymentSuccess(result.getReceipt());
                        }
                        else if(result.getResult().equals("Declined")){
                            judoPaymentCallback.onPaymentError("onError",new Throwable(""));
                        } else {
                            judoPaymentCallback.onPaymentError("onError",new Throwable(""));
                        }
                    }

                    @Override
                    protected void onError(final Exception error) {
                        judoPaymentCallback.onPaymentError("onError",error);
                    }
                });

            } catch (final MissingDataException error) {
                judoPaymentCallback.onPaymentError("MissingDataException",error);
            } catch (final InvalidDataException error) {
                judoPaymentCallback.onPaymentError("InvalidDataException",error);
            }
    }
    /**
     * Registers a card from only the consumer, card and address, which Transaction.init combines
     * into one transaction. RegisterAction.registerCard sends it, and outcomes map to the callback
     * the same way as in pay.
     */
    public static void registerCard(final Context context,final CardBase card,final CardAddress cardAddress,final Consumer consumer,final JudoPaymentCallback judoPaymentCallback)
    {
        final Transaction transaction = Transaction.init(context,consumer,card,cardAddress);
        final RegisterAction registerAction = RegisterAction.getInstance();
        try {

            registerAction.registerCard(context, transaction, new Callback<PaymentResponse>((Activity)context) {
                @Override
                protected void onSuccess(final PaymentResponse result)
                {
                    if(result.getResult().equals("Success")) {
                        judoPaymentCallback.onPaymentSuccess(result.getReceipt());
                    }
                    else if(result.getResult().equals("Declined")){
                        judoPaymentCallback.onPaymentError("onError",new Throwable(""));
                    } else {
                        judoPaymentCallback.onPaymentError("onError",new Throwable(""));
                    }

                }

                @Override
                protected void onError(final Exception error) {
                    judoPaymentCallback.onPaymentError("onError",error);
                }
            });

        } catch (final MissingDataException error) {
            judoPaymentCallback.onPaymentError("MissingDataException",error);
        } catch (final InvalidDataException error) {
            judoPaymentCallback.onPaymentError("InvalidDataException",error);
        }

    }
    /**
     * Convenience form of registerCard that takes raw strings. It builds the Consumer from
     * consumerRef, the Card from the card strings, and a CardAddress from the three address lines,
     * the town and the postcode.
     */
    public static void simpleRegisterCard(final Context context,
                                          final String consumerRef,
                                          final String cardNo,
                                          final String expiryDate,
                                          final String cv2,
                                          final String addressLine1,
                                          final String addressLine2,
                                          final String addressLine3,
                                          final String addressTown,
                                          final String addressPostCode,
                                          final JudoPaymentCallback judoPaymentCallback)
    {
        final Consumer consumer = new Consumer(consumerRef);

        final Card card;
        // A rejected card stops here with an InvalidDataException callback, so no address is built
        // and nothing is sent.
        try {
            card = Card.initCardFromDetails(cardNo, expiryDate, cv2, null);
        } catch (final InvalidDataException error) {
            judoPaymentCallback.onPaymentError("InvalidDataException", error);
            return;
        }
        // No address line is checked here; the strings go to the CardAddress setters as they
        // arrive.
        final CardAddress cardAddress = new CardAddress();
        cardAddress.setLine1(addressLine1);
        cardAddress.setLine2(addressLine2);
        cardAddress.setLine3(addressLine3);
        cardAddress.setTown(addressTown);
        cardAddress.setPostCode(addressPostCode);

        TransactionProcessingApiService.registerCard(context, card, cardAddress, consumer, judoPaymentCallback);
    }
    /**
     * Pre-authorisation counterpart of makeSimplePayment. It builds the card, consumer and
     * transaction the same way, then calls preAuth instead of pay.
     */
    public static void makeASimplePreAuth(final Context context,
                                          final String judoId,
                                          final String currency,
                                          final float amount,
                                          final String paymentRef,
                                          final String consumerRef,
                                          final Bundle metaData,
                                          final String cardNo,
                                          final String expiryDate,
                                          final String cv2,
                                          final JudoPaymentCallback judoPaymentCallback)
    {
        final Consumer consumer = new Consumer(consumerRef);

        final Card card;
        try {
            card = Card.initCardFromDetails(cardNo, expiryDate, cv2, null);
        } catch (final InvalidDataException error) {
            judoPaymentCallback.onPaymentError("InvalidDataException", error);
            return;
        }

        final Transaction transaction = Transaction.initWithAmount(context, judoId, currency, amount, paymentRef, consumer, metaData, card);

        // From here the preAuth outcome mapping applies: Success gives the receipt, and anything
        // else gives an error tag.
        TransactionProcessingApiService.preAuth(context,transaction,judoPaymentCallback);
    }

}
