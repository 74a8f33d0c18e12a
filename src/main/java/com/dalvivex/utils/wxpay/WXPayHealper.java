package com.dalvivex.utils.wxpay;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class WXPayHealper {

}
