/*
 * Checks the email and password with the Validator, then posts them with the app id and key
 * through ByPostService. A dialog is shown for the whole call. On success the credentials are
 * stored in SharedPrefrenceManager, and returnToCaller pops this screen from BaseActivity's stack.
 * The other buttons push the sign-up, forgot password or country screen onto the Account tab, or
 * go back one screen.
 */
package com.ralrara.android.bypostframework.common.account.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.AppConstants.FragmentCodes;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.model.LoginResponse;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.Validator;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in screen: validates the email and password, signs in (the reply sets the session cookie)
 * and returns to the screen that asked for it. Also leads to sign-up, forgot password and the
 * country list.
 */
public class AccountLoginFragment extends BaseFragment implements View.OnClickListener {

	private EditText mEdtUserName;
	private EditText mEdtPassword;
	/**
	 * Created on each sign-in attempt and dismissed on every exit of that attempt; it is null
	 * until the first one.
	 */
	private ProgressDialog mProgressDialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.account_default_login_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initView(view);
		super.onViewCreated(view, savedInstanceState);
	}

	protected void initView(View rootView) {
		mEdtUserName = (EditText) rootView.findViewById(R.id.edittxt_login_username);
		mEdtPassword = (EditText) rootView.findViewById(R.id.edittxt_login_password);
		rootView.findViewById(R.id.btn_login_signin).setOnClickListener(this);
		rootView.findViewById(R.id.btn_login_register).setOnClickListener(this);
		rootView.findViewById(R.id.btn_login_forgot_password).setOnClickListener(this);
		rootView.findViewById(R.id.btn_login_country_currency).setOnClickListener(this);
		rootView.findViewById(R.id.iv_login_back_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_login_signin) {
			loginServiceCall();
		} else if (id == R.id.iv_login_back_button) {
			mActivity.popFragments();
		} else {
			// The ids not handled above choose a screen code. For example, btn_login_register
			// gives 104 and btn_login_forgot_password gives 105. Any other id, including
			// btn_login_country_currency, gives 106.
			int code = id == R.id.btn_login_register ? FragmentCodes.ACCOUNT_SIGN_UP_FRAGMENT : id == R.id.btn_login_forgot_password ? FragmentCodes.ACCOUNT_FORGOT_PASSWORD_FRAGMENT : FragmentCodes.ACCOUNT_COUNTRY_CURRENCY_FRAGMENT;
			try {
				// Pushed on the Account tab and kept in its stack, so BaseActivity's pop brings
				// the user back to this screen.
				mActivity.pushFragmentByCode("Account", code, null, true, true);
			} catch (FragmentImplementationNotFoundException e) {
				// Thrown when the app maps the code to no screen class or the tab is unknown; the
				// click then has no visible effect.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the credentials once both fields pass the validator.
	 */
	protected void loginServiceCall() {
		// The || stops at the first failure, so with a bad email the password is not checked at
		// all.
		if (!Validator.isEmailAddress(getActivity(), mEdtUserName, true)
				|| !Validator.isPassword(getActivity(), mEdtPassword, true)) {
			return;
		}
		// The email is trimmed, but the password is sent as typed, so leading or trailing spaces
		// stay part of it.
		final String userName = mEdtUserName.getText().toString().trim();
		final String password = mEdtPassword.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("appKey", mActivity.getappKey());
		params.put("appId", mActivity.getAppId());
		params.put("username", userName);
		params.put("password", password);
		// The offline check comes before the dialog is shown, so this early return has nothing to
		// dismiss.
		if (!InternetUtil.isInternetOn(getActivity())) {
			InternetUtil.showErrorDialog(getActivity(), false);
			return;
		}
		// Shown before the call, so the success callback, the error callback and the catch below
		// each have a dialog to dismiss.
		mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");
		try {
			new ByPostService<LoginResponse>().httpUtillToGetSession(getActivity(), Request.Method.POST,
					WebConstants.BYPOST_BASE_URL + "login", params, LoginResponse.class,
					new Response.Listener<LoginResponse>() {
						@Override
						public void onResponse(LoginResponse response) {
							mProgressDialog.dismiss();
							// A successful reply stores the credentials exactly as they were sent,
							// toasts the server's description and leaves the screen. A failed
							// reply keeps the screen open and shows the description in an alert.
							if (response != null && response.getRequestSuccessful()) {
								SharedPrefrenceManager.getInstance(getActivity()).setUserNameToSharedPrefrences(userName);
								SharedPrefrenceManager.getInstance(getActivity()).setPasswordToSharedPrefrences(password);
								CommonHandler.showToast(getActivity(), response.getResponseDescription());
								returnToCaller();
							} else if (response != null) {
								CommonHandler.showAlertDialog(getActivity(), response.getResponseDescription());
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mProgressDialog.dismiss();
							// Every network or parse failure shows the same fixed text; the
							// VolleyError's details are not shown.
							CommonHandler.showToast(getActivity(), "Server issue please try again.");
						}
					});
		} catch (Exception e) {
			// Handles a failure while the request is built or queued, so the dialog does not stay
			// open.
			mProgressDialog.dismiss();
			e.printStackTrace();
		}
	}

	/**
	 * Leaves this screen; a screen of the dashboard that asked for the sign-in (its code in the
	 * "fragment_mode" argument) is shown again.
	 */
	private void returnToCaller() {
		// Any caller that put a fragment_mode key, whatever its value, gets the General tab after
		// the pop. Without the key the user stays on the current tab, one screen back.
		Bundle arguments = getArguments();
		mActivity.popFragments();
		if (arguments != null && arguments.containsKey("fragment_mode")) {
			// Goes through the tab host with BaseActivity's listener attached, so onTabChanged
			// shows the top screen of the General stack.
			mActivity.getTabHost().setCurrentTabByTag("General");
		}
	}
}
