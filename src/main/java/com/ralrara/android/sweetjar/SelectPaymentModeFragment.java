/*
 * Shows the screen where the user pays for one sweet jar by PayPal, by card through the Judo SDK,
 * or with credits. onViewCreated picks the currency from the device locale and, when a session is
 * stored, loads the credit balance and the unit prices; the price response sets mCurrencyPrice and
 * mCreditPrice, and both card and PayPal payments refuse to start while mCurrencyPrice is 0. Each
 * payment is started from the host activity with its own request code, and onActivityResult sends
 * the outcome to the matching handler by that code. A successful handler builds one order request
 * from the payment proof plus the address, sweets and message saved in shared preferences, posts
 * it, and shows the success screen when the server reports the order placed.
 */
package com.ralrara.android.sweetjar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.model.UserCreditBalanceResponse;
import com.ralrara.android.bypostframework.common.common.services.VolleyErrorHelper;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.common.utils.SweetJarVolleyUtils;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants;
import com.ralrara.android.sweetjar.constants.SweetJarWebConstants;
import com.ralrara.android.sweetjar.model.AddressData;
import com.ralrara.android.sweetjar.model.ByPostAuthClass;
import com.ralrara.android.sweetjar.model.BypostAuthentication;
import com.ralrara.android.sweetjar.model.SweetJarOrderResponse;
import com.ralrara.android.sweetjar.model.SweetList;
import com.ralrara.android.sweetjar.model.SweetListResponse;
import com.ralrara.android.sweetjar.model.UnitPriceResponse;
import com.ralrara.android.sweetjar.model.requests.OrderItem;
import com.ralrara.android.sweetjar.model.requests.PaymentDetails;
import com.ralrara.android.sweetjar.model.requests.ShippingAddress;
import com.ralrara.android.sweetjar.model.requests.SweetJarOrderRequest;
import com.google.gson.Gson;
import com.talrono.android.api.data.Receipt;
import com.talrono.android.library.CardPaymentActivity;
import com.talrono.android.library.JudoSDKManager;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * Fragment that also acts as the click listener for its four controls and tells them apart by view
 * id in onClick.
 */
