package com.jalvitra.foodworld.rxbus;

/**
 * Base of all bus events, so one subscription to BaseEvent receives every kind.
 */
public class BaseEvent {
}
