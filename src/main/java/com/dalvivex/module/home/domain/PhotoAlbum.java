package com.dalvivex.module.home.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 相册
 */
public class PhotoAlbum implements Serializable {
    /**
     * 相册缩略图
     */
    private String photoAlbumIcon;
    /**
     * 相册名字
     */
    private String photoAlbumName;
    /**
     * 相册图片数量
     */
    private int photoNumber;
    /**
     * 相册图片集合
     */
    private List<ImageStatus> images;

    /**
     * 获得 相册缩略图
     *
     * @return photoAlbumIcon 相册缩略图
     */
    public String getPhotoAlbumIcon() {
        return photoAlbumIcon;
    }

    /**
     * 设置 相册缩略图
     *
     * @param photoAlbumIcon 相册缩略图
     */
    public void setPhotoAlbumIcon(String photoAlbumIcon) {
        this.photoAlbumIcon = photoAlbumIcon;
    }

    /**
     * 获得 相册名字
     *
     * @return photoAlbumName 相册名字
     */
    public String getPhotoAlbumName() {
        return photoAlbumName;
    }

    /**
     * 设置 相册名字
     *
     * @param photoAlbumName 相册名字
     */
    public void setPhotoAlbumName(String photoAlbumName) {
        this.photoAlbumName = photoAlbumName;
    }

    /**
     * 获得 相册图片数量
     *
     * @return photoNumber 相册图片数量
     */
    public int getPhotoNumber() {
        // Stored apart from images; nothing here keeps it equal to images.size().
        return photoNumber;
    }

    /**
     * 设置 相册图片数量
     *
     * @param photoNumber 相册图片数量
     */
    public void setPhotoNumber(int photoNumber) {
        this.photoNumber = photoNumber;
    }

    /**
     * 获得 相册图片集合
     *
     * @return images 相册图片集合
     */
    public List<ImageStatus> getImages() {
        // Returns the stored list itself, and null until setImages is called.
        return images;
    }

    /**
     * 设置 相册图片集合
     *
     * @param images 相册图片集合
     */
    public void setImages(List<ImageStatus> images) {
        // The album is Serializable, so this list and its ImageStatus items must be serializable
        // too, or writing the album throws NotSerializableException.
        this.images = images;
    }
}
