/*
 * Screen where a task's title and remarks are entered before the task is published or edited.
 * initView rebuilds a TaskAddEntity from the serialized "taskAddEntity" extra through ARouter's
 * SerializationService, fills the two fields and sets up length limits. On submit, the field text
 * is copied back into the entity, fields that its flags switch off are cleared, and the entity
 * goes to the edit or publish view model depending on isEdit. initData observes both view models
 * and, on code 0, opens the master-details route with the task id, sets RESULT_OK and finishes.
 * Both view models come from a per-activity Kodein container.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import com.melrerel.mc.R
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.publishTaskViewModel
import com.melrerel.mc.taskEditModel
import com.melrerel.mc.ui.viewmodels.PublishTaskViewModel
import com.melrerel.mc.ui.viewmodels.TaskEditDetailViewModel
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_task_title_input_layout.*

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_TASK_PUBLISH

@Route(path = ROUTE_TASK_PUBLISH)
class TaskPublishActivity : BaseActivity() {
    /**
     * Stays null if parseObject returns null; every use goes through ?., so the submit handler
     * then does nothing.
     */
    private var taskAddEntity: TaskAddEntity? = null

    /**
     * Assigned from the "isEdit" extra by the ARouter injector class; when it stays false, submit
     * takes the publish path.
     */
    @JvmField
    var isEdit = false

    override fun getLayoutId(): Int = R.layout.activity_task_title_input_layout

    override fun initView(savedInstanceState: Bundle?) {
        title_view.addOnclickListener(this)
        configStatusBar()
        // The service is initialized with this activity before parseObject runs.
        val mSerializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        mSerializationService.init(this)
        val taskAddEntityStr = intent.getStringExtra("taskAddEntity")
        taskAddEntity = mSerializationService.parseObject(taskAddEntityStr, TaskAddEntity::class.java)
        //监听变化
        watchText()
        // watchText is registered before these setText calls, so a prefilled title over 20
        // characters is cut and the remarks counter shows the prefilled length.
        if (!taskAddEntity?.taskTitle.isNullOrEmpty()) {
            et_title.setText(taskAddEntity?.taskTitle)

        }
        //备注
        if (!taskAddEntity?.taskContent.isNullOrEmpty()) {
            et_content.setText(taskAddEntity?.taskContent)
        }

        // Initial state follows the prefilled title; after that, the title watcher recomputes it
        // on every change.
        btn_submit.isEnabled = !taskAddEntity?.taskTitle.isNullOrEmpty()
        // The handler runs only when taskAddEntity is non-null. It overwrites the title and
        // remarks with the current text, then normalizes the entity before sending.
        ClickUtils.applySingleDebouncing(btn_submit) {
            taskAddEntity?.apply {
                taskTitle = et_title.text.toString()
                taskContent = et_content.text.toString()
                // delayAble is forced with !!, so a null flag throws before any request is sent.
                if (!delayAble!!) {//不需要时间间隔 则置空
                    delayHours = null
                }
                // -1 is the value paired with an empty contentId, here and in the withContent
                // branch below, which also clears contentId.
                if (contentId.isNullOrEmpty()) {//内容id为空
                    contentType = -1
                }
                if (isNever) {//不重复 置空
                    repeatCutOfTime = ""
                }
                if (!withContent) {//不需要内容
                    contentId = ""
                    contentType = -1
                }
                // Both branches show the loading dialog, which the matching observer in initData
                // dismisses.
                if (isEdit) {
                    showLoading()
                    editTaskModel.editTask(this@apply)
                } else {
                    showLoading()
                    publishTask.publishTask(this@apply)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // When code is 0 but data is null, a retry toast is shown and the screen stays open; any
        // other code shows the server message.
        observer(publishTask.publishTaskLivedata) {
            dismissLoading()
            if (it?.code == 0) {
                if (it.data != null) {//针对一些接口可能存在data为空的情况单独处理
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing master-details screen forward and
                    // removes the activities above it; the returned data is passed as the long
                    // tId.
                    ARouter.getInstance().build("/main/MasterDetails")
                            .withLong("tId", it.data)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation()
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    toast("数据请求失败，请重试")
                }
            } else {
                toast(it!!.message)
            }
        }
        // The edit result carries no id, so tId comes from the entity parsed in initView, and a
        // null taskId throws.
        observer(editTaskModel.editTaskLiveData) {
            dismissLoading()
            if (it.code == 0) {
                ARouter.getInstance().build("/main/MasterDetails")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withLong("tId", taskAddEntity?.taskId!!)
                        .navigation()
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                toast(it.message)
            }
        }
    }

    private fun watchText() {
        //监听标题的更改
        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Example: a paste that brings the title to 25 characters shows the toast, keeps
                // the first 20 and moves the cursor to the end. setText runs this watcher again,
                // which then sees 20 and only updates the button.
                if (et_title.text.length > 20) {
                    Toast.makeText(this@TaskPublishActivity, "标题超过限定字数（限20字）", Toast.LENGTH_SHORT).show()
                    val tempEditable = et_title.text.toString()
                    val str = tempEditable.substring(0, 20)
                    et_title.setText(str)
                    et_title.setSelection(20)
                }
                // trim keeps submit disabled when the title holds only spaces.
                btn_submit.isEnabled = et_title.text.trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {

            }
        })
        //监听备注的更改
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Same truncation as the title, at 200 characters. The counter shows length/200,
                // so 57 characters give "57/200". The nested run triggered by setText already
                // writes "200/200".
                if (et_content.text.length > 200) {
                    Toast.makeText(this@TaskPublishActivity, "备注超过限定字数（限200字）", Toast.LENGTH_SHORT).show()
                    val tempEditable = et_content.text.toString()
                    val str = tempEditable.substring(0, 200)
                    et_content.setText(str)
                    tv_nums.text = "200/200"
                    //设置新的光标所在位置
                    et_content.setSelection(200)
                } else {
                    tv_nums.text = "${et_content.text.length}/200"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {

            }
        })
    }

    /**
     * Extends the parent container with modules built for this activity; publishTask and
     * editTaskModel are resolved from it lazily on first access.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(publishTaskViewModel(this@TaskPublishActivity))
        import(taskEditModel(this@TaskPublishActivity))
    }
    private val publishTask: PublishTaskViewModel by instance()
    private val editTaskModel: TaskEditDetailViewModel by instance()
}
