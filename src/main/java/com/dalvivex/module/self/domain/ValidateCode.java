package com.dalvivex.module.self.domain;

import com.dalvivex.base.BaseResponse;

/**
 * 验证码model，公用也的没有参数model.
 */

public class ValidateCode extends BaseResponse {

    // 公用model，没有参数
}
