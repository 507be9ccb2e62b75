/*
 * Binds LoginErrorDialog's views for ButterKnife. The constructor finds tv_content, tv_qx and
 * tv_qd, stores them in the dialog's fields, and routes clicks on the two buttons to onViewClicked
 * through debouncing listeners. unbind clears those fields and listeners and may only be called
 * once.
 */
package com.jalvitra.foodworld.widght;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class LoginErrorDialog_ViewBinding implements Unbinder {
  private LoginErrorDialog target;

  private View viewQx;
  private View viewQd;

  @UiThread
  public LoginErrorDialog_ViewBinding(LoginErrorDialog target) {
    // Searches the dialog window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginErrorDialog_ViewBinding(final LoginErrorDialog target, View source) {
    this.target = target;

    View view;
    // The find methods throw when an id is missing or has the wrong type, with the quoted field
    // name in the message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qx, "field 'tvQx' and method 'onViewClicked'");
    target.tvQx = Utils.castView(view, R.id.tv_qx, "field 'tvQx'", TextView.class);
    // Kept so that unbind can remove the listener later.
    viewQx = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onViewClicked'");
    target.tvQd = Utils.castView(view, R.id.tv_qd, "field 'tvQd'", TextView.class);
    viewQd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginErrorDialog target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvQx = null;
    target.tvQd = null;

    // Removing the listeners means the views stop referring to the dialog through these anonymous
    // listeners.
    viewQx.setOnClickListener(null);
    viewQx = null;
    viewQd.setOnClickListener(null);
    viewQd = null;
  }
}
