/*
 * Gathers what a refund request carries for one goods line: the order number and status, the
 * goods-line fields also found in OrderGoodsDetailBean, and the refund amount, points and channel.
 * It is a plain getter and setter holder with no logic. Unlike the order beans, it does not
 * implement Parcelable, so it cannot be written to a Parcel as it is.
 */
package com.jalvitra.foodworld.bean;

// 申请退款
public class RefundApplyBean {
    private String order_no; // 订单编号
    /**
     * Stored as a raw int with no check, so any value outside the listed codes is kept unchanged.
     */
    private int status; // 0未付款1已付款2已发货3已完成4已取消(员工删除)5待退款7退款

    /**
     * These fields repeat OrderGoodsDetailBean's d_ fields with the same types, so values can be
     * copied across one to one. That class's r_id has no counterpart here.
     */
    private int d_id; // 主键
    private int d_orderId; // 订单id
    private int d_productId; // 商品id
    private int d_num; // 商品数量
    private String d_price; // 商品单价
    private String d_total; // 小计
    private String d_name; // 商品名称
    private String d_img; // 商品图片
    private String d_sku; // sku
    private int d_sku_id; // sku的id
    private int d_refund; // 退款标志
    private String d_weight; // 重量

    /**
     * Unlike the string amounts elsewhere, this is a float, so a subtotal such as "12.30" must be
     * parsed first. Float rounding can then store 12.3 as a nearby binary value.
     */
    private float r_total; // 退款金额
    private String r_integral; // 退款积分
    private String r_channel; // 退款方式
    public String getOrder_no() {
        return order_no;
    }
    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getD_id() {
        return d_id;
    }
    public void setD_id(int d_id) {
        this.d_id = d_id;
    }
    public int getD_orderId() {
        return d_orderId;
    }
    public void setD_orderId(int d_orderId) {
        this.d_orderId = d_orderId;
    }
    public int getD_productId() {
        return d_productId;
    }
    public void setD_productId(int d_productId) {
        this.d_productId = d_productId;
    }
    public int getD_num() {
        return d_num;
    }
    public void setD_num(int d_num) {
        this.d_num = d_num;
    }
    public String getD_price() {
        return d_price;
    }
    public void setD_price(String d_price) {
        this.d_price = d_price;
    }
    public String getD_total() {
        return d_total;
    }
    public void setD_total(String d_total) {
        this.d_total = d_total;
    }
    public String getD_name() {
        return d_name;
    }
    public void setD_name(String d_name) {
        this.d_name = d_name;
    }
    public String getD_img() {
        return d_img;
    }
    public void setD_img(String d_img) {
        this.d_img = d_img;
    }
    public String getD_sku() {
        return d_sku;
    }
    public void setD_sku(String d_sku) {
        this.d_sku = d_sku;
    }
    public int getD_sku_id() {
        return d_sku_id;
    }
    public void setD_sku_id(int d_sku_id) {
        this.d_sku_id = d_sku_id;
    }
    public int getD_refund() {
        return d_refund;
    }
    public void setD_refund(int d_refund) {
        this.d_refund = d_refund;
    }
    public String getD_weight() {
        return d_weight;
    }
    public void setD_weight(String d_weight) {
        this.d_weight = d_weight;
    }
    public float getR_total() {
        return r_total;
    }
    public void setR_total(float r_total) {
        this.r_total = r_total;
    }
    public String getR_integral() {
        return r_integral;
    }
    public void setR_integral(String r_integral) {
        this.r_integral = r_integral;
    }
    public String getR_channel() {
        return r_channel;
    }
    public void setR_channel(String r_channel) {
        this.r_channel = r_channel;
    }

}
