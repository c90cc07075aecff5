/*
 * Shows the order for review before payment. The selected sweets, the message and the saved
 * address are read back from shared preferences. The sweets appear in a horizontal list with two
 * arrow buttons, whose visibility onScroll keeps in step with the scroll position. The address
 * fields are filled by setDeliveryDetail. The three edit buttons push their editor fragments with
 * a bundle tagging this screen's code, and the next button pushes the payment-mode fragment only
 * when the device is online.
 */
package com.ralrara.android.sweetjar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.adapter.ImageAdapter;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;
import com.ralrara.android.sweetjar.model.AddressData;
import com.ralrara.android.sweetjar.model.SweetList;
import com.ralrara.android.sweetjar.model.SweetListResponse;
import com.google.gson.Gson;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class SweetjarReadyToSendFragment extends BaseFragment implements
		View.OnClickListener, AbsHListView.OnScrollListener {

	private HListView mSweetListView;
	private ImageView prevSweet;
	private ImageView nextSweet;
	/**
	 * Holds fragment_mode set to SWEET_READY_TO_SEND_FRAGMENT; it is passed to the address,
	 * message and jar maker fragments.
	 */
	private Bundle bundle;
	private ImageAdapter mAdapter;
	/**
	 * Parsed from the stored selected-sweets JSON and handed to the adapter as its data.
	 */
	private List<SweetList> mSelectedSweetList;

	public SweetjarReadyToSendFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragment_sweet_readyto_send_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initView();
		// The bundle is built after initView, but clicks are dispatched on the main thread only
		// after this method returns, so it exists before any edit button can use it.
		bundle = new Bundle();
		bundle.putInt("fragment_mode", SweetJarFragmentCodes.SWEET_READY_TO_SEND_FRAGMENT);
	}

	private void initView() {
		if (this.getView() != null) {

			Gson gson = new Gson();
			// Gson turns the stored selected-sweets JSON into a SweetListResponse. The result is
			// used without a null check, so this screen expects that value to have been saved
			// earlier in the flow.
			SweetListResponse res = gson.fromJson(SharedPrefrenceManager
					.getInstance(getActivity())
					.getSelectedSweetsFromSharedPreference(),
					SweetListResponse.class);

			// nextSweet holds the left button and prevSweet the right one. onClick and onScroll
			// both follow this same pairing.
			nextSweet = (ImageView) getView().findViewById(
					R.id.btn_sweet_sent_review_detail_left_button);
			nextSweet.setOnClickListener(this);
			prevSweet = (ImageView) getView().findViewById(
					R.id.btn_sweet_sent_review_detail_right_button);
			prevSweet.setOnClickListener(this);

			mSelectedSweetList = res.getSweetList();

			mSweetListView = (HListView) getView().findViewById(
					R.id.lst_sweet_sent_review_detail_sweetgallery);
			mSweetListView.setOnScrollListener(this);

			mAdapter = new ImageAdapter(getActivity(), mSelectedSweetList, null);
			mSweetListView.setAdapter(mAdapter);

			 
			ImageView next =(ImageView) getView().findViewById(R.id.iv_next_button);
			next.setOnClickListener(this);
			ImageView back =(ImageView) getView().findViewById(R.id.iv_back_button);
			back.setOnClickListener(this);
			
			ImageView editSweet = (ImageView) getView().findViewById(
					R.id.btn_sweet_view_review_detail_yoursweet_edit);
			editSweet.setOnClickListener(this);
			
			ImageView editMessage = (ImageView) getView().findViewById(R.id.btn_sweet_view_review_detail_label_edit);
			editMessage.setOnClickListener(this);
			
			ImageView editAddress = (ImageView) getView().findViewById(R.id.btn_sweet_view_review_detail_delivery_edit);
			editAddress.setOnClickListener(this);
			
			TextView message = (TextView) getView().findViewById(R.id.txtview_sweet_sent_review_detail_label_description);
			
			// The message view is filled only when a message is stored; otherwise it keeps its
			// layout text.
			if(SharedPrefrenceManager.getInstance(getActivity()).getMessageFromSharedPreference()!=null){
				message.setText(SharedPrefrenceManager.getInstance(getActivity()).getMessageFromSharedPreference());
			}
			setDeliveryDetail();
		}
	}

	private void setDeliveryDetail() {
		
		TextView recipientName = (TextView)getView().findViewById(R.id.txtview_sweet_review_detail_frg_recipientname);
		recipientName.setVisibility(View.GONE);
		
		TextView addressLine1 = (TextView)getView().findViewById(R.id.txtview_sweet_review_detail_frg_address1);
		addressLine1.setVisibility(View.GONE);
		
		TextView addressLine2 = (TextView)getView().findViewById(R.id.txtview_sweet_review_detail_frg_address2);
		addressLine2.setVisibility(View.GONE);
		
		TextView addressLine3 = (TextView)getView().findViewById(R.id.txtview_sweet_review_detail_frg_address3);
		addressLine3.setVisibility(View.GONE);
		
		TextView city = (TextView)getView().findViewById(R.id.txtview_sweet_review_detail_frg_city);
		city.setVisibility(View.GONE);
		
		TextView state = (TextView)getView().findViewById(R.id.txtview_sweet_review_detail_frg_state);
		state.setVisibility(View.GONE);
		
		TextView country = (TextView)getView().findViewById(R.id.txtview_sweet_review_detail_frg_country);
		country.setVisibility(View.GONE);
		
		TextView pincode = (TextView)getView().findViewById(R.id.txtview_sweet_review_detail_frg_pincode);
		pincode.setVisibility(View.GONE);
		
		String address = SharedPrefrenceManager.getInstance(
				getActivity()).getSavedAddressFromSharedPrefrences();
		
		// Without a saved address every delivery view stays hidden.
		if(address!=null){
			Gson gson = new Gson();
			AddressData addressData = gson.fromJson(address, AddressData.class);
			
			if(addressData.getRecipientName()!=null && !addressData.getRecipientName().equals("")){
				recipientName.setVisibility(View.VISIBLE);
				recipientName.setText(addressData.getRecipientName());
			}
			if(addressData.getAddressLine1()!=null && !addressData.getAddressLine1().equals("")){
				addressLine1.setVisibility(View.VISIBLE);
				addressLine1.setText(addressData.getAddressLine1());
			}
			if(addressData.getAddressLine2()!=null && !addressData.getAddressLine2().equals("")){
				addressLine2.setVisibility(View.VISIBLE);
				addressLine2.setText(addressData.getAddressLine2());
			}
			if(addressData.getAddressLine3()!=null && !addressData.getAddressLine3().equals("")){
				addressLine3.setVisibility(View.VISIBLE);
				addressLine3.setText(addressData.getAddressLine3());
			}
			if(addressData.getTownCity()!=null && !addressData.getTownCity().equals("")){
				city.setVisibility(View.VISIBLE);
				city.setText(addressData.getTownCity());
			}
			// The address's county is shown in the view named state.
			if(addressData.getCounty()!=null && !addressData.getCounty().equals("")){
				state.setVisibility(View.VISIBLE);
				state.setText(addressData.getCounty());
			}
			if(addressData.getPostcode()!=null && !addressData.getPostcode().equals("")){
				pincode.setVisibility(View.VISIBLE);
				pincode.setText(addressData.getPostcode());
			}
			if(addressData.getCountry()!=null && !addressData.getCountry().equals("")){
				country.setVisibility(View.VISIBLE);
				country.setText(addressData.getCountry());
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sweet_sent_review_detail_left_button:
			scrollToNext();
			break;

		case R.id.btn_sweet_sent_review_detail_right_button:
			scrollToPrevious();
			break;
		case R.id.btn_sweet_view_review_detail_delivery_edit:
			try { mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.ENTER_ADDRESS_MANUALLY, bundle, true, true); } catch (FragmentImplementationNotFoundException e) { e.printStackTrace(); }		
			break;
			
		case R.id.btn_sweet_view_review_detail_label_edit:
			try { mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.MESSAGE_FRAGMENT, bundle, true, true); } catch (FragmentImplementationNotFoundException e) { e.printStackTrace(); }		
			break;
			
		case R.id.btn_sweet_view_review_detail_yoursweet_edit:
			try { mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.JAR_MAKER_FRAGMENT, bundle, true, true); } catch (FragmentImplementationNotFoundException e) { e.printStackTrace(); }
			break;
			
		// Back pops the current fragment instead of pushing a new one.
		case R.id.iv_back_button:
			mActivity.popFragments();
			break;
			
			
		case R.id.iv_next_button:
			// Connectivity is checked only before moving to payment; offline, a toast is shown and
			// the screen stays. This push passes null, not the mode bundle.
			if(InternetUtil.isInternetOn(getActivity())){
				try { mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.SELECT_PAYMENT_MODE_FRAGMENT, null, true, true); } catch (FragmentImplementationNotFoundException e) { e.printStackTrace(); }		
			}else{
				CommonHandler.showToast(getActivity(), "Check Internet Connection");
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * Asks for the item just past the last visible one; if positions 1 to 3 are shown, this
	 * scrolls smoothly to position 4.
	 */
	private void scrollToNext() {
		int lastVisibleCount = mSweetListView.getLastVisiblePosition();
		mSweetListView.smoothScrollToPosition(lastVisibleCount + 1);
	}

	/**
	 * Asks for the item just before the first visible one; if positions 2 to 4 are shown, this
	 * scrolls to position 1.
	 */
	private void scrollToPrevious() {
		int firstVisibleItem = mSweetListView.getFirstVisiblePosition();
		mSweetListView.smoothScrollToPosition(firstVisibleItem - 1);
	}

	/**
	 * Required by AbsHListView.OnScrollListener; scroll-state changes need no handling here.
	 */
	@Override
	public void onScrollStateChanged(AbsHListView view, int scrollState) {

	}

	/**
	 * With firstVisibleItem 0, visibleItemCount 3 and totalItemCount 5, prevSweet is hidden and
	 * nextSweet is shown, because 0 + 3 < 5. With firstVisibleItem 2, 2 + 3 = 5 is not less than
	 * 5, so nextSweet hides and prevSweet shows. INVISIBLE rather than GONE keeps the arrows'
	 * space in the layout.
	 */
	@Override
	public void onScroll(AbsHListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem >= 1) {
			prevSweet.setVisibility(View.VISIBLE);
		} else {
			prevSweet.setVisibility(View.INVISIBLE);
		}

		if (firstVisibleItem + visibleItemCount < totalItemCount) {
			nextSweet.setVisibility(View.VISIBLE);
		} else {
			nextSweet.setVisibility(View.INVISIBLE);
		}
	}

}
