/*
 * Builds the push-notification settings screen as a sectioned list of switch rows and navigation
 * rows, backed by a NotificationViewModel obtained through Kodein. initView wires the adapter and
 * click handlers, and initData fills the fixed item list, starts the config request and observes
 * its result and error LiveData. A tap on a switch row flips its state locally, remembers its
 * position in currentHandle, and sends the full state of every push switch to the view model. The
 * config observer then either rebuilds all switches from a bitmask or stores the single changed
 * key, and the error observer flips the pending switch back.
 */
package com.melrerel.mc.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.getNotificationFragmentViewModel
import com.melrerel.mc.ui.view.OneButtonDialog
import com.melrerel.mc.ui.viewmodels.NotificationViewModel
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.kotlin.onClick
import org.kodein.di.Kodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

class NotificationSettingsFragment : BaseFragment() {

    companion object {
        fun newInstance() = NotificationSettingsFragment()
    }

    lateinit var mAdapter: SettingsAdapter

    /**
     * The fragment's container extends the parent container and adds the module returned by
     * getNotificationFragmentViewModel, which is where the viewModel below is resolved from.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(getNotificationFragmentViewModel())
    }
    val viewModel: NotificationViewModel by instance()

    /**
     * Resolved by constant(), so the binding is looked up by this property's name; it is the
     * target passed to the shield route when a type 1 row is tapped.
     */
    private val ROUTE_FRAGMENT_SHIELD: String by constant()

    /**
     * Position of the switch whose change is in flight, or -1 when none is pending; the observers
     * use it to know which row to show a dialog for or to revert.
     */
    private var currentHandle = -1

    override fun getLayoutId() = R.layout.fragment_radar_notification_settings

