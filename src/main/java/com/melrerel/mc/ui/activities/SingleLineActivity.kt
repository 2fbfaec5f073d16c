/*
 * Edits one customer attribute as a single line of text and sends the new value to the server
 * through the injected view model. initChildView sets up the field from customerInfoField: the
 * title, the save button's state, the input filters and the keyboard type, or a date picker in
 * place of typing for date fields. onRight1TextPress checks the trimmed text, and uploadFieldValue
 * posts it. On success, updateSuccess hands the base class a copy of the field holding the new
 * value, together with position. For date fields, onClick opens the picker and onTimeSelect writes
 * the chosen date back into the text box.
 */
package com.melrerel.mc.ui.activities

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import cn.hutool.core.date.CalendarUtil
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerInfoField
import com.melrerel.mc.modules.FieldType
import com.melrerel.mc.ui.LengthInputFilter
import com.melrerel.mc.ui.NumberDecimalsInputFilter
import com.melrerel.mc.ui.viewmodels.UpdateCustomerInfoViewModel
import com.melrerel.module_common.extensions.ReUtilExt
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.TitleView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.util.Calendar
import java.util.Date
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_CUSTOMER_DETAIL_SINGLE_LINE

@Route(path = ROUTE_CUSTOMER_DETAIL_SINGLE_LINE)
class SingleLineActivity : BaseEditInfoActivity(), View.OnClickListener, OnTimeSelectListener {
    /**
     * 最大长度20
     */
    private val maxLength = 20
    private val vm by instance<UpdateCustomerInfoViewModel>()

    @Autowired
    lateinit var customerId: String

    @Autowired
    lateinit var customerInfoField: CustomerInfoField

    /**
     * Plain Java field so the routing injector can write it. It stays -1 when the caller passes no
     * position and is passed unchanged to the base class on success.
     */
    @JvmField
    @Autowired
    var position = -1

    /**
     * Phone-number pattern resolved from a Kodein constant binding and checked only for PHONE
     * fields before saving.
     */
    private val REG_PHONE: String by constant()

    /**
     * Looked up with findViewById on every access rather than cached.
     */
    private val titleView: TitleView
        get() = findViewById(R.id.titleView)

    private val etSingleLine: EditText
        get() = findViewById(R.id.etSingleLine)

    override fun setContainerView(): View {
        return View.inflate(this, R.layout.activity_single_line, null)
    }

