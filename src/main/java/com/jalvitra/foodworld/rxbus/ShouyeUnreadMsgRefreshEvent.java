package com.jalvitra.foodworld.rxbus;

/**
 * Asks the home and category tabs to re-read their unread message count.
 */
public class ShouyeUnreadMsgRefreshEvent extends BaseEvent {
}
