package com.jalvitra.foodworld.bean.shouye;

/**
 * A recommended zone (专区) of the home page: id, name and image URL.
 */
public class RecommendCategoryBean {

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
