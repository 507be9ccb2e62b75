/*
 * Connects a PostOrderActivity to its layout: the constructor looks up each view by resource id
 * under a root view, stores most of them in the activity's fields, and gives the clickable ones a
 * listener that forwards to the activity's single onViewClicked(View) method. unbind() may run
 * only once, after the views are no longer needed. It nulls every activity field, removes every
 * listener and drops the binding's own view references, so neither the views nor the listeners
 * keep the activity reachable.
 */
package com.jalvitra.foodworld.ui;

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
import com.suke.widget.SwitchButton;

public class PostOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private PostOrderActivity target;

  /**
   * The fields ending in View keep each clicked view so unbind can remove its listener.
   * ll_select_address and iv_kefu have no activity field, so these references are the only way
   * back to those two views.
   */
  private View ivBackView;

  private View tvJsView;

  private View llZdztView;

  private View llPtpsView;

  private View llWlpsView;

  private View llKdpsView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View llCdView;

  private View llSelectAddressView;

  private View ivKefuView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. It must
   * be called after setContentView, or the required lookups fail.
   */
  public PostOrderActivity_ViewBinding(PostOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostOrderActivity_ViewBinding(final PostOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the quoted text names the
    // field and method in that error. The found view is reused for castView, which fails if it is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once. Every clickable view here shares that one
    // handler, which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a click listener are found and type-checked in a single call.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_js, "field 'tvJs' and method 'onViewClicked'");
    target.tvJs = Utils.castView(view, R.id.tv_js, "field 'tvJs'", TextView.class);
    tvJsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.ivZdzt = Utils.findRequiredViewAsType(source, R.id.iv_zdzt, "field 'ivZdzt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zdzt, "field 'llZdzt' and method 'onViewClicked'");
    target.llZdzt = Utils.castView(view, R.id.ll_zdzt, "field 'llZdzt'", LinearLayout.class);
    llZdztView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPtps = Utils.findRequiredViewAsType(source, R.id.iv_ptps, "field 'ivPtps'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ptps, "field 'llPtps' and method 'onViewClicked'");
    target.llPtps = Utils.castView(view, R.id.ll_ptps, "field 'llPtps'", LinearLayout.class);
    llPtpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWlps = Utils.findRequiredViewAsType(source, R.id.iv_wlps, "field 'ivWlps'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wlps, "field 'llWlps' and method 'onViewClicked'");
    target.llWlps = Utils.castView(view, R.id.ll_wlps, "field 'llWlps'", LinearLayout.class);
    llWlpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivKdps = Utils.findRequiredViewAsType(source, R.id.iv_kdps, "field 'ivKdps'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_kdps, "field 'llKdps' and method 'onViewClicked'");
    target.llKdps = Utils.castView(view, R.id.ll_kdps, "field 'llKdps'", LinearLayout.class);
    llKdpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etYf = Utils.findRequiredViewAsType(source, R.id.et_yf, "field 'etYf'", EditText.class);
    target.llYf = Utils.findRequiredViewAsType(source, R.id.ll_yf, "field 'llYf'", LinearLayout.class);
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llQwshsj = Utils.findRequiredViewAsType(source, R.id.ll_qwshsj, "field 'llQwshsj'", LinearLayout.class);
    target.llYfsm = Utils.findRequiredViewAsType(source, R.id.ll_yfsm, "field 'llYfsm'", LinearLayout.class);
    target.etYfsm = Utils.findRequiredViewAsType(source, R.id.et_yfsm, "field 'etYfsm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_cd, "field 'llCd' and method 'onViewClicked'");
    target.llCd = Utils.castView(view, R.id.ll_cd, "field 'llCd'", LinearLayout.class);
    llCdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSpje = Utils.findRequiredViewAsType(source, R.id.tv_spje, "field 'tvSpje'", TextView.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    // Only the click is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_select_address, "method 'onViewClicked'");
    llSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onViewClicked'");
    ivKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostOrderActivity target = this.target;
    // A second unbind throws instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps the old view tree from being retained through them after
    // unbind.
    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.rvGoods = null;
    target.switchButton = null;
    target.tvJs = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivRight = null;
    target.tvDz = null;
    target.ivZdzt = null;
    target.llZdzt = null;
    target.ivPtps = null;
    target.llPtps = null;
    target.ivWlps = null;
    target.llWlps = null;
    target.ivKdps = null;
    target.llKdps = null;
    target.etYf = null;
    target.llYf = null;
    target.tvJf = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llQwshsj = null;
    target.llYfsm = null;
    target.etYfsm = null;
    target.llCd = null;
    target.tvSpje = null;
    target.tvHeji = null;
    target.etBeizhu = null;

    // Each anonymous listener holds the activity as target, so removing the listeners stops the
    // views from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvJsView.setOnClickListener(null);
    tvJsView = null;
    llZdztView.setOnClickListener(null);
    llZdztView = null;
    llPtpsView.setOnClickListener(null);
    llPtpsView = null;
    llWlpsView.setOnClickListener(null);
    llWlpsView = null;
    llKdpsView.setOnClickListener(null);
    llKdpsView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    llCdView.setOnClickListener(null);
    llCdView = null;
    llSelectAddressView.setOnClickListener(null);
    llSelectAddressView = null;
    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
  }
}
