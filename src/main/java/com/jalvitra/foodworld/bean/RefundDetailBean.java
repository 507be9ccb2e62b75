/*
 * Carries one refund's detail between screens. Fields are set from the server response or from a
 * Parcel and exposed through getters only. writeToParcel and the Parcel constructor must stay in
 * lockstep: each field is written and read at the same position with the same type. Adding,
 * removing or reordering a field therefore needs the same change on both sides; otherwise later
 * reads pick up the wrong values.
 */
package com.jalvitra.foodworld.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail of one refund (index/member/refundDetail). status 1 is refund only, 2 return and refund;
 * refundReview 1 待审核, 2 同意, 3 退款成功, 4 驳回. express is the JSON array text of the return
 * parcels ([ExpressCodeBean]), empty when none were sent; name, phone and address are the
 * merchant's return address. Parcelable so RefundLogisticsActivity receives it as an extra.
 */
public class RefundDetailBean implements Parcelable {

    private int id;
    private String d_img;
    private String d_name;
    private String d_sku;
    private int d_num;
    private String d_price;
    private String total;
    private String integral;
    private String info;
    private String createtime;
    private String sn;
    private int status;
    /**
     * status and refundReview keep Java's default 0 when missing, which matches none of the listed
     * codes.
     */
    private int refundReview;
    /**
     * Kept as unparsed text. Callers decode it into ExpressCodeBean items themselves and must
     * handle the empty case first.
     */
    private String express;
    private String shopTime;
    private String name;
    private String phone;
    private String address;
    private String endTime;
    private String reject_info;
    private String rephone;

    public int getId() {
        return id;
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

    public int getD_num() {
        return d_num;
    }

    public String getD_price() {
        return d_price;
    }

    public String getTotal() {
        return total;
    }

    public String getIntegral() {
        return integral;
    }

    public String getInfo() {
        return info;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public int getRefundReview() {
        return refundReview;
    }

    public String getExpress() {
        return express;
    }

    public String getShopTime() {
        return shopTime;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getReject_info() {
        return reject_info;
    }

    public String getRephone() {
        return rephone;
    }

    /**
     * Leaves ints at 0 and strings null until the fields are filled.
     */
    public RefundDetailBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The fields are written in declaration order; the Parcel constructor reads them back in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each int goes through writeInt and each String through writeString, so the reader must
        // use readInt or readString at the same position.
        dest.writeInt(this.id);
        dest.writeString(this.d_img);
        dest.writeString(this.d_name);
        dest.writeString(this.d_sku);
        dest.writeInt(this.d_num);
        dest.writeString(this.d_price);
        dest.writeString(this.total);
        dest.writeString(this.integral);
        dest.writeString(this.info);
        dest.writeString(this.createtime);
        dest.writeString(this.sn);
        dest.writeInt(this.status);
        dest.writeInt(this.refundReview);
        // writeString accepts null, so a missing express value comes back as null, not empty.
        dest.writeString(this.express);
        dest.writeString(this.shopTime);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.endTime);
        dest.writeString(this.reject_info);
        dest.writeString(this.rephone);
    }

    /**
     * Reads must follow writeToParcel exactly; e.g. swapping the d_name and d_sku lines would give
     * each field the other's value.
     */
    protected RefundDetailBean(Parcel in) {
        this.id = in.readInt();
        this.d_img = in.readString();
        this.d_name = in.readString();
        this.d_sku = in.readString();
        this.d_num = in.readInt();
        this.d_price = in.readString();
        this.total = in.readString();
        this.integral = in.readString();
        this.info = in.readString();
        this.createtime = in.readString();
        this.sn = in.readString();
        this.status = in.readInt();
        this.refundReview = in.readInt();
        this.express = in.readString();
        this.shopTime = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.endTime = in.readString();
        this.reject_info = in.readString();
        this.rephone = in.readString();
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<RefundDetailBean> CREATOR = new Creator<RefundDetailBean>() {
        @Override
        public RefundDetailBean createFromParcel(Parcel source) {
            return new RefundDetailBean(source);
        }

        @Override
        public RefundDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new RefundDetailBean[size];
        }
    };
}
