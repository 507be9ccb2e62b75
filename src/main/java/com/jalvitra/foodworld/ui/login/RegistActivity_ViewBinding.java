/*
 * Connects a RegistActivity to its layout. Required views are looked up by id and the typed ones
 * are stored into the activity's fields. Seven clickable views get listeners that forward to
 * onViewClicked, which tells them apart by view id. The view fields hold those seven views so
 * unbind can detach the listeners, and unbind can run only once.
 */
package com.jalvitra.foodworld.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View view7f090125;

  private View view7f0902ff;

  private View view7f0903b1;

  private View view7f0903b4;

  private View view7f09031a;

  private View view7f090146;

  private View view7f090082;

  /**
   * Uses the window's decor view as the lookup root, so the content layout must be in place before
   * this is constructed.
   */
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click source, so it is looked up once and then type-checked
    // with castView. The description string appears in the exception if the id is missing or the
    // type is wrong.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090125 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call; these only get fields.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy' and method 'onViewClicked'");
    target.tvYhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    view7f0903b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "field 'tvYsxy' and method 'onViewClicked'");
    target.tvYsxy = Utils.castView(view, R.id.tv_ysxy, "field 'tvYsxy'", TextView.class);
    view7f0903b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tvDl' and method 'onViewClicked'");
    // The field tvDl is filled from tv_dl. castView throws at bind time if that view is not a
    // TextView.
    target.tvDl = Utils.castView(view, R.id.tv_dl, "field 'tvDl'", TextView.class);
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etMM1 = Utils.findRequiredViewAsType(source, R.id.et_mm1, "field 'etMM1'", EditText.class);
    target.etMM2 = Utils.findRequiredViewAsType(source, R.id.et_mm2, "field 'etMM2'", EditText.class);
    target.etYaoqingma = Utils.findRequiredViewAsType(source, R.id.et_yaoqingma, "field 'etYaoqingma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btn_zc has no field on the activity; its view is kept only in view7f090082 so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_zc, "method 'onViewClicked'");
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // target is read into a local and nulled before anything else, so a second unbind fails with
    // this message before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen view fields on the activity are cleared, including tvCode, which
    // RegistActivity's countdown and SMS callbacks read.
    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvYhxy = null;
    target.tvYsxy = null;
    target.tvDl = null;
    target.etMM1 = null;
    target.etMM2 = null;
    target.etYaoqingma = null;
    target.ivSelect = null;

    // Each listener is detached before its view reference is released, so the views stop holding
    // anonymous listeners that reference the activity.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
  }
}