    override fun initView(savedInstanceState: Bundle?) {
        mAdapter = SettingsAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        // Only these two child ids raise the child click listener: the explain icon opens the
        // description dialog and the image acts as the switch.
        mAdapter.addChildClickViewIds(R.id.explain, R.id.img)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.explain -> {
                    showDialog(mAdapter.data[position].dialogType)
                }
                R.id.img -> {
                    // Switch changes are refused with a toast while radar push is off at the
                    // view-model level.
                    if (!viewModel.isRadarPushOpen()) {
                        toast("请先开启雷达推送")
                        return@setOnItemChildClickListener
                    }
                    val item = adapter.data[position] as SettingItem
                    when (item.type) {
                        0 -> {
                            showLoading()
                            currentHandle = position
                            // The item is flipped before the map is built, so the map already
                            // carries the new value; a null isOpen stays null and that row is then
                            // left out of the map.
                            item.isOpen = item.isOpen?.not()
                            mAdapter.notifyItemChanged(position)
                            val map = hashMapOf<String, Boolean>()
                            // Every row with pushType above 0 and a non-null isOpen adds an entry
                            // keyed by its DialogType pushType string, for example {"1"=true,
                            // "3"=false, "2"=true} after switching off the in-progress row.
                            mAdapter.data.forEach {
                                if (it.pushType > 0) {
                                    (it.isOpen ?: return@forEach).let { isOpen ->
                                        map[it.dialogType!!.pushType()] = isOpen
                                    }
                                }
                            }

                            logd("notification", map.toString())
                            viewModel.setNotificationConfig(map)
                        }
                        1 -> {
                            // TODO: show shield
                            logd("todo", "show shield")
                        }
                    }
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!viewModel.isRadarPushOpen()) {
                toast("请先开启雷达推送")
                return@setOnItemClickListener
            }
            // Header rows take no action here; the row click path checks this, unlike the child
            // click path.
            if ((adapter.data[position] as SettingItem).isHeader)
                return@setOnItemClickListener
            val item = adapter.data[position] as SettingItem
            when (item.type) {
                0 -> {
                    showLoading()
                    currentHandle = position
                    item.isOpen = item.isOpen?.not()
                    mAdapter.notifyItemChanged(position)
                    val map = hashMapOf<String, Boolean>()
                    mAdapter.data.forEach {
                        if (it.pushType > 0) {
                            (it.isOpen ?: return@forEach).let { isOpen ->
                                map[it.dialogType!!.pushType()] = isOpen
                            }
                        }
                    }

                    logd("notification", map.toString())
                    viewModel.setNotificationConfig(map)
                }
                1 -> {
                    // Shield rows open the shared simple activity, which is told which fragment to
                    // host through the "target" extra.
                    ARouter.getInstance().build("/main/SimpleActivity")
                            .withString("target", ROUTE_FRAGMENT_SHIELD)
                            .navigation()
                }
            }
        }
        requireView().findViewById<Button>(R.id.btnOpenMessageSetting).onClick {
            ARouter.getInstance().build("/main/mine/message_setting").navigation()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        // The list order is fixed: positions 1, 2 and 3 are the start, in-progress and finish
        // switches, and showCloseDialog depends on these positions.
        mAdapter.setList(arrayListOf(
                SettingItem(R.string.setting_push, title = 0, content = 0, isOpen = true, type = 0),
                SettingItem(head = null, title = R.string.setting_explore_start, content = R.string.setting_explore_start_content, isOpen = viewModel.settings["explore_start"], type = 0, dialogType = DialogType.EXPLORE_START, pushType = 1),
                SettingItem(head = null, title = R.string.setting_explore_going, content = R.string.setting_explore_going_content, isOpen = viewModel.settings["explore_on_going"], type = 0, dialogType = DialogType.EXPLORE_ON_GOING, pushType = 3),
                SettingItem(head = null, title = R.string.setting_explore_finish, content = R.string.setting_explore_finish_content, isOpen = viewModel.settings["explore_finish"], type = 0, dialogType = DialogType.EXPLORE_FINISH, pushType = 2),
                SettingItem(R.string.setting_shield, title = 0, content = 0, isOpen = null, type = 1),
                SettingItem(head = null, title = R.string.setting_shield_visitor, content = R.string.setting_shield_visitor_content, isOpen = null, type = 1, dialogType = null)
        ))

        observer(this, viewModel.configLiveData) {
            dismissLoading()
            // Any value other than -1 is read as a bitmask of switched-off push types.
            if (it == null || it != -1) {
                mAdapter.data.forEach { item ->
                    if (item.pushType > 0) {
                        // a set bit means this push type is switched off
                        item.isOpen = (it!! and (1 shl item.pushType)) == 0
                    }
                }
                // Starts at 1 to skip the top header; with six items this refreshes positions 1 to
                // 5.
                mAdapter.notifyItemRangeChanged(1, mAdapter.itemCount - 1)
                return@observer
            }
            // A -1 value finishes the pending change: when the row was just switched off, the user
            // sees the close notice.
            if (mAdapter.data[currentHandle].isOpen == false) {
                showCloseDialog()
            }

            // Only the key for the changed row is written back, mapped from its pushType; a null
            // state is stored as true.
            val map = HashMap<String, Boolean>()
            when (mAdapter.data[currentHandle].pushType) {
                1 -> {
                    map["explore_start"] = mAdapter.data[currentHandle].isOpen ?: true
                }
                2 -> {
                    map["explore_finish"] = mAdapter.data[currentHandle].isOpen ?: true
                }
                3 -> {
                    map["explore_on_going"] = mAdapter.data[currentHandle].isOpen ?: true
                }
            }

            viewModel.settings = map
        }


        showLoading()
        // The loading indicator shown here is dismissed by either observer when a result or error
        // arrives.
        viewModel.notificationConfig()

        observer(this, viewModel.errorLiveData) {
            this.context?.toast(it.second)
            dismissLoading()
            // On error the pending row is flipped again to undo the optimistic change, then the
            // pending marker is cleared.
            if (-1 != currentHandle) {
                mAdapter.data[currentHandle].isOpen = mAdapter.data[currentHandle].isOpen?.not()
                mAdapter.notifyItemChanged(currentHandle)
                currentHandle = -1
            }
        }

    }

