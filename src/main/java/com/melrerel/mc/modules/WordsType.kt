/*
 * Classifies a script entry as unknown, a folder or a script.
 */
package com.melrerel.mc.modules

enum class WordsType {
    /**
     * 未知
     */
    UNKNOWN,

    /**
     * 文件夹
     */
    FOLDER,

    /**
     * 话术
     */
    WORDS,
}
