/*
 * Connects MyOrderActivity to its layout: the constructor looks up each view by id, stores it in
 * the activity's fields and sends clicks on iv_back to onViewClicked. unbind reverses this by
 * clearing those fields and the click listener, and it may run only once per binding.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.widght.ViewPagerFixed;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View backView;

    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // With no source view given, all lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        // The required lookup fails with an error naming the field and method in this text when
        // the layout has no iv_back view.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
        // double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source,  R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source,  R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    }

    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The listener is removed so the view no longer holds the activity through the click
        // callback.
        backView.setOnClickListener(null);
        backView = null;

    }
}
