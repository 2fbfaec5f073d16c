/*
 * Screen for creating or editing a material made of a title, text and either images or one video.
 * Media is picked with PictureSelector and kept in the shared Medias object. Submitting uploads
 * every file that still exists locally through CloudRepository.uploadFile. Each upload reply,
 * keyed by the local path, is handled by dealFileUploadResult, which swaps in the remote URL and
 * calls saveMaterial once everything is uploaded. The save reply is matched against the last
 * SaveMaterialEntity sent. On success it sets VideoCache.status and finishes the screen.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import cn.hutool.core.io.FileUtil
import com.melrerel.mc.R
import com.melrerel.mc.materialEditActivityModel
import com.melrerel.mc.modules.FileListEntity
import com.melrerel.mc.modules.MaterialListItem
import com.melrerel.mc.modules.Medias
import com.melrerel.mc.modules.SaveMaterialEntity
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.modules.VideoCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.adapters.MaterialImageSelectAdapter
import com.melrerel.mc.ui.view.MaterialSelectBottomDialog
import com.melrerel.mc.ui.viewmodels.SaveMaterialViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.GlideEngine
import com.melrerel.module_common.utils.saveBitmap
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import io.rong.imkit.utilities.videocompressor.VideoCompress
import java.io.File
import java.util.Date
import kotlinx.android.synthetic.main.activity_material_edit_layout.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

const val ROUTE_MATREIAL_EDIT = "/main/material/edit"

@Route(path = ROUTE_MATREIAL_EDIT)
class MaterialEditActivity : BaseActivity(), MaterialImageSelectAdapter.ItemClick, MaterialSelectBottomDialog.Onclick {
    /**
     * The view models and the repository below are resolved from this container, which extends the
     * parent container and adds materialEditActivityModel.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(materialEditActivityModel)
    }

    private val uploadfileViewModel: UploadFileViewModel by instance()
    private val saveMaterialViewModel: SaveMaterialViewModel by instance()
    private val repository: CloudRepository by instance()

    /**
     * Assigned in initData on both the edit path and the new path. Callbacks that update the list
     * rely on initData having run first.
     */
    lateinit var adapter: MaterialImageSelectAdapter

    /**
     * initData parses the "materialData" extra itself and overwrites this field, so its value
     * decides edit mode.
     */
    @Autowired(name = "materialData")
    @JvmField
    var materialData: MaterialListItem? = null

    /**
     * Set to true in initData when material data is present. onRight1TextPress then sends the
     * existing id, so the save updates that material and does not create a new one.
     */
    @Autowired()
    @JvmField
    var isEdit: Boolean = false
    private var datalist: ArrayList<Medias>? = null
    /**
     * Working copy of the material content. Pickers, deletes, uploads and saves all mutate this
     * one object.
     */
    var media: Medias? = null

    //  定义上传的视频路径
    var mediaPath: String = ""
    /**
     * Local path of the video thumbnail written by getThumbnail. Upload replies whose key equals
     * this path fill coverUrl.
     */
    var cover: String = ""
    /**
     * Remote URLs returned by the uploads of the video and its cover. Both must be set before a
     * video material is saved.
     */
    var videoUrl: String = ""
    var coverUrl: String = ""

    private var isEditFull = false

    //  已处理完成的文件，按列表位置记录
    var fileList: HashMap<Int, FileListEntity> = hashMapOf()

    override fun getLayoutId(): Int = R.layout.activity_material_edit_layout

    //  是否为图片整体上传
    private var isSubmit = false

    /**
     * Sets up the title bar listener and the length limits on the text fields.
     */
    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(false)
        title_view.addOnclickListener(this)
        // Limits the content field to 1000 characters. For example, a paste that reaches 1005
        // characters is cut to the first 1000, the cursor moves to the end, and the counter reads
        // 1000/1000. The setText call triggers this watcher once more, but the text is no longer
        // too long, so it stops there.
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (et_content.text.toString() != null) {
                    tv_textNum.text = "${et_content.text.length}/1000"
                    if (et_content.text.length > 1000) {
                        Toast.makeText(this@MaterialEditActivity, "最多只能输入1000字", Toast.LENGTH_SHORT).show()
                        et_content.setText(et_content.text.subSequence(0, 1000).toString())
                        et_content.setSelection(et_content.length())
                    }
                    isEditFull = tv_textNum.text.length == 1000
                } else {
                    tv_textNum.text = "0/1000"
                }
            }
        })
        // Same truncation rule for the title, capped at 50 characters.
        et_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (et_title.text.toString() != null) {
                    if (et_title.text.length > 50) {
                        Toast.makeText(this@MaterialEditActivity, "最多只能输入50字", Toast.LENGTH_SHORT).show()
                        et_title.setText(et_title.text.subSequence(0, 50).toString())
                        et_title.setSelection(et_title.length())
                    }
                }
            }
        })
    }

    /**
     * Decides between editing and creating from the JSON extra, builds the adapter, and subscribes
     * to the upload and save results.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val service = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        service.init(this)
        val data: MaterialListItem? = service.parseObject(intent.getStringExtra("materialData"), MaterialListItem::class.java)
        materialData = data
        if (materialData != null) {
            isEdit = true
            // Missing content makes editing impossible. The return skips building the adapter for
            // a screen that is already finishing.
            if (materialData!!.content == null) {
                Toast.makeText(this, "数据错误，请重试", Toast.LENGTH_LONG).show()
                finish()
                return
            }
            et_title.setText(materialData!!.title)
            media = materialData!!.content!!
            // Normalises a null file list to an empty one, so the later fileList!! calls do not
            // throw.
            if (media!!.fileList == null) {
                media!!.fileList = arrayListOf()
            }
            et_content.setText(media!!.text)
            adapter = MaterialImageSelectAdapter(this@MaterialEditActivity, media!!, materialData!!.cover)
        } else {
            val datalist = arrayListOf<FileListEntity>()
            // A new material starts from empty values with an empty, mutable file list that the
            // pickers append to.
            media = Medias("", "0", datalist, "", false)
            adapter = MaterialImageSelectAdapter(this@MaterialEditActivity, media!!, "")
        }
        adapter.addItemClick(this)
        // Selected media is shown in a three-column grid.
        rc_images.layoutManager = GridLayoutManager(this@MaterialEditActivity, 3)
        rc_images.addItemDecoration(MaterialImageSelectAdapter.SpaceItemDecoration(this))
        rc_images.adapter = this.adapter

        // pair.first is the local path the upload was started with, and pair.second is the server
        // reply. Code 0 with a URL goes on to dealFileUploadResult. Code 0 without a URL only
        // shows an error. Any other code dismisses loading and shows the server message. A null
        // reply does nothing.
        observer(this, uploadfileViewModel.liveData()) {
            val uploadFileEntity = it.second?.takeIf { it.code == 0 }

            if (uploadFileEntity != null) {
                if (uploadFileEntity.data?.url != null) {
                    dealFileUploadResult(it)
                } else {
                    Toast.makeText(this@MaterialEditActivity, "数据错误请重试！", Toast.LENGTH_LONG).show()
                }

            }
            val error = it.second?.takeIf { it.code != 0 }

            if (error != null) {
                dismissLoading()
                Toast.makeText(this@MaterialEditActivity, error.message, Toast.LENGTH_LONG).show()
            }
        }


        // Acts only when the reply key is "saveMaterial" followed by the stamp of the entity this
        // screen sent. Zeroing the stamp afterwards means a repeated emission with the old key no
        // longer matches. VideoCache.status lets the list screen refresh when it resumes.
        observer(this, saveMaterialViewModel.liveData()) { pair ->
            submitData = false
            dismissLoading()
            entity?.let {
                if (pair.first == "saveMaterial${it.createTimeStample}") {
                    entity!!.createTimeStample = 0
                    if (pair.second != null && pair.second.code == 0) {
                        VideoCache.status = true
                        finish()
                    } else {
                        Toast.makeText(this, pair.second?.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    //  是否提交表面数据
    private var submitData = false
    /**
     * Handles one finished upload. Video and image materials need different completion rules.
     */
    fun dealFileUploadResult(pair: Pair<String, CloudResponseEntity<UploadFileResponseData>>) {
        // A video material uploads two files, and the replies can arrive in either order. For
        // example, if the cover arrives first, coverUrl is set but videoUrl is still empty, so
        // nothing is saved. The video reply then fills videoUrl and the save is sent.
        if (media!!.type == "1") {
            if (pair.first == media!!.videoUrl) {
                videoUrl = pair.second.data!!.url
            }

            if (pair.first == cover) {
                coverUrl = pair.second.data!!.url
            }

            if (videoUrl.isNotEmpty() && coverUrl.isNotEmpty()) {
                media!!.videoUrl = videoUrl
                // Editing sends the existing id. A new material sends null.
                if (materialData != null) {
                    submitData = true
                    val id = materialData!!.id
                    val cover = coverUrl
                    val meida = media!!
                    val title = et_title.text.toString()
                    val timeStample = Date().time
                    val title2 = "11-" + repository.cropId
                    entity = SaveMaterialEntity(id, title, cover, title2, timeStample, meida)
                    showLoading()
                    repository.saveMaterial(entity!!)
                } else {
                    val cover = coverUrl
                    val meida = media
                    val title = et_title.text.toString()
                    val timeStample = Date().time
                    val title2 = "11-" + repository.cropId
                    entity = SaveMaterialEntity(null, title, cover, title2, timeStample, meida!!)
                    showLoading()
                    repository.saveMaterial(entity!!)
                }
            }
            loadingDialog.dismiss()
        } else if (media!!.type == "0" && isSubmit) {
            var number = -1
            // Finds the list entry whose url is still the uploaded local path and records it as
            // done. If several entries share the same path, each is recorded, but only the last
            // one gets the remote URL.
            media!!.fileList!!.forEachIndexed { index, fileListEntity ->
                if (fileListEntity.url == pair.first) {
                    fileList[index] = fileListEntity
                    number = index
                }
            }
            if (number >= 0) {
                "tag_uploadFlie".log("上传成功  ${pair.first}")
                media!!.fileList!![number].url = pair.second.data!!.url
            }
            // Every position is accounted for. An entry whose url is still an existing local file
            // means its upload did not replace it, so nothing is saved.
            if (fileList.size == media!!.fileList!!.size) {
                dismissLoading()
                media!!.fileList!!.forEach {
                    val file = File(it.url)
                    if (file.exists()) {
                        //                        上传没有成功应该更新列表
                        loadingDialog.dismiss()
                        toast("有图片上传失败，请再传一次")
                        dismissLoading()
                        return
                    }

                }
                // submitData stops a second save being sent while one is pending. The save
                // observer clears it.
                if (materialData != null && !submitData) {
                    submitData = true
                    val id = materialData!!.id
                    val cover = coverUrl
                    val meida = media!!
                    val title = et_title.text.toString()
                    val timeStample = Date().time
                    val title2 = "11-" + repository.cropId
                    entity = SaveMaterialEntity(id, title, cover, title2, timeStample, meida)
                    showLoading()
                    repository.saveMaterial(entity!!)
                } else if (!submitData) {
                    submitData = true
                    val cover = coverUrl
                    val meida = media!!
                    val title = et_title.text.toString()
                    val timeStample = Date().time
                    val title2 = "11-" + repository.cropId
                    entity = SaveMaterialEntity(null, title, cover, title2, timeStample, meida)
                    showLoading()
                    repository.saveMaterial(entity!!)
                }
            }
        }
    }

    /**
     * Submit handler. It checks the input, then either saves at once or starts the uploads that
     * dealFileUploadResult finishes.
     */
    override fun onRight1TextPress() {
        media!!.text = et_content.text.toString()
        // A title is required. Text, images and a video are each optional, but at least one must
        // be present.
        if (et_title.text.trim().toString().isEmpty()) {
            Toast.makeText(this, "标题不能为空！", Toast.LENGTH_LONG).show()
            return
        }

        if (media!!.text?.trim().isNullOrEmpty()) {
            if (media!!.fileList!!.isEmpty() && media!!.videoUrl.isNullOrEmpty()) {
                Toast.makeText(this, "请至少输入一项内容！", Toast.LENGTH_LONG).show()
                return
            }
        }
        // Text only: marked as type "2" and saved straight away with no cover.
        if (media!!.videoUrl.isNullOrEmpty()) {
            if (media!!.fileList!!.isEmpty()) {
                media!!.type = "2"
                val id = if (isEdit) materialData?.id else null
                val cover = null
                val meida = media!!
                val title = et_title.text.toString()
                val timeStample = Date().time
                val title2 = "11-" + repository.cropId
                entity = SaveMaterialEntity(id, title, cover, title2, timeStample, meida)
                showLoading()
                repository.saveMaterial(entity!!)
                return
            }
        }

        //  视频
        if (media!!.type == "1") {
            //  开始上传
            val filePath = media!!.videoUrl
            val file = File(filePath)
            // A local video file means both the cover and the video must be uploaded. Otherwise
            // videoUrl is already remote and the material is saved straight away, using the new
            // cover URL or the stored one.
            if (file.exists()) {
                // Cleared so dealFileUploadResult waits for both new replies and not for values
                // left over from an earlier submit.
                videoUrl = ""
                coverUrl = ""
                val entity2 = UploadFileEntity(repository.cropId, File(cover))
                repository.uploadFile(entity2)
                val entity = UploadFileEntity(repository.cropId, file)
                loadingDialog.show()
                showLoading()
                repository.uploadFile(entity)
            } else {
                val id = if (isEdit) materialData?.id else null
                val cover = if (coverUrl.isNotEmpty()) coverUrl else materialData?.cover
                val meida = media!!
                val title = et_title.text.toString()
                val timeStample = Date().time
                val title2 = "11-" + repository.cropId
                entity = SaveMaterialEntity(id, title, cover, title2, timeStample, meida)
                showLoading()
                repository.saveMaterial(entity!!)
            }
        } else if (media!!.type == "0") {
            var needSubmit = true
            // Uploads each image that is still local. Entries that are not local files count as
            // done at once. For example, with one remote and two local images, fileList starts
            // with 1 entry, and the save fires when the second upload brings it to 3.
            media!!.fileList!!.forEachIndexed { index, fileListEntity ->
                val file = File(fileListEntity.url)
                if (file.exists()) {
                    val entity = UploadFileEntity(repository.cropId, file)
                    isSubmit = true
                    showLoading()
                    repository.uploadFile(entity)
                    needSubmit = false
                    logd("tag_uploadFlie", "startUplaod ${file.path}")
                } else {
                    fileList[index] = fileListEntity
                }
            }
            // No image needed uploading, so the list is saved as it is.
            if (needSubmit) {
                val id = if (isEdit) materialData?.id else null
                val cover = null
                val meida = media!!
                val title = et_title.text.toString()
                val timeStample = Date().time
                val title2 = "11-" + repository.cropId
                entity = SaveMaterialEntity(id, title, cover, title2, timeStample, meida)
                showLoading()
                repository.saveMaterial(entity!!)
            }
        }
    }

    /**
     * The last save request. The save observer matches reply keys against its stamp.
     */
    private var entity: SaveMaterialEntity? = null

    /**
     * Removing the video turns the material back into text only and drops its cover.
     */
    override fun onVideoDelete() {
        media!!.type = "2"
        media!!.videoUrl = ""
        cover = ""
        adapter.updateList(media!!, cover)
    }

    /**
     * Only image materials have per-item deletion.
     */
    override fun onItemDelete(position: Int) {
        if (media!!.type == "0") {
            media!!.fileList!!.removeAt(position)
            adapter.updateList(media!!, cover)
        }
    }


    /**
     * When images are already present, the second option is passed as null, so the dialog offers
     * only the photo and album choices.
     */
    override fun onMoreClick(position: Int) {
        if (media!!.fileList != null && media!!.fileList!!.size > 0) {

            MaterialSelectBottomDialog(this).itemText("拍照片", null, "从相册选取", null)
                .listner(this).show()
        } else {
            MaterialSelectBottomDialog(this).itemText("拍照片", "拍视频", "从相册选取", null)
                .listner(this).show()
        }
    }

    /**
     * Request codes come from recordingVideo (1001 photo, 1002 video) and chooseVideo (1003 mixed
     * gallery, 1004 video gallery). On Android Q and later the androidQToPath copy is used,
     * otherwise path. A video over 207667200 bytes is rejected. One above the compression
     * threshold is compressed first. Any other video is used directly and gets a thumbnail.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 1001 && resultCode == RESULT_OK -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    // Only a mime type string exactly equal to "mp4" takes the video branch here.
                    if (selectList[0].mimeType == "mp4") {
                        media!!.type = "1"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (File(selectList[0].androidQToPath).length() > 207667200) {
                                toast("视频过大，请选择其他视频")
                            } else {
                                if (File(selectList[0].androidQToPath).length() > 1024 * 1024 * 30) {
                                    compressVideo(selectList[0].androidQToPath)
                                } else {
                                    media!!.videoUrl = selectList[0].androidQToPath
                                    getThumbnail()
                                    adapter.updateList(media!!, cover)
                                }
                            }
                        } else {
                            //  mp4
                            "tag_selct_Image".log("fileType${selectList[0].mimeType}")
                            if (File(selectList[0].path).length() > 207667200) {
                                toast("视频过大，请选择其他视频")
                            } else {
                                if (File(selectList[0].path).length() > 1024 * 1024 * 30) {
                                    compressVideo(selectList[0].path)
                                } else {
                                    media!!.videoUrl = selectList[0].path
                                    getThumbnail()
                                    adapter.updateList(media!!, cover)
                                }
                            }
                        }
                    } else {
                        // New photos are appended to the existing image list and do not replace
                        // it.
                        media!!.type = "0"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            for (media in selectList) {
                                "tag_selct_Image".log("fileType${media.mimeType}")
                                this.media!!.fileList!!.add(FileListEntity(media.androidQToPath))
                            }
                        } else {
                            for (media in selectList) {
                                "tag_selct_Image".log("fileType${media.mimeType}")
                                this.media!!.fileList!!.add(FileListEntity(media.path))
                            }
                        }
                    }
                    adapter.updateList(media!!, cover)
                }
            }
            requestCode == 1002 && resultCode == RESULT_OK -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    media!!.type = "1"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        if (File(selectList[0].androidQToPath).length() > 207667200) {
                            toast("视频过大，请选择其他视频")
                        } else {
                            if (File(selectList[0].androidQToPath).length() > 31150080) {
                                compressVideo(selectList[0].androidQToPath)
                            } else {
                                media!!.videoUrl = selectList[0].androidQToPath
                                getThumbnail()
                                adapter.updateList(media!!, cover)
                            }
                        }
                    } else {
                        //  mp4
                        if (File(selectList[0].path).length() > 207667200) {
                            toast("视频过大，请选择其他视频")
                        } else {
                            if (File(selectList[0].path).length() > 31150080) {
                                compressVideo(selectList[0].path)
                            } else {
                                media!!.videoUrl = selectList[0].path
                                getThumbnail()
                                adapter.updateList(media!!, cover)
                            }
                        }
                    }
                }
            }
            // The mixed gallery result checks for "mp4" anywhere in the mime type to decide
            // whether a video was picked.
            requestCode == 1003 && resultCode == RESULT_OK && data != null -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    if (selectList[0].mimeType.contains("mp4")) {
                        media!!.type = "1"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (File(selectList[0].androidQToPath).length() > 207667200) {
                                toast("视频过大，请选择其他视频")
                            } else {
                                if (File(selectList[0].androidQToPath).length() > 1024 * 1024 * 30) {
                                    compressVideo(selectList[0].androidQToPath)
                                } else {
                                    media!!.videoUrl = selectList[0].androidQToPath
                                    getThumbnail()
                                    adapter.updateList(media!!, cover)
                                }
                            }
                        } else {
                            //  mp4
                            if (File(selectList[0].path).length() > 207667200) {
                                toast("视频过大，请选择其他视频")
                            } else {
                                if (File(selectList[0].path).length() > 31150080) {
                                    compressVideo(selectList[0].path)
                                } else {
                                    media!!.videoUrl = selectList[0].path
                                    getThumbnail()
                                    adapter.updateList(media!!, cover)
                                }
                            }
                        }

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            media!!.type = "0"
                            for (media in selectList) {
                                "tag_selct_Image".log("fileType${media.mimeType}")
                                this.media!!.fileList!!.add(FileListEntity(media.androidQToPath))
                            }
                        } else {
                            media!!.type = "0"
                            for (media in selectList) {
                                "tag_selct_Image".log("fileType${media.mimeType}")
                                this.media!!.fileList!!.add(FileListEntity(media.path))
                            }
                        }
                    }

                    adapter.updateList(media!!, cover)
                }
            }
            requestCode == 1004 && resultCode == RESULT_OK && data != null -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    media!!.type = "1"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        if (File(selectList[0].androidQToPath).length() > 207667200) {
                            toast("视频过大，请选择其他视频")
                        } else {
                            if (File(selectList[0].androidQToPath).length() > 1024 * 1024 * 30) {
                                compressVideo(selectList[0].androidQToPath)
                            } else {
                                media!!.videoUrl = selectList[0].androidQToPath
                                getThumbnail()
                                adapter.updateList(media!!, cover)
                            }
                        }
                    } else {
                        //  mp4
                        if (File(selectList[0].path).length() > 207667200) {
                            toast("视频过大，请选择其他视频")
                        } else {
                            if (File(selectList[0].path).length() > 31150080) {
                                compressVideo(selectList[0].path)
                            } else {
                                media!!.videoUrl = selectList[0].path
                                getThumbnail()
                                adapter.updateList(media!!, cover)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the compressed copy to the external cache under a timestamped name. Only on success
     * does it become videoUrl, followed by a new thumbnail and a list refresh.
     */
    private fun compressVideo(filePath: String) {
        val destPath = "${externalCacheDir.toString()}/${Date().time}compress.mp4"
        VideoCompress.compressVideo(filePath, destPath,
            object : VideoCompress.CompressListener {
                override fun onStart() {
                    loadingDialog.show()
                    logd("tag_compress", "start")

                }

                override fun onSuccess() {
                    logd("tag_compress", "success")
                    logd("tag_compress", "compresssize ${File(destPath).length()}")
                    loadingDialog.dismiss()
                    media!!.videoUrl = destPath
                    getThumbnail()
                    adapter.updateList(media!!, cover)
                }

                override fun onFail() {
                    logd("tag_compress", "fail  ")
                    loadingDialog.dismiss()
                    toast("视频压缩失败，请重试")
                }

                override fun onProgress(percent: Float) {
                    logd("tag_compress", "percent  $percent")
                }
            })
    }

    /**
     * Creates a full-screen-kind frame from the current video as the cover. cover gets a new path
     * even when no frame is produced, and in that case no file is written there.
     */
    private fun getThumbnail() {
        val ThumbnailbBtm = ThumbnailUtils.createVideoThumbnail(media!!.videoUrl,
            MediaStore.Images.Thumbnails.FULL_SCREEN_KIND)

        cover = "$externalCacheDir/${Date().time}.jpg"
        if (ThumbnailbBtm != null) {
            "videoCover".log("isSuccess${saveBitmap(ThumbnailbBtm, cover)}")
        }
    }

    //  底部弹窗的点击事件
    override fun onTakeClick(type: String) {
        recordingVideo(type)
    }

    /**
     * Type "1" records a video into a timestamped file under the external storage media folder,
     * with result 1002. Type "0" takes a photo, with result 1001.
     */
    private fun recordingVideo(type: String) {
        if (type == "1") {
            val path = Environment.getExternalStorageDirectory()
            val fileFolder = path.path + "/media/"
            FileUtil.mkdir(fileFolder)
            val fileName = "${Date().time}.mp4"
            val filePath = "$fileFolder$fileName"
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .theme(R.style.picture_WeChat_style)
                .loadImageEngine(GlideEngine())
                .setOutputCameraPath(filePath)
                .forResult(1002)
        } else if (type == "0") {
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .loadImageEngine(GlideEngine())
                .forResult(1001)
        }
    }

    override fun onAlbumCLick(type: String) {
        chooseVideo(type)
    }


    /**
     * Type "1" picks one video of up to 15 seconds, with result 1004. Type "0" with an empty list
     * allows any media, up to 9 items and a 60-second video. Once images exist, only images are
     * allowed and the limit shrinks. For example, 4 existing images leave room for 5 more.
     */
    private fun chooseVideo(type: String) {
        when (type) {
            "1" -> {
                val path = Environment.getExternalStorageDirectory()
                val fileFolder = path.path + "/media/"
                FileUtil.mkdir(fileFolder)
                val fileName = "${Date().time}.mp4"
                val filePath = "$fileFolder$fileName"
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(9)
                    .theme(R.style.picture_WeChat_style)
                    .loadImageEngine(GlideEngine())
                    .maxVideoSelectNum(1) // 视频最多选几个
                    .videoMaxSecond(15)
                    .isWithVideoImage(false)
                    .setOutputCameraPath(filePath)
                    .isReturnEmpty(false)
                    .forResult(1004)
            }
            "0" -> {
                if (media!!.fileList!!.size == 0) {
                    val path = Environment.getExternalStorageDirectory()
                    val fileFolder = path.path + "/media/"
                    FileUtil.mkdir(fileFolder)
                    val fileName = "${Date().time}.mp4"
                    val filePath = "$fileFolder$fileName"
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(9)
                        .theme(R.style.picture_WeChat_style)
                        .loadImageEngine(GlideEngine())
                        .maxVideoSelectNum(1) // 视频最多选几个
                        .videoMaxSecond(60)
                        .isWithVideoImage(false)
                        .setOutputCameraPath(filePath)
                        .isReturnEmpty(false)
                        .forResult(1003)
                } else {
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9 - media!!.fileList!!.size)
                        .theme(R.style.picture_WeChat_style)
                        .loadImageEngine(GlideEngine())
                        .maxVideoSelectNum(1) // 视频最多选几个
                        .videoMaxSecond(15)
                        .isWithVideoImage(false)
                        .isReturnEmpty(false)
                        .forResult(1003)
                }
            }
        }
    }

    override fun onDestroy() {

        super.onDestroy()
    }

    override fun onItemClick(position: Int, type: String) {
    }
}
