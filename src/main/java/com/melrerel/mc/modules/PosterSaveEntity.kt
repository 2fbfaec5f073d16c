package com.melrerel.mc.modules

/**
 *参数Poster信息
 */
data class PosterSaveEntity(var id: String?, var canvaId: String?,var title: String, var content: PosterContent,var cover:String?,var categoryId: String,
                            var tag: List<PosterSaveTag>? = null, var status : Boolean = true)
