/*
 * Edits a card's base details: name, position, phone, email, WeChat id, avatar, WeChat QR code and
 * address. The form is seeded from the cardData extra, and checkNull restyles the save action as
 * fields change. On save, onRight1TextPress validates, copies the text into cardData and uploads
 * any newly picked images. The upload observer saves the card once both image URLs are known, and
 * the edit observer then returns cardData with RESULT_OK and updates the RongIM user. requestCode
 * and isQr are set before the media dialog opens and decide which image a picker result fills.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.melrerel.mc.R
import com.melrerel.mc.editCardModel
import com.melrerel.mc.modules.Address
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.MediaSelectBottomDialog
import com.melrerel.mc.ui.viewmodels.EditCardViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import com.melrerel.module_common.extensions.ReUtilExt
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.CONST_COMPANY_NAME
import com.melrerel.module_common.utils.GlideEngine
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo

import java.io.File
import java.util.Date

import kotlinx.android.synthetic.main.activity_base_info_layout.*

import org.kodein.di.Kodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

/**
 * ARouter path for this screen; CardCreateOrEditActivity opens it with the same literal.
 */
const val ROUTE_CARD_BASE_INFO_EDIT = "/main/card/baseinfo/edit"

@Route(path = ROUTE_CARD_BASE_INFO_EDIT)
class CardBaseInfomationActivity : BaseActivity(), MediaSelectBottomDialog.Onclick {

    override fun getLayoutId(): Int = R.layout.activity_base_info_layout

    /**
     * Kodein's constant() resolves a constant tagged with the property name REG_PHONE, and
     * resolution fails if none is bound.
     */
    val REG_PHONE: String by constant()

    /**
     * Saving force-unwraps cardData and its content, so the caller must pass a card with content.
     */
    @JvmField
    var cardData: CardDetailData? = null

    var imageUri: Uri? = null

    /**
     * 1001 means avatar and 1002 means QR code; it is passed to PictureSelector so
     * onActivityResult can tell which image came back.
     */
    var requestCode = 1001

    /**
     * Replaces the base activity's basicPermissions with the location and storage permissions
     * listed here.
     */
    override var basicPermissions: Array<String> = arrayOf(
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    override val kodein by Kodein.lazy { extend(parentKodein); import(editCardModel) }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(false)
        title_view.addOnclickListener(this)
        title_view.setRight1TextDark(true)

        listenerTextChange()

        //点击上传头像
        iv_avater.setOnClickListener {
            // isQr false with code 1001 selects the avatar, which gets the tall crop for template
            // A.
            isQr = false
            requestCode = 1001
            MediaSelectBottomDialog(this).listner(this).show()
        }

        //点击上传二维码
        iv_qrCode.setOnClickListener {
            isQr = true
            requestCode = 1002
            MediaSelectBottomDialog(this).listner(this).show()
        }

        //选择地址
        ClickUtils.applySingleDebouncing(rl_address, 2000) {
            // Debounced for 2000 ms; the map page starts from the current location and returns an
            // Address under "address" for request 1004.
            ARouter.getInstance()
                .build("/main/map/map")
                .withObject("address",cardData?.content?.location)
                .navigation(this@CardBaseInfomationActivity,1004)
        }

        // The company field shows a fixed constant, while the saved company name comes from
        // repository.cropName.
        tv_company.text = CONST_COMPANY_NAME
    }

    /**
     * Checks name, position, avatar, QR code, phone pattern and, if filled in, email, in that
     * order; the first failure toasts and stops. It then copies the text fields into cardData.
     * When neither image changed, the card is saved at once. Otherwise each new image is uploaded
     * and its URL cleared, so the upload observer can tell when both URLs are known. submit lets
     * the edit observer react only to this save.
     */
    override fun onRight1TextPress() {
        super.onRight1TextPress()
        if (et_name.text.toString().trim().isEmpty()) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show()
            return
        }

        if(et_position.text.toString().trim().isEmpty()){
            Toast.makeText(this,"请输入职位信息", Toast.LENGTH_SHORT).show()
            return
        }

        if(avaterUrl.isEmpty() && avaterPath.isEmpty()) {
            Toast.makeText(this, "请上传头像", Toast.LENGTH_SHORT).show()
            return
        }

