package com.jalvitra.foodworld.rxbus;

/**
 * The cart changed: the cart tab reloads.
 */
public class UpdateShoppingCartEvent extends BaseEvent {
}
