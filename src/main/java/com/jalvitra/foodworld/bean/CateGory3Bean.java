package com.jalvitra.foodworld.bean;

import com.jalvitra.foodworld.bean.shouye.ProductListBean;

/**
 * 三级分类的实体类
 */
public class CateGory3Bean extends ProductListBean {
}
