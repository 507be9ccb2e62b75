package com.jalvitra.foodworld.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout of a keyboard-aware input area. An InputView is a panel (such as
 * KeyboardHeightFrameLayout) shown in place of the soft keyboard, at the keyboard's height.
 */
public class InputAwareLayout extends LinearLayout {

    public interface InputView {
        void show(int height, boolean immediate);

        void hide(boolean immediate);

        boolean isShowing();
    }

    public InputAwareLayout(Context context) {
        super(context);
    }

    public InputAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
