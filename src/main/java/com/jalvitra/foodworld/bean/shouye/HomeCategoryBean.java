package com.jalvitra.foodworld.bean.shouye;

/**
 * A category entry of the home page: id, name and icon URL.
 */
public class HomeCategoryBean {

    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
