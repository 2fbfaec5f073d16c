/*
 * Shows a list of Super entries in a RecyclerView, drawing VisitorEntity items as detailed visitor
 * rows and SharedHistoryEntity items with a separate holder. refresh replaces the list and records
 * the last-visit timestamp, and more appends to it. getItemViewType picks the holder type from
 * each item's subtype, and onBindViewHolder fills visitor rows and wires their click targets to
 * RouteUtils detail pages or the customer detail route. The three-dot icon opens a
 * MoreBottomDialog whose chosen action comes back through onClick, which reads the visitor that
 * showMorDialog stored just before.
 */
package com.melrerel.mc.ui.adapters

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.FormRelated
import com.melrerel.mc.modules.SharedHistoryEntity
import com.melrerel.mc.modules.Super
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.ui.view.MoreBottomDialog
import com.melrerel.mc.utils.CustomerDetailUtil
import com.melrerel.mc.utils.ReadSourceTypeUtil
import com.melrerel.mc.utils.RouteUtils
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.isGranted
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.loadCircular
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.permission.PermissionRobot
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.callPhone
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

/**
 * The adapter is its own MoreBottomDialog listener, so every dialog it opens reports back to
 * onClick here.
 */
class RadarAdapter(val context: Context) : RecyclerView.Adapter<RadarAdapter.VH>(), MoreBottomDialog.OnClickListener {


    /**
     * Callback with no arguments that the adapter fires after each navigation or dialog opening
     * started from a row.
     */
    interface OnItemClickListener {
        fun itemClick()
    }

    /**
     * Holds at most one listener; a second call to addClickListenet replaces the first.
     */
    private var itemClick: OnItemClickListener? = null

    fun addClickListenet(itemClick: OnItemClickListener) {
        this.itemClick = itemClick
    }

