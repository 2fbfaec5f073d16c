/*
 * Lets the user set four numeric targets on a TaskAddEntity and hands the entity back to the
 * caller as the activity result. initView parses the entity from the string extra "taskAddEntity"
 * with ARouter's SerializationService, then relabels some titles from the entity's type fields. It
 * attaches the text watchers and then prefills the four fields from the entity. Each watcher caps
 * its field at five characters and enables the next button only while some field holds a positive
 * number. Pressing next copies the fields back into the entity, puts it in the intent as a
 * Serializable extra and finishes with RESULT_OK.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.melrerel.mc.R
import com.melrerel.mc.addTaskActivityModel
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import org.kodein.di.Kodein
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_TASK_TARGET

/**
 * 目标设置
 */
@Route(path = ROUTE_TASK_TARGET)
class TaskTargetActivity : BaseActivity() {

    /**
     * Built lazily on first access; it extends the parent container and adds the bindings from
     * addTaskActivityModel.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(addTaskActivityModel)
    }

    /**
     * Read and written only after initView assigns it; every later use goes through a null check,
     * so a null entity leaves the fields blank and is passed back as null.
     */
    var taskAddEntity: TaskAddEntity? = null

    override fun getLayoutId(): Int = R.layout.activity_task_target_layout

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TitleView>(R.id.title_view).addOnclickListener(this)
        configStatusBar()

        // init(this) is called before parseObject so the service is set up before it parses the
        // incoming string extra.
        val service = ARouter.getInstance().navigation(SerializationService::class.java)
        service.init(this)
        taskAddEntity = service.parseObject(intent.getStringExtra("taskAddEntity"), TaskAddEntity::class.java)

        // For taskType 2 the subtitle and its description change to wording about each person's
        // total target over a time period.
        if (taskAddEntity != null && taskAddEntity!!.taskType == 2) {
            findViewById<TextView>(R.id.tv_subDes).text = "每人在时间段内达成的总目标"
            findViewById<TextView>(R.id.tv_subTitle).text = "阶段考核指标"
        }

        // addWatcher runs before fillText on purpose: the setText calls in fillText fire the
        // watchers, which set btn_next's enabled state from the prefilled values.
        addWatcher()
        fillText()

        // Each of the four fields is written back the same way: non-empty text is parsed to a
        // Long, and empty text stores 0. For example, "120" sets shareNums to 120, and "" sets it
        // to 0.
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            if (!findViewById<EditText>(R.id.et_shareCount).text.isNullOrEmpty()) {
                taskAddEntity?.let {
                    taskAddEntity!!.shareNums = findViewById<EditText>(R.id.et_shareCount)?.text.toString().toLong()
                }
            } else {
                taskAddEntity?.let { taskAddEntity!!.shareNums = 0 }
            }

            if (!findViewById<EditText>(R.id.et_visitCount).text.isNullOrEmpty()) {
                taskAddEntity?.let {
                    taskAddEntity!!.visitorsNums = findViewById<EditText>(R.id.et_visitCount)?.text.toString().toLong()
                }
            } else {
                taskAddEntity?.let { taskAddEntity!!.visitorsNums = 0 }
            }

            if (!findViewById<EditText>(R.id.et_clueCount).text.isNullOrEmpty()) {
                taskAddEntity?.let {
                    taskAddEntity!!.newClueNums = findViewById<EditText>(R.id.et_clueCount)?.text.toString().toLong()
                }
            } else {
                taskAddEntity?.let { taskAddEntity!!.newClueNums = 0 }
            }

            if (!findViewById<EditText>(R.id.et_cusCount).text.isNullOrEmpty()) {
                taskAddEntity?.let {
                    taskAddEntity!!.customerNewNums = findViewById<EditText>(R.id.et_cusCount)?.text.toString().toLong()
                }
            } else {
                taskAddEntity?.let { taskAddEntity!!.customerNewNums = 0 }
            }
            // The entity is added to the same intent that started this activity, so the original
            // string extra stays in it alongside the Serializable copy.
            val bundle = Bundle()
            bundle.putSerializable("taskAddEntity", taskAddEntity)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Shows a count only when it is positive; a null or zero value leaves the field empty. For
     * example, shareNums 35 shows "35" and shareNums 0 shows "".
     */
    private fun fillText() {
        findViewById<EditText>(R.id.et_shareCount).setText(
            if (taskAddEntity?.shareNums != null && taskAddEntity?.shareNums!! > 0) {
                taskAddEntity?.shareNums?.toString()!!
            } else {
                ""
            }
        )

        findViewById<EditText>(R.id.et_visitCount).setText(
            if (taskAddEntity?.visitorsNums != null && taskAddEntity?.visitorsNums!! > 0) {
                taskAddEntity?.visitorsNums?.toString()!!
            } else {
                ""
            }
        )

        findViewById<EditText>(R.id.et_clueCount).setText(
            if (taskAddEntity?.newClueNums != null && taskAddEntity?.newClueNums!! > 0) {
                taskAddEntity?.newClueNums?.toString()!!
            } else {
                ""
            }
        )

        findViewById<EditText>(R.id.et_cusCount).setText(
            if (taskAddEntity?.customerNewNums != null && taskAddEntity?.customerNewNums!! > 0) {
                taskAddEntity?.customerNewNums?.toString()!!
            } else {
                ""
            }
        )
        // The visit title changes to "扫码人数" for contentType 10 or 11, or for contentType 3 with
        // morningPaperType "1"; in any other case the layout's own label stays.
        if (taskAddEntity?.contentType == 10 || taskAddEntity?.contentType == 11) {
            findViewById<TextView>(R.id.tv_visitTitle).text = "扫码人数"
        } else if (taskAddEntity?.contentType == 3 && taskAddEntity?.morningPaperType == "1") {
            findViewById<TextView>(R.id.tv_visitTitle).text = "扫码人数"
        }
    }

