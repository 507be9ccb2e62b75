package com.jalvitra.foodworld.bean;

/**
 * Order counts for the badges of 我的: status1 待付款, status2 待发货, status3 待收货, status4 待评价,
 * status5 退款/售后.
 */
public class OrderCountBean {

    private int status1;
    private int status2;
    private int status3;
    private int status4;
    private int status5;

    public int getStatus1() {
        return status1;
    }

    public int getStatus2() {
        return status2;
    }

    public int getStatus3() {
        return status3;
    }

    public int getStatus4() {
        return status4;
    }

    public int getStatus5() {
        return status5;
    }
}
