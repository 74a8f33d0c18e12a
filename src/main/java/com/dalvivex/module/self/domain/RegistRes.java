package com.dalvivex.module.self.domain;

/**
 * 注册返回实体, 与登录返回的内容相同
 */
public class RegistRes extends LoginRes {
}