    /**
     * Despite its name, returns true when at least one field parses to a Long greater than 0.
     * Empty or unparsable text counts as 0. For example, "0", "", "abc", "5" gives true because of
     * the last field, and "0", "", "", "" gives false.
     */
    fun checkNull(): Boolean {
        var target = false
        if (!findViewById<EditText>(R.id.et_shareCount).text.isNullOrEmpty()) {
            if ((findViewById<EditText>(R.id.et_shareCount).text.toString().toLongOrNull() ?: 0) > 0) target = true
        }
        if (!findViewById<EditText>(R.id.et_visitCount).text.isNullOrEmpty()) {
            if ((findViewById<EditText>(R.id.et_visitCount).text.toString().toLongOrNull() ?: 0) > 0) target = true
        }
        if (!findViewById<EditText>(R.id.et_clueCount).text.isNullOrEmpty()) {
            if ((findViewById<EditText>(R.id.et_clueCount).text.toString().toLongOrNull() ?: 0) > 0) target = true
        }
        if (!findViewById<EditText>(R.id.et_cusCount).text.isNullOrEmpty()) {
            if ((findViewById<EditText>(R.id.et_cusCount).text.toString().toLongOrNull() ?: 0) > 0) target = true
        }

        return target
    }

    /**
     * The four watchers are identical except for the field they watch; only afterTextChanged does
     * any work.
     */
    private fun addWatcher() {
        findViewById<EditText>(R.id.et_shareCount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button state is computed before any truncation; the nested callback caused
                // by setText computes it again from the shortened text.
                findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
                // If the text is longer than five characters, a toast is shown, the text is cut to
                // its first five characters and the cursor moves to the end. setText here calls
                // this watcher again with five characters, which fails the length check and ends
                // the recursion. For example, typing "123456" leaves "12345" with the cursor at 5.
                if (findViewById<EditText>(R.id.et_shareCount).text.length > 5) {
                    toast("指标数值不得超过99999")
                    findViewById<EditText>(R.id.et_shareCount).setText(
                        findViewById<EditText>(R.id.et_shareCount).text.subSequence(
                            0,
                            5
                        ).toString()
                    )
                    // Without this, setText would leave the cursor at the start of the shortened
                    // text.
                    findViewById<EditText>(R.id.et_shareCount).setSelection(5)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.et_visitCount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
                if (findViewById<EditText>(R.id.et_visitCount).text.length > 5) {
                    toast("指标数值不得超过99999")
                    findViewById<EditText>(R.id.et_visitCount).setText(
                        findViewById<EditText>(R.id.et_visitCount).text.subSequence(
                            0,
                            5
                        ).toString()
                    )
                    findViewById<EditText>(R.id.et_visitCount).setSelection(5)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.et_clueCount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
                if (findViewById<EditText>(R.id.et_clueCount).text.length > 5) {
                    toast("指标数值不得超过99999")
                    findViewById<EditText>(R.id.et_clueCount)
                        .setText(
                            findViewById<EditText>(R.id.et_clueCount).text.subSequence(
                                0,
                                5
                            ).toString()
                        )
                    findViewById<EditText>(R.id.et_clueCount).setSelection(5)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.et_cusCount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
                if (findViewById<EditText>(R.id.et_cusCount).text.length > 5) {
                    toast("指标数值不得超过99999")
                    findViewById<EditText>(R.id.et_cusCount).setText(
                        findViewById<EditText>(R.id.et_cusCount).text.subSequence(
                            0,
                            5
                        ).toString()
                    )
                    findViewById<EditText>(R.id.et_cusCount).setSelection(5)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    override fun initData(savedInstanceState: Bundle?) {}
}