    private fun showCloseDialog() {
        // currentHandle is a list position here, so this mapping is valid only while initData
        // keeps the three switches at positions 1 to 3; any other position shows nothing.
        val resId = when (currentHandle) {
            1 -> R.string.setting_explore_start
            2 -> R.string.setting_explore_going
            3 -> R.string.setting_explore_finish
            else -> {
                return
            }
        }

        context?.let {
            val resStr = it.getString(resId)
            OneButtonDialog.Builder(it).apply {
                titleRes(R.string.setting_dialog_tips)
                content(
                        SpannableString(
                                context.resources.getString(R.string.setting_dialog_tips_content, resStr)

                        ).apply {
                            val color = context.resources.getColor(R.color.red_EB4E4E)
                            // The red span starts at a fixed offset in the formatted text and
                            // covers exactly the length of the inserted switch name.
                            setSpan(ForegroundColorSpan(color), 7, 7 + resStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })
            }.build()
        }


    }

    /**
     * Rows with no dialogType, such as the shield rows, show no dialog.
     */
    private fun showDialog(dialogType: DialogType?) {
        context?.let { c ->
            dialogType?.let {
                OneButtonDialog.Builder(c).apply {
                    titleRes(dialogType.title())
                    content(dialogType.content(c))
                }.build()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner prompting to enable notifications is refreshed on every resume, so returning
        // from the message settings screen updates it.
        if (viewModel.isRadarPushOpen()) {
            requireView().findViewById<ConstraintLayout>(R.id.clNotificationNoOpen).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clNotificationNoOpen).visibility = View.VISIBLE
        }
    }

    /**
     * A non-null head makes the row a section header; type 0 is a switch row and type 1 a
     * navigation row; pushType 0 marks rows that are not push switches, while 1 to 3 pick both the
     * bit read from the config mask and the DialogType key.
     */
    data class SettingItem(val head: Int?, val title: Int, val content: Int, var isOpen: Boolean?, val type: Int, val dialogType: DialogType? = null, val pushType: Int = 0) : SectionEntity {
        override val isHeader: Boolean
            get() = head != null
    }

    enum class DialogType {
        EXPLORE_START {
            override fun title() = R.string.setting_dialog_explore_start

            // Builds the intro, a line break, then each array entry formatted through the
            // template, joined by line breaks without a trailing one; with entries A and B it
            // gives "intro\nA\nB".
            override fun content(context: Context): Spanned {
                val items = context.resources.getStringArray(R.array.setting_dialog_explore_start_items)
                val content = StringBuilder()
                content.append(context.resources.getString(R.string.setting_dialog_explore_start_content))
                content.append("\n")
                items.forEachIndexed { index, s ->
                    content.append(context.resources.getString(R.string.setting_dialog_push_open, s));
                    if (index != items.lastIndex)
                        content.append("\n")
                }

                return SpannableString(content.toString()).also {
                    // The leading characters are enlarged to 16dp; the end offset is fixed, so it
                    // must match the intro string.
                    it.setSpan(AbsoluteSizeSpan(16, true), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }

            // Key used in the map sent to setNotificationConfig.
            override fun pushType() = "1"
        },
        EXPLORE_FINISH {
            override fun title() = R.string.setting_dialog_explore_finish

            override fun content(context: Context): Spanned {
                val items = context.resources.getStringArray(R.array.setting_dialog_explore_finish_items)
                val content = StringBuilder()
                content.append(context.resources.getString(R.string.setting_dialog_explore_finish_content))
                content.append("\n")
                items.forEachIndexed { index, s ->
                    content.append(context.resources.getString(R.string.setting_dialog_push_close, s));
                    if (index != items.lastIndex)
                        content.append("\n")
                }

                return SpannableString(content.toString()).also {
                    it.setSpan(AbsoluteSizeSpan(16, true), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }

            override fun pushType() = "2"
        },
        EXPLORE_ON_GOING {
            override fun title() = R.string.setting_dialog_explore_on_going

            override fun content(context: Context): Spanned {
                // Unlike the other two types, every entry is followed by a line break and a
                // closing line is appended after the list.
                val items = context.resources.getStringArray(R.array.setting_dialog_explore_on_going_items)
                val content = StringBuilder()
                content.append(context.resources.getString(R.string.setting_dialog_explore_on_going_content))
                content.append("\n")
                items.forEach {
                    content.append(context.resources.getString(R.string.setting_dialog_push_on_going, it))
                    content.append("\n")
                }
                content.append(context.resources.getString(R.string.setting_dialog_push_finish_excl))

                return SpannableString(content.toString()).also {
                    it.setSpan(AbsoluteSizeSpan(16, true), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            override fun pushType() = "3"
        };

        /**
         * title supplies the dialog title, content the dialog body, and pushType the key sent for
         * this switch.
         */
        abstract fun title(): Int
        abstract fun content(context: Context): Spanned
        abstract fun pushType(): String
    }


    /**
     * The first layout is used for header rows and the second for ordinary rows, chosen by
     * SectionEntity.isHeader.
     */
    class SettingsAdapter :
            BaseSectionQuickAdapter<SettingItem, BaseViewHolder>(
                    R.layout.notification_settings_item_with_header,
                    R.layout.notification_settings_item,
                    ArrayList()
            ) {
        override fun convertHeader(helper: BaseViewHolder, item: SettingItem) {
            // The non-null assertion holds because isHeader is true only when head is non-null.
            helper.setText(R.id.header, item.head!!)
        }

        override fun convert(holder: BaseViewHolder, item: SettingItem) {
            holder.setText(R.id.settingsTitle, item.title)
            holder.setText(R.id.settingsContent, item.content)
            when (item.type) {
                0 -> {
                    // Switch rows show the explain icon and draw the on or off image only when
                    // isOpen is known.
                    holder.setGone(R.id.explain, false)
                    item.isOpen?.let {
                        holder.setImageResource(R.id.img, if (it) R.drawable.settings_open else R.drawable.settings_close)
                    }
                }
                1 -> {
                    // Navigation rows hide the explain icon and always draw an arrow in place of
                    // the switch.
                    holder.setGone(R.id.explain, true)
                    holder.setImageResource(R.id.img, R.drawable.arrow_right)

                }
            }
        }
    }
}
