/*
 * Looks up eight views under a root view and stores them in NewsActivity's fields; three of them
 * also forward clicks to one onViewClicked handler, which has to tell them apart by view id. The
 * three click views are kept in private fields only so unbind() can remove their listeners, and
 * unbind() also nulls every field and the target, which makes a second call throw.
 */
package com.jalvitra.foodworld.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

/**
 * Binds NewsActivity's views to its fields and routes clicks on the back icon and the two message
 * rows to onViewClicked. unbind() undoes both.
 */
public class NewsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); unbind() tests this null to reject a second call.
   */
  private NewsActivity target;

  /**
   * Held only so unbind() can remove its click listener; the same holds for the two row views
   * below.
   */
  private View ivBackClickView;

  private View rlTsxxClickView;

  private View rlXtxxClickView;

  /**
   * The decor view is the search root, so the activity must have set its content view before this
   * constructor runs.
   */
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; a missing id or a wrong view type throws at that
   * lookup, before the later fields are set.
   */
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the failure message says what needed
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Both message rows share onViewClicked with the back icon, each under its own view id.
    view = Utils.findRequiredView(source, R.id.rl_tsxx, "field 'rlTsxx' and method 'onViewClicked'");
    target.rlTsxx = Utils.castView(view, R.id.rl_tsxx, "field 'rlTsxx'", RelativeLayout.class);
    rlTsxxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xtxx, "field 'rlXtxx' and method 'onViewClicked'");
    target.rlXtxx = Utils.castView(view, R.id.rl_xtxx, "field 'rlXtxx'", RelativeLayout.class);
    rlXtxxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv1 and iv2 are bound as fields only, without listeners.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // After this check target is cleared first, so a call that fails further down still counts as
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.rlTsxx = null;
    target.rlXtxx = null;
    target.iv1 = null;
    target.iv2 = null;

    // Each anonymous listener captures target, so removing it drops the view's reference to the
    // activity through this binding.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlTsxxClickView.setOnClickListener(null);
    rlTsxxClickView = null;
    rlXtxxClickView.setOnClickListener(null);
    rlXtxxClickView = null;
  }
}
