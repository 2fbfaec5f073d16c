/*
 * Binds one row per ExecutorSituation in a task's details: the member's name, a round avatar, a
 * progress line, and an execution status icon with text. Rows arrive through refresh. It sets isQr
 * before handing the list to setList, so every bound row reads the new flag. buildMemberContent
 * builds the progress line as HTML text with TaskDetailsUtils.highLight and parses it into a
 * Spanned.
 */
package com.melrerel.mc.ui.adapters

import android.text.Html
import android.text.Spanned
import android.util.Range
import android.view.View
import android.widget.ImageView

import com.melrerel.mc.R
import com.melrerel.mc.TaskDetailsUtils
import com.melrerel.mc.modules.ExcuteStatus
import com.melrerel.mc.modules.ExecutorSituation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MasterTaskDetailsAdapter(
    var list: List<MultiItemEntity> = ArrayList(),
    var isQr: Boolean = false
) : BaseQuickAdapter<ExecutorSituation, BaseViewHolder>(
    R.layout.task_item_details_master_member,
    null
) {

    fun refresh(entities: List<ExecutorSituation>, isQr:Boolean) {
        this.isQr = isQr
        setList(entities)
    }

    override fun convert(holder: BaseViewHolder, item: ExecutorSituation) {

        item?.let {
            holder.setText(R.id.memberNameTxt, it.name)
            holder.setText(R.id.memberProcessTxt, buildMemberContent(it))
            // The avatar is cropped to a circle, and member_default_icon is shown in its place
            // while it loads.
            Glide.with(context)
                .load(it.avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.member_default_icon)
                .into(holder.getView<View>(R.id.avatarImg) as ImageView)

            // Status codes start at 1, so the enum index is code - 1
            if (Range(ExcuteStatus.ON_GOING.code(), ExcuteStatus.CANCELED.code()).contains(item.excuteStatus)) {
                // Range.contains includes both ends, so codes from ON_GOING's through CANCELED's
                // are looked up; code 1, for example, reads values()[0].
                val status = ExcuteStatus.values()[item.excuteStatus - 1]
                holder.setText(R.id.statusTxt, status.text())
                holder.setImageResource(R.id.statusImg, status.res())
            } else {
                holder.setText(R.id.statusTxt, "")
                holder.setImageDrawable(R.id.statusImg, null)
            }
        }

    }

    /**
     * Each metric with a target above zero adds its label and a highlighted done/target count, in
     * the order share, visitor, clue, customer, with the dot string between segments. For example,
     * shareTarget 5 with 3 done, visitorTarget 0, and clueTarget 2 with 1 done gives the share
     * label, 3/5, a dot, the clue label and 1/2. If all targets are zero, the text is empty.
     */
    private fun buildMemberContent(item: ExecutorSituation): Spanned {
        val sb = StringBuilder()
        if (item.shareTarget > 0) {
            if (sb.isNotEmpty()) {
                sb.append(context.resources.getString(R.string.dot))
            }
            sb.append(context.resources.getString(R.string.task_share_text))
            TaskDetailsUtils.highLight("${item.shareNumsPersonal}/${item.shareTarget}", sb, "141E34")
        }
        if (item.visitorTarget > 0) {
            if (sb.isNotEmpty()) {
                sb.append(context.resources.getString(R.string.dot))
            }
            // With isQr set, the visitor segment uses the short scan label instead of the visitor
            // label.
            sb.append(context.resources.getString(if (isQr) R.string.task_details_scan_short else R.string.task_visitor_text))
            TaskDetailsUtils.highLight(
                "${item.visitorsNumsPersonal}/${item.visitorTarget}",
                sb,
                "141E34"
            )
        }
        if (item.clueTarget > 0) {
            if (sb.isNotEmpty()) {
                sb.append(context.resources.getString(R.string.dot))
            }
            sb.append(context.resources.getString(R.string.task_clue_text))
            TaskDetailsUtils.highLight("${item.newClueNumsPersonal}/${item.clueTarget}", sb, "141E34")
        }
        if (item.customerTarget > 0) {
            if (sb.isNotEmpty()) {
                sb.append(context.resources.getString(R.string.dot))
            }
            sb.append(context.resources.getString(R.string.task_consumer_text))
            TaskDetailsUtils.highLight(
                "${item.customerNewNumsPersonal}/${item.customerTarget}",
                sb,
                "141E34"
            )
        }
        return Html.fromHtml(sb.toString())
    }


}
