/*
 * FrameLayout that serves as the panel an InputAwareLayout shows in place of the keyboard. show
 * sets it to the given keyboard height and makes it and its first child visible. hide removes it
 * from layout with GONE, and isShowing reports whether it is visible.
 */
package com.jalvitra.foodworld.widght;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Simple {@link FrameLayout} that can be used as the keyboard area if you
 * want it to behave the same as the standard emoji/media selection drawer.
 */

public class KeyboardHeightFrameLayout extends FrameLayout implements InputAwareLayout.InputView {

    public KeyboardHeightFrameLayout(Context context) {
        super(context);
    }

    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void show(int height, boolean immediate) {
        // This writes into the existing layout params, which stay null until a parent has supplied
        // them, so show must come after the view is attached.
        getLayoutParams().height = height;
        // Only the first child is made visible; any other children keep their own visibility.
        if (getChildAt(0) != null) {
            getChildAt(0).setVisibility(View.VISIBLE);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void hide(boolean immediate) {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
