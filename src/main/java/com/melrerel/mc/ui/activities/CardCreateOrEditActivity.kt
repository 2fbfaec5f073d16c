/*
 * Acts as the hub for creating or editing a card. It switches sections on and off and opens
 * sub-editors for template, base info, summary, photos and video. Each sub-editor returns a
 * modified cardData that replaces the local one. Submit checks the enabled sections and saves;
 * success returns RESULT_OK when editing, or opens the card detail page for a new card.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.melrerel.mc.R
import com.melrerel.mc.editCardModel
import com.melrerel.mc.modules.CardContent
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.Company
import com.melrerel.mc.modules.Image
import com.melrerel.mc.modules.Profile
import com.melrerel.mc.modules.Video
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.EditCardViewModel
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_card_create_edit_layout.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

const val ROUTE_CARD_CREATE_EDIT = "/main/card/create"

@Route(path = ROUTE_CARD_CREATE_EDIT)
class CardCreateOrEditActivity : BaseActivity() {
  // 期望在各个子界面对 [cardData] 进行操作后，数据也是同步的
  @Autowired
  @JvmField
  var cardData: CardDetailData? = null

  /**
   * Template letter for a new card; overwritten from cardData when editing and by the template
   * picker result.
   */
  @Autowired
  @JvmField
  var templateType = "A"

  @Autowired
  @JvmField
  var isEdit: Boolean = false

  /**
   * 是否提交过
   */
  private var submit: Boolean = false

  /**
   * 模板是否变更过
   */
  private var templateChange: Boolean = false

  override val kodein: LazyKodein by Kodein.lazy {
    extend(parentKodein)
    import(editCardModel)
  }

  /**
   * Save results arrive through editCardMViewModel LiveData, observed in initData.
   */
  private val editCardMViewModel: EditCardViewModel by instance()
  private val repository: CloudRepository by instance()

  /**
   * Each code is matched in onActivityResult to the sub-editor it opened.
   */
  private var templateRequestCode = 1001
  private var baseInfoRequestCode = 1002
  private var summaryRequestCode = 1003
  private var photoRequestCode = 1004
  private var videoRequestCode = 1005

  override fun initView(savedInstanceState: Bundle?) {
    configStatusBar(false)
    title_view.addOnclickListener(this)
    // Each checkbox shows or hides its section rows and writes flag 1 or 0 into cardData, so
    // cardData must already be non-null whenever a box changes.
    cb_summary.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        tv_summary_edit_line.visibility = View.VISIBLE
        tv_summary_edit.visibility = View.VISIBLE
        tv_fill_summary.visibility = View.VISIBLE
      } else {
        tv_summary_edit_line.visibility = View.GONE
        tv_summary_edit.visibility = View.GONE
        tv_fill_summary.visibility = View.GONE
      }
      cardData!!.content!!.profile.flag = if (isChecked)  1 else 0
    }
    cb_video.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        tv_video_edit_line.visibility = View.VISIBLE
        tv_video_edit.visibility = View.VISIBLE
        tv_fill_video.visibility = View.VISIBLE
      } else {
        tv_video_edit_line.visibility = View.GONE
        tv_video_edit.visibility = View.GONE
        tv_fill_video.visibility = View.GONE
      }
      cardData!!.content!!.video?.flag = if (isChecked) 1 else 0
    }
    cb_photo.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        tv_photo_edit.visibility = View.VISIBLE
        tv_fill_photo.visibility = View.VISIBLE
      } else {
        tv_photo_edit.visibility = View.GONE
        tv_fill_photo.visibility = View.GONE
      }
      cardData!!.content!!.pic.flag = if (isChecked)  1 else 0
    }
    cb_company.setOnCheckedChangeListener { _, isChecked ->
      if(isChecked){
        tv_company_sub.text = "展示"
      }else{
        tv_company_sub.text = "不展示"
      }
      cardData!!.content!!.company.flag = if (isChecked) 1 else 0
    }
    // A new card gets the sales id plus the company name and logo from the repository, with every
    // section off (flag 0) and the chosen templateType. isEdit is forced false, so a successful
    // save opens the detail page.
    if (cardData == null || cardData?.content == null) {
      isEdit = false
      // 初始化 CardDetail
      cardData = CardDetailData(
        repository.salesId
        , null, null, null, ""
        , CardContent(
          "", "", repository.cropName
          , repository.corpLogo, ""
          , "", "", "", Profile("个人简介", 0, "")
          , "", Image(arrayListOf(), "我的照片", 0), Video(null, null, "我的视频", 0)
          , null, templateType, Company(0)
        )
        , "", ""
      )
      tv_template.text = "模板${cardData?.content?.templateType}"
    } else {
      cardData?.let {
        it.content?.let { content ->
          cb_summary.isChecked = content.profile.flag == 1
          // Setting isChecked runs the listeners above only when the value changes, which brings
          // the row visibility in line with the stored flags.
          cb_photo.isChecked = content.pic.flag == 1
          cb_video.isChecked = content.video?.flag == 1
          if (content.profile != null && content.profile.flag == 1) {
            if (!content.profile.title.isNullOrEmpty()) {
              tv_fill_summary.text = content.profile.title
            }
            if (cardData?.summary.isNullOrEmpty()) {
              tv_summary_edit.text = "未填写"
            } else {
              tv_summary_edit.text = "已填写"
            }
          }
          if (content.video != null && content.video.flag == 1) {
            if (!content.video.title.isNullOrEmpty()) {
              tv_fill_video.text = content.video.title
            }
            if (content.video!!.source.isNullOrEmpty()) {
              tv_video_edit.text = "未填写"
            } else {
              tv_video_edit.text = "已上传"
            }
          }
          if (content.pic.flag == 1) {
            if (!content.pic.title.isNullOrEmpty()) {
              tv_fill_photo.text = content.pic.title
            }
            if (content.pic.source.isNullOrEmpty()) {
              tv_photo_edit.text = "未上传"
            } else {
              tv_photo_edit.text = "已上传"
            }
          }

          // Only a null name counts as incomplete; an empty string still shows "已完善".
          if (content.name != null) {
            tv_info_edit.text = "已完善"
          } else {
            tv_info_edit.text = "未完善"
          }
          // A missing company block is replaced with flag 0, so the cb_company listener has an
          // object to write to.
          if(content.company != null){
            cb_company.isChecked = content.company.flag == 1
          }else{
            content.company = Company(0)
          }
        }
        tv_template.text = "模板${cardData?.content?.templateType}"
        // Editing keeps the card's own template and always refreshes the logo from the repository.
        templateType = cardData?.content?.templateType!!
        cardData?.content?.logo = repository.corpLogo
      }
    }
    ClickUtils.applySingleDebouncing(tv_template, View.OnClickListener {
      ARouter.getInstance().build("/main/card/template")
        .withString("templateType", templateType)
        .withBoolean("isEdit", true)
        .navigation(this, templateRequestCode)
    })
    ClickUtils.applySingleDebouncing(tv_info_edit, View.OnClickListener {
      ARouter.getInstance().build("/main/card/baseinfo/edit")
        .withSerializable("cardData", cardData)
        .navigation(this, baseInfoRequestCode)
    })
    ClickUtils.applySingleDebouncing(tv_photo_edit, View.OnClickListener {
      // Photo, video and summary editors all require base info first, checked through a non-empty
      // name.
      if (cardData?.content?.name.isNullOrEmpty()) {
        Toast.makeText(this@CardCreateOrEditActivity, "请先填写基本信息", Toast.LENGTH_SHORT).show()
      } else {
        ARouter.getInstance().build("/main/card/image/upload")
          .withSerializable("cardData", cardData)
          .navigation(this, photoRequestCode)
      }
    })
    ClickUtils.applySingleDebouncing(tv_video_edit, View.OnClickListener {
      if (cardData?.content?.name.isNullOrEmpty()) {
        Toast.makeText(this@CardCreateOrEditActivity, "请先填写基本信息", Toast.LENGTH_SHORT).show()
      } else {
        ARouter.getInstance().build("/main/card/video/upload")
          .withSerializable("cardData", cardData)
          .navigation(this, videoRequestCode)
      }

    })
    ClickUtils.applySingleDebouncing(tv_summary_edit, View.OnClickListener {
      if (cardData?.content?.name.isNullOrEmpty()) {
        Toast.makeText(this@CardCreateOrEditActivity, "请先填写基本信息", Toast.LENGTH_SHORT).show()
      } else {
        ARouter.getInstance().build("/main/card/summary")
          .withSerializable("cardData", cardData)
          .navigation(this, summaryRequestCode)
      }
    })
    // cover is set by the base-info editor's upload observer, so an empty cover means base info
    // was never saved.
    ClickUtils.applySingleDebouncing(tv_submit, View.OnClickListener {
      if (cardData!!.cover.isNullOrEmpty()) {
        Toast.makeText(this@CardCreateOrEditActivity, "请填写基本信息", Toast.LENGTH_SHORT).show()
        return@OnClickListener
      }
      // Each section switched on (flag 1) needs its content (a title for the summary, an uploaded
      // source for video and photos) before the card can be saved.
      if (cardData?.content?.video != null && cardData?.content?.video!!.flag == 1) {
        if (cardData?.content?.video?.source.isNullOrEmpty()) {
          Toast.makeText(this@CardCreateOrEditActivity, "请上传视频", Toast.LENGTH_SHORT).show()
          return@OnClickListener
        }
      }
      if (cardData?.content?.profile != null && cardData?.content?.profile!!.flag == 1) {
        if (cardData?.content?.profile?.title.isNullOrEmpty()) {
          Toast.makeText(this@CardCreateOrEditActivity, "请填写个人简介", Toast.LENGTH_SHORT).show()
          return@OnClickListener
        }
      }
      if (cardData?.content?.pic != null && cardData?.content?.pic!!.flag == 1) {
        if (cardData?.content?.pic?.source.isNullOrEmpty()) {
          Toast.makeText(this@CardCreateOrEditActivity, "请上传图片", Toast.LENGTH_SHORT).show()
          return@OnClickListener
        }
      }
      showLoading()
      repository.editCard(cardData!!)
      // Setting submit lets the observer finish the screen; preview saves leave it unchanged.
      submit = true
    })
    // Preview saves without section checks and without setting submit, so until a submit has been
    // started the observer ignores its result and the screen stays open.
    tv_preview.setOnClickListener {
      if (cardData!!.cover.isNullOrEmpty()) {
        Toast.makeText(this@CardCreateOrEditActivity, "请先填写基本信息", Toast.LENGTH_SHORT).show()
        return@setOnClickListener
      }
      repository.editCard(cardData!!)
    }
  }

  override fun initData(savedInstanceState: Bundle?) {
    observer(this, editCardMViewModel.liveData(), {
      dismissLoading()
      if (it.first == "editCard" && submit) {
        it.second.run {
          if (this?.code == 0) {
            // 跳到名片详情
            if (isEdit) {
              // 通知上一页数据已更新
              dealResult()
            } else {
              // 新增名片走 名片详情，带一个标识
              ARouter.getInstance().build("/main/card/detail")
                .withBoolean("isCard", true)
                .navigation()
            }
            finish()
          }
          // A null result gives null here, so no toast appears; success never reaches the toast
          // either.
          if (this?.code != 0) {
            this
          } else null
        }?.let {
          Toast.makeText(this@CardCreateOrEditActivity, it.message, Toast.LENGTH_SHORT).show()
        }
      }
    })
  }

  private fun dealResult() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun getLayoutId(): Int = R.layout.activity_card_create_edit_layout

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The template result updates the type and label and sets templateChange.
    if (requestCode == templateRequestCode && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        templateType = data.getStringExtra("templateType")!!
        cardData?.content?.templateType = templateType
        tv_template.text = "模板$templateType"
        templateChange = true
      }
    }
    if (requestCode == baseInfoRequestCode && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        // Sub-editors return the whole serialized cardData, so the local object is replaced rather
        // than merged, and the extra must be present.
        cardData = data.extras!!.getSerializable("cardData") as CardDetailData
        if (cardData!!.content!!.name != null) {
          tv_info_edit.text = "已完善"
        } else {
          tv_info_edit.text = "未完善"
        }
      }
    }
    if (requestCode == summaryRequestCode && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        cardData = data.extras!!.getSerializable("cardData") as CardDetailData
        if (!cardData!!.content!!.profile.content.isNullOrEmpty()) {
          tv_summary_edit.text = "已填写"
        } else {
          tv_summary_edit.text = "未填写"
        }
        cardData?.content?.profile?.title?.let {
          if (!it.isNullOrEmpty()) {
            tv_fill_summary.text = it
          }
        }
      }
    }
    // Photo and video share one handler, so both labels are refreshed from whichever card came
    // back.
    if ((requestCode == photoRequestCode || requestCode == videoRequestCode) && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        cardData =  data.extras?.getSerializable("cardData") as CardDetailData
        if (cardData?.content?.pic?.source.isNullOrEmpty()) {
          tv_photo_edit.text = "未上传"
        } else {
          tv_photo_edit.text = "已上传"
        }
        if (cardData?.content?.video?.source.isNullOrEmpty()) {
          tv_video_edit.text = "未上传"
        } else {
          tv_video_edit.text = "已上传"
        }
        cardData?.content?.pic?.title?.let {
          if (!it.isNullOrEmpty()) {
            tv_fill_photo.text = it
          }
        }
        cardData?.content?.video?.title?.let {
          if (!it.isNullOrEmpty()) {
            tv_fill_video.text = it
          }
        }

      }
    }
  }
}
