/*
 * Connects CurrentVersionActivity to the views of its layout and forwards taps on five of them to
 * its onClick. The two-argument constructor looks up each required id in the source view, stores
 * the views the activity keeps as fields, and attaches a click listener to the five tappable
 * views. The back icon is both a field and a click source; the four ll_ views get a listener but
 * no field, so this class holds the only reference to them. unbind undoes all of it once, after
 * which the binding can't be used again.
 */
package com.jalvitra.foodworld.ui.wode.shezhi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;
import com.suke.widget.SwitchButton;

public class CurrentVersionActivity_ViewBinding implements Unbinder {
  private CurrentVersionActivity target;

  /**
   * Each view that gets a listener here is kept so unbind can detach it, since the ll_ views exist
   * nowhere else.
   */
  private View ivBackClickView;

  private View llQchcClickView;

  private View llFkysClickView;

  private View llYszcClickView;

  private View llGxClickView;

  /**
   * Searches the window's decor view, so the content view must already be set. Otherwise each
   * required lookup fails and throws.
   */
  public CurrentVersionActivity_ViewBinding(CurrentVersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrentVersionActivity_ViewBinding(final CurrentVersionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when iv_back is
    // absent, so a layout change fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // A DebouncingOnClickListener drops taps that arrive before the previous click has been
    // handled, so quick repeat taps don't reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType also checks the class, so switch_button must really be a SwitchButton
    // or this throws.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.tvCatch = Utils.findRequiredViewAsType(source, R.id.tv_catch, "field 'tvCatch'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // ll_qchc is a click source only: no activity field is set, and the view is held only in
    // llQchcClickView.
    view = Utils.findRequiredView(source, R.id.ll_qchc, "method 'onClick'");
    llQchcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fkys, "method 'onClick'");
    llFkysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yszc, "method 'onClick'");
    llYszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gx, "method 'onClick'");
    llGxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CurrentVersionActivity target = this.target;
    // Nulling target first makes a second unbind call throw here, before it touches the click
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.switchButton = null;
    target.tvCatch = null;
    target.tvVersion = null;

    // Removing each listener releases the anonymous class's captured target, so these views no
    // longer keep the activity reachable.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llQchcClickView.setOnClickListener(null);
    llQchcClickView = null;
    llFkysClickView.setOnClickListener(null);
    llFkysClickView = null;
    llYszcClickView.setOnClickListener(null);
    llYszcClickView = null;
    llGxClickView.setOnClickListener(null);
    llGxClickView = null;
  }
}
