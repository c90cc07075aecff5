/*
 * Shows postcode lookup results in a list, one text row per LookupResult, built from its first
 * line, state, city and company.
 */
package com.ralrara.android.sweetjar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrara.android.bypostframework.common.common.model.LookupResult;
import com.ralrara.android.sweetjar.R;

import java.util.List;

public class LookUpListAdapter extends BaseAdapter{
	private Context mContext;
	private List<LookupResult> lookups;
	/**
	 * Obtained from the context on each getView call rather than in the constructor.
	 */
	private LayoutInflater mInflater;

	public LookUpListAdapter(Context context,
			List<LookupResult> filtertedLookups) {
		mContext = context;
		lookups = filtertedLookups;
	}

	@Override
	public int getCount() {
		return lookups.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the LookupResult itself, so getItem gives callers the full result for a row.
		return lookups.get(position);
		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mInflater = LayoutInflater.from(mContext);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mp_adp_postcode_lookup,parent, false);
		}
		TextView postCodeText = (TextView) convertView
				.findViewById(R.id.mp_txv_postcode_response);

		// Line, state and city share the first line and the company goes on the next;
		// String.format prints a null field as "null".
		String searchResult = String.format("%s %s %s\n %s", lookups.get(position).getLine1(), lookups.get(position).getState(),lookups.get(position).getCity(),lookups.get(position).getCompany());
		postCodeText.setText(searchResult);

		return convertView;
	}

}
