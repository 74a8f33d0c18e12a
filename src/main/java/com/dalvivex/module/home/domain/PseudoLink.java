/*
 * Describes an in-app jump target: an integer linkType code, optional category and entity ids, a
 * login flag, and a Class object kept for reflection. Each predicate tests linkType against one
 * fixed code, and all the codes differ, so at most one predicate is true. A PseudoLink built with
 * the no-arg constructor has linkType 0, so every predicate returns false.
 */
package com.dalvivex.module.home.domain;

/**
 * 虚拟链接
 */
public class PseudoLink {

    /**
     * Ends in "params=", so any text appended to it becomes the value of that query parameter.
     */
    public static final String PREFIX = "yueshiopen://virtual?params=";

    public static final String SUFFIX = "login=1";

    /**
     * 跳转分类下详细分类功能的 次分类Id
     */
    private String category;

    /**
     * 跳转类型 LinkType
     */
    private int linkType;

    /**
     * 商品Id或者其余Id
     */
    private String entityId;

    /**
     * Stays 0 for a new instance, so isLogin is false until setIsLogin(1) is called.
     */
    private int isLogin;

    private Class clazz;

    public PseudoLink(){}

    public PseudoLink(int linkType){
        this.linkType = linkType;
    }

    /**
     * 获得 跳转分类下详细分类功能的 次分类Id
     *
     * @return category 跳转分类下详细分类功能的 次分类Id
     */
    public String getCategory() {
        return category;
    }

    /**
     * 设置 跳转分类下详细分类功能的 次分类Id
     *
     * @param category 跳转分类下详细分类功能的 次分类Id
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 获得 跳转类型 LinkType
     *
     * @return linkType 跳转类型 LinkType
     */
    public int getLinkType() {
        return linkType;
    }

    /**
     * 设置 跳转类型 LinkType
     *
     * @param linkType 跳转类型 LinkType
     */
    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    /**
     * 获得 商品Id或者其余Id
     * @return
     */
    public String getEntityId() {
        return entityId;
    }

    /**
     * 设置 商品Id或者其余Id
     * @param entityId
     */
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * 获得 是否需要登录
     * @return
     */
    public int getIsLogin() {
        return isLogin;
    }

    /**
     * 设置 是否需要登录
     * @param isLogin
     */
    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * 反射用Class
     * @return
     */
    public Class getClazz() {
        return clazz;
    }

    /**
     * 反射用Class
     * @param clazz
     */
    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    /**
     * Only 1 gives true; any other number, such as 2, gives false.
     */
    public boolean isLogin(){
        return isLogin == 1;
    }

    public boolean isToProdDetails() {
        return linkType == 1;
    }

    public boolean isToCategoryPage() {
        return linkType == 2;
    }

    /**
     * Matches exactly 21, so a link of type 21 is not also reported by isToCategoryPage, which
     * needs exactly 2.
     */
    public boolean isToCategoryProdList(){
        return linkType == 21;
    }

    public boolean isToBrandPage(){
        return linkType == 3;
    }

    /**
     * Codes 4 and 5 have no predicate here, so a link of either type gets false from all of them.
     */
    public boolean isToHome(){
        return linkType == 6;
    }

    public boolean isToPastIndex(){
        return linkType == 7;
    }

    public boolean isToBusiness(){
        return linkType == 8;
    }

    public boolean isToProductPools(){
        return linkType == 9;
    }

    public boolean isToContentsPage(){
        return linkType == 10;
    }

    public boolean isToClub(){
        return linkType == 11;
    }

    public boolean isAddCartProd(){
        return linkType == 12;
    }

    public boolean isBuyProd(){
        return linkType == 13;
    }

    public boolean isContentList(){
        return linkType == 14;
    }

    public boolean isReceiveVoucher() {
        return linkType == 15;
    }
}
