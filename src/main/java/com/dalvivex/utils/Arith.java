/*
 * Adds, subtracts and multiplies floats through BigDecimal, so each operand enters the arithmetic
 * as its short decimal form instead of its binary value.
 */
package com.dalvivex.utils;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */
public class Arith {

    public static float add(float v1, float v2) {
        return toDecimal(v1).add(toDecimal(v2)).floatValue();
    }

    public static float sub(float v1, float v2) {
        return toDecimal(v1).subtract(toDecimal(v2)).floatValue();
    }

    public static float mul(float v1, float v2) {
        return toDecimal(v1).multiply(toDecimal(v2)).floatValue();
    }

    private static BigDecimal toDecimal(float v) {
        // Float.toString gives the shortest decimal that identifies the float, e.g. "0.1" for
        // 0.1f, whereas new BigDecimal(0.1f) would carry the full binary expansion
        // 0.100000001490116...
        return new BigDecimal(Float.toString(v));
    }
}
