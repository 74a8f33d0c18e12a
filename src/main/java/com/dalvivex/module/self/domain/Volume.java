/*
 * One voucher entry as listed in OrderDetailRes: a code string, a validity time and a use status.
 */
package com.dalvivex.module.self.domain;

import java.io.Serializable;

/**
 * 代金券model.
 */

public class Volume implements Serializable{

    /**
     * 传递有效期和批次
     */
    private String volumeYards;

    /**
     * 有效期
     */
    private String validTime;

    /**
     * 使用状态
     */
    private int useStatus;

    public String getVolumeYards() {
        return volumeYards;
    }

    public void setVolumeYards(String volumeYards) {
        this.volumeYards = volumeYards;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public int getUseStatus() {
        return useStatus;
    }

    /**
     * Stores any int; this class defines no meaning for the values.
     */
    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }
}
