/*
 * Connects NewsActivity2's three annotated fields to views under a root view and sends debounced
 * clicks on the back icon to onViewClicked; unbind() clears the fields, the target and that
 * listener, and may run only once.
 */
package com.jalvitra.foodworld.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class NewsActivity2_ViewBinding implements Unbinder {
  private NewsActivity2 target;

  private View ivBackView;

  public NewsActivity2_ViewBinding(NewsActivity2 target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity2_ViewBinding(final NewsActivity2 target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_back; the description names both the field and the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsActivity2 target = this.target;
    // A second unbind() fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;

    // The listener captures target, so removing it drops the view's reference to the activity
    // through this binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
