/*
 * Lets the user type a title for a picture, uploads the picture file, then saves a poster built
 * from the upload response and opens the poster detail screen. The right title-bar text checks the
 * title, sets isUploadingFile and calls repository.uploadFile. The upload observer acts only while
 * that flag is set and the result's uuid matches picturePath. On code 0 it sets isFetching and
 * calls savePoster; otherwise it shows the server message. The save observer acts only while
 * isFetching is set: on success it routes to the detail screen with the returned id and finishes,
 * otherwise it shows a failure toast.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.Observer
import com.melrerel.mc.R
import com.melrerel.mc.modules.Errors
import com.melrerel.mc.modules.PosterContent
import com.melrerel.mc.modules.PosterSaveEntity
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.posterDetailViewModel
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.LiveDataEntity
import com.melrerel.mc.ui.viewmodels.PosterSaveViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import kotlinx.android.synthetic.main.activity_poster_add_title.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

@Route(path = ROUTE_POSTER_ADD_TITLE)
class PosterAddTitleActivity :BaseActivity() {


    override fun getLayoutId() = R.layout.activity_poster_add_title
    /**
     * Extends the parent container with the posterDetailViewModel module, which supplies the
     * instance() bindings below.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(posterDetailViewModel)
    }

    /**
     * Filled from the "picturePath" route extra; it is both the file uploaded and the key matched
     * against upload results.
     */
    @Autowired
    @JvmField
    var picturePath= ""

    var posterId= ""

    /**
     * Set just before savePoster is called and cleared when its result arrives, so save emissions
     * outside that window are ignored.
     */
    private var isFetching = false
    /**
     * Set only in onRight1TextPress and cleared by the upload observer, so upload results that
     * arrive while it is false are ignored.
     */
    private var isUploadingFile = false // 上传海报图
    private val uploadfileViewModel : UploadFileViewModel  by instance()
    private val posterSaveViewModel : PosterSaveViewModel  by instance()
    private val repository : CloudRepository  by instance()

    /**
     * Holds the latest text from onTextChanged; afterTextChanged uses it for the length check, and
     * onRight1TextPress uses it to reject a blank title.
     */
    var wordNum :CharSequence?= null
    /**
     * Upper bound on the title length, also shown as the counter's denominator.
     */
    private val MAX_TITLE_COUNT = 50

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        var selectionStart = 0
        var selectionEnd = 0
        // onTextChanged runs before afterTextChanged, so wordNum already holds the new text when
        // the length check runs.
        poster_title.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s == null){
                    return
                }
                // Shows the current length over the cap, e.g. a 7-character title shows "7/50".
                poster_number_limit.text =  "${s.length}/$MAX_TITLE_COUNT"
                selectionStart = poster_title.selectionStart
                selectionEnd = poster_title.selectionEnd
                // Over the cap, the text from one character before the cursor up to the selection
                // end is removed. For example, a 51st character typed at the end is dropped. The
                // text is then set again, which re-runs this watcher with the shorter text, and
                // the cursor is moved to the end.
                if (wordNum?.length!! > MAX_TITLE_COUNT) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    poster_title.setText(s)
                    poster_title.setSelection(s.length)
                }
                // Passes the current text to setTitle on every change, including after trimming.
                setTitle(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                wordNum = s
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        val title = poster_title.text.toString()

        poster_title_view.addOnclickListener(this)

        // Upload results arrive as (uuid, result) pairs; only the one for picturePath is handled,
        // and only while an upload is pending.
        observer(uploadfileViewModel.liveData(), Observer{ (uuid, result) ->
            if (isUploadingFile && uuid == picturePath) {
                loadingDialog.dismiss()
                isUploadingFile = false
                // Yields response.data only when the code is 0; any other code, or a null result,
                // gives null, so no save starts.
                val data = result?.let{response->
                    if (response.code == 0 ) {
                        response.data
                    }else {
                        null
                    }
                }
                data?.run {
                    log("PosterAddTitleActivity","海报图片上传成功")
                    // Builds the save request from the uploaded file's fileId, url, coverUrl and
                    // metaInfoId, together with the title text as it reads when the upload
                    // finishes.
                    val posterSaveEntity = PosterSaveEntity(
                    null,
                    fileId,
                    poster_title.text.toString(),
                    PosterContent(
                        url,
                        coverUrl,
                        metaInfoId,
                        fileId
                    ),
                    url,
                    "10-" + repository.cropId,
                    null,
                    true
                    )
                    // The flag is set before savePoster, so a result posted straight away still
                    // passes the save observer's check.
                    isFetching = true
                    loadingDialog.show()
                    repository.savePoster(posterSaveEntity)
                }

                // A non-zero code shows the server's message in a long toast; a null result only
                // dismisses the dialog.
                result?.let{response->
                    if (response.code != 0){
                        response
                    }else {
                        null
                    }
                }?.run {
                    Toast.makeText(this@PosterAddTitleActivity,message,Toast.LENGTH_LONG).show()
                }
            }
        })
        // Handles emissions only while a save is pending; both branches dismiss the dialog and
        // clear isFetching.
        observer(posterSaveViewModel.liveData(), Observer<LiveDataEntity<String>> { entity ->
            if (isFetching && entity.code == Errors.CODE_OK){
                loadingDialog.dismiss()
                isFetching = false
                val createdAndSavedStr = baseContext.getString(R.string.poster_created_and_saved)
                showToast(createdAndSavedStr)
                // On success, entity.data carries the new poster's id, which is passed to the
                // detail route.
                posterId = entity.data!!
                // If navigation throws, the stack trace is printed and finish is skipped, so the
                // user stays on this screen.
                try {
                    ARouter.getInstance()
                        .build("/main/poster/detail")
                        .withString("posterId", posterId)
                        .navigation()
                    finish()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            } else if (isFetching) {
                loadingDialog.dismiss()
                isFetching = false
                toast("海报保存失败。")
            }
        })
    }

    override fun onBackPress() {
        super.onBackPress()
    }

    /**
     * Requires a non-blank title. It then starts the upload, and the observers in initData drive
     * the save step from the upload's result.
     */
    override fun onRight1TextPress() {
        super.onRight1TextPress()
        if (wordNum.isNullOrBlank()){
            toast("请输入标题。")
            return
        }
        isUploadingFile = true
        loadingDialog.show()
        // Uploads the file at picturePath, tagged with repository.cropId.
        repository.uploadFile(UploadFileEntity(repository.cropId,File(picturePath)))
    }
}
