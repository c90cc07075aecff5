/*
 * Shows a form where the user enters an email address and asks the server to reset that account's
 * password. Pressing submit validates the address and builds a JSON body with the app id, app key
 * and the address as "username". If the device is online, it sends the body through
 * VolleyUtils.getResetPassword behind a progress dialog, and each callback closes that dialog. The
 * back image returns to the login screen. initView, called from onViewCreated, binds the views and
 * must run before any click can be handled.
 */
package com.ralrara.android.bypostframework.common.account.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.AppConstants.FragmentCodes;
import com.ralrara.android.bypostframework.common.common.model.LoginResponse;
import com.ralrara.android.bypostframework.common.common.services.VolleyErrorHelper;
import com.ralrara.android.bypostframework.common.common.services.VolleyUtils;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.Validator;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Forgot-password screen: validates the email address and requests a
 * password reset.
 *
 */
@SuppressWarnings("rawtypes")
public class AccountForgotPasswordFragment extends BaseFragment implements
		View.OnClickListener {

	private EditText mEditforgotpassword;

	private Button mBtnSubmit;
	private ImageView mBack;
	private String mRequestUrl, mEmailAddress;
	private ProgressDialog mProgressDialog = null;

	@Override
	public void onClick(View v) {

		// Clicks are told apart by view id, so this relies on initView having bound both views
		// first.
		if (v.getId() == mBtnSubmit.getId()) {
			forgotPasswordServiceCall();
		}

		else if (v.getId() == mBack.getId()) {
			// The current fragment is popped first so that the login screen is pushed in its place
			// rather than stacked above the form.
			mActivity.popFragments();
			try {
				mActivity.pushFragmentByCode("Account", FragmentCodes.ACCOUNT_LOGIN_FRAGMENT, null,
						true, true);
			} catch (FragmentImplementationNotFoundException e) {
				// If no fragment is registered for the login code, the stack trace is printed and
				// navigation stops after the pop.
				e.printStackTrace();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.account_default_forgotpassword_fragment, container,
				false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The views are bound before the base class sees the view.
		initView(view);
		super.onViewCreated(view, savedInstanceState);
	}

	protected void initView(View rootView) {

		mEditforgotpassword = (EditText) rootView
				.findViewById(R.id.edittxt_forgotpassword_emailaddress);

		mBtnSubmit = (Button) rootView
				.findViewById(R.id.btn_forgotpassword_submitbtn);
		mBtnSubmit.setOnClickListener(this);

		mBack = (ImageView) rootView.findViewById(R.id.iv_back_button);
		mBack.setOnClickListener(this);
	}

	/**
	 *
	 * This method requests a password reset for the entered email address.
	 *
	 */
	protected void forgotPasswordServiceCall() {

		// When validation fails the method returns without sending anything and without showing a
		// progress dialog.
		if (Validator.isEmailAddress(getActivity(), mEditforgotpassword, true)) {

			mEmailAddress = mEditforgotpassword.getText().toString();
			// A failed put is only printed, so the body is then sent without that key.
			JSONObject obj = new JSONObject();
			try {
				obj.put("appId", mActivity.getAppId());
				obj.put("appKey", mActivity.getappKey());
				obj.put("username", mEmailAddress);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The body is built before connectivity is checked; when offline it is discarded and
			// an error dialog is shown instead.
			if (InternetUtil.isInternetOn(getActivity())) {
				mProgressDialog = ProgressDialog.show(getActivity(),
						"", "Loading.....");
				try {
					VolleyUtils.getResetPassword(getActivity(), obj.toString(),
							new Response.Listener<LoginResponse>() {
								@Override
								public void onResponse(LoginResponse response) {
									// Both outcomes show the server's description. A successful
									// reset also empties the email field.
									if (response.getRequestSuccessful()) {
										Log.i("Response Reset Password",
												response.toString());
										CommonHandler.showAlertDialog(
												getActivity(),
												response.getResponseDescription());
										mEditforgotpassword
												.setText("");
									} else {
										CommonHandler.showAlertDialog(
												getActivity(),
												response.getResponseDescription());
									}
									mProgressDialog.dismiss();
								}

							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									// The dialog is closed first, and the alert is shown only
									// while the fragment is still attached, because getActivity()
									// is null after it detaches.
									mProgressDialog.dismiss();
									if (getActivity() != null)
										CommonHandler.showAlertDialog(getActivity(),
												VolleyErrorHelper.getMessage(error, getActivity()));
								}
							});

				} catch (Exception e) {

					// This catches exceptions thrown while the request is being started, not
					// failures that arrive later through the error listener.
					mProgressDialog.dismiss();
					e.printStackTrace();
					Toast.makeText(getActivity(), e.getMessage(),
							Toast.LENGTH_LONG).show();

				}
			} else {
				// A dialog left over from an earlier submission is closed here. On this path no
				// new dialog was opened.
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				InternetUtil.showErrorDialog(getActivity(), false);
			}
		}
	}

}
