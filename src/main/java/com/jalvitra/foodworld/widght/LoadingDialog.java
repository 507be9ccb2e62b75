/*
 * Loading dialog that shows the given text at 0.8 window opacity. It is fully built in the
 * constructor, so it can be shown right after creation.
 */
package com.jalvitra.foodworld.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvitra.foodworld.R;

public class LoadingDialog extends Dialog {

	private String content;

	public LoadingDialog(Context context, String content) {
		super(context, R.style.dialog);
		this.content = content;
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isShowing()) {
				dismiss();
			}
		}
		return true;
	}

	private void initView() {
		setContentView(R.layout.dialog_loading);
		TextView tvcontent = findViewById(R.id.tvcontent);
		tvcontent.setText(content);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Window alpha applies to the whole dialog, text included.
		lp.alpha = 0.8f;
		getWindow().setAttributes(lp);
		// Called after setCanceledOnTouchOutside, it turns cancelling off, so outside touches do
		// not close the dialog.
		setCancelable(false);
	}
}
