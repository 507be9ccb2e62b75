/*
 * Binds CustomerServiceCenterActivity's views under a root. iv_back becomes both a field and a
 * click source, and tv_back, tv_title and tv_phone become fields only. ll_kfrx and ll_zxkf are
 * looked up only so they can receive listeners. Each of the three clickable views passes the
 * clicked view to onViewClicked, which branches on its id. unbind clears the four fields and the
 * three listeners once.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

/**
 * Binds CustomerServiceCenterActivity's fields and sends clicks on iv_back, ll_kfrx and ll_zxkf to
 * onViewClicked.
 */
public class CustomerServiceCenterActivity_ViewBinding implements Unbinder {
  private CustomerServiceCenterActivity target;

  private View ivBackView;

  /**
   * ll_kfrx has no field in the activity, so this reference is the only way unbind can reach it.
   */
  private View llKfrxView;

  private View llZxkfView;

  public CustomerServiceCenterActivity_ViewBinding(CustomerServiceCenterActivity target) {
    // Views are searched under the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceCenterActivity_ViewBinding(final CustomerServiceCenterActivity target, View source) {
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
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // findRequiredView throws if ll_kfrx is absent from the layout, and the message names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_kfrx, "method 'onViewClicked'");
    llKfrxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zxkf, "method 'onViewClicked'");
    llZxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceCenterActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvPhone = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llKfrxView.setOnClickListener(null);
    llKfrxView = null;
    llZxkfView.setOnClickListener(null);
    llZxkfView = null;
  }
}
