/*
 * Attaches RefundDetailActivity's view fields to the views of its layout and sends clicks on five
 * of them to one handler. The constructor looks up each id under a root view, checks it against
 * the field's widget type and stores it on the target. The back views, tv_tx and the two lxkf
 * views also get a debounced click listener that calls target.onViewClicked with the clicked view.
 * unbind is meant to run once after construction: it clears every field, removes the five
 * listeners and drops the target, so a second call throws.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private RefundDetailActivity target;

  /**
   * Each of the five ...ClickView fields keeps the view that got a listener, so unbind can still
   * remove that listener after the target's own fields have been nulled.
   */
  private View ivBackClickView;

  private View tvBackClickView;

  private View tvTxClickView;

  private View ivLxkfClickView;

  private View tvLxkfClickView;

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so a layout without
    // iv_back fails here at once instead of leaving ivBack null for later use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored; the same view
    // object is then kept for its listener.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call; every id here is
    // required, so the layout must contain all of them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    target.tvTkdh = Utils.findRequiredViewAsType(source, R.id.tv_tkdh, "field 'tvTkdh'", TextView.class);
    target.llTkdh = Utils.findRequiredViewAsType(source, R.id.ll_tkdh, "field 'llTkdh'", LinearLayout.class);
    target.llItemTkwl = Utils.findRequiredViewAsType(source, R.id.ll_item_tkwl, "field 'llItemTkwl'", LinearLayout.class);
    target.llTkwl = Utils.findRequiredViewAsType(source, R.id.ll_tkwl, "field 'llTkwl'", LinearLayout.class);
    // tv_tx shares the single onViewClicked handler with the other four clickable views; the
    // clicked view is passed in so the handler can tell the sources apart by id.
    view = Utils.findRequiredView(source, R.id.tv_tx, "field 'tvTx' and method 'onViewClicked'");
    target.tvTx = Utils.castView(view, R.id.tv_tx, "field 'tvTx'", TextView.class);
    tvTxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTysj1 = Utils.findRequiredViewAsType(source, R.id.tv_tysj1, "field 'tvTysj1'", TextView.class);
    target.tvTysj2 = Utils.findRequiredViewAsType(source, R.id.tv_tysj2, "field 'tvTysj2'", TextView.class);
    target.llTysj = Utils.findRequiredViewAsType(source, R.id.ll_tysj, "field 'llTysj'", LinearLayout.class);
    target.tvBhyy = Utils.findRequiredViewAsType(source, R.id.tv_bhyy, "field 'tvBhyy'", TextView.class);
    target.llBhyy = Utils.findRequiredViewAsType(source, R.id.ll_bhyy, "field 'llBhyy'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.llShxx = Utils.findRequiredViewAsType(source, R.id.ll_shxx, "field 'llShxx'", LinearLayout.class);
    target.llWcsj = Utils.findRequiredViewAsType(source, R.id.ll_wcsj, "field 'llWcsj'", LinearLayout.class);
    target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
    target.tvShdh = Utils.findRequiredViewAsType(source, R.id.tv_shdh, "field 'tvShdh'", TextView.class);
    target.tvShdz = Utils.findRequiredViewAsType(source, R.id.tv_shdz, "field 'tvShdz'", TextView.class);
    target.tvThsm = Utils.findRequiredViewAsType(source, R.id.tv_thsm, "field 'tvThsm'", TextView.class);
    // ivLxkf and tvLxkf are wired the same way as the back views, both to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_lxkf, "field 'ivLxkf' and method 'onViewClicked'");
    target.ivLxkf = Utils.castView(view, R.id.iv_lxkf, "field 'ivLxkf'", ImageView.class);
    ivLxkfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lxkf, "field 'tvLxkf' and method 'onViewClicked'");
    target.tvLxkf = Utils.castView(view, R.id.tv_lxkf, "field 'tvLxkf'", TextView.class);
    tvLxkfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJe = Utils.findRequiredViewAsType(source, R.id.tv_je, "field 'tvJe'", TextView.class);
    target.tvTkje = Utils.findRequiredViewAsType(source, R.id.tv_tkje, "field 'tvTkje'", TextView.class);
    target.tvTkjf = Utils.findRequiredViewAsType(source, R.id.tv_tkjf, "field 'tvTkjf'", TextView.class);
    target.tvThyy = Utils.findRequiredViewAsType(source, R.id.tv_thyy, "field 'tvThyy'", TextView.class);
    target.tvSqsj = Utils.findRequiredViewAsType(source, R.id.tv_sqsj, "field 'tvSqsj'", TextView.class);
    target.tvWcsj = Utils.findRequiredViewAsType(source, R.id.tv_wcsj, "field 'tvWcsj'", TextView.class);
    target.tvTkbh = Utils.findRequiredViewAsType(source, R.id.tv_tkbh, "field 'tvTkbh'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local before clearing the field lets the rest of the method use it
    // while this.target is already null, so any second call throws at the check below.
    RefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to its views after unbinding;
    // any later access to these fields sees null.
    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvGg = null;
    target.tvTkdh = null;
    target.llTkdh = null;
    target.llItemTkwl = null;
    target.llTkwl = null;
    target.tvTx = null;
    target.tvTysj1 = null;
    target.tvTysj2 = null;
    target.llTysj = null;
    target.tvBhyy = null;
    target.llBhyy = null;
    target.tvState = null;
    target.tvState2 = null;
    target.llShxx = null;
    target.llWcsj = null;
    target.tvShr = null;
    target.tvShdh = null;
    target.tvShdz = null;
    target.tvThsm = null;
    target.ivLxkf = null;
    target.tvLxkf = null;
    target.tvJe = null;
    target.tvTkje = null;
    target.tvTkjf = null;
    target.tvThyy = null;
    target.tvSqsj = null;
    target.tvWcsj = null;
    target.tvTkbh = null;

    // The listeners are removed too, because each anonymous listener holds the target and would
    // otherwise keep it reachable from the views.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvTxClickView.setOnClickListener(null);
    tvTxClickView = null;
    ivLxkfClickView.setOnClickListener(null);
    ivLxkfClickView = null;
    tvLxkfClickView.setOnClickListener(null);
    tvLxkfClickView = null;
  }
}
