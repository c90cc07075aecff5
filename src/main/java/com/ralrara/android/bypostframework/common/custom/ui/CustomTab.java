/*
 * A fragment that inflates a default layout and binds its go image to itself once the view exists.
 * Taps on that image go to launchJarFragment, which here only shows a toast. Subclasses can
 * override init or launchJarFragment.
 */
package com.ralrara.android.bypostframework.common.custom.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.base.BaseFragment;

public class CustomTab extends BaseFragment implements View.OnClickListener {

    private ImageView mGoButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sweetjar_default_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected void init() {
        // getView() is set only after onCreateView returns, which is why init runs from
        // onViewCreated. The layout must contain btn_go, or the next line throws.
        mGoButton = (ImageView) getView().findViewById(R.id.btn_go);
        mGoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mGoButton.getId()) {
            launchJarFragment();
        }
    }

    protected void launchJarFragment() {
        Toast.makeText(getActivity(), "No fragment avalable: calling in base ", Toast.LENGTH_SHORT).show();
    }
}
