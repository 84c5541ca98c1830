/*
 * Exception that wraps a cause throwable and carries an integer error code in a public field.
 */
package com.belriria.customerflow.retrofit.utils;

/**
 * 自定义异常，携带错误码
 */
public class ExceptionHandle$ResponeThrowable extends Exception {
    public int code;
    public String message;


    public ExceptionHandle$ResponeThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

}
