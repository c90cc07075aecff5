/*
 * Shows an editable delivery-address form, prefilled from a saved address JSON when one exists,
 * and saves the finished form back as JSON before moving on to the ready-to-send screen.
 * onViewCreated binds the fields in initView and then fills them in init, so init depends on
 * initView having run. Tapping the country field opens a full-screen dialog listing countries
 * parsed from a cached country response, with a search box that filters the list. Picking a
 * country sets the country text and the mCountryCode field. The next button runs validateFeild,
 * then setAddress, then pushes the next fragment.
 */
package com.ralrara.android.sweetjar;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrara.android.bypostframework.common.account.adapter.CountryCodeAdapter;
import com.ralrara.android.bypostframework.common.account.model.Country;
import com.ralrara.android.bypostframework.common.account.model.CountryResponse;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.util.Validator;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;
import com.ralrara.android.sweetjar.model.AddressData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class EnterAddressManuallyFragment extends BaseFragment implements View.OnClickListener {
    private EditText mEdtRecipientName,mEdtCompanyName,mEdtAddressLine1,mEdtAddressLine2,mEdtAddressLine3,mEdtPostalCode;
    private EditText mEdtCounty,mEdtCity,mEdtCountry;
    CountryCodeAdapter countryCodeAdapter;
    /**
     * Set only when a country is picked in the dialog. It stays null if the country text came from
     * init or the dialog closes without a pick, and it is saved as the last AddressData value.
     */
    private String mCountryCode;
    public EnterAddressManuallyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_enter_address_manually, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init writes into the EditTexts that initView assigns.
        initView();
        init();
    }

    private void initView() {
        if(getView()!=null){
            mEdtRecipientName = (EditText) getView().findViewById(R.id.edittxt_manual_address_name);
            mEdtCompanyName = (EditText) getView().findViewById(R.id.edittxt_manual_address_company_name);
            mEdtAddressLine1 = (EditText) getView().findViewById(R.id.edittxt_manual_address_address_line1);
            mEdtAddressLine2 = (EditText) getView().findViewById(R.id.edittxt_manual_address_address_line2);
            mEdtAddressLine3 = (EditText) getView().findViewById(R.id.edittxt_manual_address_address_line3);
            mEdtPostalCode = (EditText) getView().findViewById(R.id.edittxt_manual_address_postal_code);
            mEdtCounty = (EditText) getView().findViewById(R.id.edittxt_manual_address_county);
            mEdtCity = (EditText) getView().findViewById(R.id.edittxt_manual_address_city);
            mEdtCountry = (EditText) getView().findViewById(R.id.edittxt_manual_address_country);
            // A click on the country box reaches onClick, which opens the country picker for it.
            mEdtCountry.setOnClickListener(this);
            ImageView next = (ImageView) getView().findViewById(R.id.imageview_manual_address_next);
            next.setOnClickListener(this);
            ImageView back = (ImageView) getView().findViewById(R.id.imageview_manual_address_back);
            back.setOnClickListener(this);
        }
    }
    private void init(){
        // Null means no saved address, for example after the previous screen cleared it, and the
        // form starts empty. Null fields leave their boxes untouched.
        String fragment_mode = SharedPrefrenceManager.getInstance(getActivity()).getSavedAddressFromSharedPrefrences();
        if(fragment_mode!=null){
            Gson gson=new Gson();
            AddressData address=gson.fromJson(fragment_mode,AddressData.class);
            if(address.getRecipientName()!=null){
                mEdtRecipientName.setText(address.getRecipientName());
            }
            if(address.getAddressLine1()!=null){
                mEdtAddressLine1.setText(address.getAddressLine1());
            }
            if(address.getAddressLine2()!=null){
                mEdtAddressLine2.setText(address.getAddressLine2());
            }
            if(address.getAddressLine3()!=null){
                mEdtAddressLine3.setText(address.getAddressLine3());
            }
            if(address.getCompanyName()!=null){
                mEdtCompanyName.setText(address.getCompanyName());
            }
            if(address.getTownCity()!=null){
                mEdtCity.setText(address.getTownCity());
            }
            if(address.getCounty()!=null){
                mEdtCounty.setText(address.getCounty());
            }
            if(address.getPostcode()!=null){
                mEdtPostalCode.setText(address.getPostcode());
            }
            if(address.getCountry()!=null){
                mEdtCountry.setText(address.getCountry());
            }
        }
    }

    protected void showCountryCodeSelection(final TextView textView) {
        // The dialog uses the CustomTheme style, and its window attributes are then set to the
        // display's full width and height in pixels.
        final Dialog dialog = new Dialog(getActivity(),R.style.CustomTheme);

        dialog.setContentView(R.layout.country_code_fragment);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = dialog.getWindow();
        window.getAttributes().width = metrics.widthPixels;
        window.getAttributes().height = metrics.heightPixels;
        window.getAttributes().softInputMode= LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.getAttributes().windowAnimations = R.style.DialogAnimation;

        Gson mGson=new Gson();

        List<Country> mData=null;
        ListView list = (ListView) dialog.findViewById(R.id.list_dialog);

        // The list is filled only when the target is mEdtCountry; for any other TextView the list
        // stays empty and the search box does nothing.
        if(textView==mEdtCountry){
            // Countries come from a country response JSON cached in shared preferences, so no
            // request is made when the dialog opens.
            CountryResponse res=mGson.fromJson(SharedPrefrenceManager.getInstance(getActivity()).getCountryCodeResponseStringFromSharedPrefrences(), CountryResponse.class);
            mData=res.getCountries();
            countryCodeAdapter = new CountryCodeAdapter(getActivity(), mData, textView.getText().toString());
            list.setAdapter(countryCodeAdapter);
        }

        EditText search = (EditText) dialog.findViewById(R.id.country_search);
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if(textView==mEdtCountry){
                    // Each keystroke in the search box filters the adapter by the whole typed
                    // text.
                    countryCodeAdapter.getFilter().filter(s);
                }
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(textView==mEdtCountry){
                    // Reads the item through the parent's adapter, so the position refers to the
                    // list as it is currently shown.
                    Country selectedCountry=(Country)parent.getItemAtPosition(position);
                    textView.setText(selectedCountry.getName());
                    mCountryCode=selectedCountry.getCode();
                }
                // The dialog closes on any row tap.
                dialog.dismiss();
            }
        });


        dialog.show();
        // Gravity and soft-input mode are set on the window after show(), anchoring the dialog at
        // the bottom and letting the keyboard resize it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    private List<Country> getCountryHavingPostalCode(List<Country> countries){
         List<Country> countryList=new ArrayList<>();
            for (Country country:countries){
                if(country.getHasPostalCodeLookup()){
                    countryList.add(country);
                }
            }
        return countryList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edittxt_manual_address_country:
                showCountryCodeSelection(mEdtCountry);
                break;
            case R.id.imageview_manual_address_back:
                mActivity.popFragments();
                break;
            case R.id.imageview_manual_address_next:
                goToNext();
                break;
        }
    }

    private void goToNext(){
        // Nothing is saved or pushed when a required field is empty.
        if(validateFeild()){
            //Save the address in sharedPreferences.
            setAddress();
            Bundle bundle=getArguments();
            if(bundle!=null && bundle.getInt("fragment_mode")== SweetJarFragmentCodes.SWEET_READY_TO_SEND_FRAGMENT){
                try {
                    mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.SWEET_READY_TO_SEND_FRAGMENT, null, true, true);
                } catch (FragmentImplementationNotFoundException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.SWEET_READY_TO_SEND_FRAGMENT, null, true, true);
                } catch (FragmentImplementationNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Every box is trimmed before saving, so a line of only spaces is stored as an empty string.
     * The new JSON replaces whatever address was stored before.
     */
    private void setAddress(){
        AddressData address=new AddressData(mEdtRecipientName.getText().toString().trim(),
                mEdtCompanyName.getText().toString().trim(),
                mEdtAddressLine1.getText().toString().trim(),
                mEdtAddressLine2.getText().toString().trim(),
                mEdtAddressLine3.getText().toString().trim(),
                mEdtCity.getText().toString().trim(),
                mEdtPostalCode.getText().toString().trim(),
                mEdtCounty.getText().toString().trim(),
                mEdtCountry.getText().toString().trim(),
                mCountryCode);
        Gson mGson=new Gson();
        SharedPrefrenceManager.getInstance(getActivity()).setAddressStringToSharedPrefrences(mGson.toJson(address));
    }

    private boolean validateFeild(){
        boolean response=true;
        if(!Validator.hasText(mEdtRecipientName,mActivity.getString(R.string.mes_recipient_name_is_required))){
            response=false;//Recipient name.
        }else if(!Validator.hasText(mEdtAddressLine1, mActivity.getString(R.string.mes_address1_is_required))){
            response=false;//Address line 1.
        }else if(!Validator.hasText(mEdtCountry, mActivity.getString(R.string.mes_country_is_required))){
            response=false;//Country.
        }
        return response;
    }
}
