/*
 * Holds one record as flat fields with plain getters and setters, and lets it be copied between
 * Android components through a Parcel. As a MultiItemEntity from the BaseRecyclerViewAdapterHelper
 * library, it also reports a view type, chosen only from b_type. The Parcel constructor and
 * writeToParcel must handle the fields in the same order. The default constructor is for building
 * an instance by hand.
 */
package com.jalvitra.foodworld.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IntegralBean implements Parcelable, MultiItemEntity{

    /**
     * These are the only two values getItemType can return. They are distinct ints so that a
     * multi-type adapter can tell the two row kinds apart.
     */
    public static final int TYPE_DOWN_BY = 1;
    public static final int TYPE_NORMAL = 2;

    /**
     * Only b_type equal to 1 maps to TYPE_DOWN_BY. Every other value gives TYPE_NORMAL, including
     * the 0 a bean has before setB_type is called. For example, b_type 1 returns 1, while b_type
     * 0, 2 or 7 returns 2.
     */
    @Override
    public int getItemType() {
        return b_type == 1? TYPE_DOWN_BY : TYPE_NORMAL;
    }

    private int b_id;
    /**
     * Amounts are stored as strings exactly as set, so this class does no parsing, rounding or
     * arithmetic on them.
     */
    private String b_total;
    private String b_before;
    private String b_after;
    private String b_createTime;
    private int b_type;
    private String b_info;
    private int b_isplus;
    private int b_mid;
    private String b_nid;
    private String b_item_id;

    private String m_nickname;

    public String getB_item_id() {
        return b_item_id;
    }

    public void setB_item_id(String b_item_id) {
        this.b_item_id = b_item_id;
    }

    public String getM_nickname() {
        return m_nickname;
    }

    public void setM_nickname(String m_nickname) {
        this.m_nickname = m_nickname;
    }

    public String getM_thumb() {
        return m_thumb;
    }

    public void setM_thumb(String m_thumb) {
        this.m_thumb = m_thumb;
    }

    /**
     * m_thumb is declared apart from the other fields, but it is still parcelled, as the last
     * value written and read.
     */
    private String m_thumb;
    public int getB_id() {
        return b_id;
    }

    public void setB_id(int b_id) {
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

    public String getB_nid() {
        return b_nid;
    }

    public void setB_nid(String b_nid) {
        this.b_nid = b_nid;
    }



    /**
     * The framework calls createFromParcel to rebuild a bean through the protected Parcel
     * constructor, and newArray to make typed arrays.
     */
    public static final Creator<IntegralBean> CREATOR = new Creator<IntegralBean>() {
        @Override
        public IntegralBean createFromParcel(Parcel in) {
            return new IntegralBean(in);
        }

        @Override
        public IntegralBean[] newArray(int size) {
            return new IntegralBean[size];
        }
    };

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order. The Parcel constructor must read them back in exactly
     * this order and with the same types, or values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.b_id);
        dest.writeString(this.b_total);
        dest.writeString(this.b_before);
        dest.writeString(this.b_after);
        dest.writeString(this.b_createTime);
        dest.writeInt(this.b_type);
        dest.writeString(this.b_info);
        dest.writeInt(this.b_isplus);
        dest.writeInt(this.b_mid);
        dest.writeString(this.b_nid);
        dest.writeString(this.b_item_id);
        dest.writeString(this.m_nickname);
        dest.writeString(this.m_thumb);
    }

    /**
     * Leaves the ints at 0 and the strings null until the setters run.
     */
    public IntegralBean() {
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them. To add a field, add a
     * write and a read at the same position in both methods.
     */
    protected IntegralBean(Parcel in) {
        this.b_id = in.readInt();
        this.b_total = in.readString();
        this.b_before = in.readString();
        this.b_after = in.readString();
        this.b_createTime = in.readString();
        this.b_type = in.readInt();
        this.b_info = in.readString();
        this.b_isplus = in.readInt();
        this.b_mid = in.readInt();
        this.b_nid = in.readString();
        this.b_item_id = in.readString();
        this.m_nickname = in.readString();
        this.m_thumb = in.readString();
    }
}
