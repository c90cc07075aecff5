/*
 * A CustomTab that inflates a fixed layout and implements the launchJarFragment hook by pushing
 * the jar maker fragment. Its host activity is cast to MainActivity on attach.
 */
package com.ralrara.android.sweetjar;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.bypostframework.common.custom.ui.CustomTab;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;

public class SweetJarDefaultFragment extends CustomTab {

	private ImageView mGoButton;

	public SweetJarDefaultFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sweetjar_default_fragment,
				container, false);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a MainActivity; any other activity throws
		// ClassCastException here.
		mActivity = (MainActivity) activity;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void launchJarFragment() {
		// A missing fragment implementation is only printed, leaving the tab as it is.
		try { mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.JAR_MAKER_FRAGMENT, null, true, true); } catch (FragmentImplementationNotFoundException e) { e.printStackTrace(); }		
	}

}
