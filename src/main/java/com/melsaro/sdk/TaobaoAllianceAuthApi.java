package com.melsaro.sdk;

/**
 * Reads and writes one authorization flag. Implementations choose where it is stored.
 */
public interface TaobaoAllianceAuthApi {

    /**
     * 查询淘宝联盟是否已经授权
     * @return true 授权过，false 未授权
     */
    boolean isTaobaoAllianceAuth();

    /**
     * 设置淘宝联盟授权
     */
    boolean setTaobaoAllianceAuth(boolean isTaoBaoAuth);
}
