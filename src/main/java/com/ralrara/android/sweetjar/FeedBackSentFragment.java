/*
 * Shows the last screen after feedback is sent. It loads the user's credit balance from the server
 * into a text view, and its buttons either pop back or push the edit-account, order-history or
 * add-credit screens. The count and onTabChanged fields are set by onPause and onClick. They
 * decide whether a later onViewCreated fetches the balance again or closes the screen at once.
 */
package com.ralrara.android.sweetjar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.account.model.CreditResponse;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;

import java.util.HashMap;

/**
 * Class FeedBackSentFragment having some manipulate operation on UI.Fragment for feedback final screen.
 *
 * @file FeedBackSentFragment.java
 */
public class FeedBackSentFragment extends BaseFragment implements View.OnClickListener {
    /* common variable declaration */
    private TextView tvCredits;
    /**
     * Set to 2 by onPause and back to 1 only when onViewCreated closes the screen, so a value of 2
     * at view creation means the view is being rebuilt after this fragment was paused.
     */
    private int count = 1;
    /**
     * Starts true and is cleared by any of the three navigation buttons, and nothing here sets it
     * back to true; once one of them has been used, every later return fetches the balance instead
     * of closing.
     */
    private boolean onTabChanged = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /*loading the layout for feedback final screen*/
        View view = inflater.inflate(R.layout.fragment_feedback_sent, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When getView() is null, no listener is wired and no balance is fetched.
        if (getView() != null) {
            /** Back*/
            ImageView btnBack = (ImageView) view.findViewById(R.id.iv_frg_feedback_sent_back);
            btnBack.setOnClickListener(this);
            /** Credits*/
            tvCredits = (TextView) view.findViewById(R.id.tv_frg_feedback_sent_credits);
            /** Edit account*/
            Button btnEditAccount = (Button) view.findViewById(R.id.btn_frg_feedback_sent_edit_account);
            btnEditAccount.setOnClickListener(this);
            /** View order*/
            Button btnViewOrder = (Button) view.findViewById(R.id.btn_frg_feedback_sent_view_orders);
            btnViewOrder.setOnClickListener(this);
            /** Add credit*/
            Button btnAddCredit = (Button) view.findViewById(R.id.btn_frg_feedback_sent_add_credit);
            btnAddCredit.setOnClickListener(this);
            // Returning after a pause that was not caused by a button on this screen closes it
            if (count == 2 && onTabChanged) {
                count = 1;
                // Example: another screen covered this one without a button here being tapped, so
                // onPause set count to 2 while onTabChanged stayed true, and on return the
                // fragment removes itself instead of loading again.
                mActivity.popFragments();
            } else {
                // The first display, or a return after a navigation button, loads the balance.
                fetchProfileData();
            }
        }
    }

    @Override
    public void onPause() {
        // Marks that the screen has been left; onViewCreated reads this the next time the view is
        // created.
        count = 2;
        super.onPause();
    }

    /**
     * Interface callback method OnClick
     *
     * @param view View id.
     */
    @Override
    public void onClick(View view) {
        // The back icon pops without touching onTabChanged, while each forward button clears it
        // after pushing, so that coming back reloads the balance rather than closing this screen.
        switch (view.getId()) {
            /** Go back to the previous screen.*/
            case R.id.iv_frg_feedback_sent_back:
                mActivity.popFragments();
                break;
            /** Start operation for edit account*/
            case R.id.btn_frg_feedback_sent_edit_account:
                editAccountFragmentCall();
                onTabChanged = false;
                break;
            /** Start operation for view order*/
            case R.id.btn_frg_feedback_sent_view_orders:
                viewOrderFragCall();
                onTabChanged = false;
                break;
            /** Start operation for add credit*/
            case R.id.btn_frg_feedback_sent_add_credit:
                addCreditFragCall();
                onTabChanged = false;
                break;
        }
    }

    /**
     * method to call edit account fragment
     */
    private void editAccountFragmentCall() {
        // If no fragment implementation exists for the code, the exception is only logged and the
        // user stays on this screen.
        try {
            mActivity.pushFragmentByCode("Account", SweetJarFragmentCodes.PROFILE_EDIT_ACCOUNT_FRAGMENT, null, true, true);
        } catch (FragmentImplementationNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * method to call add credit fragment
     */
    protected void addCreditFragCall() {
        try {
            mActivity.pushFragmentByCode("FeedBack", SweetJarFragmentCodes.ACCOUNT_ADD_CREDIT_FRAGMENT, null, true, true);
        } catch (FragmentImplementationNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * method to call view order fragment
     */
    protected void viewOrderFragCall() {
        // Only the order history push is guarded by a connectivity check; when offline, a toast is
        // shown and nothing is pushed.
        if (InternetUtil.isInternetOn(getActivity())) {
            try {
                mActivity.pushFragmentByCode("FeedBack", SweetJarFragmentCodes.ORDER_HISTORY_FRAGMENT, null, true, true);
            } catch (FragmentImplementationNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            CommonHandler.showToast(getActivity(),
                    "Check Internet Connection");
        }
    }

    /**
     * Posts the app key and id to the credit-balance endpoint and writes the result into
     * tvCredits; when offline it does nothing, and the credits text keeps whatever it showed
     * before.
     */
    private void fetchProfileData() {
        ByPostService<CreditResponse> utils = new ByPostService<CreditResponse>();

        if (InternetUtil.isInternetOn(getActivity())) {
            // The dialog is dismissed on each way out: the response listener, the error listener,
            // or an exception thrown while starting the request.
            final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");
            String mRequestUrl = WebConstants.GET_USER_CREDIT_BALANCE_ACTION;

            HashMap<String, String> params = new HashMap<>();
            params.put("appKey", "YOUR_APP_KEY");
            params.put("appId", "YOUR_APP_ID");

            try {
                utils.httpUtillWithSession(getActivity(), Request.Method.POST, mRequestUrl, params, CreditResponse.class, new Response.Listener<CreditResponse>() {
                    @Override
                    public void onResponse(CreditResponse response) {
                        mProgressDialog.dismiss();
                        // A reply that reports failure shows 0 credits and puts the server's
                        // description in an alert.
                        if (response.getRequestSuccessful()) {
                            tvCredits.setText(String.valueOf(response.getCreditBalance()));
                        } else {
                            tvCredits.setText("0");
                            CommonHandler.showAlertDialog(getActivity(), response.getResponseDescription());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport or server errors only show a toast, and the credits text is
                        // left unchanged.
                        // The user may have left the screen before the failure arrived.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Server issue please try again.", Toast.LENGTH_LONG).show();
                        }
                        mProgressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while the request is built or queued are only logged, so the
                // credits text is left as it was.
                e.printStackTrace();
                mProgressDialog.dismiss();
            }
        }
    }
}
