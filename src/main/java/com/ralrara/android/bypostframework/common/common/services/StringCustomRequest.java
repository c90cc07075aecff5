/*
 * Carries a prebuilt JSON string as the body of a Volley request and hands the reply to the
 * listener as a string. The caller supplies the headers, and the body is encoded only when Volley
 * asks for it.
 */
package com.ralrara.android.bypostframework.common.common.services;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * String request that sends a JSON body with the given headers.
 */
public class StringCustomRequest extends StringRequest {

    private final String mRequestBody;
    private final Map<String, String> mHeaders;

    public StringCustomRequest(int method, String url, String requestBody, Map<String, String> headers,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mRequestBody = requestBody;
        mHeaders = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the caller's map as it is, replacing Volley's default headers entirely.
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        // Replaces the form content type that StringRequest would otherwise declare, so the server
        // reads the body as JSON.
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // A null body sends no bytes. Java always supports UTF-8, so the catch below does not
            // run in practice.
            return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
