/*
 * Carries the id and name of a province, a city and a district in one mutable object;
 * ChooseRegionAdapter shows one of the three names by its level, so one type serves all three
 * lists. Being Serializable, it can be put into an Intent or Bundle.
 */
package com.dalvivex.module.self.domain;

import java.io.Serializable;

/**
 * 省市区
 */
public class Province implements Serializable {

    /**
     * 省id
     */
    private String provinceId;

    /**
     * 省名称
     */
    private String provinceName;

    /**
     * 市id
     */
    private String cityId;

    /**
     * 市名称
     */
    private String cityName;

    /**
     * 区id
     */
    private String areaId;

    /**
     * 区名称
     */
    private String areaName;

    public String getProvinceId() {
        return provinceId;
    }

    /**
     * Each setter changes one field only; the other levels keep whatever values they had.
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
