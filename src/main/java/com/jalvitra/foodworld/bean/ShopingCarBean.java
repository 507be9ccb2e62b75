/*
 * Holds one line of the purchase cart: the cart row and member ids, the product, the chosen sku
 * and its price, the quantity, and two 0/1 flags for selection and deletion. It also carries
 * display fields for the product name, image and sku text. It has only getters and setters, and
 * ShopingCarBigBean gathers a list of these together with the selected count and total.
 */
package com.jalvitra.foodworld.bean;

import java.util.List;

// 进货车的子类
public class ShopingCarBean {
    private int c_id; // 购物车id
    private int c_pid; // 商品id
    private int c_mid; // 会员id
    private int c_num; // 商品数量
    private String c_createTime; // 创建时间
    /**
     * Kept as a string, so a line amount such as c_num 3 at "2.50" needs parsing before it can be
     * multiplied to 7.50.
     */
    private String c_price; // sku的价格
    private int c_sku_id; // c_price对应的sku属性
    /**
     * Both flags are plain ints with no validation, so any value other than 0 or 1 is stored as
     * given.
     */
    private int c_issel; // 是否结算。0：不结算，1：结算
    private int c_isDelete; // 是否删除 0：未删除，1：删除
    private String p_name; // 商品名称
    private String p_img; // 商品的图片
    private String sku_name; // 商品的sku属性
    /**
     * Stored and returned as the same list instance, not a copy, and null if it was never set.
     */
    private List<String> attr_symbol_path; // sku属性的集合
    public int getC_id() {
        return c_id;
    }
    public void setC_id(int c_id) {
        this.c_id = c_id;
    }
    public int getC_pid() {
        return c_pid;
    }
    public void setC_pid(int c_pid) {
        this.c_pid = c_pid;
    }
    public int getC_mid() {
        return c_mid;
    }
    public void setC_mid(int c_mid) {
        this.c_mid = c_mid;
    }
    public int getC_num() {
        return c_num;
    }
    public void setC_num(int c_num) {
        this.c_num = c_num;
    }
    public String getC_createTime() {
        return c_createTime;
    }
    public void setC_createTime(String c_createTime) {
        this.c_createTime = c_createTime;
    }
    public String getC_price() {
        return c_price;
    }
    public void setC_price(String c_price) {
        this.c_price = c_price;
    }
    public int getC_sku_id() {
        return c_sku_id;
    }
    public void setC_sku_id(int c_sku_id) {
        this.c_sku_id = c_sku_id;
    }
    public int getC_issel() {
        return c_issel;
    }
    public void setC_issel(int c_issel) {
        this.c_issel = c_issel;
    }
    public int getC_isDelete() {
        return c_isDelete;
    }
    public void setC_isDelete(int c_isDelete) {
        this.c_isDelete = c_isDelete;
    }
    public String getP_name() {
        return p_name;
    }
    public void setP_name(String p_name) {
        this.p_name = p_name;
    }
    public String getP_img() {
        return p_img;
    }
    public void setP_img(String p_img) {
        this.p_img = p_img;
    }
    public String getSku_name() {
        return sku_name;
    }
    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }
    public List<String> getAttr_symbol_path() {
        return attr_symbol_path;
    }
    public void setAttr_symbol_path(List<String> attr_symbol_path) {
        this.attr_symbol_path = attr_symbol_path;
    }

}
