/*
 * A ButterKnife binder for RefundLogisticsActivity: it looks up each annotated view from a root
 * view, assigns it to the activity's fields, and sends clicks on the back icon, back text, add-row
 * row and confirm button to onViewClicked through debouncing listeners. The clickable views are
 * kept in fields so that unbind can detach their listeners and clear every reference.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class RefundLogisticsActivity_ViewBinding implements Unbinder {
  private RefundLogisticsActivity target;

  private View ivBackView;

  private View tvBackView;

  private View llTjxwlView;

  private View tvQrView;

  public RefundLogisticsActivity_ViewBinding(RefundLogisticsActivity target) {
    // With no root given, lookups start from the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RefundLogisticsActivity_ViewBinding(final RefundLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from the layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not submit twice or add two rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_tjxwl, "field 'llTjxwl' and method 'onViewClicked'");
    target.llTjxwl = Utils.castView(view, R.id.ll_tjxwl, "field 'llTjxwl'", LinearLayout.class);
    llTjxwlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The confirm button has no field in the activity; the view is kept only so its listener can
    // be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_qr, "method 'onViewClicked'");
    tvQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundLogisticsActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvGg = null;
    target.rv = null;
    target.llTjxwl = null;
    target.etPhone = null;
    target.tvPrice = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llTjxwlView.setOnClickListener(null);
    llTjxwlView = null;
    tvQrView.setOnClickListener(null);
    tvQrView = null;
  }
}
