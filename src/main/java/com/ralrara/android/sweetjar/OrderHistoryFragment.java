/*
 * Lists the signed-in user's past orders and opens one in detail when tapped. On view creation it
 * binds the list to an adapter over mOrderList. If a session is saved in shared preferences, it
 * fetches the history through SweetJarVolleyUtils; otherwise it pushes the login screen. A
 * successful response replaces the list contents and toggles an empty-history message, and the
 * progress bar is hidden on success, failure and thrown exceptions. A tapped order goes as JSON
 * under key_order to the detail screen on the current tab's stack, and pending Volley requests are
 * cancelled when the view is destroyed.
 */
package com.ralrara.android.sweetjar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.services.VolleySingleton;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.adapter.OrderListAdapter;
import com.ralrara.android.sweetjar.common.utils.SweetJarVolleyUtils;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;
import com.ralrara.android.sweetjar.model.ByPostAuthClass;
import com.ralrara.android.sweetjar.model.BypostAuthentication;
import com.ralrara.android.sweetjar.model.Order;
import com.ralrara.android.sweetjar.model.OrderHistoryResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener{

    private ListView mOrderListView;
    private OrderListAdapter mOrderAdapter;
    /**
     * Backing list handed to OrderListAdapter; it is refilled in place with clear and addAll when
     * a response arrives.
     */
    private List<Order> mOrderList;
    /**
     * Message shown only after a successful response that contains no orders.
     */
    private TextView noHistore;
    private ProgressBar mProgress;

    public OrderHistoryFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sweet_sent_history, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        if (getView() != null) {
            mProgress = (ProgressBar) getView().findViewById(R.id.progress);
            mProgress.setVisibility(View.GONE);
            mOrderListView = (ListView) getView().findViewById(R.id.list_sweet_jar_history);
            mOrderListView.setOnItemClickListener(this);

            mOrderList = new ArrayList<>();
            mOrderAdapter = new OrderListAdapter(getActivity(), mOrderList);

            mOrderListView.setAdapter(mOrderAdapter);

            noHistore = (TextView) getView().findViewById(R.id.no_history);
            noHistore.setVisibility(View.GONE);

            ImageView backBtn = (ImageView) getView().findViewById(R.id.iv_back_button);
            backBtn.setOnClickListener(this);

            // The saved session decides between loading the history and sending the user to log
            // in; the login screen is pushed on the Account stack.
            if (SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences() != null) {
                getOrderHistory();
            } else {
                try {
                    mActivity.pushFragmentByCode("Account", SweetJarFragmentCodes.ACCOUNT_LOGIN_FRAGMENT,
                            null, true, true);
                } catch (FragmentImplementationNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getOrderHistory() {
        ByPostService<OrderHistoryResponse> mErrorRequestService = new ByPostService<>();
        BypostAuthentication mBypostAuth = new BypostAuthentication();
        mBypostAuth.setAppId("YOUR_APP_ID");
        mBypostAuth.setAppKey("YOUR_APP_KEY");
        // The app id and key are wrapped in ByPostAuthClass and sent with the history request.
        ByPostAuthClass mByAuthClass = new ByPostAuthClass();
        mByAuthClass.setBypostAuthentication(mBypostAuth);
        // Shown before the request starts; each exit path below hides it again.
        mProgress.setVisibility(View.VISIBLE);
        try {
            SweetJarVolleyUtils.getSweetJarOrderHistory(getActivity(), mByAuthClass,
                    new Response.Listener<OrderHistoryResponse>() {
                        @Override
                        public void onResponse(OrderHistoryResponse response) {
                            // Only a successful response changes the list. An unsuccessful one
                            // shows its error message and keeps the current rows, and a null one
                            // only hides the progress bar.
                            if (response != null && response.getRequestSuccessful()) {
                                mOrderList.clear();
                                mOrderList.addAll(response.getOrders());
                                // Signals the adapter's observers so that the ListView reloads its
                                // rows from the refilled list.
                                mOrderAdapter.notifyDataSetInvalidated();

                                // A successful response with zero orders shows the no-history
                                // message.
                                if(mOrderList.size() <=0) {
                                    noHistore.setVisibility(View.VISIBLE);
                                } else {
                                    noHistore.setVisibility(View.GONE);
                                }

                            } else if (response != null) {
                                CommonHandler.showAlertDialog(getActivity(), response.getErrorMessage());
                            }
                            mProgress.setVisibility(View.GONE);
                            if (response != null && response.getOrders() != null) {
                                Log.e("Order History Response", response.getOrders().toString());
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            mProgress.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while issuing the request is only logged, and the progress bar
            // is hidden so it doesn't stay on screen.
            e.printStackTrace();
            mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes mOrderList directly, the same list the adapter was built over.
        Order mOrder = mOrderList.get(position);

        Gson gson = new Gson();
        String json = gson.toJson(mOrder);

        // The detail screen parses this JSON back with Gson under the same key.
        bundle.putString("key_order", gson.toJson(mOrder));

        String tag = "Account";
        try {
            // Picks the fragment stack tag from the selected tab index so that the detail opens on
            // the tab the user is in; any other index keeps the default Account.
            switch (mActivity.getTabHost().getCurrentTab()) {

                case 0:
                    // Dashboard
                    tag = "General";
                    break;
                case 1:
                    // Account
                    tag = "Account";
                    break;
                case 2:
                    // Feedback
                    tag = "FeedBack";
                    break;
                default:
                    break;
            }

            mActivity.pushFragmentByCode(tag, SweetJarFragmentCodes.ORDER_HISTORY_DETAIL_FRAGMENT, bundle, true, true);

        } catch (FragmentImplementationNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_button:
                //Button Back pressed
                mActivity.popFragments();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests filed under the tag equal to VolleySingleton's simple class
        // name when the view is torn down.
        VolleySingleton.getInstance(getActivity()).cancelPendingRequests(VolleySingleton.class.getSimpleName());
    }
}
