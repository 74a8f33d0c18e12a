/*
 * Describes one video advert entry: id, title, text and video URL, plus a SelectedStatus that
 * tracks display state. It is not itself a response model; VideoList carries a list of these.
 */
package com.dalvivex.module.self.domain;

import com.dalvivex.module.home.domain.SelectedStatus;

/**
 * 视频简单介绍.
 */

public class VideoDes {

    private int advertId;

    private String advertTitle;

    private String adverText;

    private String advertVideoUrl;

    /**
     * Every new instance starts as SelectedStatus.Hidden and changes only through
     * setSelectedStatus, which stores any value, including null, without a check.
     */
    private SelectedStatus selectedStatus = SelectedStatus.Hidden;

    public SelectedStatus getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(SelectedStatus selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public int getAdvertId() {
        return advertId;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getAdverText() {
        return adverText;
    }

    public void setAdverText(String adverText) {
        this.adverText = adverText;
    }

    public String getAdvertVideoUrl() {
        return advertVideoUrl;
    }

    public void setAdvertVideoUrl(String advertVideoUrl) {
        this.advertVideoUrl = advertVideoUrl;
    }
}
