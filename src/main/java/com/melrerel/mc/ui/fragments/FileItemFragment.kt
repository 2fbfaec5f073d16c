/*
 * Shows a browsable file list for either the enterprise or the personal scope, selected by
 * showType, and lets the user step into directories and back out. The fragment resolves
 * FilesViewModel from its own Kodein container, observes only the result stream that matches
 * showType, and renders each result as a sorted list, an empty view or an error view. Entering a
 * directory pushes the clicked item's parentId onto a stack, and each back press pops one id and
 * refetches it. The current directory id and the stack are saved with the instance state and
 * restored on recreation, and initData reads showType, so it has to run after initView has read
 * the arguments.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.filesModule
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.adapters.FilesAdapter
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.viewmodels.FilesViewModel
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.util.ArrayList
import java.util.Stack

class FileItemFragment : BaseFragment(), FilesAdapter.OnItemClickListener,
    FragmentBackHandler {

    /**
     * Builds on the parent container and adds filesModule, so viewModel below is resolved from
     * this combined container.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(filesModule)
    }

    companion object {
        /**
         * The showType ordinal and the mode string travel as arguments, so they survive
         * recreation; onItemClick reacts to the modes "0" through "4".
         */
        fun newInstance(showType: Int, mode: String): FileItemFragment {
            val fragment = FileItemFragment()
            val bundle = Bundle()
            bundle.putInt("show_type", showType)
            bundle.putString("mode", mode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_file_list

    private lateinit var mAdapter: FilesAdapter

    /**
     * Holds the ids of the directories the user has left, with the most recent on top; an empty
     * stack means the list is at the level where browsing started.
     */
    private val history = Stack<String>()

    private val viewModel: FilesViewModel by instance()

    lateinit var mode: String

    /**
     * Holds a ShowType ordinal, not the enum, because it is stored in and read from a Bundle as an
     * Int.
     */
    var showType: Int = ShowType.SHOW_TYPE_ENTERPRISE.ordinal

    override fun onSaveInstanceState(outState: Bundle) {
        // A separate key per scope; initData builds the same key to read the id back.
        val key = if (showType == ShowType.SHOW_TYPE_ENTERPRISE.ordinal) {
            "enterprise_dir"
        } else {
            "personal_dir"
        }
        outState.putString(key, viewModel.mCurrentDirId)
        // The Stack is copied into an ArrayList because the Bundle needs one; the copy runs bottom
        // to top, so addAll in initView rebuilds the same order.
        outState.putStringArrayList("dir_history", ArrayList(history))
        super.onSaveInstanceState(outState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mode = arguments?.getString("mode") ?: "0"
        // Bundle.getInt returns 0 for a missing key, so the fallback only applies when there are
        // no arguments at all.
        showType = arguments?.getInt("show_type") ?: ShowType.SHOW_TYPE_ENTERPRISE.ordinal
        // The stack is cleared first so restored ids are not appended to any existing entries.
        savedInstanceState?.getStringArrayList("dir_history")?.let {
            history.clear()
            history.addAll(it)
        }

        requireView().findViewById<CloudStatusConstraintLayout>(R.id.root_view)
            .setStatusViewClick { v, _ ->
                v.showLoadingView()
                viewModel.retry()
            }

        configStatusBar()
        mAdapter = FilesAdapter(context = requireContext(), mode = mode, listener = this)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).setOnRefreshListener {
            // The refresh indicator is stopped in the result observer, not here, once the new
            // result arrives.
            viewModel.refreshCurrent()
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false on an empty stack, which lets the host handle the back press.
        val canGoBack = !history.empty()
        if (canGoBack) {
            viewModel.fetchByDirIdEx(history.pop(), showType)
            showLoading()
        }
        return canGoBack
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (showType == ShowType.SHOW_TYPE_ENTERPRISE.ordinal) {
            // Only the observer that matches showType is registered, so results for the other
            // scope never touch this list.
            observer(viewModel.resultEnterprise, Observer { result ->
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishRefresh()
                dismissLoading()
                when (result) {
                    is ResponseResult.Success<*> -> {
                        // A Success with an empty list shows the no-data view instead of clearing
                        // the adapter.
                        if ((result.data as List<FileEntity>).isNotEmpty()) {
                            requireView().findViewById<CloudStatusConstraintLayout>(R.id.root_view)
                                .showContentView()
                            mAdapter.refresh(sortFiles(result.data as List<FileEntity>))
                        } else {
                            requireView().findViewById<CloudStatusConstraintLayout>(R.id.root_view)
                                .showNoDataView()
                        }
                    }
                    is ResponseResult.Error -> {
                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.root_view)
                            .showLoadingFailed()
                    }
                }
            })
        }
        if (showType == ShowType.SHOW_TYPE_PERSONAL.ordinal) {
            observer(viewModel.resultPersonal, Observer { result ->
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishRefresh()
                dismissLoading()
                when (result) {
                    is ResponseResult.Success<*> -> {
                        if ((result.data as List<FileEntity>).isNotEmpty()) {
                            requireView().findViewById<CloudStatusConstraintLayout>(R.id.root_view)
                                .showContentView()
                            mAdapter.refresh(sortFiles(result.data as List<FileEntity>))
                        } else {
                            requireView().findViewById<CloudStatusConstraintLayout>(R.id.root_view)
                                .showNoDataView()
                        }
                    }
                    is ResponseResult.Error -> {
                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.root_view)
                            .showLoadingFailed()
                    }
                }
            })
        }

        // Deferred until the lifecycle is at least STARTED, so the first fetch and the loading
        // dialog wait for the fragment to be visible.
        lifecycleScope.launchWhenStarted {
            val key = if (showType == ShowType.SHOW_TYPE_ENTERPRISE.ordinal) {
                "enterprise_dir"
            } else {
                "personal_dir"
            }
            // Uses the directory saved for this scope; without one it starts at "0".
            val dirId = savedInstanceState?.get(key)
            if (dirId is String) {
                viewModel.fetchByDirIdEx(dirId, showType)
            } else {
                viewModel.fetchByDirIdEx("0", showType)
            }
            showLoading()
        }
    }

    override fun onItemClick(item: FileEntity) {
        // Any mode other than these five ignores the click.
        when (mode) {
            "0", "2" -> {
                if (FilesAdapter.FileType.getType(item.fileType) == FilesAdapter.FileType.DIR) {
                    viewModel.fetchByDirIdEx(item.metaInfoId, showType)
                    showLoading()
                    // The clicked item's parentId is the directory now shown. For example, while
                    // viewing A, opening B (parentId A) pushes A, and back pops A and refetches
                    // it.
                    history.push(item.parentId)
                } else {
                    ARouter.getInstance()
                        .build("/main/file/detail")
                        .withString("fileId", item.metaInfoId)
                        .navigation()
                }
            }
            "3", "4" -> {
                if (FilesAdapter.FileType.getType(item.fileType) == FilesAdapter.FileType.DIR) {
                    viewModel.fetchByDirIdEx(item.metaInfoId, showType)
                    showLoading()
                    history.push(item.parentId)
                } else {
                    // For a file, this shows the current count against MAX_SEND_COUNT in the
                    // activity title, for example "3/9" if the count is 3 and the limit is 9.
                    val size = SendCache.getLinkCount("7")
                    (activity as MaterialListActivity?)
                        ?.title = "$size/$MAX_SEND_COUNT"
                }
            }
            "1" -> {
                if (FilesAdapter.FileType.getType(item.fileType) == FilesAdapter.FileType.DIR) {
                    viewModel.fetchByDirIdEx(item.metaInfoId, showType)
                    showLoading()
                    history.push(item.parentId)
                } else {
                    // Same as the send modes, but the count comes from LinksCache and the limit is
                    // MAX_LINK_COUNT.
                    val size = LinksCache.getLinkCount("7")
                    (activity as MaterialListActivity?)
                        ?.title = "$size/$MAX_LINK_COUNT"
                }
            }
        }
    }

    // Entries of type 1 go into the first bucket, everything else into the second;
    // each bucket is sorted and the buckets are joined in order.
    private fun sortFiles(list: List<FileEntity>): MutableList<FileEntity> {
        // One bucket per FileType value, but only indexes 0 and 1 are ever filled; any further
        // buckets stay empty and are skipped when joining. For example, types [2, 1, 3] give
        // bucket 0 = [1] and bucket 1 = [2, 3], and each bucket is sorted on its own.
        val fileTypeSize = FilesAdapter.FileType.values().size
        val cache = arrayOfNulls<ArrayList<FileEntity>>(fileTypeSize).apply {
            forEachIndexed { index, _ -> this[index] = ArrayList() }
        }

        list.forEach {
            when (it.fileType) {
                1 -> cache[0]?.add(it)
                else -> cache[1]?.add(it)
            }
        }

        val sortList = ArrayList<FileEntity>()

        cache.forEach { arrayList ->
            if (arrayList!!.isNotEmpty()) {
                // Relies on FileEntity's own Comparable ordering.
                arrayList.sort()
                sortList.addAll(arrayList)
            }
        }

        return sortList
    }

    /**
     * Same logic as onBackPressed, for the back handler library's dispatch path.
     */
    override fun onBack(): Boolean {
        val canGoBack = !history.isEmpty()
        if (canGoBack) {
            viewModel.fetchByDirIdEx(history.pop(), showType)
            showLoading()
        }
        return canGoBack
    }

    /**
     * Always reports the right image click as handled.
     */
    override fun onRightImageClick() = true
}
