package com.jalvitra.foodworld.bean;

import java.util.List;

/**
 * Tracking record of one parcel: carrier name (ename), tracking number (nu) and its events,
 * newest first.
 */
public class LogisticsBean {

    private String ename;
    private String nu;
    private List<DataBean> data;

    public String getEname() {
        return ename;
    }

    public String getNu() {
        return nu;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tracking event: its text (may contain HTML) and its formatted time.
     */
    public static class DataBean {

        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }
    }
}
