/*
 * Binds RechargeOfBanlanceActivity's annotated fields to views under a root view. Clicks on the
 * back arrow, the details link, the confirm button and the service icon all go to onViewClicked,
 * which tells them apart by view id. The one-argument constructor uses the window's decor view as
 * the root. The four clicked views are kept in fields so unbind can detach their listeners after
 * nulling the activity's fields; a second unbind throws.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class RechargeOfBanlanceActivity_ViewBinding implements Unbinder {
  private RechargeOfBanlanceActivity target;

  /**
   * Kept only so unbind can remove the listener. tv_czmx, tv_qr and iv_kefu have no field in the
   * activity, so these references are the only handles to those views.
   */
  private View ivBackView;

  private View tvCzmxView;

  private View tvQrView;

  private View ivKefuView;

  @UiThread
  public RechargeOfBanlanceActivity_ViewBinding(RechargeOfBanlanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeOfBanlanceActivity_ViewBinding(final RechargeOfBanlanceActivity target,
      View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click target, so the same found view is cast into ivBack and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvKahao = Utils.findRequiredViewAsType(source, R.id.tv_kahao, "field 'tvKahao'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    // These three views are looked up only to receive click listeners; no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.tv_czmx, "method 'onViewClicked'");
    tvCzmxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr, "method 'onViewClicked'");
    tvQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onViewClicked'");
    ivKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeOfBanlanceActivity target = this.target;
    // target is nulled before anything else, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.tvKahao = null;
    target.tvName = null;
    target.ivQrCode = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCzmxView.setOnClickListener(null);
    tvCzmxView = null;
    tvQrView.setOnClickListener(null);
    tvQrView = null;
    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
  }
}
