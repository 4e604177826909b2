package com.base.model.entity;

/**
 * Envelope of every backend response: a status code (200 is success), a message and the data.
 */
public class JingBaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isOk() {
        return code == 200;
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
