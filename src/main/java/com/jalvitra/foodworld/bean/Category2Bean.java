package com.jalvitra.foodworld.bean;

/**
 * A second-level category: its id (to query its products) and name.
 */
public class Category2Bean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
