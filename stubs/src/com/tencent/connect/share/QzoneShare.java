// Stand-in for the QQ SDK's QzoneShare keys (com.tencent.connect.share), which no registry serves:
// the Bundle keys of a share to Qzone.
package com.tencent.connect.share;

public class QzoneShare {

    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    /** An ArrayList<String> of image URLs. */
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
}
