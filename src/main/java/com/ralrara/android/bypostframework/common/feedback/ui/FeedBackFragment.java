/*
 * Lets the user type a feedback message, shows how many characters remain as they type, and posts
 * the message to the sendMessage endpoint with the stored session. A click on the send button runs
 * sendFeedback, which checks for text and a session. Then feedbackServiceCall builds the form
 * fields, shows a progress dialog and sends a POST through ByPostService. The success callback
 * hands the reply to feedbackResponseHandler, which clears the box and pushes the feedback-sent
 * screen. The reply, error and catch paths each dismiss the shared mProgressDialog.
 */
package com.ralrara.android.bypostframework.common.feedback.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;

import java.util.HashMap;
import java.util.Map;

public class FeedBackFragment extends BaseFragment implements View.OnClickListener,
        TextWatcher {

    private TextView leftCharactersTextview;
    private EditText feedbackEditText;
    private Button sendFeedbackButton;
    private String mRequestUrl;
    /**
     * Created just before the request is sent and dismissed in the response, error and catch
     * paths; it stays null until a request has been attempted with a connection.
     */
    ProgressDialog mProgressDialog = null;
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                mActivity.pushFragmentByCode("Account", FragmentCodes.ACCOUNT_FRAGMENT, null, true, true);
            } catch (FragmentImplementationNotFoundException e) {
                e.printStackTrace();
            }
        }
    };
    public FeedBackFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.feedback_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView runs before super and binds the widgets and listeners; it looks them up through
        // getView(), which already returns this view because onCreateView has returned.
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The fragment registers itself as click listener only on the send button, so every click
        // here starts a send.
        sendFeedback();
    }

    protected void initView(View rootView) {
        leftCharactersTextview = (TextView)getView().findViewById(R.id.tv_left_characters);
        feedbackEditText = (EditText)getView().findViewById(R.id.edittxt_feedback_reviews);
        sendFeedbackButton = (Button)getView().findViewById(R.id.btn_feedback_sendbtn);
        // Registering this fragment as the TextWatcher makes onTextChanged refresh the counter on
        // each edit.
        sendFeedbackButton.setOnClickListener(this);
        feedbackEditText.addTextChangedListener(this);
    }

    private void sendFeedback() {
        String session = SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences();
        // Text that is empty after trimming, such as three spaces, shows the feedback error alert
        // and sends nothing.
        if (!feedbackEditText.getText().toString().trim().equalsIgnoreCase("")) {
            // A null session means no stored login; the user gets an alert asking them to log in,
            // and its OK button only closes it.
            if (session != null) {
                feedbackServiceCall(session);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                builder.setMessage(
                        getString(R.string.feedback_login_error_message))
                        .setCancelable(true)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();
                               Bundle bundle=new Bundle();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            CommonHandler.showAlertDialog(getActivity(),
                    getString(R.string.feedback_error_message));
        }
    }

    /**
     * Feedback server call
     *
     * @param session
     */
    protected void feedbackServiceCall(String session) {

        // Server call with the request body
        if (!feedbackEditText.getText().toString().trim().equalsIgnoreCase("")) {
            ByPostService service = new ByPostService();
            Map<String, String> params = getRequestStringMap();
            // set Url according to the call
            mRequestUrl = WebConstants.BYPOST_BASE_URL + "sendMessage";
            // With no connection, InternetUtil shows its error dialog, and no progress dialog or
            // request is created.
            if (InternetUtil.isInternetOn(getActivity())) {
                // Shown before the call so the user sees progress; each of the three outcomes
                // below dismisses it.
                mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading.....");
                	try{
                        service.httpUtillWithSession(getActivity(), Request.Method.POST, mRequestUrl, params, LoginResponse.class,
                				new Response.Listener<LoginResponse>() {
                			@Override
                			public void onResponse(LoginResponse response) {
                				Log.i("Result", String.valueOf(response));
                				// Only an explicit requestSuccessful of true counts as sent. Any
                				// other reply shows the server's own description, and an empty one
                				// the server issue message.
                				if (response != null && response.getRequestSuccessful()) {
                					feedbackResponseHandler(response);
                				} else {
                					CommonHandler.showAlertDialog(getActivity(),
                							response != null ? response.getResponseDescription() : "Server issue please try again.");
                				}
                				mProgressDialog.dismiss();
                			}
                		}, 
                		new Response.ErrorListener() {
                			@Override
                			public void onErrorResponse(VolleyError error) {
                				// Network or HTTP failures reported by Volley show a toast rather
                				// than an alert.
                				CommonHandler.showToast(getActivity(), "Server issue please try again.");
                				mProgressDialog.dismiss();
                			}
                		});
                	} catch(Exception e){
                		e.printStackTrace();
                		CommonHandler.showToast(getActivity(), "Server issue please try again.");
                		mProgressDialog.dismiss();
                	}
            	
            } else {
                InternetUtil.showErrorDialog(getActivity(), false);
            }

        } else {
            CommonHandler.showAlertDialog(getActivity(),
                    "Please Enter some Feedback");
        }
    }

    /**
     * Response for the feedback server call
     *
     * @param response
     */
    protected void feedbackResponseHandler(LoginResponse response) {
        try {
            // Clearing the text also fires onTextChanged, which resets the counter to 403
            // characters left.
            feedbackEditText.setText("");
            mActivity.pushFragmentByCode("FeedBack", FragmentCodes.FEEDBACK_SENT_FRAGMENT, null, true, true);
        } catch (FragmentImplementationNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * this method return the request body for feedback server call
     * @return Map<String, String>
     */
    private Map<String, String> getRequestStringMap() {
        Map<String, String> params = new HashMap<String, String>();
        // appKey and appId come from the host activity. The message is the untrimmed text, so
        // leading and trailing spaces are sent as typed.
        params.put("appKey", mActivity.getappKey());
        params.put("appId",  mActivity.getAppId());
        params.put("message", feedbackEditText.getText().toString() );
    	// username and TwitterId are added only when the preference holds a value, so a user with
    	// neither stored sends just the first three fields.
    	if(SharedPrefrenceManager.getInstance(getActivity()).getUserNameFromSharedPrefrences()!=null)
    		params.put("username", SharedPrefrenceManager.getInstance(getActivity()).getUserNameFromSharedPrefrences() );
    	if(SharedPrefrenceManager.getInstance(getActivity()).getTwitterIdFromSharedPrefrences()!=null)	
    		params.put("TwitterId", SharedPrefrenceManager.getInstance(getActivity()).getTwitterIdFromSharedPrefrences());
        return params;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = feedbackEditText.getText().toString().length();
        // Reads the full length of the box rather than the change counts. Ten typed characters
        // give 403 - 10 = 393 characters left, and text longer than 403 gives a negative count.
        int leftCharacters = 403 - length;
        leftCharactersTextview.setText(leftCharacters + " characters left");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
