package com.ralrara.android.bypostframework.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralrara.android.bypostframework.common.R;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;

import java.util.HashMap;
import java.util.Stack;

/**
 * Tab host of the app: the tabs "General", "Account" and "FeedBack", each with its own stack of
 * screens shown one at a time in the content container. Screens are created from their fragment
 * codes by {@link #getFragmentClass(int)}.
 */
public abstract class BaseActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

    public static final String[] TABS = {"General", "Account", "FeedBack"};

    private TabHost mTabHost;
    private final HashMap<String, Stack<Fragment>> mStacks = new HashMap<String, Stack<Fragment>>();
    /**
     * The screen on display. It is the top of the current stack, except after a push that did not
     * add to the stack.
     */
    private Fragment mShownFragment;

    /**
     * @return the root screen of the tab at this index.
     */
    protected abstract Fragment getTabRootFragment(int tabIndex);

    /**
     * @return the screen class for a fragment code, or null when the app has none.
     */
    protected abstract Class<? extends Fragment> getFragmentClass(int code);

    public abstract String getAppId();

    public abstract String getappKey();

    public abstract String getAppName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        for (int i = 0; i < TABS.length; i++) {
            Stack<Fragment> stack = new Stack<Fragment>();
            stack.push(getTabRootFragment(i));
            mStacks.put(TABS[i], stack);
            View indicator = getLayoutInflater().inflate(R.layout.tabs_icon, null);
            ((TextView) indicator.findViewById(R.id.tabCaption)).setText(TABS[i]);
            mTabHost.addTab(mTabHost.newTabSpec(TABS[i]).setIndicator(indicator).setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return new View(BaseActivity.this);
                }
            }));
        }
        mTabHost.setOnTabChangedListener(this);
        onTabChanged(TABS[0]);
    }

    public TabHost getTabHost() {
        return mTabHost;
    }

    @Override
    public void onTabChanged(String tabId) {
        show(mStacks.get(tabId).peek());
    }

    /**
     * Shows the screen for {@code code} on the tab {@code tag}, switching to that tab. With
     * {@code addToStack} false the screen is shown without being kept, so the next pop returns to
     * the top of that tab's stack.
     */
    public void pushFragmentByCode(String tag, int code, Bundle bundle, boolean animate, boolean addToStack)
            throws FragmentImplementationNotFoundException {
        Class<? extends Fragment> fragmentClass = getFragmentClass(code);
        if (fragmentClass == null || !mStacks.containsKey(tag)) {
            throw new FragmentImplementationNotFoundException("No screen for code " + code + " on tab " + tag);
        }
        Fragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new FragmentImplementationNotFoundException(e);
        }
        fragment.setArguments(bundle);
        if (!tag.equals(mTabHost.getCurrentTabTag())) {
            mTabHost.setOnTabChangedListener(null);
            mTabHost.setCurrentTabByTag(tag);
            mTabHost.setOnTabChangedListener(this);
        }
        if (addToStack) {
            mStacks.get(tag).push(fragment);
        }
        show(fragment);
    }

    /**
     * Goes back one screen on the current tab.
     */
    public void popFragments() {
        Stack<Fragment> stack = mStacks.get(mTabHost.getCurrentTabTag());
        if (mShownFragment == stack.peek() && stack.size() > 1) {
            stack.pop();
        }
        show(stack.peek());
    }

    @Override
    public void onBackPressed() {
        Stack<Fragment> stack = mStacks.get(mTabHost.getCurrentTabTag());
        if (mShownFragment == stack.peek() && stack.size() == 1) {
            super.onBackPressed();
        } else {
            popFragments();
        }
    }

    private void show(Fragment fragment) {
        // Replacing the screen on display with itself would leave the content area blank.
        if (fragment == mShownFragment) {
            return;
        }
        mShownFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.realtabcontent, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Results of activities started through this activity (contacts, PayPal, card payment) go to
     * the screen on display.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) == 0 && mShownFragment != null) {
            mShownFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
