/*
 * Connects a FenleiFragment to the views of its inflated layout: the constructor looks up six
 * views by id, stores them in the fragment's fields and routes taps on the search and news views
 * to the fragment's onViewClicked. The two tapped views are also kept here so that unbind, which
 * must run exactly once after the constructor, can clear their listeners along with the fragment's
 * fields.
 */
package com.jalvitra.foodworld.ui.fenlei;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class FenleiFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to tell that it already ran.
   */
  private FenleiFragment target;

  private View tvSearchView;

  private View tvNewsView;

  public FenleiFragment_ViewBinding(final FenleiFragment target, View source) {
    this.target = target;

    View view;
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // A missing id fails here with the quoted description, so the layout must contain every view
    // this constructor asks for.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // Taps are debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onViewClicked'");
    target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvClass1 = Utils.findRequiredViewAsType(source, R.id.rv_class1, "field 'rvClass1'", RecyclerView.class);
    target.rvClass2 = Utils.findRequiredViewAsType(source, R.id.rv_class2, "field 'rvClass2'", RecyclerView.class);
    target.rvClass3 = Utils.findRequiredViewAsType(source, R.id.rv_class3, "field 'rvClass3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FenleiFragment target = this.target;
    // A second unbind throws instead of clearing the fragment's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvSearch = null;
    target.tvNews = null;
    target.rvClass1 = null;
    target.rvClass2 = null;
    target.rvClass3 = null;

    // Dropping the listeners stops taps from reaching a fragment whose fields are already null.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
  }
}
