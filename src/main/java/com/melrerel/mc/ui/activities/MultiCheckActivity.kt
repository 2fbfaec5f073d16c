/*
 * Builds a scrollable list of check boxes from a customer field's options, sorted by seq, and
 * pre-checks those whose itemId matches an entry in checkedOptions. Toggling a box adds or removes
 * its option in checkedOptions; for radio-type fields, the previously checked box is also cleared
 * so only one stays checked. The title's right text is enabled only while at least one option is
 * checked. Pressing it builds a display string and an id value, sends them through the view model,
 * and on success passes a copy of the field to the base class. customerInfoField and customerId
 * are lateinit and must be set before setContainerView runs.
 */
package com.melrerel.mc.ui.activities

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerFieldOptions
import com.melrerel.mc.modules.CustomerInfoField
import com.melrerel.mc.modules.FieldType
import com.melrerel.mc.ui.viewmodels.UpdateCustomerInfoViewModel
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.TitleView
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_CUSTOMER_DETAIL_MULTI_CHECK

@Route(path = ROUTE_CUSTOMER_DETAIL_MULTI_CHECK)
class MultiCheckActivity : BaseEditInfoActivity(), CompoundButton.OnCheckedChangeListener {
    private val vm by instance<UpdateCustomerInfoViewModel>()
    lateinit var customerInfoField: CustomerInfoField


    lateinit var customerId: String

    /**
     * Stays -1 when the launching intent carries no position extra; it is passed through to the
     * base updateSuccess.
     */
    @JvmField
    var position: Int = -1

    override fun setContainerView(): View {
        val contentSv = ScrollView(this)
        val contentLl = LinearLayout(this)
        contentLl.orientation = LinearLayout.VERTICAL
        contentSv.addView(contentLl, ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        contentSv.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        customerInfoField.fieldOptions?.let { fieldOptions ->
            if (fieldOptions.size > 1) {
                // Sorts the field's own option list in place, so the stored field's order changes
                // too.
                fieldOptions.sortWith(Comparator { o1, o2 -> o1!!.seq.compareTo(o2!!.seq) })
            }
            for (option in fieldOptions) {
                val cbRl = View.inflate(this, R.layout.activity_multi_left_check, null)
                cbRl.findViewById<CheckBox>(R.id.cbMulti).text = option.name
                // The tag carries the option back to onCheckedChanged, which reads it to update
                // checkedOptions.
                cbRl.findViewById<CheckBox>(R.id.cbMulti).tag = option
                val checked = isChecked(option)
                if (checked) {
                    if (customerInfoField.fieldType == FieldType.RADIO_BUTTON.code()) {
                        // If a radio field arrives with several options pre-checked, each later
                        // match clears the earlier box; that box's listener is already attached,
                        // so its option is also removed from checkedOptions.
                        setCurrentCheckedBox(cbRl.findViewById<CheckBox>(R.id.cbMulti))
                    }
                }
                cbRl.findViewById<CheckBox>(R.id.cbMulti).isChecked = checked
                contentLl.addView(cbRl)
                // The listener is attached only after the initial isChecked is set, so building
                // the list does not re-add preselected options to checkedOptions.
                cbRl.findViewById<CheckBox>(R.id.cbMulti).setOnCheckedChangeListener(this)
            }

        }
        // With nothing checked, the confirm text starts dimmed and disabled.
        findViewById<TitleView>(R.id.titleView).setRight1TextDark(customerInfoField.checkedOptions.isNullOrEmpty())
        findViewById<TitleView>(R.id.titleView).right1Text().isEnabled = customerInfoField.checkedOptions.isNullOrEmpty().not()
        return contentSv
    }

    /**
     * Matches by itemId rather than object equality, so checked entries loaded separately from the
     * option list still match.
     */
    private fun isChecked(option: CustomerFieldOptions): Boolean {
        customerInfoField.checkedOptions?.apply {
            for (checkedOption in this) {
                if (checkedOption.itemId == option.itemId) return true
            }
        }
        return false
    }

    override fun getChildViewHeight(): Int {
        return RelativeLayout.LayoutParams.WRAP_CONTENT
    }

    override fun initChildView() {
        findViewById<TitleView>(R.id.titleView).setTitleText(customerInfoField.fieldName)
    }

    // Radio fields keep a single box checked: the previously checked one is cleared
    private fun setCurrentCheckedBox(checkBox: CompoundButton) {
        if (currentCheckedBox != checkBox) {
            currentCheckedBox?.isChecked = false
            currentCheckedBox = checkBox
        }
    }

    private var currentCheckedBox: CompoundButton? = null


    override fun onRight1TextPress() {
        var fieldValue = ""
        var fieldValueId: Any = ""

        // A radio field sends the single id of the first checked option; other types send the list
        // of ids.
        if (customerInfoField.fieldType == FieldType.RADIO_BUTTON.code()) {
            customerInfoField.checkedOptions!!.apply {
                val option = this.first()
                fieldValueId = option.itemId
                fieldValue += option.name

            }
        } else {
            val idList = arrayListOf<Int>()
            customerInfoField.checkedOptions!!.apply {
                for (option in this) {
                    fieldValue += option.name + '-'
                    idList.add(option.itemId)
                }
            }
            fieldValueId = idList
        }

        // Names are joined with a trailing '-' each, so checked "A" and "B" give "A-B-", trimmed
        // here to "A-B", with ids [1, 2].
        fieldValue = fieldValue.removeSuffix("-")
        val operateContent = "编辑属性：${customerInfoField.fieldName}:$fieldValue"
        vm.updateFieldValue(customerInfoField.fieldId, fieldValueId, customerInfoField.fieldType, customerId, operateContent).observeForever {
            onSuccess {
                toast("修改成功")
                updateSuccess(fieldValue, operateContent)
            }
            onRequestFailed { _, message ->
                toast(message!!)
            }
            onFailed {
                toast("修改失败")
            }
        }

    }

    /**
     * For radio fields, checking a new box first unchecks the old one, which re-enters this method
     * with isChecked false and removes the old option before the new one is added. Unchecking the
     * current box changes nothing in setCurrentCheckedBox.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView?.apply {
            if (customerInfoField.fieldType == FieldType.RADIO_BUTTON.code()) {
                setCurrentCheckedBox(buttonView)
            }
            val option = buttonView.tag as CustomerFieldOptions
            if (isChecked) {
                if (customerInfoField.checkedOptions == null) {
                    customerInfoField.checkedOptions = arrayListOf()
                }
                customerInfoField.checkedOptions!!.add(option)
            } else {
                customerInfoField.checkedOptions?.remove(option)
            }
        }
        // Keeps the confirm text disabled whenever no option is checked, which onRight1TextPress
        // relies on when it dereferences checkedOptions.
        if (customerInfoField.checkedOptions.isNullOrEmpty()) {
            findViewById<TitleView>(R.id.titleView).setRight1TextDark(true)
            findViewById<TitleView>(R.id.titleView).right1Text().isEnabled = false
        } else {
            findViewById<TitleView>(R.id.titleView).setRight1TextDark(false)
            findViewById<TitleView>(R.id.titleView).right1Text().isEnabled = true
        }
    }

    internal fun updateSuccess(fieldValue: String, operateContent: String) {
        // Uses a copy so the new display value goes to the base class without overwriting
        // fieldValue on the stored field.
        val f = customerInfoField.copy()
        f.fieldValue = fieldValue

        super@MultiCheckActivity.updateSuccess(f, position, operateContent)
    }


}
