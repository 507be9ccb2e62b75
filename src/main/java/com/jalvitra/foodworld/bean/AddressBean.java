package com.jalvitra.foodworld.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address. name_path is "省-市-区", address the street part; isDefault 1 marks the
 * default address. Parcelable so it can be handed to EditMyAddressActivity.
 */
public class AddressBean implements Parcelable {

    private int id;
    private String name;
    private String phone;
    private String name_path;
    private String address;
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getName_path() {
        return name_path;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public AddressBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fields are written in declaration order; the Parcel constructor reads them back in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.name_path);
        dest.writeString(this.address);
        dest.writeInt(this.isDefault);
    }

    protected AddressBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.name_path = in.readString();
        this.address = in.readString();
        this.isDefault = in.readInt();
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
