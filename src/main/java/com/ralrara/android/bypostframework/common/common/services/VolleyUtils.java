/*
 * Static entry points, one per server action, each building a fresh ByPostService and sending a
 * string body through httpUtilJSOnStringBody with no extra headers. Methods that take a model
 * object turn it into JSON with Gson first; the others expect the caller to supply the body text
 * already formatted. Each method only queues the request, and the results arrive later through the
 * listeners. Every action except the password reset sends the stored session cookie.
 */
package com.ralrara.android.bypostframework.common.common.services;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ralrara.android.bypostframework.common.account.model.AddCreditResponse;
import com.ralrara.android.bypostframework.common.account.model.ProfileResponse;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.model.ByPostAuthClass;
import com.ralrara.android.bypostframework.common.common.model.EditProfileResponse;
import com.ralrara.android.bypostframework.common.common.model.LoginResponse;
import com.ralrara.android.bypostframework.common.common.model.UserCreditBalanceResponse;
import com.ralrara.android.bypostframework.common.common.model.requests.AddcreditRequest;
import com.google.gson.Gson;

public class VolleyUtils {

    public static void getUserCredit(Context pContext, ByPostAuthClass requestBody,
                                     Response.Listener<UserCreditBalanceResponse> responseListener,
                                     Response.ErrorListener errorListener) throws Exception {
       // The raw ByPostService type lets the raw Class and the typed listener pass without generic
       // checks, so clazz must match the listener's type by hand or the listener receives an
       // object of another class at run time.
       ByPostService utils = new ByPostService();
        String url = WebConstants.USER_CREDIT_BALANCE;
        Class clazz = UserCreditBalanceResponse.class;
        Gson gson = new Gson();
        // Gson writes the model's fields as the JSON body; a null requestBody becomes the text
        // "null".
        String requestBodyString = gson.toJson(requestBody);
        utils.httpUtilJSOnStringBody(pContext, Request.Method.POST, url, null, clazz, requestBodyString, true, responseListener, errorListener);

    }

    public static void addUserCredit(Context pContext, AddcreditRequest requestBody,
                                     Response.Listener<AddCreditResponse> responseListener,
                                     Response.ErrorListener errorListener) throws Exception {
        ByPostService utils = new ByPostService();
        String url = WebConstants.USER_CREDIT_BALANCE;

        Gson gson = new Gson();
        String requestBodyString = gson.toJson(requestBody);
        Log.e("Paypal Order Response", requestBodyString);
        // Sent with the stored session; the reply is decoded as AddCreditResponse.
        utils.httpUtilJSOnStringBody(pContext, Request.Method.POST, url, null, AddCreditResponse.class, requestBodyString, true, responseListener, errorListener);
    }


    public static void getResetPassword(Context pContext, String requestBodyString,
                                     Response.Listener<LoginResponse> responseListener,
                                     Response.ErrorListener errorListener) throws Exception {
        ByPostService utils = new ByPostService();
        String url = WebConstants.REQUEST_PASSWORD_RESET_ACTION;
        Log.e("Reset Password request", url);
        // false here, so no Cookie header is added even when a session is stored.
        utils.httpUtilJSOnStringBody(pContext, Request.Method.POST, url, null, LoginResponse.class, requestBodyString, false, responseListener, errorListener);
    }


    public static void getUserDetails(Context pContext, String requestBodyString,
                                     Response.Listener<ProfileResponse> responseListener,
                                     Response.ErrorListener errorListener) throws Exception {
        ByPostService utils = new ByPostService();
        String url = WebConstants.REQUEST_PROFILE_ACTION;
        Log.e("Reset Password request", url);
        // POST with the session; the body text passes through unchanged.
        utils.httpUtilJSOnStringBody(pContext, Request.Method.POST, url, null, ProfileResponse.class, requestBodyString, true, responseListener, errorListener);
    }

    public static void editProfile(Context pContext, String requestBodyString,
                                      Response.Listener<EditProfileResponse> responseListener,
                                      Response.ErrorListener errorListener) throws Exception {
        ByPostService utils = new ByPostService();
        String url = WebConstants.REQUEST_PROFILE_ACTION;
        Log.e("Reset Password request", requestBodyString);
        // Uses PUT on the same endpoint constant that getUserDetails reaches with POST, and the
        // reply is decoded as EditProfileResponse.
        utils.httpUtilJSOnStringBody(pContext, Request.Method.PUT, url, null, EditProfileResponse.class, requestBodyString, true, responseListener, errorListener);
    }
}
