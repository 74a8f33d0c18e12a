package com.dalvivex.config;

/**
 * 全局变量
 */
public class GlobalVariable {

    /**
     * 购物车数量, -1 表示未知, 需要重新获取
     */
    public static int shoppingCartNum = -1;

    /**
     * 微信支付: 是否为体验券订单
     */
    public static boolean isVolume;

    /**
     * 微信支付: 订单号
     */
    public static String orderNum;
}
