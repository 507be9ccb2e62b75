/*
 * Connects PointsRuleActivity's fields to the views in its layout by id with Butter Knife helpers
 * and sends back-icon clicks to onViewClicked. unbind clears those fields and the listener, and
 * may run only once.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class PointsRuleActivity_ViewBinding implements Unbinder {
  private PointsRuleActivity target;

  private View viewIvBack;

  @UiThread
  public PointsRuleActivity_ViewBinding(PointsRuleActivity target) {
    // Uses the decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRuleActivity_ViewBinding(final PointsRuleActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and appears in the error thrown if the id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRuleActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tv = null;

    // Removing the listener stops the back icon from holding the activity through its anonymous
    // listener.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
