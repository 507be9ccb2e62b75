package com.jalvitra.foodworld.rxbus;

/**
 * Asks MainActivity to switch to the tab at item_postion (0 首页 … 4 我的).
 */
public class ChangeItemEvent extends BaseEvent {

    private int item_postion;

    public ChangeItemEvent(int itemPosition) {
        this.item_postion = itemPosition;
    }

    public int getItem_postion() {
        return item_postion;
    }
}
