/*
 * Wires the annotated fields of EditMyAddressActivity to views found under a source view. It
 * routes clicks on iv_back, ll_xz and tv_comfirm to onViewClicked. unbind reverses this by
 * clearing the fields and removing the three click listeners, and it may run only once.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;
import com.suke.widget.SwitchButton;

public class EditMyAddressActivity_ViewBinding implements Unbinder {
  private EditMyAddressActivity target;

  /**
   * Kept only so unbind can detach the listener from this view; the other two view fields serve
   * the same purpose for their views.
   */
  private View view7f090125;

  private View view7f0901cf;

  private View view7f090300;

  public EditMyAddressActivity_ViewBinding(EditMyAddressActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public EditMyAddressActivity_ViewBinding(final EditMyAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method, and appears in the error raised if the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090125 = view;
    // The debouncing listener ignores a click that follows too quickly after an earlier one, so a
    // fast double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_xz, "field 'llXz' and method 'onViewClicked'");
    target.llXz = Utils.castView(view, R.id.ll_xz, "field 'llXz'", LinearLayout.class);
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSheng = Utils.findRequiredViewAsType(source, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    target.tvShi = Utils.findRequiredViewAsType(source, R.id.tv_shi, "field 'tvShi'", TextView.class);
    target.tvQu = Utils.findRequiredViewAsType(source, R.id.tv_qu, "field 'tvQu'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // tv_comfirm has no matching field, so the view is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditMyAddressActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.switchButton = null;
    target.llXz = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;
    target.rlHead = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
