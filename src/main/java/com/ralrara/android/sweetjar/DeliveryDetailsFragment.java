/*
 * Offers four ways to leave the delivery-details screen: going back, postcode lookup, manual
 * entry, or picking a postal address from the device contacts. Each address choice first clears
 * the stored address string in SharedPrefrenceManager, so a later screen does not reuse an earlier
 * address. A contacts pick returns through onActivityResult with PICK_CONTACT.
 * retrieveContactInformation then turns the chosen row into an AddressData, stores it as JSON and
 * pushes the manual-entry screen, whose init prefills its form from the saved address.
 */
package com.ralrara.android.sweetjar;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;
import com.ralrara.android.sweetjar.model.AddressData;
import com.google.gson.Gson;

public class DeliveryDetailsFragment extends BaseFragment implements View.OnClickListener {
    private static final Uri CONTENT_URI = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;

    private static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
            ContactsContract.CommonDataKinds.StructuredPostal.CITY,
            ContactsContract.CommonDataKinds.StructuredPostal.REGION,
            ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
            ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
            ContactsContract.CommonDataKinds.StructuredPostal.STREET,
            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS

    };

    static final String SELECTION = ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "'";
    /**
     * Request code matched in onActivityResult to recognise the result of the contacts pick.
     */
    private static final int PICK_CONTACT = 1000;
    private AddressData mAddressBookContactInfo;


    public DeliveryDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_delivery_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard skips all button wiring if no view was created, so no lookup runs against a
        // null root.
        if (getView() != null) {

            ImageView back = (ImageView) getView().findViewById(R.id.iv_frg_delivery_detail_back);
            back.setOnClickListener(this);
            ImageView postCodeLookUp = (ImageView) getView().findViewById(R.id.iv_frag_delivery_detail_postcode_lookup);
            postCodeLookUp.setOnClickListener(this);
            ImageView enterManually = (ImageView) getView().findViewById(R.id.iv_frag_delivery_detail_enter_manually);
            enterManually.setOnClickListener(this);
            ImageView addressBook = (ImageView) getView().findViewById(R.id.iv_frag_delivery_detail_address_book);
            addressBook.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frg_delivery_detail_back:
                mActivity.popFragments();
                break;
            case R.id.iv_frag_delivery_detail_address_book:
                // Clears any stored address before the picker opens, so a cancelled pick leaves
                // nothing saved.
                SharedPrefrenceManager.getInstance(getActivity()).setAddressStringToSharedPrefrences(null);
                Intent contactpick = new Intent(Intent.ACTION_PICK);
                // The StructuredPostal content type limits the picker to postal addresses, so the
                // returned Uri points at an address row.
                contactpick.setType(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_TYPE);
                getActivity().startActivityForResult(contactpick, PICK_CONTACT);
                // The same slide-up animation is used for both the entering and the leaving
                // activity.
                getActivity().overridePendingTransition(R.anim.slide_up_dialog, R.anim.slide_up_dialog);
                break;
            case R.id.iv_frag_delivery_detail_postcode_lookup:
                // Postcode lookup and manual entry also clear the stored address; for manual entry
                // this means init finds null and the form starts empty.
                SharedPrefrenceManager.getInstance(getActivity()).setAddressStringToSharedPrefrences(null);

                try {
                    mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.ENTER_ADDRESS_POSTCODE_LOOKUP, null, true, true);
                } catch (FragmentImplementationNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_frag_delivery_detail_enter_manually:
                SharedPrefrenceManager.getInstance(getActivity()).setAddressStringToSharedPrefrences(null);

                try {
                    mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.ENTER_ADDRESS_MANUALLY, null, true, true);
                } catch (FragmentImplementationNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (PICK_CONTACT):
                // A cancelled pick returns a code other than RESULT_OK and is ignored, leaving the
                // address that was cleared before the picker opened.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    retrieveContactInformation(contactData);
                }
                break;
        }

    }


    /**
     * This handler is used to read the Selected Address Information from address book.
     *
     * @param uriContact read uri information from this parameter
     */
    private void retrieveContactInformation(Uri uriContact) {
        SharedPrefrenceManager.getInstance(getActivity()).setAddressStringToSharedPrefrences(null);
        // With a null projection the query returns every column of the picked row, and the values
        // below are looked up by column name.
        Cursor c = getActivity().managedQuery(uriContact, null, null, null, null);
        // Only the first row is read; with no row, mAddressBookContactInfo keeps the value it
        // already had.
        if (c.moveToFirst()) {
            mAddressBookContactInfo = new AddressData(
                    c.getString(
                            c.getColumnIndex(
                                    StructuredPostal.DISPLAY_NAME)), null,
                    c.getString(
                            c.getColumnIndex(
                                    StructuredPostal.FORMATTED_ADDRESS)), null, null,
                    c.getString(
                            c.getColumnIndex(
                                    StructuredPostal.CITY)),
                    c.getString(
                            c.getColumnIndex(
                                    StructuredPostal.POSTCODE)),
                    c.getString(
                            c.getColumnIndex(
                                    StructuredPostal.REGION)),
                    c.getString(
                            c.getColumnIndex(
                                    StructuredPostal.COUNTRY)), null);
        }
        // set User selected ContactInformation as sharedPreference to access in any Fragment.
        Gson mGson = new Gson();
        // Stored as JSON so the manual-entry screen can rebuild the AddressData with Gson.
        SharedPrefrenceManager.getInstance(getActivity()).
                setAddressStringToSharedPrefrences(mGson.toJson(mAddressBookContactInfo));
        // Reads the stored value back and parses it again only to log it.
        Log.i("Selected Address is:", "" +
                mGson.fromJson(SharedPrefrenceManager.getInstance(getActivity()).
                        getSavedAddressFromSharedPrefrences(), AddressData.class));
        try {
            // The manual-entry screen opens with the picked fields filled in, where they can be
            // edited before continuing.
            mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.ENTER_ADDRESS_MANUALLY, null, true, true);
        } catch (FragmentImplementationNotFoundException e) {
            e.printStackTrace();
        }
    }


}
