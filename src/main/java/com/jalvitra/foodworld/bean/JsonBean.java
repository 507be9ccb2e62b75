package com.jalvitra.foodworld.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A picker item shown by its name: a province of the address picker (with its cities and their
 * districts) or a plain choice such as "近一周".
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A city and the names of its districts.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
