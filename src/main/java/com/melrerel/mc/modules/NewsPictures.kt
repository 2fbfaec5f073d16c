package com.melrerel.mc.modules

/**
 * Every field has a default, so it can be built without arguments. shareUrl is the link a saved
 * picture is shared with; a picture of type "message" is the stored file at stored + rawFilePath,
 * any other is the material contentId/id of a snapshot, shared with the display flags below.
 */
data class NewsPictures (
     var url: String? = "",
     var shareUrl: String? = null,
     var type: String? = null,
     var stored: String? = null,
     var rawFilePath: String? = null,
     var contentId: String = "",
     var snapshotId: String = "",
     var id: String = "",
     var contentTitle: String? = null,
     var cropName: String? = null,
     var isShowCompany: Boolean? = null,
     var isShowPosition: Boolean? = null,
     var isShowName: Boolean? = null,
     var isShowMobile: Boolean? = null,
     var isWxChatEntrance: Boolean? = null

)
