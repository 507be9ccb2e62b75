package com.jalvitra.foodworld.rxbus;

/**
 * A push message arrived: the unread count behind the launcher badge is fetched again.
 */
public class UpdatePushMessageCount extends BaseEvent {
}
