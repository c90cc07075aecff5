/*
 * When the view is created, it reads the cached countries reply from shared preferences and keeps
 * only the countries that have a lookup. The chosen country's code is held in mCountryCode and
 * sent with every search. Each reply replaces mResults and the list adapter together, so a tapped
 * row's position indexes the same result. Tapping a row stores that result as JSON in shared
 * preferences before pushing the manual address screen by its code.
 */
package com.ralrara.android.sweetjar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ralrara.android.bypostframework.common.account.adapter.CountryCodeAdapter;
import com.ralrara.android.bypostframework.common.account.model.Country;
import com.ralrara.android.bypostframework.common.account.model.CountryResponse;
import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.model.Lookup;
import com.ralrara.android.bypostframework.common.common.model.LookupResult;
import com.ralrara.android.bypostframework.common.common.services.ByPostService;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.Validator;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.adapter.LookUpListAdapter;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;
import com.ralrara.android.sweetjar.model.AddressData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Postcode lookup: lists the addresses the server knows at a postcode of a country that has a
 * lookup. The address picked is saved as the delivery address and the address form opens with it.
 */
public class PostcodeLookupFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText mEdtCountry, mEdtPostcode;
    private ListView mAddressList;
    private View mNotFound;
    /**
     * Holds only countries whose lookup flag is true; the dialog's row indexes rely on this list
     * keeping its order.
     */
    private List<Country> mLookupCountries = new ArrayList<>();
    /**
     * Stays null until a country is selected, and that happens only when at least one lookup
     * country exists.
     */
    private String mCountryCode;
    /**
     * Replaced wholesale on each reply and never edited in place; it is read by position when a
     * row is tapped.
     */
    private List<LookupResult> mResults = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_postcode_lookup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEdtCountry = (EditText) view.findViewById(R.id.edittxt_postcode_lookup_country);
        mEdtCountry.setOnClickListener(this);
        mEdtPostcode = (EditText) view.findViewById(R.id.edittxt_postcode_lookup_search);
        view.findViewById(R.id.imgview_postcode_lookup_search_buton).setOnClickListener(this);
        view.findViewById(R.id.iv_back_button).setOnClickListener(this);
        mAddressList = (ListView) view.findViewById(R.id.postcode_lookup_address_list);
        mAddressList.setOnItemClickListener(this);
        mNotFound = view.findViewById(R.id.postcode_lookup_address_not_found);
        // Hidden at first, so the not-found notice appears only after a search returns no
        // addresses.
        mNotFound.setVisibility(View.GONE);
        // Gson returns null for a null string, so with no cached reply res is null and the country
        // list stays empty.
        CountryResponse res = new Gson().fromJson(SharedPrefrenceManager.getInstance(getActivity()).getCountryCodeResponseStringFromSharedPrefrences(), CountryResponse.class);
        mLookupCountries.clear();
        if (res != null) {
            for (Country country : res.getCountries()) {
                // Boolean.TRUE.equals treats a null flag as false. For countries A true, B null
                // and C true, the list becomes A, C, and A is preselected.
                if (Boolean.TRUE.equals(country.getHasPostalCodeLookup())) {
                    mLookupCountries.add(country);
                }
            }
        }
        if (!mLookupCountries.isEmpty()) {
            selectCountry(mLookupCountries.get(0));
        }
    }

    /**
     * Keeps the shown name and the code sent to the server in step, so both always change
     * together.
     */
    private void selectCountry(Country country) {
        mEdtCountry.setText(country.getName());
        mCountryCode = country.getCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittxt_postcode_lookup_country:
                new AlertDialog.Builder(getActivity()).setAdapter(new CountryCodeAdapter(getActivity(), mLookupCountries,
                        mEdtCountry.getText().toString()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index of an adapter built over mLookupCountries, so it
                        // picks the same country.
                        selectCountry(mLookupCountries.get(which));
                    }
                }).show();
                break;
            case R.id.imgview_postcode_lookup_search_buton:
                // The search runs only when the validator accepts the field. The text is trimmed
                // first, so " AB1 2CD " is sent as "AB1 2CD".
                if (Validator.hasText(mEdtPostcode, getString(R.string.mes_postcode_is_required))) {
                    search(mEdtPostcode.getText().toString().trim());
                }
                break;
            case R.id.iv_back_button:
                mActivity.popFragments();
                break;
        }
    }

    private void search(String postcode) {
        // Both app credentials are sent as parameters alongside the country code and postcode in a
        // POST to the postcodeLookup endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("appKey", mActivity.getappKey());
        params.put("appId", mActivity.getAppId());
        params.put("countryCode", mCountryCode);
        params.put("postcode", postcode);
        try {
            new ByPostService<Lookup>().httpUtillWithSession(getActivity(), Request.Method.POST,
                    WebConstants.BYPOST_BASE_URL + "postcodeLookup", params, Lookup.class, new Response.Listener<Lookup>() {
                        @Override
                        public void onResponse(Lookup response) {
                            // A null reply, or one whose success flag is not true, becomes an
                            // empty list that shows the not-found notice; otherwise the server's
                            // results are listed.
                            mResults = response != null && Boolean.TRUE.equals(response.getRequestSuccessful())
                                    ? response.getLookupResults() : new ArrayList<LookupResult>();
                            mAddressList.setAdapter(new LookUpListAdapter(getActivity(), mResults));
                            mNotFound.setVisibility(mResults.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or server error, the previous results and notice stay
                            // as they were and only a toast is shown.
                            CommonHandler.showToast(getActivity(), "Server issue please try again.");
                        }
                    });
        } catch (Exception e) {
            // An exception thrown by the service call itself is printed and not passed on, so the
            // screen stays unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LookupResult result = mResults.get(position);
        // Built with null as the first argument and with the selected mCountryCode as the last,
        // not with a value from the result.
        AddressData address = new AddressData(null, result.getCompany(), result.getLine1(), result.getLine2(),
                result.getLine3(), result.getCity(), result.getPostalCode(), result.getState(), result.getCountryName(), mCountryCode);
        // Saved before the form opens, as JSON under the address entry of the shared preferences.
        SharedPrefrenceManager.getInstance(getActivity()).setAddressStringToSharedPrefrences(new Gson().toJson(address));
        try {
            // If no fragment is registered for the code, the exception is printed and not passed
            // on.
            mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.ENTER_ADDRESS_MANUALLY, null, true, true);
        } catch (FragmentImplementationNotFoundException e) {
            e.printStackTrace();
        }
    }
}
