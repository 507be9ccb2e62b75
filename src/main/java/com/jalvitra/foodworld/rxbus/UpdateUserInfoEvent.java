package com.jalvitra.foodworld.rxbus;

/**
 * The cached user changed: profile views reload from it.
 */
public class UpdateUserInfoEvent extends BaseEvent {
}
