/*
 * Holds one order's header fields and its list of goods lines, and lets the whole order travel
 * between Android components as a Parcelable. writeToParcel flattens every field into a Parcel in
 * a fixed sequence. The protected Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence, and the nested goods lines go through OrderGoodsDetailBean's own parcel
 * methods. A Parcel carries no field names, so those two sequences are the only link between
 * writer and reader: any field added, removed or retyped must be changed in both at the same
 * position. Amounts are kept as strings, so any arithmetic on them needs parsing first.
 */
package com.jalvitra.foodworld.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailBean implements Parcelable {
    /**
     * Ints that are never set stay 0 and are parcelled as 0, so after a round trip a missing value
     * and a real zero cannot be told apart.
     */
    private int o_id;// 主键
    private int o_mid;//会员ID
    private String o_sn;// 订单号
    private String o_payType;// 支付方式
    private int o_status;// 订单状态
    private int o_regionId;// 区域id
    /**
     * The money fields (o_total, o_actual_payment, o_freight, o_ptotal) are strings, not numbers,
     * so comparing them directly uses text order; for example "9.00" sorts after "10.00".
     */
    private String o_total;// 订单总额
    private int o_num;// 商品数量
    private String o_name;// 收货人
    private String o_phone;// 收货人电话
    private int o_expressId;// 物流id
    private String o_expresssn;// 物流跟踪号
    private String o_address;// 收货人地址
    private String o_paytime;// 支付时间
    private String o_sendtime;// 发货时间
    private String o_endtime;// 完成时间
    private String o_remark;// 备注
    private String o_createtime;// 下单时间
    private int o_rebateflag;// 返利标志
    private String o_unpaid;// 下单多久后失效
    private String o_unreceived_goods;// 下单多久后自动收货
    private String o_pname;// 出货仓
    private String o_integral;// 可用积分
    private int o_isDelete;// 删除标志
    private String o_expresssns;// 物流名称
    private String o_isexp;// 物流代码
    private String o_actual_payment;// 实际支付价格
    private int o_distribution_mode;// 配送方式标识
    private String o_info;// 留言说明
    /**
     * This ratio is an int while o_integral is a string, so combining the two needs o_integral
     * parsed first.
     */
    private int o_integral_bili;// 积分兑换金额比率
    private String o_freight;// 运费
    private String o_ptotal;// 商品金额（仅包含商品金额）
    private String o_qiwangtime;// 期望时间
    private String o_name_path;// 配送方式
    private String o_unpaid_time;// 待付款剩余时间
    private String xiadan_type;// 下单方式
    private String c_id;// 切切店的c_id
    /**
     * May be null. A null list survives the parcel round trip as null, not as an empty list,
     * because writeTypedList writes a -1 count and createTypedArrayList turns that back into null.
     */
    private List<OrderGoodsDetailBean> order_detail;// 订单明细列表
    /**
     * These three fields are declared last and have their accessors first, but in the parcel they
     * come after order_detail.
     */
    public String getXiadan_type() {
        return xiadan_type;
    }

    public void setXiadan_type(String xiadan_type) {
        this.xiadan_type = xiadan_type;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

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

    public String getO_name_path() {
        return o_name_path;
    }

    public void setO_name_path(String o_name_path) {
        this.o_name_path = o_name_path;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this order's goods
     * lines.
     */
    public List<OrderGoodsDetailBean> getOrder_detail() {
        return order_detail;
    }

    /**
     * Stores the caller's list without copying it, so later edits the caller makes to that list
     * show up here.
     */
    public void setOrder_detail(List<OrderGoodsDetailBean> order_detail) {
        this.order_detail = order_detail;
    }



    /**
     * Writes the fields in the sequence the Parcel constructor reads them, which is not
     * declaration order: order_detail comes right after o_name_path, and o_unpaid_time,
     * xiadan_type and c_id follow it. flags is not used, and nothing is written to mark which
     * fields are present.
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
        dest.writeString(this.o_name_path);
        // Writes the list size followed by each goods line through
        // OrderGoodsDetailBean.writeToParcel. For an order with two goods lines it records a count
        // of 2 before them, and the reader must consume all of that before reading o_unpaid_time.
        dest.writeTypedList(this.order_detail);
        // These three come after the list, so reading them before createTypedArrayList would pick
        // up list data instead.
        dest.writeString(this.o_unpaid_time);
        dest.writeString(this.xiadan_type);
        dest.writeString(this.c_id);
    }

    /**
     * Leaves every field at its default, 0 or null, for code that fills the bean through its
     * setters.
     */
    public OrderDetailBean() {
    }

    /**
     * Restores an order from a Parcel produced by writeToParcel, reading each value strictly in
     * write order. If the two orders ever disagree, later fields silently receive the wrong values
     * or the read runs past the data. Because this constructor is protected, code outside the
     * package and subclasses can reach it only through CREATOR.
     */
    protected OrderDetailBean(Parcel in) {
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
        this.o_name_path = in.readString();
        // Rebuilds each goods line with OrderGoodsDetailBean.CREATOR, so that class must keep its
        // own write and read orders matching for this order to decode.
        this.order_detail = in.createTypedArrayList(OrderGoodsDetailBean.CREATOR);
        this.o_unpaid_time = in.readString();
        this.xiadan_type = in.readString();
        this.c_id = in.readString();
    }

    /**
     * Android looks this up by its exact name CREATOR when unparcelling, so it must stay public,
     * static and named this way. createFromParcel hands off to the Parcel constructor, and
     * newArray builds the typed array used when orders are read as arrays.
     */
    public static final Parcelable.Creator<OrderDetailBean> CREATOR = new Parcelable.Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel source) {
            return new OrderDetailBean(source);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor or any other object that would need a
     * content flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
