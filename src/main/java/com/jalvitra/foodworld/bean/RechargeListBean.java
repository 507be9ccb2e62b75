package com.jalvitra.foodworld.bean;

/**
 * One recharge request. status: 1 审核中, 2 充值成功, 3 充值失败 (info holds the reason); code is
 * the path of the transfer voucher image.
 */
public class RechargeListBean {

    private int id;
    private int status;
    private String createTime;
    private String updateTime;
    private String total;
    private String info;
    private String code;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTotal() {
        return total;
    }

    public String getInfo() {
        return info;
    }

    public String getCode() {
        return code;
    }
}
