/*
 * Connects a LoginActivity to its layout. The constructor looks up each required view by id and
 * stores the typed ones into the activity's fields. It hooks a click listener onto each clickable
 * view, and every listener forwards to the activity's single onClick. The view fields keep the
 * clicked views so unbind can remove those listeners later. Bind once and unbind once; a second
 * unbind throws.
 */
package com.jalvitra.foodworld.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090139;

  private View view7f09007b;

  private View view7f090367;

  private View view7f090329;

  private View view7f0901d7;

  private View view7f0901cc;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content layout must already
   * be set before this runs, or the required lookups throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string names the field and method so the error shows which binding broke. castView then
    // checks the type, so iv_logo must still be an ImageView in the layout.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view7f090139 = view;
    // A debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two inputs only get fields and no listener, so unbind clears them and has nothing to
    // detach.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ll_zfb and ll_wx take clicks but have no field on the activity, so onClick can only tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onClick'");
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the activity's fields, then detaches each listener so the views no longer hold
   * anonymous listeners that reference the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here before any
    // already-nulled view field is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvRegist = null;
    target.tvForgetPassword = null;

    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
  }
}
