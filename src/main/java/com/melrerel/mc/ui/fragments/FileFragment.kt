/*
 * Lists a folder's files in a RecyclerView and moves into subfolders, with FilesViewModel as the
 * source of listings. initData observes the view model's live data and then fetches the root
 * folder "0", so every later fetchByDirId call redraws the list through that observer. Folder taps
 * push onto history, and back presses pop it to refetch the earlier id. The mode string decides
 * what a file tap does: open a detail route, or show a cached link or send count in the host
 * activity's title.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.filesModule
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.adapters.FilesAdapter
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.viewmodels.FilesViewModel
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance
import java.util.Stack

@Deprecated(message = "filesFragment")
class FileFragment :BaseFragment(), FilesAdapter.OnItemClickListener, FragmentBackHandler {
    /**
     * Child container that inherits the parent bindings and adds filesModule, from which the
     * FilesViewModel below is resolved.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(filesModule)
    }

    private val viewModel: FilesViewModel by instance<FilesViewModel>()
    private lateinit var mAdapter: FilesAdapter
    /**
     * Ids to refetch on back, newest on top; when it is empty, back presses are not consumed.
     */
    private val history = Stack<String>()
    private var fileMode: String? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("mode", fileMode)
        super.onSaveInstanceState(outState)
    }

    override fun initView(savedInstanceState: Bundle?) {
       // The argument set by newInstance wins, and the shared companion mode is only the fallback
       // when there is no argument.
       fileMode = arguments?.getString("mode") ?: mode
       // Restored state overrides both, and a missing saved value becomes an empty string, which
       // matches no branch in onItemClick.
       savedInstanceState?.let {
           fileMode = it.getString("mode") ?: ""
       }
        configStatusBar()
        // A null mode falls back to "0" for the adapter only, while fileMode itself stays null.
        mAdapter = FilesAdapter(context = requireContext(), mode = fileMode ?: "0", listener = this)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }
    override fun initData(savedInstanceState: Bundle?) {
            logd("ROUTE_FRAGMENT_FILES", "init data")
            // Emissions whose first value is null are ignored. Otherwise a null or empty file list
            // shows the no-data view, and any other list is sorted before the adapter refresh.
            observer(viewModel.liveData()) {
                it.first?.let { item ->
                    logd("ROUTE_FRAGMENT_FILES", item)
                    if (it.second.isNullOrEmpty()) {
                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.root_view)
                            .showNoDataView()
                    } else {
                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.root_view)
                            .showContentView()
                        mAdapter.refresh(sortFiles(it.second))
                    }
                }
            }
            viewModel.fetchByDirId("0")
    }

    override fun onItemClick(item: FileEntity) {
        // Folder taps act the same in every listed mode and only file taps differ; any other mode
        // string does nothing.
        when(fileMode){
            "0", "2" ->{
                if(FilesAdapter.FileType.getType(item.fileType) == FilesAdapter.FileType.DIR){
                    viewModel.fetchByDirId(item.metaInfoId)
                    history.push(item.parentId)
                }else {
                    ARouter.getInstance().build("/main/file/detail")
                        .withString("fileId", item.metaInfoId)
                        .navigation()
                }
            }
            "1"->{
                if(FilesAdapter.FileType.getType(item.fileType) == FilesAdapter.FileType.DIR){
                    viewModel.fetchByDirId(item.metaInfoId)
                    history.push(item.parentId)
                }else{
                    // In link mode a file tap opens nothing; it reads the cached count for key "7"
                    // and shows it over the limit, for example 3 cached links gives "3/" followed
                    // by MAX_LINK_COUNT.
                    val count = LinksCache.getLinkCount(
                        "7"
                    )
                        (activity as MaterialListActivity?)?.setTitle(
                            "$count/$MAX_LINK_COUNT"
                        )
                }
            }
            "3",
            "4" ->{
                if(FilesAdapter.FileType.getType(item.fileType) == FilesAdapter.FileType.DIR){
                    viewModel.fetchByDirId(item.metaInfoId)
                    history.push(item.parentId)
                }else {
                    // The title cast accepts a null activity, so the host must be a
                    // MaterialListActivity or absent, because the cast throws for any other
                    // activity type.
                    val count = SendCache.getLinkCount(
                        "7"
                    )
                    (activity as MaterialListActivity?)?.setTitle(
                        "$count/$MAX_SEND_COUNT"
                    )
                }
            }
        }
    }

    /**
     * Returns a new list with directories (fileType 1) ahead of all other entries, each group
     * sorted by FileEntity's natural ordering. For example, types 2,1,3,1 yield both type-1
     * entries first and then the type-2 and type-3 ones in sorted order; empty input gives an
     * empty list.
     */
    private fun sortFiles(it: List<FileEntity>): MutableList<FileEntity> {
        val count = FilesAdapter.FileType.values().size
        val types = arrayOfNulls<ArrayList<FileEntity>>(count)
        repeat(count){
            types[it] = arrayListOf()
        }
        // directories (type 1) first, everything else after
        it.forEach {
            when(it.fileType){
                1->types[0]!!.add(it)
                else->types[1]!!.add(it)
            }
        }
        val sort = mutableListOf<FileEntity>()
        repeat(types.size){
            if(!types[it]!!.isEmpty()){
                java.util.Collections.sort(types[it])
                sort.addAll(types[it]!!)
            }
        }
        return sort
    }


    /**
     * Consumes the tap by returning true after only logging it.
     */
    override fun onRightImageClick():Boolean {
        logd("files", "right click")
        return true;
    }

    override fun onBackPressed(): Boolean {
        return if(history.empty()){
            false
        }else{
            val pop = history.pop()
            viewModel.fetchByDirId(pop)
            true
        }
    }

    /**
     * Does the same pop and fetch as onBackPressed on the shared history, so whichever one is
     * called steps back exactly one folder.
     */
    override fun onBack(): Boolean {
        return if(history.isEmpty()){
            false
        }else{
            val category = history.pop()
            viewModel.fetchByDirId(category)
            true
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_list

    companion object {

        /**
         * Held on the companion, so one value is shared by every FileFragment; newInstance
         * overwrites it.
         */
        var mode: String? = null

        /**
         * @param  m 为"0"时，点击文件进入文件详情页面
         */
        fun newInstance(m: String): FileFragment {
            val fragment = FileFragment()
            // Stores the mode as a fragment argument so each instance keeps its own mode.
            fragment.arguments = Bundle().apply { putString("mode", m) }
            mode = m

            return fragment
        }
    }
}
