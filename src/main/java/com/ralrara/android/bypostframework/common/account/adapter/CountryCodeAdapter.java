/*
 * Backs a searchable list of countries, showing each country's name with the typed search text
 * highlighted and a tick beside the preselected entry. The full list given to the constructor
 * stays in mCountryList, while lookups holds the rows currently shown and is what getCount,
 * getItem and getView read. The CountryFilter from getFilter stores each query in mSearchTerm and
 * rebuilds lookups from the full list. getView then reads mSearchTerm through indexOfSearchQuery
 * to place the highlight span. Row views are inflated once and reused through a ViewHolder kept in
 * the view's tag.
 */
package com.ralrara.android.bypostframework.common.account.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.account.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCodeAdapter extends BaseAdapter implements Filterable {
  /**
   * mCountryList is the unfiltered source; lookups starts as the same list and is replaced by each
   * non-empty filter result.
   */
  private List<Country> mCountryList, lookups;
  private Context mContext;
  private LayoutInflater inflater;
  /**
   * Compared case-insensitively against each country's name in getView to decide which row gets
   * the tick and blue text.
   */
  private String mDefaultSelectedValueCode;
  private Filter mFilter;
  private TextAppearanceSpan mTextHighlight;
  /**
   * Last query passed to the filter; read by indexOfSearchQuery to find where to highlight.
   */
  private String mSearchTerm;

  public CountryCodeAdapter(Context context, List<Country> countryList, String defaultSelectedValueCode) {
    mContext = context;
    mCountryList = countryList;
    lookups = mCountryList;
    mDefaultSelectedValueCode = defaultSelectedValueCode;
    inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mTextHighlight =
        new TextAppearanceSpan(context, R.style.searchTextHiglight);
  }

  @Override
  public int getCount() {
    return lookups.size();
  }

  @Override
  public Object getItem(int position) {
    return lookups.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public Filter getFilter() {
    if (mFilter == null) {
      mFilter = new CountryFilter();
    }
    return mFilter;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder;
    // A recycled row already carries its ViewHolder, so inflating and looking up the TextView
    // happen only for new rows.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.layout_frg_selection_screen_list_view, parent, false);

      viewHolder = new ViewHolder();
      viewHolder.mNameTextView = (TextView) convertView.findViewById(R.id.txv_frg_selection_screen_list_view_layout);

      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    Country country = lookups.get(position);
    String cntryCode = country.getName();

    String lookupText = String.format("%s", lookups.get(position).getName());
    // For search "ind" and name "British Indian", the lowercased index is 8, so the span below
    // covers characters 8 to 11.
    int index = indexOfSearchQuery(lookupText);

    if (index == -1)
      viewHolder.mNameTextView.setText(lookupText);
    else {
      SpannableString highlightedName = new SpannableString(lookupText);
      highlightedName.setSpan(mTextHighlight, index, index + mSearchTerm.length(), 0);
      viewHolder.mNameTextView.setText(highlightedName);
    }
    // Both branches set the drawable and colour, because a reused row may still show the tick from
    // an earlier position.
    if (mDefaultSelectedValueCode != null && mDefaultSelectedValueCode.equalsIgnoreCase(cntryCode)) {
      viewHolder.mNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_tick), null);
      viewHolder.mNameTextView.setTextColor(mContext.getResources().getColor(R.color.light_blue_color));
    } else {
      viewHolder.mNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      viewHolder.mNameTextView.setTextColor(mContext.getResources().getColor(R.color.black_color));
    }
    return convertView;
  }

  private int indexOfSearchQuery(String query) {
    // An empty or unset term means no highlight, signalled by -1 as indexOf would return for no
    // match.
    if (!TextUtils.isEmpty(mSearchTerm)) {
      return query.toLowerCase(Locale.getDefault()).indexOf(mSearchTerm.toLowerCase(Locale.getDefault()));
    }
    return -1;
  }

  class CountryFilter extends Filter // creating inner class of filter so as to filter the values from the array
  {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults result = new FilterResults();
      // Stored before filtering so the next getView pass highlights the same text that produced
      // the rows.
      mSearchTerm = String.valueOf(constraint);
      if (!TextUtils.isEmpty(constraint)) {
        List<Country> filteredList = new ArrayList<Country>();

        for (Country mData : mCountryList) {
          // Plain substring test on lowercased text, so "an" keeps both "Canada" and "Japan".
          if (mData.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
            filteredList.add(mData);
          }
        }

        result.values = filteredList;
        result.count = filteredList.size();
      } else {
        // An empty query restores the whole list rather than an empty result.
        result.values = mCountryList;
        result.count = mCountryList.size();
      }

      return result;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // With zero matches, lookups keeps its previous contents and the adapter is only marked
      // invalidated.
      if (results.count == 0) {
        notifyDataSetInvalidated();
      } else {
        // Both branches of performFiltering put a List of Country here, which replaces the rows
        // shown.
        lookups = (ArrayList<Country>) results.values;
        notifyDataSetChanged();
      }
    }
  }

  private class ViewHolder {
    TextView mNameTextView;
  }
}
