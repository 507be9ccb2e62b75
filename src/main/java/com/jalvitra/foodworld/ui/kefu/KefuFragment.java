/*
 * Fragment that only supplies its layout, fragment_ke_fu, to BaseFragment.
 */
package com.jalvitra.foodworld.ui.kefu;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.ui.base.BaseFragment;

public class KefuFragment extends BaseFragment {
    @Override
    public int getResourceId() {
        return R.layout.fragment_ke_fu;
    }
}
