/*
 * Shows a RecyclerView list of visitor records. Each row shows an avatar, a name, a
 * customer-or-clue label, the visit time, the source and a content description, and taps on it
 * open the customer detail, the content detail or related items. Lists arrive through submitList
 * into an AsyncListDiffer keyed by eventId, and onBindViewHolder hands each item to
 * VisitorVH.bindData. The adapter holds shared state: the Context taken from the first parent in
 * onCreateViewHolder, the lastVisit value that decides the unread marker, and the visitor whose
 * three-dot menu was opened last. showMorDialog records that visitor before the bottom dialog
 * appears, and onClick reads it back to open WeChat, start a private chat or place a call.
 */
package com.melrerel.mc.ui.adapters

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.melrerel.mc.R
import com.melrerel.mc.databinding.VisitorItemBinding
import com.melrerel.mc.modules.FormRelated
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
import com.google.gson.Gson
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

/**
 * The adapter is itself the MoreBottomDialog listener, so one callback serves every row, and the
 * row that opened the dialog is known only through the visitor field.
 */
class VisitorListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    MoreBottomDialog.OnClickListener {

    companion object {
        /**
         * Row identity is eventId, so two records with the same eventId are treated as one item
         * that moved or changed; areContentsTheSame then decides whether that row is rebound.
         */
        private val VISITOR_COMPARATOR = object : DiffUtil.ItemCallback<VisitorEntity>() {
            override fun areItemsTheSame(
                oldItem: VisitorEntity,
                newItem: VisitorEntity
            ): Boolean {
                return oldItem.eventId == newItem.eventId
            }

            override fun areContentsTheSame(
                oldItem: VisitorEntity,
                newItem: VisitorEntity
            ): Boolean {
                // Uses ==, which calls VisitorEntity.equals, so any difference that equals detects
                // causes the row to be rebound.
                return oldItem == newItem
            }
        }
    }

    /**
     * Set once from the first parent in onCreateViewHolder and never cleared; while it is null,
     * bindData leaves rows unfilled and onClick does nothing after dismissing.
     */
    private var context: Context? = null
    /**
     * Passing this adapter lets the differ send insert, remove, move and change notifications
     * straight to it after computing the diff off the main thread.
     */
    private val mDiffer: AsyncListDiffer<VisitorEntity> =
        AsyncListDiffer<VisitorEntity>(this, VISITOR_COMPARATOR)
    /**
     * The visitor whose menu was opened most recently; each showMorDialog call overwrites it and
     * onClick reads it.
     */
    private var visitor: VisitorEntity? = null
    /**
     * Threshold for the unread marker, compared with each row's parsed datetime time value; at the
     * default 0, any record with a parseable datetime after that point gets the marker.
     */
    private var lastVisit: Long = 0L

    /**
     * Setting this does not rebind visible rows; the new threshold only appears on rows bound
     * afterwards or after a notify call.
     */
    fun setLastVisit(lastVisit: Long) {
        this.lastVisit = lastVisit
    }

