/*
 * Edits the card's photo section: a title of up to 8 characters and up to 5 images. Picked images
 * are added to pic.source and to uploadFileList as local paths. On save each existing file is
 * uploaded at 500 ms intervals, and the observer swaps each local path in source for its returned
 * URL. When every expected upload has come back with a URL, the card is saved and returned to the
 * caller.
 */
package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.melrerel.mc.R
import com.melrerel.mc.editCardModel
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.adapters.CardUploadImageAdapter
import com.melrerel.mc.ui.view.MediaSelectBottomDialog
import com.melrerel.mc.ui.viewmodels.EditCardViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import com.melrerel.mc.utils.internalCacheFiles
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.GlideEngine
import com.melrerel.module_common.utils.sizeCompress
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

import kotlinx.android.synthetic.main.activity_card_image_upload_layout.*

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

const val ROUTE_CARD_IMAGE_UPLOAD = "/main/card/image/upload"

@Route(path = ROUTE_CARD_IMAGE_UPLOAD)
class CardImageUploadActivity : BaseActivity(), CardUploadImageAdapter.ItemClick,
    MediaSelectBottomDialog.Onclick {

    //图片列表的适配器
    private var adapter: CardUploadImageAdapter? = null

    //图片卡片数据
    @Autowired(name = "cardData")
    @JvmField
    var cardData: CardDetailData? = null

    /**
     * 是否已经提交
     */
    private var submit: Boolean = false

    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(editCardModel)
    }
    private val editCardMViewModel: EditCardViewModel by instance()

    private val uploadFileViewModel: UploadFileViewModel by instance()

    private val repository: CloudRepository by instance()

    /**
     * Local paths picked in this session; its size is the number of upload results expected.
     */
    private val uploadFileList = arrayListOf<String>()

    /**
     * URLs received so far; once its size equals uploadFileList, the card is saved.
     */
    private val uploadUrlList = arrayListOf<String?>()

    /**
     * Failed upload paths; together with uploadUrlList it shows when every upload has answered.
     */
    private val failList = arrayListOf<String?>()

    /**
     * Both request codes are 1001, so camera and gallery results are handled the same way in
     * onActivityResult.
     */
    private val selectRequestCode = 1001

    private val takeRequestCode = 1001

    override fun getLayoutId(): Int = R.layout.activity_card_image_upload_layout

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(false)
        title_view.addOnclickListener(this)
        title_view.addOnclickListener(this)
        et_show_title.setText(cardData?.content?.pic?.title)
        //默认已经添加了多少张图片
        if (!cardData?.content?.pic?.source.isNullOrEmpty()) {
            // Shows the current count out of 5, for example "3/5" when three images exist.
            tv_upload_num.setText("已上传（${cardData?.content?.pic?.source?.size}/5）")
        }
        et_show_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (et_show_title.text.trim().toString().isNotEmpty()) {
                    if (et_show_title.text.length > 8) {
                        Toast.makeText(
                            this@CardImageUploadActivity,
                            "显示标题最多只能输入8个字", Toast.LENGTH_SHORT
                        )
                            .show()
                        et_show_title.setText(et_show_title.text.subSequence(0, 8).toString())
                        et_show_title.setSelection(et_show_title.length())
                    }
                } else {
                    // An empty title makes the save action dark; a non-empty title leaves its
                    // style unchanged.
                    title_view.setRight1TextDark(true)
                    title_view.setRight1TextColor(Color.WHITE)
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        rc_images.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val list = cardData?.content?.pic?.source
        adapter = CardUploadImageAdapter(this, list)
        adapter?.addOnItemClick(this)
        rc_images.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only "editCard" results after a save are handled; success returns the updated cardData
        // through dealResult.
        observer(editCardMViewModel.liveData()) {
            dismissLoading()
            if (it.first == "editCard" && submit) {
                if (it.second?.code == 0) {
                    dealResult()
                }
                if (it.second != null && it.second?.code != 0) {
                    Toast.makeText(this, it.second?.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // Each successful upload is matched to a source entry by comparing the last 17 characters
        // of the uploaded path with each entry; the match is replaced by the URL and counted. For
        // example, with 3 images where 2 succeed and 1 fails, 2 + 1 equals 3, so the failure toast
        // shows and nothing is saved.
        observer(uploadFileViewModel.liveData()) {
            val result = it.second?.takeIf { result ->
                result.code == 0
            }
            if (result != null) {
                if (result.data?.url != null) {
                    if (it.first != null) {
                        if (!cardData?.content?.pic?.source.isNullOrEmpty()) {
                            // Both strings need at least 17 characters, or substring throws.
                            cardData?.content?.pic?.source!!.forEachIndexed { index, s ->
                                if (it.first!!.substring(it.first!!.length - 17, it.first!!.length) == s.substring(
                                        s.length - 17,
                                        s.length
                                    )
                                ) {
                                    cardData?.content?.pic?.source!![index] =
                                        result.data!!.url
                                    uploadUrlList.add(result.data?.url)
                                }
                            }
                        }
                    }
                    // The save waits until every expected upload has returned a URL.
                    if (uploadFileList.size == uploadUrlList.size) {
                        repository.editCard(cardData!!)
                    } else if (failList.size + uploadUrlList.size == uploadFileList.size) {
                        dismissLoading()
                        Toast.makeText(this, "文件上传失败，请重试", Toast.LENGTH_LONG).show()
                    }
                } else {
                    dismissLoading()
                    Toast.makeText(this, "文件上传失败,请重试！", Toast.LENGTH_LONG).show()
                }
            }
            if (it.second != null && it.second?.code != 0) {
                Log.d("tag_image", " it.first fail==${it.first}}")
                failList.add(it.first)
                // Any failure stops the save, because uploadUrlList can then never reach the
                // expected count.
                if (failList.size + uploadUrlList.size >= uploadFileList.size) {
                    dismissLoading()
                    Toast.makeText(this, "文件上传失败，请重试", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun dealResult() {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("cardData", cardData)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Requires a non-empty title and stores it in cardData. With new local images, each entry in
     * source that exists as a file is uploaded; images wider than 750 px are first recompressed
     * into an internal-cache copy with the same file name. When no entry exists as a file, the
     * card is saved directly.
     */
    override fun onRight1TextPress() {
        if (et_show_title.text.trim().toString().isNotEmpty()) {
            cardData?.content?.pic?.title = et_show_title.text.toString()
            if (!cardData?.content?.pic?.source.isNullOrEmpty() && uploadFileList.isNotEmpty()) {
                showLoading()//上传中文件需要时间应该展示showLoading()
                var index = 0L
                // submit also marks whether any upload was scheduled, so the check after the loop
                // can save directly when none was.
                submit = false
                cardData?.content?.pic?.source!!.forEach {
                    val file = File(it)
                    if (file.exists()) {
                        Handler().postDelayed({
                            val bitmap = BitmapFactory.decodeFile(it)
                            val cropPath =
                                this@CardImageUploadActivity.internalCacheFiles() + "/" + file.name
                            // The compressed copy keeps the original file name, so the
                            // 17-character suffix match in the upload observer still finds its
                            // source entry.
                            if (bitmap != null && bitmap.width > 750) {
                                val newFile = File(cropPath)
                                bitmap.sizeCompress(newFile)
                                repository.uploadFile(
                                    UploadFileEntity(
                                        repository.cropId,
                                        newFile
                                    )
                                )
                            } else {
                                repository.uploadFile(
                                    UploadFileEntity(
                                        repository.cropId,
                                        file
                                    )
                                )
                            }
                        }, 500 * index)
                        index++
                        submit = true
                    }
                }
                if (!submit) {
                    submit = true
                    repository.editCard(cardData!!)
                }
            } else {
                submit = true
                repository.editCard(cardData!!)
            }
        } else {
            toast("请填写显示标题")
        }
    }

    /**
     * Only the empty slot, with null or empty data, opens the picker; tapping an existing image
     * does nothing.
     */
    override fun onItemClick(position: Int, data: String?) {
        if (data.isNullOrEmpty()) {
            val dialog = MediaSelectBottomDialog(this)
            dialog.listner(this).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each picked image is added to both lists; from Android Q androidQToPath is used instead
        // of path.
        if ((requestCode == selectRequestCode || requestCode == takeRequestCode) && resultCode == Activity.RESULT_OK && data != null) {
            val result = PictureSelector.obtainMultipleResult(data)
            if (!result.isNullOrEmpty()) {
                if (cardData?.content?.pic?.source == null) {
                    cardData?.content?.pic?.source = arrayListOf()
                }
                result.forEach {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        cardData?.content?.pic?.source?.add(it.androidQToPath)
                        uploadFileList.add(it.androidQToPath)
                    } else {
                        cardData?.content?.pic?.source?.add(it.path)
                        uploadFileList.add(it.path)
                    }
                }
                if (!cardData?.content?.pic?.source.isNullOrEmpty()) {
                    tv_upload_num.setText("已上传（${cardData?.content?.pic?.source?.size}/5）")
                }
                adapter?.updateData(cardData?.content?.pic?.source)
            } else {
                Toast.makeText(this, "选择图片失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Removing the path from uploadFileList as well keeps the expected upload count in step with
     * the images still shown.
     */
    override fun onItemDelete(position: Int) {
        val removed = cardData?.content?.pic?.source?.removeAt(position)
        removed?.let { uploadFileList.remove(it) }
        adapter?.updateData(cardData?.content?.pic?.source)
        if (!cardData?.content?.pic?.source.isNullOrEmpty()) {
            tv_upload_num.setText("已上传（${cardData?.content?.pic?.source?.size}/5）")
        } else {
            tv_upload_num.setText("已上传（0/5）")
        }
    }

    override fun onTakeClick() {
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_WeChat_style)
            .loadImageEngine(GlideEngine())
            .forResult(takeRequestCode)
    }

    override fun onAlbumCLick() {
        // The gallery allows only the remaining slots out of 5, so 3 existing images leave 2;
        // onTakeClick sets no limit.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_WeChat_style)
            .loadImageEngine(GlideEngine())
            .maxSelectNum(if (cardData?.content?.pic?.source == null) 5 else 5 - cardData?.content?.pic?.source!!.size)
            .forResult(selectRequestCode)
    }

    /**
     * The loading dialog is dismissed so the back key closes the page even while uploads are still
     * scheduled.
     */
    override fun onBackPressed() {
        dismissLoading()
        super.onBackPressed()
    }
}
