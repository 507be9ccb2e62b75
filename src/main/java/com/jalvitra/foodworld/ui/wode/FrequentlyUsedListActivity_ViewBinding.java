/*
 * Binds the iv_back, tv_back, tv_title and rv fields of FrequentlyUsedListActivity to views under
 * a source view. It sends iv_back clicks to the no-argument onViewClicked. unbind clears the
 * fields, detaches that one listener, and throws if called a second time.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class FrequentlyUsedListActivity_ViewBinding implements Unbinder {
  private FrequentlyUsedListActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View view7f090125;

  public FrequentlyUsedListActivity_ViewBinding(FrequentlyUsedListActivity target) {
    // Searches the decor view, which covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public FrequentlyUsedListActivity_ViewBinding(final FrequentlyUsedListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FrequentlyUsedListActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.rv = null;

    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
