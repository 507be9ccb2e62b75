package com.jalvitra.foodworld.rxbus;

/**
 * Carries the unread customer-service message count shown on the 客服 tab.
 */
public class UpdateKefuUnreadMsgCountEvent extends BaseEvent {

    public int count;

    public UpdateKefuUnreadMsgCountEvent(int count) {
        this.count = count;
    }
}
