/*
 * Binds customer info rows, chosen by itemType: section titles, field rows with a name and a
 * value, and separators. A missing field value shows placeholder text in gray, and a present value
 * is shown in black. Whether the field is editable decides which trailing indicator is visible.
 */
package com.melrerel.mc.ui.adapters.infoadapter

import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerInfoField
import com.melrerel.mc.modules.CustomerInfoSection
import com.melrerel.mc.modules.ICustomerInfoMulti
import com.melrerel.mc.modules.MultiItemAdapterType
import com.melrerel.mc.ui.adapters.baseadapter.CloudMultiBaseAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
@description: 客户信息适配器
 */
class InfoFieldAdapter(
    private val isMine:Boolean
) : CloudMultiBaseAdapter<ICustomerInfoMulti>() {
    init {
        addItemType(MultiItemAdapterType.SECTION.ordinal,R.layout.layout_customer_item_section)
        addItemType(MultiItemAdapterType.CUSTOMER_INFO.ordinal,R.layout.customer_item_info)
        // Separator rows have no branch in convert, so nothing is bound for them.
        addItemType(MultiItemAdapterType.SEPARATOR.ordinal,R.layout.separator_item)
    }

    override fun convert(holder: BaseViewHolder, item: ICustomerInfoMulti, position: Int) {
        val type = item.itemType
        if (type == MultiItemAdapterType.SECTION.ordinal) {
            if (item is CustomerInfoSection) {
                holder.setText(R.id.tv_customer_detail_section_title, item.title)
            }
        } else if (type == MultiItemAdapterType.CUSTOMER_INFO.ordinal) {
            if (item is CustomerInfoField) {
                holder.setVisible(R.id.iv_customer_info_arrow,isMine)
                holder.setText(R.id.tvCustomerInfoDes, item.fieldName)
                val tvFieldValue = holder.getView<TextView>(R.id.tvCustomerInfoValue)
                // A null value shows the placeholder string. An empty string stays empty but still
                // turns gray below, since isEmpty covers both cases.
                tvFieldValue.text = item.fieldValue ?: context.getString(R.string.customer_info_perfection)
                if (TextUtils.isEmpty(item.fieldValue)) {
                    tvFieldValue.setTextColor(ContextCompat.getColor(context, R.color.gray_B3B6BD))
                } else {
                    tvFieldValue.setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
                }

                // An editable field shows the arrow and hides the not-editable marker; a read-only
                // field does the reverse.
                holder.setVisible(R.id.iv_customer_info_arrow, item.editAble)
                holder.setVisible(R.id.tvCustomerInfoEditUnenbale, !item.editAble)

            }
        }
    }
}
