package com.jalvitra.foodworld.ui.shouye;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class ShouyeSearchResultActivity_ViewBinding implements Unbinder {
  private ShouyeSearchResultActivity target;

  private View ivBackView;

  private View tvBackView;

  private View tvZongheView;

  private View tvPriceView;

  private View tvSalesVolumeView;

  public ShouyeSearchResultActivity_ViewBinding(ShouyeSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShouyeSearchResultActivity_ViewBinding(final ShouyeSearchResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'tvZonghe' and method 'onViewClicked'");
    target.tvZonghe = Utils.castView(view, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    tvZongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPriceShang = Utils.findRequiredViewAsType(source, R.id.iv_price_shang, "field 'ivPriceShang'", ImageView.class);
    target.ivPriceXia = Utils.findRequiredViewAsType(source, R.id.iv_price_xia, "field 'ivPriceXia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sales_volume, "field 'tvSalesVolume' and method 'onViewClicked'");
    target.tvSalesVolume = Utils.castView(view, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    tvSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSalesVolumeShang = Utils.findRequiredViewAsType(source, R.id.iv_sales_volume_shang, "field 'ivSalesVolumeShang'", ImageView.class);
    target.ivSalesVolumeXia = Utils.findRequiredViewAsType(source, R.id.iv_sales_volume_xia, "field 'ivSalesVolumeXia'", ImageView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShouyeSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvZonghe = null;
    target.tvPrice = null;
    target.ivPriceShang = null;
    target.ivPriceXia = null;
    target.tvSalesVolume = null;
    target.ivSalesVolumeShang = null;
    target.ivSalesVolumeXia = null;
    target.rvSearchResult = null;
    target.llSearchResult = null;
    target.rlHead = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvZongheView.setOnClickListener(null);
    tvZongheView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvSalesVolumeView.setOnClickListener(null);
    tvSalesVolumeView = null;
  }
}
