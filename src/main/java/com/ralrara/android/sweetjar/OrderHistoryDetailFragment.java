/*
 * Shows one past order in detail, taken as JSON from the key_order argument that the order history
 * list supplies. initView parses it with Gson and expands each order item into one gallery entry
 * per unit. It then fills the date, status, label text and delivery address, and wires up the
 * horizontal sweet gallery. The two arrow buttons scroll the gallery one item past its visible
 * edge, and onScroll shows or hides them depending on whether items lie off screen on either side.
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
import com.ralrara.android.sweetjar.adapter.ImageAdapter;
import com.ralrara.android.sweetjar.model.Order;
import com.ralrara.android.sweetjar.model.ShippingAddress;
import com.ralrara.android.sweetjar.model.SweetList;
import com.google.gson.Gson;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own click listener for the arrows and the back button, and its own scroll
 * listener for arrow visibility.
 */
public class OrderHistoryDetailFragment extends BaseFragment implements View.OnClickListener, AbsHListView.OnScrollListener {

    private HListView mSweetListView;
    private ImageAdapter mAdapter;
    private Order mOrder;
    private Bundle bundle;
    /**
     * nextSweet is bound to the left arrow, whose click calls scrollToNext; prevSweet is bound to
     * the right arrow, whose click calls scrollToPrevious; onScroll sets the visibility of both.
     */
    private ImageView nextSweet, prevSweet;

    /**
     * Gallery data: one SweetList per ordered unit, each holding only a product id.
     */
    private List<SweetList> mSelectedSweetList;

    public OrderHistoryDetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sweet_sent_history_detail, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Reads the order JSON that the history list's item click stores under key_order.
        Bundle bundle = getArguments();

        String orderJson = bundle.getString("key_order");

        Gson gson = new Gson();
        mOrder = gson.fromJson(orderJson, Order.class);

        mSelectedSweetList = new ArrayList<SweetList>();

