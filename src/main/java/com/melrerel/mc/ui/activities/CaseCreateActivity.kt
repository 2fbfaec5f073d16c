/*
 * Runs a screen that creates a case or, in edit mode, updates an existing one. The user gives a
 * title, a cover picture (camera or album, then the system crop) and one piece of linked content
 * picked on a list screen. Picking content starts a detail request through the repository, and the
 * observers registered in initData turn the matching result into a CaseContent; material content
 * is built on the spot instead. Saving either uploads the cropped cover and sends addCase from the
 * upload observer, or, in edit mode with no new cover, sends addCase directly. The flags
 * isFetching, isFetchingContent and saveWhenFetched order these asynchronous results, and a
 * successful addCase ends the screen with RESULT_OK.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.melrerel.mc.R
import com.melrerel.mc.caseCreateActivityViewModel
import com.melrerel.mc.modules.CaseContent
import com.melrerel.mc.modules.CaseContentList
import com.melrerel.mc.modules.CaseCreateEntity
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.Medias
import com.melrerel.mc.modules.Source
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.CaseLinkDialog
import com.melrerel.mc.ui.view.MediaSelectBottomDialog
import com.melrerel.mc.ui.viewmodels.AddCaseViewModel
import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import com.melrerel.mc.ui.viewmodels.FileDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_case_create.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.io.File
import java.util.Date
import java.util.UUID
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = ROUTE_CASE_CREATE)
class CaseCreateActivity : BaseActivity(), MediaSelectBottomDialog.Onclick, CaseLinkDialog.OnItemClick {


    /**
     * Extends the parent container and imports caseCreateActivityViewModel, so the instance()
     * properties below are resolved from both.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(caseCreateActivityViewModel)
    }

    /**
     * Points at this activity and is used as the Context for ContextCompat.getColor in
     * onActivityResult.
     */
    val instance by lazy { this }

    override fun getLayoutId(): Int = R.layout.activity_case_create


    /**
     * mode is compared with these two values, and CASE_CREATE is its default before injection.
     */
    private val CASE_CREATE = "case_create" //创建案例
    private val CASE_EDIT = "case_edit" //编辑案例

    private val mArticleDetailViewModel: ArticleDetailViewModel by instance()
    private val mGetVideoDetailViewModel: GetVideoDetailViewModel by instance()
    private val mFileDetailViewModel: FileDetailViewModel by instance()
    private val uploadViewModel: UploadFileViewModel by instance()
    private val addCaseViewModel: AddCaseViewModel by instance()
    private val repository: CloudRepository by instance()

    /**
     * Request codes that onActivityResult uses to tell the album, camera, crop and link-list
     * results apart.
     */
    private val CONST_CHOOSEPICTURE_REQUESTCODE = 1001
    private val CONST_TAKEPICTURE_REQUESTCODE = 1002
    private val CONST_CROP_REQUESTCODE = 1003
    private val CONST_ADD_LINKS_REQUESTCODE = 1004

    /**
     * The title watcher cuts the text back to this length, and the counter shows it, for example
     * "12/50".
     */
    private val MAX_TITLE_COUNT = 50

    // 案例id
    @Autowired
    @JvmField
    var caseId: String? = ""

    // 编辑模式
    @Autowired
    @JvmField
    var mode: String? = CASE_CREATE

    // 图片拍摄地址
    private var takePictureUri: Uri? = null

    private var cropedPicturePath: String? = null

    /**
     * One flag shared by the cover upload and case save observers: a result is handled only while
     * it is set, and the handler clears it. Set it again before starting the next request.
     */
    private var isFetching = false

    // The same for the detail of the picked link, so a save started meanwhile does not clear it.
    private var isFetchingContent = false

    // Set when save is pressed while that detail is still loading; its observer then saves.
    private var saveWhenFetched = false

    // 标题
    private var title = ""

    // 是否添加内容
    private var setLinks = false

    // 是否添加封面
    private var setCover = false

    // 是否创建封面
    private var hasCover = false

    // 跳转链接类型
    private var linkType = "1"


    // 案例内容
    private var caseContentList:ArrayList<CaseContent> = ArrayList()

    /**
     * Built from the last detail result or material item; when a save starts it replaces
     * caseContentList with a one-item list.
     */
    private var caseContent: CaseContent? = null

    /**
     * Request body built just before each addCase call.
     */
    var caseCreate: CaseCreateEntity? = null

    // 编辑案例数据
    var caseDetail: CaseDetailEntity? = null


    /**
     * The single item taken from the list screen; its id is part of the key that each detail
     * observer matches.
     */
    private var caseSelectContent: LinkItem? = null

    /**
     * Latest text reported by onTextChanged, checked against the limit in afterTextChanged.
     */
    private var wordNum: CharSequence? = null

    private var selectionStart = 0

    private var selectionEnd = 0
    override fun initView(savedInstanceState: Bundle?) {

        // Fills caseId and mode from the intent extras through the generated Autowired class.
        ARouter.getInstance().inject(this)

        configStatusBar()
        case_create_title_view.addOnclickListener(this)
        case_create_title_view.setRight1TextBackground(R.drawable.shape_baby_blue_bg_corner)
        // When an edit makes the title longer than 50 characters, the character before the cursor
        // is deleted, the text is set back and the cursor moves to the end, so typing into 50
        // characters gives 51 and then 50 again; setText runs this watcher once more with the
        // shorter text.
        case_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                wordNum = s
            }

            override fun afterTextChanged(s: Editable?) {
                case_number_limit.text = "${s!!.length}/$MAX_TITLE_COUNT"
                selectionStart = case_title.selectionStart
                selectionEnd = case_title.selectionEnd
                if (wordNum!!.length > MAX_TITLE_COUNT) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    case_title.setText(s)
                    case_title.setSelection(s.length)
                }
                title = s.toString()

                // Recomputed after every edit because the button style depends on the title.
                setSubmitButton()
            }
        })
        // The preview and the empty upload area open the same chooser, which calls back
        // onTakeClick or onAlbumCLick.
        case_picture_show.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MediaSelectBottomDialog(this@CaseCreateActivity).listner(this@CaseCreateActivity).itemText(getString(R.string.poster_take_picture), getString(R.string.poster_select_picture))
                    .show()
            }

        })
        cl_upload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MediaSelectBottomDialog(this@CaseCreateActivity).listner(this@CaseCreateActivity).itemText(getString(R.string.poster_take_picture), getString(R.string.poster_select_picture))
                    .show()
            }
        })
        // The chosen content type comes back through onItemClick.
        cl_select_links.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CaseLinkDialog(this@CaseCreateActivity).listner(this@CaseCreateActivity).show()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {

        if (mode == CASE_EDIT) {

            val caseDetailType = object : TypeToken<CaseDetailEntity>() {}.type
            // Edit mode needs the "caseDetail" extra as JSON; the title, cover and content list
            // below are read from it.
            caseDetail = Gson().fromJson(intent.getStringExtra("caseDetail"), caseDetailType)

            // 装载数据
            case_title.setText(caseDetail!!.title)
            case_picture_show.visibility = View.VISIBLE
            cl_upload.visibility = View.GONE
            Glide.with(this).load(caseDetail!!.cover).into(case_picture_show)

            case_link_content.text = "更换内容"

            // Keeping the stored list means that an edit saved without new content sends the
            // existing content back.
            caseContentList = caseDetail!!.content!!.list

            // Both checks in onRight1TextPress pass without new picks, while setCover stays false,
            // so no upload happens unless a new cover is cropped.
            setLinks = true
            hasCover = true
        }

        // 上传封面图片
        observer(this, uploadViewModel.liveData(), Observer {
            // Acts only while a cover upload is in flight and a cropped path exists.
            if (isFetching && !cropedPicturePath.isNullOrEmpty() && cropedPicturePath!!.length > 8) {
                // Cleared first, so later emissions are ignored until the next request sets the
                // flag again.
                isFetching = false
                loadingDialog.dismiss()
                val path = if (cropedPicturePath.isNullOrEmpty()) {
                    ""
                } else {
                    // 裁剪后照片地址
                    File(cropedPicturePath).getAbsolutePath()
                }

                val realPath = File(cropedPicturePath).absolutePath
                // Matches the result to this upload by comparing its key with the cropped file's
                // path minus its first six characters.
                if (it.first == path.substring(6,path.length)) {
                    // response is non-null only for code 0; other codes are only logged further
                    // down.
                    val response = it.second?.run { if (it.second?.code == 0) this else null }
                    response?.let {

                        "CaseCreateActivity".log("封面保存成功：${it.data!!.coverUrl}")

                        if (it.data != null) {

                            "CaseCreateActivity".log("mode=  ${mode}")

                            // Create mode sends a null id, the single picked content, the uploaded
                            // URL as cover and the category "5-" followed by cropId.
                            if (mode == CASE_CREATE) {
                                caseContentList = ArrayList()
                                if (caseContent != null) {
                                    caseContentList.add(caseContent!!)
                                }
                                caseContentList = ArrayList()
                                if (caseContent != null) {
                                    caseContentList.add(caseContent!!)
                                }

                                caseCreate = CaseCreateEntity(
                                    null,
                                    title,
                                    Source("", ""),
                                    CaseContentList(caseContentList),
                                    null,
                                    it.data.url,
                                    "5-${repository.cropId}",
                                    caseDetail?.tags,
                                    true,
                                    true
                                )
                            }else if(mode == CASE_EDIT){

                                // Edit mode writes the title and new cover into caseDetail and
                                // keeps its id, category (falling back to the same "5-" form) and
                                // tags.
                                caseDetail!!.title = title

                                if(setLinks){
                                    if(caseContent != null){
                                        caseContentList = ArrayList()
                                        caseContentList.add(caseContent!!)
                                    }

                                    caseDetail!!.content = CaseContentList(caseContentList)
                                }
                                caseDetail!!.cover = it.data.url

                                caseCreate = CaseCreateEntity(
                                    caseDetail?.id?:"",
                                    caseDetail?.title?:"",
                                    Source("", ""),
                                    CaseContentList(caseContentList),
                                    null,
                                    it.data.url,
                                    caseDetail?.category?.id?:"5-${repository.cropId}",
                                    caseDetail?.tags,
                                    true,
                                    true
                                )
                            }
                            // Set again so the addCase observer, which shares this flag, handles
                            // the answer.
                            isFetching = true
                            repository.addCase(caseCreate!!)
                        }
                    }
                    it.second?.run { if (it.second?.code == 0) null else this }?.let {
                        "CaseCreateActivity".log("封面保存失败：${it.message}")
                    }
                }
            }
        })

        // 案例保存
        observer(this, addCaseViewModel.liveData(), Observer { its ->
            loadingDialog.dismiss()
            // Only a code-0 addCase response closes the screen with RESULT_OK; a failure shows its
            // message and keeps the screen with the user's edits.
            if (isFetching && its.first == "addCase") {

                isFetching = false

                val response = its.second?.run { if (its.second?.code == 0) this else null }
                response?.let {
                    "CaseCreateActivity".log("案例保存成功")
                    showToast("创建成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                its.second?.run { if (its.second?.code == 0) null else this }?.let {
                    "CaseCreateActivity".log("案例保存失败：${it.message}")
                    showToast(it.message)
                }
            }
        })

        // 监听文章获取详情变化
        observer(this, mArticleDetailViewModel.liveData(), Observer { it ->
            loadingDialog.dismiss()
            // Handles only the article requested for the current pick; the article body is stored
            // both as the rich text and as the raw value.
            if (isFetchingContent && it.first == "article${caseSelectContent!!.id}") {
                isFetchingContent = false

                val response = it.second?.run { if (it.second?.code == 0) this else null }
                response?.let {
                    caseContent = CaseContent("richText",it.data!!.content,it.data.content, UUID.randomUUID().toString())

                    "CaseCreateActivity".log("添加文章内容")
                }
                it.second?.run { if (it.second?.code == 0) null else this }
                    ?.let { "CaseCreateActivity".log("添加文章内容失败：${it.message}") }
                // A save that was waiting for this detail continues here, whether or not the
                // request succeeded.
                if (saveWhenFetched) { saveWhenFetched = false; onRight1TextPress() }
            }
        })

        // 监听视频获取详情变化
        observer(this, mGetVideoDetailViewModel.liveData(), Observer { it ->
            loadingDialog.dismiss()
            val response = it.second?.run { if (it.second?.code == 0) this else null }
            // The key has the form "videodetail" plus the picked id.
            if (isFetchingContent && it.first == "videodetail${caseSelectContent!!.id}") {
                isFetchingContent = false
                response?.let {
                    // 获取视频直接显示视频数据即可
                    caseContent = CaseContent("video","",it.data!!.content,UUID.randomUUID().toString())
                    "CaseCreateActivity".log("添加视频内容")

                }
                it.second?.run { if (it.second?.code == 0) null else this }
                    ?.let { "CaseCreateActivity".log("添加视频内容失败：${it.message}") }
                if (saveWhenFetched) { saveWhenFetched = false; onRight1TextPress() }
            }
        })

        // 监听文件获取详情变化
        observer(this, mFileDetailViewModel.liveData(), Observer { it ->
            loadingDialog.dismiss()
            val response = it.second?.run { if (it.second?.code == 0) this else null }
            if (isFetchingContent && it.first == "fileDetail${caseSelectContent!!.id}") {
                isFetchingContent = false
                response?.let {

                    // fileType 5 becomes a video tag from the first image URL; any other type
                    // becomes one img tag per image, so two images give two tags and a JSON array
                    // of both URLs.
                    if(it.data!!.fileType == 5){
                        var content = "<video src=" + it.data!!.images!![0]
                        content += " controls><video>"
                        caseContent = CaseContent("richText",content,"",UUID.randomUUID().toString())
                    }else{
                        var textContent = ""
                        val urls = ArrayList<String>()
                        var content = ""

                        it.data.images?.forEach {
                            content = "<img hjLocal src=$it />"
                            textContent += content
                            urls.add(it)
                        }

                        caseContent = CaseContent("richText",textContent,Gson().toJson(urls), UUID.randomUUID().toString())
                    }

                    "CaseCreateActivity".log("添加文件内容")

                }
                it.second?.run { if (it.second?.code == 0) null else this }
                    ?.let { "CaseCreateActivity".log("添加视频内容失败：${it.message}") }
                if (saveWhenFetched) { saveWhenFetched = false; onRight1TextPress() }
            }
        })
    }

    override fun onBackPress() {
        super.onBackPress()

    }

    /**
     * Checks title, content and cover in that order, then saves; while the picked content is still
     * loading, the save waits for it.
     */
    override fun onRight1TextPress() {
        // Only the check is done on the trimmed title; the untrimmed title is what gets saved.
        val titleT = title.trim()
        if (titleT.isEmpty()) {
            showToast("请输入标题")
            return
        }

        if (!setLinks) {
            showToast("请选择内容")
            return
        }

        if (!hasCover) {
            showToast("请上传封面")
            return
        }
        // The loading dialog stays up while the save waits; the detail observer dismisses it and
        // then calls this method again.
        showLoading()
        if (isFetchingContent) { saveWhenFetched = true; return }
        // Create mode always uploads the cover first, and edit mode uploads only after a new cover
        // was cropped.
        if (mode == CASE_CREATE || setCover) {

            val path = File(cropedPicturePath).path
            val finalPath = path.substring(6,path.length)
            isFetching = true
            repository.uploadFile(UploadFileEntity(repository.cropId, File(finalPath)))

        }else if(mode == CASE_EDIT && !setCover){ // 编辑模式修改除封面外内容

            // Edit without a new cover: the content, title and category are applied to caseDetail
            // and addCase is sent at once.
            if(caseContent != null){
                caseContentList = ArrayList()
                caseContentList.add(caseContent!!)
            }

            // Gives a detail without a category id the same default category used in create mode.
            if(caseDetail?.category?.id.isNullOrEmpty()){
                caseDetail!!.category.id = "5-${repository.cropId}"
            }

            caseDetail!!.title = title

            if(setLinks){
                caseDetail!!.content = CaseContentList(caseContentList)
            }

            // Reuses the stored cover URL because nothing was uploaded.
            caseCreate = CaseCreateEntity(
                caseDetail?.id?:"",
                caseDetail?.title?:"",
                Source("", ""),
                CaseContentList(caseContentList),
                null,
                caseDetail?.cover?:"",
                caseDetail?.category?.id?:"5-${repository.cropId}",
                caseDetail?.tags,
                true,
                true
            )

            isFetching = true
            repository.addCase(caseCreate!!)

        }
    }

    /**
     * The camera writes to a timestamp-named jpg under filesDir/images, exposed through the
     * "com.melrerel.mc.provider" FileProvider authority. Failures are only printed.
     */
    override fun onTakeClick() {
        try {
            var filePath = filesDir.toString() + File.separator + "images" + File.separator
            var image = File(filePath, "${Date().time}.jpg")
            // Creates the images folder on first use so the camera has a place to write.
            if (!image.parentFile.exists()) {
                image.parentFile.mkdirs()
            }
            takePictureUri = FileProvider.getUriForFile(this, "com.melrerel.mc.provider", image)
            val intent: Intent = Intent("android.media.action.IMAGE_CAPTURE")
            intent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUri)
            startActivityForResult(intent, CONST_TAKEPICTURE_REQUESTCODE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The picked image URI comes back under CONST_CHOOSEPICTURE_REQUESTCODE and goes on to
     * cropping.
     */
    override fun onAlbumCLick() {
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, CONST_CHOOSEPICTURE_REQUESTCODE);
    }


    /**
     * An album or camera result starts the crop, a crop result shows the new cover, and a
     * link-list result sets the content.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CONST_CHOOSEPICTURE_REQUESTCODE && resultCode == Activity.RESULT_OK && data != null) {
            cropPicture(data.data!!)
        }

        if (requestCode == CONST_TAKEPICTURE_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            // The camera writes to EXTRA_OUTPUT, so the URI stored in onTakeClick is cropped
            // instead of the returned data.
            cropPicture(takePictureUri!!)
        }


        // Marks a new cover so that the next save uploads it, even in edit mode.
        if (requestCode == CONST_CROP_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            case_picture_show.visibility = View.VISIBLE
            cl_upload.visibility = View.GONE
            hasCover = true
            setCover = true

            setSubmitButton()

            Glide.with(this).load(cropedPicturePath).into(case_picture_show)

        }

        // Reads the selection that the list screen left in LinksCache under the current linkType.
        if (requestCode == CONST_ADD_LINKS_REQUESTCODE && resultCode == Activity.RESULT_OK) {

            // Sets back the shared limit that onItemClick lowered to 1 before opening the list.
            MAX_LINK_COUNT = 5

            val links = LinksCache.getLinks(linkType)
            // Exactly one selected item is accepted; otherwise the label is reset, and setLinks
            // keeps any earlier value.
            if (links != null && links.size == 1) {
                caseSelectContent = links[0]
                val str = when (linkType) {
                    "1" -> baseContext.getString(R.string.common_article)
                    "2" -> baseContext.getString(R.string.common_video)
                    "7" -> baseContext.getString(R.string.common_file)
                    "11" -> baseContext.getString(R.string.common_material)
                    else -> ""
                }

                case_link_content.text = "$str|${caseSelectContent!!.name}"
                case_link_content.setTextColor(ContextCompat.getColor(instance, R.color.black_141E34))

                setLinks = true

                setSubmitButton()
                // Material content is built below without a request.
                isFetchingContent = linkType != "11"

                // Articles, videos and files start a detail request whose observer builds
                // caseContent.
                when (linkType) {
                    "1" -> {
                        repository.fetchArticleDetail(
                            DetailRequestEntity(
                                caseSelectContent!!.id,
                                repository.cropId,
                                repository.salesId
                            )
                        )
                    }
                    "2" -> {
                        repository.fetchVideoDetail(caseSelectContent!!.id)
                    }
                    "7" -> {

                        repository.fetchFile(caseSelectContent!!.id)

                    }
                    "11" -> {
                        // Material joins its text, one img tag per file and a video tag into the
                        // rich text, and stores the whole Medias as JSON for the raw value.
                        val content = caseSelectContent!!.content as Medias

                        var textContent = content.text

                        // 处理主题图
                        var urlContent = ""
                        content.fileList!!.forEach {
                            urlContent += "<img hjLocal src=" + it.url + " />"
                        }

                        // 处理视频
                        var videoContent = "<video src=" + content.videoUrl
                        videoContent += " controls><video>"

                        caseContent = CaseContent("richText",textContent+urlContent+videoContent,Gson().toJson(content), UUID.randomUUID().toString())
                    }
                }
            } else {
                case_link_content.text = getText(R.string.picture_please_select)
                case_link_content.setTextColor(ContextCompat.getColor(instance, R.color.gray_9DA1AA))
            }
            // Cleared after reading, so the next visit to the list starts from what onItemClick
            // stores.
            LinksCache.clearCache()
        }
    }

    /**
     * 设置提交按钮样式
     */
    fun setSubmitButton() {
        // The button looks active only when a title, a cover and content are all present; this is
        // the style only, and the same checks are repeated on save.
        if (title.isNotEmpty() && hasCover && setLinks) {
            case_create_title_view.setRight1TextBackground(R.drawable.shape_blue_bg_corner)
        } else {
            case_create_title_view.setRight1TextBackground(R.drawable.shape_baby_blue_bg_corner)
        }
    }


    /**
     * 裁剪照片
     */
    fun cropPicture(uri: Uri) {
        // The crop writes its output to a timestamp-named jpg in the external cache folder.
        cropedPicturePath = "file:///${externalCacheDir?.path}/" + Date().time.toString() + ".jpg"
        val targetUri = Uri.parse(cropedPicturePath)

        val intent = Intent("com.android.camera.action.CROP")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(uri, "image/*")

        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1250)

        intent.putExtra("aspectY", 1251)
        intent.putExtra("outputX", 1250)

        intent.putExtra("outputY", 1251)
        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)
        // With return-data false the crop writes to the EXTRA_OUTPUT target instead of returning
        // image data, and the crop result reads cropedPicturePath.
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri)
        startActivityForResult(intent, CONST_CROP_REQUESTCODE)

    }


    /**
     * Opens the list screen for the chosen type and waits for CONST_ADD_LINKS_REQUESTCODE.
     */
    override fun onItemClick(type: String) {

        LinksCache.clearCache()

        MAX_LINK_COUNT = 1

        if (caseSelectContent != null) {
            // The current pick is stored under the previous linkType, before linkType changes to
            // the new type.
            LinksCache.saveItem(linkType, arrayListOf(caseSelectContent!!))
        }

        linkType = type

        ARouter.getInstance().build("/main/list/main")
            .withString("title", "0/0")
            .withString("mode", "1")
            .withString("type", type)
            .navigation(this, CONST_ADD_LINKS_REQUESTCODE)

    }


}
