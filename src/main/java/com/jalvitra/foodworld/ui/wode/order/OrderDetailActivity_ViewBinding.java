/*
 * Binds the views of the order-detail layout to fields on an OrderDetailActivity, and later undoes
 * that binding. The constructor looks up each id under a source view, casts the view to the
 * field's type and stores it on the target. The ivBack and tvCopy views also get a click listener
 * that forwards to target.onViewClicked, and they are kept here so unbind can remove those
 * listeners. unbind clears the target reference, every bound field and both listeners, and it may
 * be called only once.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind can detach its click listener; the target's ivBack field is nulled
   * separately.
   */
  private View ivBackView;

  private View tvCopyView;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set or the required lookups below throw.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that is searched for every id, so a caller can bind against any view that
   * contains the layout, not just the decor view.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used only in that
    // error message. The view is fetched untyped first because it needs both a cast for the field
    // and a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // after a previous click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, so a layout change that drops or retypes one of these views fails here rather than
    // later on a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", TextView.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", TextView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.tvFreight1 = Utils.findRequiredViewAsType(source, R.id.tv_freight1, "field 'tvFreight1'", TextView.class);
    target.tvFreight2 = Utils.findRequiredViewAsType(source, R.id.tv_freight2, "field 'tvFreight2'", TextView.class);
    target.tvTotalprice2 = Utils.findRequiredViewAsType(source, R.id.tv_totalprice2, "field 'tvTotalprice2'", TextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    // Same pattern as ivBack: tvCopy shares the activity's onViewClicked, which has to tell the
    // two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDdbh = Utils.findRequiredViewAsType(source, R.id.ll_ddbh, "field 'llDdbh'", LinearLayout.class);
    target.tvCjsj = Utils.findRequiredViewAsType(source, R.id.tv_cjsj, "field 'tvCjsj'", TextView.class);
    target.llCjsj = Utils.findRequiredViewAsType(source, R.id.ll_cjsj, "field 'llCjsj'", LinearLayout.class);
    target.tvFksj = Utils.findRequiredViewAsType(source, R.id.tv_fksj, "field 'tvFksj'", TextView.class);
    target.llFksj = Utils.findRequiredViewAsType(source, R.id.ll_fksj, "field 'llFksj'", LinearLayout.class);
    target.tvFhsj = Utils.findRequiredViewAsType(source, R.id.tv_fhsj, "field 'tvFhsj'", TextView.class);
    target.llFhsj = Utils.findRequiredViewAsType(source, R.id.ll_fhsj, "field 'llFhsj'", LinearLayout.class);
    target.tvShsj = Utils.findRequiredViewAsType(source, R.id.tv_shsj, "field 'tvShsj'", TextView.class);
    target.llShsj = Utils.findRequiredViewAsType(source, R.id.ll_shsj, "field 'llShsj'", LinearLayout.class);
    target.llQxsj = Utils.findRequiredViewAsType(source, R.id.ll_qxsj, "field 'llQxsj'", LinearLayout.class);
    target.tvQxsj = Utils.findRequiredViewAsType(source, R.id.tv_qxsj, "field 'tvQxsj'", TextView.class);
    target.tvPsfs = Utils.findRequiredViewAsType(source, R.id.tv_psfs, "field 'tvPsfs'", TextView.class);
    target.llPsfs = Utils.findRequiredViewAsType(source, R.id.ll_psfs, "field 'llPsfs'", LinearLayout.class);
    target.tvBzxx = Utils.findRequiredViewAsType(source, R.id.tv_bzxx, "field 'tvBzxx'", TextView.class);
    target.llBzxx = Utils.findRequiredViewAsType(source, R.id.ll_bzxx, "field 'llBzxx'", LinearLayout.class);
    target.tvQwsj = Utils.findRequiredViewAsType(source, R.id.tv_qwsj, "field 'tvQwsj'", TextView.class);
    target.llQwsj = Utils.findRequiredViewAsType(source, R.id.ll_qwsj, "field 'llQwsj'", LinearLayout.class);
    target.llYf = Utils.findRequiredViewAsType(source, R.id.ll_yf, "field 'llYf'", LinearLayout.class);
    target.llJf = Utils.findRequiredViewAsType(source, R.id.ll_jf, "field 'llJf'", LinearLayout.class);
    target.tvJf2 = Utils.findRequiredViewAsType(source, R.id.tv_jf2, "field 'tvJf2'", TextView.class);
    target.tvYhfs = Utils.findRequiredViewAsType(source, R.id.tv_yhfs, "field 'tvYhfs'", TextView.class);
    target.llYhfs = Utils.findRequiredViewAsType(source, R.id.ll_yhfs, "field 'llYhfs'", LinearLayout.class);
    target.tvYhjg = Utils.findRequiredViewAsType(source, R.id.tv_yhjg, "field 'tvYhjg'", TextView.class);
    target.llYhjg = Utils.findRequiredViewAsType(source, R.id.ll_yhjg, "field 'llYhjg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the activity's fields.
    OrderDetailActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field set in the constructor lets the views be freed even if the activity
    // object lives on; this list must stay in step with the constructor.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlHead = null;
    target.rlTop = null;
    target.ivLocation = null;
    target.card = null;
    target.llBottom = null;
    target.rvGoods = null;
    target.tvStatus = null;
    target.tvStatus2 = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.tvTotalprice = null;
    target.tvFreight1 = null;
    target.tvFreight2 = null;
    target.tvTotalprice2 = null;
    target.tvDdbh = null;
    target.tvCopy = null;
    target.llDdbh = null;
    target.tvCjsj = null;
    target.llCjsj = null;
    target.tvFksj = null;
    target.llFksj = null;
    target.tvFhsj = null;
    target.llFhsj = null;
    target.tvShsj = null;
    target.llShsj = null;
    target.llQxsj = null;
    target.tvQxsj = null;
    target.tvPsfs = null;
    target.llPsfs = null;
    target.tvBzxx = null;
    target.llBzxx = null;
    target.tvQwsj = null;
    target.llQwsj = null;
    target.llYf = null;
    target.llJf = null;
    target.tvJf2 = null;
    target.tvYhfs = null;
    target.llYhfs = null;
    target.tvYhjg = null;
    target.llYhjg = null;

    // Each anonymous listener holds the target, so the listeners are removed to keep the views
    // from holding on to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
