/*
 * Shows the countries cached in shared preferences as a JSON country response. When the view is
 * created, initView parses that string with Gson and fills a private ArrayAdapter. Its rows show
 * each country's name in black with no icon. The two protected methods show the raw cached country
 * or currency response strings as long toasts.
 */
package com.ralrara.android.bypostframework.common.account.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.account.model.Country;
import com.ralrara.android.bypostframework.common.account.model.CountryResponse;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.google.gson.Gson;

import java.util.List;

public class AccountCountryCurrencyFragment extends ListFragment {
    private Button mCountry;
    private Button mCurrency;
    private ContactsAdapter mContactsAdapter;
    private List<Country> mData;
    private ProgressDialog mProgressDialog = null;
    private String mRequestUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.country_code_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list adapter is set before ListFragment's own onViewCreated runs.
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initView(View rootView) {

        Gson mGson = new Gson();

        // The country response must already be cached in shared preferences; its country list
        // becomes the adapter's contents.
        CountryResponse res = mGson.fromJson(SharedPrefrenceManager.getInstance(getActivity()).getCountryCodeResponseStringFromSharedPrefrences(), CountryResponse.class);
        mData = res.getCountries();
        mContactsAdapter = new ContactsAdapter(getActivity());
        mContactsAdapter.addAll(mData);
        setListAdapter(mContactsAdapter);
    }


    protected void countryCodeServiceCall() {
        Toast.makeText(getActivity(), SharedPrefrenceManager.getInstance(getActivity()).getCountryCodeResponseStringFromSharedPrefrences(),
                Toast.LENGTH_LONG).show();
    }

    protected void currencyCodeFragmentCall() {
        Toast.makeText(getActivity(), SharedPrefrenceManager.getInstance(getActivity()).getCurrencyCodeResponseStringFromSharedPrefrences(),
                Toast.LENGTH_LONG).show();
    }

    private class ContactsAdapter extends ArrayAdapter<Country> {
        private LayoutInflater mInflater;

        public ContactsAdapter(Context context) {
            // getView is overridden below, so this adapter never inflates the resource given to
            // ArrayAdapter.
            super(context, android.R.id.text1);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public Country getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_frg_selection_screen_list_view, parent, false);
                holder = new ViewHolder();
                holder.mNameTextView = (TextView) convertView.findViewById(R.id.txv_frg_selection_screen_list_view_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String name = getItem(position).getName();
            getItem(position).getCode();
            holder.mNameTextView.setText(name);
            // The tick and the blue colour are set and then replaced, so every row ends up with no
            // drawable and black text.
            holder.mNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_tick), null);
            holder.mNameTextView.setTextColor(getActivity().getResources().getColor(R.color.light_blue_color));
            holder.mNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.mNameTextView.setTextColor(getActivity().getResources().getColor(R.color.black_color));
            return convertView;
        }

        /**
         * Adds countries one at a time; ArrayAdapter notifies its observers after each add unless
         * notify-on-change has been turned off.
         */
        public void addAll(List<Country> contactDetailses) {
            for (Country contactDetails : contactDetailses) {
                add(contactDetails);
            }
        }

        private class ViewHolder {
            TextView mNameTextView;
        }
    }


}