    /**
     * Base holder that both row holders extend, so onBindViewHolder can branch on the concrete
     * holder type.
     */
    open class VH(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Outside code can read the list but change it only through refresh or more.
     */
    var data: List<Super> = mutableListOf()
        private set

    /**
     * Visitor whose three-dot menu was opened last. It is set by showMorDialog and read by
     * onClick, because the dialog callback receives only the dialog and the action.
     */
    private var visitor: VisitorEntity? = null

    /**
     * -1 is the marker for "no last-visit time": while it holds, no row shows the unread dot.
     */
    private var lastVisitorTime: Long = -1L

    /**
     * Replaces the whole list and redraws every row. The new lastVisitTime changes which rows
     * count as unread, so a full redraw is needed even for rows that did not change.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh(list: List<Super>, lastVisitTime: Long) {
        this.lastVisitorTime = lastVisitTime
        data = list
        notifyDataSetChanged()
    }

    /**
     * For a read-only List, += builds a new list of the old items plus the new ones and assigns it
     * back to data. lastVisitorTime stays as it was.
     */
    fun more(list: List<Super>) {
        data += list
        notifyDataSetChanged()
    }

    /**
     * Maps the view-type ordinals from getItemViewType to holder classes. The else branch inflates
     * the visitor layout into a plain VH.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return when (viewType) {
            RadarContentType.VISITOR.ordinal -> {
                val view = LayoutInflater.from(context).inflate(R.layout.visitor_item, parent, false)
                VisitorVH(view)
            }
            RadarContentType.SHARED.ordinal -> {
                val view = LayoutInflater.from(context).inflate(R.layout.shared_history_item, parent, false)
                SharedVH(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.visitor_item, parent, false)
                VH(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Only the ordinals of these constants are used, as RecyclerView view-type ints. Reordering
     * the constants changes those values.
     */
    enum class RadarContentType {
        VISITOR, SHARED
    }

    /**
     * The when has no else branch, so the compiler accepts it only because these two cases cover
     * every subtype of Super.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is VisitorEntity -> RadarContentType.VISITOR.ordinal
            is SharedHistoryEntity -> RadarContentType.SHARED.ordinal
        }
    }

    /**
     * Looks up each child view once when the holder is created, so rebinding a recycled row does
     * not search the view tree again.
     */
    class VisitorVH(view: View) : VH(view) {
        var avatarImg: ImageView = view.findViewById(R.id.avatarImg)
        var threeDotImg: ImageView = view.findViewById(R.id.threeDotImg)
        var titleTxt: TextView = view.findViewById(R.id.titleTxt)
        var visitorTypeTxt: TextView = view.findViewById(R.id.visitorTypeTxt)
        var visitTimesTxt: TextView = view.findViewById(R.id.visitTimesTxt)
        var visitDuringTxt: TextView = view.findViewById(R.id.visitDuringTxt)
        var visitForwardTxt: TextView = view.findViewById(R.id.visitForwardTxt)
        var visitDescriptionUpTxt: TextView = view.findViewById(R.id.visitDescriptionUpTxt)
        var visitDescriptionDownTxt: TextView = view.findViewById(R.id.visitDescriptionDownTxt)
        var timeTxt: TextView = view.findViewById(R.id.timeTxt)
        var fromTxt: TextView = view.findViewById(R.id.fromTxt)
        var rightArrowImg: ImageView = view.findViewById(R.id.rightArrowImg)
        var sexImg: ImageView = view.findViewById(R.id.sexImg)
        var ll_links = view.findViewById<LinearLayout>(R.id.ll_links)
        var rc_links = view.findViewById<RecyclerView>(R.id.rc_links)
        var tv_linkTitle = view.findViewById<TextView>(R.id.tvLinkTitle)
        var iv_read = view.findViewById<ImageView>(R.id.iv_read)
        var rootView = view.findViewById<ConstraintLayout>(R.id.rootView)
    }

    /**
     * Holder for shared_history_item rows. It caches no child views.
     */
    class SharedVH(view: View) : VH(view) {

    }


    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder) {
            is VisitorVH -> {
                val data = data[position] as VisitorEntity
                holder.avatarImg.loadCircular(data.avatar)
                // A row gets the unread dot when its visit time is later than the recorded last
                // visit. For example, with lastVisitorTime 1000 and a visit parsed to 1500 ms, the
                // dot is shown; at 900 ms it is hidden.
                if (lastVisitorTime != -1L) {
                    // The datetime must match the pattern. The !! on the next line throws if
                    // DateUtils.parse returns null.
                    val visitTime = DateUtils.parse(data.datetime, "yyyy-MM-dd HH:mm:ss")
                    if (visitTime!!.time > lastVisitorTime) {
                        holder.iv_read.visibility = View.VISIBLE
                    } else {
                        // Both GONE branches are needed because a recycled holder can still show
                        // the dot from an earlier row.
                        holder.iv_read.visibility = View.GONE
                    }
                } else {
                    holder.iv_read.visibility = View.GONE
                }
                // Uses the position captured at bind time and fetches the entry from the adapter
                // list, not the shadowing local.
                holder.threeDotImg.setOnClickListener {
                    showMorDialog(context, this@RadarAdapter.data[position] as VisitorEntity)
                    itemClick?.itemClick()
                }
                // 有客户名称时优先显示客户名称，否则显示访客名称
                holder.titleTxt.text = if (data.customerName.isNullOrEmpty()) data.name else data.customerName
                // isCustomer equal to 1 selects the consumer label, white text and the filled
                // background. Any other value, including null, selects the clue label, blue text
                // and the bordered background.
                holder.visitorTypeTxt.text = context.resources.getText(if (1 == data.isCustomer) R.string.visitor_type_consumer else R.string.visitor_type_clue)
                holder.visitorTypeTxt.setTextColor(ContextCompat.getColor(context, if (1 == data.isCustomer) R.color.white else R.color.blue_326EDE))
                holder.visitorTypeTxt.background = ContextCompat.getDrawable(context, if (1 == data.isCustomer) R.drawable.visitor_type_fill else R.drawable.visitor_type_border)
                val visitTime = DateUtils.parse(data.datetime, "yyyy-MM-dd HH:mm:ss")
                val timeText = StringBuilder()
                timeText.append(Utils.formatTime(visitTime!!.time, context))
                // The visit-count suffix is added only above one visit. For example, visitTimes 3
                // appends the formatted count, and visitTimes 1 leaves just the relative time.
                // visitTimes must not be null here.
                if (data.visitTimes!! > 1) timeText.append(context.resources.getString(R.string.visitor_visit_times, data.visitTimes))
                holder.timeTxt.text = timeText
                holder.fromTxt.text = "来源：" + ReadSourceTypeUtil.readSource(context, data.sourceType, data.sourceTitle, "|")

                // Clicking the source line routes differently by sourceType. Type 2 opens the
                // item's own content. Type 1 does nothing, matching the hidden arrow below. Every
                // other type decodes the target from sourceId.
                ClickUtils.applySingleDebouncing(holder.fromTxt, {
                    if (data.sourceType == 2) {
                        RouteUtils.dealDetailClick(
                            context,
                            data.contentId!!,
                            data.snapshotId,
                            data.contentType.toString(),
                            "share",
                            "",
                            data.eventType,
                            data.customerId.toString()
                        )
                        itemClick?.itemClick()
                    } else if (data.sourceType != 1) {
                        // sourceId must be longer than 32 characters, so it holds a content id
                        // plus at least one more character. Shorter or null ids make the click do
                        // nothing.
                        if (data.sourceId != null && data.sourceId!!.isNotEmpty() && data.sourceId!!.length > 32) {
                            var type = ""
                            // Turns sourceType into the content-type string that dealDetailClick
                            // takes. For example, 3 and 7 both give "10", and 4 and 14 both give
                            // "11". Any sourceType not listed leaves type empty, so the click is
                            // ignored.
                            when (data.sourceType) {
                                3, 7 -> {
                                    type = "10"
                                }
                                5 -> {
                                    type = "1"
                                }
                                6 -> {
                                    type = "2"
                                }
                                8 -> {
                                    type = "9"
                                }
                                9 -> {
                                    type = "3"
                                }
                                10 -> {
                                    type = "5"
                                }
                                11 -> {
                                    type = "6"
                                }
                                12 -> {
                                    type = "7"
                                }
                                13 -> {
                                    type = "8"
                                }
                                4, 14 -> {
                                    type = "11"
                                }
                                15 -> {
                                    type = "4"
                                }
                            }
                            if (type.isNotEmpty()) {
                                // sourceId 前 32 位为内容 id，后 32 位为快照 id
                                val contentId = data.sourceId!!.substring(0, 32)
                                // minOf caps the snapshot id at 32 characters and keeps a short
                                // one as is. A 40-character sourceId gives an 8-character snapshot
                                // id, and a 70-character one keeps only characters 32 to 63.
                                val snapshotId = data.sourceId!!.substring(32, minOf(64, data.sourceId!!.length))
                                RouteUtils.dealDetailClick(context, contentId, snapshotId, type, "share", "",data.eventType,data.customerId.toString())
                                itemClick?.itemClick()
                            }
                        }
                    }
                })
                ClickUtils.applySingleDebouncing(holder.ll_links, {
                    RouteUtils.dealDetailClick(
                        context,
                        data.contentId!!,
                        data.snapshotId,
                        data.contentType.toString(),
                        "share",
                        "",
                        data.eventType,
                        data.customerId.toString()
                    )
                    itemClick?.itemClick()
                })

                // The arrow hints that the source line is clickable. It is hidden for sourceType
                // 1, the one type the source click handler ignores.
                holder.rightArrowImg.visibility = if (1 == data.sourceType) View.GONE else View.VISIBLE
                holder.visitTimesTxt.text = context.resources.getString(R.string.radar_visitor_visit_times_count,data.totalPv)
                // Compares contentType with 4 and hides the total-duration line for that type.
                if (data.contentType == Integer.parseInt("4")){
                    holder.visitDuringTxt.visibility = View.GONE
                }else{
                    holder.visitDuringTxt.visibility = View.VISIBLE
                    holder.visitDuringTxt.text = "访问总时长：${data.safeScanTime}"
                }
                holder.visitForwardTxt.text = context.resources.getString(R.string.visitor_visit_forward_count, data.totalForward)
                // The forward count is formatted into the view even though the view is hidden
                // straight after.
                holder.visitForwardTxt.visibility = View.GONE
                holder.visitDescriptionUpTxt.text = CustomerDetailUtil.visitorTrendDes(
                    data.sourceType,
                    data.sourceTitle,
                    data.eventType,
                    data.contentType,
                    data.contentTitle,
                    data.remarkMobiles
                )
                ClickUtils.applySingleDebouncing(holder.visitDescriptionUpTxt, {
                    RouteUtils.dealDetailClick(
                        context,
                        data.contentId!!,
                        data.snapshotId,
                        data.contentType.toString(),
                        "share",
                        "",
                        data.eventType,
                        data.customerId.toString()
                    )
                    itemClick?.itemClick()
                })
                val downText = CustomerDetailUtil.visitorTrendDesDownText(
                    data.scanTime, data.scanDepth, data.eventType, data.contentType, data.fileType
                )
                logd("downText", "downText==  " + downText.toString())
                // The lower description line is shown only when the built text is non-empty;
                // otherwise it is removed from the layout.
                if (downText.isNullOrEmpty().not()) {
                    holder.visitDescriptionDownTxt.visibility = View.VISIBLE
                    holder.visitDescriptionDownTxt.text = downText
                } else {
                    holder.visitDescriptionDownTxt.visibility = View.GONE
                }
                // For contentType 8, related is a JSON array of strings, and each string is itself
                // a JSON FormRelated object. The length test above 2 skips values as short as an
                // empty array "[]".
                if (data.contentType.toString() == "8" && data.related.isNullOrEmpty().not() && data.related!!.length > 2) {
                    try {


                        // The links block is made visible before parsing, so it stays visible even
                        // if parsing then throws.
                        holder.ll_links.visibility = View.VISIBLE
                        holder.tv_linkTitle.visibility = View.GONE
                        val relateds =
                            Gson().fromJson(data.related, Array<String>::class.java).toMutableList()
                        val formRelateds = mutableListOf<FormRelated>()
                        for(string in relateds){
                            // Entries of two characters or fewer are skipped, so an empty object
                            // "{}" adds no link.
                            if (string.isNullOrEmpty().not() && string.length > 2) {
                                var relate = Gson().fromJson(string, FormRelated::class.java)
                                formRelateds.add(relate)
                            }
                        }

                        // A new layout manager and adapter are set on every bind, so a recycled
                        // row never keeps another entry's links.
                        holder.rc_links.layoutManager = LinearLayoutManager(context)
                        val shareHistoryTextListAdapter =
                            ShareHistoryTextListAdapter(context,formRelateds)
                        holder.rc_links.adapter = shareHistoryTextListAdapter
                        // Each link opens the parent item's content whatever position was tapped.
                        // The position argument is not used.
                        shareHistoryTextListAdapter.addOnItemClick(object : ShareHistoryTextListAdapter.ItemClick {
                            override fun onItemClick(position: Int) {
                                RouteUtils.dealDetailClick(
                                    context,
                                    data.contentId!!,
                                    data.snapshotId,
                                    data.contentType.toString(),
                                    "share",
                                    "",
                                    data.eventType,
                                    data.customerId.toString()
                                )
                                itemClick?.itemClick()
                            }
                        })

                    } catch (e: Exception) {
                        // Parsing errors are caught and logged so a malformed related value cannot
                        // crash the bind.
                        log("tag_purse", "exception   " + e.toString())
                        log("tag_purse", data.related)
                    }
                } else if (data.contentType.toString() == "6" && data.related.isNullOrEmpty().not() && data.related!!.length > 2) {
                    try {
                        holder.ll_links.visibility = View.VISIBLE
                        holder.tv_linkTitle.visibility = View.VISIBLE
                        val gson = Gson()
                        val relateds =
                            gson.fromJson(data.related!!, Array<String>::class.java).toMutableList()
                        // Images are laid out in a three-column grid.
                        holder.rc_links.layoutManager = GridLayoutManager(context, 3)
                        val shareHistoryImageListAdapter =
                            ShareHistoryImageListAdapter(context, relateds)
                        holder.rc_links.adapter = shareHistoryImageListAdapter
                        shareHistoryImageListAdapter.addOnItemClick(object : ShareHistoryImageListAdapter.ItemClick {
                            override fun onItemClick(position: Int) {
                                RouteUtils.dealDetailClick(
                                    context,
                                    data.contentId!!,
                                    data.snapshotId,
                                    data.contentType.toString(),
                                    "share",
                                    "",
                                    data.eventType,
                                    data.customerId.toString()
                                )
                                itemClick?.itemClick()
                            }
                        })

                    } catch (e: Exception) {
                        log("tag_purse", "exception   " + e.toString())
                        log("tag_purse", data.related)
                    }
                } else {
                    // Resetting both views hides any links a recycled holder showed for an earlier
                    // item.
                    holder.ll_links.visibility = View.GONE
                    holder.tv_linkTitle.visibility = View.GONE
                }

                // gender 1 shows the male icon and 2 the female icon. Any other value hides the
                // icon, which also clears a recycled holder's old icon.
                when (data.gender) {
                    1 -> {
                        holder.sexImg.setImageResource(R.drawable.sex_male)
                        holder.sexImg.visibility = View.VISIBLE
                    }
                    2 -> {
                        holder.sexImg.setImageResource(R.drawable.sex_female)
                        holder.sexImg.visibility = View.VISIBLE
                    }
                    else -> {
                        holder.sexImg.visibility = View.GONE
                    }
                }
                // Tapping the row opens the customer detail route for this customerId, passing
                // selectPosition 1.
                ClickUtils.applySingleDebouncing(holder.rootView, {
                    ARouter.getInstance().build("/main/customer/detail")
                        .withString("customerId", data.customerId.toString())
                        .withInt("selectPosition", 1)
                        .navigation()
                    itemClick?.itemClick()
                })
            }
            is SharedVH -> {

            }
        }
    }

    /**
     * Stores the visitor before showing the dialog, because onClick reads it later. Opening the
     * menu on another row overwrites the stored visitor.
     */
    fun showMorDialog(context: Context, mVisitor: VisitorEntity) {
        this.visitor = mVisitor
        var dialog = MoreBottomDialog(context, this)
        dialog.show()
    }

    override fun onClick(dialog: Dialog, action: MoreBottomDialog.MoreBottomAction) {
        // The dialog is dismissed before the checks, so it closes even when nothing else happens.
        dialog.dismiss()
        // Returns without acting if showMorDialog has not yet stored a visitor.
        if (this.context == null || this.visitor == null) {
            return
        }
        when (action) {
            MoreBottomDialog.MoreBottomAction.SEND_PRIVATE_MESSAGE -> {
                val unionId = visitor!!.unionId
                logd("unionId","unionId = " + unionId)
                // Starts a private RongIM conversation only when unionId is neither null nor
                // blank. The unionId is the target id and the visitor's name is the title;
                // otherwise a toast is shown.
                if (isNotNullAndNotBlank(unionId)) {
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, unionId, visitor!!.name)
                }else{
                    Toast.makeText(context, "无法给该客户发私信", Toast.LENGTH_SHORT).show()
                }

            }
            MoreBottomDialog.MoreBottomAction.SEND_WECHAT -> {
                // Passes the visitor's name to WeChatUtils.jumpToWechat.
                WeChatUtils.jumpToWechat(context, visitor!!.name)
            }
            MoreBottomDialog.MoreBottomAction.CALL_PHONE -> {
                // A null or blank remarkMobiles shows a toast instead of dialling, which makes the
                // !! below hold.
                if (visitor!!.remarkMobiles.isNullOrBlank()) {
                    Toast.makeText(context, "您还没有填写该客户电话", Toast.LENGTH_SHORT).show()
                } else {
                    // Dials only when the CALL_PHONE permission is already granted. Otherwise it
                    // asks PermissionRobot for the permission with request code 100 and places no
                    // call on this tap.
                    if (isGranted(context, Manifest.permission.CALL_PHONE)) {
                        callPhone(context, visitor!!.remarkMobiles!!)
                    } else {
                        PermissionRobot(context, 100, arrayOf(Manifest.permission.CALL_PHONE)).request()
                    }
                }
            }
            else -> {
            }
        }
    }

}
