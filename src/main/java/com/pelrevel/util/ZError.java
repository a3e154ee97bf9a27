package com.pelrevel.util;

/**
 * 请求错误类
 *
 *
 */
public class ZError {
    //错误码
    public int errcode;
    // 错误的消息
    public String errmsg;

    /**
     * 构造一个错误对象
     *
     * @param errcode 错误码
     * @param errmsg  错误的消息
     */
    public ZError(int errcode, String errmsg) {
        // Stores the code and message as given; neither is checked or defaulted.
        this.errcode = errcode;
        this.errmsg = errmsg;
    }
}
