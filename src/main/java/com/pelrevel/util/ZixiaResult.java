package com.pelrevel.util;

/**
 * 渠道回调接口
 *
 *
 */
public interface ZixiaResult {

    /**
     * 成功
     *
     * @param resultModel 数据
     */
    void onSuccess(ZResult resultModel);

    /**
     * 失败
     * @param errorCode 错误信息
     */
    void onFailure(ZError errorCode);
    /**
     * 切换账号；清理账号后；需要重新登陆
     */
    void switchAccount();
}
