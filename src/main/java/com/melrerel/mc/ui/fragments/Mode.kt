package com.melrerel.mc.ui.fragments

/**
 * CHOOSE is for picking entries and SEARCH is for searching.
 */
enum class Mode {
    CHOOSE, //选择模式
    SEARCH; //搜索模式

}
