/*
 * Builds Volley requests whose replies Gson turns into objects of the caller's class T, and puts
 * them on the shared VolleySingleton queue, so results reach the listeners later and not on
 * return. Session handling links the methods: httpUtillToGetSession saves each reply's Set-Cookie
 * header through SharedPrefrenceManager, and httpUtillWithSession, plus httpUtilJSOnStringBody
 * when asked, read it back and send it as a Cookie header. A session request therefore carries a
 * cookie only once an earlier capture has been stored. The first two methods put their parameters
 * in the query string via getParameterString, while the third sends a string body.
 */
package com.ralrara.android.bypostframework.common.common.services;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * T is the class each reply is decoded into, and the listeners passed to every method must accept
 * it.
 */
public class ByPostService<T> {

    /**
     * Sends the parameters in the URL and, on any reply that reaches parsing, overwrites the
     * stored session with that reply's Set-Cookie header.
     */
    public void httpUtillToGetSession(final Context pContext, int method,String url, Map<String, String> queryparams, Class<T> clazz, Response.Listener<T> responseListener, Response.ErrorListener errorListener)
            throws Exception{
        // An empty map still appends '?', so "/login" becomes "/login?"; a null map throws inside
        // getParameterString before anything is queued.
        url += "?" + getParameterString(queryparams);
        System.out.print(url);
        Log.w("Request",url);
       // Anonymous subclass so it can add headers and replace parsing; mGson and mClass are the
       // protected fields GsonRequest sets in its constructor.
       GsonRequest<T> getResponse = new GsonRequest<T>(method, url, clazz, responseListener, errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

           // Stores the session cookie of the response for later requests.
           @Override
           protected Response<T> parseNetworkResponse(NetworkResponse response) {
               try {

                   String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                   Log.i("String Response:", jsonString);
                   System.out.print("String Response:" + jsonString);
                   String sessionId;
                   // The raw header value is passed on unchanged, including null when the reply
                   // has no Set-Cookie header; this runs on Volley's worker thread.
                   sessionId = response.headers.get("Set-Cookie");
                   SharedPrefrenceManager.getInstance(pContext).setSessionToSharedPrefrences(sessionId);
                   // The session is saved before decoding, so a body that fails to decode still
                   // replaces the stored cookie.
                   return Response.success(mGson.fromJson(jsonString, mClass), HttpHeaderParser.parseCacheHeaders(response));
               } catch (UnsupportedEncodingException e) {
                   return Response.error(new ParseError(e));
               } catch (JsonSyntaxException e) {
                   return Response.error(new ParseError(e));
               } catch (JsonParseException e) {
                   e.printStackTrace();
                   return Response.error(new ParseError(e));
               }
           }
        };
       VolleySingleton.getInstance(pContext).addToRequestQueue(getResponse);
    }

    /**
     * Same query-string request as httpUtillToGetSession, but it sends the saved session instead
     * of capturing one and keeps GsonRequest's own parsing.
     */
    public void httpUtillWithSession(final Context pContext, int method, String url, Map<String, String> queryparams, Class<T> clazz, Response.Listener<T> responseListener, Response.ErrorListener errorListener)
            throws Exception{
        url += "?" + getParameterString(queryparams);
        // Read once here, when the request is built, so a cookie stored after this call is not
        // used by this request.
        final String sessionId = SharedPrefrenceManager.getInstance(pContext).getSessionFromSharedPrefrences();
        System.out.print(url);
        GsonRequest<T> getResponse = new GsonRequest<T>(method, url, clazz, responseListener, errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                // With no stored session the request goes out with only the Content-Type header.
                if(sessionId !=null) {
                    headers.put("Cookie", sessionId);
                }
                return headers;
            }
        };
        VolleySingleton.getInstance(pContext).addToRequestQueue(getResponse);
    }



    /**
     * Joins the entries as key=value pairs, each followed by '&'; only values are URL-encoded as
     * UTF-8, keys are appended as they are. For {q="a b"} the result is "q=a+b&".
     */
    public static String getParameterString(Map<String, String> items) throws UnsupportedEncodingException, Exception {
        // Parameter order follows the map's key set, so a HashMap gives no fixed order.
        String key[] = items.keySet().toArray(new String[items.size()]);
        StringBuilder stringToHash = new StringBuilder();
        for (int i = 0; i < key.length; i++) {
            // A null value drops the whole pair rather than sending an empty value.
            if (items.get(key[i]) != null) {
                stringToHash.append(key[i]);
                stringToHash.append("=");
                String value = URLEncoder.encode(items.get(key[i]), "utf-8");
                stringToHash.append(value);
                stringToHash.append("&");
            }
        }
        return stringToHash.toString();
    }

    /**
     * Sends requestBody as plain text and decodes the string reply with Gson inside the success
     * listener, not in parseNetworkResponse.
     */
    public void httpUtilJSOnStringBody(final Context pContext, int method, String url, HashMap<String, String> headers,
                                       final Class<T> clazz, String requestBody,boolean isSessionRequired,
                                       Response.Listener<T> responseListener, final Response.ErrorListener errorListener)throws  Exception {
        HashMap<String, String> serviceHeaders;
        serviceHeaders = new HashMap<>();
        // Caller headers are copied, so the passed map is not changed; null or empty adds none.
        if (headers != null && headers.size() > 0) {
            serviceHeaders.putAll(headers);
        }
        if(isSessionRequired) {
            String sessionId = SharedPrefrenceManager.getInstance(pContext).getSessionFromSharedPrefrences();

            if (sessionId != null) {
                // put replaces any Cookie header the caller supplied with the stored session.
                serviceHeaders.put("Cookie", sessionId);
            }
        }
        // A final copy lets the anonymous listener below capture it.
        final Response.Listener<T> finalResponseListener = responseListener;
        StringCustomRequest stringRequest = new StringCustomRequest(method,url,requestBody, serviceHeaders,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.w("Response String", response);
                        // A new Gson per reply; an empty body makes fromJson return null, and that
                        // null is passed to the listener.
                        Gson gson = new Gson();
                        T object;
                        try{
                            object = gson.fromJson(response, clazz);
                            finalResponseListener.onResponse(object);
                        } catch (Exception e){
                            // A body that does not parse, or a listener that fails, ends in the
                            // error listener so the caller is not left waiting.
                            e.printStackTrace();
                            errorListener.onErrorResponse(new ParseError(e));
                        }

                    }
                }, errorListener);
        // Only queued here; the outcome arrives through one of the two listeners.
        VolleySingleton.getInstance(pContext).addToRequestQueue(stringRequest);
    }

}
