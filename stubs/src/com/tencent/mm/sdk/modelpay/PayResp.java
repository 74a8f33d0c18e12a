// Stand-in for the WeChat SDK's PayResp (com.tencent.mm.sdk.modelpay), which no registry serves:
// the result of a payment, handed to the app's wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
