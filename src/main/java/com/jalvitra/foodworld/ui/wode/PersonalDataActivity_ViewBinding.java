/*
 * Binds nine fields of PersonalDataActivity to views in its layout and routes taps on the back
 * icon, save text and avatar row to onViewClicked. A view that is both a field and a click target
 * is found once with findRequiredView, then cast with castView. Such a view is also kept in its
 * own field here so unbind can remove its listener. A missing or wrongly typed view makes binding
 * throw at once. unbind nulls every field and listener and throws IllegalStateException if called
 * a second time.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  private View ivBackView;

  private View tvBcView;

  private View llAvatarView;

  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing iv_back view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each click listener is a DebouncingOnClickListener, which ignores a tap that arrives while
    // another is being handled. This stops a double tap on save from sending duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are bound only as fields are found and type-checked in one step, with no listener
    // and no extra reference kept.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bc, "field 'tvBc' and method 'onViewClicked'");
    target.tvBc = Utils.castView(view, R.id.tv_bc, "field 'tvBc'", TextView.class);
    tvBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvSjh = Utils.findRequiredViewAsType(source, R.id.tv_sjh, "field 'tvSjh'", TextView.class);
    // tvYqm is bound as an EditText, so the tv_yqm view in the layout must be an EditText or
    // binding throws.
    target.tvYqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tvYqm'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // Reading target into a local and then clearing the field makes this method usable only once;
    // a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.llAvatar = null;
    target.etName = null;
    target.ivAvatar = null;
    target.tvSjh = null;
    target.tvYqm = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity, from
    // views that may outlive this binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBcView.setOnClickListener(null);
    tvBcView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
  }
}
