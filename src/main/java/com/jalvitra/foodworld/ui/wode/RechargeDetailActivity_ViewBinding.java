/*
 * Binds RechargeDetailActivity's layout views to its fields by id with Butter Knife and wires
 * three views (back arrow, back text and proof image) to the single onViewClicked(View), which
 * tells them apart by id. Every lookup is required, so a view missing from the layout or of the
 * wrong type fails as soon as binding runs. unbind nulls every field and removes the three
 * listeners. It also clears target to mark itself used, so a second call throws.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  private RechargeDetailActivity target;

  /**
   * One field per clickable view, each kept only so unbind can detach its listener.
   */
  private View viewIvBack;

  private View viewTvBack;

  private View viewIvImage;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailActivity_ViewBinding(final RechargeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The clicked view p0 is passed on so onViewClicked can switch on its id; debouncing stops a
    // rapid second tap from running it again straight away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llCzsj = Utils.findRequiredViewAsType(source, R.id.ll_czsj, "field 'llCzsj'", LinearLayout.class);
    // Bound as a plain View, so findRequiredView is enough and no cast is needed.
    target.viewJjly = Utils.findRequiredView(source, R.id.view_jjly, "field 'viewJjly'");
    target.llJjly = Utils.findRequiredViewAsType(source, R.id.ll_jjly, "field 'llJjly'", LinearLayout.class);
    target.viewClsj = Utils.findRequiredView(source, R.id.view_clsj, "field 'viewClsj'");
    target.llClsj = Utils.findRequiredViewAsType(source, R.id.ll_clsj, "field 'llClsj'", LinearLayout.class);
    target.viewZfpz = Utils.findRequiredView(source, R.id.view_zfpz, "field 'viewZfpz'");
    target.llZfpz = Utils.findRequiredViewAsType(source, R.id.ll_zfpz, "field 'llZfpz'", LinearLayout.class);
    // The image is both a field and a click target, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJe = Utils.findRequiredViewAsType(source, R.id.tv_je, "field 'tvJe'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvJjly = Utils.findRequiredViewAsType(source, R.id.tv_jjly, "field 'tvJjly'", TextView.class);
    target.tvClsj = Utils.findRequiredViewAsType(source, R.id.tv_clsj, "field 'tvClsj'", TextView.class);
    target.tvCzsj = Utils.findRequiredViewAsType(source, R.id.tv_czsj, "field 'tvCzsj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before target is cleared, so the fields can still be nulled through it.
    RechargeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.llCzsj = null;
    target.viewJjly = null;
    target.llJjly = null;
    target.viewClsj = null;
    target.llClsj = null;
    target.viewZfpz = null;
    target.llZfpz = null;
    target.ivImage = null;
    target.tvJe = null;
    target.rlHead = null;
    target.tvJjly = null;
    target.tvClsj = null;
    target.tvCzsj = null;

    // Listeners are removed after the fields are cleared; each one held a reference to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
  }
}
