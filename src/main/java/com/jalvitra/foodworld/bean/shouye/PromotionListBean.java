/*
 * Holds one home-page promotion and lets it travel through a Bundle. writeToParcel writes id, name
 * and the product list in that order, and the Parcel constructor reads them back in the same
 * order, so the two must change together. CREATOR is what Android uses to rebuild the object from
 * a Parcel.
 */
package com.jalvitra.foodworld.bean.shouye;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A promotion of the home page: its id (for CuxiaoActivity), its title and its products.
 * Parcelable so it can be a ShouyeViewPagerFragment argument.
 */
public class PromotionListBean implements Parcelable {

    private int id;
    private String name;
    private List<ProductListBean> product_list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public PromotionListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeTypedList requires ProductListBean to be Parcelable. A null list is written as a
        // null marker, and createTypedArrayList then returns null, so product_list can be null
        // after unparcelling.
        dest.writeTypedList(this.product_list);
    }

    protected PromotionListBean(Parcel in) {
        // Read order must mirror writeToParcel exactly (int, String, typed list), or later fields
        // read garbage.
        this.id = in.readInt();
        this.name = in.readString();
        this.product_list = in.createTypedArrayList(ProductListBean.CREATOR);
    }

    public static final Creator<PromotionListBean> CREATOR = new Creator<PromotionListBean>() {
        @Override
        public PromotionListBean createFromParcel(Parcel source) {
            return new PromotionListBean(source);
        }

        @Override
        public PromotionListBean[] newArray(int size) {
            return new PromotionListBean[size];
        }
    };
}
