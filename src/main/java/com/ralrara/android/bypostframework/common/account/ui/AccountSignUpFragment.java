/*
 * Shows a registration form that serves plain, Facebook and Twitter sign-up, and it also serves
 * account editing. The arguments bundle picks the mode through marker keys whose value equals the
 * key name, for example "fbSignUP" mapped to "fbSignUP". On sign-up, onClick picks the endpoint
 * and builds the parameters with getRequestStringMap. registerServiceCall then validates the form
 * and posts through ByPostService, and a successful reply pops the screen. The country and
 * currency pickers list responses cached by SharedPrefrenceManager in a searchable dialog, and
 * each choice is written into mCountryCode or mCurrencyCode, which the request map reads.
 */
package com.ralrara.android.bypostframework.common.account.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.account.adapter.CountryCodeAdapter;
import com.ralrara.android.bypostframework.common.account.adapter.CurrencyCodeAdapter;
import com.ralrara.android.bypostframework.common.account.model.Country;
import com.ralrara.android.bypostframework.common.account.model.CountryResponse;
import com.ralrara.android.bypostframework.common.account.model.CurrencyResponse;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.AppConstants.FragmentCodes;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.model.SignUpRequest;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.Validator;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * This class use for signup validations.
 *
 */
@SuppressWarnings("rawtypes")
public class AccountSignUpFragment extends BaseFragment implements
		View.OnClickListener {

	private Button mBtnSignUp;
	private EditText mEdtUserName;
	private EditText mEdtPassword;
	private EditText mEdtConfirmPassword;
	private EditText mEdtFirstName;
	private EditText mEdtSurname;
	private String mSurname;
	private EditText mEdtToken;
	private EditText mEdtAddress1;
	private EditText mEdtAddress2;
	private EditText mEdtAddress3;
	private String mAddress1, mAddress2, mAddress3;
	private EditText mEdtPostalCode;
	private String mPostalCode;
	private EditText mEdtCompnayName;
	private String mCompnayName;
	private EditText mEdtCity;
	private String mCity;
	private EditText mEdtTwitter;
	private Switch mAgreeTerms;
	/**
	 * mUserName, mPassword and mFirstName are filled only in onClick's plain branch, and this must
	 * happen before getRequestStringMap puts the username and password into the request.
	 */
	private String mRequestUrl, mUserName, mPassword, mConfirmPassword,
			mFirstName;
	private TextView mTvCurrency;
	private TextView mTvCountry;
	private View mBackButton;
	/**
	 * Holds the fragment arguments, read once in initView. It may be null, and every mode check
	 * guards against that.
	 */
	private Bundle bundle;
	private ProgressDialog mProgressDialog = null;

	/**
	 * The adapters are fields so that the search watcher can filter them; a new adapter replaces
	 * the old one each time a picker opens.
	 */
	CountryCodeAdapter countryCodeAdapter;
	CurrencyCodeAdapter currencyCodeAdapter;
	private String mCurrency;
	/**
	 * This is the ISO country code that gets sent, while mTvCountry shows the country's display
	 * name.
	 */
	private String mCountryCode;
	/**
	 * The code sent as preferredCurrency. It is null when the locale has no currency and stays
	 * null until one is picked.
	 */
	private String mCurrencyCode;

	@Override
	public void onClick(View v) {
		if (v.getId() == mTvCountry.getId()) {
			showCountryCurrencyCodeSelection(mTvCountry);
		}

		/**
		 *
		 * Picks the sign-up endpoint by sign-up type and registers.
		 *
		 */
		else if (v.getId() == mBtnSignUp.getId()) {
			Map<String, String> params;

			// Facebook is checked before Twitter, so a bundle carrying both markers takes the
			// Facebook endpoint.
			if (bundle != null
					&& "fbSignUP".equals(bundle
							.getString("fbSignUP"))) {
				mRequestUrl = WebConstants.URLs.getBaseUrl()
						+ "api/FBAddUserInfo";
				params = getRequestStringMap();

			} else if (bundle != null
					&& "twitterSignUP".equals(bundle
							.getString("twitterSignUP"))) {
				mRequestUrl = WebConstants.URLs.getBaseUrl()
						+ "api/TwitterSignup";
				params = getRequestStringMap();
			} else {
				// A bundle marked only "editAccount" also lands here and posts to api/signup. The
				// request map then omits username and password for that mode.
				mUserName = mEdtUserName.getText().toString();
				mPassword = mEdtPassword.getText().toString();
				mFirstName = mEdtFirstName.getText().toString();

				mRequestUrl = WebConstants.URLs.getBaseUrl() + "api/signup";
				params = getRequestStringMap();
			}
			// The parameters are built before validation, and registerServiceCall discards them if
			// any check fails.
			registerServiceCall(params);
		}

		else if (v.getId() == mTvCurrency.getId()) {
			showCountryCurrencyCodeSelection(mTvCurrency);
		}

		else if (mBackButton != null && v.getId() == mBackButton.getId()) {
			mActivity.popFragments();
		}
		else if (v.getId() == R.id.terms_and_condition_link) {
			try {
				mActivity.pushFragmentByCode("Account", FragmentCodes.TERMS_AND_CONDITION_FRAGMENT, null, true, true);
			} catch (FragmentImplementationNotFoundException e) {
				e.printStackTrace();

			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.account_signup_fragment,
				container, false);

		return rootView;
	}

	/**
	 *
	 * This method sets up the views once the layout has been created.
	 *
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initView(view);
		super.onViewCreated(view, savedInstanceState);

	}

	protected void initView(View rootView) {

		bundle = this.getArguments();

		mTvCurrency = (TextView) rootView
				.findViewById(R.id.edittxt_signup_currency);

		mTvCountry = (TextView) rootView
				.findViewById(R.id.edittxt_signup_country);

		// This view may be absent from the layout. It then gets no listener and onClick skips it.
		mBackButton = rootView.findViewById(R.id.iv_back_button);

		if (mBackButton != null) {
			mBackButton.setOnClickListener(this);
		}

		mEdtToken = (EditText) rootView.findViewById(R.id.edittxt_signup_token);

		mEdtUserName = (EditText) rootView
				.findViewById(R.id.edittxt_signup_email);
		mEdtPassword = (EditText) rootView
				.findViewById(R.id.edittxt_signup_password);
		mEdtConfirmPassword = (EditText) rootView
				.findViewById(R.id.edittxt_signup_confirmpassword);
		mEdtFirstName = (EditText) rootView
				.findViewById(R.id.edittxt_signup_firstname);
		mEdtSurname = (EditText) rootView
				.findViewById(R.id.edittxt_signup_surname);
		mEdtTwitter = (EditText) rootView
				.findViewById(R.id.edittxt_signup_twitter);
		mEdtAddress1 = (EditText) rootView
				.findViewById(R.id.edittxt_signup_address1);
		mEdtAddress2 = (EditText) rootView
				.findViewById(R.id.edittxt_signup_address2);
		mEdtAddress3 = (EditText) rootView
				.findViewById(R.id.edittxt_signup_address3);

		mEdtCity = (EditText) rootView.findViewById(R.id.edittxt_signup_city);
		mEdtPostalCode = (EditText) rootView
				.findViewById(R.id.edittxt_signup_postalcode);

		mEdtCompnayName = (EditText) rootView
				.findViewById(R.id.edittxt_signup_compnayname);

		mAgreeTerms = (Switch) rootView.findViewById(R.id.sw_signup_i_agree_term);

		// In Facebook mode the token field is shown and filled from the arguments. A null key
		// listener blocks keyboard editing of the email and token fields.
		if (bundle != null
				&& "fbSignUP".equals(bundle
						.getString("fbSignUP"))) {
			mEdtToken.setVisibility(View.VISIBLE);
			mEdtUserName.setText(bundle
					.getString("emailId"));
			mEdtToken.setText(bundle
					.getString("token"));
			mEdtToken.setKeyListener(null);
			mEdtUserName.setKeyListener(null);

		} else {
			mEdtToken.setVisibility(View.GONE);
		}

		// Edit mode fills the form from argument keys with the same names that getRequestStringMap
		// sends, and it locks the email and name fields.
		if (bundle != null
				&& "editAccount".equals(bundle
						.getString("editAccount"))) {

			mEdtUserName.setText(bundle
					.getString("emailId"));
			mEdtFirstName.setText(bundle
					.getString("firstname"));
			mEdtSurname.setText(bundle
					.getString("surname"));
			mEdtCity.setText(bundle
					.getString("key_city"));
			mEdtPostalCode.setText(bundle
					.getString("key_postal_code"));
			mEdtTwitter.setText(bundle
					.getString("TwitterId"));
			mEdtUserName.setKeyListener(null);
			mEdtFirstName.setKeyListener(null);
			mEdtSurname.setKeyListener(null);
			mEdtSurname.setKeyListener(null);
			mEdtSurname.setKeyListener(null);
			mEdtSurname.setKeyListener(null);
			mEdtSurname.setKeyListener(null);
			mEdtSurname.setKeyListener(null);

		} else if (bundle == null
				|| !"fbSignUP".equals(bundle.getString("fbSignUP"))) {
			// The Facebook sign-up keeps the token field it shows above.
			mEdtToken.setVisibility(View.GONE);
		}

		mBtnSignUp = (Button) rootView.findViewById(R.id.btn_signup_register);
		mBtnSignUp.setOnClickListener(this);

		// The defaults come from the configuration locale. The text view shows the display name,
		// while the ISO code is what gets sent. For example, en_GB shows "United Kingdom" and
		// sends "GB" and "GBP". A locale with no supported country has no currency, which is then
		// left to the currency picker.
		mTvCountry.setText(getResources().getConfiguration().locale
				.getDisplayCountry());

		mTvCountry.setOnClickListener(this);
		try {
			// Currency.getInstance throws IllegalArgumentException for a locale whose country has
			// no supported currency, and the catch turns that case into null.
			mCurrencyCode = Currency.getInstance(
					getResources().getConfiguration().locale).getCurrencyCode();
		} catch (IllegalArgumentException e) {
			mCurrencyCode = null;
		}
		mTvCurrency.setText(mCurrencyCode);
		mTvCurrency.setOnClickListener(this);

		// getView() is already set while onViewCreated runs, so this finds the same root as
		// rootView; it would fail if initView were called earlier.
		TextView terms = (TextView) getView().findViewById(
				R.id.terms_and_condition_link);

		terms.setOnClickListener(this);
		// Like the currency default, the country code is taken from the configuration locale until
		// the picker replaces it.
		mCountryCode = getResources().getConfiguration().locale.getCountry();
	}

	/**
	 *
	 * @param params
	 *            request parameters sent to the sign-up endpoint.
	 *
	 */
	protected void registerServiceCall(Map<String, String> params) {

		// When a check fails nothing is sent and no progress dialog is opened.
		if (!validateFeild()) {
		} else {

			ByPostService utils = new ByPostService<>();

			if (InternetUtil.isInternetOn(getActivity())) {

				mProgressDialog = ProgressDialog.show(getActivity(),
						"", "Loading.....");
				try {

					utils.httpUtillToGetSession(getActivity(),
							Request.Method.POST, mRequestUrl, params,
							SignUpRequest.class,
							new Response.Listener<SignUpRequest>() {
								/**
								 *
								 * This method handles the sign-up response.
								 *
								 */

								@Override
								public void onResponse(SignUpRequest response) {
									// A null reply is handled like a failure and shows the generic
									// error string. Success shows the server's message and pops
									// back to the previous screen.
									if (response != null
											&& response.getRequestSuccessful()) {
										CommonHandler.showToast(getActivity(),
												response.getResponseDescription());
										mActivity.popFragments();
									} else {
										CommonHandler.showAlertDialog(
												getActivity(),
												response != null ? response.getResponseDescription() : getString(R.string.generic_error));
									}
									Log.i("Result", String.valueOf(response));
									// The dialog is closed after either outcome has been shown.
									mProgressDialog.dismiss();

								}

							}, new Response.ErrorListener() {

								/**
								 *
								 * This method handles error while register.
								 *
								 */
								@Override
								public void onErrorResponse(VolleyError error) {
									Toast.makeText(getActivity(),
											error.getMessage(),
											Toast.LENGTH_LONG).show();
									mProgressDialog.dismiss();
								}
							});

				} catch (Exception e) {

					e.printStackTrace();
					Toast.makeText(getActivity(), e.getMessage(),
							Toast.LENGTH_LONG).show();
					mProgressDialog.dismiss();

				}
			} else {

				// Offline, only the connectivity error dialog appears, because the progress dialog
				// is opened only on the online path.
				InternetUtil.showErrorDialog(getActivity(), false);
			}
		}
	}

	/**
	 *
	 * This method checks editText values.
	 *
	 *
	 */
	private boolean validateFeild() {

		// The checks run in order and stop at the first failure, so one tap reports at most one
		// problem. For example, with a valid email and a short password, the password check fails
		// and the terms switch is never checked.
		boolean response = true;

		if (!Validator.isEmailAddress(getActivity(), mEdtUserName, true)) {
			response = false;
		} else if (!Validator.isPassword(getActivity(), mEdtPassword, true)) {
			response = false;
		} else if (!Validator.isConfirmPassword(getActivity(),
				mEdtConfirmPassword, true)) {
			response = false;
		} else if (!Validator.hasText(mEdtFirstName,
				"Please enter your first Name")) {
			response = false;
		} else if (!isSwitchOn()) {
			response = false;
		}
		return response;
	}

	/**
	 *
	 * This method works on Agree Terms Switch.
	 *
	 */
	protected boolean isSwitchOn() {
		boolean z;
		if (mAgreeTerms.isChecked()) {
			// Perform action when 'ON'
			z = true;
		} else {

			// Focus moves to a hidden field, away from the text inputs, before the reminder toast
			// is shown.
			EditText hidden = (EditText) getView().findViewById(
					R.id.hidden_view);
			hidden.requestFocus();

			// If the switch is 'Off' perform other action
			CommonHandler.showToast(getActivity(), "Please Agree Terms...");
			z = false;
		}
		return z;
	}

	private Map<String, String> getRequestStringMap() {
		// Every mode sends the app credentials, profile fields and the chosen country and currency
		// codes. The address, postal code, company and city values are trimmed, but the names are
		// not.
		Map<String, String> params = new HashMap<>();
		params.put("appKey", mActivity.getappKey());
		params.put("appId", mActivity.getAppId());
		params.put("firstname", mEdtFirstName.getText().toString());
		params.put("countryCode", mCountryCode);
		params.put("preferredCurrency", mCurrencyCode);
		params.put("surname", mEdtSurname.getText().toString());
		params.put("key_address_line1", mEdtAddress1.getText().toString()
				.trim());
		params.put("key_address_line2", mEdtAddress2.getText().toString()
				.trim());
		params.put("key_address_line3", mEdtAddress3.getText().toString()
				.trim());
		params.put("key_postal_code", mEdtPostalCode.getText().toString()
				.trim());
		params.put("key_company_name", mEdtCompnayName.getText().toString()
				.trim());
		params.put("key_city", mEdtCity.getText().toString().trim());
		// TwitterId is taken from the arguments in every mode. The Twitter branch below puts the
		// same value again under the same key, so the HashMap keeps a single entry.
		params.put("TwitterId",
				bundle != null ? bundle.getString("TwitterId") : null);

		if (bundle != null
				&& "fbSignUP".equals(bundle
						.getString("fbSignUP"))) {

			// The Facebook email and token come from the arguments, not from the locked fields.
			params.put("emailId",
					bundle.getString("emailId"));
			params.put("token",
					bundle.getString("token"));

		} else if (bundle != null
				&& "twitterSignUP".equals(bundle
						.getString("twitterSignUP"))) {

			params.put("TwitterId",
					bundle.getString("TwitterId"));

		}

		else if (bundle != null
				&& "editAccount".equals(bundle
						.getString("editAccount"))) {

		}

		else {

			// These values are the ones onClick read from the form in its plain branch.
			params.put("username", mUserName);
			params.put("password", mPassword);
		}

		return params;
	}

	/**
	 *
	 * This method for currency and country codes.
	 *
	 */
	protected void showCountryCurrencyCodeSelection(final TextView textView) {

		// The dialog is sized to the full display width and height, and the keyboard resizes it
		// rather than covering the list.
		final Dialog dialog = new Dialog(getActivity(), R.style.CustomTheme);
		dialog.setContentView(R.layout.country_code_fragment);

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		Window window = dialog.getWindow();
		window.getAttributes().width = metrics.widthPixels;
		window.getAttributes().height = metrics.heightPixels;
		window.getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		window.getAttributes().windowAnimations = R.style.DialogAnimation;

		Gson mGson = new Gson();
		ListView list = (ListView) dialog.findViewById(R.id.list_dialog);

		if (textView == mTvCountry) {
			// Gson returns null for a null string, so with nothing cached the country list gets no
			// adapter and the list stays empty.
			CountryResponse res = mGson.fromJson(
					SharedPrefrenceManager.getInstance(getActivity())
							.getCountryCodeResponseStringFromSharedPrefrences(),
					CountryResponse.class);

			if (res != null && res.getCountries() != null) {
				List<Country> mData = res.getCountries();

				countryCodeAdapter = new CountryCodeAdapter(getActivity(),
						mData, textView.getText().toString());
				list.setAdapter(countryCodeAdapter);
			}
		}

		if (textView == mTvCurrency) {
			CurrencyResponse res = mGson.fromJson(SharedPrefrenceManager
					.getInstance(getActivity())
					.getCurrencyCodeResponseStringFromSharedPrefrences(),
					CurrencyResponse.class);
			// Unlike the country branch, the currency adapter is always created, with an empty list
			// when nothing is cached.
			List<com.ralrara.android.bypostframework.common.account.model.Currency> mData = new ArrayList<com.ralrara.android.bypostframework.common.account.model.Currency>();
			if (res != null && res.getCurrencies() != null) {
				mData = res.getCurrencies();
			}

			currencyCodeAdapter = new CurrencyCodeAdapter(getActivity(), mData,
					textView.getText().toString());
			list.setAdapter(currencyCodeAdapter);
		}

		EditText search = (EditText) dialog.findViewById(R.id.country_search);
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Search text is routed to the adapter matching the TextView that opened the
				// dialog. Without a cached country list there is no country adapter to filter.
				if (textView == mTvCountry && countryCodeAdapter != null) {
					countryCodeAdapter.getFilter().filter(s);

				}

				// The currency adapter is always created when the currency picker opens, so no
				// null check is needed here.
				if (textView == mTvCurrency) {
					currencyCodeAdapter.getFilter().filter(s);

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The currency picker shows and stores the currency code. The country picker shows the
		// name but stores the code: an item named "France" with code "FR" displays France and
		// sends FR.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (textView == mTvCurrency) {
					com.ralrara.android.bypostframework.common.account.model.Currency obj = (com.ralrara.android.bypostframework.common.account.model.Currency) parent.getItemAtPosition(position);
					textView.setText(obj.getCode());
					mCurrencyCode = obj.getCode();
				}

				if (textView == mTvCountry) {
					Country obj = (Country) parent.getItemAtPosition(position);
					textView.setText(obj.getName());
					mCountryCode = obj.getCode();
				}
				dialog.dismiss();
			}
		});

		dialog.show();
		// Gravity and input mode are applied to the window after show, so the dialog sits at the
		// bottom of the screen.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}
}
