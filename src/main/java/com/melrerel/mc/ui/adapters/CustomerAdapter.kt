/*
 * Binds customer rows for a list that runs either in plain mode or in multi-select mode, chosen at
 * construction. In select mode, a row click toggles the item and records it in selectedItem. It
 * then asks for a payload-only rebind, which the three-argument convert handles by updating just
 * the button's selected state. In plain mode, the row shows either a more button or an owner
 * label, and a click is passed to onItemClick.
 */
package com.melrerel.mc.ui.adapters

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.Gender
import com.melrerel.mc.utils.CustomerDetailUtil
import com.melrerel.module_common.extensions.loadCircular
import com.melrerel.module_common.utils.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomerAdapter(
    val salesId: Long, @LayoutRes layoutResId: Int, private val isSelectModel: Boolean = false,
    val mode: String
) : BaseQuickAdapter<CustomerList, BaseViewHolder>(layoutResId) {

    /**
     * Holds the selected customers keyed by customerId; it outlives rebinding and is used to
     * restore isSelected when a row is bound again.
     */
    val selectedItem by lazy {
        mutableMapOf<String, CustomerList>()
    }

    override fun convert(holder: BaseViewHolder, item: CustomerList) {
        val ivCustomerAvatar = holder.getView<ImageView>(R.id.ivCustomerAvatar)
        if (item.wechatAvatar.isNullOrBlank()) {
            ivCustomerAvatar.setImageResource(R.drawable.member_default_icon)
        } else {
            ivCustomerAvatar.loadCircular(item.wechatAvatar)
        }

        holder.setText(R.id.tvCustomerName, item.name)
        holder.setText(R.id.tvVisitorCount, "访问总次数：" + item.pvStr)
        holder.setText(R.id.tvVisitorTimeLong, "访问总时长：" + item.safeScanTime)

        // In plain mode the ownership check further down sets this button's visibility again, so
        // this choice only holds when isSelectModel is true.
        if (mode == "select_visitor") {
            holder.setGone(R.id.ivBtnMore, true)
        } else {
            holder.setGone(R.id.ivBtnMore, false)
        }

        holder.setText(
            R.id.tvFrom,
            "来自" + context.getString(
                CustomerDetailUtil.getFromDescResid(item.contentType)
            ) + " · 最近访问 " + item.safeLastVisitTime
        )
        // gender is compared with enum ordinals, so the result depends on Gender's declaration
        // order; any value other than OTHER or MALE gets the female icon.
        if (item.gender != Gender.OTHER.ordinal) {
            holder.setVisible(R.id.ivSex, true)
            holder.setImageResource(
                R.id.ivSex,
                if (item.gender == Gender.MALE.ordinal) {
                    R.drawable.sex_male
                } else {
                    R.drawable.sex_female
                }
            )
        } else {
            holder.setVisible(R.id.ivSex, false)
        }
        val ivBtnMore = holder.getView<ImageButton>(R.id.ivBtnMore)
        val vDebounce: Long
        if (isSelectModel) {
            vDebounce = 300
            // When an entry for this customer exists in selectedItem, its flag overrides the bound
            // item's, so a reloaded copy of the same customer keeps its selection.
            if (selectedItem.containsKey(item.customerId)) {
                item.isSelected = selectedItem[item.customerId]?.isSelected ?: item.isSelected
            }
            ivBtnMore.isSelected = item.isSelected
        } else {
            vDebounce = 1000
            if (isMine(item)) {
                ivBtnMore.visibility = View.VISIBLE
                ivBtnMore.setImageResource(R.mipmap.icon_horizontal_more)
                holder.setVisible(R.id.tvWho, false)
            } else {
                ivBtnMore.visibility = View.GONE
                holder.setVisible(R.id.tvWho, true)
                // Names longer than three characters are shortened with "..."
                holder.setText(R.id.tvWho, item.salesName?.let {
                    if (it.length > 3) {
                        it.replaceRange(3, it.length, "...")
                    } else {
                        it
                    }
                }.orEmpty() + "负责")
            }
        }

        ClickUtils.applySingleDebouncing(holder.itemView, vDebounce) {
            // The position is looked up when the click happens rather than captured at bind time,
            // so it stays correct after rows are inserted or removed.
            val position = getItemPosition(item)
            if (isSelectModel) {
                item.isSelected = !item.isSelected
                if (item.isSelected) {
                    selectedItem[item.customerId] = item
                } else {
                    selectedItem.remove(item.customerId)
                }
                // Passing this Bundle as the payload routes the rebind to the three-argument
                // convert, which only flips the button's selected state instead of redrawing the
                // whole row.
                val payloads = Bundle()
                payloads.putBoolean("isSelected", item.isSelected)
                notifyItemChanged(position, payloads)
                onItemSelected?.invoke(this, item, position)
            } else {
                onItemClick?.invoke(this, item, position)
            }
        }
    }

    var onItemClick: ((adapter: CustomerAdapter, item: CustomerList, position: Int) -> Unit)? =
        null

    var onItemSelected: ((adapter: CustomerAdapter, item: CustomerList, position: Int) -> Unit)? =
        null

    override fun convert(holder: BaseViewHolder, item: CustomerList, payloads: List<Any>) {
        val ivBtnMore = holder.getView<ImageButton>(R.id.ivBtnMore)
        // Expects the first payload to be the Bundle built in the click handler and reads its
        // isSelected flag.
        ivBtnMore.isSelected = (payloads.first() as Bundle).getBoolean("isSelected")
    }

    private fun isMine(item: CustomerList): Boolean {
        // A customer with a null salesId counts as not belonging to this sales id.
        item.salesId?.let { return salesId == item.salesId }
        return false
    }
}
