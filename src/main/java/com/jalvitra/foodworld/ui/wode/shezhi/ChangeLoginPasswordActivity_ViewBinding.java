/*
 * Connects ChangeLoginPasswordActivity's fields to views found in a layout and routes clicks on
 * the back icon, the back text, the code button and the confirm button to its onViewClicked. The
 * constructor fills every field and keeps the four clickable views in their own fields. unbind
 * later clears both the activity's fields and those listeners, and it can run only once.
 */
package com.jalvitra.foodworld.ui.wode.shezhi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvitra.foodworld.R;

public class ChangeLoginPasswordActivity_ViewBinding implements Unbinder {
    private ChangeLoginPasswordActivity target;

    private View view2131296376;
    private View view2131297011;
    private View view2131297023;
    private View view2131296549;

    public ChangeLoginPasswordActivity_ViewBinding(ChangeLoginPasswordActivity target) {
        // Uses the window's decor view as the root, so every id must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or the view has the wrong type, and the given
     * description names the field and method in the message.
     */
    public ChangeLoginPasswordActivity_ViewBinding(final ChangeLoginPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can remove this listener; the other three clickable views follow the same
        // pattern.
        view2131296549 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, then
        // passes the view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131297011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that need only a field and no click handler are looked up and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        view2131297023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etMm1 = Utils.findRequiredViewAsType(source, R.id.et_mm1, "field 'etMm1'", EditText.class);
        target.etMm2 = Utils.findRequiredViewAsType(source, R.id.et_mm2, "field 'etMm2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        }

    @Override
    public void unbind() {
        ChangeLoginPasswordActivity target = this.target;
        // A second call fails here because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.rlHead = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.etMm1 = null;
        target.etMm2 = null;
        target.btnConfirm = null;

        // Removing the listeners drops the references to the activity that the views held through
        // them.
        view2131296549.setOnClickListener(null);
        view2131296549 = null;
        view2131297011.setOnClickListener(null);
        view2131297011 = null;
        view2131297023.setOnClickListener(null);
        view2131297023 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
    }
    }
