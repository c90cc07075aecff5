/*
 * Shows an order-confirmation screen that pays for a sweet jar out of the user's stored credit
 * balance. When the view is created, init reads the balance, unit price and saved address from
 * SharedPrefrenceManager, fills the labels, and shows either the send controls or an add-credit
 * button, depending on whether the balance covers the price. A tap on a send control runs
 * SendSweets. It builds the order with getPaypalPaymentResponse from the same preferences and
 * posts it through SweetJarVolleyUtils. A placed order pushes the confirmation fragment, and
 * anything else shows an alert. onViewCreated sets the currency code that every request carries,
 * before any send control gets its listener.
 */
package com.ralrara.android.sweetjar;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.ralrara.android.bypostframework.common.common.services.VolleyErrorHelper;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.common.utils.SweetJarVolleyUtils;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;
import com.ralrara.android.sweetjar.model.AddressData;
import com.ralrara.android.sweetjar.model.BypostAuthentication;
import com.ralrara.android.sweetjar.model.SweetJarOrderResponse;
import com.ralrara.android.sweetjar.model.SweetList;
import com.ralrara.android.sweetjar.model.SweetListResponse;
import com.ralrara.android.sweetjar.model.requests.OrderItem;
import com.ralrara.android.sweetjar.model.requests.PaymentDetails;
import com.ralrara.android.sweetjar.model.requests.ShippingAddress;
import com.ralrara.android.sweetjar.model.requests.SweetJarOrderRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the click listener for every control wired in init, and onClick dispatches on the view
 * id.
 */
public class SendSweetUsingCreditPointFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Whole-unit balance read from preferences in init, compared directly against the double unit
     * price, so a fractional price is not rounded before the check.
     */
    private int mUserCredit;
    /**
     * Parsed in init from the stored unit-price string and used only for the credit check;
     * getPaypalPaymentResponse parses the preference again for the amount.
     */
    private double mUnitPrice;
    /**
     * Starts as "GBP" and is replaced in onViewCreated by the currency of the configuration
     * locale; getPaypalPaymentResponse copies it into the payment details.
     */
    private String mCurrencyCode = "GBP";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * * use this method to initialise view of fragment
     *
     * @param inflater           use this to inflate view
     * @param container          use this to add view
     * @param savedInstanceState use for utility
     * @return return inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the returned view to container to the
        // fragment manager.
        return inflater.inflate(R.layout.fragment_send_sweet_using_credit_balance, container, false);
    }

    /**
     * Implement this method to initialise views and listeners
     *
     * @param view               use this to find view by id
     * @param savedInstanceState use for utility
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before init so the code is in place before any send listener exists.
        mCurrencyCode = Currency.getInstance(getResources().getConfiguration().locale).getCurrencyCode();
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        init();
        initView();
    }

    private void init() {
        // Without a view nothing is wired and no labels are filled, so no send control can be
        // tapped.
        if (getView() != null) {
            ImageView back = (ImageView) getView().findViewById(R.id.iv_back_button);
            back.setOnClickListener(this);
            ImageView send = (ImageView) getView().findViewById(R.id.iv_next_button);
            send.setOnClickListener(this);
            TextView userCredit = (TextView) getView().findViewById(R.id.txtview_confirm_order_current_balance_credit);
            // The balance is shown as plain integer text.
            mUserCredit = SharedPrefrenceManager.getInstance(getActivity()).getUserCreditBalanceFromSharedPreference();
            userCredit.setText(mUserCredit + "");
            TextView sweetJarAmount = (TextView) getView().findViewById(R.id.txtview_confir_order_sweet_jar_credit);
            // The stored price must be numeric text; Double.parseDouble throws on null or
            // non-numeric input.
            mUnitPrice = Double.parseDouble(SharedPrefrenceManager.getInstance(getActivity()).getUnitPriceOfProductFromSharedPreference());
            // The raw stored string is shown, so the label matches the preference exactly rather
            // than a reformatted double.
            sweetJarAmount.setText(SharedPrefrenceManager.getInstance(getActivity()).getUnitPriceOfProductFromSharedPreference());
            Button sendBUtton = (Button) getView().findViewById(R.id.btn_confirm_order_send_sweetjar);
            Button addCredit = (Button) getView().findViewById(R.id.btn_confirm_order_add_credit);
            // Example: balance 4 and price 4.5 gives 4 < 4.5, so only add-credit is shown; balance
            // 5 shows the send controls instead.
            if (mUserCredit < mUnitPrice) {
                addCredit.setOnClickListener(this);
                // The next icon is hidden as well, so add-credit is the only way forward when the
                // balance is short.
                send.setVisibility(View.GONE);
                sendBUtton.setVisibility(View.GONE);
                addCredit.setVisibility(View.VISIBLE);
            } else {
                send.setVisibility(View.VISIBLE);
                addCredit.setVisibility(View.GONE);
                send.setOnClickListener(this);
                sendBUtton.setVisibility(View.VISIBLE);
                sendBUtton.setOnClickListener(this);
            }
            // setDeliveryDetail calls getView() without a check, so it stays inside this guard.
            setDeliveryDetail();
        }
    }

    /**
     * Hides all eight address labels first, then reveals only those whose saved value is neither
     * null nor empty; with no saved address every label stays hidden.
     */
    private void setDeliveryDetail() {
        TextView recipientName = (TextView) getView().findViewById(R.id.txtview_confirm_order_frg_recipientname);
        recipientName.setVisibility(View.GONE);
        TextView addressLine1 = (TextView) getView().findViewById(R.id.txtview_confirm_order_frg_address1);
        addressLine1.setVisibility(View.GONE);
        TextView addressLine2 = (TextView) getView().findViewById(R.id.txtview_confirm_order_frg_address2);
        addressLine2.setVisibility(View.GONE);
        TextView addressLine3 = (TextView) getView().findViewById(R.id.txtview_confirm_order_frg_address3);
        addressLine3.setVisibility(View.GONE);
        TextView city = (TextView) getView().findViewById(R.id.txtview_confirm_order_frg_city);
        city.setVisibility(View.GONE);
        TextView state = (TextView) getView().findViewById(R.id.txtview_confirm_order_frg_state);
        state.setVisibility(View.GONE);
        TextView country = (TextView) getView().findViewById(R.id.txtview_confirm_order_frg_country);
        country.setVisibility(View.GONE);
        TextView pincode = (TextView) getView().findViewById(R.id.txtview_confirm_order_frg_pincode);
        pincode.setVisibility(View.GONE);

        String address = SharedPrefrenceManager.getInstance(getActivity()).getSavedAddressFromSharedPrefrences();
        if (address != null) {
            Gson gson = new Gson();
            // Fields missing from the stored JSON come back null and leave their labels hidden.
            AddressData addressData = gson.fromJson(address, AddressData.class);
            if (addressData.getRecipientName() != null && !addressData.getRecipientName().equals("")) {
                recipientName.setVisibility(View.VISIBLE);
                recipientName.setText(addressData.getRecipientName());
            }
            if (addressData.getAddressLine1() != null && !addressData.getAddressLine1().equals("")) {
                addressLine1.setVisibility(View.VISIBLE);
                addressLine1.setText(addressData.getAddressLine1());
            }
            if (addressData.getAddressLine2() != null && !addressData.getAddressLine2().equals("")) {
                addressLine2.setVisibility(View.VISIBLE);
                addressLine2.setText(addressData.getAddressLine2());
            }
            if (addressData.getAddressLine3() != null && !addressData.getAddressLine3().equals("")) {
                addressLine3.setVisibility(View.VISIBLE);
                addressLine3.setText(addressData.getAddressLine3());
            }
            if (addressData.getTownCity() != null && !addressData.getTownCity().equals("")) {
                city.setVisibility(View.VISIBLE);
                city.setText(addressData.getTownCity());
            }
            // The county value is shown in the label named state.
            if (addressData.getCounty() != null && !addressData.getCounty().equals("")) {
                state.setVisibility(View.VISIBLE);
                state.setText(addressData.getCounty());
            }
            if (addressData.getCountry() != null && !addressData.getCountry().equals("")) {
                country.setVisibility(View.VISIBLE);
                country.setText(addressData.getCountry());
            }
            if (addressData.getPostcode() != null && !addressData.getPostcode().equals("")) {
                pincode.setVisibility(View.VISIBLE);
                pincode.setText(addressData.getPostcode());
            }
        }
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_button:
                // Pops the current fragment, returning to the previous screen.
                mActivity.popFragments();
                break;
            // The next icon and the send button both start the same order.
            case R.id.iv_next_button:
                SendSweets();
                break;
            case R.id.btn_confirm_order_send_sweetjar:
                SendSweets();
                break;
            case R.id.btn_confirm_order_add_credit:
                try {
                    // If no fragment is registered for the add-credit code, the exception is
                    // printed and the screen stays as it is.
                    mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.ACCOUNT_ADD_CREDIT_FRAGMENT, null, true, true);
                } catch (FragmentImplementationNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the order once and reacts to the server's answer. The progress dialog is dismissed on
     * both the response path and the error path.
     */
    private void SendSweets() {
        // The request is built from the preferences as they are at tap time, before connectivity
        // is checked.
        SweetJarOrderRequest paypalPaymentResponse = getPaypalPaymentResponse();
        try {
            if (InternetUtil.isInternetOn(getActivity())) {
                final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");
                SweetJarVolleyUtils.getSweetJarOrder(getActivity(), paypalPaymentResponse, new Response.Listener<SweetJarOrderResponse>() {
                    @Override
                    public void onResponse(SweetJarOrderResponse response) {
                        // Success needs both a non-null response and getOrderPlaced() true; a
                        // response with getOrderPlaced() false shows the server's error message,
                        // and a null one shows the generic server-down text.
                        if (response != null && response.getOrderPlaced()) {
                            paymentSuccess();
                        } else {
                            CommonHandler.showAlertDialog(getActivity(), response != null
                                    ? response.getErrorMessage() : getString(R.string.generic_server_down));
                        }

                        Log.e("Paypal Order Response", String.valueOf(response));
                        // Dismissed after the navigation or alert has been started.
                        mProgressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mProgressDialog.dismiss();
                        // The error can arrive after the fragment has detached; getActivity() is
                        // null then and no alert is shown.
                        if (getActivity() != null) {
                            CommonHandler.showAlertDialog(getActivity(), VolleyErrorHelper.getMessage(error, getActivity()));
                        }
                    }
                });
            } else {
                // Offline, no request is sent and no progress dialog is shown.
                InternetUtil.showErrorDialog(getActivity(), false);
            }
        } catch (JSONException e) {
            Log.e("Payment status", "an extremely unlikely failure occurred: ", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the confirmation screen; a missing registration is only printed.
     */
    private void paymentSuccess() {

        try {
            mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.SWEET_HAVE_BEEN_SEND_FRAGMENT, null, true, true);
        } catch (FragmentImplementationNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assembles the order request from preferences: authentication, payment details, shipping
     * address, one item per selected sweet, and the label text.
     */
    private SweetJarOrderRequest getPaypalPaymentResponse() {
        SweetJarOrderRequest paymentJson = new SweetJarOrderRequest();
        BypostAuthentication bypostAuthentication = new BypostAuthentication();
        bypostAuthentication.setAppId("YOUR_APP_ID");
        bypostAuthentication.setAppKey("YOUR_APP_KEY");
        PaymentDetails paymentDetails = new PaymentDetails();
        // The amount is the stored unit price, the same value that init compared against the
        // balance.
        paymentDetails.setAmount(Double.parseDouble(SharedPrefrenceManager.getInstance(getActivity()).getUnitPriceOfProductFromSharedPreference()));
        paymentDetails.setCurrencyCode(mCurrencyCode);
        paymentDetails.setPaymentMethod("ByPostCredits");
        // The environment is chosen by WebConstants.isProductionSetting: "live" when it is set,
        // "sandbox" otherwise.
        if (WebConstants.isProductionSetting) {
            paymentDetails.setEnvironment("live");
        } else {
            paymentDetails.setEnvironment("sandbox");
        }
        ShippingAddress shippingAddress = new ShippingAddress();
        Gson gson = new Gson();
        // Gson returns null for a null string. Without a saved address, or selected sweets, the
        // order goes without them and the server's refusal is shown.
        AddressData address = gson.fromJson(SharedPrefrenceManager.getInstance(getActivity()).getSavedAddressFromSharedPrefrences(), AddressData.class);
        if (address == null) {
            // An empty AddressData lets the setters below receive null fields instead of failing
            // on a null address.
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

        SweetListResponse sweetResponse = gson.fromJson(SharedPrefrenceManager.getInstance(getActivity()).getSelectedSweetsFromSharedPreference(), SweetListResponse.class);
        // With no stored selection, the list is empty and the order carries no items.
        List<SweetList> sweetItem = sweetResponse != null ? sweetResponse.getSweetList() : new ArrayList<SweetList>();
        for (int i = 0; i < sweetItem.size(); i++) {
            OrderItem orderItem = new OrderItem();
            orderItem.setProductId(sweetItem.get(i).getProductId());
            // Each selected entry becomes its own item with quantity 1. Example: three entries
            // give three items, each with quantity 1, even if two share a product id.
            orderItem.setQuantity(1);
            orderItemList.add(orderItem);
        }
        paymentJson.setOrderItems(orderItemList);
        paymentJson.setBypostAuthentication(bypostAuthentication);
        paymentJson.setPaymentDetails(paymentDetails);
        paymentJson.setShippingAddress(shippingAddress);
        // The label text is the saved message, or null when none was saved.
        paymentJson.setLabelText(SharedPrefrenceManager.getInstance(getActivity()).getMessageFromSharedPreference());
        return paymentJson;
    }
}
