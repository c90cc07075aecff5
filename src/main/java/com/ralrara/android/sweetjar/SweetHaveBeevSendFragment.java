/*
 * Clears the stored draft order (address, message and selected sweets) and offers three image
 * buttons that push the jar maker, order history or add-credit fragment. When the view is created,
 * a stored session triggers a credit-balance request through SweetJarVolleyUtils; without one, the
 * login fragment is pushed instead. The balance request shows a progress dialog. That dialog is
 * dismissed on the success, error and exception paths alike.
 */
package com.ralrara.android.sweetjar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.model.UserCreditBalanceResponse;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.common.utils.SweetJarVolleyUtils;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;
import com.ralrara.android.sweetjar.model.ByPostAuthClass;
import com.ralrara.android.sweetjar.model.BypostAuthentication;

public class SweetHaveBeevSendFragment extends BaseFragment implements View.OnClickListener{

	public SweetHaveBeevSendFragment() {

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// onCreateView runs before the layout is attached, so the request starts before the credit
		// TextView exists. The response callback looks that view up only when the reply arrives.
		if(SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences()!=null){
			getUserCreditBalance();
		}else{
			// A missing fragment implementation is only printed, so the user stays on this screen.
			try { mActivity.pushFragmentByCode("Account", SweetJarFragmentCodes.ACCOUNT_LOGIN_FRAGMENT, null, true, true); } catch (FragmentImplementationNotFoundException e) { e.printStackTrace(); }
		}
		return inflater.inflate(R.layout.fragment_your_sweet_sent, container, false);
	}
	
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}
	
	private void initView() {
		if(getView()!=null){
			
			// Nulling these three values means the next order starts empty. The review screen
			// reads the stored message and selected sweets back from these preferences.
			SharedPrefrenceManager.getInstance(getActivity()).setAddressStringToSharedPrefrences(null);
			SharedPrefrenceManager.getInstance(getActivity()).setMessageToSharedPrefrences(null);
			SharedPrefrenceManager.getInstance(getActivity()).setSelectedSweetsToSharedPrefrences(null);
			
			ImageView sweetJar = (ImageView) getView().findViewById(R.id.btn_sweet_sent_sweet_jar);
			sweetJar.setOnClickListener(this);
			
			ImageView viewOrder = (ImageView) getView().findViewById(R.id.btn_sweet_sent_view_orders);
			viewOrder.setOnClickListener(this);
			
			ImageView addCredit = (ImageView) getView().findViewById(R.id.btn_sweet_sent_add_credit);
			addCredit.setOnClickListener(this);
		}
	}

	
	@Override
	public void onClick(View v) {
		// Each button pushes its fragment onto the activity's stack; clicks from any other id are
		// ignored.
		switch (v.getId()) {
		case R.id.btn_sweet_sent_sweet_jar:
			try { mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.JAR_MAKER_FRAGMENT, null, true, true); } catch (FragmentImplementationNotFoundException e) { e.printStackTrace(); }
			break;
			
		case R.id.btn_sweet_sent_view_orders:
			try { mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.ORDER_HISTORY_FRAGMENT, null, true, true); } catch (FragmentImplementationNotFoundException e) { e.printStackTrace(); }
			break; 
			
		case R.id.btn_sweet_sent_add_credit:
			try { mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.ACCOUNT_ADD_CREDIT_FRAGMENT, null, true, true); } catch (FragmentImplementationNotFoundException e) { e.printStackTrace(); }
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Wraps the app id and key in a ByPostAuthClass and shows a modal progress dialog. It then
	 * hands both listeners to SweetJarVolleyUtils.getUserCredit.
	 */
	private void getUserCreditBalance(){
		
		BypostAuthentication auth = new BypostAuthentication();
		auth.setAppId("YOUR_APP_ID");
		auth.setAppKey("YOUR_APP_KEY");
		
		ByPostAuthClass classAuth = new ByPostAuthClass();
		classAuth.setBypostAuthentication(auth);
		
		// The dialog is final so the anonymous listeners below can capture and dismiss it.
		final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");
		
		try {
			SweetJarVolleyUtils.getUserCredit(getActivity(), classAuth, new Response.Listener<UserCreditBalanceResponse>() {
				@Override
				public void onResponse(
						UserCreditBalanceResponse response) {
					Log.e("User Credit Result", response.toString());
					// The user may have left the screen before the balance arrived.
					if (getView() == null) {
						mProgressDialog.dismiss();
						return;
					}
					 
					TextView showCredit=(TextView)getView().findViewById(R.id.profile_tv_credit);
					// Resetting to "0" first means an unsuccessful reply leaves "0" rather than
					// whatever the layout held.
					showCredit.setText("0");
					
					mProgressDialog.dismiss();
					// On success the balance is shown and also cached in shared preferences.
					// Otherwise the server's description appears in an alert and the field keeps
					// "0".
					if (response.getRequestSuccessful()){
						showCredit.setText(""+response.getCreditBalance());
						SharedPrefrenceManager.getInstance(getActivity()).setUserCreditBalanceToSharedPrefrences(response.getCreditBalance());
					}else{
						CommonHandler.showAlertDialog(getActivity(), response.getResponseDescription());
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Network errors are only logged, so the credit field keeps its layout text.
					error.printStackTrace();
					mProgressDialog.dismiss();
				}
			});
		} catch (Exception e) {
			// Catches failures while building or queueing the request, which would otherwise leave
			// the dialog showing.
			e.printStackTrace();
			mProgressDialog.dismiss();
		}
	}
}