    fun getLastVisitor(): Long {
        return lastVisit
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only the first parent's context is kept, so every later bind and dialog action uses that
        // one Context.
        if (context == null) {
            context = parent.context
        }
        val binding = VisitorItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VisitorVH(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only returns VisitorVH and there is a single
        // view type.
        val vh = holder as VisitorVH
        vh.bindData(mDiffer.currentList[position])
    }

    /**
     * Must run before onClick: it stores the row's visitor, and the dialog gets this adapter as
     * its listener, so the chosen action is applied to the stored visitor.
     */
    internal fun showMorDialog(context: Context, visitor: VisitorEntity) {
        this.visitor = visitor
        val moreBottomDialog = MoreBottomDialog(context, this)
        moreBottomDialog.show()
    }

    override fun onClick(dialog: Dialog, action: MoreBottomDialog.MoreBottomAction) {
        // Dismissed first so the dialog closes even when the context or the visitor is missing and
        // the method returns early.
        dialog.dismiss()
        val c = context ?: return
        val v = visitor ?: return
        when (action) {
            MoreBottomDialog.MoreBottomAction.SEND_WECHAT -> {
                v.run {
                    // Opens WeChat with the visitor's name; the unionId and phone fields are not
                    // used on this path.
                    WeChatUtils.jumpToWechat(c, name)
                }
            }

            MoreBottomDialog.MoreBottomAction.SEND_PRIVATE_MESSAGE -> {
                v.run {
                    val unionId = v.unionId
                    "unionId".logd("unionId = $unionId")
                    // The unionId becomes the RongIM target id of a private conversation and name
                    // becomes its title; a null or blank unionId shows a short toast instead.
                    if (unionId.isNotNullAndNotBlank()) {
                        RongIM.getInstance().startConversation(
                            c,
                            Conversation.ConversationType.PRIVATE,
                            unionId,
                            name
                        )
                    } else {
                        Toast.makeText(c, "无法给该客户发私信", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            MoreBottomDialog.MoreBottomAction.CALL_PHONE -> {
                v.run {
                    val remarkMobiles = v.remarkMobiles
                    // remarkMobiles is passed to callPhone as a single string; when it is null or
                    // blank, only a toast is shown.
                    if (!remarkMobiles.isNullOrBlank()) {
                        if (c.isGranted(Manifest.permission.CALL_PHONE)) {
                            c.callPhone(remarkMobiles)
                        } else {
                            // Without the permission, this branch only requests it with request
                            // code 100 and does not dial, so the user must choose the action again
                            // after granting it.
                            val pr =
                                PermissionRobot(c, 100, arrayOf(Manifest.permission.CALL_PHONE))
                            pr.request()
                        }
                    } else {
                        Toast.makeText(c, "您还没有填写该客户电话", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * AsyncListDiffer ignores a resubmission of the same list instance, so callers must pass a new
     * list for changes to appear.
     */
    fun submitList(list: List<VisitorEntity>) {
        mDiffer.submitList(list)
    }

    /**
     * Returns the differ's current list, which AsyncListDiffer exposes as read-only; changes must
     * go through submitList with a new list.
     */
    fun getCurrentList(): MutableList<VisitorEntity> {
        return mDiffer.currentList
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class VisitorVH(private val binding: VisitorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(entity: VisitorEntity) {
            // Uses the adapter's stored Context rather than itemView's; if it is still null, the
            // row keeps whatever an earlier bind left in it.
            val context = this@VisitorListAdapter.context ?: return
            binding.avatarImg.loadCircular(entity.avatar)
            // A datetime that fails to parse counts as 0, so it never shows the marker when
            // lastVisit is 0 or more. Example: with lastVisit 1000, a parsed time of 1500 shows
            // ivRead, while exactly 1000 hides it because the test is strictly greater.
            if ((DateUtils.parseStandardToDateTimeEx(entity.datetime)?.time ?: 0L) > lastVisit) {
                binding.ivRead.visibility = View.VISIBLE
            } else {
                binding.ivRead.visibility = View.GONE
            }
            // setOnClickListener replaces the listener from the previous bind, so a recycled row
            // opens the menu for its current entity.
            binding.threeDotImg.setOnClickListener {
                showMorDialog(
                    context,
                    entity
                )
            }
            // customerName wins when it has text; a null or empty customerName falls back to name,
            // so a customerName of "" shows name.
            binding.titleTxt.text =
                if (entity.customerName.isNullOrEmpty())
                    entity.name
                else
                    entity.customerName
            // isCustomer equal to 1 selects the consumer label, white text and filled background
            // together; any other value gets the clue label, blue text and bordered background.
            binding.visitorTypeTxt.text = context.resources.getText(
                if ((entity.isCustomer == 1)) R.string.visitor_type_consumer else R.string.visitor_type_clue
            )
            binding.visitorTypeTxt.setTextColor(
                ContextCompat.getColor(
                    context,
                    if ((entity.isCustomer == 1)) R.color.white else R.color.blue_326EDE
                )
            )
            binding.visitorTypeTxt.background = ContextCompat.getDrawable(
                context,
                if ((entity.isCustomer == 1)) R.drawable.visitor_type_fill else R.drawable.visitor_type_border
            )
            // datetime is parsed with the fixed pattern yyyy-MM-dd HH:mm:ss before formatting, and
            // visitTimes must be non-null because of the !! below. A count is appended only above
            // 1: visitTimes 3 adds the visitor_visit_times string filled with 3 after the
            // formatted time.
            val time = Utils.formatTime(
                DateUtils.parse(entity.datetime, "yyyy-MM-dd HH:mm:ss").time, context
            )
            val timeStr = StringBuilder(time)
            if (entity.visitTimes!! > 1) {
                timeStr.append(
                    context.resources.getString(
                        R.string.visitor_visit_times,
                        entity.visitTimes
                    )
                )
            }

            binding.timeTxt.text = timeStr
            // The source label comes from ReadSourceTypeUtil.readSource, given the source type,
            // the source title and "|", and is then wrapped in the visitor_visit_source string.
            binding.fromTxt.text = context.resources.getString(
                R.string.visitor_visit_source,
                ReadSourceTypeUtil.readSource(
                    context,
                    entity.sourceType,
                    entity.sourceTitle,
                    "|"
                )
            )
            // Branch order matters. sourceType 2 opens the customer detail with selectPosition 1,
            // and sourceType 1 only logs. Any other type is routed only when sourceId is
            // non-empty; an empty sourceId with such a type does nothing on click.
            ClickUtils.applySingleDebouncing(binding.fromTxt) {
                when {
                    entity.sourceType == 2 -> {
                        ARouter.getInstance().build("/main/customer/detail")
                            .withString("customerId", "${entity.customerId}")
                            .withInt("selectPosition", 1)
                            .navigation()
                    }

                    entity.sourceType == 1 -> {
                        "visitorItem".log("sourceType is 1 ignore")
                    }

                    entity.sourceId.isNotEmpty() -> {
                        // Maps sourceType to the type string passed to dealDetailClick. Pairs such
                        // as 3 and 7 share "10", and an unlisted type such as 16 leaves the string
                        // empty, which is then logged below.
                        var sourceTypeStr = ""
                        when (entity.sourceType) {
                            3, 7 -> {
                                sourceTypeStr = "10"
                            }

                            4, 14 -> {
                                sourceTypeStr = "11"
                            }

                            5 -> {
                                sourceTypeStr = "1"
                            }

                            6 -> {
                                sourceTypeStr = "2"
                            }

                            8 -> {
                                sourceTypeStr = "9"
                            }

                            9 -> {
                                sourceTypeStr = "3"
                            }

                            10 -> {
                                sourceTypeStr = "5"
                            }

                            11 -> {
                                sourceTypeStr = "6"
                            }

                            12 -> {
                                sourceTypeStr = "7"
                            }

                            13 -> {
                                sourceTypeStr = "8"
                            }

                            15 -> {
                                sourceTypeStr = "4"
                            }

                            else -> {}
                        }

                        if (sourceTypeStr.isNotEmpty()) {
                            // A sourceId longer than 32 characters is split: the first 32 become
                            // obtainerId and the next 32 at most become sendId. Example: 40
                            // characters gives an 8-character sendId, and 70 characters gives
                            // characters 32 to 63 and drops the last 6.
                            if (entity.sourceId.length > 32) {
                                val obtainerId = entity.sourceId.substring(0, 32)
                                val sendId = entity.sourceId.substring(32, minOf(64, entity.sourceId.length))
                                RouteUtils.dealDetailClick(
                                    context,
                                    obtainerId,
                                    sendId,
                                    sourceTypeStr,
                                    "share",
                                    "",
                                    entity.eventType,
                                    "${entity.customerId}",
                                )
                            } else if (entity.sourceId.length == 32) {
                                // A sourceId of exactly 32 characters is passed whole with an
                                // empty sendId; a shorter one is only logged at level 6.
                                RouteUtils.dealDetailClick(
                                    context,
                                    entity.sourceId,
                                    "",
                                    sourceTypeStr,
                                    "share",
                                    "",
                                    entity.eventType,
                                    "${entity.customerId}",
                                )
                            } else {
                                "visitorItem".log("Illegal sourceId ${entity.sourceId}", 6)
                            }
                        } else {
                            "visitorItem".log("Unknown sourceType ${entity.sourceType}", 6)
                        }
                    }
                }
            }

            // The links container, the upper description and each related-item click all route to
            // the same content detail, built from contentId, snapshotId and contentType.
            ClickUtils.applySingleDebouncing(binding.llLinks) {
                // 计算跳转
                RouteUtils.dealDetailClick(
                    context,
                    entity.contentId,
                    entity.snapshotId,
                    entity.contentType.toString(),
                    "share",
                    "",
                    entity.eventType,
                    "${entity.customerId}",
                )
            }

            // The arrow is hidden for sourceType 1, the same type for which the source click only
            // logs.
            binding.rightArrowImg.visibility = if (1 == entity.sourceType) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.visitTimesTxt.text = context.resources.getString(
                R.string.radar_visitor_visit_times_count,
                entity.totalPv
            )
            // Integer.parseInt("4") is just 4, so contentType 4 hides the duration line; any other
            // type shows it filled with safeScanTime.
            if (entity.contentType == Integer.parseInt("4")) {
                binding.visitDuringTxt.visibility = View.GONE
            } else {
                binding.visitDuringTxt.visibility = View.VISIBLE
                binding.visitDuringTxt.text = context.resources.getString(
                    R.string.radar_visitor_visit_during_count_ex,
                    entity.safeScanTime
                )
            }
            binding.visitForwardTxt.text = context.resources.getString(
                R.string.visitor_visit_forward_count,
                entity.totalForward
            )
            // The forward count is written, but this view is hidden on every bind.
            binding.visitForwardTxt.visibility = View.GONE
            binding.visitDescriptionUpTxt.text = CustomerDetailUtil.visitorTrendDes(
                entity.sourceType,
                entity.sourceTitle,
                entity.eventType,
                entity.contentType,
                entity.contentTitle,
                entity.remarkMobiles
            )
            ClickUtils.applySingleDebouncing(binding.visitDescriptionUpTxt) {
                RouteUtils.dealDetailClick(
                    context,
                    entity.contentId,
                    entity.snapshotId,
                    entity.contentType.toString(),
                    "share",
                    "",
                    entity.eventType,
                    "${entity.customerId}",
                )
            }

            // An empty result hides the lower description. Visibility is set in both branches
            // because a recycled row keeps its previous state.
            CustomerDetailUtil.visitorTrendDesDownText(
                entity.scanTime,
                entity.scanDepth,
                entity.eventType,
                entity.contentType,
                entity.fileType
            ).let {
                if (it.isNotEmpty()) {
                    binding.visitDescriptionDownTxt.visibility = View.VISIBLE
                    binding.visitDescriptionDownTxt.text = it
                } else {
                    binding.visitDescriptionDownTxt.visibility = View.GONE
                }
            }

            when {
                // related must be longer than 2 characters, so an empty JSON array "[]" falls
                // through to the else branch and hides the links.
                entity.contentType.toString() == "8" && !entity.related.isNullOrEmpty() && entity.related!!.length > 2 -> {
                    try {
                        // Visibility is set before parsing, so a parse failure logged in the catch
                        // hides llLinks again.
                        binding.llLinks.visibility = View.VISIBLE
                        binding.tvLinkTitle.visibility = View.GONE

                        val gson = Gson()
                        // related is a JSON array of strings, and each string is itself a JSON
                        // object read as FormRelated. Elements of 2 characters or fewer, such as
                        // "{}", are skipped, and a malformed element throws into the catch.
                        val relatedStr =
                            gson.fromJson(entity.related, Array<String>::class.java).toMutableList()
                        val relatedList: MutableList<FormRelated> = mutableListOf()
                        relatedStr.forEach {
                            if (it.isNotEmpty() && it.length > 2) {
                                val data = gson.fromJson(it, FormRelated::class.java)
                                relatedList.add(data)
                            }
                        }

                        // A new layout manager and adapter are created on every bind, replacing
                        // those from the row's previous entity.
                        binding.rcLinks.layoutManager = LinearLayoutManager(context)
                        val listAdapter = ShareHistoryTextListAdapter(context, relatedList)
                        listAdapter.addOnItemClick(object : ShareHistoryTextListAdapter.ItemClick {
                            override fun onItemClick(position: Int) {
                                RouteUtils.dealDetailClick(
                                    context,
                                    entity.contentId,
                                    entity.snapshotId,
                                    entity.contentType.toString(),
                                    "share",
                                    "",
                                    entity.eventType,
                                    "${entity.customerId}",
                                )
                            }
                        })
                        binding.rcLinks.adapter = listAdapter
                    } catch (e: Exception) {
                        "tag_purse".log("exception   $e")
                        "tag_purse".log(entity.related)
                        binding.llLinks.visibility = View.GONE

                    }
                }

                entity.contentType.toString() == "6" && !entity.related.isNullOrEmpty() && entity.related!!.length > 2 -> {
                    try {
                        binding.llLinks.visibility = View.VISIBLE
                        binding.tvLinkTitle.visibility = View.VISIBLE

                        // For contentType 6, the related strings go straight to the image adapter
                        // in a 3-column grid, and the link title is shown.
                        binding.rcLinks.layoutManager = GridLayoutManager(context, 3)
                        val gson = Gson()
                        val relatedList =
                            gson.fromJson(entity.related, Array<String>::class.java).toMutableList()

                        val listAdapter = ShareHistoryImageListAdapter(context, relatedList)
                        listAdapter.addOnItemClick(object : ShareHistoryImageListAdapter.ItemClick {
                            override fun onItemClick(position: Int) {
                                RouteUtils.dealDetailClick(
                                    context,
                                    entity.contentId,
                                    entity.snapshotId,
                                    entity.contentType.toString(),
                                    "share",
                                    "",
                                    entity.eventType,
                                    "${entity.customerId}",
                                )
                            }
                        })
                        binding.rcLinks.adapter = listAdapter

                    } catch (e: Exception) {
                        "tag_purse".log("exception   $e")
                        "tag_purse".log(entity.related)
                    }
                }

                else -> {
                    // Both views are hidden explicitly because a recycled row may still show links
                    // from a contentType 6 or 8 entity.
                    binding.llLinks.visibility = View.GONE
                    binding.tvLinkTitle.visibility = View.GONE
                }
            }

            // gender 1 and 2 pick the male and female icons; any other value, including 0, hides
            // the icon.
            when (entity.gender) {
                1 -> {
                    binding.sexImg.setImageResource(R.drawable.sex_male)
                    binding.sexImg.visibility = View.VISIBLE
                }

                2 -> {
                    binding.sexImg.setImageResource(R.drawable.sex_female)
                    binding.sexImg.visibility = View.VISIBLE
                }

                else -> {
                    binding.sexImg.visibility = View.GONE
                }
            }
            // Tapping anywhere on the row opens the same customer detail route as a sourceType 2
            // source click.
            ClickUtils.applySingleDebouncing(binding.rootView) {
                ARouter.getInstance().build("/main/customer/detail")
                    .withString("customerId", "${entity.customerId}")
                    .withInt("selectPosition", 1)
                    .navigation()
            }

        }
    }
}
