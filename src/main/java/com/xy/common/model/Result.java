package com.xy.common.model;

/**
 * 接口统一返回结果：是否成功、提示信息、返回数据
 */
public class Result<T> {

    private boolean success;

    private String message;

    private T result;

    /**
     * Marks this Result successful with the message and returns this same object, so callers may
     * use or drop the returned value.
     */
    public Result<T> success(String message) {
        this.success = true;
        this.message = message;
        return this;
    }

    /**
     * Marks this Result successful without setting a message.
     */
    public Result<T> ok() {
        this.success = true;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