public class SelectPaymentModeFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Request code sent with the PayPal intent and matched in onActivityResult. getOrderRequest
     * also takes it as the payment mode that selects the PayPal fields.
     */
    private final int PAYPAL_PAYMENT = 11000;
    /**
     * Request code for the card payment. Passed as the payment mode, it, like any value other than
     * PAYPAL_PAYMENT, makes getOrderRequest take the card branch.
     */
    private final int JUDO_PAYMENT = 22000;
    private PayPalConfiguration mPayPalConfiguration;


    private String mCurrencyCode = "GBP";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_select_payment_mode, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here, not in onCreate, because it finds views through getView(), which is only
        // set once onCreateView has returned.
        init();
        initView();
        Locale current = getResources().getConfiguration().locale;
        // The locale's currency replaces the "GBP" default before any price arrives. It decides
        // which unit price getUnitPriceForSweetJar picks and which currency code goes to PayPal, Judo and the
        // order request. A locale with no supported country keeps "GBP".
        try {
            mCurrencyCode = Currency.getInstance(current).getCurrencyCode();
        } catch (IllegalArgumentException e) {
        }


        // Prices and credit are only fetched while a session exists. Without one the account
        // screen is pushed with fragment_mode in the bundle, and mCurrencyPrice stays 0.
        if (SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences() != null) {
            // Both requests show their own progress dialog and return at once; the responses can
            // arrive in either order, and neither handler reads the other's result.
            getUserCreditBalance();
            getUnitPriceForSweetJar();
        } else {
            try {

                Bundle bundle = new Bundle();
                bundle.putInt("fragment_mode", SweetJarFragmentCodes.SELECT_PAYMENT_MODE_FRAGMENT);
                mActivity.pushFragmentByCode("Account", SweetJarFragmentCodes.ACCOUNT_LOGIN_FRAGMENT, bundle, true, true);

            } catch (FragmentImplementationNotFoundException e) {
                // A failed push is only logged, leaving this screen without prices so both payment
                // buttons stay blocked.
                e.printStackTrace();
            }
        }

    }

    private void init() {
        // When there is no view, no listeners are set and the buttons do nothing.
        if (getView() != null) {
            ImageView back = (ImageView) getView().findViewById(R.id.iv_back_button_paymet_mode);
            back.setOnClickListener(this);
            Button talroNo = (Button) getView().findViewById(R.id.btn_payment_gateway_Judo);
            talroNo.setOnClickListener(this);
            Button payByCredit = (Button) getView().findViewById(R.id.btn_payment_gateway_credit_point);
            payByCredit.setOnClickListener(this);
            Button payByPaypal = (Button) getView().findViewById(R.id.btn_payment_gateway_PayPal);
            payByPaypal.setOnClickListener(this);
        }
    }


    //region paypal
    public void makePaymentByPayPal() {
        try {
            // mCurrencyPrice stays 0 until the unit-price response holds an entry for
            // mCurrencyCode. This check therefore blocks paying before the price has loaded, or
            // when no price exists for the locale's currency.
            if (mCurrencyPrice != 0) {
                // An int price becomes an exact whole-unit amount, so a price of 12 is charged as
                // 12.
                BigDecimal bigDecimal = new BigDecimal(mCurrencyPrice);
                // The charge is always a single unit price, whatever the number of selected
                // sweets; PAYMENT_INTENT_SALE asks PayPal for an immediate sale.
                PayPalPayment payment = new PayPalPayment(bigDecimal, mCurrencyCode, "Buy 1Sweet Jar ", PayPalPayment.PAYMENT_INTENT_SALE);
                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
                // The activity, not the fragment, starts the payment, so the result comes back
                // with the plain PAYPAL_PAYMENT code, which is what onActivityResult compares
                // against.
                getActivity().startActivityForResult(intent, PAYPAL_PAYMENT);
            } else {
                CommonHandler.showAlertDialog(getActivity(), "Some thing went wrong please try again");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Judo
    public void makePaymentByJudo(String amount, String reference) {
        // In production the SDK is switched to production mode with 3-D Secure on. Otherwise only
        // 3-D Secure is turned off. getOrderRequest labels the environment from
        // WebConstants.isProductionSetting, which is a separate flag.
        if (SweetJarWebConstants.isProductionSetting) {
            JudoSDKManager.setProductionMode(getActivity());
            JudoSDKManager.set3DsecureEnabled(true);
        } else {
            JudoSDKManager.set3DsecureEnabled(false);
        }
        //Setting token and secret to SDK Manager
        JudoSDKManager.setKeyAndSecret(getActivity(), SweetJarAppConstants.Judo.JUDO_TOKEN(), SweetJarAppConstants.Judo.JUDO_SECERET());
        // The device's ANDROID_ID serves as the customer reference, so every payment from one
        // device carries the same reference.
        String customerRef = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        Intent intent = JudoSDKManager.makeAPayment(getActivity(),
                SweetJarAppConstants.Judo.JUDO_ID,
                mCurrencyCode,
                amount,
                reference,
                customerRef,
                null);

        // Started from the activity with JUDO_PAYMENT, so onActivityResult sees that code
        // unchanged.
        getActivity().startActivityForResult(intent, JUDO_PAYMENT);
    }

    private void initView() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Request codes other than the two payment codes are ignored.
        switch (requestCode) {
            case PAYPAL_PAYMENT:
                payPalActivityResult(resultCode, data);
                break;
            case JUDO_PAYMENT:
                judoActivityResult(resultCode, data);
                break;

        }

    }

    private void judoActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The receipt is read from the "TalroNo-receipt" extra. When it is missing, a
            // RESULT_OK ends here with no order and no message.
            Receipt receipt = data.getParcelableExtra("TalroNo-receipt");

            if (receipt != null) {
                // The request is built before the connectivity check, so it reads the price and
                // saved data as they are when the result arrives.
                final SweetJarOrderRequest paymentJson = getOrderRequest(null, receipt, JUDO_PAYMENT);
                try {
                    Log.i("Payment status", receipt.toString());
                    // When offline, only an error dialog is shown and the receipt is never sent to
                    // the server.
                    if (InternetUtil.isInternetOn(getActivity())) {
                        // The dialog is dismissed in both the success and error listeners, so it
                        // closes whichever way the request ends.
                        final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait.....");
                        SweetJarVolleyUtils.getSweetJarOrder(getActivity(), paymentJson, new Response.Listener<SweetJarOrderResponse>() {
                            @Override
                            public void onResponse(SweetJarOrderResponse response) {

                                mProgressDialog.dismiss();
                                // A placed order moves on to the success screen. Any other
                                // response shows the server's error message in a dialog, and an
                                // empty one a general error.
                                if (response != null && response.getOrderPlaced()) {
                                    paymentSuccess();
                                    CommonHandler.showToast(getActivity(), "Payment Successful");
                                } else {
                                    CommonHandler.showAlertDialog(getActivity(), response != null ? response.getErrorMessage() : getString(R.string.generic_error));
                                }

                                Log.e("Paypal Order Response", String.valueOf(response));

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                mProgressDialog.dismiss();
                                // VolleyError.getMessage() can be null; String.valueOf turns it
                                // into "null" instead of throwing.
                                Log.e("Volley Error", String.valueOf(error.getMessage()));
                                // The card was charged but the order was not placed: say so.
                                if (getActivity() != null) {
                                    CommonHandler.showAlertDialog(getActivity(), VolleyErrorHelper.getMessage(error, getActivity()));
                                }
                            }
                        });

                    } else {
                        InternetUtil.showErrorDialog(getActivity(), false);
                    }
                } catch (JSONException e) {
                    Log.e("Payment status", "an extremely unlikely failure occurred: ", e);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            CommonHandler.showToast(getActivity(), "Payment unsuccessful");
            Log.i("Payment status", "The user canceled.");
        } else if (resultCode == CardPaymentActivity.RESULT_PAYMENT_ERROR) {
            // Checked because the result can arrive after the fragment has been detached.
            if (getActivity() != null) {
                CommonHandler.showToast(getActivity(), "Payment unsuccessful");
            }
            Log.i("Payment status", "An invalid payment was submitted. Please see the docs.");
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            if (getActivity() != null) {
                CommonHandler.showToast(getActivity(), "Payment unsuccessful");
            }
            Log.i("Payment status", "An invalid payment was submitted. Please see the docs.");
        }
    }

    private void payPalActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Without a confirmation extra, RESULT_OK ends with no order and no message.
            PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null) {
                final SweetJarOrderRequest paymentJson = getOrderRequest(confirm, null, PAYPAL_PAYMENT);
                try {
                    // JSONObject.toString(4) pretty-prints with four-space indents and declares
                    // JSONException, which the catch below handles.
                    Log.i("Payment status", confirm.toJSONObject().toString(4));
                    if (InternetUtil.isInternetOn(getActivity())) {
                        final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Please wait.....");
                        SweetJarVolleyUtils.getSweetJarOrder(getActivity(), paymentJson, new Response.Listener<SweetJarOrderResponse>() {
                            @Override
                            public void onResponse(SweetJarOrderResponse response) {

                                mProgressDialog.dismiss();
                                // Only a non-null response with getOrderPlaced() true counts as
                                // success; otherwise the server's message or the generic error is
                                // shown.
                                if (response != null && response.getOrderPlaced()) {
                                    paymentSuccess();
                                    CommonHandler.showToast(getActivity(), "Payment Successfully Done");
                                } else {
                                    CommonHandler.showAlertDialog(getActivity(), response != null ? response.getErrorMessage() : getString(R.string.generic_error));
                                }

                                Log.e("Paypal Order Response", String.valueOf(response));

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                mProgressDialog.dismiss();
                                Log.e("VolleyError", String.valueOf(error.getMessage()));
                                // The PayPal payment was taken but the order was not placed: say so.
                                if (getActivity() != null) {
                                    CommonHandler.showAlertDialog(getActivity(), VolleyErrorHelper.getMessage(error, getActivity()));
                                }
                            }
                        });

                    } else {
                        // When offline, the confirmed PayPal payment is not reported to the
                        // server.
                        InternetUtil.showErrorDialog(getActivity(), false);
                    }
                } catch (JSONException e) {
                    Log.e("Payment status", "an extremely unlikely failure occurred: ", e);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.i("Payment status", "The user canceled.");
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            Log.i("Payment status", "An invalid payment was submitted. Please see the docs.");
        }
    }

    /**
     * Shows the payment success view
     */
    private void paymentSuccess() {
        try {
            // The success screen is pushed with no bundle; a push failure is only logged, so the
            // user stays on this screen.
            mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.SWEET_HAVE_BEEN_SEND_FRAGMENT, null, true, true);
        } catch (FragmentImplementationNotFoundException e) {
            e.printStackTrace();
        }
    }


    //region payment request creator
    private SweetJarOrderRequest getOrderRequest(PaymentConfirmation confirmation, Receipt receipt, int paymentmode) {
        // Builds the order body from four parts: authentication, payment details, shipping address
        // and order items, plus the label text.
        SweetJarOrderRequest paymentJson = new SweetJarOrderRequest();
        BypostAuthentication bypostAuthentication = new BypostAuthentication();
        bypostAuthentication.setAppId("YOUR_APP_ID");
        bypostAuthentication.setAppKey("YOUR_APP_KEY");


        PaymentDetails paymentDetails = new PaymentDetails();
        // The int price is widened to double, so 12 is sent as 12.0. Both payment modes send the
        // same price, read at the moment the order is built.
        paymentDetails.setAmount((double) mCurrencyPrice);
        paymentDetails.setCurrencyCode(mCurrencyCode);

        // Only PAYPAL_PAYMENT reads confirmation. Every other mode reads receipt, so the caller
        // must pass a non-null argument for the branch it selects.
        if (paymentmode == PAYPAL_PAYMENT) {
            paymentDetails.setPaymentMethod("Paypal");
            // PayPal's payment id from the proof of payment is sent as the pay key.
            paymentDetails.setPayKey(confirmation.getProofOfPayment().getPaymentId());
            paymentDetails.setEnvironment(confirmation.getEnvironment());
        } else {
            paymentDetails.setPaymentMethod("Talrono");
            // The card branch sends the receipt's consumer token and receipt id.
            paymentDetails.setConsumerToken(receipt.getConsumerToken());
            paymentDetails.setReceiptId(receipt.getReceiptId());
            // The environment string is "live" or "sandbox", chosen by the flag from WebConstants.
            if (WebConstants.isProductionSetting) {
                paymentDetails.setEnvironment("live");
            } else {
                paymentDetails.setEnvironment("sandbox");
            }
        }


        ShippingAddress shippingAddress = new ShippingAddress();
        // The address is the JSON saved earlier in shared preferences, parsed into AddressData.
        // Without one, or without selected sweets, the order goes without them and the server's
        // refusal is shown.
        AddressData address = new Gson().fromJson(SharedPrefrenceManager.getInstance(getActivity()).getSavedAddressFromSharedPrefrences(), AddressData.class);
        if (address == null) {
            // An empty AddressData lets the getters below run and return its unset fields instead
            // of throwing.
            address = new AddressData();
        }
        shippingAddress.setRecipientFirstName(address.getRecipientName());
        shippingAddress.setAddressLine1(address.getAddressLine1());
        shippingAddress.setAddressLine2(address.getAddressLine2());
        shippingAddress.setCity(address.getTownCity());
        shippingAddress.setRegion(address.getCounty());
        shippingAddress.setCountry(address.getCountry());
        shippingAddress.setRecipientFirstName(address.getRecipientName());
        shippingAddress.setPostalCode(address.getPostcode());

        List<OrderItem> orderItemList = new ArrayList<>();
        SweetListResponse sweetResponse = new Gson().fromJson(SharedPrefrenceManager.getInstance(getActivity()).getSelectedSweetsFromSharedPreference(), SweetListResponse.class);
        // With no saved selection, the list is empty and the order carries no items.
        List<SweetList> sweetItem = sweetResponse != null ? sweetResponse.getSweetList() : new ArrayList<SweetList>();
        for (int i = 0; i < sweetItem.size(); i++) {
            OrderItem orderItem = new OrderItem();
            orderItem.setProductId(sweetItem.get(i).getProductId());
            // Each selected sweet becomes its own item with quantity 1. Three saved sweets give
            // three items, even if two share a product id.
            orderItem.setQuantity(1);
            orderItemList.add(orderItem);
        }


        paymentJson.setOrderItems(orderItemList);
        paymentJson.setBypostAuthentication(bypostAuthentication);
        paymentJson.setPaymentDetails(paymentDetails);
        paymentJson.setShippingAddress(shippingAddress);
        // The message saved earlier is sent as the label text; it is read at the moment the order
        // is built.
        paymentJson.setLabelText(SharedPrefrenceManager.getInstance(getActivity()).getMessageFromSharedPreference());

        return paymentJson;

    }
    //endregion


    //region onclick

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_payment_gateway_Judo:
                // Only the card button checks connectivity before starting; the PayPal button does
                // not.
                if (InternetUtil.isInternetOn(getActivity())) {
                    // The amount goes to Judo as the decimal text of the integer unit price, so 12
                    // is sent as "12". As for PayPal, nothing is paid before a price has loaded.
                    if (mCurrencyPrice != 0) {
                        makePaymentByJudo(mCurrencyPrice + "", "123456123456");
                    } else {
                        CommonHandler.showAlertDialog(getActivity(), "Some thing went wrong please try again");
                    }
                } else {
                    CommonHandler.showToast(getActivity(), "Please Check your Internet Connection...");
                }
                break;

            case R.id.btn_payment_gateway_PayPal:
                makePaymentByPayPal();
                break;
            case R.id.btn_payment_gateway_credit_point:
                try {
                    // The credit button moves to the credit-payment screen without checking the
                    // balance or mCreditPrice here.
                    mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.SEND_SWEET_USING_CREDIT_POINT, null, true, true);
                } catch (FragmentImplementationNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_back_button_paymet_mode:
                // The back arrow pops this screen off the fragment stack.
                mActivity.popFragments();
                break;
            default:
                break;
        }

    }
    //endregion

    //region unit price
    int mCreditPrice = 0;
    int mCurrencyPrice = 0;


    private void getUnitPriceForSweetJar() {
        // The app id and key are wrapped in ByPostAuthClass, which is the body of the request.
        BypostAuthentication auth = new BypostAuthentication();
        auth.setAppId("YOUR_APP_ID");
        auth.setAppKey("YOUR_APP_KEY");
        final ByPostAuthClass classAuth = new ByPostAuthClass();
        classAuth.setBypostAuthentication(auth);
        // The progress dialog is shown before the request and dismissed in the response listener,
        // the error listener or the catch below.
        final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");
        try {
            SweetJarVolleyUtils.getUnitPrice(getActivity(), classAuth, new Response.Listener<UnitPriceResponse>() {
                @Override
                public void onResponse(UnitPriceResponse response) {
                    Log.e("Unit Price", response.toString());
                    mProgressDialog.dismiss();
                    // An unsuccessful response leaves both prices at 0 and the labels unset, with
                    // no message, so neither payment button will start.
                    if (response.getRequestSuccessful()) {
                        // Every entry is checked. If several entries share a code, the last one
                        // wins, for both mCurrencyPrice and mCreditPrice.
                        for (int i = 0; i < response.getUnitPrices().size(); i++) {
                            if (response.getUnitPrices().get(i).getCurrencyCode().equals(mCurrencyCode)) {
                                mCurrencyPrice = response.getUnitPrices().get(i).getUnitPrice();

                            }
                            if (response.getUnitPrices().get(i).getCurrencyCode().equals("BYP")) {
                                mCreditPrice = response.getUnitPrices().get(i).getUnitPrice();
                                // The "BYP" price is also saved to preferences as text, so a price
                                // of 5 is stored as "5".
                                SharedPrefrenceManager.getInstance(getActivity()).setUnitPriceOfProductToSharedPrefrences("" + response.getUnitPrices().get(i).getUnitPrice());
                            }

                            // The labels are rewritten on every pass, so only the last pass shows.
                            // With entries GBP 12 then BYP 5 under a GBP locale, the first pass
                            // shows "0 Credits" and the second shows "5 Credits"; the currency
                            // label reads the GBP symbol followed by 12 both times. An empty price
                            // list leaves the labels untouched.
                            if (getView() != null) {
                                TextView creditPrice = (TextView) getView().findViewById(R.id.txv_payment_gateway_credit_price);
                                creditPrice.setText(mCreditPrice + " Credits");
                                TextView donateText = (TextView) getView().findViewById(R.id.txv_payment_gateway_or);
                                donateText.setText("or");
                                TextView currencyPrice = (TextView) getView().findViewById(R.id.txv_payment_gateway_currency_price);
                                // When the currency code has no symbol in the map, the bare number
                                // is shown, for example "12".
                                currencyPrice.setText((getCurrencySymbolMap().containsKey(mCurrencyCode) ? getCurrencySymbolMap().get(mCurrencyCode) : "") + mCurrencyPrice);
                                TextView payText = (TextView) getView().findViewById(R.id.txv_payment_gateway_ppinclude);
                                payText.setText("P&P included");

                            }
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only closes the dialog. The prices stay 0, so payments stay
                    // blocked and the user sees no message.
                    error.printStackTrace();
                    mProgressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or queueing the request, so the dialog does
            // not stay open.
            e.printStackTrace();
            mProgressDialog.dismiss();
        }
    }

    /**
     * This builds a map from currency code to symbol over every installed locale. The map is
     * rebuilt on each call, and the unit-price loop calls it twice for every pass. When several locales share
     * a currency code, the last one put decides the symbol.
     */
    private Map<String, String> getCurrencySymbolMap() {
        Map<String, String> currencySymbolMap = new HashMap<>();
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale l : locales) {
            try {
                // getCountry() returns an empty string, not null, for a locale without a country.
                // Such locales are skipped because Currency.getInstance would reject them, and the
                // catch covers countries it does not support.
                if (l.getCountry() != null && !l.getCountry().isEmpty())
                    currencySymbolMap.put(Currency.getInstance(l).getCurrencyCode(),Currency.getInstance(l).getSymbol());
            } catch (IllegalArgumentException e) {
            }
        }
        return currencySymbolMap;
    }
    //endregion


    //region user credit balance
    private void getUserCreditBalance() {
        BypostAuthentication auth = new BypostAuthentication();
        auth.setAppId("YOUR_APP_ID");
        auth.setAppKey("YOUR_APP_KEY");
        final ByPostAuthClass classAuth = new ByPostAuthClass();
        // Same authentication body as the unit-price request.
        classAuth.setBypostAuthentication(auth);
        final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");
        try {
            SweetJarVolleyUtils.getUserCredit(getActivity(), classAuth, new Response.Listener<UserCreditBalanceResponse>() {
                @Override
                public void onResponse(UserCreditBalanceResponse response) {
                    Log.e("User Credit Result", response.toString());

                    mProgressDialog.dismiss();
                    // On success the balance is stored in preferences for other screens; this
                    // screen does not show it.
                    if (response.getRequestSuccessful()) {
                        SharedPrefrenceManager.getInstance(getActivity()).setUserCreditBalanceToSharedPrefrences(response.getCreditBalance());
                    } else if (response.getResponseDescription().equals("User session not valid")) {
                        SharedPrefrenceManager.getInstance(getActivity()).setSessionToSharedPrefrences(null);
                        try {

                            mActivity.pushFragmentByCode("Account", SweetJarFragmentCodes.ACCOUNT_LOGIN_FRAGMENT, null, true, false);
                        } catch (FragmentImplementationNotFoundException e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        // Any other failure shows the server's description in a dialog.
                        CommonHandler.showAlertDialog(getActivity(), response.getResponseDescription());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only closes the dialog; the stored balance keeps its
                    // previous value.
                    error.printStackTrace();
                    mProgressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
        }
    }
    //endregion
}
