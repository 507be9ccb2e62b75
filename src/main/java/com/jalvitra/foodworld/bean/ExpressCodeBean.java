package com.jalvitra.foodworld.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A courier (id, code, name) from index/member/expressCode, plus the tracking number (sn) the user
 * types for it. The picker shows the courier's name.
 */
public class ExpressCodeBean implements IPickerViewData {

    private int id;
    private String code;
    private String name;
    private String sn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
