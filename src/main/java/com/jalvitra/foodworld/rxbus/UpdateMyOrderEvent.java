package com.jalvitra.foodworld.rxbus;

/**
 * An order changed: order lists, order detail and the refund list reload.
 */
public class UpdateMyOrderEvent extends BaseEvent {
}
