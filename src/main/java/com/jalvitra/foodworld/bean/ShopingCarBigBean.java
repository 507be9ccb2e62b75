/*
 * Wraps the cart: the list of ShopingCarBean lines, the count of lines marked for checkout, and
 * their total amount as a string. Nothing here recomputes sel or tot from the list.
 */
package com.jalvitra.foodworld.bean;

import java.util.List;

// 进货车的外部类
public class ShopingCarBigBean {
    private int sel; // 结算的个数
    private String tot; // 结算的总金额
    private List<ShopingCarBean> list; // 子类的集合
    public int getSel() {
        return sel;
    }
    public void setSel(int sel) {
        this.sel = sel;
    }
    public String getTot() {
        return tot;
    }
    public void setTot(String tot) {
        this.tot = tot;
    }
    public List<ShopingCarBean> getList() {
        return list;
    }
    public void setList(List<ShopingCarBean> list) {
        this.list = list;
    }

}
