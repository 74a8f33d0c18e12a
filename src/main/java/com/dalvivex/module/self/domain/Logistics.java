/*
 * Shipment tracking result: the waybill number, the source of the information and a list of Trace
 * records, each a time and a text; LogisticsDetailsAdapter shows that list.
 */
package com.dalvivex.module.self.domain;

import java.util.List;

/**
 * 物流信息
 */
public class Logistics {

    /**
     * 运单号
     */
    private String nu;

    /**
     * 信息来源
     */
    private String com;

    /**
     * 物流跟踪记录
     */
    private List<Trace> data;

    public String getNu() {
        return nu;
    }

    public String getCom() {
        return com;
    }

    /**
     * Returns the stored list itself, which is null when the response had no such field.
     */
    public List<Trace> getData() {
        return data;
    }

    /**
     * 一条物流跟踪记录
     */
    public static class Trace {

        /**
         * 时间
         */
        private String time;

        /**
         * 物流信息
         */
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
