/*
 * Plain data holder for one interest group card in a ClubHome response: group id, name, leader
 * name and image, topic count, attention flag and a list of HotPosts. It has no logic. ClubCardFrg
 * reads the id, name, leader, leader image and attention flag and passes them to TopicListAct as
 * intent extras.
 */
package com.dalvivex.module.club.domain;

import java.util.List;

public class ClubCard {
    private int groupId;
    private String groupName;
    private String titlePage;
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String topicNum;
    private String groupLeader;
    private String userImg;
    /**
     * An int that is passed unchanged as the isAttention extra when a card is clicked.
     */
    private int isAttention;
    private List<HotPosts> reviews;//回复

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTitlePage() {
        return titlePage;
    }

    public void setTitlePage(String titlePage) {
        this.titlePage = titlePage;
    }

    public String getGroupLeader() {
        return groupLeader;
    }

    public void setGroupLeader(String groupLeader) {
        this.groupLeader = groupLeader;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(String topicNum) {
        this.topicNum = topicNum;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public List<HotPosts> getReviews() {
        return reviews;
    }

    public void setReviews(List<HotPosts> reviews) {
        this.reviews = reviews;
    }
}
