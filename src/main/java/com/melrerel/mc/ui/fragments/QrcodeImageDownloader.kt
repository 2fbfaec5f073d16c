/*
 * Walks a batch of news pictures, reusing cached copies and handing the rest to Glide with a
 * QrcodeImageLoadListener that fills the same pathList and errorList. Whichever step makes both
 * lists cover the batch ends it, either posting message 1 to the fragment's handler or showing a
 * retry dialog.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.os.Message

import com.melrerel.mc.modules.NewsPictures
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.utils.AppUtil
import com.bumptech.glide.Glide

import java.io.File

import kotlinx.coroutines.delay

internal class QrcodeImageDownloader(
    val fragment: NewsListFragment,
    val data: ArrayList<NewsPictures>,
    val dirpath: String,
    val pathList: ArrayList<String>,
    val isCompanyWx: Boolean,
    val isSns : Boolean,
    val errorList: ArrayList<NewsPictures>
,val url :String) {


    suspend fun download(){
        data.forEach {
            // The name combines the URL's MD5 with salesId, so each salesId gets its own copy.
            val filePath=dirpath+"image"+AppUtil.default.generateMD5ForString(it.url?:"")+fragment.repository.salesId+"qr"+".jpg"
            val file = File(filePath)
            // already downloaded pictures are reused from the cache directory
            if (file.exists()){
                pathList.add(filePath)
                if (pathList.size == data.size) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putStringArrayList("pathList", pathList)
                    fragment.downloadPathList.addAll(pathList)
                    bundle.putBoolean("isCompanyWx", isCompanyWx)
                    bundle.putBoolean("isSns", isSns)
                    message.obj = bundle
                    message.what = 1
                    fragment.handler.sendMessage(message)
                }else if (pathList.size + errorList.size == data.size){
                    fragment.errorPathList.clear()
                    fragment.errorPathList.addAll(errorList)
                    fragment.downloadPathList.addAll(pathList)
                    CustomDialog(fragment.requireContext()).title("提示").message("${errorList.size}张图片下载失败，是否重试").positiveText("重试").addOnclickListener(fragment)
                        .negativeText("取消").show()
                }

            }else{
                Glide.with(fragment.requireContext()).asBitmap().load(it.url)
                    .addListener(QrcodeImageLoadListener(it,filePath,this)).preload()
                // Only network loads are spaced one second apart; cached pictures continue at
                // once.
                delay(1000)
            }
        }
    }
}
