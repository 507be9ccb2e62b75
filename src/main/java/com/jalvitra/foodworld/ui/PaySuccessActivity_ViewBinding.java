/*
 * Binds PaySuccessActivity's back icon and title from a root view and hangs one debounced listener
 * on each of iv_back, tv_ckdd and tv_fhsy, all calling onViewClicked. tv_ckdd and tv_fhsy have no
 * fields in the activity, so their views are held here only to detach the listeners in unbind().
 * unbind() also clears the two fields and the target, and throws if it runs a second time.
 */
package com.jalvitra.foodworld.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View ivBackView;

  private View tvCkddView;

  private View tvFhsyView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up only for its click; the description names just the method because no field uses
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_ckdd, "method 'onViewClicked'");
    tvCkddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fhsy, "method 'onViewClicked'");
    // Kept only so unbind() can remove this listener.
    tvFhsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    // All three listeners are removed because each one captures target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCkddView.setOnClickListener(null);
    tvCkddView = null;
    tvFhsyView.setOnClickListener(null);
    tvFhsyView = null;
  }
}
