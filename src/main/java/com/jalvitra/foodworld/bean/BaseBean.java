package com.jalvitra.foodworld.bean;

/**
 * The server's response envelope. code 1 is success, -1 means the login has expired, -2 a
 * third-party login without a bound phone; msg is the server's message.
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
