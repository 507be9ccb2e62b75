/*
 * A single instance, created when the class loads, offers one method that turns off the current
 * item animator of a RecyclerView. A RecyclerView without an animator is left unchanged.
 */
package com.jalvitra.foodworld.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewAnimUtil {
    private static final RecyclerViewAnimUtil instance = new RecyclerViewAnimUtil();

    private RecyclerViewAnimUtil() {
    }

    public static RecyclerViewAnimUtil getInstance() {
        return instance;
    }

    /**
     * 关闭默认局部刷新动画, so notifyItemChanged redraws a row without the change fade.
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator == null) {
            return;
        }
        // Zero durations make adds, moves and removals happen at once. These calls change the
        // current animator object, so an animator set later through setItemAnimator keeps its own
        // settings.
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
