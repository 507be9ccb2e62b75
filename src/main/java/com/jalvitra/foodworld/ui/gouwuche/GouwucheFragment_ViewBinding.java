/*
 * Connects a GouwucheFragment to its inflated layout. The constructor finds each required view
 * under the given root, casts it and stores it in the fragment's fields, and routes clicks on five
 * views to the fragment's onClick. Each view that gets a listener is also kept here, so unbind()
 * can detach it later. unbind() clears the fragment's view fields and listeners and drops the
 * fragment reference; it works only once, and a second call throws.
 */
package com.jalvitra.foodworld.ui.gouwuche;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class GouwucheFragment_ViewBinding implements Unbinder {
  private GouwucheFragment target;

  /**
   * Views holding click listeners, kept so unbind() can remove them. tv_delete, tv_qgw and
   * tv_check are stored only here, never on the fragment.
   */
  private View tvJsClick;
  private View ivCheckClick;
  private View tvDeleteClick;
  private View tvQgwClick;
  private View tvCheckClick;

  /**
   * A lookup throws if an id is missing from source or its view has the wrong type, and the error
   * names the field or method from the description string. A layout change therefore fails at bind
   * time rather than as a later null.
   */
  public GouwucheFragment_ViewBinding(final GouwucheFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.rvGwc = Utils.findRequiredViewAsType(source, R.id.rv_gwc, "field 'rvGwc'", RecyclerView.class);
    target.rvRecommends = Utils.findRequiredViewAsType(source, R.id.rv_recommends, "field 'rvRecommends'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_js, "field 'tvJs' and method 'onClick'");
    target.tvJs = Utils.castView(view, R.id.tv_js, "field 'tvJs'", TextView.class);
    tvJsClick = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicking, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // Click-only binding: the view is found and wired, but no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qgw, "method 'onClick'");
    tvQgwClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GouwucheFragment target = this.target;
    // A null target means unbind() already ran, so a repeated call fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTopbar = null;
    target.rvGwc = null;
    target.rvRecommends = null;
    target.llEmpty = null;
    target.tvJs = null;
    target.ivCheck = null;
    target.ivRecommend = null;
    target.tvTotal = null;
    target.srl = null;

    // Removing the listeners keeps a late click from reaching a fragment whose view fields are now
    // null.
    tvJsClick.setOnClickListener(null);
    tvJsClick = null;
    ivCheckClick.setOnClickListener(null);
    ivCheckClick = null;
    tvDeleteClick.setOnClickListener(null);
    tvDeleteClick = null;
    tvQgwClick.setOnClickListener(null);
    tvQgwClick = null;
    tvCheckClick.setOnClickListener(null);
    tvCheckClick = null;
  }
}
