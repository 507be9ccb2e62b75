/*
 * Binds a RefundApplyActivity to its layout using ButterKnife helpers. The constructor looks up
 * each required view by id and casts it into the matching field on the activity. It also attaches
 * debounced click listeners that send the back icon, the back text and the tv_tj view to the
 * activity's single onViewClicked handler. unbind reverses this by nulling the fields and
 * detaching those listeners, so it may run only once, after construction.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class RefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value means the bindings are already cleared.
   */
  private RefundApplyActivity target;

  /**
   * These view references are kept apart from the activity fields so unbind can detach the click
   * listeners. tvTjView has no matching activity field, so this reference is its only handle.
   */
  private View ivBackView;
  private View tvBackView;
  private View tvTjView;

  /**
   * The window's decor view is the lookup root, so the activity's content view must already be set
   * when this runs, or the required-view lookups fail.
   */
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundApplyActivity_ViewBinding(final RefundApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the description string is
    // what the failure message names.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvTkfs = Utils.findRequiredViewAsType(source, R.id.tv_tkfs, "field 'tvTkfs'", TextView.class);
    target.tvTkqd = Utils.findRequiredViewAsType(source, R.id.tv_tkqd, "field 'tvTkqd'", TextView.class);
    target.tvTkje = Utils.findRequiredViewAsType(source, R.id.tv_tkje, "field 'tvTkje'", TextView.class);
    target.tvTkjf = Utils.findRequiredViewAsType(source, R.id.tv_tkjf, "field 'tvTkjf'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etTkyy = Utils.findRequiredViewAsType(source, R.id.et_tkyy, "field 'etTkyy'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // This view is only a click target: the activity gets no field for it, just the shared
    // onViewClicked callback.
    view = Utils.findRequiredView(source, R.id.tv_tj, "method 'onViewClicked'");
    tvTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RefundApplyActivity target = this.target;
    // A second unbind call fails here instead of working on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tv1 = null;
    target.ivImage = null;
    target.rv = null;
    target.rlHead = null;
    target.tvTkfs = null;
    target.tvTkqd = null;
    target.tvTkje = null;
    target.tvTkjf = null;
    target.etPhone = null;
    target.etTkyy = null;
    target.tvName = null;
    target.tvGuige = null;
    target.tvPrice = null;
    target.tvNum = null;

    // Clearing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvTjView.setOnClickListener(null);
    tvTjView = null;
  }
}
