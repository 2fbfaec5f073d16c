/*
 * Carries one saved material with its Medias content; the timestamp defaults to 0 and status to
 * true.
 */
package com.melrerel.mc.modules

data class SaveMaterialEntity(
    var id: String?,
    var title: String,
    var cover: String?,
    var categoryId: String?,

    /**
     * 创建时间
     */
    var createTimeStample: Long = 0,

    /**
     * 具体内容
     */
    var content: Medias,

    /**
     * true：正常，false：已删除
     */
    var status: Boolean = true
)
