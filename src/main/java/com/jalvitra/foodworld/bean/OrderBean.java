/*
 * Holds one order as a flat set of fields plus a nested list of OrderGoodsDetailBean items, with
 * plain getters and setters that do no validation. It implements Parcelable so a whole order,
 * nested list included, can be passed between Android components. writeToParcel and the protected
 * Parcel constructor form a matched pair: they must touch the same fields in the same order with
 * the same types, and the nested list relies on OrderGoodsDetailBean exposing its own CREATOR.
 * Money, time and identifier values are mostly kept as strings, so any parsing or formatting is
 * left to callers.
 */
package com.jalvitra.foodworld.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderBean implements Parcelable{
    /**
     * Used by the framework when rebuilding orders from a Parcel. createFromParcel defers to the
     * protected constructor, which reads fields in writeToParcel's order.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    /**
     * This field is declared first, but it is written and read last in the Parcel. Its position in
     * the Parcel methods, not its place in the declarations, is what must stay in step.
     */
    private String o_unpaid_time;
    /**
     * The int fields default to 0 when the bean is built with the no-argument constructor and no
     * setter is called. After a round trip through a Parcel they come back as 0 too, since
     * writeInt stores the value as it is.
     */
    private int o_id;
    private int o_mid;
    private String o_sn;
    private String o_payType;
    private int o_status;
    private int o_regionId;
    /**
     * This is a string, not a number: whatever text is set is what the getter returns and what is
     * parcelled, with no rounding.
     */
    private String o_total;
    private int o_num;
    private String o_name;
    private String o_phone;
    private int o_expressId;
    private String o_expresssn;
    private String o_address;
    private String o_paytime;
    private String o_sendtime;
    private String o_endtime;
    private String o_remark;
    private String o_createtime;
    private int o_rebateflag;
    private String o_unpaid;
    private String o_unreceived_goods;
    private String o_pname;
    private String o_integral;
    private int o_isDelete;
    private String o_expresssns;
    private String o_isexp;
    private String o_actual_payment;
    private int o_distribution_mode;
    private String o_info;
    private int o_integral_bili;
    private String o_freight;
    private String o_ptotal;
    private String o_qiwangtime;
    private String trade_type;
    private String xiadan_type;
    private String p_id;
    private String sku_id;
    /**
     * num is a string that sits apart from the int field o_num. The two are set, read and
     * parcelled independently, so changing one never updates the other.
     */
    private String num;
    private String c_id;
    private String o_name_path;
    private String o_discount;
    private String o_discount_type;
    private String o_jifen;
    /**
     * This is the only field holding nested objects. It is parcelled as a typed list, so each
     * element is written by OrderGoodsDetailBean's own writeToParcel.
     */
    private List<OrderGoodsDetailBean> order_detail;

    public String getO_unpaid_time() {
        return o_unpaid_time;
    }

    public void setO_unpaid_time(String o_unpaid_time) {
        this.o_unpaid_time = o_unpaid_time;
    }

    public int getO_id() {
        return o_id;
    }

    public void setO_id(int o_id) {
        this.o_id = o_id;
    }

    public int getO_mid() {
        return o_mid;
    }

    public void setO_mid(int o_mid) {
        this.o_mid = o_mid;
    }

    public String getO_sn() {
        return o_sn;
    }

    public void setO_sn(String o_sn) {
        this.o_sn = o_sn;
    }

    public String getO_payType() {
        return o_payType;
    }

    public void setO_payType(String o_payType) {
        this.o_payType = o_payType;
    }

    public int getO_status() {
        return o_status;
    }

    public void setO_status(int o_status) {
        this.o_status = o_status;
    }

    public int getO_regionId() {
        return o_regionId;
    }

    public void setO_regionId(int o_regionId) {
        this.o_regionId = o_regionId;
    }

    public String getO_total() {
        return o_total;
    }

    public void setO_total(String o_total) {
        this.o_total = o_total;
    }

    public int getO_num() {
        return o_num;
    }

    public void setO_num(int o_num) {
        this.o_num = o_num;
    }

    public String getO_name() {
        return o_name;
    }

    public void setO_name(String o_name) {
        this.o_name = o_name;
    }

    public String getO_phone() {
        return o_phone;
    }

    public void setO_phone(String o_phone) {
        this.o_phone = o_phone;
    }

    public int getO_expressId() {
        return o_expressId;
    }

    public void setO_expressId(int o_expressId) {
        this.o_expressId = o_expressId;
    }

    public String getO_expresssn() {
        return o_expresssn;
    }

    public void setO_expresssn(String o_expresssn) {
        this.o_expresssn = o_expresssn;
    }

    public String getO_address() {
        return o_address;
    }

    public void setO_address(String o_address) {
        this.o_address = o_address;
    }

    public String getO_paytime() {
        return o_paytime;
    }

    public void setO_paytime(String o_paytime) {
        this.o_paytime = o_paytime;
    }

    public String getO_sendtime() {
        return o_sendtime;
    }

    public void setO_sendtime(String o_sendtime) {
        this.o_sendtime = o_sendtime;
    }

    public String getO_endtime() {
        return o_endtime;
    }

    public void setO_endtime(String o_endtime) {
        this.o_endtime = o_endtime;
    }

    public String getO_remark() {
        return o_remark;
    }

    public void setO_remark(String o_remark) {
        this.o_remark = o_remark;
    }

    public String getO_createtime() {
        return o_createtime;
    }

    public void setO_createtime(String o_createtime) {
        this.o_createtime = o_createtime;
    }

    public int getO_rebateflag() {
        return o_rebateflag;
    }

    public void setO_rebateflag(int o_rebateflag) {
        this.o_rebateflag = o_rebateflag;
    }

    public String getO_unpaid() {
        return o_unpaid;
    }

    public void setO_unpaid(String o_unpaid) {
        this.o_unpaid = o_unpaid;
    }

    public String getO_unreceived_goods() {
        return o_unreceived_goods;
    }

    public void setO_unreceived_goods(String o_unreceived_goods) {
        this.o_unreceived_goods = o_unreceived_goods;
    }

    public String getO_pname() {
        return o_pname;
    }

    public void setO_pname(String o_pname) {
        this.o_pname = o_pname;
    }

    public String getO_integral() {
        return o_integral;
    }

    public void setO_integral(String o_integral) {
        this.o_integral = o_integral;
    }

    public int getO_isDelete() {
        return o_isDelete;
    }

    public void setO_isDelete(int o_isDelete) {
        this.o_isDelete = o_isDelete;
    }

    public String getO_expresssns() {
        return o_expresssns;
    }

    public void setO_expresssns(String o_expresssns) {
        this.o_expresssns = o_expresssns;
    }

    public String getO_isexp() {
        return o_isexp;
    }

    public void setO_isexp(String o_isexp) {
        this.o_isexp = o_isexp;
    }

    public String getO_actual_payment() {
        return o_actual_payment;
    }

    public void setO_actual_payment(String o_actual_payment) {
        this.o_actual_payment = o_actual_payment;
    }

    public int getO_distribution_mode() {
        return o_distribution_mode;
    }

    public void setO_distribution_mode(int o_distribution_mode) {
        this.o_distribution_mode = o_distribution_mode;
    }

    public String getO_info() {
        return o_info;
    }

    public void setO_info(String o_info) {
        this.o_info = o_info;
    }

    public int getO_integral_bili() {
        return o_integral_bili;
    }

    public void setO_integral_bili(int o_integral_bili) {
        this.o_integral_bili = o_integral_bili;
    }

    public String getO_freight() {
        return o_freight;
    }

    public void setO_freight(String o_freight) {
        this.o_freight = o_freight;
    }

    public String getO_ptotal() {
        return o_ptotal;
    }

    public void setO_ptotal(String o_ptotal) {
        this.o_ptotal = o_ptotal;
    }

    public String getO_qiwangtime() {
        return o_qiwangtime;
    }

    public void setO_qiwangtime(String o_qiwangtime) {
        this.o_qiwangtime = o_qiwangtime;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getXiadan_type() {
        return xiadan_type;
    }

    public void setXiadan_type(String xiadan_type) {
        this.xiadan_type = xiadan_type;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getO_name_path() {
        return o_name_path;
    }

    public void setO_name_path(String o_name_path) {
        this.o_name_path = o_name_path;
    }

    public String getO_discount() {
        return o_discount;
    }

    public void setO_discount(String o_discount) {
        this.o_discount = o_discount;
    }

    public String getO_discount_type() {
        return o_discount_type;
    }

    public void setO_discount_type(String o_discount_type) {
        this.o_discount_type = o_discount_type;
    }

    public String getO_jifen() {
        return o_jifen;
    }

    public void setO_jifen(String o_jifen) {
        this.o_jifen = o_jifen;
    }

    /**
     * Returns the stored list reference itself, so changes made to the returned list are visible
     * in this bean.
     */
    public List<OrderGoodsDetailBean> getOrder_detail() {
        return order_detail;
    }

    /**
     * Stores the caller's list reference without copying it. Null is accepted and survives
     * parcelling as null.
     */
    public void setOrder_detail(List<OrderGoodsDetailBean> order_detail) {
        this.order_detail = order_detail;
    }

    /**
     * Returns 0 because no field holds a file descriptor, including the nested list's elements as
     * seen from here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints with writeInt and strings with writeString, matching each field's declared type.
     * The constructor must use the same read method at the same position. For example, reading
     * o_status with readString where an int was written would misalign every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.o_id);
        dest.writeInt(this.o_mid);
        dest.writeString(this.o_sn);
        dest.writeString(this.o_payType);
        dest.writeInt(this.o_status);
        dest.writeInt(this.o_regionId);
        dest.writeString(this.o_total);
        dest.writeInt(this.o_num);
        dest.writeString(this.o_name);
        dest.writeString(this.o_phone);
        dest.writeInt(this.o_expressId);
        dest.writeString(this.o_expresssn);
        dest.writeString(this.o_address);
        dest.writeString(this.o_paytime);
        dest.writeString(this.o_sendtime);
        dest.writeString(this.o_endtime);
        dest.writeString(this.o_remark);
        dest.writeString(this.o_createtime);
        dest.writeInt(this.o_rebateflag);
        dest.writeString(this.o_unpaid);
        dest.writeString(this.o_unreceived_goods);
        dest.writeString(this.o_pname);
        dest.writeString(this.o_integral);
        dest.writeInt(this.o_isDelete);
        dest.writeString(this.o_expresssns);
        dest.writeString(this.o_isexp);
        dest.writeString(this.o_actual_payment);
        dest.writeInt(this.o_distribution_mode);
        dest.writeString(this.o_info);
        dest.writeInt(this.o_integral_bili);
        dest.writeString(this.o_freight);
        dest.writeString(this.o_ptotal);
        dest.writeString(this.o_qiwangtime);
        dest.writeString(this.trade_type);
        dest.writeString(this.xiadan_type);
        dest.writeString(this.p_id);
        dest.writeString(this.sku_id);
        dest.writeString(this.num);
        dest.writeString(this.c_id);
        dest.writeString(this.o_name_path);
        dest.writeString(this.o_discount);
        dest.writeString(this.o_discount_type);
        dest.writeString(this.o_jifen);
        // writeTypedList writes the list size and then each element. A null list is written as a
        // -1 marker instead of a size, which lets the reading side restore null rather than an
        // empty list.
        dest.writeTypedList(this.order_detail);
        // Written after the nested list, so the reader must consume the whole list before it
        // reaches this string.
        dest.writeString(this.o_unpaid_time);
    }

    /**
     * Leaves the ints at 0, the strings null and order_detail null until the setters fill them.
     */
    public OrderBean() {
    }

    /**
     * Mirrors writeToParcel step by step. When adding a field, put its write and its read at the
     * same position in both methods, for example both just before o_unpaid_time.
     */
    protected OrderBean(Parcel in) {
        this.o_id = in.readInt();
        this.o_mid = in.readInt();
        this.o_sn = in.readString();
        this.o_payType = in.readString();
        this.o_status = in.readInt();
        this.o_regionId = in.readInt();
        this.o_total = in.readString();
        this.o_num = in.readInt();
        this.o_name = in.readString();
        this.o_phone = in.readString();
        this.o_expressId = in.readInt();
        this.o_expresssn = in.readString();
        this.o_address = in.readString();
        this.o_paytime = in.readString();
        this.o_sendtime = in.readString();
        this.o_endtime = in.readString();
        this.o_remark = in.readString();
        this.o_createtime = in.readString();
        this.o_rebateflag = in.readInt();
        this.o_unpaid = in.readString();
        this.o_unreceived_goods = in.readString();
        this.o_pname = in.readString();
        this.o_integral = in.readString();
        this.o_isDelete = in.readInt();
        this.o_expresssns = in.readString();
        this.o_isexp = in.readString();
        this.o_actual_payment = in.readString();
        this.o_distribution_mode = in.readInt();
        this.o_info = in.readString();
        this.o_integral_bili = in.readInt();
        this.o_freight = in.readString();
        this.o_ptotal = in.readString();
        this.o_qiwangtime = in.readString();
        this.trade_type = in.readString();
        this.xiadan_type = in.readString();
        this.p_id = in.readString();
        this.sku_id = in.readString();
        this.num = in.readString();
        this.c_id = in.readString();
        this.o_name_path = in.readString();
        this.o_discount = in.readString();
        this.o_discount_type = in.readString();
        this.o_jifen = in.readString();
        // Rebuilds the nested items through OrderGoodsDetailBean.CREATOR, creating new element
        // objects. A -1 size marker yields null, and a size of 0 yields an empty list.
        this.order_detail = in.createTypedArrayList(OrderGoodsDetailBean.CREATOR);
        // Read last, after the nested list, matching the final writeString in writeToParcel.
        this.o_unpaid_time = in.readString();
    }
}
