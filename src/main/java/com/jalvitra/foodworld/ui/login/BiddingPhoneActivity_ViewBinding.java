/*
 * Wires a BiddingPhoneActivity to its views. Each required id under the root is found, cast to its
 * declared type and stored in the activity's field. Six of these views also get a click listener
 * that forwards to onViewClicked, where a switch on the view id picks the action. Those six are
 * kept here so unbind() can remove their listeners. unbind() clears every bound field and listener
 * and forgets the activity; it works once and throws if called again.
 */
package com.jalvitra.foodworld.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class BiddingPhoneActivity_ViewBinding implements Unbinder {
  private BiddingPhoneActivity target;

  /**
   * Clickable views kept only so unbind() can detach their listeners.
   */
  private View ivBackClick;
  private View tvCodeClick;
  private View tvYhxyClick;
  private View tvYsxyClick;
  private View btnBdClick;
  private View ivSelectClick;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  public BiddingPhoneActivity_ViewBinding(BiddingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has another type, naming the field in its
   * description. A missing view therefore fails at bind time rather than as a later null.
   */
  public BiddingPhoneActivity_ViewBinding(final BiddingPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // Debouncing ignores a click that arrives before the main thread re-enables clicks. A double
    // tap on btn_bd, for example, calls onViewClicked, and so regist(), once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    // tvCode is both a field and a click target; the activity's countdown checks this field for
    // null because unbind() below clears it.
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy' and method 'onViewClicked'");
    target.tvYhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    tvYhxyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "field 'tvYsxy' and method 'onViewClicked'");
    target.tvYsxy = Utils.castView(view, R.id.tv_ysxy, "field 'tvYsxy'", TextView.class);
    tvYsxyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.etMm1 = Utils.findRequiredViewAsType(source, R.id.et_mm1, "field 'etMm1'", EditText.class);
    target.etMm2 = Utils.findRequiredViewAsType(source, R.id.et_mm2, "field 'etMm2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bd, "field 'btnBd' and method 'onViewClicked'");
    target.btnBd = Utils.castView(view, R.id.btn_bd, "field 'btnBd'", Button.class);
    btnBdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYaoqingma = Utils.findRequiredViewAsType(source, R.id.et_yaoqingma, "field 'etYaoqingma'", EditText.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BiddingPhoneActivity target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's own code must treat these views as gone, as its timer callbacks do
    // for tvCode.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvYhxy = null;
    target.tvYsxy = null;
    target.rlHead = null;
    target.etMm1 = null;
    target.etMm2 = null;
    target.btnBd = null;
    target.etYaoqingma = null;
    target.ivLogo = null;
    target.ivSelect = null;

    // Removing the listeners means no late click reaches onViewClicked once the fields it reads
    // are null.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvCodeClick.setOnClickListener(null);
    tvCodeClick = null;
    tvYhxyClick.setOnClickListener(null);
    tvYhxyClick = null;
    tvYsxyClick.setOnClickListener(null);
    tvYsxyClick = null;
    btnBdClick.setOnClickListener(null);
    btnBdClick = null;
    ivSelectClick.setOnClickListener(null);
    ivSelectClick = null;
  }
}
