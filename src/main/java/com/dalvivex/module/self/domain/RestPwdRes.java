package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 重置密码返回Model
 */

public class RestPwdRes extends BaseResponse {

    // 公用model，没有参数
}
