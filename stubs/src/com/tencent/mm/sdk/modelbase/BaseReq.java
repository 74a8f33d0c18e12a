// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase), which no registry serves:
// a request the app hands to WeChat through IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** Set by the app; for a payment, the order that StandInWXAPI reports paid. */
    public String transaction;

    /** The kind of request. */
    public abstract int getType();
}
