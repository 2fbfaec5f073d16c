/*
 * Creates a new video entry from a local video file. A thumbnail of the video becomes the first
 * cover. The user sets a title, may replace the cover with a video frame or a cropped album image,
 * and may attach related links picked through LinksCache. The title button uploads the cover; the
 * upload observer then adds the video with the returned cover URL, videoUrl and the link rows, and
 * the save observer opens the new video's detail and finishes.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.AdapterView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import cn.hutool.core.io.FileUtil
import com.melrerel.mc.R
import com.melrerel.mc.modules.LinkData
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.Relation
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.modules.VideoAddEntity
import com.melrerel.mc.modules.VideoCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.adapters.VideoEditItemAdapter
import com.melrerel.mc.ui.view.MediaSelectBottomDialog
import com.melrerel.mc.ui.view.RelationBottomDialog
import com.melrerel.mc.ui.viewmodels.SaveVideosViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import com.melrerel.mc.videoEditActivityModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.saveBitmap
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_video_edit_layout.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.io.File
import java.util.Collections
import java.util.Date

const val ROUTE_VIDEO_EDIT = "/main/video/edit"

@Route(path = ROUTE_VIDEO_EDIT)
class VideoEditActivity: BaseActivity(), VideoEditItemAdapter.OnArticleclick, MediaSelectBottomDialog.Onclick {

    /**
     * Rows shown by the adapter: two placeholder entries from buildShowData plus one entry per
     * link type added.
     */
    private var dataList: ArrayList<LinkData>? = null
    private lateinit var itemAdapter: VideoEditItemAdapter
    /**
     * Index in dataList of the row being edited, or -1 when the relation chooser adds a new type.
     */
    private var editPosition = 0
    /**
     * Set just before addVideo; the save observer acts only while it is true and clears it.
     */
    private var startRequest = false

    override val kodein by Kodein.lazy(false){
        extend(parentKodein)
        import(videoEditActivityModel)
    }

    /**
     * Path of the current cover. It starts as a thumbnail file named by the time in milliseconds
     * and is replaced by a chosen frame or a crop result.
     */
    var VIDEO_COVER = ""
    var CROP_FILE_LOCATION = ""
    /**
     * Same type-to-index map as the detail screen, used as LinkData.index for new rows.
     */
    val sortMap  = HashMap<String,Int>()
    /**
     * Item count per link type, shown in the relation chooser.
     */
    val selectCountMap = HashMap<String,Int>()

    private val saveVideosViewModel : SaveVideosViewModel by instance()
    private val uploadfileViewModel : UploadFileViewModel by instance()
    private val repository : CloudRepository by instance()

    private var type ="1"  //"1": "文章"  "5": "案例"  "6": "宣传册"  "7": "文件"  "8": "表单"
    override fun getLayoutId(): Int = R.layout.activity_video_edit_layout

    /**
     * Local video file used for the thumbnail and the frame picker.
     */
    @JvmField
    var videoPath = ""

    /**
     * Sent unchanged as the video field of the new entry.
     */
    @JvmField
    var videoUrl = ""

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        VIDEO_COVER =  getExternalFilesDir("shared").toString()+"/${Date().time}.jpg"
        title_view.addOnclickListener(this)
        getThumbnail()
    }

    private var  title =""
    private fun getThumbnail() {
        // createVideoThumbnail gives null when it cannot decode the video; then no cover file is
        // written.
        val bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND)
        bitmap?.let {
            val isSuccess = it.saveBitmap(VIDEO_COVER)
            "videoCover".log("isSuccess$isSuccess")
        }
    }

    /**
     * Sets up the link list with the placeholders and registers the save and upload observers.
     */
    override fun initData(savedInstanceState: Bundle?) {
        sortMap["-4"] = -1
        sortMap["-1"] = 100
        sortMap["-2"] = 100
        sortMap["-3"] = 200
        sortMap["1"] = 0
        sortMap["7"] = 1
        sortMap["6"] = 2
        sortMap["5"] = 3
        sortMap["8"] = 4
        sortMap["2"] = 5

        getThumbnail()

        buildShowData()
        itemAdapter = VideoEditItemAdapter(this,dataList, VIDEO_COVER,true)
        itemAdapter.addItemClickListener(this)
        rc_links.layoutManager = LinearLayoutManager(this)
        rc_links.adapter = itemAdapter

        observer(saveVideosViewModel.liveData()){
            dismissLoading()
            // On a non-empty id, VideoCache.status is set to true, the shared folder is emptied,
            // and the detail screen opens with type "1", where the video can be deleted. An empty
            // id shows an error toast.
            if (it.first == "addVideo" && startRequest) {
                startRequest = false
                it.second?.let {data ->
                    if (data.code == 0) {
                        if (data.data?.isNotEmpty() == true) {
                            VideoCache.status = true
                            deleteAllFile()
                            ARouter.getInstance()
                                .build("/main/video/detail")
                                .withString("contentId", data.data)
                                .withString("type","1")
                                .navigation()
                            finish()
                        }else{
                            Toast.makeText(this,"请求出错，请重试！", Toast.LENGTH_LONG).show()
                        }
                    }
                }

                // A non-zero code shows the server message instead.
                it.second?.let {data ->
                    if (data.code != 0){
                        Toast.makeText(this,data.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        // Upload reply for the cover. On success, the new entry is built around the returned URL
        // and sent. Missing data only hides the loading view; a non-zero code hides it and shows
        // the message.
        observer(uploadfileViewModel.liveData()){
            if (VIDEO_COVER.isNotEmpty()){
                // only react to the upload of the current cover file
                if (it.first.substring(it.first.length -17) != VIDEO_COVER.substring(VIDEO_COVER.length -17)) return@observer
                it.second?.takeIf { data -> data.code == 0 }?.let {
                    it.data?.let {
                        // With more than one row, the first and last rows are dropped from a copy;
                        // for example, four rows send the middle two. With one row or none, the
                        // list is sent as it is.
                        val relation = dataList?.takeIf { it1 -> it1.size > 1 }?.let { it2 ->
                            val links = ArrayList(it2)
                            links.removeAt(0)
                            links.removeAt(links.size - 1)
                            Relation(links,false)
                        } ?: Relation(dataList,false)

                        val entity = VideoAddEntity(
                                title    = title,
                                categoryId   = "2-"+ repository.cropId,
                                summary = null,
                                cover  = it.url,
                                video = videoUrl,
                                relation=relation,
                                status = true,
                                tags = null)
                        startRequest = true
                        repository.addVideo(entity)
                    } ?: dismissLoading()
                }

                it.second?.takeIf { data -> data.code != 0 }?.let {
                    dismissLoading()
                    Toast.makeText(this,it.message, Toast.LENGTH_LONG).show()
                }

            }
        }
    }


    /**
     * Starts the rows with two placeholder entries of types "-4" and "-1", whose indexes -1 and
     * 100 match sortMap.
     */
    fun buildShowData() {
        dataList = ArrayList<LinkData>()
        dataList!!.add(LinkData("-4",-1))
        dataList!!.add(LinkData("-1",100))
    }

    override fun onMoreClick() {
       showDialog()
    }
    override fun onChangeCoverClick() {
        MediaSelectBottomDialog(this)
            .listner(this)
            .itemText("从视频中选取","从相册中选取")
            .show()
    }

    override fun onTitleChange(title: String) {
        this.title = title
    }

    /**
     * A title of only spaces counts as empty and blocks the upload.
     */
    private fun checkNull():Boolean{
        if ("${title.trim()}".isEmpty()){
            Toast.makeText(this,"标题不能为空",Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }
    /**
     * Edits an existing link row. viewPosition is used directly as the dataList index for the 1002
     * result, and LinksCache is seeded with the row's items. Example: type "6" sets the limit to
     * 3, and an unknown type keeps the current limit.
     */
    override fun onEditClick(type:String,dataList: ArrayList<LinkItem>,viewPosition: Int) {
        this.type = type
        editPosition = viewPosition
        // clearCache resets MAX_LINK_COUNT to 5, so the edited type's limit is set after it.
        LinksCache.clearCache()
        MAX_LINK_COUNT = when (type) {
            "1", "7" -> 5
            "5", "6" -> 3
            "8" -> 1
            else -> MAX_LINK_COUNT
        }

        ARouter.getInstance().build("/main/list/main")
            .withString("title","0/0")
            .withString("mode","1")
            .withString("type",type)
            .navigation(this,1002)

        LinksCache.saveItem(type,dataList)
    }

    override fun onOffcielWebCheck(isCheck: Boolean) {

    }

    /**
     * Chooser of the five link types with their counts and limits. Picking one reuses its row when
     * present; otherwise -1 marks a new row. The list screen reports back under 1001.
     */
    private fun showDialog(){
        val list = arrayListOf(
            RelationBottomDialog.RelationItem("文章", selectCountMap["1"] ?: 0, 5, "1"),
            RelationBottomDialog.RelationItem("案例", selectCountMap["5"] ?: 0, 3, "5"),
            RelationBottomDialog.RelationItem("宣传册", selectCountMap["6"] ?: 0, 3, "6"),
            RelationBottomDialog.RelationItem("文件", selectCountMap["7"] ?: 0, 5, "7"),
            RelationBottomDialog.RelationItem("表单", selectCountMap["8"] ?: 0, 1, "8"))

        RelationBottomDialog(this, AdapterView.OnItemClickListener { _, _, position, _ ->
            LinksCache.clearCache()
            MAX_LINK_COUNT = list[position].max
            type = list[position].id
            editPosition = -1
            // reuse the already selected links of this type, if any
            dataList?.let {
                for ((index, linkData) in it.withIndex()) {
                    if (linkData.type == type) {
                        editPosition = index
                        LinksCache.saveItem(type, linkData.items ?: ArrayList())
                        break
                    }
                }
            }

            ARouter.getInstance().build("/main/list/main")
                .withString("title","0/0")
                .withString("mode","select")
                .withString("type",type)
                .withString("mode","1")
                .navigation(this,1001)
        })
            .list(list)
            .show()
    }

    /**
     * Result codes: 1001 adds, replaces or removes a row from the chooser; 1002 updates or removes
     * the edited row; 1003 takes a frame path as cover; 1004 sends an album pick to cropping; 1005
     * takes the cropped file as cover. The link cache is cleared after any result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK){
            val list = LinksCache.getLinks(type)
            list?.let {
                if (it.size > 0) {
                    for (linkItem in it){
                        linkItem.source = repository.cropName
                    }

                    if (editPosition == -1){
                        // A new row is appended and the list sorted by index, so the whole adapter
                        // list is refreshed; a replaced row refreshes only that item.
                        dataList!!.add(LinkData(type,sortMap[type]!!,it))
                        Collections.sort(dataList)
                        itemAdapter.updateList(dataList,title)
                    }else{
                        dataList!!.set(editPosition,LinkData(type,sortMap[type]!!,it))
                        itemAdapter.updateItem(dataList!![editPosition],editPosition)
                    }
                    selectCountMap[type] = it.size

                }else{
                    // An empty pick sets the count to 0 and removes an existing row.
                    selectCountMap[type] = 0
                    if (editPosition != -1) {
                        dataList!!.removeAt(editPosition)
                        itemAdapter.updateList(dataList,title)
                    }
                }
            }
        }

        if (requestCode == 1002 && resultCode == Activity.RESULT_OK){
            val list = LinksCache.getLinks(type)
            list?.let {
                if (it.size > 0) {
                    for (linkItem in it){
                        linkItem.source = repository.cropName
                    }
                    dataList!![editPosition].items = it
                    itemAdapter.updateItem(dataList!![editPosition],editPosition)
                    selectCountMap[type] = it.size
                }else{
                    selectCountMap[type] = 0
                    dataList!!.removeAt(editPosition)
                    itemAdapter.updateList(dataList,title)
                }
            }
        }

        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && data != null){
            VIDEO_COVER = data.getStringExtra("videoPath")
            itemAdapter.changeCover(VIDEO_COVER,title)
        }

        if (requestCode == 1004 && resultCode == Activity.RESULT_OK && data != null){
            cropImage(data.data!!)
        }

        if (requestCode == 1005 && resultCode == Activity.RESULT_OK && data != null){
            VIDEO_COVER = CROP_FILE_LOCATION
            itemAdapter.changeCover(VIDEO_COVER,title)
        }

        LinksCache.clearCache()
    }

    override fun onTakeClick() {
        ARouter.getInstance()
            .build("/main/video/coverselect/video")
            .withString("videoPath",videoPath)
            .navigation(this,1003)
    }

    override fun onAlbumCLick() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent,1004)
    }

    /**
     * Deletes every file in the shared folder, which holds the generated thumbnail.
     */
    private fun deleteAllFile(){
        val logFile = File("${getExternalFilesDir("shared")}/")
        logFile.listFiles().forEach {
            FileUtil.del(it)
        }
    }

    override fun onRight1TextPress() {
        if (checkNull()){
            showLoading()
            val entity = UploadFileEntity(repository.cropId, File(if (VIDEO_COVER.startsWith("file")) VIDEO_COVER.substring(5) else VIDEO_COVER))
            repository.uploadFile(entity)
        }
    }

    /**
     * 打开截图界面
     * @param uri 原图uri
     */
    private fun cropImage(uri: Uri?){


        // A null uri returns before any crop starts; otherwise CROP_FILE_LOCATION is set to a new
        // file in the external cache.
        val outputUri = (uri?.let {
            CROP_FILE_LOCATION = "file:///${externalCacheDir}/${Date().time}.jpg"
            Uri.parse(CROP_FILE_LOCATION)
     }) ?: return  //切割后图籍地址

      val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        // Aspect 125:191 with an output of 1250 by 1910 pixels, ten times the ratio.
        intent.putExtra("aspectX", 125)         // 输出是X方向的比例
        intent.putExtra("aspectY", 191)           // 输出是Y方向的比例
        intent.putExtra("outputX", 1250)
        intent.putExtra("outputY", 1910)
        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)
        // The image is written to outputUri instead of being returned in the result, so result
        // 1005 reads it from CROP_FILE_LOCATION.
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        startActivityForResult(intent, 1005)
    }
}
