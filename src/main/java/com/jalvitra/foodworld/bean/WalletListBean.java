/*
 * Holds one wallet-list entry as a plain mutable data holder. Each private field has a getter and
 * setter that pass the value through unchanged, with no validation. No constructor is declared, so
 * Strings start null and ints start 0.
 */
package com.jalvitra.foodworld.bean;

public class WalletListBean {

    private String b_id;
    /**
     * b_total, b_before and b_after are Strings that this class never parses, compares or
     * recomputes. Nothing here ties them together, and any arithmetic on them is left to callers.
     */
    private String b_total;
    private String b_before;
    private String b_after;
    private String b_createTime;
    private int b_type;
    private String b_info;
    /**
     * b_isplus is an int that defaults to 0 when unset, and this class attaches no meaning to its
     * values.
     */
    private int b_isplus;
    /**
     * b_mid is an int while b_id and b_oid are Strings. A caller matching ids across these fields
     * needs an explicit conversion.
     */
    private int b_mid;
    private String b_oid;
    private String r_type;

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public String getB_total() {
        return b_total;
    }

    public void setB_total(String b_total) {
        this.b_total = b_total;
    }

    public String getB_before() {
        return b_before;
    }

    public void setB_before(String b_before) {
        this.b_before = b_before;
    }

    public String getB_after() {
        return b_after;
    }

    public void setB_after(String b_after) {
        this.b_after = b_after;
    }

    public String getB_createTime() {
        return b_createTime;
    }

    public void setB_createTime(String b_createTime) {
        this.b_createTime = b_createTime;
    }

    public int getB_type() {
        return b_type;
    }

    public void setB_type(int b_type) {
        this.b_type = b_type;
    }

    public String getB_info() {
        return b_info;
    }

    public void setB_info(String b_info) {
        this.b_info = b_info;
    }

    public int getB_isplus() {
        return b_isplus;
    }

    public void setB_isplus(int b_isplus) {
        this.b_isplus = b_isplus;
    }

    public int getB_mid() {
        return b_mid;
    }

    public void setB_mid(int b_mid) {
        this.b_mid = b_mid;
    }

    public String getB_oid() {
        return b_oid;
    }

    public void setB_oid(String b_oid) {
        this.b_oid = b_oid;
    }

    public String getR_type() {
        return r_type;
    }

    public void setR_type(String r_type) {
        this.r_type = r_type;
    }
}
