package com.jalvitra.foodworld.bean;

/**
 * Envelope whose "data" is parsed into T. It is a BaseBean, so AllUtils.checkBean accepts it.
 */
public class BeanParseBean<T> extends BaseBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
