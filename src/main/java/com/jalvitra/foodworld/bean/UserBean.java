/*
 * Holds one user record as a plain mutable data holder. Every private field has a public getter
 * and setter that store or return the value unchanged. There is no validation, conversion or
 * derived state, and no setter touches any field but its own. No constructor is declared, so an
 * instance starts from the implicit no-argument constructor, with String fields null and int
 * fields 0 until a setter fills them. Unlike ProductListBean, it implements neither Parcelable nor
 * Serializable.
 */
package com.jalvitra.foodworld.bean;

public class UserBean {

    private int id;
    /**
     * Each String field here defaults to null, not an empty string. A getter called before its
     * setter therefore returns null, and callers that print or compare the value must allow for
     * that.
     */
    private String m_nickname;
    private String m_account;
    private String m_password;
    private String m_createTime;
    private String m_updateTime;
    /**
     * m_fatherId is a String while m_grandpaId and m_grate_grandpaId are ints, so a caller
     * comparing these ids has to convert one side first. An unset m_fatherId reads as null, but an
     * unset int id reads as 0.
     */
    private String m_fatherId;
    private int m_grandpaId;
    private int m_grate_grandpaId;
    private String m_pathtree;
    /**
     * m_total is kept as a String and stored exactly as given. Nothing in this class parses it, so
     * a non-numeric value only shows up where a caller converts it.
     */
    private String m_total;
    /**
     * The int flags m_isDisable and m_isDelete default to 0 when never set, so a flag that was
     * never filled reads the same as one explicitly set to 0.
     */
    private int m_isDisable;
    private int m_isDelete;

    /**
     * These m_thumb accessors sit above the field's declaration. Java resolves fields across the
     * whole class body, so this order has no effect on behaviour.
     */
    public String getM_thumb() {
        return m_thumb;
    }

    public void setM_thumb(String m_thumb) {
        this.m_thumb = m_thumb;
    }

    private String m_thumb;
    /**
     * m_level and m_lev are two independent int fields with their own accessors. Setting one never
     * changes the other.
     */
    private int m_level;
    private String m_invitation_code;
    private String m_read_message;
    private String m_teamTurnOver;
    private String m_oneself;
    private int m_lev;
    private String m_regionId;
    /**
     * teamNum has no m_ prefix, so its accessors are getTeamNum and setTeamNum. A search by the
     * prefix will not find them.
     */
    private int teamNum;
    /**
     * m_payment_password is held apart from m_password. Each is changed only through its own
     * setter, and nothing keeps the two in step.
     */
    private String m_payment_password;
    private String m_dongjie;
    private String m_tixian;
    private String m_leiji;
    private String m_holder;
    private String m_bankcard;
    private String m_bankname;
    private String m_wx_openId;
    private String m_ali_token;
    /**
     * The three easemob_ fields are set one at a time with no check between them, so an instance
     * can hold some of them while the others are still null.
     */
    private String easemob_uuid;
    private String easemob_username;
    private String easemob_password;
    private String m_integral;
    private int m_ispush;
    /**
     * m_integral_num is a separate String from m_integral. The class never derives one from the
     * other.
     */
    private String m_integral_num;
    private int m_isbuy;

    public String getM_integral_num() {
        return m_integral_num;
    }

    public void setM_integral_num(String m_integral_num) {
        this.m_integral_num = m_integral_num;
    }

    public int getM_isbuy() {
        return m_isbuy;
    }

    public void setM_isbuy(int m_isbuy) {
        this.m_isbuy = m_isbuy;
    }

    /**
     * token is declared after the accessors above it but behaves like every other field: getToken
     * returns null until setToken is called.
     */
    private String token;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getM_nickname() {
        return m_nickname;
    }

    public void setM_nickname(String m_nickname) {
        this.m_nickname = m_nickname;
    }

    public String getM_account() {
        return m_account;
    }

    public void setM_account(String m_account) {
        this.m_account = m_account;
    }

    public String getM_password() {
        return m_password;
    }

    /**
     * The password is stored as the exact String passed in, with no trimming or transformation.
     * getM_password returns that same reference.
     */
    public void setM_password(String m_password) {
        this.m_password = m_password;
    }

    public String getM_createTime() {
        return m_createTime;
    }

    public void setM_createTime(String m_createTime) {
        this.m_createTime = m_createTime;
    }

    public String getM_updateTime() {
        return m_updateTime;
    }

    public void setM_updateTime(String m_updateTime) {
        this.m_updateTime = m_updateTime;
    }

    public String getM_fatherId() {
        return m_fatherId;
    }

