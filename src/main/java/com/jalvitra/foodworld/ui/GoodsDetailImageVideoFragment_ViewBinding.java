/*
 * Finds the fragment's picture view and video player in the inflated fragment view and stores them
 * in its fields. unbind clears both and throws IllegalStateException on a second call. No click
 * handling is bound here.
 */
package com.jalvitra.foodworld.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.jalvitra.foodworld.R;

public class GoodsDetailImageVideoFragment_ViewBinding implements Unbinder {
  private GoodsDetailImageVideoFragment target;

  public GoodsDetailImageVideoFragment_ViewBinding(GoodsDetailImageVideoFragment target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // The layout must place a JzvdStd, or a subclass, at jz_video, or binding throws.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    GoodsDetailImageVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.jzVideo = null;
  }
}