    override fun initChildView() {
        titleView.setTitleText(customerInfoField.fieldName)
        // Starts the save button enabled only when the stored value has non-whitespace content;
        // the text watcher keeps it in step afterwards.
        titleView.right1Text().isEnabled = isNotNullAndNotBlank(customerInfoField.fieldValue)
        etSingleLine.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Reads the field's current text instead of the callback argument and trims it, so
                // "   " disables saving just like an empty box.
                val text = etSingleLine.text
                val string = text.trim().toString()
                if (string.isBlank()) {
                    titleView.right1Text().isEnabled = false
                    titleView.setRight1TextDark(true)
                } else {
                    titleView.right1Text().isEnabled = true
                    titleView.setRight1TextDark(false)
                }
            }
        })
        // Runs after the watcher is attached, so afterTextChanged also fires for the initial
        // value. The filters are assigned later, so this initial text is not passed through them.
        etSingleLine.setText(customerInfoField.fieldValue)

        // 新增属性的最大长度为20
        val filter = mutableListOf<InputFilter>(LengthInputFilter(maxLength))

        // 限定输入类型
        // 数字和电话可以输入数字键盘
        when (customerInfoField.fieldType) {
            // Numbers get a decimal-places filter on top of the length limit. The keyboard's
            // decimal flag is set only when decimals is above zero: decimals 2 allows a dot, and
            // decimals 0 gives digits only.
            FieldType.NUMBER.code() -> {
                filter.add(NumberDecimalsInputFilter(customerInfoField.decimals))
                if (customerInfoField.decimals > 0) {
                    etSingleLine.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                } else {
                    etSingleLine.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
            // 日期和时间不可以编辑并且弹出选择框
            FieldType.DATE.code(), FieldType.DATE_TIME.code() -> {
                // Not focusable, so no keyboard appears. A tap goes to onClick, and the text
                // changes only through onTimeSelect.
                etSingleLine.isFocusable = false
                etSingleLine.setOnClickListener(this)

            }
            FieldType.PHONE.code() -> {
                etSingleLine.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }

        // Replaces the view's filters with the length filter, plus the number filter when one was
        // added; other field types keep just the length filter.
        etSingleLine.filters = filter.toTypedArray()
    }

    override fun getChildViewHeight(): Int {
        return QMUIDisplayHelper.dp2px(this, 54)
    }

    override fun onRight1TextPress() {
        val value = etSingleLine.text.trim().toString()

        // Checks the trimmed text, so surrounding spaces don't count toward the limit.
        if (value.length > maxLength) {
            toast("超过限定字数(限20字)")
            return
        }

        // 校验手机格式
        if (customerInfoField.fieldType == FieldType.PHONE.code()) {
            val reg = REG_PHONE
            if (!ReUtilExt.isMatch(reg, value)) {
                toast("手机号格式不正确")
                return
            }
        }
        // Operation description sent with the update: field name " Age " and value "30" give
        // "编辑属性：Age:30".
        val content = "编辑属性：${customerInfoField.fieldName.trim()}:$value"
        uploadFieldValue(
            customerInfoField.fieldId,
            value,
            customerInfoField.fieldType,
            customerId,
            content
        )
    }

    private fun uploadFieldValue(
        fieldId: Int,
        newValue: String,
        fieldType: Int,
        customerId: String,
        content: String,
    ) {
        showLoading()
        // observeForever is not bound to this activity's lifecycle. Each result branch dismisses
        // the loading indicator before showing its toast.
        vm
            .updateFieldValue(fieldId, newValue, fieldType, customerId, content)
            .observeForever { response ->
                response.onSuccess {
                    dismissLoading()
                    toast("修改成功")
                    updateSuccess(newValue, content)
                }
                response.onRequestFailed { _, message ->
                    dismissLoading()
                    toast(message)
                }
                response.onFailed {
                    dismissLoading()
                    toast("修改失败")
                }
            }

    }

    override fun onClick(v: View?) {
        // 时间选择器
        val date = DateUtils.parseStandard(customerInfoField.fieldValue ?: "")
        val calendar = CalendarUtil.calendar(date)
        // The six flags are year, month, day, hour, minute and second. DATE shows only the date
        // columns, DATE_TIME adds hour and minute, and seconds are never shown.
        val type = if (customerInfoField.fieldType == FieldType.DATE.code()) {
            booleanArrayOf(true, true, true, false, false, false)
        } else {
            booleanArrayOf(true, true, true, true, true, false)
        }
        // 时间选择器
        val pvTime = TimePickerBuilder(this, this)
            .setItemVisibleCount(5) //显示几个数
            .setType(type)//分别代表年月日时分秒
            .setCancelText("取消")
            .setCancelColor(ContextCompat.getColor(this, R.color.blue_407FF3))
            .setSubmitText("完成")
            .setSubmitColor(ContextCompat.getColor(this, R.color.blue_407FF3))
            .setContentTextSize(16)
            .setTitleSize(20)
            .setTitleText("请选择")
            .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(false)// 是否循环滚动
            .setTitleColor(Color.BLACK)// 标题文字颜色
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setDate(calendar)
            .setRangDate(
                Calendar.getInstance().apply {
                    set(1970, 1, 1)
                },
                Calendar.getInstance().apply {
                    set(2030, 1, 1)
                }
            )
            .setLineSpacingMultiplier(3f)
            .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .isDialog(false)//是否显示为对话框样式
            .build()
        pvTime.show()
    }

    // 时间选择器回调
    override fun onTimeSelect(date: Date?, v: View?) {
        if (date == null) {
            return
        }

        // Picks the output format by field type. Other types yield an empty string, though the
        // picker is only wired up for DATE and DATE_TIME.
        val field = when (customerInfoField.fieldType) {
            FieldType.DATE.code() -> {
                DateUtils.format(date, "yyyy-MM-dd")
            }
            FieldType.DATE_TIME.code() -> {
                DateUtils.format(date, "yyyy-MM-dd HH:mm")
            }
            else -> ""
        }
        etSingleLine.setText(field)
    }

    private fun updateSuccess(newValue: String, operateContent: String) {
        // Copying first leaves the injected customerInfoField holding its old value; only the copy
        // carries the new value to the base class.
        val copy = customerInfoField.copy()
        copy.fieldValue = newValue
        super.updateSuccess(copy, position, operateContent)
    }

}
