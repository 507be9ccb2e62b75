/*
 * Binds PersonalAvatarActivity's PhotoView field and routes taps on the select and back views to
 * its onClick method. It keeps references to those two views so that unbind can detach their
 * listeners. The one-argument constructor binds against the window's decor view. unbind clears the
 * target, and a second call throws IllegalStateException.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.jalvitra.foodworld.R;

public class PersonalAvatarActivity_ViewBinding implements Unbinder {
  private PersonalAvatarActivity target;

  private View ivSelectView;

  private View ivBackView;

  public PersonalAvatarActivity_ViewBinding(PersonalAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalAvatarActivity_ViewBinding(final PersonalAvatarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the pv id or if that view is not a
    // PhotoView, so a layout change surfaces at bind time.
    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "method 'onClick'");
    ivSelectView = view;
    // ButterKnife's DebouncingOnClickListener ignores a tap that arrives while an earlier tap is
    // still being handled, so a quick double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalAvatarActivity target = this.target;
    // Clearing target first marks the binding as used up, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;

    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
