package com.jalvitra.foodworld.bean;

/**
 * One refund of the refund list. refundReview: 1 待审核, 2 同意, 3 退款成功, 4 驳回. The d_* fields
 * describe the order line; d_orderId, d_id, d_productId and d_sku_id are ints because they travel
 * as int extras.
 */
public class RefundListBean {

    private int id;
    private int refundReview;
    private String sn;
    private String d_img;
    private String d_name;
    private String d_sku;
    private String d_price;
    private int d_num;
    private String total;
    private String integral;
    private int d_orderId;
    private int d_id;
    private int d_productId;
    private int d_sku_id;

    public int getId() {
        return id;
    }

    public int getRefundReview() {
        return refundReview;
    }

    public String getSn() {
        return sn;
    }

    public String getD_img() {
        return d_img;
    }

    public String getD_name() {
        return d_name;
    }

    public String getD_sku() {
        return d_sku;
    }

    public String getD_price() {
        return d_price;
    }

    public int getD_num() {
        return d_num;
    }

    public String getTotal() {
        return total;
    }

    public String getIntegral() {
        return integral;
    }

    public int getD_orderId() {
        return d_orderId;
    }

    public int getD_id() {
        return d_id;
    }

    public int getD_productId() {
        return d_productId;
    }

    public int getD_sku_id() {
        return d_sku_id;
    }
}
