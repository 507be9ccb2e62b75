/*
 * Connects SettingActivity to its layout. The two-argument constructor finds each required id in
 * the source view, casts it, and stores it in one of the twelve fields the activity declares. Nine
 * of those views also get a listener that passes the tapped view to onViewClicked, which tells
 * them apart by id. The constructor must finish before the activity touches its fields. unbind,
 * callable once, nulls those fields and removes the nine listeners.
 */
package com.jalvitra.foodworld.ui.wode.shezhi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * These hold the same views as the matching activity fields, kept here because unbind nulls the
   * activity fields before detaching the listeners.
   */
  private View ivBackClickView;

  private View llDlmmClickView;

  private View llGhsjhClickView;

  private View llXgzfmmClickView;

  private View llYhfkClickView;

  private View llGywmClickView;

  private View llDqbbClickView;

  private View llZxzhClickView;

  private View tvTcdlClickView;

  /**
   * Uses the window's decor view as the search root, so activity_setting must already be the
   * content view, or every lookup throws.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView reports this description if iv_back is missing, naming both the field and
    // the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws, naming the field, if the view found for iv_back isn't an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Debouncing drops taps that arrive before the previous click has been handled. All nine
    // listeners forward the view itself, so onViewClicked relies only on view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_back and tv_title are bound without listeners, so taps on them reach no handler here.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dlmm, "field 'llDlmm' and method 'onViewClicked'");
    target.llDlmm = Utils.castView(view, R.id.ll_dlmm, "field 'llDlmm'", LinearLayout.class);
    llDlmmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ghsjh, "field 'llGhsjh' and method 'onViewClicked'");
    target.llGhsjh = Utils.castView(view, R.id.ll_ghsjh, "field 'llGhsjh'", LinearLayout.class);
    llGhsjhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgzfmm, "field 'llXgzfmm' and method 'onViewClicked'");
    target.llXgzfmm = Utils.castView(view, R.id.ll_xgzfmm, "field 'llXgzfmm'", LinearLayout.class);
    llXgzfmmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhfk, "field 'llYhfk' and method 'onViewClicked'");
    target.llYhfk = Utils.castView(view, R.id.ll_yhfk, "field 'llYhfk'", LinearLayout.class);
    llYhfkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gywm, "field 'llGywm' and method 'onViewClicked'");
    target.llGywm = Utils.castView(view, R.id.ll_gywm, "field 'llGywm'", LinearLayout.class);
    llGywmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dqbb, "field 'llDqbb' and method 'onViewClicked'");
    target.llDqbb = Utils.castView(view, R.id.ll_dqbb, "field 'llDqbb'", LinearLayout.class);
    llDqbbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zxzh, "field 'llZxzh' and method 'onViewClicked'");
    target.llZxzh = Utils.castView(view, R.id.ll_zxzh, "field 'llZxzh'", LinearLayout.class);
    llZxzhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_tcdl is a TextView, unlike the other clickable rows, which are cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.tv_tcdl, "field 'tvTcdl' and method 'onViewClicked'");
    target.tvTcdl = Utils.castView(view, R.id.tv_tcdl, "field 'tvTcdl'", TextView.class);
    tvTcdlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Order doesn't matter here: every lookup searches the same source view, and none depends on
    // an earlier one.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.llDlmm = null;
    target.llGhsjh = null;
    target.llXgzfmm = null;
    target.llYhfk = null;
    target.llGywm = null;
    target.llDqbb = null;
    target.llZxzh = null;
    target.tvTcdl = null;
    target.tvVersion = null;

    // Removing each listener releases the anonymous class's captured target, so these views no
    // longer keep the activity reachable after unbind.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llDlmmClickView.setOnClickListener(null);
    llDlmmClickView = null;
    llGhsjhClickView.setOnClickListener(null);
    llGhsjhClickView = null;
    llXgzfmmClickView.setOnClickListener(null);
    llXgzfmmClickView = null;
    llYhfkClickView.setOnClickListener(null);
    llYhfkClickView = null;
    llGywmClickView.setOnClickListener(null);
    llGywmClickView = null;
    llDqbbClickView.setOnClickListener(null);
    llDqbbClickView = null;
    llZxzhClickView.setOnClickListener(null);
    llZxzhClickView = null;
    tvTcdlClickView.setOnClickListener(null);
    tvTcdlClickView = null;
  }
}
