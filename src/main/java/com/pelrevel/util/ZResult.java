package com.pelrevel.util;

/**
 * 请求结果给项目服务器的消息体
 *
 *
 */
public class ZResult {

    /**
     * 结果码
     */
    public String code;

}
