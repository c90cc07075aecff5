/*
 * Shows the sweets picked so far as a row of thumbnails, each with a delete button that reports
 * its position to a RemoveSweetFromListListener. Images come from the bundled asset, or else from
 * the main image URL through the shared Volley ImageLoader. The pending request is kept on the
 * view holder, so a recycled view cancels it before binding another sweet.
 */
package com.ralrara.android.sweetjar.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ralrara.android.bypostframework.common.common.services.VolleySingleton;
import com.ralrara.android.sweetjar.R;
import com.ralrara.android.sweetjar.model.SweetList;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SelectedSweetAdapter extends BaseAdapter {
	private Context mContext;
	private List<SweetList> mSweetList;
	/**
	 * Must be non-null, because the delete click calls it without a check.
	 */
	private RemoveSweetFromListListener mRemoveSweetListener;

	public SelectedSweetAdapter(Context c, List<SweetList> imageRes,
			RemoveSweetFromListListener removeSweetListener) {
		mContext = c;
		mSweetList = imageRes;
		mRemoveSweetListener = removeSweetListener;
	}

	public int getCount() {
		return mSweetList.size();
	}

	public Object getItem(int position) {
		// Returns the boxed position rather than the sweet.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder;
		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new Holder();

			convertView = inf.inflate(R.layout.bottom_hlist_view_item, parent,
					false);
			holder.sweetItem = (ImageView) convertView.findViewById(R.id.image);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.image_delete);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		setImage(position, holder);
		
		// A fresh listener on every bind captures the current position, so a recycled view reports
		// the sweet it now shows.
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The adapter does not change mSweetList here; it only reports the position.
				mRemoveSweetListener.removeSweetFromList(position);
			}
		});

		return convertView;
	}

	// Loads the bundled thumbnail, falling back to the remote main image
	private void setImage(int position, final Holder holder) {

		// A recycled view drops the image request of the sweet it showed before.
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
			holder.imageRequest = null;
		}
		try {
			// Any IOException, such as no asset for this product id, sends the bind to the remote
			// fallback.
			String fileName = mSweetList.get(position).getProductId()+"-120x120.jpg";
			Drawable imageDrawable;
			InputStream stream = mContext.getAssets().open("sweetthumb/" + fileName);
			imageDrawable = Drawable.createFromStream(stream, null);
			stream.close();

			holder.sweetItem.setImageDrawable(imageDrawable);
		} catch (IOException ex) {
			final VolleySingleton singleton = VolleySingleton
					.getInstance(mContext);

			ImageLoader imageLoader = singleton.getImageLoader();

			// Until the remote image arrives, or without one, the view shows no image rather than
			// the one it held before.
			holder.sweetItem.setImageDrawable(null);
			String mainImageUrl = mSweetList.get(position).getMainImageURL();
			// An empty URL leaves the item blank and makes no request.
			if (mainImageUrl.length() > 0) {
				// Kept so the next bind can cancel it; a null bitmap, as in an immediate callback
				// while still loading, is skipped.
				holder.imageRequest = imageLoader.get(mainImageUrl, new ImageLoader.ImageListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}

					@Override
					public void onResponse(ImageLoader.ImageContainer response,
							boolean arg1) {
						if (response.getBitmap() != null) {
							holder.sweetItem.setImageBitmap(response
									.getBitmap());
						}
					}
				});
			}
			ex.printStackTrace();
		}

	}

	class Holder {
		ImageView sweetItem;
		ImageView deleteButton;
		/**
		 * Pending remote image request for this view, or null when the asset loaded or no request
		 * was made.
		 */
		ImageLoader.ImageContainer imageRequest;
	}

	public interface RemoveSweetFromListListener {
		/**
		 * Receives the position of the sweet whose delete button was tapped.
		 */
		public void removeSweetFromList(int itemPosition);
	}
}
