/*
 * The constructor looks up each required view under the source, casts it to its field type and
 * stores it on the activity. Back, tv_code and confirm also get a debouncing listener that calls
 * onViewClicked, and their views are kept in this object. unbind works only once: it nulls the
 * activity's fields, then removes and forgets those listeners.
 */
package com.jalvitra.foodworld.ui.wode.shezhi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

/**
 * Binds ChangePhoneNumActivity's fields and sends clicks on iv_back, tv_back, tv_code and
 * btn_confirm to onViewClicked.
 */
public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the bindings as cleared.
     */
    private ChangePhoneNumActivity target;

    /**
     * Kept so unbind can detach the click listeners without going through the activity's fields.
     */
    private View ivBackView;
    private View tvBackView;
    private View tvCodeView;
    private View btnConfirmView;

    public ChangePhoneNumActivity_ViewBinding(ChangePhoneNumActivity target) {
        // The decor view is the search root, so the content view must be set before this runs, or
        // each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
        this.target = target;

        View view;
        // Throws if iv_back is missing, naming both the field and onViewClicked in the message;
        // castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debouncing drops rapid repeat taps, so onViewClicked runs once per burst.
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
        // These views only fill fields and get no click listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        // Cast to Button, the field's type, so the layout's btn_confirm must be a Button.
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneNumActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; code reading them later
        // sees null.
        target.ivBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tvPhone = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.btnConfirm = null;

        // The listeners hold the activity through their anonymous classes; clearing them drops
        // that link.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
