/*
 * Lets the user edit a card's display title and personal summary and save them through
 * CloudRepository. ARouter injects the CardDetailData to edit. initView attaches text watchers
 * that cap the title at 8 characters and the summary at 500, and restyle the title bar's right
 * action from both fields, then loads the saved values. Pressing that action copies the text into
 * cardData and calls editCard. The observer in initData then returns the card with RESULT_OK, or
 * shows the server message.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import com.melrerel.mc.R
import com.melrerel.mc.editCardModel
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.viewmodels.EditCardViewModel
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.activity_card_summary_layout.*

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

@Route(path = ROUTE_CARD_SUMMARY)
class CardSummaryActivity : BaseActivity() {

    /**
     * Child container that keeps the parentKodein bindings and adds the editCardModel module; the
     * view model and repository below are resolved from it lazily, on first access.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(editCardModel)
    }

    private val editCardMViewModel: EditCardViewModel by instance()
    private val repository: CloudRepository by instance()

    /**
     * Set only once an edit request has been sent; until then initData ignores "editCard" results.
     */
    private var submit = false

    /**
     * Filled from the "cardData" intent extra by the ARouter injector; initView and
     * onRight1TextPress dereference it with !!, so the route must carry it.
     */
    @JvmField
    @Autowired
    var cardData: CardDetailData? = null

    override fun getLayoutId(): Int = R.layout.activity_card_summary_layout

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        title_view.addOnclickListener(this)
        // Starting style of the right action: dark when the profile has no content yet. The
        // setText calls at the end of initView re-run the watchers, which recompute the style from
        // both fields.
        if (cardData!!.content!!.profile.content.isNullOrEmpty()) {
            title_view.setRight1TextDark(true)
            title_view.setRight1TextColor(Color.WHITE)
        } else {
            title_view.setRight1TextDark(false)
            title_view.setRight1TextColor(Color.WHITE)
        }
        et_show_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (et_show_title.text.trim().toString() != null) {
                    // Truncating with setText fires this watcher again, and the second pass sees
                    // length 8 and stops. For example, pasting 10 characters keeps the first 8 and
                    // puts the cursor at the end.
                    if (et_show_title.text.length > 8) {
                        Toast.makeText(this@CardSummaryActivity, "显示标题最多只能输入8个字", Toast.LENGTH_SHORT).show()
                        et_show_title.setText(et_show_title.text.subSequence(0, 8).toString())
                        et_show_title.setSelection(et_show_title.length())
                    }
                    // Non-dark only when both fields are non-blank after trimming, so input of
                    // only spaces counts as empty.
                    if (et_summary.text.trim().isNotEmpty() && et_show_title.text.trim().isNotEmpty()) {
                        title_view.setRight1TextDark(false)
                        title_view.setRight1TextColor(Color.WHITE)
                    } else {
                        title_view.setRight1TextDark(true)
                        title_view.setRight1TextColor(Color.WHITE)
                    }
                } else {
                    title_view.setRight1TextDark(true)
                    title_view.setRight1TextColor(Color.WHITE)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        et_summary.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (et_summary.text.trim().toString() != null) {
                    // Written before truncation, so 503 characters briefly shows 503/500; the
                    // setText below fires the watcher again, which rewrites it as 500/500.
                    tv_textNum.text = "${et_summary.text.length}/500"
                    if (et_summary.text.length > 500) {
                        Toast.makeText(this@CardSummaryActivity, "个人简介最多只能输入500个字", Toast.LENGTH_SHORT).show()
                        et_summary.setText(et_summary.text.subSequence(0, 500).toString())
                        et_summary.setSelection(et_summary.length())
                    }

                    if (et_summary.text.trim().isNotEmpty() && et_show_title.text.trim().isNotEmpty()) {
                        title_view.setRight1TextDark(false)
                        title_view.setRight1TextColor(Color.WHITE)
                    } else {
                        title_view.setRight1TextDark(true)
                        title_view.setRight1TextColor(Color.WHITE)
                    }
                } else {
                    title_view.setRight1TextDark(true)
                    title_view.setRight1TextColor(Color.WHITE)
                    tv_textNum.text = "${0}/500"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Runs after the watchers are attached, so loading the saved values also sets the counter
        // and the right action's style.
        et_show_title.setText(cardData?.content?.profile?.title)
        et_summary.setText(cardData?.content?.profile?.content)
    }

    override fun initData(savedInstanceState: Bundle?) {
        
        observer(editCardMViewModel.liveData()) {
            if (it.first == "editCard" && submit) {
                val response: CloudResponseEntity<String>? = it.second
                // On success the changed cardData goes back to the caller under "cardData" and the
                // screen closes. A non-zero code keeps the screen open and shows the server
                // message; a null response does nothing.
                if (response != null && response.code == 0) {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putSerializable("cardData", cardData)
                    intent.putExtras(bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                response?.let {
                    if (response.code != 0) {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onRight1TextPress() {
        // The summary is checked before the title, so when both are blank only the summary prompt
        // shows.
        if (et_summary.text.toString().trim().isEmpty()) {
            Toast.makeText(this, "请填写个人简介", Toast.LENGTH_SHORT).show()
        } else if (et_show_title.text.toString().trim().isEmpty()) {
            Toast.makeText(this, "请填写显示标题", Toast.LENGTH_SHORT).show()
        } else {
            // The summary text goes into both cardData.summary and the profile content; the stored
            // title is not trimmed.
            cardData?.summary = et_summary.text.toString()
            cardData?.content?.profile?.title = et_show_title.text.toString()
            cardData?.content!!.profile.content = et_summary.text.toString()
            repository.editCard(cardData!!)
            submit = true
        }
    }
}
