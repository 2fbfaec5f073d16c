package com.melrerel.mc.modules

import java.io.Serializable

data class FileListEntity(
        var url: String
):Serializable
