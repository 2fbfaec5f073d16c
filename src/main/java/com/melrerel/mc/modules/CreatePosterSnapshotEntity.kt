package com.melrerel.mc.modules

/*
 * 创建 | 更新 海报快照
 */

class CreatePosterSnapshotEntity(
        var id: String,

        var content: PosterContent
)
