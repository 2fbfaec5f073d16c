/*
 * Lets the user choose which sub-types are selected and in what order, using two three-column
 * grids: the selected items on top and the rest below. initData registers an observer on the view
 * model's live data and then asks the repository to fetch the list. Results whose key matches this
 * mainType and type are split into the two lists by each item's isSelected flag. Tapping items in
 * edit mode moves them between lists through onItemOperate. Dragging, attached only while editing,
 * reorders the selected list through ItemTouchHelperCallBack, and each change is saved through the
 * repository's local update methods.
 */
package com.melrerel.mc.ui.activities

import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.adapters.SubTypeManagerAdapter
import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.StatuBarUtils
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Collections
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

const val ROUTE_SUB_TYPE_MANAGER = "/main/sub/manager"
const val CODE_SUB_TYPE_ITEM = 1002

@Route(path = ROUTE_SUB_TYPE_MANAGER)
class SubTypeManagerActivity : BaseActivity() ,SubTypeManagerAdapter.ItemClick{
    private var isEdit : Boolean = false
    /**
     * Extends the parent container and binds the view model as a singleton inside this activity's
     * own container.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        bind<SubTypeViewModel>() with singleton { SubTypeViewModel(instance()) }
    }
    override fun getLayoutId(): Int = R.layout.activity_sub_type_manager
    private val subTypeViewModel : SubTypeViewModel by instance()
    private val repository : CloudRepository by instance()
    private var isEditStatus = false

    /**
     * The defaults "1" and "0" form the observer key "10_all" and the fetch arguments when nothing
     * changes them.
     */
    @JvmField
    var mainType : String? = "1"
    @JvmField
    var type : String? = "0"

