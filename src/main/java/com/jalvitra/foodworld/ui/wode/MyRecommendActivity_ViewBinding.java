/*
 * Connects MyRecommendActivity's annotated fields to the views in its layout and routes clicks on
 * six views to its onViewClicked. The constructor looks up each id in the source view, casts the
 * view to the field's type and stores it, failing if a view is absent or of the wrong type.
 * Clickable views are also kept here so their listeners can be detached later. unbind clears the
 * target's view fields and these listeners, and it may run only once.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.widght.ViewPagerFixed;

public class MyRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind call is detected.
   */
  private MyRecommendActivity target;

  /**
   * Kept only so unbind can remove the click listeners. tvSsView is the one with no matching
   * activity field.
   */
  private View ivBackView;
  private View tvKsView;
  private View tvJsView;
  private View tv1View;
  private View tvFzView;
  private View tvSsView;

  /**
   * Uses the window's decor view as the root, so every id must be in the activity's content
   * hierarchy.
   */
  public MyRecommendActivity_ViewBinding(MyRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRecommendActivity_ViewBinding(final MyRecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // the method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only a lookup and a cast.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvSb1 = Utils.findRequiredViewAsType(source, R.id.tv_sb1, "field 'tvSb1'", TextView.class);
    target.tvSb3 = Utils.findRequiredViewAsType(source, R.id.tv_sb3, "field 'tvSb3'", TextView.class);
    target.llSb1 = Utils.findRequiredViewAsType(source, R.id.ll_sb1, "field 'llSb1'", LinearLayout.class);
    target.tvSb2 = Utils.findRequiredViewAsType(source, R.id.tv_sb2, "field 'tvSb2'", TextView.class);
    target.tvSb4 = Utils.findRequiredViewAsType(source, R.id.tv_sb4, "field 'tvSb4'", TextView.class);
    target.llSb2 = Utils.findRequiredViewAsType(source, R.id.ll_sb2, "field 'llSb2'", LinearLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.tv_ks, "field 'tvKs' and method 'onViewClicked'");
    target.tvKs = Utils.castView(view, R.id.tv_ks, "field 'tvKs'", TextView.class);
    tvKsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_js, "field 'tvJs' and method 'onViewClicked'");
    target.tvJs = Utils.castView(view, R.id.tv_js, "field 'tvJs'", TextView.class);
    tvJsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvYaoqingma = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingma, "field 'tvYaoqingma'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fz, "field 'tvFz' and method 'onViewClicked'");
    target.tvFz = Utils.castView(view, R.id.tv_fz, "field 'tvFz'", TextView.class);
    tvFzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_ss gets only a listener; nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_ss, "method 'onViewClicked'");
    tvSsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyRecommendActivity target = this.target;
    // A second unbind fails fast instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why setTvSb3 and setTvSb4 check for null before writing.
    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.tvSb1 = null;
    target.tvSb3 = null;
    target.llSb1 = null;
    target.tvSb2 = null;
    target.tvSb4 = null;
    target.llSb2 = null;
    target.card = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvKs = null;
    target.tvJs = null;
    target.tv1 = null;
    target.rlHead = null;
    target.ivAvatar = null;
    target.tvYaoqingma = null;
    target.tvFz = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvKsView.setOnClickListener(null);
    tvKsView = null;
    tvJsView.setOnClickListener(null);
    tvJsView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tvFzView.setOnClickListener(null);
    tvFzView = null;
    tvSsView.setOnClickListener(null);
    tvSsView = null;
  }
}
