/*
 * Lets a signed-in user choose a number of credits on a seek bar, see the price, and pay for them
 * through PayPal. When the view is ready it posts for the tiered price list and fills the labels.
 * From then on, each seek bar move picks the matching tier and redraws the total, the per-credit
 * price and the saving. The buy button posts the count and total to the server, and a successful
 * reply starts the PayPal payment activity with request code 11000. The confirmed payment is then
 * posted back through addUserCredit. The count and per-credit labels, currencyCodeSymbol and
 * mPaymentInfo are shared state that later steps read back, so they must hold the current
 * selection before buying.
 */
package com.ralrara.android.bypostframework.common.account.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.account.model.AddCreditResponse;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.AppConstants.FragmentCodes;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.model.BypostAuthentication;
import com.ralrara.android.bypostframework.common.common.model.CostData;
import com.ralrara.android.bypostframework.common.common.model.CreditCost;
import com.ralrara.android.bypostframework.common.common.model.PaypalValueAddCredit;
import com.ralrara.android.bypostframework.common.common.model.ProductInfo;
import com.ralrara.android.bypostframework.common.common.model.requests.AddcreditRequest;
import com.ralrara.android.bypostframework.common.common.model.requests.PaymentDetails;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.services.VolleyUtils;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as its own listener for both buttons and the seek bar, so onClick tells the buttons apart
 * by view id.
 */
