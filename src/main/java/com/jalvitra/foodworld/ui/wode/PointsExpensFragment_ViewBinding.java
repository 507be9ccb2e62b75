package com.jalvitra.foodworld.ui.wode;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

/**
 * rv must exist in the fragment's root with this view type, otherwise binding throws here instead
 * of leaving a null field.
 */
public class PointsExpensFragment_ViewBinding implements Unbinder {
  private PointsExpensFragment target;

  public PointsExpensFragment_ViewBinding(PointsExpensFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PointsExpensFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
