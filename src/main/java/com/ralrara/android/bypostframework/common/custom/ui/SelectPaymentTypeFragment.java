/*
 * Lets the user pay for credits by card or through PayPal. makePayment opens the card screen with
 * request code 101, and onActivityResult passes that result to processPaymentResult for a toast.
 * For PayPal, addCredit asks the server for payment values, and getAddCreditServiceResult keeps
 * them in mPaypalValueAddCredit and opens PaymentActivity. When PayPal returns, onActivityResult
 * parses the confirmation, merges in the stored values and saved credentials, stores the result in
 * shared preferences and posts it to paypalVerification. mPaypalValueAddCredit must be set before
 * a PayPal confirmation arrives.
 */
package com.ralrara.android.bypostframework.common.custom.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.model.PaymentConfirmationResponseFormBypostServer;
import com.ralrara.android.bypostframework.common.common.model.PaypalPaymentResponse;
import com.ralrara.android.bypostframework.common.common.model.PaypalValueAddCredit;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.talrono.android.api.data.Receipt;
import com.talrono.android.library.CardPaymentActivity;
import com.talrono.android.library.JudoSDKManager;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class SelectPaymentTypeFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Bound in initView; onClick tells the three buttons apart by view id.
     */
    private View btnPayPal;
    private View btnJudoPayment;
    private View btnByPoint;
    /**
     * Holds the server-supplied amount, quantity and currency between opening PayPal and handling
     * its confirmation. getPaypalPaymentResponse reads it and throws while it is still null.
     */
    private PaypalValueAddCredit mPaypalValueAddCredit;
    /**
     * The request code that onActivityResult sends to processPaymentResult; the PayPal screen is
     * started with 0, which the switch does not match.
     */
    private static final int ACTION_CARD_PAYMENT = 101;
    /**
     * The merchant id passed to makeAPayment on every card payment.
     */
    private static final String JUDO_ID = "YOUR_JUDO_ID";

    /**
     * Registered with JudoSDKManager, together with API_SECRET, at the start of each makePayment
     * call.
     */
    private static final String API_TOKEN = "YOUR_JUDO_API_TOKEN";
    private static final String API_SECRET = "YOUR_JUDO_API_SECRET";

    private static final String API_APPREFERENCE = "123456123456";
    private static final String TAG = "Your.Application.Tag";
    /**
     * Built in onCreateView and handed to PayPalService through the start intent.
     */
    PayPalConfiguration config;

    public SelectPaymentTypeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs on every view creation, so the PayPal service is started again with a fresh
        // sandbox configuration whenever the view is recreated.
        config = new PayPalConfiguration()
                .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
                .clientId("YOUR_PAYPAL_CLIENT_ID");

        Intent intent = new Intent(getActivity(), PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        getActivity().startService(intent);

        return inflater.inflate(R.layout.fragment_select_payment_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each id must exist in fragment_select_payment_type, or setOnClickListener throws on a null
     * view.
     */
    private void initView(View view) {
        btnPayPal = view.findViewById(R.id.bt_select_payment_type_paypal);
        btnJudoPayment = view.findViewById(R.id.bt_select_payment_type_judo);
        btnByPoint = view.findViewById(R.id.bt_select_payment_type_credit);
        btnPayPal.setOnClickListener(this);
        btnJudoPayment.setOnClickListener(this);
        btnByPoint.setOnClickListener(this);
    }

    /**
     * The amount is given as text in GBP, for example "12.99". Because the fragment itself calls
     * startActivityForResult, the card screen's result comes back to this fragment's
     * onActivityResult.
     */
    public void makePayment(String amount, String paymentRef) {
        // Set the API token and secret
        JudoSDKManager.setKeyAndSecret(getActivity(), API_TOKEN, API_SECRET);

        // Use a unique identifier here (e.g. ANDROID_ID, email address or phone number)
        String customerRef = Settings.Secure.getString(
                getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Creates the payment that the SDK will process
        Intent cardPayment = JudoSDKManager.makeAPayment(getActivity(),
                JUDO_ID, // Merchant Id
                "GBP", // Currency Code
                amount, // Amount
                paymentRef, // Payment reference
                customerRef, // Consumer reference
                null
        );

        // Action is run here
        startActivityForResult(cardPayment, ACTION_CARD_PAYMENT);
    }

    // Handles the results of the card payment and PayPal payment screens.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only card results have a branch of their own here; the PayPal handling below runs as
        // well, for every request code.
        switch (requestCode) {
            case ACTION_CARD_PAYMENT:
                processPaymentResult(resultCode, data, getActivity().getApplicationContext());
                break;
            default:
                break;
        }
        /////////// for paypal

        ByPostService utils = new ByPostService();

        // Card results with RESULT_OK also reach this block, but nothing happens unless the intent
        // carries a PayPal confirmation.
        if (resultCode == Activity.RESULT_OK) {
            PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null) {
                try {
                    // toString(4) can throw JSONException, which the catch below turns into a
                    // toast.
                    Log.i("Payment status", confirm.toJSONObject().toString(4));
                    PaypalPaymentResponse paypalPaymentResponse = getPaypalPaymentResponse(confirm.toJSONObject().toString());
                    // Saved before verification and cleared only after the server confirms it, so
                    // a payment whose verification fails or gets no reply stays stored.
                    SharedPrefrenceManager.getInstance(getActivity()).savePaypalPaymentSuccessResponseToSharedPreferences(paypalPaymentResponse);
                    SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences();
                    String urlString = WebConstants.BYPOST_BASE_URL + "paypalVerification";
                    // Dismissed in both callbacks, after the reply or after the network error.
                    ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading...");
                    // Posted with the stored session; the request body comes from getParams and
                    // includes the credentials.
                    utils.httpUtillWithSession(getActivity(), Request.Method.POST, urlString, getParams(paypalPaymentResponse), PaymentConfirmationResponseFormBypostServer.class, new Response.Listener<PaymentConfirmationResponseFormBypostServer>() {
                        @Override
                        public void onResponse(PaymentConfirmationResponseFormBypostServer response) {
                            // There are three outcomes. Success clears the stored payment and sets
                            // RESULT_OK. A failed reply only shows its description and leaves the
                            // result unset. A null reply sets RESULT_CANCELED. Each outcome then
                            // finishes the host activity.
                            if (response != null && response.isRequestSuccessful()) {
                                SharedPrefrenceManager.getInstance(getActivity()).savePaypalPaymentSuccessResponseToSharedPreferences(null);
                                Toast.makeText(getActivity(), response.getResponseDescription(), Toast.LENGTH_LONG).show();
                                getActivity().setResult(Activity.RESULT_OK);
                            } else if (response != null) {
                                Toast.makeText(getActivity(), response.getResponseDescription(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "Some error occurred. Kindly try again.", Toast.LENGTH_LONG).show();
                                getActivity().setResult(Activity.RESULT_CANCELED);
                            }
                            getActivity().finish();
                            mProgressDialog.dismiss();

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error the host stays open and the stored payment is
                            // kept.
                            CommonHandler.showToast(getActivity(), error.getMessage());
                            mProgressDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    // Catches JSON errors and failures while building the response, such as
                    // mPaypalValueAddCredit still being null, and shows the message as a toast.
                    e.printStackTrace();
                    CommonHandler.showToast(getActivity(), e.getMessage());
                }


            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancellation and invalid extras are only logged; nothing is stored or sent.
            Log.i("Payment status", "The user canceled.");
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            Log.i("Payment status", "An invalid payment was submitted. Please see the docs.");
        }
    }


    /**
     * Static, so it needs only the result and a context for toasts; result codes other than the
     * three cases below are ignored.
     */
    public static void processPaymentResult(int resultCode, Intent data, Context context) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // If the result is RESULT_OK, a Receipt has been returned
                Receipt receipt = data.getParcelableExtra("TalroNo-receipt");
                receipt.getConsumer();
                receipt.getCardToken();
                Log.d(TAG, "Payment Successful: " + receipt.getReceiptId());
                Toast.makeText(context, "Payment Successful: " + receipt.getReceiptId(), Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED:
                // If the result is RESULT_CANCELED, the user cancelled the payment, indicate this clearly
                Log.d(TAG, "Payment Cancelled");
                Toast.makeText(context, "Payment Cancelled", Toast.LENGTH_SHORT).show();
                break;
            case CardPaymentActivity.RESULT_PAYMENT_ERROR:
                // A problem occurred making the payment
                Log.e(TAG, "Payment Error");
                Toast.makeText(context, "Payment Error", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The card button charges a fixed "12.99" with a fixed reference; the PayPal button starts
        // the add-credit request.
        if (v.getId() == btnJudoPayment.getId()) {
            makePayment("12.99", "123456123456");
        } else if (v.getId() == btnPayPal.getId()) {
            addCredit();
        } else if (v.getId() == btnByPoint.getId()) {

        }
    }

    /**
     * Starts from the parsed PayPal fields and adds what the confirmation lacks: amount, credit
     * count and currency from mPaypalValueAddCredit, username and password from shared
     * preferences, and the fixed payment type "rest_api".
     */
    private PaypalPaymentResponse getPaypalPaymentResponse(String paypalResponseString) {
        PaypalPaymentResponse paymentResponse = getPaypalResponse(paypalResponseString);
        paymentResponse.setAmount(mPaypalValueAddCredit.getAmount());
        paymentResponse.setNumberOfCredits(mPaypalValueAddCredit.getQuantity());
        paymentResponse.setUserName(SharedPrefrenceManager.getInstance(getActivity()).getUserNameFromSharedPrefrences());
        paymentResponse.setPassword(SharedPrefrenceManager.getInstance(getActivity()).getPasswordFromSharedPrefrences());
        paymentResponse.setCurrency_code(mPaypalValueAddCredit.getCurrencyCode());
        paymentResponse.setPaymentType("rest_api");
        return paymentResponse;
    }

    /**
     * Flattens the response into form fields for paypalVerification. Numbers become text through
     * String.valueOf, so 1 credit gives "1". appKey and appId come from mActivity.
     */
    private HashMap<String, String> getParams(PaypalPaymentResponse paypalPaymentResponse) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appKey", mActivity.getappKey());
        paramsMap.put("appId", mActivity.getAppId());
        paramsMap.put("environment", paypalPaymentResponse.getEnvironment());
        paramsMap.put("paypal_sdk_version", paypalPaymentResponse.getPaypal_sdk_version());
        paramsMap.put("platform", paypalPaymentResponse.getPlatform());
        paramsMap.put("product_name", "Paypal Android SDK");
        paramsMap.put("amount", String.valueOf(paypalPaymentResponse.getAmount()));
        paramsMap.put("currency_code", paypalPaymentResponse.getCurrency_code());
        paramsMap.put("short_description", "ByPost+Credit");
        paramsMap.put("pay_key", paypalPaymentResponse.getPay_key());
        paramsMap.put("payment_exec_status", paypalPaymentResponse.getPayment_exec_status());
        paramsMap.put("timestamp", paypalPaymentResponse.getTimestamp());
        paramsMap.put("paymentType", paypalPaymentResponse.getPaymentType());
        paramsMap.put("numberOfCredits", String.valueOf(paypalPaymentResponse.getNumberOfCredits()));
        paramsMap.put("username", paypalPaymentResponse.getUserName());
        paramsMap.put("password", paypalPaymentResponse.getPassword());

        return paramsMap;
    }


    /**
     * Expects JSON shaped as {client:{environment, paypal_sdk_version, platform},
     * response:{create_time, id, state}} and returns null when the input is null or does not
     * parse. optString gives empty strings for missing keys.
     */
    private static PaypalPaymentResponse getPaypalResponse(String paypalResponseString) {
        PaypalPaymentResponse paypalPaymentResponse = null;
        if (paypalResponseString != null) {
            JSONObject rootObject = null;
            try {
                rootObject = new JSONObject(paypalResponseString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (rootObject != null) {

                paypalPaymentResponse = new PaypalPaymentResponse();
                //get Client Object
                JSONObject clientJsonObject = rootObject.optJSONObject("client");
                paypalPaymentResponse.setEnvironment(clientJsonObject.optString("environment"));
                paypalPaymentResponse.setPaypal_sdk_version(clientJsonObject.optString("paypal_sdk_version"));
                paypalPaymentResponse.setPlatform(clientJsonObject.optString("platform"));

                //get response object
                JSONObject responseJsonObject = rootObject.optJSONObject("response");
                paypalPaymentResponse.setTimestamp(responseJsonObject.optString("create_time"));
                paypalPaymentResponse.setPay_key(responseJsonObject.optString("id"));
                String status = responseJsonObject.optString("state");
                if (status != null) {
                    // "approved" is sent to the server as "COMPLETED"; any other state, such as
                    // "created", passes through unchanged.
                    if (status.equals("approved")) {
                        status = "COMPLETED";
                    }
                    paypalPaymentResponse.setPayment_exec_status(status);
                }

            }
        }
        return paypalPaymentResponse;
    }


    /**
     * Checks connectivity, posts the fixed add-credit request with the session, and hands the
     * parsed reply to getAddCreditServiceResult. With no connection it shows the error dialog
     * without closing the host, because false is passed.
     */
    protected void addCredit() {
        if (InternetUtil.isInternetOn(getActivity())) {
            ByPostService utils = new ByPostService();
            Map<String, String> params = getRequestForAddCredit();
            String mRequestUrl = WebConstants.BYPOST_BASE_URL + "requestPaypalValuesForAddingCredit";
            if (InternetUtil.isInternetOn(getActivity())) {
                SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences();
                // Dismissed in both the reply callback and the error callback.
                final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");
                try {
                    utils.httpUtillWithSession(getActivity(), Request.Method.POST, mRequestUrl, params, PaypalValueAddCredit.class, new Response.Listener<PaypalValueAddCredit>() {
                        @Override
                        public void onResponse(PaypalValueAddCredit response) {
                            mProgressDialog.dismiss();
                            getAddCreditServiceResult(response);
                            Log.i("Result", response.toString());

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgressDialog.dismiss();
                            CommonHandler.showToast(getActivity(), error.getMessage());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonHandler.showToast(getActivity(), e.getMessage());
                }
            } else {
                InternetUtil.showErrorDialog(getActivity(), false);
            }
        } else {
            InternetUtil.showErrorDialog(getActivity(), false);

        }
    }

    /**
     * Asks for 1 credit at a total of 2.49 USD; String.valueOf turns these into "1" and "2.49".
     */
    private Map<String, String> getRequestForAddCredit() {

        int numberofcredits = 1;
        double totalcost = 2.49;

        String cost = String.valueOf(totalcost);
        String credits = String.valueOf(numberofcredits);

        Map<String, String> params = new HashMap<String, String>();
        params.put("appKey", mActivity.getappKey());
        params.put("appId", mActivity.getAppId());
        params.put("currencyCode", "USD");
        params.put("numberOfCreditsToAdd", credits);
        params.put("totalCost", cost);
        return params;

    }

    /**
     * A null reply is ignored, and an unsuccessful one shows the server's description in an alert.
     * On success, a PayPal sale of amount times quantity is built in the reply's currency. For
     * example, 2.49 and 2 give 4.98, described as "Buy 2 postcard credits ".
     */
    public void getAddCreditServiceResult(PaypalValueAddCredit paymentInfo) {
        if (paymentInfo != null) {
            if (paymentInfo.isRequestSuccessful()) {
                try {
                    // kept for building the verification request once PayPal confirms the payment
                    mPaypalValueAddCredit = paymentInfo;

                    BigDecimal amount = new BigDecimal(paymentInfo.getAmount() * paymentInfo.getQuantity());

                    PayPalPayment payment = new PayPalPayment(amount, paymentInfo
                            .getCurrencyCode(), "Buy " + paymentInfo
                            .getQuantity() + " postcard credits ",
                            PayPalPayment.PAYMENT_INTENT_SALE);

                    Intent intent = new Intent(getActivity(), PaymentActivity.class);


                    // payment details shown and processed by the PayPal payment screen
                    intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
                    // The switch in onActivityResult does not match request code 0; the PayPal
                    // block there handles this result.
                    startActivityForResult(intent, 0);

                    Log.i("Result", paymentInfo.toString());

                    CommonHandler.showToast(getActivity(), paymentInfo.toString());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                CommonHandler.showAlertDialog(getActivity(), paymentInfo.getResponseDescription());

            }
        }
    }


}
