/*
 * Binds MyPointsActivity's views under a root. iv_back, tv_back, tv_title, tabLayout, viewPager
 * and tv_total become fields, with tabLayout cast to CommonTabLayout and viewPager to
 * ViewPagerFixed. iv_back and tv_gz each send the clicked view to onViewClicked. unbind clears the
 * six fields and both listeners once.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.widght.ViewPagerFixed;

/**
 * Binds MyPointsActivity's fields and sends clicks on iv_back and tv_gz to onViewClicked.
 */
public class MyPointsActivity_ViewBinding implements Unbinder {
  private MyPointsActivity target;

  private View ivBackView;

  /**
   * tv_gz has no field in the activity, so this reference is how unbind detaches its listener.
   */
  private View tvGzView;

  public MyPointsActivity_ViewBinding(MyPointsActivity target) {
    // Without a root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyPointsActivity_ViewBinding(final MyPointsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    // findRequiredViewAsType throws if the view is missing or is not of the given class, so the
    // layout must use ViewPagerFixed here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gz, "method 'onViewClicked'");
    tvGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyPointsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvTotal = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGzView.setOnClickListener(null);
    tvGzView = null;
  }
}
