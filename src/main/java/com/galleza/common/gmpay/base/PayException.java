/*
 * Checked exception for payment failures that pairs the message with a numeric error code, which
 * can be changed after construction.
 */
package com.galleza.common.gmpay.base;

/**
 * 支付异常
 */
public class PayException extends Exception {
    /**
     * 支付错误码
     */
    private int mCode;

    public PayException(String message, int code) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }
}
