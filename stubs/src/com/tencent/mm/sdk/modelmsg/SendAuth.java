// Stand-in for the WeChat SDK's SendAuth (com.tencent.mm.sdk.modelmsg), which no registry serves:
// the sign-in request and its answer, which carries the code the app exchanges for a token.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String openId;
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
        public String url;
    }
}
