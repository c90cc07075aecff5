/*
 * Launch screen that runs once a fixed delay has passed. onCreate clears the per-order preferences
 * and posts startApplication to mHandler, and onDestroy removes it again. When master data must be
 * fetched, getMasterData uses the sync time in SweetJarSharedPrefUtils to choose between
 * refetching everything and fetching only the missing pieces. Every request's listeners, success
 * or error, bump mProgressCount and then call goToNextScreen. That method opens MainActivity once
 * the count equals mCallCount, so mCallCount must be set before the first request goes out.
 */
package com.ralrara.android.sweetjar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.account.model.CountryResponse;
import com.ralrara.android.bypostframework.common.account.model.CurrencyResponse;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.sweetjar.common.utils.SweetJarSharedPrefUtils;
import com.ralrara.android.sweetjar.constants.SweetJarWebConstants;
import com.ralrara.android.sweetjar.model.ByPostAuthClass;
import com.ralrara.android.sweetjar.model.BypostAuthentication;
import com.ralrara.android.sweetjar.model.SweetListResponse;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Launch screen. After a fixed delay it opens MainActivity at once when country and currency data
 * are cached. Otherwise it fetches the master data first and opens MainActivity once every
 * request it started has reported back.
 */
public class SplashActivity extends Activity {
    /**
     * Delay in milliseconds, 3000 being three seconds, before startApplication runs.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Created in onCreate and dismissed by goToNextScreen when the last started call has reported
     * back.
     */
    private ProgressDialog mProgressDialog;
    private static final long INTERVAL = 1;


    /**
     * Number of master-data calls (country, currency, sweets) that have finished in any way.
     * Navigation happens when it reaches mCallCount.
     */
    private int mProgressCount = 0;

    /**
     * Number of master-data calls started: all three on a full refresh, else only the missing ones.
     */
    private int mCallCount = 3;
    /** Runs the delayed start; emptied when the splash screen is destroyed before it runs. */
    private final Handler mHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Dropping the pending runnable keeps startApplication from running, and starting
        // MainActivity, after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is started before any other work in this activity.
        Crashlytics.start(this);
        // Address, message and selected sweets are reset on every launch, so the send-sweet screen
        // finds them null until they are chosen again.
        SharedPrefrenceManager.getInstance(this).setAddressStringToSharedPrefrences(null);
        SharedPrefrenceManager.getInstance(this).setMessageToSharedPrefrences(null);
        SharedPrefrenceManager.getInstance(this).setSelectedSweetsToSharedPrefrences(null);
        setContentView(R.layout.activity_splash);
        mProgressDialog = new ProgressDialog(this);
        // Posted through mHandler rather than a new Handler so onDestroy can cancel it.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                try {
                    startApplication();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    private void startApplication() throws ParseException {
        // Only the country and currency strings decide the shortcut; the sweet list is not checked
        // here.
        if ((SharedPrefrenceManager.getInstance(this).getCountryCodeResponseStringFromSharedPrefrences() != null)
                && (SharedPrefrenceManager.getInstance(this).getCurrencyCodeResponseStringFromSharedPrefrences() != null)) {
            System.out.println("country codes string " + SharedPrefrenceManager.getInstance(this).getCountryCodeResponseStringFromSharedPrefrences());
            System.out.println("country codes string " + SharedPrefrenceManager.getInstance(this).getCurrencyCodeResponseStringFromSharedPrefrences());
            Intent mainIntent = new Intent(SplashActivity.this,
                    MainActivity.class);
            SplashActivity.this.startActivity(mainIntent);
            // Finishing keeps Back in MainActivity from returning to the splash screen.
            SplashActivity.this.finish();

        } else {
            // At least one of the country or currency strings is null on this path.
            getMasterData();
        }
    }

