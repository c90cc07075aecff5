/*
 * Wraps each SweetJar web service in one static method that posts a JSON body and hands the parsed
 * reply to Volley listeners. Every method takes the same path: it creates a new ByPostService
 * typed to the response class and serializes the request object with a fresh Gson. It then passes
 * POST, a URL from SweetJarWebConstants, optional headers, the response class, the body and a
 * boolean flag to httpUtilJSOnStringBody. Nothing is returned; the result or the failure reaches
 * the caller only through the listener pair it supplies. The methods share no state, so they can
 * be called in any order.
 */
package com.ralrara.android.sweetjar.common.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ralrara.android.bypostframework.common.common.model.UserCreditBalanceResponse;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.services.VolleyUtils;
import com.ralrara.android.sweetjar.constants.SweetJarWebConstants;
import com.ralrara.android.sweetjar.model.AddcreditResponse;
import com.ralrara.android.sweetjar.model.ByPostAuthClass;
import com.ralrara.android.sweetjar.model.CreditUnitPriceResponse;
import com.ralrara.android.sweetjar.model.OrderHistoryResponse;
import com.ralrara.android.sweetjar.model.SweetJarOrderResponse;
import com.ralrara.android.sweetjar.model.SweetListResponse;
import com.ralrara.android.sweetjar.model.UnitPriceResponse;
import com.ralrara.android.sweetjar.model.requests.AddcreditRequest;
import com.ralrara.android.sweetjar.model.requests.CreditUnitRequest;
import com.ralrara.android.sweetjar.model.requests.SweetJarOrderRequest;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * VolleyUtils Class to get the Response from the Volley Requests
 */
public class SweetJarVolleyUtils extends VolleyUtils {


    /**
     * function to get unit price of the sweets
     *
     * @param pContext
     * @param pByPostAuthClass
     * @param pUnitPriceResponseListener
     * @param pErrorListener
     * @throws Exception
     */
    public static void getUnitPrice(Context pContext, ByPostAuthClass pByPostAuthClass, Response.Listener<UnitPriceResponse> pUnitPriceResponseListener, Response.ErrorListener pErrorListener) throws Exception {
        // A new service object per call, typed to UnitPriceResponse so the reply is parsed into
        // that class.
        ByPostService<UnitPriceResponse> lHttpUtilJSOnStringBody = new ByPostService<UnitPriceResponse>();
        String lUrl = SweetJarWebConstants.SWEETJAR_UNITPRICE;
        Class<UnitPriceResponse> lClass = UnitPriceResponse.class;
        Gson lGson = new Gson();
        // Gson writes the auth object's fields as JSON; a null argument serializes as the text
        // "null".
        String lJsonString = lGson.toJson(pByPostAuthClass);
        // Headers are null here, and the flag is false, as in getSweets; the other calls pass
        // true.
        lHttpUtilJSOnStringBody.httpUtilJSOnStringBody(pContext, Request.Method.POST, lUrl, null, lClass, lJsonString, false, pUnitPriceResponseListener, pErrorListener);
    }

    /**
     * WebService call for SweetJar Order.
     * @param pContext
     * @param pSweetJarOrderRequest
     * @param pResponseListener
     * @param pErrorListener
     * @throws Exception
     */
    public static void getSweetJarOrder(Context pContext, SweetJarOrderRequest pSweetJarOrderRequest, Response.Listener<SweetJarOrderResponse> pResponseListener, Response.ErrorListener pErrorListener) throws Exception {
        ByPostService<SweetJarOrderResponse> lHttpUtilJSOnStringBody = new ByPostService<SweetJarOrderResponse>();
        String lUrl = SweetJarWebConstants.SWEETJAR_PLACEORDER;
        Gson lGson = new Gson();
        // The whole order request, built by the caller, becomes the POST body.
        String lJsonString = lGson.toJson(pSweetJarOrderRequest);
        // Only the address is logged: the body holds the payment and the recipient's details.
        Log.e("Paypal order request", lUrl);
        // The reply is parsed into SweetJarOrderResponse and delivered to pResponseListener, or
        // the failure goes to pErrorListener.
        lHttpUtilJSOnStringBody.httpUtilJSOnStringBody(pContext, Request.Method.POST, lUrl, null, SweetJarOrderResponse.class, lJsonString, true, pResponseListener, pErrorListener);
    }

    /**
     * WebService call for getting the Order History
     * @param pContext
     * @param pByPostAuthClass
     * @param pResponseListener
     * @param pErrorListener
     * @throws Exception
     */
    public static void getSweetJarOrderHistory(Context pContext, ByPostAuthClass pByPostAuthClass, Response.Listener<OrderHistoryResponse> pResponseListener, Response.ErrorListener pErrorListener) throws Exception {
        ByPostService<OrderHistoryResponse> lHttpUtilJSOnStringBody = new ByPostService<OrderHistoryResponse>();
        String lUrl = SweetJarWebConstants.ORDER_HISTORY;
        Class<OrderHistoryResponse> lClass = OrderHistoryResponse.class;
        Gson lGson = new Gson();
        // Only the auth object is sent as the body; the reply is read as OrderHistoryResponse.
        String lJsonString = lGson.toJson(pByPostAuthClass);
        lHttpUtilJSOnStringBody.httpUtilJSOnStringBody(pContext, Request.Method.POST, lUrl, null, lClass, lJsonString, true, pResponseListener, pErrorListener);

    }

