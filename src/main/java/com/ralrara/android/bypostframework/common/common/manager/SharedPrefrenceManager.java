/*
 * Stores app-wide values in one private SharedPreferences file named "app_preference", reached
 * through a singleton created on first use. Each stored value has a getter that reads a fixed key
 * and a setter that opens an editor, puts the value and commits. Each getter and setter repeats
 * the key as a string literal, so the two must use the same literal, including its case. A missing
 * string reads as null and the missing credit balance reads as 0. The PayPal response is the only
 * value that is not a String or int; it is stored as Gson JSON. removeSharedPreferences wipes
 * every key at once.
 */
package com.ralrara.android.bypostframework.common.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrara.android.bypostframework.common.common.model.PaypalPaymentResponse;
import com.google.gson.Gson;

public class SharedPrefrenceManager {

    /**
     * Created by the first getInstance call and reused afterwards, so the Context passed to any
     * later call is never used.
     */
    private static SharedPrefrenceManager mInstance;
    private SharedPreferences mSharedPreferences;

    private SharedPrefrenceManager(Context context){
        // MODE_PRIVATE limits the file to this app, and every accessor below goes through this
        // single file.
        mSharedPreferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    public static SharedPrefrenceManager getInstance(Context context){
        // The first caller's context decides which preferences object is opened.
        if(mInstance == null){
            mInstance = new SharedPrefrenceManager(context);
        }

        return mInstance;
    }

    public void removeSharedPreferences(){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // clear() drops every key in the file, including session, credentials, cached responses
        // and the credit balance.
        editor.clear();
        // commit() writes to storage before returning and runs on the calling thread.
        editor.commit();
    }

    public String getSessionFromSharedPrefrences(){

        // Null when no session was stored, or after removeSharedPreferences.
        String session = mSharedPreferences.getString("app_session",null);
        return session;

    }

    public void setSessionToSharedPrefrences(String session){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Putting a null string removes the key, so the matching getter returns null again
        // afterwards.
        editor.putString("app_session", session);
        editor.commit();
    }

    public String getUserNameFromSharedPrefrences(){

        String userName = mSharedPreferences.getString("userName",null);
        return userName;

    }
    public void setUserNameToSharedPrefrences(String userName){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("userName", userName);
        editor.commit();
    }

    public String getPasswordFromSharedPrefrences(){

        String password = mSharedPreferences.getString("password",null);
        return password;

    }
    public void setPasswordToSharedPrefrences(String password){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("password", password);
        editor.commit();
    }

    public String getTwitterIdFromSharedPrefrences(){

        // Reads the case-sensitive key "TwitterId" written by setTwitterIdToSharedPrefrences.
        String password = mSharedPreferences.getString("TwitterId",null);
        return password;

    }

    public void setTwitterIdToSharedPrefrences(String TwitterId){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("TwitterId", TwitterId);
        editor.commit();
    }

    public void setFacebookAccessToken(String token){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("fbToken",token);
        editor.commit();
    }

    public String getFacebookAccessToken(){
        String token = mSharedPreferences.getString("fbToken",null);
        return token;
    }

    public String getFriendsBirthdayResponseString(){

        // The key "friendsBirthDay" has mixed case, and the setter below must use exactly the same
        // spelling.
        String responseString = mSharedPreferences.getString("friendsBirthDay",null);
        return responseString;

    }
    public void setFriendsBirthdayResponseString(String supportString){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("friendsBirthDay", supportString);
        editor.commit();
    }

    public void savePaypalPaymentSuccessResponseToSharedPreferences(PaypalPaymentResponse paypalPaymentResponse){
        String jsonInString=null;
        // A null response leaves jsonInString null, and putting null removes the key, so the
        // getter then returns null.
        if(paypalPaymentResponse!=null){
            Gson gson = new Gson();
            // Gson writes the object's fields out as a single JSON string.
            jsonInString = gson.toJson(paypalPaymentResponse);
        }

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("key_paypal_payment_response", jsonInString);
        editor.commit();
    }

    public PaypalPaymentResponse getPaypalPaymentSuccessResponseFromoSharedPreferences() {

        String result = mSharedPreferences.getString("key_paypal_payment_response",null);
        PaypalPaymentResponse paypalPaymentResponse=null;
        // Absent key gives null; Gson.fromJson throws JsonSyntaxException if the stored string is
        // not valid JSON.
        if(result!=null){
            Gson gson = new Gson();
            paypalPaymentResponse = gson.fromJson(result, PaypalPaymentResponse.class);
        }
        return paypalPaymentResponse;
    }

    public String getCountryCodeResponseStringFromSharedPrefrences(){

        // Holds the raw response string as stored; no parsing happens here.
        String country = mSharedPreferences.getString("country_code_response",null);
        return country;

    }

    public void setCountryCodeResponseStringToSharedPrefrences(String session){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("country_code_response", session);
        editor.commit();
    }

    public String getCurrencyCodeResponseStringFromSharedPrefrences(){

        String currency = mSharedPreferences.getString("currency_code_response",null);
        return currency;

    }

    public void setCurrencyCodeResponseStringToSharedPrefrences(String currency){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("currency_code_response", currency);
        editor.commit();
    }

    public String getSavedAddressFromSharedPrefrences(){

        // The address is kept as a single string, so any structure inside it is up to the caller.
        String Address = mSharedPreferences.getString("recipient_address",null);
        return Address;

    }

    public void setAddressStringToSharedPrefrences(String Address){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("recipient_address", Address);
        editor.commit();
    }
    public String getMessageFromSharedPreference(){

        String message = mSharedPreferences.getString("label_message",null);
        return message;

    }

    public void setMessageToSharedPrefrences(String Address){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("label_message", Address);
        editor.commit();
    }



    public String getSweetsFromSharedPreference(){

        // The sweets list is kept as one string, so callers encode and decode it themselves.
        String sweetsList = mSharedPreferences.getString("sweets_list",null);
        return sweetsList;

    }

    public void setSweetsToSharedPrefrences(String sweets){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("sweets_list", sweets);
        editor.commit();
    }


    public String getSelectedSweetsFromSharedPreference(){

        String sweetsList = mSharedPreferences.getString("selected_sweets_list",null);
        return sweetsList;

    }

    public void setSelectedSweetsToSharedPrefrences(String sweets){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("selected_sweets_list", sweets);
        editor.commit();
    }


    public int getUserCreditBalanceFromSharedPreference(){

        // The default 0 cannot be told apart from a stored balance of 0.
        int creditBalance = mSharedPreferences.getInt("user_credit_balance",0);
        return creditBalance;

    }

    public void setUserCreditBalanceToSharedPrefrences(int userBalance){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Stored as an int; reading this key with a getter for another type throws
        // ClassCastException.
        editor.putInt("user_credit_balance", userBalance);
        editor.commit();
    }

    public String getUnitPriceOfProductFromSharedPreference(){

        // The price is kept as a String, so callers parse it before doing arithmetic.
        String unitPrice = mSharedPreferences.getString("unit_price",null);
        return unitPrice;
    }

    public void setUnitPriceOfProductToSharedPrefrences(String unitPrice){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("unit_price", unitPrice);
        editor.commit();
    }




}
