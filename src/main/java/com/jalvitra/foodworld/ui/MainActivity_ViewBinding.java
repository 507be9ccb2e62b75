/*
 * Wires MainActivity's fields and tab clicks to the views of its layout, and undoes that wiring
 * later. The constructor looks up each view by id in the source view (the window's decor view in
 * the one-argument form), assigns it to the target's field, and sends clicks on all five tab
 * layouts to MainActivity.onClick. The five clicked views are kept here so unbind can detach their
 * listeners. unbind clears the target's view fields as well, and may run only once.
 */
package com.jalvitra.foodworld.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private MainActivity target;

  /**
   * The five tab layouts are stored only so unbind can remove the click listeners set on them.
   */
  private View shouYeLlView;
  private View fenLeiLlView;
  private View keFuLlView;
  private View gouWuCheLlView;
  private View woDeLlView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, lookups start from the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is not in the layout, with the
    // quoted field or method name in the message, so a layout missing any of these ids fails here.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shou_ye_ll, "method 'onClick'");
    shouYeLlView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another one, so fast taps
    // on the tab bar do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fen_lei_ll, "method 'onClick'");
    fenLeiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ke_fu_ll, "method 'onClick'");
    keFuLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gou_wu_che_ll, "method 'onClick'");
    gouWuCheLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wo_de_ll, "method 'onClick'");
    woDeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Required lookups never return null, so each list gets all five views in the order listed;
    // setPosition and lLs.get(2) depend on this home, category, service, cart, mine order.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.shou_ye_btn, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fen_lei_btn, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ke_fu_btn, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gou_wu_che_btn, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.wo_de_btn, "field 'textViews'", TextView.class));
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.shou_ye_iv, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fen_lei_iv, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ke_fu_iv, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.gou_wu_che_iv, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.wo_de_iv, "field 'imageViews'", ImageView.class));
    // The same five layouts that get click listeners above are also bound as lLs, which
    // MainActivity uses to attach badges.
    target.lLs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.shou_ye_ll, "field 'lLs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.fen_lei_ll, "field 'lLs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ke_fu_ll, "field 'lLs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.gou_wu_che_ll, "field 'lLs'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.wo_de_ll, "field 'lLs'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of dereferencing the views that were cleared earlier.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.textViews = null;
    target.imageViews = null;
    target.lLs = null;

    // Removing the listeners ends the links from these views back to the target activity.
    shouYeLlView.setOnClickListener(null);
    shouYeLlView = null;
    fenLeiLlView.setOnClickListener(null);
    fenLeiLlView = null;
    keFuLlView.setOnClickListener(null);
    keFuLlView = null;
    gouWuCheLlView.setOnClickListener(null);
    gouWuCheLlView = null;
    woDeLlView.setOnClickListener(null);
    woDeLlView = null;
  }
}