    /**
     * function to get all the sweets from the WebService
     *  @param pContext
     * @param pByPostAuthClass
     * @param pResponseListener
     * @param pErrorListener
     */
    public static void getSweets(Context pContext, ByPostAuthClass pByPostAuthClass, HashMap<String,String> pHeaders,Response.Listener<SweetListResponse> pResponseListener,
                                   Response.ErrorListener pErrorListener) throws Exception {
        ByPostService<SweetListResponse> lHttpUtilJSOnStringBody = new ByPostService<SweetListResponse>();
        String lUrl = SweetJarWebConstants.SWEETJAR_SWEETS;
        Class<SweetListResponse> lClass = SweetListResponse.class;
        Gson lGson = new Gson();
        String lJsonString = lGson.toJson(pByPostAuthClass);
        // The only call that forwards caller-supplied headers; the other methods pass null in this
        // slot.
        lHttpUtilJSOnStringBody.httpUtilJSOnStringBody(pContext, Request.Method.POST, lUrl, pHeaders, lClass, lJsonString, false, pResponseListener, pErrorListener);
    }

    /**
     * Function to get the user Credit details.
     * @param pContext
     * @param pByPostAuthClass
     * @param pResponseListener
     * @param pErrorListener
     * @throws Exception
     */
    public static void getUserCredit(Context pContext, ByPostAuthClass pByPostAuthClass, Response.Listener<UserCreditBalanceResponse> pResponseListener, Response.ErrorListener pErrorListener) throws Exception {
        ByPostService<UserCreditBalanceResponse> lHttpUtilJSOnStringBody = new ByPostService<UserCreditBalanceResponse>();
        // Posts to the same address as addUserCredit; only the body (the auth object here, an
        // AddcreditRequest there) and the reply class differ.
        String lUrl = SweetJarWebConstants.SWEETJAR_USER_CEDIT_BALANCE;
        Class<UserCreditBalanceResponse> lClass = UserCreditBalanceResponse.class;
        Gson lGson = new Gson();
        String lJsonString = lGson.toJson(pByPostAuthClass);
        lHttpUtilJSOnStringBody.httpUtilJSOnStringBody(pContext, Request.Method.POST, lUrl, null, lClass, lJsonString, true, pResponseListener, pErrorListener);
    }

    /**
     * Function to add the User Credit.
     * @param pContext
     * @param pAddcreditRequest
     * @param pAddcreditResponseListener
     * @param pErrorListener
     * @throws Exception
     */
    public static void addUserCredit(Context pContext, AddcreditRequest pAddcreditRequest, Response.Listener<AddcreditResponse> pAddcreditResponseListener, Response.ErrorListener pErrorListener) throws Exception {
        ByPostService<AddcreditResponse> lHttpUtilJSOnStringBody = new ByPostService<AddcreditResponse>();
        String lUrl = SweetJarWebConstants.SWEETJAR_USER_CEDIT_BALANCE;
        Class<AddcreditResponse> lClass = AddcreditResponse.class;
        Gson lGson = new Gson();
        // The body is the AddcreditRequest, and the reply is read as AddcreditResponse, which
        // carries the previous and new balances.
        String lJsonString = lGson.toJson(pAddcreditRequest);
        lHttpUtilJSOnStringBody.httpUtilJSOnStringBody(pContext, Request.Method.POST, lUrl, null, lClass, lJsonString, true, pAddcreditResponseListener, pErrorListener);
    }


    /**
     * WebService call to get the Credit Unit Price.
     * @param pContext
     * @param pCreditUnitRequest
     * @param pCreditUnitPriceResponseListener
     * @param pErrorListener
     * @throws Exception
     */

    public static void getCostData(Context pContext,CreditUnitRequest pCreditUnitRequest, Response.Listener<CreditUnitPriceResponse> pCreditUnitPriceResponseListener, Response.ErrorListener pErrorListener) throws Exception {
        ByPostService<CreditUnitPriceResponse> lHttpUtilJSOnStringBody = new ByPostService<CreditUnitPriceResponse>();
        String lUrl = SweetJarWebConstants.SWEETJAR_GET_COST_DATA;
        Class<CreditUnitPriceResponse> lClass = CreditUnitPriceResponse.class;
        Gson lGson = new Gson();
        // The body is a CreditUnitRequest rather than the auth object; the reply lists credit
        // costs with a currency code.
        String lJsonString = lGson.toJson(pCreditUnitRequest);
        lHttpUtilJSOnStringBody.httpUtilJSOnStringBody(pContext, Request.Method.POST, lUrl, null, lClass, lJsonString, true, pCreditUnitPriceResponseListener, pErrorListener);

    }





}
