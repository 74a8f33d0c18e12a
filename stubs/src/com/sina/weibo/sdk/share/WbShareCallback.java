// Stand-in for the Weibo SDK's WbShareCallback (com.sina.weibo.sdk.share), which no registry
// serves: the answer to a share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareFail();
}