        if(qrUrl.isEmpty() && qrCodePath.isEmpty()) {
            Toast.makeText(this,"请上传微信二维码", Toast.LENGTH_SHORT).show()
            return
        }

        if(!ReUtilExt.isMatch(REG_PHONE, et_phone.text.toString())){
            Toast.makeText(this,"手机号格式不正确",Toast.LENGTH_SHORT).show()
            return
        }

        if(!et_email.text.isNullOrEmpty()){
            if(!Utils.regexEmail(et_email.text.toString())){
                Toast.makeText(this,"邮箱格式不正确",Toast.LENGTH_SHORT).show()
                return
            }
        }

        // Detail text is written only when a map location exists; otherwise it is dropped.
        if(!et_address_detail.text.isNullOrEmpty()){
            if(cardData?.content?.location !=null) {
                cardData!!.content!!.location!!.address = et_address_detail.text.toString()
            }
        }

        cardData!!.content!!.name = et_name.text.toString()
        cardData!!.content!!.email = et_email.text.toString()
        cardData!!.content!!.phoneNum = et_phone.text.toString()
        cardData!!.content!!.position = et_position.text.toString()
        cardData!!.content!!.wxNum = et_weChatId.text.toString()
        cardData?.content?.companyName = repository.cropName

        // No new avatar means the existing avatar URL is kept, and content.avatar must then be
        // non-null.
        if(avaterPath.isEmpty()){
            avaterUrl = cardData!!.content!!.avatar!!
        } else {
            repository.uploadFile(UploadFileEntity(repository.cropId,File(avaterPath)))
            // Cleared so the upload observer waits for the new avatar URL before it saves.
            avaterUrl = ""
        }

        if(qrCodePath.isEmpty()){
            qrUrl = cardData!!.content!!.qrCode!!
        } else {
            repository.uploadFile(UploadFileEntity(repository.cropId,File(qrCodePath)))
            qrUrl = ""
        }

        // With both images unchanged no upload callback will come, so the save happens here.
        if(avaterPath.isEmpty() && qrCodePath.isEmpty()){
            repository.editCard(cardData!!)
        }

