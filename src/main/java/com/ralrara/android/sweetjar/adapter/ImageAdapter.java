/*
 * Fills an adapter view with sweet thumbnails, binding each image twice: once to the item view and
 * once to a shadow view that serves as the drag shadow. Each bind first tries the bundled asset,
 * then falls back to the main image URL through the shared Volley ImageLoader. The pending request
 * is kept on the view holder so that recycling the view cancels it. When a SelectedSweetListener
 * is given, each item gets a touch listener that starts a drag on mostly vertical movement and
 * reports the item's position to the listener.
 */
package com.ralrara.android.sweetjar.adapter;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private List<SweetList> mSweetList;

	/**
	 * May be null; then items get no touch listener and cannot start a drag.
	 */
	private SelectedSweetListener mlistener;

	public ImageAdapter(Context c, List<SweetList> imageRes,SelectedSweetListener selectedSweetListener) {
		mContext = c;
		mSweetList = imageRes;
		mlistener = selectedSweetListener;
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

			// Inflated against the parent without attaching, so the root layout params apply while
			// the adapter view adds the row itself.
			convertView = inf.inflate(R.layout.viewitem, parent, false);
			holder.sweetItem = (ImageView) convertView.findViewById(R.id.image);
			holder.shadowImage = (ImageView) convertView
					.findViewById(R.id.image_shadow);
			// The holder is stored in the view's tag, so recycled views skip the lookups and carry
			// their pending image request to the next bind.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		setImage(position, holder);
		
		if (mlistener != null) {
			// A new listener is set on every bind, so a recycled view drags with its current
			// position rather than the one it was created for.
			holder.sweetItem.setOnTouchListener(new ChoiceTouchListener(
					position, holder.shadowImage));
		}
		return convertView;
	}
	
	// Loads the bundled thumbnail, falling back to the remote main image
	private void setImage(int position, final Holder holder) {
		// A recycled view drops the image request of the sweet it showed before.
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
			holder.imageRequest = null;
		}
		try{
		// Any IOException here, such as a missing asset for this product id, sends the bind to the
		// remote fallback below.
		String fileName = mSweetList.get(position).getProductId()+"-120x120.jpg";
		Drawable imageDrawable;
		InputStream stream = mContext.getAssets().open("sweetthumb/"+fileName);
		imageDrawable = Drawable.createFromStream(stream, null);
		stream.close();

		holder.sweetItem.setImageDrawable(imageDrawable);
		holder.shadowImage.setImageDrawable(imageDrawable);
		}catch(IOException ex){
			// The remote image is requested only for a non-empty URL. Until it arrives, or without
			// one, the view shows no image rather than the one it held before.
			String mainImageUrl = mSweetList.get(position).getMainImageURL();
			final VolleySingleton singleton = VolleySingleton.getInstance(mContext);
			
			ImageLoader imageLoader = singleton.getImageLoader();
			holder.sweetItem.setImageDrawable(null);
			holder.shadowImage.setImageDrawable(null);
			if(mainImageUrl.length() > 0)
			{
				// Kept so the next bind of this view can cancel it. Volley may call onResponse at
				// once with a null bitmap while still loading, which the null check skips.
				holder.imageRequest = imageLoader.get(mainImageUrl, new ImageLoader.ImageListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}

					@Override
					public void onResponse(ImageLoader.ImageContainer response,
							boolean arg1) {
						if (response.getBitmap() != null) {
							holder.sweetItem.setImageBitmap(response.getBitmap());
							holder.shadowImage.setImageBitmap(response.getBitmap());
						}
					}
				});
				}
			ex.printStackTrace();
		}
		
	}

	class Holder {
		ImageView sweetItem;
		ImageView shadowImage;
		/**
		 * Pending remote image request for this view, or null when the asset loaded or no request
		 * was made.
		 */
		ImageLoader.ImageContainer imageRequest;
	}

	// Starts a drag on vertical movement, lets the parent scroll on horizontal movement
	private final class ChoiceTouchListener implements View.OnTouchListener {
		/**
		 * Coordinates of the last ACTION_DOWN, used as the origin for every following move.
		 */
		float startX = 0, startY = 0;
		int itemPosition;
		ImageView imageView;

		public ChoiceTouchListener(int pPosition, ImageView pShadowImage) {
			itemPosition = pPosition;
			imageView = pShadowImage;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			boolean isHandled = true;

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				startX = event.getX();
				startY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				float currentX = event.getX();
				float currentY = event.getY();

				// Example: down at (10,10) and move to (40,15) gives dx 30 > dy 5, so the parent
				// may intercept and scroll. A tie goes to the drag branch.
				if (Math.abs(startX - currentX) > Math.abs(startY - currentY)) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
					isHandled = false;
				} else {
					// The parent is stopped from taking the gesture; the shadow view is passed
					// both as the drag shadow and as the drag's local state.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					ClipData data = ClipData.newPlainText("", "");

					View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
							imageView);
					v.startDrag(data, shadowBuilder, imageView, 0);
					mlistener.selectedSweet(itemPosition);
				}
			} else {
				// Up, cancel and other actions are not consumed.
				isHandled = false;
			}
			return isHandled;
		}
	}
	
	/**
	 * Implemented by the host to learn which sweet position started a drag.
	 */
	public interface SelectedSweetListener {
		public void selectedSweet(int itemPosition);
	}
}