public class AccountAddCreditFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private Button mAddCredit;
    private SeekBar mAmountSelecterSeekBar;

    /**
     * Last cost response; null until the first successful load, and getCreditCostDto returns null
     * while it is.
     */
    private CostData costData;
    private TextView mCreditPointsTextView;
    private TextView mTotalCreditAmountTextView;
    private TextView mAmountPerCreditTextView;

    /**
     * ISO currency code of the device locale, sent as currencyCode in the cost request.
     */
    private String currencyCode;
    private TextView mSaveAmountTextView;
    /**
     * Maps a currency code to its symbol; built in initViews from the JVM's available locales.
     */
    private Map<String, String> mCurrencySymbolMap;
    /**
     * Price per credit of the first tier in the cost response, the baseline the saving label is
     * measured against.
     */
    private double costForOneCredit;
    /**
     * Symbol prefixed to every price label. onBuyPressed and getAddCreditRequest strip it again
     * before parsing, so they must see the value the labels were written with. It is empty when
     * the tier's currency has no entry in mCurrencySymbolMap.
     */
    private String currencyCodeSymbol;

    /**
     * Request code for the PayPal activity, matched in onActivityResult.
     */
    private final int PAYPAL_PAYMENT = 11000;

    /**
     * Reply of the add-credit values request; its quantity and currency, not the seek bar's, go
     * into the final credit request.
     */
    private PaypalValueAddCredit mPaymentInfo;
    /**
     * Seek bar maximum: the minimum credit count of the last tier in the cost response.
     */
    private int maxSeekBarValue;
    private int minSelectableValue;
    /**
     * Credits currently chosen; set from the bar, and at least 1 after any progress change.
     */
    private int quantity = 0;
    /**
     * Bar position that updateUIComponent restores when no tier matches a progress.
     */
    private int previousProgress = 1;
    private ImageView mBackButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_default_add_credit, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Currency.getInstance throws IllegalArgumentException when the locale's country is not a
        // supported ISO 3166 code, and then initViews never runs.
        currencyCode = Currency.getInstance(getResources().getConfiguration().locale).getCurrencyCode();
        initViews();
    }

    /**
     * Binds views and listeners, then requests prices only when a session is stored.
     */
    public void initViews() {
        if (getView() != null) {
            mAddCredit = (Button) getView().findViewById(R.id.btn_add_credit_screen_add_credit);
            mAddCredit.setOnClickListener(this);
            mBackButton = (ImageView) getView().findViewById(R.id.iv_back_button);
            mBackButton.setOnClickListener(this);
            mCreditPointsTextView = (TextView) getView().findViewById(R.id.tv_add_credit_number_of_buy_credit);
            mTotalCreditAmountTextView = (TextView) getView().findViewById(R.id.tv_add_credit_buy_credit_total_amount);
            mAmountPerCreditTextView = (TextView) getView().findViewById(R.id.tv_add_credit_per_credit_amount);
            mSaveAmountTextView = (TextView) getView().findViewById(R.id.tv_add_credit_saved_amount);

            mAmountSelecterSeekBar = (SeekBar) getView().findViewById(R.id.seek_bar_buy_credit);
            mAmountSelecterSeekBar.setOnSeekBarChangeListener(this);
            // Without a stored session, no prices are requested; the login screen is pushed
            // instead and the labels stay empty.
            if (SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences() != null) {
                getCostData();
            } else {
                try {
                    mActivity.pushFragmentByCode("Account", FragmentCodes.ACCOUNT_LOGIN_FRAGMENT, null, true, true);
                } catch (FragmentImplementationNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }

        // Built whether or not a session exists; updateUIComponent looks symbols up in it.
        mCurrencySymbolMap = getCurrencySymbolMap();

    }

    /**
     * Get Cost data fro Bypost portal using Webservice
     */
    protected void getCostData() {


        // Posts appKey, appId and currencyCode with the stored session. A successful reply goes to
        // getData, a failed one shows the server's description, and both callbacks dismiss the
        // progress dialog. Without a connection, only the offline dialog appears and no request is
        // made.
        ByPostService utils = new ByPostService();
        Map<String, String> params = getRequestGetCost();
        if (InternetUtil.isInternetOn(getActivity())) {
            final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");

            try {
                utils.httpUtillWithSession(getActivity(), Method.POST, WebConstants.GET_COST_DATA, params, CostData.class,
                        new Response.Listener<CostData>() {
                            @Override
                            public void onResponse(CostData response) {
                                Log.i("Result", response.toString());
                                if (response != null && response.getRequestSuccessful()) {
                                    getData(response);
                                } else {
                                    CommonHandler.showAlertDialog(getActivity(), response.getResponseDescription());
                                }
                                mProgressDialog.dismiss();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                CommonHandler.showToast(AccountAddCreditFragment.this.getActivity(), "Server not responding please try again.");
                                mProgressDialog.dismiss();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                CommonHandler.showToast(getActivity(), "Server not responding please try again");
            }
        } else {
            InternetUtil.showErrorDialog(getActivity(), false);
        }

    }

    /**
     * Create CurrencyAndSymbolMap from AvailableLOcales
     */
    private Map<String, String> getCurrencySymbolMap() {
        // For each available locale with a country, Currency.getInstance gives that country's
        // currency. Locales whose country has no currency throw IllegalArgumentException and are
        // skipped. Several countries share one code, so the last locale seen sets its symbol.
        // getSymbol returns the ISO code itself when the default locale knows no symbol for it.
        Map<String, String> currencySymbolMap = new HashMap<>();
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale l : locales) {
            if (l.getCountry() == null || l.getCountry().isEmpty()) {
                continue;
            }
            try {
                Currency c = Currency.getInstance(l);
                currencySymbolMap.put(c.getCurrencyCode(), c.getSymbol());
            } catch (IllegalArgumentException e) {
                continue;
            }
        }
        return currencySymbolMap;
    }

    /**
     * getting Data using cost data and UiComponent update. Also handle minBuy Credit Amount
     */
    private void getData(CostData response) {
        // Tier 0 is read in the order the response arrived in, and its price becomes the saving
        // baseline for this response.
        costForOneCredit = response.getCreditCosts().get(0).getCostPerCredit();
        costData = response;
        List<CreditCost> creditCosts = response.getCreditCosts();

        // The maximum is the minimum count of the last tier in that order; for example, tiers
        // starting at 1, 10 and 50 credits give a maximum of 50.
        maxSeekBarValue = creditCosts.get(creditCosts.size() - 1).getMinNumberOfCredits();
        mAmountSelecterSeekBar.setMax(maxSeekBarValue);
        mCreditPointsTextView.setText("1");


        // These first labels are written before updateUIComponent sets currencyCodeSymbol for this
        // response; the call at the end overwrites them.
        mTotalCreditAmountTextView.setText(currencyCodeSymbol + costForOneCredit);
        mAmountPerCreditTextView.setText(currencyCodeSymbol + costForOneCredit);
        mSaveAmountTextView.setText(currencyCodeSymbol + "0.0 ");
        // Number of credits one unit of the product named after the app costs.
        int mCreditsPerStrip = getPostCardProductInfo(costData.getProductInfo()).getUnitCostInCredits();

        // The starting count tops the balance up to one unit. With a balance of 1 and a unit cost
        // of 3, it starts at 2; with a balance of 3 or more, it starts at 1.
        if (costData.getCurrentUserCreditBalance().intValue() < mCreditsPerStrip) {
            quantity = mCreditsPerStrip - costData.getCurrentUserCreditBalance().intValue();
        } else {
            quantity = 1;
        }

        minSelectableValue = quantity;
        // setProgress notifies onProgressChanged when the value changes; the explicit update below
        // redraws the labels for this count either way.
        mAmountSelecterSeekBar.setProgress(quantity);
        updateUIComponent(getCreditCostDto(quantity), quantity);

    }

    /**
     * Update Ui component using Credit cost.  When  amountCost Changes on change quantity
     */
    protected void updateUIComponent(CreditCost creditCost, int progress) {
        // When no tier matches, the bar returns to previousProgress and the lookup is tried again
        // for the same progress; if that also finds nothing, no label is redrawn.
        if (creditCost == null) {
            mAmountSelecterSeekBar.setProgress(previousProgress);
            creditCost = getCreditCostDto(progress);
        }
        if (creditCost != null) {
            DecimalFormat df = new DecimalFormat("#.00");
            // The "#.00" format rounds the total to two decimals: 3 × 1.15 shows as 3.45. It also
            // drops a leading zero, so 0.3 shows as ".30".
            String titleCostText = "" + creditCost.getCostPerCredit() * progress;
            String cureencyCode = creditCost.getCurrencyCode();
            // Reset on every call, so a currency missing from the map leaves no symbol from an
            // earlier tier.
            currencyCodeSymbol = "";
            if (mCurrencySymbolMap.containsKey(cureencyCode)) {
                currencyCodeSymbol = mCurrencySymbolMap.get(cureencyCode);
            }
            String costPerCredit = "" + creditCost.getCostPerCredit();
            // The count label holds the bare number, which onBuyPressed parses back as the credit
            // count.
            mCreditPointsTextView.setText("" + progress);
            mTotalCreditAmountTextView.setText(currencyCodeSymbol + df.format(Double.parseDouble(titleCostText)));
            // Set from the double's own string form, so it always uses '.'. onBuyPressed and
            // getAddCreditRequest parse it back with Double.valueOf.
            mAmountPerCreditTextView.setText(currencyCodeSymbol + costPerCredit);
            // Saved = count × (tier 0 price − current tier price), rounded once to two places. A whole
            // amount shows without decimals (10 credits at 1.00 against 0.80 shows "2"), any other
            // with two, '.' as separator: 12 credits at 1.99 against 1.69 shows "3.60", 12.5 shows
            // as "12.50" and 3 credits at 1.00 against 0.85 show "0.45".
            double savedAmount = Math.round((progress * costForOneCredit - (progress * creditCost.getCostPerCredit())) * 100) / 100.0;
            String savedAmountText = savedAmount == (int) savedAmount ? "" + (int) savedAmount
                    : new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(savedAmount);
            mSaveAmountTextView.setText(currencyCodeSymbol + savedAmountText);
        }

    }

    /**
     * Sorts the tier list by CreditCost's natural order and returns the first tier whose minimum
     * count is at or below progress. It returns null when none matches or no cost data is loaded.
     * The result depends on that order: if larger minimums sort first, tiers from 1, 10 and 50
     * give the 10-credit tier for progress 12.
     */
    private CreditCost getCreditCostDto(int progress) {
        if (costData != null) {
            List<CreditCost> creditCosts = costData.getCreditCosts();
            Collections.sort(creditCosts);
            for (CreditCost cost : costData.getCreditCosts()) {
                if (progress >= cost.getMinNumberOfCredits()) {
                    return cost;
                }
            }

        }
        return null;
    }

    /**
     * Find the product named after the app in the product list
     */
    private ProductInfo getPostCardProductInfo(List<ProductInfo> productInfos) {
        // Compares names case-sensitively and returns the first match, or null when no product
        // carries the app's name.
        for (ProductInfo info : productInfos) {
            if (info.getName().equals(mActivity.getAppName())) {
                return info;
            }
        }
        return null;
    }


    /**
     * Starts the Paypal payment with the values returned by the add credit service
     */
    public void getAddCreditServiceResult(PaypalValueAddCredit paymentInfo) {
        // Stored before the checks because getAddCreditRequest later reads its quantity and
        // currency when the PayPal result comes back.
        mPaymentInfo = paymentInfo;
        // A null reply does nothing, and an unsuccessful one only shows its description.
        if (paymentInfo != null) {
            if (paymentInfo.isRequestSuccessful()) {
                try {
                    // The PayPal amount is the server's per-credit amount times its quantity, e.g.
                    // 0.80 × 10 = 8.0, converted from the double as it stands.
                    BigDecimal bigDecimal = new BigDecimal(paymentInfo.getAmount() * paymentInfo.getQuantity());
                    // PAYMENT_INTENT_SALE has PayPal take the payment at once rather than only
                    // authorise it.
                    PayPalPayment payment = new PayPalPayment(bigDecimal, paymentInfo.getCurrencyCode(), "Buy " + paymentInfo.getQuantity() + " ByPost credits ",
                            PayPalPayment.PAYMENT_INTENT_SALE);
                    Intent intent = new Intent(getActivity(), PaymentActivity.class);

                    intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
                    // Started through the host activity with PAYPAL_PAYMENT as its request code;
                    // onActivityResult below handles that code.
                    getActivity().startActivityForResult(intent, PAYPAL_PAYMENT);
                    Log.i("Result", paymentInfo.toString());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                CommonHandler.showAlertDialog(getActivity(), paymentInfo.getResponseDescription());
            }
        }

    }

    /**
     * Paypal Activity Result for the PAYPAL_PAYMENT
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the PayPal request code is handled; results for other codes are ignored.
        switch (requestCode) {
            case PAYPAL_PAYMENT:
                payPalActivityResult(resultCode, data);
                break;


        }

    }

    /**
     * Implemented Method for the paypal Callback.
     */
    private void payPalActivityResult(int resultCode, Intent data) {
        // A successful result without a confirmation extra is ignored, and no credit request is
        // sent.
        if (resultCode == Activity.RESULT_OK) {
            PaymentConfirmation confirm =
                    data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null) {

                // Built before the connectivity check, from mPaymentInfo and the current
                // per-credit label.
                AddcreditRequest addcreditRequest = getAddCreditRequest(confirm);
                try {
                    // toString(4) can throw JSONException, which the catch below logs; the credit
                    // request is then never sent.
                    Log.i("Payment status", confirm.toJSONObject().toString(4));
                    if (InternetUtil.isInternetOn(getActivity())) {
                        final ProgressDialog pDialog = ProgressDialog.show(getActivity(), "", "Loading.....");

                        VolleyUtils.addUserCredit(getActivity(), addcreditRequest, new Response.Listener<AddCreditResponse>() {
                            @Override
                            public void onResponse(AddCreditResponse response) {
                                pDialog.dismiss();
                                if (response != null) {
                                    // The screen is closed, with the new balance cached, only when
                                    // the server says the order was placed. Otherwise its error
                                    // message is shown and the user stays here.
                                    if (response.getOrderPlaced()) {
                                        // The new balance is cached as an int, dropping any
                                        // fraction, before the screen is popped.
                                        SharedPrefrenceManager.getInstance(getActivity()).setUserCreditBalanceToSharedPrefrences(((Number) response.getNewCreditBalance()).intValue());
                                        mActivity.popFragments();
                                        CommonHandler.showToast(getActivity(), "Payment Successfully Done");
                                    } else {
                                        CommonHandler.showAlertDialog(getActivity(), response.getErrorMessage());
                                    }
                                    Log.e("Paypal Order Response", response.toString());
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A network error only closes the dialog; no message is shown and
                                // the cached balance is not updated.
                                pDialog.dismiss();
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
            Log.i("Payment status", "The user canceled.");
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            Log.i(
                    "Payment status",
                    "An invalid payment was submitted. Please see the docs.");
        }
    }

    /**
     * Button Buy Pressed Call
     */

    protected void onBuyPressed() {
        // Reads the count and price back from the labels, posts them for PayPal values, and hands
        // a successful reply to getAddCreditServiceResult.
        if (InternetUtil.isInternetOn(getActivity())) {
            ByPostService utils = new ByPostService();
            // The count label holds only digits, so the replace leaves it as it is and parseInt
            // reads the number set by updateUIComponent.
            int numberOfCredits = Integer.parseInt(String.valueOf(mCreditPointsTextView.getText()).replace(currencyCodeSymbol, ""));
            // The total is recomputed as per-credit price × count instead of being read from the
            // formatted total label.
            double cost = Double.valueOf(String.valueOf(mAmountPerCreditTextView.getText()).replace(currencyCodeSymbol, "").trim()) * numberOfCredits;
            //pass user input data to request for service

            Map<String, String> params = getRequestForAddCredit(numberOfCredits, cost);

            String mRequestUrl = WebConstants.BYPOST_BASE_URL + "requestPaypalValuesForAddingCredit";
            if (InternetUtil.isInternetOn(getActivity())) {
                SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences();
                final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");

                try {
                    utils.httpUtillWithSession(getActivity(), Method.POST, mRequestUrl, params, PaypalValueAddCredit.class,
                            new Response.Listener<PaypalValueAddCredit>() {
                                @Override
                                public void onResponse(PaypalValueAddCredit response) {
                                    mProgressDialog.dismiss();
                                    // Only successful replies reach getAddCreditServiceResult, so
                                    // its own failure branch is not taken from here.
                                    if (response != null && response.isRequestSuccessful()) {
                                        getAddCreditServiceResult(response);
                                        Log.i("Result", response.toString());
                                    } else {
                                        CommonHandler.showAlertDialog(AccountAddCreditFragment.this.getActivity(), response.getResponseDescription());
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    mProgressDialog.dismiss();
                                    CommonHandler.showToast(AccountAddCreditFragment.this.getActivity(), "Server issue please try again.");
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonHandler.showToast(getActivity(), "Server issue please try again.");
                }
            } else {
                InternetUtil.showErrorDialog(getActivity(), false);
            }
        } else {
            InternetUtil.showErrorDialog(getActivity(), false);
        }
    }

    /**
     * Builds the request sent after PayPal confirms. It carries the app id and key, the amount as
     * quantity × per-credit label rounded to two places, the server's currency, and PayPal's
     * payment id and environment.
     */
    private AddcreditRequest getAddCreditRequest(PaymentConfirmation confirm) {
        AddcreditRequest paymentJson = new AddcreditRequest();
        BypostAuthentication bypostAuthentication = new BypostAuthentication();

        bypostAuthentication.setAppId(mActivity.getAppId());
        bypostAuthentication.setAppKey(mActivity.getappKey());
        PaymentDetails paymentDetails = new PaymentDetails();
        double cost = Double.valueOf(String.valueOf(mAmountPerCreditTextView.getText()).replace(currencyCodeSymbol, "").trim());
        // The formatted value is parsed back with Double.valueOf, so it needs a '.' decimal separator
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat rounds half-even by default; 10 × 0.8 gives "8.00", which parses back to
        // 8.0.
        String strCost = df.format(mPaymentInfo.getQuantity() * cost);
        double credits = Double.valueOf(strCost);
        paymentDetails.setAmount(credits);
        paymentDetails.setCurrencyCode(mPaymentInfo.getCurrencyCode());
        paymentDetails.setPaymentMethod("Paypal");
        paymentDetails.setPayKey(confirm.getProofOfPayment().getPaymentId());
        paymentDetails.setEnvironment(confirm.getEnvironment());
        // The credit count is the quantity the server returned for the count onBuyPressed sent.
        paymentJson.setNumberOfCredits(mPaymentInfo.getQuantity());
        paymentJson.setBypostAuthentication(bypostAuthentication);
        paymentJson.setPaymentDetails(paymentDetails);
        return paymentJson;
    }

    /**
     * Get Request for CostAmount
     */
    private Map<String, String> getRequestGetCost() {
        // Body of the cost request; currencyCode comes from the device locale read in
        // onViewCreated.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appKey", mActivity.getappKey());
        params.put("appId", mActivity.getAppId());
        params.put("currencyCode", currencyCode);
        return params;
    }

    /**
     * Create Request for larg Param For Request addCredit Service
     */

    private Map<String, String> getRequestForAddCredit(int numberofcredits, Double totalcost) {


        // This format uses the default locale's symbols, so the decimal separator of totalCost
        // follows the device locale; 8.0 becomes "8.00" where the separator is '.'.
        DecimalFormat df = new DecimalFormat("#.00");
        String cost = df.format(totalcost);
        String credits = String.valueOf(numberofcredits);

        Map<String, String> params = new HashMap<String, String>();
        params.put("appKey", mActivity.getappKey());
        params.put("appId", mActivity.getAppId());
        // The currency comes from the first tier of the cost response, not from the device locale.
        params.put("currencyCode", costData.getCreditCosts().get(0).getCurrencyCode());
        params.put("numberOfCreditsToAdd", credits);
        params.put("totalCost", cost);
        return params;
    }


    /**
     * Implemented Onclick submit button Method
     */
    @Override
    public void onClick(View v) {
        // The add button starts the purchase and the back button pops this screen.
        if (v.getId() == mAddCredit.getId()) {
            onBuyPressed();
        } else if (v.getId() == mBackButton.getId()) {
            mActivity.popFragments();
        }

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stores the bar's position for updateUIComponent to restore when no tier matches.
        previousProgress = seekBar.getProgress();
        // Position 0 counts as one credit: the labels and quantity show 1, though the bar itself
        // stays at 0.
        if (progress >= 1) {
            CreditCost costNew = getCreditCostDto(progress);

            updateUIComponent(costNew, progress);
            quantity = progress;

        } else {
            CreditCost costNew = getCreditCostDto(1);
            updateUIComponent(costNew, 1);
            quantity = 1;
        }
    }

    /**
     * Touch start and stop need no handling, since every change arrives through onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
