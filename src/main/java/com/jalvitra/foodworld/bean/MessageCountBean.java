package com.jalvitra.foodworld.bean;

/**
 * Whole response of index/order/message_count: the envelope with the unread message count as
 * "data" (0 when not logged in).
 */
public class MessageCountBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
