/*
 * Declares an empty fragment type that adds nothing to BaseFragment.
 */
package com.ralrara.android.sweetjar;

import com.ralrara.android.bypostframework.common.base.BaseFragment;

public class IngredientsFragments extends BaseFragment {
}
