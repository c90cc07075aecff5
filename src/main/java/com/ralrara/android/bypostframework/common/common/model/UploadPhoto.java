/*
 * Gathers everything about one photo upload: a promotion id, a numeric recipient id, the
 * recipient's name, company and postal address fields, an image file path, a selected frame and a
 * message. Objects are built either all at once through the fourteen-argument constructor or empty
 * and then filled through setters, and nothing checks or derives any value. It implements
 * Serializable.
 */
package com.ralrara.android.bypostframework.common.common.model;

import java.io.Serializable;

public class UploadPhoto implements Serializable {
	private String mPromotionId;
	private int recipientId;
	private String mRecipientName;
	private String mCompanyName;
	private String mAddress1;
	private String mAddress2;
	private String mAddress3;
	private String mCity;
	private String mPostalCode;
	private String mRegion;
	private String mCountryName;
	/**
	 * Only a path string; this class never opens or checks the file it names.
	 */
	private String mImageFilePath;
	private String mSelectedFrame;
	private String mMessage;

	/**
	 * Arguments are positional and thirteen of them are Strings, so passing, say, city and
	 * postalCode in swapped order compiles and silently stores them in the wrong fields; keep call
	 * sites in the declared order.
	 */
	public UploadPhoto(final String promotionId, final int recipientId,
					   final String receipientName, String companyName, String address1,
					   String address2, String address3, String city,
					   String postalCode, String region, String countryName,
					   String imageFilePath, String selectedframe, String message) {

		mPromotionId = promotionId;
		this.recipientId = recipientId;
		mRecipientName = receipientName;
		mCompanyName = companyName;
		mAddress1 = address1;
		mAddress2 = address2;
		mAddress3 = address3;
		mCity = city;
		mPostalCode = postalCode;
		mRegion = region;
		mCountryName = countryName;
		mImageFilePath = imageFilePath;
		mSelectedFrame = selectedframe;
		mMessage = message;
	}

	/**
	 * Leaves every String field null and recipientId at 0 until the setters are called.
	 */
	public UploadPhoto() {
	}

	public int getRecipientId() {
		return recipientId;
	}

	public void setRecipientId(int recipientId) {
		this.recipientId = recipientId;
	}

	public String getPromotionId() {
		return mPromotionId;
	}

	public void setPromotionId(String promotionId) {
		mPromotionId = promotionId;
	}

	/**
	 * Reads mRecipientName; the accessor pair keeps the spelling Receipient.
	 */
	public String getReceipientName() {
		return mRecipientName;
	}

	public void setReceipientName(String receipientName) {
		mRecipientName = receipientName;
	}

	public String getCompanyName() {
		return mCompanyName;
	}

	public void setCompanyName(String companyName) {
		mCompanyName = companyName;
	}

	public String getAddress1() {
		return mAddress1;
	}

	public void setAddress1(String address1) {
		mAddress1 = address1;
	}

	public String getAddress2() {
		return mAddress2;
	}

	public void setAddress2(String address2) {
		mAddress2 = address2;
	}

	public String getAddress3() {
		return mAddress3;
	}

	public void setAddress3(String address3) {
		mAddress3 = address3;
	}

	public String getCity() {
		return mCity;
	}

	public void setCity(String city) {
		mCity = city;
	}

	public String getPostalCode() {
		return mPostalCode;
	}

	public void setPostalCode(String postalCode) {
		mPostalCode = postalCode;
	}

	public String getRegion() {
		return mRegion;
	}

	public void setRegion(String region) {
		mRegion = region;
	}

	public String getCountryName() {
		return mCountryName;
	}

	public void setCountryName(String countryName) {
		mCountryName = countryName;
	}

	/**
	 * The accessor pair for mImageFilePath is spelled getImageFilepath and setImageFilepath.
	 */
	public String getImageFilepath() {
		return this.mImageFilePath;
	}

	public void setImageFilepath(String mimage_filepath) {
		this.mImageFilePath = mimage_filepath;
	}

	public String getSelectedFrame() {
		return mSelectedFrame;
	}

	public void setSelectedFrame(String selectedFrame) {
		this.mSelectedFrame = selectedFrame;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}



	@Override
	public String toString() {
		// Prints the promotion id, recipient name, company, address lines, city, postal code,
		// region, country and image path; recipientId, mSelectedFrame and mMessage do not appear.
		return "UploadPhoto [promotionId=" + mPromotionId
				+ ", mRecipientName=" + mRecipientName
				+ ", mCompanyName=" + mCompanyName + ", mAddress1="
				+ mAddress1 + ", mAddress2=" + mAddress2 + ", mAddress3="
				+ mAddress3 + ", mCity=" + mCity + ", mPostalCode="
				+ mPostalCode + ", mRegion=" + mRegion + ", mCountryName="
				+ mCountryName + ", mImageFilePath=" + mImageFilePath
				+ "]";
	}

}
