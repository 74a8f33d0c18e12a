package com.dalvivex.module.home.domain;

/**
 * 视频播放
 */
public class VideoEvent {
}
