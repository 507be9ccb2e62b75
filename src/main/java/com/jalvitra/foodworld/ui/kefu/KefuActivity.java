/*
 * Activity that only supplies its layout, activity_ke_fu, to BaseActivity.
 */
package com.jalvitra.foodworld.ui.kefu;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.ui.base.BaseActivity;

public class KefuActivity extends BaseActivity {
    @Override
    public int getContentViewid() {
        return R.layout.activity_ke_fu;
    }
}
