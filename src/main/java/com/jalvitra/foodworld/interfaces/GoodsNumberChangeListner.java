package com.jalvitra.foodworld.interfaces;

/**
 * Told when the quantity of a goods row has settled: the row's position, the new amount and the
 * row's cart id.
 */
public interface GoodsNumberChangeListner {

    void onChange(int position, int amount, int cId);
}
