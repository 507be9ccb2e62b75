package com.jalvitra.foodworld.bean;

import java.util.List;

/**
 * The category tree of index/Category/index: first-level categories, each with its second-level
 * children.
 */
public class Category1Bean {

    private List<CategoryListBean> category_list;

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    /**
     * A first-level category: id, name, icon and its second-level categories.
     */
    public static class CategoryListBean {

        private int id;
        private String name;
        private String img;
        private List<Category2Bean> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public List<Category2Bean> getChildren() {
            return children;
        }
    }
}
