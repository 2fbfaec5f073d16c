package com.melrerel.mc.ui.fragments

import com.melrerel.mc.modules.NewsPictures

/**
 * The state of one picture download without QR codes, shared by every WithoutQrCodeImageLoadListener
 * of it: pictures saved go to pathList, failed ones to errorList, until both add up to data.size.
 */
internal class WithoutQrCodeImageDownloader(
    val fragment: NewsListFragment,
    val data: ArrayList<NewsPictures>,
    val pathList: ArrayList<String>,
    val isCompanyWx: Boolean,
    val isSns: Boolean,
    val errorList: ArrayList<NewsPictures>
)
