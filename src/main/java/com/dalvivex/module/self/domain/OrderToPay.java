package com.dalvivex.module.self.domain;

/**
 * 订单信息model.
 */

public class OrderToPay {
}
