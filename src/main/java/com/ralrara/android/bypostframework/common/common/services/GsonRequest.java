/*
 * Volley request that decodes a reply body with Gson into an instance of the given class and hands
 * it to a single success listener, while failures go to the error listener kept by the base
 * Request. Volley calls parseNetworkResponse on a worker thread and later passes its result to
 * deliverResponse. mGson and mClass are protected so subclasses that replace parsing, such as the
 * one in ByPostService, reuse them.
 */
package com.ralrara.android.bypostframework.common.common.services;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

public class GsonRequest<T> extends Request<T> {
    protected final Gson mGson;
    protected final Class<T> mClass;
    private final Response.Listener<T> mListener;

    public GsonRequest(int method, String url, Class<T> clazz,Response.Listener<T> listener, Response.ErrorListener errorListener){
        super(method, url, errorListener);
        this.mClass = clazz;
        this.mListener = listener;
        this.mGson = new Gson();
    }

    @Override
    protected void deliverResponse(T response) {
        this.mListener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {

        try {

            // The charset comes from the Content-Type header, falling back to Volley's default
            // when none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.i("String Response:",jsonString);
            System.out.print("String Response:"+jsonString);
            return Response.success(mGson.fromJson(jsonString,mClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (JsonParseException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

}
