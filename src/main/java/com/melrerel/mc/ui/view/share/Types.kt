package com.melrerel.mc.ui.view.share

/**
 * 1文章 2视频 3图集 4名片 5音频 6活动 7手册 8大使线索 9官网
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Types
