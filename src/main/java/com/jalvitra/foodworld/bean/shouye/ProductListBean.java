/*
 * Carries one product record and lets Android pass it between components through a Parcel. Besides
 * the plain getters and setters, writeToParcel flattens every field in declaration order. The
 * protected Parcel constructor reads them back in exactly that order with matching types, and
 * CREATOR hands the framework that constructor plus an array factory. The parcel holds no field
 * names or version marker, so any field added, removed, reordered or retyped must be changed at
 * the same position in both methods.
 */
package com.jalvitra.foodworld.bean.shouye;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductListBean implements Parcelable {

    private int id;
    private String p_name;
    private String p_img;
    private String p_imgs;
    /**
     * p_oldprice, like the other String fields, travels through the Parcel as text and is never
     * parsed here. Whatever formatting it arrived with is kept.
     */
    private String p_oldprice;
    private String p_introduction;
    private String p_html;
    /**
     * The int flags p_isDelete, p_isUp and p_isHot default to 0 and are parcelled as plain ints. A
     * value never set and an explicit 0 arrive identical on the other side.
     */
    private int p_isDelete;
    private int p_isUp;
    private int p_isHot;
    private String p_createTime;
    private String p_updateTime;
    /**
     * p_stock and p_sales accept any int, including negatives, because neither setter checks
     * bounds.
     */
    private int p_stock;
    private int p_sales;
    private String p_commendone;
    private String p_commendtwo;
    private String p_commendthree;
    /**
     * p_category_id and category1 are separate ints with independent setters. Changing one leaves
     * the other as it was.
     */
    private int p_category_id;
    private String p_integral;
    private String p_promotion;
    private String p_place_of_origin;
    private String p_brand;
    private String p_name_of_factory;
    private String p_site;
    private String p_ingredient_list;
    private String p_phone;
    private String p_shelf_life;
    private String p_production_license;
    private int p_sort;
    private String p_video;
    private String p_video_img;
    /**
     * category1 has no p_ prefix but is parcelled like any other int. It is written right after
     * p_video_img, and the constructor reads it at that same position.
     */
    private int category1;
    private int p_storage_mode;
    /**
     * p_onenum through p_threeprice are six Strings, each sent with writeString. Nothing in this
     * class parses them or relates one to another.
     */
    private String p_onenum;
    private String p_oneprice;
    private String p_twonum;
    private String p_twoprice;
    private String p_threenum;
    private String p_threeprice;
    /**
     * p_weight is the only double. It must go through writeDouble and readDouble, because a
     * mismatched type call would shift the position of every later field.
     */
    private double p_weight;
    private String p_leibie;
    private String p_isjinkou;
    private String p_yuanchan;
    private String p_codes;
    private String p_shiyan;
    private String p_garde;
    private String p_shengchan;
    private String p_shoumai;
    private String p_techan;
    private String p_huohao;
    private String p_baozhuang;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_img() {
        return p_img;
    }

    public void setP_img(String p_img) {
        this.p_img = p_img;
    }

    /**
     * p_imgs is a single String. This class does no splitting of it into separate entries.
     */
    public String getP_imgs() {
        return p_imgs;
    }

    public void setP_imgs(String p_imgs) {
        this.p_imgs = p_imgs;
    }

    public String getP_oldprice() {
        return p_oldprice;
    }

    public void setP_oldprice(String p_oldprice) {
        this.p_oldprice = p_oldprice;
    }

    public String getP_introduction() {
        return p_introduction;
    }

    public void setP_introduction(String p_introduction) {
        this.p_introduction = p_introduction;
    }

    public String getP_html() {
        return p_html;
    }

    public void setP_html(String p_html) {
        this.p_html = p_html;
    }

    public int getP_isDelete() {
        return p_isDelete;
    }

    public void setP_isDelete(int p_isDelete) {
        this.p_isDelete = p_isDelete;
    }

    public int getP_isUp() {
        return p_isUp;
    }

    public void setP_isUp(int p_isUp) {
        this.p_isUp = p_isUp;
    }

    public int getP_isHot() {
        return p_isHot;
    }

    public void setP_isHot(int p_isHot) {
        this.p_isHot = p_isHot;
    }

    public String getP_createTime() {
        return p_createTime;
    }

    public void setP_createTime(String p_createTime) {
        this.p_createTime = p_createTime;
    }

    public String getP_updateTime() {
        return p_updateTime;
    }

    public void setP_updateTime(String p_updateTime) {
        this.p_updateTime = p_updateTime;
    }

    public int getP_stock() {
        return p_stock;
    }

    public void setP_stock(int p_stock) {
        this.p_stock = p_stock;
    }

    public int getP_sales() {
        return p_sales;
    }

    public void setP_sales(int p_sales) {
        this.p_sales = p_sales;
    }

    public String getP_commendone() {
        return p_commendone;
    }

    public void setP_commendone(String p_commendone) {
        this.p_commendone = p_commendone;
    }

    public String getP_commendtwo() {
        return p_commendtwo;
    }

    public void setP_commendtwo(String p_commendtwo) {
        this.p_commendtwo = p_commendtwo;
    }

    public String getP_commendthree() {
        return p_commendthree;
    }

    public void setP_commendthree(String p_commendthree) {
        this.p_commendthree = p_commendthree;
    }

    public int getP_category_id() {
        return p_category_id;
    }

    public void setP_category_id(int p_category_id) {
        this.p_category_id = p_category_id;
    }

    public String getP_integral() {
        return p_integral;
    }

    public void setP_integral(String p_integral) {
        this.p_integral = p_integral;
    }

    public String getP_promotion() {
        return p_promotion;
    }

    public void setP_promotion(String p_promotion) {
        this.p_promotion = p_promotion;
    }

    public String getP_place_of_origin() {
        return p_place_of_origin;
    }

    public void setP_place_of_origin(String p_place_of_origin) {
        this.p_place_of_origin = p_place_of_origin;
    }

    public String getP_brand() {
        return p_brand;
    }

    public void setP_brand(String p_brand) {
        this.p_brand = p_brand;
    }

    public String getP_name_of_factory() {
        return p_name_of_factory;
    }

    public void setP_name_of_factory(String p_name_of_factory) {
        this.p_name_of_factory = p_name_of_factory;
    }

    public String getP_site() {
        return p_site;
    }

    public void setP_site(String p_site) {
        this.p_site = p_site;
    }

    public String getP_ingredient_list() {
        return p_ingredient_list;
    }

    public void setP_ingredient_list(String p_ingredient_list) {
        this.p_ingredient_list = p_ingredient_list;
    }

    public String getP_phone() {
        return p_phone;
    }

    public void setP_phone(String p_phone) {
        this.p_phone = p_phone;
    }

    public String getP_shelf_life() {
        return p_shelf_life;
    }

    public void setP_shelf_life(String p_shelf_life) {
        this.p_shelf_life = p_shelf_life;
    }

    public String getP_production_license() {
        return p_production_license;
    }

    public void setP_production_license(String p_production_license) {
        this.p_production_license = p_production_license;
    }

    public int getP_sort() {
        return p_sort;
    }

    public void setP_sort(int p_sort) {
        this.p_sort = p_sort;
    }

    public String getP_video() {
        return p_video;
    }

    public void setP_video(String p_video) {
        this.p_video = p_video;
    }

    public String getP_video_img() {
        return p_video_img;
    }

    public void setP_video_img(String p_video_img) {
        this.p_video_img = p_video_img;
    }

    public int getCategory1() {
        return category1;
    }

    public void setCategory1(int category1) {
        this.category1 = category1;
    }

    public int getP_storage_mode() {
        return p_storage_mode;
    }

    public void setP_storage_mode(int p_storage_mode) {
        this.p_storage_mode = p_storage_mode;
    }

    public String getP_onenum() {
        return p_onenum;
    }

    public void setP_onenum(String p_onenum) {
        this.p_onenum = p_onenum;
    }

    public String getP_oneprice() {
        return p_oneprice;
    }

    public void setP_oneprice(String p_oneprice) {
        this.p_oneprice = p_oneprice;
    }

    public String getP_twonum() {
        return p_twonum;
    }

    public void setP_twonum(String p_twonum) {
        this.p_twonum = p_twonum;
    }

    public String getP_twoprice() {
        return p_twoprice;
    }

    public void setP_twoprice(String p_twoprice) {
        this.p_twoprice = p_twoprice;
    }

    public String getP_threenum() {
        return p_threenum;
    }

    public void setP_threenum(String p_threenum) {
        this.p_threenum = p_threenum;
    }

    public String getP_threeprice() {
        return p_threeprice;
    }

    public void setP_threeprice(String p_threeprice) {
        this.p_threeprice = p_threeprice;
    }

    public double getP_weight() {
        return p_weight;
    }

    public void setP_weight(double p_weight) {
        this.p_weight = p_weight;
    }

    public String getP_leibie() {
        return p_leibie;
    }

    public void setP_leibie(String p_leibie) {
        this.p_leibie = p_leibie;
    }

    public String getP_isjinkou() {
        return p_isjinkou;
    }

    public void setP_isjinkou(String p_isjinkou) {
        this.p_isjinkou = p_isjinkou;
    }

    public String getP_yuanchan() {
        return p_yuanchan;
    }

    public void setP_yuanchan(String p_yuanchan) {
        this.p_yuanchan = p_yuanchan;
    }

    public String getP_codes() {
        return p_codes;
    }

    public void setP_codes(String p_codes) {
        this.p_codes = p_codes;
    }

    public String getP_shiyan() {
        return p_shiyan;
    }

    public void setP_shiyan(String p_shiyan) {
        this.p_shiyan = p_shiyan;
    }

    public String getP_garde() {
        return p_garde;
    }

    public void setP_garde(String p_garde) {
        this.p_garde = p_garde;
    }

    public String getP_shengchan() {
        return p_shengchan;
    }

    public void setP_shengchan(String p_shengchan) {
        this.p_shengchan = p_shengchan;
    }

    public String getP_shoumai() {
        return p_shoumai;
    }

    public void setP_shoumai(String p_shoumai) {
        this.p_shoumai = p_shoumai;
    }

    public String getP_techan() {
        return p_techan;
    }

    public void setP_techan(String p_techan) {
        this.p_techan = p_techan;
    }

    public String getP_huohao() {
        return p_huohao;
    }

    public void setP_huohao(String p_huohao) {
        this.p_huohao = p_huohao;
    }

    public String getP_baozhuang() {
        return p_baozhuang;
    }

    public void setP_baozhuang(String p_baozhuang) {
        this.p_baozhuang = p_baozhuang;
    }

    /**
     * Returning 0 declares that the parcelled data holds no special objects such as file
     * descriptors. This holds because every field is written as an int, a double or a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is never consulted, so every call produces the same layout regardless of how the
     * Parcel is used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the whole contract. id goes first as an int and p_name second as a String. If
        // p_name were written before id, the constructor's readInt would consume the start of the
        // string data, and every following field would be misread.
        dest.writeInt(this.id);
        // Parcel.writeString accepts null and readString returns null for it, so String fields
        // left unset survive the round trip as null.
        dest.writeString(this.p_name);
        dest.writeString(this.p_img);
        dest.writeString(this.p_imgs);
        dest.writeString(this.p_oldprice);
        dest.writeString(this.p_introduction);
        dest.writeString(this.p_html);
        dest.writeInt(this.p_isDelete);
        dest.writeInt(this.p_isUp);
        dest.writeInt(this.p_isHot);
        dest.writeString(this.p_createTime);
        dest.writeString(this.p_updateTime);
        dest.writeInt(this.p_stock);
        dest.writeInt(this.p_sales);
        dest.writeString(this.p_commendone);
        dest.writeString(this.p_commendtwo);
        dest.writeString(this.p_commendthree);
        dest.writeInt(this.p_category_id);
        dest.writeString(this.p_integral);
        dest.writeString(this.p_promotion);
        dest.writeString(this.p_place_of_origin);
        dest.writeString(this.p_brand);
        dest.writeString(this.p_name_of_factory);
        dest.writeString(this.p_site);
        dest.writeString(this.p_ingredient_list);
        dest.writeString(this.p_phone);
        dest.writeString(this.p_shelf_life);
        dest.writeString(this.p_production_license);
        dest.writeInt(this.p_sort);
        dest.writeString(this.p_video);
        dest.writeString(this.p_video_img);
        dest.writeInt(this.category1);
        dest.writeInt(this.p_storage_mode);
        dest.writeString(this.p_onenum);
        dest.writeString(this.p_oneprice);
        dest.writeString(this.p_twonum);
        dest.writeString(this.p_twoprice);
        dest.writeString(this.p_threenum);
        dest.writeString(this.p_threeprice);
        // p_weight is written here, after p_threeprice, as a double. The constructor reads it with
        // readDouble right after p_threeprice.
        dest.writeDouble(this.p_weight);
        dest.writeString(this.p_leibie);
        dest.writeString(this.p_isjinkou);
        dest.writeString(this.p_yuanchan);
        dest.writeString(this.p_codes);
        dest.writeString(this.p_shiyan);
        dest.writeString(this.p_garde);
        dest.writeString(this.p_shengchan);
        dest.writeString(this.p_shoumai);
        dest.writeString(this.p_techan);
        dest.writeString(this.p_huohao);
        // p_baozhuang is the last entry. A field appended after it must also be read after
        // p_baozhuang at the end of the constructor.
        dest.writeString(this.p_baozhuang);
    }

    /**
     * This explicit no-argument constructor is needed because declaring the Parcel constructor
     * removes the implicit one. Code that builds a product with new and setters depends on it;
     * Strings start null, ints 0 and p_weight 0.0.
     */
    public ProductListBean() {
    }

    /**
     * Each assignment takes whatever value sits at the Parcel's current position, so the sequence
     * here must match writeToParcel one for one. It is protected so subclasses can chain to it,
     * and CREATOR calls it from inside the class.
     */
    protected ProductListBean(Parcel in) {
        this.id = in.readInt();
        this.p_name = in.readString();
        this.p_img = in.readString();
        this.p_imgs = in.readString();
        this.p_oldprice = in.readString();
        this.p_introduction = in.readString();
        this.p_html = in.readString();
        this.p_isDelete = in.readInt();
        this.p_isUp = in.readInt();
        this.p_isHot = in.readInt();
        this.p_createTime = in.readString();
        this.p_updateTime = in.readString();
        this.p_stock = in.readInt();
        this.p_sales = in.readInt();
        this.p_commendone = in.readString();
        this.p_commendtwo = in.readString();
        this.p_commendthree = in.readString();
        this.p_category_id = in.readInt();
        this.p_integral = in.readString();
        this.p_promotion = in.readString();
        this.p_place_of_origin = in.readString();
        this.p_brand = in.readString();
        this.p_name_of_factory = in.readString();
        this.p_site = in.readString();
        this.p_ingredient_list = in.readString();
        this.p_phone = in.readString();
        this.p_shelf_life = in.readString();
        this.p_production_license = in.readString();
        this.p_sort = in.readInt();
        this.p_video = in.readString();
        this.p_video_img = in.readString();
        this.category1 = in.readInt();
        this.p_storage_mode = in.readInt();
        this.p_onenum = in.readString();
        this.p_oneprice = in.readString();
        this.p_twonum = in.readString();
        this.p_twoprice = in.readString();
        this.p_threenum = in.readString();
        this.p_threeprice = in.readString();
        // If any type above this line drifted from its write, readDouble would read from the wrong
        // place, and p_weight and everything after it would come back wrong.
        this.p_weight = in.readDouble();
        this.p_leibie = in.readString();
        this.p_isjinkou = in.readString();
        this.p_yuanchan = in.readString();
        this.p_codes = in.readString();
        this.p_shiyan = in.readString();
        this.p_garde = in.readString();
        this.p_shengchan = in.readString();
        this.p_shoumai = in.readString();
        this.p_techan = in.readString();
        this.p_huohao = in.readString();
        this.p_baozhuang = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR when unparcelling, so its name
     * and modifiers must stay as they are. createFromParcel just delegates to the Parcel
     * constructor.
     */
    public static final Creator<ProductListBean> CREATOR = new Creator<ProductListBean>() {
        @Override
        public ProductListBean createFromParcel(Parcel source) {
            return new ProductListBean(source);
        }

        // newArray only allocates an array of the requested size, and every slot is null until a
        // caller fills it.
        @Override
        public ProductListBean[] newArray(int size) {
            return new ProductListBean[size];
        }
    };
}