    public void setM_fatherId(String m_fatherId) {
        this.m_fatherId = m_fatherId;
    }

    public int getM_grandpaId() {
        return m_grandpaId;
    }

    public void setM_grandpaId(int m_grandpaId) {
        this.m_grandpaId = m_grandpaId;
    }

    public int getM_grate_grandpaId() {
        return m_grate_grandpaId;
    }

    public void setM_grate_grandpaId(int m_grate_grandpaId) {
        this.m_grate_grandpaId = m_grate_grandpaId;
    }

    public String getM_pathtree() {
        return m_pathtree;
    }

    public void setM_pathtree(String m_pathtree) {
        this.m_pathtree = m_pathtree;
    }

    public String getM_total() {
        return m_total;
    }

    public void setM_total(String m_total) {
        this.m_total = m_total;
    }

    public int getM_isDisable() {
        return m_isDisable;
    }

    public void setM_isDisable(int m_isDisable) {
        this.m_isDisable = m_isDisable;
    }

    public int getM_isDelete() {
        return m_isDelete;
    }

    public void setM_isDelete(int m_isDelete) {
        this.m_isDelete = m_isDelete;
    }

    public int getM_level() {
        return m_level;
    }

    public void setM_level(int m_level) {
        this.m_level = m_level;
    }

    public String getM_invitation_code() {
        return m_invitation_code;
    }

    public void setM_invitation_code(String m_invitation_code) {
        this.m_invitation_code = m_invitation_code;
    }

    public String getM_read_message() {
        return m_read_message;
    }

    public void setM_read_message(String m_read_message) {
        this.m_read_message = m_read_message;
    }

    public String getM_teamTurnOver() {
        return m_teamTurnOver;
    }

    public void setM_teamTurnOver(String m_teamTurnOver) {
        this.m_teamTurnOver = m_teamTurnOver;
    }

    public String getM_oneself() {
        return m_oneself;
    }

    public void setM_oneself(String m_oneself) {
        this.m_oneself = m_oneself;
    }

    public int getM_lev() {
        return m_lev;
    }

    public void setM_lev(int m_lev) {
        this.m_lev = m_lev;
    }

    public String getM_regionId() {
        return m_regionId;
    }

    public void setM_regionId(String m_regionId) {
        this.m_regionId = m_regionId;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(int teamNum) {
        this.teamNum = teamNum;
    }

    public String getM_payment_password() {
        return m_payment_password;
    }

    public void setM_payment_password(String m_payment_password) {
        this.m_payment_password = m_payment_password;
    }

    public String getM_dongjie() {
        return m_dongjie;
    }

    public void setM_dongjie(String m_dongjie) {
        this.m_dongjie = m_dongjie;
    }

    public String getM_tixian() {
        return m_tixian;
    }

    public void setM_tixian(String m_tixian) {
        this.m_tixian = m_tixian;
    }

    public String getM_leiji() {
        return m_leiji;
    }

    public void setM_leiji(String m_leiji) {
        this.m_leiji = m_leiji;
    }

    public String getM_holder() {
        return m_holder;
    }

    public void setM_holder(String m_holder) {
        this.m_holder = m_holder;
    }

    public String getM_bankcard() {
        return m_bankcard;
    }

    public void setM_bankcard(String m_bankcard) {
        this.m_bankcard = m_bankcard;
    }

    public String getM_bankname() {
        return m_bankname;
    }

    public void setM_bankname(String m_bankname) {
        this.m_bankname = m_bankname;
    }

    public String getM_wx_openId() {
        return m_wx_openId;
    }

    public void setM_wx_openId(String m_wx_openId) {
        this.m_wx_openId = m_wx_openId;
    }

    public String getM_ali_token() {
        return m_ali_token;
    }

    public void setM_ali_token(String m_ali_token) {
        this.m_ali_token = m_ali_token;
    }

    public String getEasemob_uuid() {
        return easemob_uuid;
    }

    public void setEasemob_uuid(String easemob_uuid) {
        this.easemob_uuid = easemob_uuid;
    }

    public String getEasemob_username() {
        return easemob_username;
    }

    public void setEasemob_username(String easemob_username) {
        this.easemob_username = easemob_username;
    }

    public String getEasemob_password() {
        return easemob_password;
    }

    public void setEasemob_password(String easemob_password) {
        this.easemob_password = easemob_password;
    }

    public String getM_integral() {
        return m_integral;
    }

    public void setM_integral(String m_integral) {
        this.m_integral = m_integral;
    }

    public int getM_ispush() {
        return m_ispush;
    }

    public void setM_ispush(int m_ispush) {
        this.m_ispush = m_ispush;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