    private void getMasterData() {
        // Offline, an error dialog is shown and no request is started, so nothing here navigates
        // on.
        if (InternetUtil.isInternetOn(this)) {
            showProgressDialog(SplashActivity.this, mProgressDialog);
            Date currentDate = new Date();
            SweetJarSharedPrefUtils sweetJarSharedPrefUtils = SweetJarSharedPrefUtils.getInstance(this);
            String time = sweetJarSharedPrefUtils.getSyncTimeToSharedPref();
            // The same pattern is used below to write the sync time, so stored values parse back
            // with it.
            DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date syncDate = null;
            if (!TextUtils.isEmpty(time)) {
                try {
                    syncDate = df.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Without a sync time the duration stays 0, which leads to the partial branch.
            long duration = 0;
            if (syncDate != null) {
                duration = currentDate.getTime() - syncDate.getTime();
            }
            // TimeUnit conversions truncate, so 7,199,000 ms is 1 hour, 119 minutes and 7,199
            // seconds.
            long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
            long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(duration);
            long diffInHours = TimeUnit.MILLISECONDS.toHours(duration);

            Log.d("difference:", "diffInHours" + diffInHours + "diffInMinutes" + diffInMinutes + "diffInSeconds" + diffInSeconds);
            // Example: sync at 10:00:00 and now 11:59:59 gives 1 hour, which is not more than 1,
            // so the partial branch runs; at 12:00:00 it gives 2 hours and a full refresh. A full
            // refresh therefore needs at least two whole hours.
            if (diffInHours > 1) {
                // mCallCount keeps its initial 3 here because all three calls are started.
                clearCache();
                getCountryCodeServiceCall();
                getCurrencyServiceCall();
                getSweetServiceCall();
                // The time is written as the requests are started; their outcome does not change
                // it.
                String current = df.format(new Date());
                sweetJarSharedPrefUtils.setSyncTimeToSharedPrefrences(current);

            } else {

                // Only the pieces that are still null are requested here.
                // The count is set before any call starts, from the same checks that start them.
                SharedPrefrenceManager prefs = SharedPrefrenceManager.getInstance(this);
                boolean sweetsMissing = prefs.getSweetsFromSharedPreference() == null;
                boolean currenciesMissing = prefs.getCurrencyCodeResponseStringFromSharedPrefrences() == null;
                boolean countriesMissing = prefs.getCountryCodeResponseStringFromSharedPrefrences() == null;
                // Example: sweets cached but currency and country missing gives 0 + 1 + 1 = 2.
                mCallCount = (sweetsMissing ? 1 : 0) + (currenciesMissing ? 1 : 0) + (countriesMissing ? 1 : 0);
                if (sweetsMissing) {
                    getSweetServiceCall();
                }
                if (currenciesMissing) {
                    getCurrencyServiceCall();
                }
                if (countriesMissing) {
                    getCountryCodeServiceCall();
                }
            }

        } else {
            InternetUtil.showErrorDialog(SplashActivity.this, true);
        }
    }


    /**
     * Overwrites the three cached strings with empty text ahead of the full refetch.
     */
    private void clearCache() {
        SharedPrefrenceManager utils = SharedPrefrenceManager.getInstance(this);
        utils.setCountryCodeResponseStringToSharedPrefrences("");
        utils.setCurrencyCodeResponseStringToSharedPrefrences("");
        utils.setSweetsToSharedPrefrences("");
    }

    /**
     * Posts the authentication wrapper as a JSON body to the sweets endpoint and caches the reply.
     */
    private void getSweetServiceCall() {
        ByPostService service = new ByPostService<SweetListResponse>();
        BypostAuthentication auth = new BypostAuthentication();
        auth.setAppId("YOUR_APP_ID");
        auth.setAppKey("YOUR_APP_KEY");
        ByPostAuthClass classAuth = new ByPostAuthClass();
        classAuth.setBypostAuthentication(auth);
        final Gson gson = new Gson();
        String request = gson.toJson(classAuth);
        Log.i("Request", request);
        try {
            service.httpUtilJSOnStringBody(this, com.android.volley.Request.Method.POST, SweetJarWebConstants.SWEETJAR_SWEETS, null, SweetListResponse.class, request, false, new Response.Listener<SweetListResponse>() {
                @Override
                public void onResponse(final SweetListResponse response) {

                    if(response!=null) {
                        // Only a successful reply is cached; an unsuccessful one shows its error
                        // message but still counts as finished.
                        if (response.getRequestSuccessful()) {
                            SharedPrefrenceManager.getInstance(SplashActivity.this).setSweetsToSharedPrefrences(gson.toJson(response));
                        } else {
                            CommonHandler.showAlertDialog(SplashActivity.this, response.getErrorMessage());
                        }
                    }else{
                        CommonHandler.showAlertDialog(SplashActivity.this, getResources().getString(R.string.generic_server_down));
                    }
                    // Counted whatever the outcome, so a failed reply does not stall navigation.
                    mProgressCount++;
                   goToNextScreen();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        Log.e("Volley Error", error.getMessage());
                    }
                    // Transport errors also count toward mCallCount, so this call always reports
                    // back once a request was queued.
                    mProgressCount++;
                    goToNextScreen();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called after every completion. Only the call that brings the count to mCallCount closes the
     * dialog and opens MainActivity.
     */
    private void goToNextScreen() {
        Log.i("mProgressCount","" + mProgressCount);
        // every master data call started has finished
        if (mProgressCount == mCallCount) {
            // Closed before leaving so the dialog does not outlive the activity.
            mProgressDialog.dismiss();
            Intent mainIntent = new Intent(SplashActivity.this,
                    MainActivity.class);
            SplashActivity.this.startActivity(mainIntent);
            SplashActivity.this.finish();
        }
    }


    protected void getCountryCodeServiceCall() {
        // Country codes are requested with form parameters through httpUtillToGetSession, not with
        // a JSON body.
        String mRequestUrl = WebConstants.BYPOST_BASE_URL + "getCountryCodes";
        ByPostService utils = new ByPostService<CountryResponse>();
        Map<String, String> params;
        params = new HashMap();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("appId", "YOUR_APP_ID");
        try {
            utils.httpUtillToGetSession(SplashActivity.this, com.android.volley.Request.Method.POST, mRequestUrl, params,
                    CountryResponse.class, new Response.Listener<CountryResponse>() {

                        @Override
                        public void onResponse(CountryResponse response) {
                            Log.i("Result", String.valueOf(response));
                            if (response != null) {
                                Gson covertJsonToString = new Gson();
                                String response_in_string = covertJsonToString.toJson(response);
                                // Stored as re-serialised JSON; startApplication tests this string
                                // for null on the next launch.
                                SharedPrefrenceManager.getInstance(SplashActivity.this).setCountryCodeResponseStringToSharedPrefrences(response_in_string);
                            }
                            // A null response still counts as finished.
                            mProgressCount++;
                            goToNextScreen();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error text is shown briefly and the call is then counted as
                            // finished.
                            Toast.makeText(SplashActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            mProgressCount++;
                            goToNextScreen();
                        }
                    });
        } catch (Exception e) {
            // A failure while queuing the request also counts, so the total can still be reached.
            e.printStackTrace();
            Toast.makeText(SplashActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            mProgressCount++;
            goToNextScreen();
        }
        // Does not change the count. It only navigates if the other calls have already brought it
        // to mCallCount.
        goToNextScreen();

    }

    /**
     * Fetches currency codes the same way as the country call and caches the re-serialised reply.
     */
    protected void getCurrencyServiceCall() {
        String mRequestUrl = WebConstants.BYPOST_BASE_URL + "getCurrencyCodes";
        ByPostService utils = new ByPostService<CurrencyResponse>();
        Map<String, String> params = new HashMap();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("appId", "YOUR_APP_ID");

        try {
            utils.httpUtillToGetSession(this, com.android.volley.Request.Method.POST, mRequestUrl, params,
                    CurrencyResponse.class, new Response.Listener<CurrencyResponse>() {

                        @Override
                        public void onResponse(CurrencyResponse response) {
                            Log.i("Result", String.valueOf(response));
                            if (response != null) {
                                Gson covertJsonToString = new Gson();
                                String response_in_string = covertJsonToString.toJson(response);
                                // startApplication reads this value on the next launch.
                                SharedPrefrenceManager.getInstance(SplashActivity.this).setCurrencyCodeResponseStringToSharedPrefrences(response_in_string);
                            }
                            mProgressCount++;
                            goToNextScreen();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(SplashActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            mProgressCount++;
                            goToNextScreen();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SplashActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            // A failure while queuing counts as finished, as with the country call.
            mProgressCount++;
            goToNextScreen();
        }
    }


    private void showProgressDialog(Context mContext,
                                    ProgressDialog mProgressDialog) {

    }
}
