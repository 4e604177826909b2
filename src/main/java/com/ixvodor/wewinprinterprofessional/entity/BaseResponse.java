package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Envelope of the legacy platform API (stack C): a code and the result. Code 200 is success.
 */
public class BaseResponse<T> {

    private int code;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
