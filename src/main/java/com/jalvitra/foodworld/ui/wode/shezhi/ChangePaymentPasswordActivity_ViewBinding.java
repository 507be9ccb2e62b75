/*
 * Each view the activity uses is looked up under the source view, cast to its field type and
 * written straight into the target's fields. Back, 获取验证码 and confirm also get a debouncing
 * listener that forwards to onViewClicked, and the raw views are kept here so unbind can detach
 * them later. unbind may run only once: it nulls the target's view fields, then clears and drops
 * the four listeners.
 */
package com.jalvitra.foodworld.ui.wode.shezhi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

/**
 * Binds ChangePaymentPasswordActivity's views to its fields and routes clicks on back, 获取验证码 and
 * the confirm button to onViewClicked. unbind() undoes both.
 */
public class ChangePaymentPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings are already cleared,
   * so a second unbind throws.
   */
  private ChangePaymentPasswordActivity target;

  /**
   * These click-view fields keep the views themselves, so unbind can still remove the listeners
   * after the target's fields are nulled.
   */
  private View ivBackClickView;

  private View tvBackClickView;

  private View tvCodeClickView;

  private View btnConfirmClickView;

  /**
   * The decor view is the search root, so the activity must have set its content view before this
   * constructor runs.
   */
  public ChangePaymentPasswordActivity_ViewBinding(ChangePaymentPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePaymentPasswordActivity_ViewBinding(final ChangePaymentPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is absent under source, and the description string goes
    // into that message; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so onViewClicked runs once per burst
    // rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMm1 = Utils.findRequiredViewAsType(source, R.id.et_mm1, "field 'etMm1'", EditText.class);
    target.etMm2 = Utils.findRequiredViewAsType(source, R.id.et_mm2, "field 'etMm2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    // The confirm view is cast only as TextView, so a Button in the layout also passes, since
    // Button extends TextView.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePaymentPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first, so after unbind the activity holds no view references.
    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.rlHead = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etMm1 = null;
    target.etMm2 = null;
    target.btnConfirm = null;

    // Each listener's anonymous class holds the target; clearing it drops that reference from the
    // view.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
