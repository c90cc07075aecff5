/*
 * Shows the signed-in user's account screen. When the view is created it either fetches the credit
 * balance from the server or, if no session is saved, pushes the login screen instead. Buttons
 * lead to add-credit, edit-account, order-history and logout, and each screen change goes through
 * the hosting activity's pushFragmentByCode with the "Account" tag. Buying credits happens in two
 * steps: getAddCreditServiceResult stores the price data in mPaypalValueAddCredit and launches the
 * PayPal PaymentActivity. When PayPal returns, onActivityResult combines the confirmation with
 * that stored data and POSTs it for verification.
 */
package com.ralrara.android.bypostframework.common.account.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.account.model.CreditResponse;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.AppConstants.FragmentCodes;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.model.LoginResponse;
import com.ralrara.android.bypostframework.common.common.model.PaymentConfirmationResponseFormBypostServer;
import com.ralrara.android.bypostframework.common.common.model.PaypalPaymentResponse;
import com.ralrara.android.bypostframework.common.common.model.PaypalValueAddCredit;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.facebook.Session;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDefaultFragment extends BaseFragment implements View.OnClickListener {

	private TextView profileTvCredit;
	/**
	 * Set only when getAddCreditServiceResult receives a successful response.
	 * getPaypalPaymentResponse reads it after PayPal returns, so it must be set before any payment
	 * result arrives; otherwise the NullPointerException lands in onActivityResult's catch.
	 */
	private PaypalValueAddCredit mPaypalValueAddCredit;

	private String mRequestUrl;
	private ProgressDialog mProgressDialog = null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.account_default_fragment, container, false);

		return rootView;
	}

	@Override
	public void onResume() {

		super.onResume();
		
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		initView(view);

		// A saved session decides the path: with one, the balance is fetched (or an error dialog
		// shown when offline); without one, the login screen is pushed.
		if (SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences() != null) {
			if (InternetUtil.isInternetOn(getActivity()))
				fetchProfileData();
			else
				InternetUtil.showErrorDialog(getActivity(), false);
		} else {
			try {
				mActivity.pushFragmentByCode("Account", FragmentCodes.ACCOUNT_LOGIN_FRAGMENT, null, true,true);
			} catch (FragmentImplementationNotFoundException e) {
				e.printStackTrace();
			}
		}
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Initialize the views. Sets click listeners.
	 * 
	 * @param view
	 */
	private void initView(View view) {

		profileTvCredit = (TextView) view.findViewById(R.id.profile_tv_credit);

		View btnAddCredits = view.findViewById(R.id.btn_add_credit);
		View profile_btn_edit_account = view.findViewById(R.id.profile_btn_edit_account);
		View profile_btn_view_orders = view.findViewById(R.id.profile_btn_view_orders);
		View profile_btn_logout = view.findViewById(R.id.btn_logout);

		btnAddCredits.setOnClickListener(this);
		profile_btn_edit_account.setOnClickListener(this);
		profile_btn_view_orders.setOnClickListener(this);
		profile_btn_logout.setOnClickListener(this);
		try {
			// The back button is optional in the layout, hence the null checks. Any exception here
			// is only logged, so the four buttons bound above keep working.
			ImageView back = (ImageView) getView().findViewById(R.id.iv_back_button);

			if (back != null)
				back.setOnClickListener(this);
			// The back row is shown whenever an arguments bundle exists, even an empty one, and
			// hidden when the fragment was created with no arguments.
			Bundle arguments = getArguments();

			if (back != null) {
				// The row holds the icon and its "Back" word, so both show and hide together.
				if (arguments != null)
					((View) back.getParent()).setVisibility(View.VISIBLE);
				else
					((View) back.getParent()).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View view) {

		int id = view.getId();

		// Add-credit, edit-account and logout check connectivity here and show a toast when
		// offline. View-orders does its own check inside pushViewOrderFragment.
		if (id == R.id.btn_add_credit) {
			if (InternetUtil.isInternetOn(getActivity()))
				addCreditFragment();
			else
				CommonHandler.showToast(getActivity(), "Check Internet Connection");
		} else if (id == R.id.profile_btn_edit_account) {
			if (InternetUtil.isInternetOn(getActivity()))
				editAccountFragment();
			else
				CommonHandler.showToast(getActivity(), "Check Internet Connection");
		} else if (id == R.id.profile_btn_view_orders) {
			pushViewOrderFragment();
		} else if (id == R.id.btn_logout) {
			if (InternetUtil.isInternetOn(getActivity()))
				logout();
			else
				CommonHandler.showToast(getActivity(), "Check Internet Connection");
		} else if (id == R.id.iv_back_button) {
			// Returns to the previous screen through the activity's fragment stack.
			mActivity.popFragments();
		}

	}

	/**
	 * Opens the edit account screen.
	 */
	private void editAccountFragment() {
		try {
			mActivity.pushFragmentByCode("Account", FragmentCodes.PROFILE_EDIT_ACCOUNT_FRAGMENT, null, true,true);
		} catch (FragmentImplementationNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private void pushViewOrderFragment(){
		if (InternetUtil.isInternetOn(getActivity())) {
			try {
				mActivity.pushFragmentByCode("Account", FragmentCodes.ORDER_HISTORY_FRAGMENT, null, true,true);
			} catch (FragmentImplementationNotFoundException e) {
				e.printStackTrace();
			}
		} else
			CommonHandler.showToast(getActivity(), "Check Internet Connection");		
	}

	/**
	 * The request code is not inspected, so any result delivered to this fragment is treated as a
	 * PayPal result. Only RESULT_OK with a non-null confirmation starts the verification request;
	 * cancel and invalid-extras results are only logged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// If the result is from paypal then parse it
		ByPostService<PaymentConfirmationResponseFormBypostServer> utils = new ByPostService<PaymentConfirmationResponseFormBypostServer>();
		if (resultCode == Activity.RESULT_OK && data != null) {
			PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
			if (confirm != null) {
				try {
					Log.i("Payment status", confirm.toJSONObject().toString(4));
					// The parsed response is saved to preferences before the network call. It
					// stays there if verification fails and is cleared only when the server
					// reports success.
					PaypalPaymentResponse paypalPaymentResponse = getPaypalPaymentResponse(confirm.toJSONObject().toString());
					// save response to share pref
					SharedPrefrenceManager.getInstance(getActivity()).savePaypalPaymentSuccessResponseToSharedPreferences(paypalPaymentResponse);
					SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences();
					String urlString = WebConstants.BYPOST_BASE_URL + "paypalVerification";
					// The dialog is a final local so both callbacks below can dismiss it.
					final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading...");
					utils.httpUtillWithSession(getActivity(), Request.Method.POST, urlString, getParams(paypalPaymentResponse), PaymentConfirmationResponseFormBypostServer.class,
							new Response.Listener<PaymentConfirmationResponseFormBypostServer>() {

								@Override
								public void onResponse(PaymentConfirmationResponseFormBypostServer response) {
									// Removing payment response from shared pref
									if (response != null && response.isRequestSuccessful()) {
										// Success: the pending payment copy is cleared from
										// preferences and the host activity is marked RESULT_OK.
										SharedPrefrenceManager.getInstance(getActivity()).savePaypalPaymentSuccessResponseToSharedPreferences(null);
										Toast.makeText(getActivity(), response.getResponseDescription(), Toast.LENGTH_LONG).show();
										getActivity().setResult(Activity.RESULT_OK);
									} else if (response != null)
										Toast.makeText(getActivity(), response.getResponseDescription(), Toast.LENGTH_LONG).show();
									else {
										Toast.makeText(getActivity(), "Server error please try again.", Toast.LENGTH_LONG).show();
										getActivity().setResult(Activity.RESULT_CANCELED);
									}

									// The host activity finishes after every server response,
									// whether it succeeded, failed or was null. The error listener
									// below leaves it open.
									getActivity().finish();
									mProgressDialog.dismiss();
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									CommonHandler.showToast(getActivity(), "Server not responding please try again");
									mProgressDialog.dismiss();
								}
							});
				} catch (Exception e) {
					// Reached when parsing or building the request throws, for example when
					// mPaypalValueAddCredit is null or the confirmation JSON could not be parsed.
					e.printStackTrace();
					CommonHandler.showToast(getActivity(), "Server not responding please try again.");
				}
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			Log.i("Payment status", "The user canceled.");
		} else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
			Log.i("Payment status", "An invalid payment was submitted. Please see the docs.");
		}
	}

	/**
	 * Merges the PayPal confirmation with the purchase data stored before launch and the saved
	 * user name and password, and tags the payment as "rest_api". If getPaypalResponse returns
	 * null, the first setter throws.
	 */
	private PaypalPaymentResponse getPaypalPaymentResponse(String paypalResponseString) {
		PaypalPaymentResponse paypalPaymentResponse = getPaypalResponse(paypalResponseString);
		paypalPaymentResponse.setAmount(mPaypalValueAddCredit.getAmount());
		paypalPaymentResponse.setNumberOfCredits(mPaypalValueAddCredit.getQuantity());
		paypalPaymentResponse.setUserName(SharedPrefrenceManager.getInstance(getActivity()).getUserNameFromSharedPrefrences());
		paypalPaymentResponse.setPassword(SharedPrefrenceManager.getInstance(getActivity()).getPasswordFromSharedPrefrences());
		paypalPaymentResponse.setCurrency_code(mPaypalValueAddCredit.getCurrencyCode());
		paypalPaymentResponse.setPaymentType("rest_api");
		return paypalPaymentResponse;
	}

	/**
	 * Flattens the merged response into the form fields of the verification POST. Amount and
	 * credit count become strings through String.valueOf, and the app key and id come from the
	 * hosting activity.
	 */
	private HashMap<String, String> getParams(PaypalPaymentResponse paypalPaymentResponse) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", mActivity.getappKey());
		params.put("appId", mActivity.getAppId());
		params.put("environment", paypalPaymentResponse.getEnvironment());
		params.put("paypal_sdk_version", paypalPaymentResponse.getPaypal_sdk_version());
		params.put("platform", paypalPaymentResponse.getPlatform());
		params.put("product_name", "Paypal Android SDK");
		params.put("amount", String.valueOf(paypalPaymentResponse.getAmount()));
		params.put("currency_code", paypalPaymentResponse.getCurrency_code());
		params.put("short_description", "ByPost+Credit");
		params.put("pay_key", paypalPaymentResponse.getPay_key());
		params.put("payment_exec_status", paypalPaymentResponse.getPayment_exec_status());
		params.put("timestamp", paypalPaymentResponse.getTimestamp());
		params.put("paymentType", paypalPaymentResponse.getPaymentType());
		params.put("numberOfCredits", String.valueOf(paypalPaymentResponse.getNumberOfCredits()));

		params.put("username", paypalPaymentResponse.getUserName());
		params.put("password", paypalPaymentResponse.getPassword());
		return params;

	}

	/**
	 * Parses the confirmation JSON. It returns null for a null or unparseable string and needs
	 * both a "client" and a "response" object, because a missing one yields null and the next
	 * optString call throws.
	 */
	private static PaypalPaymentResponse getPaypalResponse(String responseString) {
		JSONObject paypalJsonResponse = null;
		PaypalPaymentResponse paypalPaymentResponse = null;
		if (responseString != null) {
			try {
				paypalJsonResponse = new JSONObject(responseString);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (paypalJsonResponse != null) {
				paypalPaymentResponse = new PaypalPaymentResponse();
				JSONObject paypalClientObject = paypalJsonResponse.optJSONObject("client");
				paypalPaymentResponse.setEnvironment(paypalClientObject.optString("environment"));
				paypalPaymentResponse.setPaypal_sdk_version(paypalClientObject.optString("paypal_sdk_version"));
				paypalPaymentResponse.setPlatform(paypalClientObject.optString("platform"));
				JSONObject paypalResponseObject = paypalJsonResponse.optJSONObject("response");
				paypalPaymentResponse.setTimestamp(paypalResponseObject.optString("create_time"));
				paypalPaymentResponse.setPay_key(paypalResponseObject.optString("id"));
				// A "state" of "approved" is mapped to "COMPLETED", and any other state passes
				// through unchanged, e.g. "created" stays "created". optString gives an empty
				// string for a missing key.
				String payment_exec_status = paypalResponseObject.optString("state");
				if (payment_exec_status != null) {
					if (payment_exec_status.equals("approved"))
						payment_exec_status = "COMPLETED";
					paypalPaymentResponse.setPayment_exec_status(payment_exec_status);
				}
			}
		}
		return paypalPaymentResponse;
	}

	/**
	 * Redirects to BuyCredit fragment
	 */
	protected void addCreditFragment() {
		try {
			mActivity.pushFragmentByCode("Account", FragmentCodes.ACCOUNT_ADD_CREDIT_FRAGMENT, null, true,true);
		} catch (FragmentImplementationNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callback for the add-credit service result. A null value is ignored, and an unsuccessful one
	 * shows the server's description in an alert instead of starting a payment.
	 */
	public void getAddCreditServiceResult(PaypalValueAddCredit paypalValue) {
		if (paypalValue != null) {
			if (paypalValue.isRequestSuccessful()) {
				// kept for building the verification request once PayPal returns
				mPaypalValueAddCredit = paypalValue;
				try {
					// The total charged is the unit amount times the quantity; for example, an
					// amount of 2 and a quantity of 5 give a PayPal sale of 10 in the returned
					// currency code.
					BigDecimal amount = new BigDecimal(paypalValue.getAmount() * paypalValue.getQuantity());
					PayPalPayment payment = new PayPalPayment(amount, paypalValue.getCurrencyCode(), "Buy " + paypalValue.getQuantity() + " postcard credits ", PayPalPayment.PAYMENT_INTENT_SALE);
					Intent intent = new Intent(getActivity(), PaymentActivity.class);
					intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
					// Request code 0; the result comes back through onActivityResult above.
					startActivityForResult(intent, 0);
					Log.i("Result", paypalValue.toString());
					CommonHandler.showToast(getActivity(), paypalValue.toString());
				} catch (RuntimeException e1) {
					e1.printStackTrace();
				}
			} else {
				CommonHandler.showAlertDialog(getActivity(), paypalValue.getResponseDescription());
			}
		}
	}

	/**
	 * Send Logout request to server
	 */
	private void logout() {
		// Connectivity is checked before the request is built; when offline, an error dialog is
		// shown and nothing is sent.
		if (InternetUtil.isInternetOn(getActivity())) {
			ByPostService<LoginResponse> utils = new ByPostService<LoginResponse>();

			Map<String, String> params = getRequestStringMap();
			String mRequestUrl = WebConstants.BYPOST_BASE_URL + "logout";

			if (InternetUtil.isInternetOn(getActivity())) {

				SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences();
				// Dismissed by both the success and error listeners.
				final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");

				try {
					utils.httpUtillWithSession(getActivity(), Request.Method.POST, mRequestUrl, params, LoginResponse.class, new Response.Listener<LoginResponse>() {

						@Override
						public void onResponse(LoginResponse result) {

							// A null result only dismisses the dialog, with no message.
							if (result != null) {
								if (result.getRequestSuccessful()) {
									Log.i("Result", result.toString());
									// Actions to be performed on successful Logout service
									clearAllSavedData();
									try {
										mActivity.pushFragmentByCode("Account", FragmentCodes.ACCOUNT_LOGIN_FRAGMENT, null, true,false);
									} catch (FragmentImplementationNotFoundException e) {
										e.printStackTrace();
									}

								} else {
									CommonHandler.showAlertDialog(getActivity(), result.getResponseDescription());
								}
							}
							mProgressDialog.dismiss();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

							// Shows whatever message the network error carries.
							CommonHandler.showToast(getActivity(), error.getMessage());
							mProgressDialog.dismiss();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					CommonHandler.showToast(getActivity(), e.getMessage());
				}

			}

			else {
				InternetUtil.showErrorDialog(getActivity(), false);
			}

		} else {
			InternetUtil.showErrorDialog(getActivity(), false);
		}

	}

	/**
	 * Builds the app key and app id request params.
	 */
	private Map<String, String> getRequestStringMap() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appKey", mActivity.getappKey());
		params.put("appId", mActivity.getAppId());

		return params;
	}

	/**
	 * Clears the userdata on successful logout
	 */
	private void clearAllSavedData() {

		// Clearing the session makes the next onViewCreated push the login screen; the stored
		// balance is reset to 0 along with it.
		SharedPrefrenceManager.getInstance(getActivity()).setSessionToSharedPrefrences(null);
		SharedPrefrenceManager.getInstance(getActivity()).setUserCreditBalanceToSharedPrefrences(0);
		callFacebookLogout(getActivity());
	}

	/**
	 * Closes the facebook session
	 * 
	 * @param context
	 */
	private void callFacebookLogout(Context context) {
		// Closes the Facebook session and clears its tokens. With no active session,
		// openActiveSession is called with allowLoginUI false so only a cached session is opened,
		// never a login prompt. The cast means the context must be an Activity.
		Session session = Session.getActiveSession();
		if (session != null) {

			session.closeAndClearTokenInformation();
		} else {

			session = Session.openActiveSession((Activity) context, false, null);

			if (session != null) {
				session.closeAndClearTokenInformation();
			}

		}
		// Whatever path was taken, no active Facebook session remains afterwards.
		Session.setActiveSession(null);

	}

	/**
	 * Fetches the user's credit balance from the server.
	 */
	private void fetchProfileData() {

		// POSTs the app key and id to the credit-balance action and writes the returned balance
		// into profileTvCredit.
		ByPostService<CreditResponse> utils = new ByPostService<CreditResponse>();

		if (InternetUtil.isInternetOn(getActivity())) {
			final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");
			String mRequestUrl = WebConstants.GET_USER_CREDIT_BALANCE_ACTION;

			Map<String, String> params = new HashMap<String, String>();
			params.put("appKey", mActivity.getappKey());
			params.put("appId", mActivity.getAppId());

			try {
				utils.httpUtillWithSession(getActivity(), Request.Method.POST, mRequestUrl, params, CreditResponse.class, new Response.Listener<CreditResponse>() {

					@Override
					public void onResponse(CreditResponse result) {

						// Dismissed first so that every branch below, including a null result,
						// closes it.
						mProgressDialog.dismiss();

						if (result != null) {

							if (result.getRequestSuccessful()) {

								// A null balance leaves the shown text unchanged.
								if (result.getCreditBalance() != null)
									profileTvCredit.setText(String.valueOf(result.getCreditBalance()));

							} else {
								// Only the exact description "User session not valid" drops the
								// saved session and sends the user to login; any other failure is
								// shown in an alert.
								if (result.getResponseDescription().equals("User session not valid")) {
									SharedPrefrenceManager.getInstance(getActivity()).setSessionToSharedPrefrences(null);
									try {
										mActivity.pushFragmentByCode("Account", FragmentCodes.ACCOUNT_LOGIN_FRAGMENT, null, true,false);
									} catch (FragmentImplementationNotFoundException e) {
										e.printStackTrace();
									}
								}

								else {

									CommonHandler.showAlertDialog(getActivity(), result.getResponseDescription());

								}
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						// The user may have left the screen before the failure arrived.
						if (getActivity() != null)
							Toast.makeText(getActivity(), "Server error please try again", Toast.LENGTH_LONG).show();
						mProgressDialog.dismiss();

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
