/*
 * A serializable record of one linked item whose identity is its id alone.
 */
package com.melrerel.mc.modules

import java.io.Serializable

data class LinkItem(
    var id: String = "",//唯一id
    var name: String = "",//名称
    var cover: String = "", //图片
    var url: String? = "",//文件.链接地址
    var createTimestamp: Long,//时间戳
    var forwardCount: Int,//转发数
    var extInfo: String? = "",//扩展信息
    var fileType: Int? = 0,
    var content: Any? = null,
    var source: String = ""
): Serializable {
    /**
     * Only id is compared, so contains and remove on lists treat items sharing an id as the same
     * item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LinkItem
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
