/*
 * Looks up each view of GoodsDetailActivity by id and stores it in the matching field, failing
 * during construction if a required view is missing or of another class. There are nine clickable
 * views; each is kept in a private field so unbind can remove its listener. Five of them (iv_gwc,
 * tv_gwc, tv_ljgm, ll_params, ll_kf) have no field in the activity and are reachable only here.
 */
package com.jalvitra.foodworld.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.widght.ViewPagerFixed;

/**
 * Binds GoodsDetailActivity's views to its fields. Clicks on the back icon, the cart icons, 立即购买,
 * share, collect, parameters and customer service go to onViewClicked; the all-comments button goes
 * to onClick. unbind() undoes both.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null between construction and unbind. unbind relies on null to detect a second
   * call.
   */
  private GoodsDetailActivity target;

  /**
   * Each *ClickView field exists only so unbind can clear that view's listener afterwards.
   */
  private View ivBackClickView;

  private View tvGoodsCommentsClickView;

  private View tvShareClickView;

  private View llCollectClickView;

  private View ivGwcClickView;

  private View tvGwcClickView;

  private View tvLjgmClickView;

  private View llParamsClickView;

  private View llKfClickView;

  /**
   * The decor view is the search root, so the activity must have set its content view before this
   * constructor runs.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains the layout, not only the decor view.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType both finds and casts the view; a view of another class throws, naming
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvPjsl = Utils.findRequiredViewAsType(source, R.id.tv_pjsl, "field 'tvPjsl'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYishou = Utils.findRequiredViewAsType(source, R.id.tv_yishou, "field 'tvYishou'", TextView.class);
    target.rvWholeSale = Utils.findRequiredViewAsType(source, R.id.rv_wholesale, "field 'rvWholeSale'", RecyclerView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_images, "field 'rlImage'", ConstraintLayout.class);
    target.pingjiaRb = Utils.findRequiredViewAsType(source, R.id.ping_jia_rb, "field 'pingjiaRb'", RatingBar.class);
    // The cast is to ViewPagerFixed, so the layout must use that class at viewpager_images.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_images, "field 'viewpager'", ViewPagerFixed.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", RelativeLayout.class);
    target.tvVpCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_vp_current_position, "field 'tvVpCurrentPosition'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.wbDescription = Utils.findRequiredViewAsType(source, R.id.wb_description, "field 'wbDescription'", WebView.class);
    target.rvRecommends = Utils.findRequiredViewAsType(source, R.id.rv_recommends, "field 'rvRecommends'", RecyclerView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.tvCommentNull = Utils.findRequiredViewAsType(source, R.id.tv_comment_null, "field 'tvCommentNull'", TextView.class);
    target.llSppj = Utils.findRequiredViewAsType(source, R.id.ll_sppj, "field 'llSppj'", LinearLayout.class);
    // The local view variable is reused for each click binding. It must be stored in its
    // *ClickView field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_goods_comments, "field 'tvGoodsComments' and method 'onClick'");
    target.tvGoodsComments = Utils.castView(view, R.id.tv_goods_comments, "field 'tvGoodsComments'", TextView.class);
    tvGoodsCommentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.llRecommendGoods = Utils.findRequiredViewAsType(source, R.id.ll_recommend_goods, "field 'llRecommendGoods'", LinearLayout.class);
    // These five views only get listeners. onViewClicked receives the clicked view itself, so it
    // has to tell them apart on its own.
    view = Utils.findRequiredView(source, R.id.iv_gwc, "method 'onViewClicked'");
    ivGwcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gwc, "method 'onViewClicked'");
    tvGwcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ljgm, "method 'onViewClicked'");
    tvLjgmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_params, "method 'onViewClicked'");
    llParamsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kf, "method 'onViewClicked'");
    llKfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind throw instead of
    // clearing everything twice.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no view references; any later use of these fields sees
    // null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvNickName = null;
    target.tvPjsl = null;
    target.ivCollect = null;
    target.tvName = null;
    target.tvYishou = null;
    target.rvWholeSale = null;
    target.rlImage = null;
    target.pingjiaRb = null;
    target.viewpager = null;
    target.rlRoot = null;
    target.tvVpCurrentPosition = null;
    target.ivAvatar = null;
    target.tvComment = null;
    target.wbDescription = null;
    target.rvRecommends = null;
    target.llDesc = null;
    target.tvCommentNull = null;
    target.llSppj = null;
    target.tvGoodsComments = null;
    target.tvShare = null;
    target.llCollect = null;
    target.llDescription = null;
    target.llRecommendGoods = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvGoodsCommentsClickView.setOnClickListener(null);
    tvGoodsCommentsClickView = null;
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
    llCollectClickView.setOnClickListener(null);
    llCollectClickView = null;
    ivGwcClickView.setOnClickListener(null);
    ivGwcClickView = null;
    tvGwcClickView.setOnClickListener(null);
    tvGwcClickView = null;
    tvLjgmClickView.setOnClickListener(null);
    tvLjgmClickView = null;
    llParamsClickView.setOnClickListener(null);
    llParamsClickView = null;
    llKfClickView.setOnClickListener(null);
    llKfClickView = null;
  }
}
