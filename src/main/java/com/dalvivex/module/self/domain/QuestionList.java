/*
 * Response model for the customer service search: hotline, working hours, and questions split into
 * a logistics list and a product list. The fields are plain and independently settable. Either
 * list may be null when the other is set.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 客服咨询 搜索列表内容.
 */

public class QuestionList extends BaseResponse implements Serializable {

    /**
     * 客服电话
     */
    private String consumerHotline;

    /**
     * 工作时间
     */
    private String operatingHours;

    /**
     * 物流问题
     */
    private List<Question> logisticsList;

    /**
     * 商品问题
     */
    private List<Question> shopList;

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public void setConsumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    public String getOperatingHours() {
        return operatingHours;
    }

    public void setOperatingHours(String operatingHours) {
        this.operatingHours = operatingHours;
    }

    public List<Question> getLogisticsList() {
        return logisticsList;
    }

    public void setLogisticsList(List<Question> logisticsList) {
        this.logisticsList = logisticsList;
    }

    public List<Question> getShopList() {
        return shopList;
    }

    public void setShopList(List<Question> shopList) {
        this.shopList = shopList;
    }


}