    lateinit var moreSubTypeAdapter: SubTypeManagerAdapter
    lateinit var selectedSubTypeAdapter: SubTypeManagerAdapter
    /**
     * Both lists are shared by reference with their adapters, and the drag callback reorders the
     * selected list in place.
     */
    var selectedDateList : MutableList<SubTypeData> = mutableListOf()
    var moreDateList : MutableList<SubTypeData> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        StatuBarUtils.setTransparent(this)
        val selectedLayoutManager = object : GridLayoutManager(baseContext,3){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val moreLayoutManager = object : GridLayoutManager(baseContext,3){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<TitleView>(R.id.title_view).addOnclickListener(this)
        findViewById<RecyclerView>(R.id.st_manager_selected_recycler)?.layoutManager = selectedLayoutManager
        findViewById<RecyclerView>(R.id.st_manager_more_recycler)?.layoutManager = moreLayoutManager
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both lists are still empty here, so this returns at once.
        updateSelectedDataList()
        moreSubTypeAdapter = SubTypeManagerAdapter(this,moreDateList,false)
        selectedSubTypeAdapter= SubTypeManagerAdapter(this,selectedDateList,true)
        moreSubTypeAdapter.setOnItemClick(this)
        selectedSubTypeAdapter.setOnItemClick(this)
        val selectedRecycler = findViewById<RecyclerView>(R.id.st_manager_selected_recycler)
        selectedRecycler.adapter = selectedSubTypeAdapter
        val moreRecycler = findViewById<RecyclerView>(R.id.st_manager_more_recycler)
        moreRecycler.adapter = moreSubTypeAdapter
        // Created once but attached only in edit mode, so dragging works only after the edit
        // button is tapped.
        val helper =  ItemTouchHelper(ItemTouchHelperCallBack(selectedDateList,selectedSubTypeAdapter))
        // Toggles edit mode: the button and hint texts switch, the adapter gets the new state, and
        // the drag helper is attached or detached.
        findViewById<Button>(R.id.st_manager_edit_done).setOnClickListener {
            isEdit = true
            isEditStatus = !isEditStatus
            selectedSubTypeAdapter.setSubTypeEditStatus(isEditStatus)
            if (isEditStatus){
                 findViewById<Button>(R.id.st_manager_edit_done).text = getString(R.string.common_done)
                findViewById<TextView>(R.id.st_manager_enter_move).text = getString(R.string.sub_type_manager_move)
                helper.attachToRecyclerView(findViewById(R.id.st_manager_selected_recycler))
            }else{
                findViewById<Button>(R.id.st_manager_edit_done).text = getString(R.string.common_edit)
                findViewById<TextView>(R.id.st_manager_enter_move).text = getString(R.string.sub_type_manager_enter)
                helper.attachToRecyclerView(null)
            }
        }

        observer(this,subTypeViewModel.liveData(), Observer {
            // Only responses for this main type and type are handled; other keys on the shared
            // live data are ignored.
            if (it.first == "${mainType}${type}_all"){
                it.second?.takeIf { it.isNotEmpty() }?.run {
                    "SubTypeManagerActivity".log("获取类型列表"+this)
                    this.forEach {
                            subType->
                        if (subType.isSelected){
                            if (!selectedDateList.contains(subType))
                                selectedDateList.add(subType)
                            if (moreDateList.contains(subType))
                                moreDateList.remove(subType)
                        }else{
                            if (!moreDateList.contains(subType))
                                moreDateList.add(subType)
                            if (selectedDateList.contains(subType))
                                selectedDateList.remove(subType)
                        }
                    }
                    // The selected list is ordered by each item's index before both adapters are
                    // refreshed.
                    updateSelectedDataList()
                    selectedSubTypeAdapter.updateManagerList(selectedDateList,true)
                    moreSubTypeAdapter.updateManagerList(moreDateList,false)
                }
                // A null or empty list shows a failure toast, and in that case the branch above
                // does not run.
                if (it.second.isNullOrEmpty()){
                    "SubTypeManagerActivity".log("获取类型列表失败")
                    Toast.makeText(this,"获取类型列表失败",Toast.LENGTH_LONG).show()
                }
            }
        })
        // The observer above is registered before this fetch starts.
        repository.fetchSubTypeManagerList(type!!, mainType!!)
    }

    override fun onItemOperate(position: Int, subType: SubTypeData, isSelected: Boolean) {
        // isSelected tells which grid the item came from. A removed item gets index -1 and joins
        // the other list, and the rest are renumbered. Indices 0,1,2,3 with position 1 removed
        // leave 0,2,3; every item at list position 1 or later is decremented, giving 0,1,2.
        if (isSelected){
            subType.isSelected = false
            subType.index = -1
            moreDateList.add(subType)
            selectedDateList.remove(subType)
            selectedDateList.forEachIndexed { index, subTypeData ->
                if (index >= position){
                    subTypeData.index--
                }
            }
            moreSubTypeAdapter.updateList(moreDateList)
        }else{
            // Adding gives the item an index equal to the current selected count, so it sorts to
            // the end.
            subType.isSelected = true
            subType.index = selectedDateList.size
            selectedDateList.add(subType)
            moreDateList.remove(subType)
            updateSelectedDataList()
            selectedSubTypeAdapter.updateList(selectedDateList)
        }
        // The moved item is always saved. The whole selected list is saved only after a removal,
        // because only then have other items' indices changed.
        repository.updateSubTypeLocal(subType)
        if (isSelected){
            repository.updateSubTypeListLocal(selectedDateList as ArrayList<SubTypeData>)
        }
    }

    /**
     * Hands the tapped category back to the caller with result code CODE_SUB_TYPE_ITEM.
     */
    override fun onItemClick(position: Int, categoryId: String) {
        // Writes the extras into this activity's own launching intent and returns that intent as
        // the result.
        intent.putExtra("categoryId",categoryId).putExtra("position",position)
        setResult(CODE_SUB_TYPE_ITEM,intent)
        finish()
    }

    override fun onItemSwap(subTypes: List<SubTypeData>) {
        repository.updateSubTypeListLocal(subTypes as ArrayList<SubTypeData>)
    }
    /**
     * Sorts the selected list in place by ascending index; lists with fewer than two items are
     * left as they are.
     */
    private fun updateSelectedDataList(){
        if (selectedDateList.size == 0)
            return
        if (selectedDateList.size > 1){
            selectedDateList!!.sortBy { it.index }
        }
    }

    override fun onBackPress() {
        // While editing, back only shows a toast asking the user to finish. Otherwise the result
        // is set to RESULT_OK before closing.
        if (isEditStatus){
            Toast.makeText(this,"请完成编辑",Toast.LENGTH_LONG).show()
        }else{
            setResult(RESULT_OK)
            super.onBackPress()
        }
    }

    /**
     * Routes the system back action through onBackPress so the edit-mode check applies.
     */
    override fun onBackPressed() {
        onBackPress()
    }
    /**
     * Holds the same list instance as selectedDateList, so drags reorder the activity's data
     * directly.
     */
    class ItemTouchHelperCallBack(var datas : MutableList<SubTypeData>,var adapter: SubTypeManagerAdapter) : ItemTouchHelper.Callback(){
        /**
         * Grid layouts allow dragging in all four directions, other layouts only up and down. The
         * swipe flags are 0, so items can't be swiped away.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags : Int
            if (recyclerView.layoutManager is GridLayoutManager){
                dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }
            else{
                dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            return makeMovementFlags(dragFlags,0)
        }

        /**
         * Moves the item one step at a time, swapping both the list entries and their index
         * values, so each index stays tied to its slot. Dragging from 0 to 2 swaps slots 0 and 1,
         * then 1 and 2; if indices matched slots before, the dragged item ends at slot 2 with
         * index 2.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    //因为往下拖动时，toPosition位置的item也要跟着上移
                    val index = datas[i+1].index
                    datas[i+1].index = datas[i].index
                    datas[i].index = index
                    Collections.swap(datas, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    //往上拖动时，toPosition位置的item也要跟着下移
                    val index = datas[i-1].index
                    datas[i-1].index = datas[i].index
                    datas[i].index = index
                    Collections.swap(datas, i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Highlights the held item while dragging. When the state returns to idle, the
            // reordered list is handed to the adapter's itemSwap.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE){//是否空闲状态
                viewHolder!!.itemView.setBackgroundColor(Color.LTGRAY)
            }else{
                adapter.itemSwap(datas)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }


        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Clears the drag highlight with color 0, which is fully transparent.
            viewHolder.itemView.setBackgroundColor(0)
        }
    }

}
