/*
 * Backs a searchable list of currencies, showing each currency's name with the typed search text
 * highlighted and a tick beside the currency whose code matches the preselected code. The
 * constructor's list stays in mCurrencyList as the unfiltered source, and lookups holds what is
 * shown; getCount, getItem and getView all read lookups. The inner CountryFilter, despite its
 * name, filters currencies: it records the query in mSearchTerm and swaps lookups for the matching
 * subset. getView reads that term back through indexOfSearchQuery to place the highlight, and
 * reuses row views through a ViewHolder tag.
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
import com.ralrara.android.bypostframework.common.account.model.Currency;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Custom Adapter
 */
public class CurrencyCodeAdapter extends BaseAdapter implements Filterable {
  /**
   * lookups starts as the same list as mCurrencyList and is replaced only when a filter pass finds
   * matches.
   */
  private List<Currency> mCurrencyList, lookups;
  private Context mContext;
  private LayoutInflater inflater;
  /**
   * Matched case-insensitively against each currency's code, not its name, to choose the ticked
   * row.
   */
  private String mDefaultSelectedValueCode;
  private Filter mFilter;
  private TextAppearanceSpan mTextHighlight;
  /**
   * Query from the most recent filter pass, used to position the highlight span.
   */
  private String mSearchTerm;

  /**
   * @param context Context of View
   * @param list    List from which data Needs to Be Shown
   */
  public CurrencyCodeAdapter(Context context, List<Currency> list, String defaultSelectedValueCode) {
    mContext = context;
    mCurrencyList = list;
    mDefaultSelectedValueCode = defaultSelectedValueCode;
    inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    lookups = mCurrencyList;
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
  public Filter getFilter() {
    if (mFilter == null) {
      mFilter = new CountryFilter();
    }
    return mFilter;
  }

  @Override
  public long getItemId(int position) {
    // The position in the current filtered list, so the same currency can get a different id after
    // filtering.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder;
    // Only new rows are inflated; recycled ones return their ViewHolder from the tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.layout_frg_selection_screen_list_view, parent, false);
      viewHolder = new ViewHolder();
      viewHolder.mNameTextView = (TextView) convertView.findViewById(R.id.txv_frg_selection_screen_list_view_layout);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    // The code decides the tick, while the name below is what is displayed and searched.
    final String currencyCode = lookups.get(position).getCode();

    String lookupText = String.format("%s", lookups.get(position).getName());
    // With search "dol" and name "US Dollar", the lowercased index is 3, so the span covers
    // characters 3 to 6.
    int index = indexOfSearchQuery(lookupText);

    if (index == -1)
      viewHolder.mNameTextView.setText(lookupText);
    else {
      SpannableString highlightedName = new SpannableString(lookupText);
      highlightedName.setSpan(mTextHighlight, index, index + mSearchTerm.length(), 0);
      viewHolder.mNameTextView.setText(highlightedName);
    }


    // Both branches reset drawable and colour, so a recycled row never keeps another row's tick.
    if (mDefaultSelectedValueCode != null && mDefaultSelectedValueCode.equalsIgnoreCase(currencyCode)) {
      viewHolder.mNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_tick), null);
      viewHolder.mNameTextView.setTextColor(mContext.getResources().getColor(R.color.light_blue_color));
    } else {
      viewHolder.mNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      viewHolder.mNameTextView.setTextColor(mContext.getResources().getColor(R.color.black_color));
    }
    return convertView;
  }

  private class ViewHolder {
    TextView mNameTextView;
  }

  private int indexOfSearchQuery(String query) {
    // No search term means no highlight; -1 then takes the plain-text branch in getView.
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
      // Saved before filtering so rows drawn afterwards highlight the text that selected them.
      mSearchTerm = String.valueOf(constraint);
      if (!TextUtils.isEmpty(constraint)) {
        List<Currency> filteredList = new ArrayList<Currency>();
        for (Currency mData : mCurrencyList) {
          // Case-insensitive substring match on the currency name only; codes are not searched.
          if (mData.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
            filteredList.add(mData);
          }
        }
        result.values = filteredList;
        result.count = filteredList.size();
      } else {
        // An empty query brings back the full list.
        result.values = mCurrencyList;
        result.count = mCurrencyList.size();
      }

      return result;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // When nothing matches, lookups keeps its previous contents and the adapter is only
      // invalidated.
      if (results.count == 0) {
        notifyDataSetInvalidated();
      } else {
        // Both branches of performFiltering store a List of Currency, which becomes the rows
        // shown.
        lookups = (ArrayList<Currency>) results.values;
        notifyDataSetChanged();
      }
    }
  }
}
