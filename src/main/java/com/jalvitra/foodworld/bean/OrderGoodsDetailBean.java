/*
 * Holds one goods line of an order and makes it Parcelable so OrderDetailBean can carry a list of
 * them. writeToParcel writes the fields in declaration order, and the protected Parcel constructor
 * reads them back in the same order. OrderDetailBean's reader relies on this through CREATOR when
 * it rebuilds its list. Changing the field set means changing both methods at the same position.
 */
package com.jalvitra.foodworld.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderGoodsDetailBean implements Parcelable {
    private int d_id;// 主键
    private int d_orderId;// 订单id
    private int d_productId;// 商品id
    private int d_num;// 商品数量
    /**
     * Price and subtotal are strings, so checking d_price times d_num against d_total needs both
     * parsed first; the bean itself does no such check.
     */
    private String d_price;// 商品单价
    private String d_total;// 小计
    private String d_name;// 商品名称
    private String d_img;// 商品图片
    private String d_sku;// sku
    private int d_sku_id;// sku的id
    private int d_refund;// 退款标志
    private String d_weight;// 重量
    /**
     * This field is declared last and its accessors come first, but it is still written and read
     * last in the parcel.
     */
    private int r_id;// 退款标识为1时有效
    public int getR_id() {
        return r_id;
    }
    public void setR_id(int r_id) {
        this.r_id = r_id;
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

    public OrderGoodsDetailBean() {
    }

    /**
     * flags is ignored. All 13 values are written in declaration order, ints and strings alike,
     * and null strings pass through as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.d_id);
        dest.writeInt(this.d_orderId);
        dest.writeInt(this.d_productId);
        dest.writeInt(this.d_num);
        dest.writeString(this.d_price);
        dest.writeString(this.d_total);
        dest.writeString(this.d_name);
        dest.writeString(this.d_img);
        dest.writeString(this.d_sku);
        dest.writeInt(this.d_sku_id);
        dest.writeInt(this.d_refund);
        dest.writeString(this.d_weight);
        dest.writeInt(this.r_id);
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order. Reading one value fewer would
     * shift every later field, and inside OrderDetailBean's list it would also misalign the next
     * goods line.
     */
    protected OrderGoodsDetailBean(Parcel in) {
        this.d_id = in.readInt();
        this.d_orderId = in.readInt();
        this.d_productId = in.readInt();
        this.d_num = in.readInt();
        this.d_price = in.readString();
        this.d_total = in.readString();
        this.d_name = in.readString();
        this.d_img = in.readString();
        this.d_sku = in.readString();
        this.d_sku_id = in.readInt();
        this.d_refund = in.readInt();
        this.d_weight = in.readString();
        this.r_id = in.readInt();
    }

    /**
     * Android looks this up by name, and OrderDetailBean passes it to createTypedArrayList.
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<OrderGoodsDetailBean> CREATOR = new Parcelable.Creator<OrderGoodsDetailBean>() {
        @Override
        public OrderGoodsDetailBean createFromParcel(Parcel source) {
            return new OrderGoodsDetailBean(source);
        }

        @Override
        public OrderGoodsDetailBean[] newArray(int size) {
            return new OrderGoodsDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
