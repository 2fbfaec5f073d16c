/*
 * Bundles a poster's url, cover, file and link references with flags for showing personal info,
 * company logo and QR code, and the click-button types for the owner and for visitors. Java
 * serialization of it also needs visitorInfo, when set, to be Serializable.
 */
package com.melrerel.mc.modules

import java.io.Serializable

data class PosterContent(
    var url: String,
    var coverUrl: String = "",
    var metaInfoId: String = "",
    var fileId: String = "",
    var isShowPersionalInfo: Boolean = true,        // 是否显示个人信息
    var isShowCompanyLogo: Boolean = false,         // 使用企业logo还是个人logo
    var isShowQR: Boolean = false,                  // 显示二维码
    var persionalMessageType: String = "1",         // 个人点击按钮类型
    var visitorMessageType: String = "5",           // 访客点击按钮类型
    var visitorInfo: CustomerList? = null,          // 访客信息，可为空
    var linkMainType: String = "",
    var linkSnapshotId: String = "",
    var linkContentId: String = "",
    var linkContentTitle: String = "",
    var redundancy: String = ""
):Serializable
