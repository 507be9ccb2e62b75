package com.jalvitra.foodworld.bean;

/**
 * One message. type: 1 订单详情, 2 售后详情, 3 富文本详情, 4 充值详情; item_id is the id of the
 * order, refund, rich text or recharge that type names.
 */
public class NewsListBean {

    private int type;
    private int item_id;
    private String title;
    private String message;

    public int getType() {
        return type;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
