package com.ralrara.android.bypostframework.common.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Base of every screen shown in the tab stacks of {@link BaseActivity}.
 */
public class BaseFragment extends Fragment {

    /**
     * The hosting activity, set when the fragment is attached.
     */
    protected BaseActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
    }
}
