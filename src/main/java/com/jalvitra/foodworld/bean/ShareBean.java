package com.jalvitra.foodworld.bean;

/**
 * Share data of a product (index/product/shareing): the page to share, its title and an image
 * URL.
 */
public class ShareBean {

    private String link;
    private String title;
    private String image;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
