/*
 * Displays the bundled terms and conditions page in a WebView, with a back arrow that pops this
 * screen off the fragment stack.
 */
package com.ralrara.android.bypostframework.common.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.base.BaseFragment;

public class TermsAndConditionFragment extends BaseFragment {
    WebView mWebView;
    public TermsAndConditionFragment(){

    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_terms_and_condition, container, false);

        mWebView = (WebView)v.findViewById(R.id.TC_main_webview);

        mWebView.loadUrl("file:///android_asset/termsAndCondition.html");
        ImageView backButton = (ImageView) v.findViewById(R.id.iv_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.popFragments();
            }
        });

        return v;
	}
}
