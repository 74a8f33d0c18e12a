// Stand-in for the Weibo SDK's WeiboException (com.sina.weibo.sdk.exception), which no registry
// serves: a failed sign-in or open API call.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
