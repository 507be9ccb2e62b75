/*
 * Connects MyWalletActivity to its layout: each bound field is looked up by id in the source view
 * and cast to its declared type. The back icon and the recharge button both call onViewClicked
 * through debouncing click listeners. unbind reverses this by nulling the fields and removing the
 * listeners, and it may be called only once.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View ivBackView;

  private View tvCzView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // When only the activity is given, views are searched for in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes this lookup fail with a message naming the field and method, so the
    // layout ids must match these.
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
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // tv_cz has no field, so only its view is kept, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_cz, "method 'onViewClicked'");
    tvCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call throws, because the first call cleared target.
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
    tvCzView.setOnClickListener(null);
    tvCzView = null;
  }
}
