package com.jalvitra.foodworld.ui;

import android.view.View;
import android.widget.TextView;

import com.jalvitra.foodworld.widght.FlowLayout;

import java.util.List;

/**
 * Keeps layout, list, textView and view from the moment it is created, and passes them with the
 * clicked view to the activity method on each click.
 */
public final class SpecificationClickListener implements View.OnClickListener {
  public final GoodsDetailActivity activity;

  public final FlowLayout layout;

  public final List list;

  public final TextView textView;

  public final View view;

  public SpecificationClickListener(GoodsDetailActivity activity, FlowLayout layout, List list,
      TextView textView, View view) {
    this.activity = activity;
    this.layout = layout;
    this.list = list;
    this.textView = textView;
    this.view = view;
  }

  @Override
  public final void onClick(View clicked) {
    activity._lambda$initSpecificationData$0$GoodsDetailActivity(layout, list, textView, view,
        clicked);
  }
}