        if (getView() != null) {

            // One gallery entry per unit ordered
            for(int i = 0; i< mOrder.getOrderItems().size(); i++) {
                // For items with quantities 2 and 1 and product ids A and B, the gallery gets A,
                // A, B; an item with quantity zero adds nothing.
                for(int j = 0; j<mOrder.getOrderItems().get(i).getQuantity(); j++) {
                    SweetList sweetList = new SweetList();
                    sweetList.setProductId(mOrder.getOrderItems().get(i).getProductId());
                    mSelectedSweetList.add(sweetList);
                }
            }

            nextSweet = (ImageView) getView().findViewById(R.id.btn_sweet_sent_review_detail_left_button);
            nextSweet.setOnClickListener(this);

            prevSweet = (ImageView) getView().findViewById(R.id.btn_sweet_sent_review_detail_right_button);
            prevSweet.setOnClickListener(this);

            mSweetListView = (HListView) getView().findViewById(R.id.lst_sweet_sent_review_detail_sweetgallery);
            mSweetListView.setOnScrollListener(this);

            mAdapter = new ImageAdapter(getActivity(), mSelectedSweetList, null);
            mSweetListView.setAdapter(mAdapter);

            TextView dateTv = (TextView) getView().findViewById(R.id.txtview_sweet_sent_history_details_date);
            String date = mOrder.getDateCreated();
            // The timestamp is enclosed in parentheses
            String result = date.substring(date.indexOf("(")+1,date.indexOf(")"));
            // The text between the first "(" and the first ")" is read as milliseconds since the
            // epoch, as new Date(long) expects; for "x(1234)" that is 1234 ms.
            long timestampDate = Long.parseLong(result);
            // Formats with the device's default locale and time zone as day, full month name and
            // four-digit year.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
            Date createdDate = new Date(timestampDate);
            dateTv.setText(""+formatter.format(createdDate));

            TextView statusTv = (TextView) getView().findViewById(R.id.txtview_sweet_sent_history_details_status);
            statusTv.setText(mOrder.getOrderStatus());

            ImageView backBtn = (ImageView) getView().findViewById(R.id.iv_back_button);
            backBtn.setOnClickListener(this);

            TextView description = (TextView)getView().findViewById(R.id.txtview_sweet_sent_review_detail_label_description);
            description.setText(mOrder.getLabelText());

            setDeliveryDetail(mOrder.getShippingAddress());
        }
    }

    /**
     * Hides every address field first and then shows only the fields that are non-null and
     * non-empty. A null address leaves the whole block hidden, and blank fields take no space.
     */
    private void setDeliveryDetail(ShippingAddress addressData) {
        TextView mTxtAddress1 = (TextView) getView().findViewById(R.id.txtview_sweet_review_detail_frg_address1);
        mTxtAddress1.setVisibility(View.GONE);
        TextView mTxtAddress2 = (TextView) getView().findViewById(R.id.txtview_sweet_review_detail_frg_address2);
        mTxtAddress2.setVisibility(View.GONE);
        TextView mTxtAddress3 = (TextView) getView().findViewById(R.id.txtview_sweet_review_detail_frg_address3);
        mTxtAddress3.setVisibility(View.GONE);
        TextView mTxtCity = (TextView) getView().findViewById(R.id.txtview_sweet_review_detail_frg_city);
        mTxtCity.setVisibility(View.GONE);
        TextView mTxtState = (TextView) getView().findViewById(R.id.txtview_sweet_review_detail_frg_state);
        mTxtState.setVisibility(View.GONE);
        TextView mTxtPincode = (TextView) getView().findViewById(R.id.txtview_sweet_review_detail_frg_pincode);
        mTxtPincode.setVisibility(View.GONE);
        TextView mTxtCountry = (TextView) getView().findViewById(R.id.txtview_sweet_review_detail_frg_country);
        mTxtCountry.setVisibility(View.GONE);
        TextView mTxtRecipientName = (TextView) getView().findViewById(R.id.txtview_sweet_review_detail_frg_recipientname);
        mTxtRecipientName.setVisibility(View.GONE);
        if (addressData != null) {

            if (addressData.getRecipientFirstName() != null
                    && !addressData.getRecipientFirstName().equals("")) {
                mTxtRecipientName.setVisibility(View.VISIBLE);
                mTxtRecipientName.setText(addressData.getRecipientFirstName());
            }
            // The last name is appended after a space to whatever the recipient view already
            // holds; only the first-name check changes that view's visibility.
            if (addressData.getRecipientLastName() != null
                    && !addressData.getRecipientLastName().equals("")) {
                String name = mTxtRecipientName.getText().toString();
                mTxtRecipientName.setText(name + " " + addressData.getRecipientLastName());
            }
            if (addressData.getAddressLine1() != null
                    && !addressData.getAddressLine1().equals("")) {
                mTxtAddress1.setVisibility(View.VISIBLE);
                mTxtAddress1.setText(addressData.getAddressLine1());
            }

            if (addressData.getAddressLine2() != null
                    && !addressData.getAddressLine2().equals("")) {
                mTxtAddress2.setVisibility(View.VISIBLE);
                mTxtAddress2.setText(addressData.getAddressLine2());
            }

            if (addressData.getAddressLine3() != null
                    && !addressData.getAddressLine3().equals("")) {
                mTxtAddress3.setVisibility(View.VISIBLE);
                mTxtAddress3.setText(addressData.getAddressLine3());
            }

            if (addressData.getCity() != null
                    && !addressData.getCity().equals("")) {
                mTxtCity.setVisibility(View.VISIBLE);
                mTxtCity.setText(addressData.getCity());
            }

            if (addressData.getRegion() != null
                    && !addressData.getRegion().equals("")) {
                mTxtState.setVisibility(View.VISIBLE);
                mTxtState.setText(addressData.getRegion());
            }

            if (addressData.getPostalCode() != null
                    && !addressData.getPostalCode().equals("")) {
                mTxtPincode.setVisibility(View.VISIBLE);
                mTxtPincode.setText(addressData.getPostalCode());
            }

            if (addressData.getCountry() != null
                    && !addressData.getCountry().equals("")) {
                mTxtCountry.setVisibility(View.VISIBLE);
                mTxtCountry.setText(addressData.getCountry());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ids are handled as they were bound in initView: the left arrow scrolls forward, the
        // right arrow scrolls back.
        switch (view.getId()) {
            case R.id.btn_sweet_sent_review_detail_left_button:
                scrollToNext();
                break;

            case R.id.btn_sweet_sent_review_detail_right_button:
                scrollToPrevious();
                break;

            case R.id.iv_back_button:
                //Button Back pressed
                mActivity.popFragments();
                break;

            default:
                break;
        }
    }

    /**
     * Scrolls Sweet list to Next
     */
    private void scrollToNext() {

        // Targets the item just past the right edge, so each tap brings one more entry into view.
        int lastVisibleCount = mSweetListView.getLastVisiblePosition();
        mSweetListView.smoothScrollToPosition(lastVisibleCount + 1);
    }

    /**
     * Scrolls Sweet List to previous
     */
    private void scrollToPrevious() {

        // Targets the item just before the left edge of the visible window.
        int firstVisibleItem = mSweetListView.getFirstVisiblePosition();
        mSweetListView.smoothScrollToPosition(firstVisibleItem - 1);
    }

    @Override
    public void onScrollStateChanged(AbsHListView absHListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsHListView absHListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The previous arrow shows once the first item has scrolled out of view.
        if (firstVisibleItem >= 1) {
            prevSweet.setVisibility(View.VISIBLE);
        } else {
            prevSweet.setVisibility(View.INVISIBLE);
        }

        // The next arrow shows while items remain beyond the visible window. With 5 items, first
        // at 0 and 3 visible, 0 + 3 < 5 keeps it shown; with first at 2, 2 + 3 = 5 hides it.
        if ((firstVisibleItem + visibleItemCount) < totalItemCount) {
            nextSweet.setVisibility(View.VISIBLE);
        } else {
            nextSweet.setVisibility(View.INVISIBLE);
        }
    }
}
