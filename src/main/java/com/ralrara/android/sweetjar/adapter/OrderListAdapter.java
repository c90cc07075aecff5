/*
 * Lists past orders as rows that show only each order's creation date, formatted as day, full
 * month name and year. The date arrives as text with a millisecond timestamp inside parentheses,
 * which getView extracts and parses on every bind.
 */
package com.ralrara.android.sweetjar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrara.android.sweetjar.R;
import com.ralrara.android.sweetjar.model.Order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Order> mOrderList;

	public OrderListAdapter(Context context, List<Order> orderList) {
		mContext = context;
		mOrderList = orderList;
	}

	public int getCount() {
		return mOrderList.size();
	}

	public Object getItem(int position) {
		// Returns the boxed position rather than the Order.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new Holder();

			convertView = inf
					.inflate(R.layout.sweet_sent_history_list_item, parent, false);
			holder.orderDate = (TextView) convertView
					.findViewById(R.id.txtview_sweet_order_date);
			// The holder is stored in the view's tag so recycled rows skip the lookup.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		 
		// The creation date holds a millisecond timestamp between parentheses
		String dateInString = mOrderList.get(position).getDateCreated();
		// Takes the text between the first "(" and the first ")", for example "abc(123)" gives
		// "123". Without both parentheses, or with them in reverse order, substring throws;
		// non-digits inside make parseLong throw NumberFormatException.
		String result = dateInString.substring(dateInString.indexOf("(") + 1, dateInString.indexOf(")"));
		long timestampDate = Long.parseLong(result);
		// Created per row with the default locale and time zone, so month names and the day shown
		// follow the device settings.
		SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
		Date dateValue = new Date (timestampDate);
		holder.orderDate.setText(""+ formatter.format(dateValue));

		return convertView;
	}



	class Holder {
		TextView orderDate;
	}

	class HolderShadow {
		ImageView shadowImage;
	}

}
