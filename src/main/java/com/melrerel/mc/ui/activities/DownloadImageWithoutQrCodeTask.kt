package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.NewsPictures

/**
 * The lists and flags one downloadImageWithoutQrCodeLoop run shares with its listeners. The set
 * is complete when pathList and errorList together reach data.size.
 */
internal class DownloadImageWithoutQrCodeTask(
    val activity: NewsDetailActivity,
    val data: ArrayList<NewsPictures>,
    val pathList: ArrayList<String>,
    val isCompanyWx: Boolean,
    val isSns: Boolean,
    val errorList: ArrayList<NewsPictures>
)
