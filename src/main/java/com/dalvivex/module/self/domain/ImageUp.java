/*
 * Tracks one image for upload: the local file, the resulting URL and a status that the three
 * constants describe.
 */
package com.dalvivex.module.self.domain;

import java.io.Serializable;

public class ImageUp implements Serializable {

    public String imgFile;

    public String imgUrl;

    public int status;

    public static final int STATUS_UPLOADING = 0;

    public static final int STATUS_COMPLETED = 100;

    public static final int STATUS_FAILURE = -1;

    public ImageUp(String imgFile) {
        this.imgFile = imgFile;
    }

    public ImageUp() {
    }

    /**
     * Two entries with the same imgFile are equal whatever their imgUrl or status, so a set or a
     * contains check treats them as one image.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageUp imageUp = (ImageUp) o;

        return imgFile.equals(imageUp.imgFile);

    }

    @Override
    public int hashCode() {
        return imgFile.hashCode();
    }
}
