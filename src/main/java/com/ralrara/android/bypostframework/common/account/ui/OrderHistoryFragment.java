/*
 * When its view is created, the screen posts the app id and app key to the order-history endpoint
 * through ByPostService, parsing the reply as a CreditResponse. The request is sent only when the
 * device is online, and a progress dialog stays up until one of the callbacks closes it. Offline,
 * nothing is requested and nothing is shown. The layout comes from the base class's onCreateView.
 */
package com.ralrara.android.bypostframework.common.account.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.account.model.CreditResponse;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;

import java.util.HashMap;

public class OrderHistoryFragment extends BaseFragment {



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request runs every time the view is created, so coming back to this screen fetches
        // the history again.
        fetchOrderHistory();

    }

    private void fetchOrderHistory() {
        ByPostService utils = new ByPostService<>();

        if (InternetUtil.isInternetOn(getActivity())) {

            // The dialog is a final local so that both anonymous callbacks can close it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(),
                    "", "Loading.....");

            // The URL is built from WebConstants.BYPOST_BASE_URL, whereas the sign-up screen uses
            // WebConstants.URLs.getBaseUrl().
            String mRequestUrl = WebConstants.BYPOST_BASE_URL + "getOrderHistory";
            HashMap<String, String> params = new HashMap<>();
            params.put("appKey", mActivity.getappKey());
            params.put("appId", mActivity.getAppId());

            try {
                utils.httpUtillWithSession(getActivity(), Request.Method.POST, mRequestUrl, params, CreditResponse.class,
                        new Response.Listener<CreditResponse>() {
                            @Override
                            public void onResponse(CreditResponse response) {
                                // The dialog is closed before the reply is examined, so it closes
                                // whatever the result.
                                mProgressDialog.dismiss();
                                if (response.getRequestSuccessful()) {

                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The user may have left the screen before the failure arrived.
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(),
                                            error.getMessage(), Toast.LENGTH_LONG).show();
                                }
                                mProgressDialog.dismiss();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
