package com.belriria.customerflow.model.bean.base;

/**
 * The backend's envelope around every answer: a code (200 on success), a message and the data.
 */
public class BaseResponse<T> {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * The data under the name that the order screens read it by.
     */
    public T getResult() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
