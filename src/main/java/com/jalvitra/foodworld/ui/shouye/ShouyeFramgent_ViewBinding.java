/*
 * Wires a ShouyeFramgent to its layout: the constructor finds the header, the search and news
 * texts, the category, zone and goods lists and the promotion pager by id, assigns them to the
 * fragment's fields and sends taps on the search and news texts to onViewClicked. unbind reverses
 * this once, nulling every bound field and detaching both click listeners.
 */
package com.jalvitra.foodworld.ui.shouye;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.widght.ViewPagerFixed;

public class ShouyeFramgent_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a later unbind sees null and throws IllegalStateException.
   */
  private ShouyeFramgent target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View tvSearchView;

  private View tvNewsView;

  public ShouyeFramgent_ViewBinding(final ShouyeFramgent target, View source) {
    this.target = target;

    View view;
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // The view is looked up once and used both for the field and for the listener, and the
    // description string names both uses in the error raised for a missing id.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onViewClicked'");
    target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFenlei = Utils.findRequiredViewAsType(source, R.id.rv_fenlei, "field 'rvFenlei'", RecyclerView.class);
    target.rvZhuanqu = Utils.findRequiredViewAsType(source, R.id.rv_zhuanqu, "field 'rvZhuanqu'", RecyclerView.class);
    // vp_cuxiao must be a ViewPagerFixed in the layout, or the typed lookup here fails.
    target.vpCuxiao = Utils.findRequiredViewAsType(source, R.id.vp_cuxiao, "field 'vpCuxiao'", ViewPagerFixed.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShouyeFramgent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvSearch = null;
    target.tvNews = null;
    target.rvFenlei = null;
    target.rvZhuanqu = null;
    target.vpCuxiao = null;
    target.rvGoods = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
  }
}
