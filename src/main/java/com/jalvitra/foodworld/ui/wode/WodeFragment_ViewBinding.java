/*
 * Connects WodeFragment to its root view. The constructor looks up each required view by id and
 * stores it in the fragment's field. Each clickable view gets a debouncing listener that forwards
 * to onViewClicked. The binding keeps its own reference to every clickable view so that unbind can
 * detach those listeners. unbind then clears the fragment's fields and the listeners, and it can
 * succeed only once.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as "already unbound".
   */
  private WodeFragment target;

  private View tvDfkView;
  private View tvDfhView;
  private View tvDshView;
  private View tvDpjView;
  private View tvTkView;
  private View rlConentView;
  private View ivShezhiView;
  private View llAllOrderView;
  private View cardView;
  private View llWdqbView;
  private View llWdjfView;
  private View llWdtjView;
  private View llCyqdView;
  private View llWddzView;
  private View llLxkfView;
  private View nsvView;
  private View tvFzView;

  /**
   * findRequiredViewAsType and findRequiredView throw IllegalStateException when an id is missing
   * from source or has the wrong type. The description string names the field or method in that
   * message.
   */
  public WodeFragment_ViewBinding(final WodeFragment target, View source) {
    this.target = target;

    // These seven views are only fields and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvYaoqingma = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tvYaoqingma'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // This one local is reused for each lookup that also needs a listener.
    View view;
    // The five badge views are both fields and click targets: they are looked up once, cast to
    // TextView, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_dfk, "field 'tvDfk' and method 'onViewClicked'");
    target.tvDfk = Utils.castView(view, R.id.tv_dfk, "field 'tvDfk'", TextView.class);
    tvDfkView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its enabled flag is
    // reset on the main thread. A fast double tap therefore reaches onViewClicked once and starts
    // one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfh, "field 'tvDfh' and method 'onViewClicked'");
    target.tvDfh = Utils.castView(view, R.id.tv_dfh, "field 'tvDfh'", TextView.class);
    tvDfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dsh, "field 'tvDsh' and method 'onViewClicked'");
    target.tvDsh = Utils.castView(view, R.id.tv_dsh, "field 'tvDsh'", TextView.class);
    tvDshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dpj, "field 'tvDpj' and method 'onViewClicked'");
    target.tvDpj = Utils.castView(view, R.id.tv_dpj, "field 'tvDpj'", TextView.class);
    tvDpjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tk, "field 'tvTk' and method 'onViewClicked'");
    target.tvTk = Utils.castView(view, R.id.tv_tk, "field 'tvTk'", TextView.class);
    tvTkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The profile area has a listener but no field. After sign-in, taps on the nickname reach this
    // listener instead.
    view = Utils.findRequiredView(source, R.id.rl_conent, "method 'onViewClicked'");
    rlConentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shezhi, "method 'onViewClicked'");
    ivShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_order, "method 'onViewClicked'");
    llAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // card has no case in onViewClicked, so its clicks only run the login check.
    view = Utils.findRequiredView(source, R.id.card, "method 'onViewClicked'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdqb, "method 'onViewClicked'");
    llWdqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdjf, "method 'onViewClicked'");
    llWdjfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdtj, "method 'onViewClicked'");
    llWdtjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cyqd, "method 'onViewClicked'");
    llCyqdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wddz, "method 'onViewClicked'");
    llWddzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lxkf, "method 'onViewClicked'");
    llLxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll container is bound too; like card, it falls to the default case.
    view = Utils.findRequiredView(source, R.id.nsv, "method 'onViewClicked'");
    nsvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy button. Its handler reads the fragment's m_invitation_code at click time, not at
    // bind time.
    view = Utils.findRequiredView(source, R.id.tv_fz, "method 'onViewClicked'");
    tvFzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called when the fragment's view is torn down. Its order is: fields first, then listeners.
   */
  @Override
  public void unbind() {
    WodeFragment target = this.target;
    // A second unbind throws instead of failing on the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the fragment from holding destroyed views until its view is created
    // again.
    target.tvTitle = null;
    target.rlHead = null;
    target.ivAvatar = null;
    target.rlTop = null;
    target.tvNickName = null;
    target.tvYaoqingma = null;
    target.srl = null;
    target.tvDfk = null;
    target.tvDfh = null;
    target.tvDsh = null;
    target.tvDpj = null;
    target.tvTk = null;

    // Each anonymous listener captures target. Removing the listeners lets the views and the
    // fragment be collected separately.
    tvDfkView.setOnClickListener(null);
    tvDfkView = null;
    tvDfhView.setOnClickListener(null);
    tvDfhView = null;
    tvDshView.setOnClickListener(null);
    tvDshView = null;
    tvDpjView.setOnClickListener(null);
    tvDpjView = null;
    tvTkView.setOnClickListener(null);
    tvTkView = null;
    rlConentView.setOnClickListener(null);
    rlConentView = null;
    ivShezhiView.setOnClickListener(null);
    ivShezhiView = null;
    llAllOrderView.setOnClickListener(null);
    llAllOrderView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    llWdqbView.setOnClickListener(null);
    llWdqbView = null;
    llWdjfView.setOnClickListener(null);
    llWdjfView = null;
    llWdtjView.setOnClickListener(null);
    llWdtjView = null;
    llCyqdView.setOnClickListener(null);
    llCyqdView = null;
    llWddzView.setOnClickListener(null);
    llWddzView = null;
    llLxkfView.setOnClickListener(null);
    llLxkfView = null;
    nsvView.setOnClickListener(null);
    nsvView = null;
    tvFzView.setOnClickListener(null);
    tvFzView = null;
  }
}