        submit = true
    }

    private var isQr = false

    override fun initData(savedInstanceState: Bundle?) {

        initCardData()

        // Only "editCard" results after a save are handled. Success returns cardData with
        // RESULT_OK and pushes the new name and avatar URL to RongIM before finishing; a non-zero
        // code shows the server message.
        observer(this,editCardMViewModel.liveData()){

            if(it.first == "editCard" && submit) {
                if (it.second?.code == 0) {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putSerializable("cardData", cardData)
                    intent.putExtras(bundle)
                    setResult(Activity.RESULT_OK, intent)

                    RongIM.getInstance().setCurrentUserInfo(UserInfo(repository.imUserId,cardData?.content?.name,Uri.parse(avaterUrl)))
                    finish()
                }
                if(it.second != null && it.second?.code != 0){
                    Toast.makeText(this,it.second!!.message,Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Matches each successful upload to the avatar or the QR code by comparing the last 17
        // characters of the uploaded path (it.first) with avaterPath, then with qrCodePath. Both
        // strings need at least 17 characters or substring throws. Once both URLs are set they are
        // written to cover, avaterPath, avatar and qrCode, and the card is saved. For example,
        // when only the avatar is replaced, qrUrl already holds the old URL, so the avatar upload
        // alone triggers the save.
        observer(this,uploadFileViewModel.liveData()){

            if(it.second?.code == 0) {
                if(it.second?.data?.url != null){
                    // An empty avaterPath means the avatar was not replaced, so the comparison
                    // moves on to the QR code path.
                    if(it.first.isNullOrEmpty() || avaterPath.isEmpty() || it.first!!.substring(it.first.length-17,it.first.length) != avaterPath.substring(avaterPath.length-17,avaterPath.length)){
                        if(it.first.isNullOrEmpty() || qrCodePath.isEmpty() || it.first!!.substring(it.first.length-17,it.first.length) != qrCodePath.substring(qrCodePath.length-17,qrCodePath.length)) {

                        } else {
                            qrUrl = it.second!!.data!!.url
                        }
                    } else {
                        avaterUrl = it.second!!.data!!.url
                    }

                    if(avaterUrl.isNotEmpty() && qrUrl.isNotEmpty()){
                        cardData?.cover = avaterUrl
                        cardData?.avaterPath = avaterUrl
                        cardData?.content?.avatar = avaterUrl
                        cardData?.content?.qrCode = qrUrl
                        repository.editCard(cardData!!)
                    }
                } else {
                    Toast.makeText(this,"数据错误请重试！",Toast.LENGTH_LONG).show()
                }
            }

            // Any non-zero code shows the server message; a null result gives null here, so no
            // toast appears.
            if(it?.second?.code != 0){
                it?.second
            } else {
                null
            }?.apply {
                Toast.makeText(this@CardBaseInfomationActivity, this.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private val editCardMViewModel by instance<EditCardViewModel>()
    private val uploadFileViewModel by instance<UploadFileViewModel>()
    private val repository by instance<CloudRepository>()

    /**
     * Fills the form only when cardData has content. The avatar URL is taken from cover, not
     * content.avatar, and both cover and qrCode must be non-null. The upload placeholders are
     * hidden for images that already exist.
     */
    private fun initCardData() {
        if (cardData != null && cardData?.content != null) {

            // checkNull true, meaning all required fields are present, makes the save action
            // non-dark; both branches keep the text white.
            if(checkNull()){
                title_view.setRight1TextDark(false)
                title_view.setRight1TextColor(Color.WHITE)
            } else {
                title_view.setRight1TextDark(true)
                title_view.setRight1TextColor(Color.WHITE)
            }

            avaterUrl = cardData!!.cover!!
            qrUrl = cardData!!.content!!.qrCode!!

            if(avaterUrl.isNotEmpty()) {
                iv_avater.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            }
            Glide.with(this).load(avaterUrl).into(iv_avater)
            Glide.with(this).load(qrUrl).into(iv_qrCode)

            et_name.setText(cardData!!.content?.name)
            et_email.setText(cardData!!.content?.email)
            et_phone.setText(cardData!!.content?.phoneNum)
            et_position.setText(cardData!!.content?.position)
            et_weChatId.setText(cardData!!.content?.wxNum)
            if(cardData!!.content?.location !=null) {
                tv_address_content.text = "已选择"
                et_address_detail.setText(cardData!!.content?.location?.address)
            }

            if (!cardData!!.content?.avatar.isNullOrEmpty()) {
                ll_avater.visibility = GONE
            }
            if (!cardData!!.content?.qrCode.isNullOrEmpty()) {
                ll_qrCode.visibility = GONE
            }
        }
    }

    /**
     * Codes 1001 and 1002 are PictureSelector results for the avatar and the QR code, using the
     * first item's cut path. Codes 1003 and 1005 come from the system crop started in cropImage
     * and read cropFilePath. Code 1004 is the map page's Address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1001){
            if(resultCode == Activity.RESULT_OK) {
                try {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (!selectList.isNullOrEmpty()) {
                        // cutPath is filled because isEnableCrop is set in onTakeClick and
                        // onAlbumCLick.
                        avaterPath = selectList[0]!!.cutPath
                        iv_avater.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                        Glide.with(this).load(avaterPath).into(iv_avater)

                        ll_avater.visibility = GONE
                        if(checkNull()){
                            title_view.setRight1TextDark(false)
                            title_view.setRight1TextColor(Color.WHITE)
                        } else {
                            title_view.setRight1TextDark(true)
                            title_view.setRight1TextColor(Color.WHITE)
                        }
                    } else {
                        Toast.makeText(this,"选择图片失败，请重试",Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    logd("tag_Error",e.toString())
                }
            }
        }
        if(requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (!selectList.isNullOrEmpty()) {
                    qrCodePath = selectList[0]!!.cutPath
                    qrCodePath = File(qrCodePath).path
                    Glide.with(this).load(qrCodePath).into(iv_qrCode)
                    ll_qrCode.visibility = GONE

                    if(checkNull()){
                        title_view.setRight1TextDark(false)
                        title_view.setRight1TextColor(Color.WHITE)
                    } else {
                        title_view.setRight1TextDark(true)
                        title_view.setRight1TextColor(Color.WHITE)
                    }
                }
            }
        }

        if(requestCode == 1003){
            if(resultCode == Activity.RESULT_OK && data != null){
                avaterPath = cropFilePath
                val file = File(avaterPath)
                avaterPath = file.path

                iv_avater.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                Glide.with(this).load(file.path).into(iv_avater)
                ll_avater.visibility = GONE
                if(checkNull()){
                    title_view.setRight1TextDark(false)
                    title_view.setRight1TextColor(Color.WHITE)
                } else {
                    title_view.setRight1TextDark(true)
                    title_view.setRight1TextColor(Color.WHITE)
                }
            }
        }
        if(requestCode == 1004){
            if(resultCode == Activity.RESULT_OK && data != null){
                // The cast to Address throws when the extra is missing or has another type.
                val address = data.extras?.getSerializable("address") as Address
                cardData!!.content!!.location = address
                tv_address_content.text = "已选择"
                et_address_detail.setText(cardData!!.content!!.location!!.address)
            }
        }
        if(requestCode == 1005){
            if(resultCode == Activity.RESULT_OK && data != null) {
                qrCodePath = cropFilePath
                qrCodePath = File(qrCodePath).path
                Glide.with(this).load(qrCodePath).into(iv_qrCode)
                ll_qrCode.visibility = GONE
                if(checkNull()){
                    title_view.setRight1TextDark(false)
                    title_view.setRight1TextColor(Color.WHITE)
                } else {
                    title_view.setRight1TextDark(true)
                    title_view.setRight1TextColor(Color.WHITE)
                }
            }
        }
    }
    /**
     * A file URI built by cropImage; the 1003 and 1005 handlers read it back as a path.
     */
    var cropFilePath = ""
    /**
     * Starts the system crop action with its output written to cropFilePath. The template A avatar
     * uses aspect 97:130 and output 970 by 1300; everything else is a square 840 by 840. The
     * result comes back as 1005 for the QR code and 1003 for the avatar.
     */
    private fun cropImage(data: Uri?, isQr : Boolean) {
        try {
            if (data == null) return

            cropFilePath = "file:///${this.externalCacheDir?.path}/${Date().time}.jpg"
            log("log_cache", cropFilePath)
            val destination = Uri.parse(cropFilePath)
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(data, "image/*")
            intent.putExtra("crop", "true")
            if(cardData?.content?.templateType == "A" && !isQr) {
                intent.putExtra("aspectX", 97)
                intent.putExtra("aspectY", 130)
                intent.putExtra("outputX", 970)
                intent.putExtra("outputY", 1300)
            } else {
                intent.putExtra("aspectX", 84)
                intent.putExtra("aspectY", 84)
                intent.putExtra("outputX", 840)
                intent.putExtra("outputY", 840)
            }
            intent.putExtra("scale", true)
            intent.putExtra("scaleUpIfNeeded", true)
            intent.putExtra("return-data", false)
            intent.putExtra("output", destination)
            getIntent().addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, if (isQr) 1005 else 1003)


        } catch (e: Exception) {
            log("tag_error", e.toString())
        }
    }


    /**
     * Each watcher caps its field: name 5, WeChat id 20, email 30, position 8 and address 50
     * characters. Excess text is cut with a toast and the cursor moved to the end. Cutting with
     * setText runs afterTextChanged once more, now within the limit.
     */
    private fun listenerTextChange() {
        et_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (et_name.text.toString() != null) {
                    // The counter reads length over limit; typing a sixth name character briefly
                    // shows "6/5", then the cut runs the watcher again and it shows "5/5".
                    tv_name_num.text = et_name.text.length.toString() + "/5"
                    if (et_name.text.length > 5) {
                        Toast.makeText(this@CardBaseInfomationActivity,"姓名最多只能输入5个字",Toast.LENGTH_SHORT).show()
                        et_name.setText(et_name.text!!.subSequence(0,5).toString())
                        et_name.setSelection(et_name.length())
                    }

                    if(checkNull()){
                        title_view.setRight1TextDark(false)
                        title_view.setRight1TextColor(Color.WHITE)
                    } else {
                        title_view.setRight1TextDark(true)
                        title_view.setRight1TextColor(Color.WHITE)
                    }
                } else {
                    tv_name_num.text = "0/5"
                }
            }
        })

        et_weChatId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if(et_weChatId.text.toString() != null) {
                    tv_weChatID_num.text = et_weChatId.text.length.toString() + "/20"
                    if (et_weChatId.text.length > 20) {
                        Toast.makeText(this@CardBaseInfomationActivity,"微信号最多只能输入20个字",Toast.LENGTH_SHORT).show()
                        et_weChatId.setText(et_weChatId.text!!.subSequence(0,20).toString())
                        et_weChatId.setSelection(et_weChatId.length())
                    }
                    if(checkNull()){
                        title_view.setRight1TextDark(false)
                        title_view.setRight1TextColor(Color.WHITE)
                    } else {
                        title_view.setRight1TextDark(true)
                        title_view.setRight1TextColor(Color.WHITE)
                    }
                } else {
                    tv_weChatID_num.text = "0/20"
                }
            }
        })

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if(checkNull()){
                    title_view.setRight1TextDark(false)
                    title_view.setRight1TextColor(Color.WHITE)
                } else {
                    title_view.setRight1TextDark(true)
                    title_view.setRight1TextColor(Color.WHITE)
                }
            }
        })

        et_email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if(et_email.text.toString() != null) {
                    tv_email_num.text = et_email.text.length.toString() + "/30"
                    if (et_email.text.length > 30) {
                        Toast.makeText(this@CardBaseInfomationActivity,"邮箱最多只能输入30个字",Toast.LENGTH_SHORT).show()
                        et_email.setText(et_email.text!!.subSequence(0,30).toString())
                        et_email.setSelection(et_email.length())
                    }
                } else {
                    tv_email_num.text = "0/30"
                }
            }
        })

        et_position.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if(et_position.text.toString() != null) {
                    tv_position_num.text = et_position.text.length.toString() + "/8"
                    if (et_position.text.length > 8) {
                        Toast.makeText(this@CardBaseInfomationActivity,"职位最多只能输入8个字",Toast.LENGTH_SHORT).show()
                        et_position.setText(et_position.text!!.subSequence(0,8).toString())
                        et_position.setSelection(et_position.length())
                    }
                    if(checkNull()){
                        title_view.setRight1TextDark(false)
                        title_view.setRight1TextColor(Color.WHITE)
                    } else {
                        title_view.setRight1TextDark(true)
                        title_view.setRight1TextColor(Color.WHITE)
                    }
                } else {
                    tv_position_num.text = "0/8"
                }
            }
        })

        et_address_detail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {

                // Free-text address is allowed only once a map location with an address exists;
                // clearing the field runs the watcher again with empty text, which passes.
                if(cardData?.content?.location == null || cardData?.content?.location?.address.isNullOrEmpty()){
                    if(!et_address_detail.text.isNullOrEmpty()){
                        toast("请先选择地址")
                        et_address_detail.setText("")
                        return
                    }
                }

                if(et_address_detail.text.toString() != null) {
                    if (et_address_detail.text.length > 50) {
                        Toast.makeText(this@CardBaseInfomationActivity,"地址最多只能输入50个字",Toast.LENGTH_SHORT).show()
                        et_address_detail.setText(et_address_detail.text!!.subSequence(0,50).toString())
                        et_address_detail.setSelection(et_address_detail.length())
                    }
                }
            }
        })

    }

    /**
     * Returns true only when the QR code and the avatar each have a local path or a URL, and name,
     * phone and position are present either in the fields or in cardData. Email, WeChat id and
     * address are not required.
     */
    fun checkNull() : Boolean {
        if (!(qrCodePath.isNotEmpty() || qrUrl.isNotEmpty())) {
            return false
        }
        if (!(avaterPath.isNotEmpty() || avaterUrl.isNotEmpty())) {
            return false
        }
        if(et_name.text.isNullOrEmpty() && cardData?.content?.name.isNullOrEmpty()){
            return false
        }
        if(et_phone.text.isNullOrEmpty() && cardData?.content?.phoneNum.isNullOrEmpty()){
            return false
        }
        if(et_position.text.isNullOrEmpty() && cardData?.content?.position.isNullOrEmpty()){
            return false
        }
        return true
    }

    /**
     * Local files picked in this session; empty means the image was not replaced.
     */
    var avaterPath = ""
    var qrCodePath = ""

    /**
     * Remote URLs. Saving clears the one for any replaced image until its upload returns.
     */
    var qrUrl = ""
    var avaterUrl = ""

    /**
     * Set once a save starts, so the edit observer ignores results from before the save.
     */
    private var submit = false

    /**
     * Opens the camera with cropping to 970 by 1300 for the template A avatar and 840 by 840
     * otherwise; the result returns with the requestCode set by the tapped image.
     */
    override fun onTakeClick() {

        val width = if(cardData?.content?.templateType == "A" && !isQr) 970 else 840
        val height = if(cardData?.content?.templateType == "A" && !isQr) 1300 else 840

        // 单独拍照
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_WeChat_style) // 主题样式
            .loadImageEngine(GlideEngine()) // 自定义图片加载引擎
            .maxSelectNum(1)
            .isEnableCrop(true)
            .cropImageWideHigh(width, height)
            .withAspectRatio(width,height)
            .forResult(requestCode)
    }

    /**
     * The same crop rules as onTakeClick, but the image is picked from the gallery, one at a time.
     */
    override fun onAlbumCLick() {
        val width = if(cardData?.content?.templateType == "A" && !isQr) 970 else 840
        val height = if(cardData?.content?.templateType == "A" && !isQr) 1300 else 840
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_WeChat_style)// 主题样式
            .loadImageEngine(GlideEngine()) // 自定义图片加载引擎
            .maxSelectNum(1)
            .isEnableCrop(true)
            .cropImageWideHigh(width, height)
            .withAspectRatio(width,height)
            .forResult(requestCode)
    }

    /**
     * Builds a picture/<millis>.jpg path under external storage. From Android N it returns a
     * FileProvider URI with authority package name plus ".provider", and a file URI before that.
     * It returns null only when the storage root cannot be created.
     */
    fun getOutputMediaFileUri(context: Context): Uri? {
        // 自定义输出文件路径
        var mediaFile: File? = null
        try {
            val mediaStorageDir = File(
                Environment.getExternalStorageDirectory().absolutePath
            )
            val exists = mediaStorageDir.exists()

            if (!exists && !mediaStorageDir.mkdirs()) {
                return null
            }
            mediaFile =
                File(mediaStorageDir.path + File.separator + "picture/" + Date().time + ".jpg")

            mediaFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            logd("tag_error",e.toString())
        }

        val mediaUri: Uri
        mediaUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val fileProviderAuthority = context.applicationContext.packageName.toString() + ".provider"
            FileProvider.getUriForFile(context, fileProviderAuthority, mediaFile!!)
        } else {
            Uri.fromFile(mediaFile)
        }

        return mediaUri
    }

    /**
     * Finds the MediaStore id whose DATA column equals the path and returns a content URI ending
     * in that id; a null path returns null.
     */
    private fun path2Uri(path: String?): Uri? {
        if (path == null) {
            return null
        }
        var uri: Uri? = null
        val cursor =
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID), StringBuffer()
                    .append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=")
                    .append("?")
                    .append(")").toString(), arrayOf(path), null
            )
        cursor!!.moveToFirst()
        var id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        while (!cursor.isLast && id == 0 && id == 0) {
            id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.moveToNext()

        }
        if (id != 0) {
            val uri_temp = Uri
                .parse("content://media/external/images/media/$id")
            if (uri_temp != null) {
                uri = uri_temp
            }
        }
        return uri
    }

    /**
     * Matches on the display name, the text after the last '/', and appends the first match's id
     * to the images URI; no match returns null.
     */
    fun getMediaUriFromPath(path: String): Uri? {
        val mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor = contentResolver.query(mediaUri,
            null,
            MediaStore.Images.Media.DISPLAY_NAME + "= ?",
            arrayOf(path.substring(path.lastIndexOf("/") + 1)),
            null)
        val uri: Uri?  = if (cursor!!.moveToFirst()) {
            ContentUris.withAppendedId(mediaUri,
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)))
        } else null
        cursor.close()
        return uri
    }
}
