/*
 * Shows and submits the signed-in user's account details. When the view is created, a saved
 * session leads to a profile load whose successful reply fills the form and is kept in
 * mProfileResponse; without a session the login screen is pushed instead. The submit button turns
 * the form, plus the kept profile's values that have no input, into an edit request and pops this
 * screen once the server reports success. Country and currency are picked from a searchable
 * full-screen dialog whose lists come from JSON cached in shared preferences. Both network calls
 * share one progress dialog field, shown before the request and dismissed in each of their
 * listeners.
 */
package com.ralrara.android.bypostframework.common.account.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.account.adapter.CountryCodeAdapter;
import com.ralrara.android.bypostframework.common.account.adapter.CurrencyCodeAdapter;
import com.ralrara.android.bypostframework.common.account.model.Country;
import com.ralrara.android.bypostframework.common.account.model.CountryResponse;
import com.ralrara.android.bypostframework.common.account.model.Currency;
import com.ralrara.android.bypostframework.common.account.model.CurrencyResponse;
import com.ralrara.android.bypostframework.common.account.model.ProfileResponse;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.AppConstants.FragmentCodes;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.model.ByPostAuthClass;
import com.ralrara.android.bypostframework.common.common.model.BypostAuthentication;
import com.ralrara.android.bypostframework.common.common.model.EditProfileResponse;
import com.ralrara.android.bypostframework.common.common.model.requests.AccountDetails;
import com.ralrara.android.bypostframework.common.common.model.requests.EditProfileRequest;
import com.ralrara.android.bypostframework.common.common.services.VolleyErrorHelper;
import com.ralrara.android.bypostframework.common.common.services.VolleyUtils;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ProfileEditAccountFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Progress indicator for whichever request is running; each request assigns a new one and its
     * listeners dismiss it.
     */
    private ProgressDialog mProgressDialog = null;
    private ImageView mBackButton;
    private EditText mEdtFirstName;
    private EditText mEdtSurname;
    private EditText mEdtCompnayName;
    private EditText mEdtAddress1;
    private EditText mEdtAddress2;
    private EditText mEdtAddress3;
    private EditText mEdtCity;
    private EditText mEdtPostalCode;
    private EditText mEdtUserName;
    private Bundle bundle;
    private TextView mTvCurrency;
    private TextView mTvCountry;
    /**
     * Last profile loaded successfully, set only in the load listener; getAddress copies the
     * twitter id, county, phone and notification flags from it, and it stays null if loading
     * failed.
     */
    private ProfileResponse mProfileResponse;
    /**
     * Adapters of the picker dialog opened last; replaced on each opening and filtered through
     * these fields by the search box's watcher.
     */
    CountryCodeAdapter countryCodeAdapter;
    CurrencyCodeAdapter currencyCodeAdapter;
    private Button mBtnSignUp;

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each branch matches one of the views given this fragment as click
        // listener in initView.
        if (v.getId() == mBackButton.getId()) {
            mActivity.popFragments();
        }else if(v.getId() == mBtnSignUp.getId()){

            // Submission goes ahead only with a connection; otherwise an error dialog is shown and
            // nothing in the form is cleared.
            if(InternetUtil.isInternetOn(getActivity())){
                updateUserProfile();
            }
            else{
                InternetUtil.showErrorDialog(getActivity(), false);
            }

        }else if(v.getId() == mTvCountry.getId()){
            // The same picker serves both fields; the TextView passed in decides which list is
            // loaded and what is written back into it.
            showCountryCurrencyCodeSelection(mTvCountry);
        }else if(v.getId() == mTvCurrency.getId()){
            showCountryCurrencyCodeSelection(mTvCurrency);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to the container; the views are looked up later by initView
        // through getView().
        View rootView = inflater.inflate(R.layout.fragment_account_edit_profile, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView runs first because the root view returned by onCreateView is now reachable
        // through getView(); the fields and listeners it sets up are used by everything below.
        initView();
        // make call for profile
        if(SharedPrefrenceManager.getInstance(getActivity()).getSessionFromSharedPrefrences()!=null) {
            // Reached only with a saved session; the profile is fetched only when the device is
            // online, otherwise an error dialog replaces the load and the form stays empty.
            if (InternetUtil.isInternetOn(getActivity())) {
                getUserProfile();
            } else {
                InternetUtil.showErrorDialog(getActivity(), true);
            }
        }else{
            try{
                // Without a saved session the login fragment is pushed; if no implementation is
                // found for its code, the exception is only printed and this form is left
                // unfilled.
                mActivity.pushFragmentByCode("Account", FragmentCodes.ACCOUNT_LOGIN_FRAGMENT, null,true,true);
            }catch(FragmentImplementationNotFoundException e){
                e.printStackTrace();
            }
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Looks up the form views in the inflated layout and registers this fragment as click listener
     * on back, submit, country and currency; nothing is bound while there is no root view.
     */
    private void initView() {
        if (getView() != null) {
            mBackButton = (ImageView) getView().findViewById(R.id.iv_back_button);
            mBackButton.setOnClickListener(this);

            mEdtUserName = (EditText) getView().findViewById(R.id.edittxt_signup_email);
            mEdtFirstName = (EditText) getView().findViewById(R.id.edittxt_signup_firstname);
            mEdtSurname = (EditText)getView().findViewById(R.id.edittxt_signup_surname);
            mEdtAddress1 = (EditText)getView().findViewById(R.id.edittxt_signup_address1);
            mEdtAddress2 = (EditText)getView().findViewById(R.id.edittxt_signup_address2);
            mEdtAddress3 = (EditText)getView().findViewById(R.id.edittxt_signup_address3);
            mEdtCity = (EditText)getView().findViewById(R.id.edittxt_signup_city);
            mEdtPostalCode = (EditText)getView().findViewById(R.id.edittxt_signup_postalcode);
            mEdtCompnayName = (EditText)getView().findViewById(R.id.edittxt_signup_compnayname);
            mBtnSignUp = (Button) getView().findViewById(R.id.btn_signup_register);
            mBtnSignUp.setOnClickListener(this);

            mTvCountry = (TextView)getView().findViewById(R.id.edittxt_signup_country);
            mTvCountry.setOnClickListener(this);

            mTvCurrency = (TextView)getView().findViewById(R.id.edittxt_signup_currency);
            mTvCurrency.setOnClickListener(this);
        }
    }

    /**
     * Copies the loaded profile into the form. The username is shown but disabled, and getAddress
     * never reads it, so it cannot be changed from this screen.
     */
    private void setAddress(ProfileResponse profileResponse) {
       mEdtUserName.setText(profileResponse.getUsername());
       mEdtUserName.setEnabled(false);
       mEdtCompnayName.setText(profileResponse.getCompanyName());
        mEdtAddress1.setText(profileResponse.getAddress1());
        mEdtAddress2.setText(profileResponse.getAddress2());
        mEdtAddress3.setText(profileResponse.getAddress3());
        mEdtCity.setText(profileResponse.getCity());
        mEdtPostalCode.setText(profileResponse.getPostalCode());
        mEdtSurname.setText(profileResponse.getSurname());
        mEdtFirstName.setText(profileResponse.getFirstname());
        mTvCountry.setText(profileResponse.getCountry());
        mTvCurrency.setText(profileResponse.getPreferredCurrency());



    }

    /**
     * Builds the edit request: app id and key for authentication, then account details whose
     * fields are first given defaults and then overwritten by form values or by values kept from
     * mProfileResponse.
     */
    private EditProfileRequest getAddress() {
        EditProfileRequest updateProfileRequest = new EditProfileRequest();
        BypostAuthentication bypostAuthentication = new BypostAuthentication();
        bypostAuthentication.setAppKey(mActivity.getappKey());
        bypostAuthentication.setAppId(mActivity.getAppId());
        updateProfileRequest.setBypostAuthentication(bypostAuthentication);
        AccountDetails accountDetails = new AccountDetails();

        accountDetails.setCompanyName("");
              accountDetails.setPreferredCurrency("");
              accountDetails.setCountry("");

              accountDetails.setFirstname("");

              accountDetails.setAddress1("");
              accountDetails.setAddress2("");
              accountDetails.setAddress3("");
              accountDetails.setCity("");
              accountDetails.setCounty("");
              accountDetails.setCountry("");
              accountDetails.setPostalCode("");

              accountDetails.setPhone("");
              accountDetails.setReceiveEmailNotifications(true);

              accountDetails.setReceiveNewsletter(true);

              accountDetails.setSurname("");

              accountDetails.setTwitterId("");
              // The twitter id has no input on the form, so it is only carried over from the
              // loaded profile, and sent empty when there is none.
              if(mProfileResponse != null && mProfileResponse.getTwitterId() != null){
                  accountDetails.setTwitterId(mProfileResponse.getTwitterId());
              }

        // Country and currency come from the picker text as shown, without trimming; the typed
        // fields below are trimmed, so "  Main Street " is sent as "Main Street".
        accountDetails.setPreferredCurrency(mTvCurrency.getText().toString());
        accountDetails.setCountry(mTvCountry.getText().toString());
        accountDetails.setFirstname(mEdtFirstName.getText().toString().trim());
        accountDetails.setSurname(mEdtSurname.getText().toString().trim());
        accountDetails.setCompanyName(mEdtCompnayName.getText().toString().trim());

        accountDetails.setAddress1(mEdtAddress1.getText().toString().trim());
        accountDetails.setAddress2(mEdtAddress2.getText().toString().trim());
        accountDetails.setAddress3(mEdtAddress3.getText().toString().trim());
        accountDetails.setCity(mEdtCity.getText().toString().trim());

        // County, phone and both notification flags are not on the form either, so they are
        // carried over from the loaded profile. Without one, county and phone are sent empty and
        // both flags true.
        accountDetails.setCounty("");
        accountDetails.setPostalCode(mEdtPostalCode.getText().toString().trim());

        accountDetails.setPhone("");
        accountDetails.setReceiveEmailNotifications(true);
        accountDetails.setReceiveNewsletter(true);
        if (mProfileResponse != null) {
            if (mProfileResponse.getCounty() != null) {
                accountDetails.setCounty(mProfileResponse.getCounty());
            }
            if (mProfileResponse.getPhone() != null) {
                accountDetails.setPhone(mProfileResponse.getPhone());
            }
            if (mProfileResponse.getReceiveEmailNotifications() != null) {
                accountDetails.setReceiveEmailNotifications(mProfileResponse.getReceiveEmailNotifications());
            }
            if (mProfileResponse.getReceiveNewsletter() != null) {
                accountDetails.setReceiveNewsletter(mProfileResponse.getReceiveNewsletter());
            }
        }
        updateProfileRequest.setAccountDetails(accountDetails);

        return updateProfileRequest;
    }

    /**
     * Requests the stored profile: the app id and key are wrapped in ByPostAuthClass and
     * serialized with Gson into the JSON body, and a progress dialog stays up until a listener
     * dismisses it.
     */
    private void getUserProfile() {
        BypostAuthentication bypostAuthentication = new BypostAuthentication();
        bypostAuthentication.setAppId(mActivity.getAppId());
        bypostAuthentication.setAppKey(mActivity.getappKey());

        ByPostAuthClass byPostAuthClass = new ByPostAuthClass();
        byPostAuthClass.setBypostAuthentication(bypostAuthentication);
        Gson gson = new Gson();

        String stringBody = gson.toJson(byPostAuthClass);
        mProgressDialog = ProgressDialog.show(getActivity(), "",
                "Loading....");
        try{
            VolleyUtils.getUserDetails(getActivity(), stringBody,new Response.Listener<ProfileResponse>() {

                @Override
                public void onResponse(ProfileResponse profileResponse) {

                    // The form is filled and mProfileResponse kept only for a successful response.
                    // Otherwise the server's description, or for an empty reply a general error,
                    // is shown, and the form cannot be sent: it would blank the stored profile.
                    if(profileResponse!=null&&profileResponse.getRequestSuccessful()){
                        // Fill the form fields with the user's details
                        setAddress(profileResponse);

                        //set ProfileResponse Object
                        mProfileResponse = profileResponse;
                        Log.i("Edit Profile Response",profileResponse.toString());

                    }else{
                        mBtnSignUp.setEnabled(false);
                        CommonHandler.showAlertDialog(getActivity(), profileResponse != null ? profileResponse.getResponseDescription() : getString(R.string.generic_error));
                    }
                    mProgressDialog.dismiss();
                    Log.e("Order History Response",String.valueOf(profileResponse));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgressDialog.dismiss();
                    // Without the loaded profile a submit would blank it on the server.
                    mBtnSignUp.setEnabled(false);
                    // The error dialog needs an attached activity, so it is skipped once the
                    // fragment has no activity.
                    if (getActivity() != null) {
                        CommonHandler.showAlertDialog(getActivity(), VolleyErrorHelper.getMessage(error, getActivity()));
                    }
                }
            });
        }catch(Exception e){
            // A failure while starting the request is printed and the progress dialog dismissed so
            // it does not stay on screen.
            e.printStackTrace();
            mProgressDialog.dismiss();
        }
    }

    /**
     * Sends the form as built by getAddress, serialized to JSON; this is reachable only while the
     * submit button is enabled, which the profile load turns off when it fails.
     */
    private void updateUserProfile() {

        Gson gson = new Gson();

        String stringBody = gson.toJson(getAddress());
        mProgressDialog = ProgressDialog.show(getActivity(), "",
                "Loading....");
        try{
            VolleyUtils.editProfile(getActivity(), stringBody,new Response.Listener<EditProfileResponse>() {

                @Override
                public void onResponse(EditProfileResponse editProfileResponse) {

                    // On success the server's description is shown as a toast and this screen is
                    // popped; on failure the form stays as it is so the user can correct and
                    // resend.
                    if(editProfileResponse!=null&&editProfileResponse.getRequestSuccessful()){
                        CommonHandler.showToast(getActivity(), editProfileResponse.getResponseDescription());
                        mActivity.popFragments();


                    }else{
                        CommonHandler.showAlertDialog(getActivity(), editProfileResponse != null ? editProfileResponse.getResponseDescription() : getString(R.string.generic_error));
                    }
                    mProgressDialog.dismiss();
                    Log.e("Order History Response",String.valueOf(editProfileResponse));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgressDialog.dismiss();
                    // Same guard as in the load: no alert once the fragment has no activity.
                    if (getActivity() != null) {
                        CommonHandler.showAlertDialog(getActivity(), VolleyErrorHelper.getMessage(error, getActivity()));
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
            mProgressDialog.dismiss();
        }
    }


    /**
     * Opens a full-screen picker for country or currency. The list is built from the cached JSON
     * response in shared preferences, the search box filters it as the user types, and a tap
     * writes the choice into the given TextView and closes the dialog.
     */
    protected void showCountryCurrencyCodeSelection(final TextView textView) {



        final Dialog dialog = new Dialog(getActivity(),
                R.style.CustomTheme);
           dialog.setContentView(R.layout.country_code_fragment);


        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = dialog.getWindow();

        // Sizing the window to the display's pixel width and height makes the dialog cover the
        // screen; the resize mode lets the list shrink above the keyboard while searching.
        window.getAttributes().width = metrics.widthPixels;
        window.getAttributes().height = metrics.heightPixels;
        window.getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.getAttributes().windowAnimations = R.style.DialogAnimation;

        Gson mGson = new Gson();

        ListView list = (ListView) dialog.findViewById(R.id.list_dialog);



        // Views are compared by identity, so only the form's two TextViews select a list; any
        // other view would get a dialog with no adapter.
        if(textView==mTvCountry){
            CountryResponse countryResponse = mGson.fromJson(SharedPrefrenceManager.getInstance(getActivity()).getCountryCodeResponseStringFromSharedPrefrences(), CountryResponse.class);
            // A missing country cache gives an empty list.
            List<Country> countryList = new ArrayList<Country>();
            if(countryResponse != null && countryResponse.getCountries() != null){
                countryList = countryResponse.getCountries();
            }
            // The text currently shown, such as the country loaded from the profile, is handed to
            // the adapter along with the list.
            countryCodeAdapter = new CountryCodeAdapter(getActivity(), countryList, textView.getText().toString());

            list.setAdapter(countryCodeAdapter);
        }

        if(textView==mTvCurrency){
            CurrencyResponse currencyResponse = mGson.fromJson(SharedPrefrenceManager.getInstance(getActivity()).getCurrencyCodeResponseStringFromSharedPrefrences(), CurrencyResponse.class);

            List<Currency> currencyList = new ArrayList<Currency>();
            // A missing currency cache leaves the adapter with an empty list.
            if(currencyResponse != null && currencyResponse.getCurrencies() != null){
                currencyList = currencyResponse.getCurrencies();
            }
            currencyCodeAdapter = new CurrencyCodeAdapter(getActivity(), currencyList, textView.getText().toString());

            list.setAdapter(currencyCodeAdapter);
        }


                final EditText search = (EditText) dialog.findViewById(R.id.country_search);
                // The watcher filters whichever adapter field matches the TextView, which is the
                // adapter just created for this dialog.
                search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if(textView==mTvCountry){
                            countryCodeAdapter.getFilter().filter(s);
                        }
                        if(textView==mTvCurrency){
                            currencyCodeAdapter.getFilter().filter(s);
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable s) {}});

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Currency writes the item's code and country its name; these strings are what
                // getAddress later sends.
                if(textView==mTvCurrency){
                    Currency obj = (Currency) parent.getItemAtPosition(position);
                    textView.setText(obj.getCode());
                }
                if(textView==mTvCountry){
                    Country obj = (Country) parent.getItemAtPosition(position);
                    textView.setText(obj.getName());
                }

                dialog.dismiss();

            }
        });

        dialog.show();
        // Gravity and soft-input mode are applied to the window after show, anchoring the dialog
        // at the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
