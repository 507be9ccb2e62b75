/*
 * Connects the search activity's annotated fields to views in its layout and routes taps on the
 * search button and the delete-history icon to onViewClicked. The one-argument constructor binds
 * against the window's decor view. The two-argument constructor does the lookups, casts and
 * listener wiring. unbind clears the fields and both listeners and may run only once.
 */
package com.jalvitra.foodworld.ui.shouye;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.widght.FlowLayout;

public class shouyeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  private shouyeSearchActivity target;

  /**
   * Both clickable views are kept so their listeners can be removed after the target's fields are
   * cleared.
   */
  private View tvSearchView;

  private View ivDelteHistoryView;

  public shouyeSearchActivity_ViewBinding(shouyeSearchActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content are found,
    // but only once the layout has been set as content.
    this(target, target.getWindow().getDecorView());
  }

  public shouyeSearchActivity_ViewBinding(final shouyeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.flowlayoutRm = Utils.findRequiredViewAsType(source, R.id.flowlayout_rm, "field 'flowlayoutRm'", FlowLayout.class);
    target.llRm = Utils.findRequiredViewAsType(source, R.id.ll_rm, "field 'llRm'", LinearLayout.class);
    target.flowlayoutLs = Utils.findRequiredViewAsType(source, R.id.flowlayout_ls, "field 'flowlayoutLs'", FlowLayout.class);
    target.llLs = Utils.findRequiredViewAsType(source, R.id.ll_ls, "field 'llLs'", LinearLayout.class);
    target.llFlow = Utils.findRequiredViewAsType(source, R.id.ll_flow, "field 'llFlow'", LinearLayout.class);
    // tv_search and iv_delte_history both dispatch to onViewClicked, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // Debounced: a click that arrives before the main thread has processed the previous debounced
    // click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delte_history, "field 'ivDelteHistory' and method 'onViewClicked'");
    target.ivDelteHistory = Utils.castView(view, R.id.iv_delte_history, "field 'ivDelteHistory'", ImageView.class);
    ivDelteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'llTopSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    shouyeSearchActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowlayoutRm = null;
    target.llRm = null;
    target.flowlayoutLs = null;
    target.llLs = null;
    target.llFlow = null;
    target.tvSearch = null;
    target.ivDelteHistory = null;
    target.etSearch = null;
    target.llTopSearch = null;

    // Removing both listeners releases the views' references to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDelteHistoryView.setOnClickListener(null);
    ivDelteHistoryView = null;
  }
}
