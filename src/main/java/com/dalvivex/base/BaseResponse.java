/*
 * Read-only base for response types: subclasses inherit isSuccess and getData, and the fixed
 * serialVersionUID keeps the serialized form compatible.
 */
package com.dalvivex.base;

import java.io.Serializable;

/**
 * 服务器返回数据的公共部分: success 表示请求是否成功, data 为服务器返回的信息.
 * 子类在同一层级添加各自的数据字段.
 */
public class BaseResponse implements Serializable {

    private static final long serialVersionUID = -3440061414071692254L;

    private boolean success;

    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
