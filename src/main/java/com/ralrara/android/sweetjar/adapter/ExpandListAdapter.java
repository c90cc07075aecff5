/*
 * Backs an ExpandableListView in which each sweet is one group row, showing its name and its
 * bundled thumbnail, with a single child row holding its ingredients and description. Group and
 * child views inflate their layout only when no recycled view is passed in, and then rebind every
 * field, so recycled rows never keep another sweet's data. getGroupView also installs the expand
 * listener on the list given to the constructor. That listener shares mLastExpandedPosition across
 * all rows and collapses the previously expanded group when a different one opens.
 */
package com.ralrara.android.sweetjar.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrara.android.sweetjar.R;
import com.ralrara.android.sweetjar.model.SweetList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ExpandListAdapter extends BaseExpandableListAdapter{
	
	private Context mContext;
	private ArrayList<SweetList> mSweetList;
	private int mFlag = 0;
	/**
	 * Position of the group expanded most recently, or -1 before any group has expanded; the
	 * expand listener set in getGroupView reads and updates it.
	 */
	private int mLastExpandedPosition = -1;
	private ExpandableListView mExpandListView;

	public ExpandListAdapter(Context mContext, ArrayList<SweetList> mSweetList, ExpandableListView expandLisView) {
		super();
		this.mContext = mContext;
		this.mSweetList = mSweetList;
		this.mExpandListView = expandLisView;
	}

	@Override
	public int getGroupCount() {
		return mSweetList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every sweet has exactly one child row, which getChildView builds from its ingredients
		// and description.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mSweetList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		SweetList sweet = (SweetList) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) mContext
					.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
			// With a null root the inflater does not apply the layout params of the layout file's
			// root element.
			convertView = inf.inflate(R.layout.ingredient_group_item_view, null);
		}

		final ImageView ingredientImageView = (ImageView) convertView.findViewById(R.id.imageview_ingredient_listing_parentview_ingredientimage);
		final ImageView groupindicatorImageView = (ImageView) convertView.findViewById(R.id.iv_ingredient_listing_parentview_group_indicator);
		
		final TextView sweetTextView = (TextView) convertView.findViewById(R.id.textview_ingredient_listing_parentview);
		
		final ImageView borderImageView = (ImageView) convertView.findViewById(R.id.iv_ingredient_listing_parentview_borderimage);
	
		final ImageView sweetImage = ingredientImageView;
		
		// The thumbnail is set on every bind, so a recycled row drops the image of the sweet it
		// showed before.
		setImage(groupPosition,sweetImage);
		sweetTextView.setText(sweet.getName());
		// Rows in this branch hide the border image and rows in the other branch show it; both set
		// the same upward arrow.
		if(isExpanded || mFlag == 0){
			
			borderImageView.setVisibility(View.GONE);
			groupindicatorImageView.setImageResource(R.drawable.ic_upward_arrow);
			
			// Keep only one group expanded at a time
			mExpandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				// The list holds one expand listener, so each bind replaces the previous listener
				// with an equivalent one that shares mLastExpandedPosition.
				public void onGroupExpand(int groupPosition) {					

					// -1 means nothing has expanded yet, so nothing is collapsed; re-expanding the
					// same group does not collapse it. Example: group 2 is open and group 5
					// expands, so group 2 collapses and 5 is stored.
					if(mLastExpandedPosition != -1
							&& groupPosition != mLastExpandedPosition){
						mExpandListView.collapseGroup(mLastExpandedPosition);
					}
					mLastExpandedPosition = groupPosition;
				}
			});
		}else{
			borderImageView.setVisibility(View.VISIBLE);
			
			groupindicatorImageView.setImageResource(R.drawable.ic_upward_arrow);
		}
		
		

		return convertView;
	}
	/**
	 * Loads the asset "sweetthumb/<productId>-120x120.jpg", for example productId "42" gives
	 * "sweetthumb/42-120x120.jpg". If the asset is missing, the trace is printed and the view
	 * shows no thumbnail, rather than one from another sweet bound to it before.
	 */
	private void setImage(int position,ImageView shadowImaage) {
		try{
		String productId = mSweetList.get(position).getProductId();
		String fileName = productId+"-120x120.jpg";
		Drawable imageDrawable;
		InputStream stream = mContext.getAssets().open("sweetthumb/"+fileName);
		imageDrawable = Drawable.createFromStream(stream, null);
		stream.close();

		shadowImaage.setImageDrawable(imageDrawable);
	   } catch(IOException ex){
			shadowImaage.setImageDrawable(null);
			ex.printStackTrace();
		}
		
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		SweetList sweet = (SweetList) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) mContext
					.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
			convertView = inf.inflate(R.layout.ingredient_child_item_view, null);
		}
		
		
		TextView mTextViewIngredient = (TextView) convertView.findViewById(R.id.textview_ingredient_listing_childview);
		TextView mTextViewDescription = (TextView) convertView.findViewById(R.id.textview_ingredient_listing_please_be_aware);
		// Ingredients and description are shown in their toString form.
		mTextViewIngredient.setText(sweet.getIngredients().toString());
		mTextViewDescription.setText(sweet.getDescription().toString());
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows report themselves selectable, so the list dispatches child clicks for them.
		return true;
	}

}
