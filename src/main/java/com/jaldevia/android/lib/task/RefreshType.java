/*
 * Kinds of refresh a task can be given through setRefreshType.
 */
package com.jaldevia.android.lib.task;

/**
 * 刷新类型
 */
public enum RefreshType {
    HeaderRefresh, FooterRefresh, NormalRefresh
}
