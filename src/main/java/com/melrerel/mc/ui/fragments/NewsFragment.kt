/*
 * Shows a row of sub-type tabs above a ViewPager of news list pages, and builds both from a
 * sub-type list that the repository fetches. The fragment asks for the list with fetchSubtypeList
 * and gets it back through the view model's live data. It applies a response only while the
 * isFetching flag is set and only when the key is mainType plus type. Tab clicks and page changes
 * keep the tab highlight and the pager position in step. Coming back from the manager screen
 * starts a new fetch, and can also pick the category that screen chose.
 */
package com.melrerel.mc.ui.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melrerel.mc.R
import com.melrerel.mc.metarialActivityModel
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.CODE_SUB_TYPE_ITEM
import com.melrerel.mc.ui.adapters.SubPageAdapter
import com.melrerel.mc.ui.adapters.SubTypeAdapter
import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.instance

class NewsFragment : BaseFragment(), SubTypeAdapter.ItemClick, ViewPager.OnPageChangeListener {

    override fun getLayoutId() = R.layout.layout_news_fragment
    /**
     * Extends the parent container's bindings and adds metarialActivityModel, which the view model
     * and repository below are resolved from.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(metarialActivityModel)
    }

    private lateinit var fragmentAdapter: SubPageAdapter
    private lateinit var subTypeAdapter: SubTypeAdapter
    /**
     * Sent to fetchSubtypeList, appended to mainType to form the live-data key, and passed to each
     * NewsListFragment.
     */
    private val type = "2"
    private val subTypeViewModel: SubTypeViewModel by instance()
    private val repository: CloudRepository by instance()
    /**
     * Set before each fetch and cleared only when a non-empty list arrives, so emissions with no
     * fetch pending are ignored.
     */
    private var isFetching = false
    /**
     * Category to select after a rebuild; null or an id not in the list falls back to page 0.
     */
    private var currentCategoryId: String? = null

    companion object {
        /**
         * Sets fields directly instead of using fragment arguments, so after recreation they are
         * null until initView reads them from the saved state.
         */
        fun newInstance(mMainType: String, mNewsId:String?): NewsFragment {
            val newsFragment = NewsFragment()
            newsFragment.mainType = mMainType
            newsFragment.newsId = mNewsId
            return newsFragment
        }
    }

    private var mainType: String? = null
    private var newsId: String? = null

    override fun initView(savedInstanceState: Bundle?) {

        savedInstanceState?.let {
            // Restores only fields that are still null; a missing key becomes an empty string.
            if (mainType == null) mainType = it.getString("mainType") ?: ""
            if (newsId == null) newsId = it.getString("newsId") ?: ""
        }

        this.requireView().findViewById<RecyclerView>(R.id.rc_subType).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        this.requireView().findViewById<ViewPager>(R.id.vp_news).apply {
            // A high limit keeps page fragments alive while they are off screen.
            offscreenPageLimit = 100
        }

        this.requireView().findViewById<ImageView>(R.id.sub_type_more).setOnClickListener {
            // The result arrives in onActivityResult, which checks only the result code.
            ARouter.getInstance().build("/main/sub/manager")
                .withString("type", type)
                .withString("mainType", "3")
                .navigation(activity, 1002)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mainType", mainType)
        outState.putString("newsId", newsId)
    }

    override fun initData(savedInstanceState: Bundle?) {

        subTypeAdapter = SubTypeAdapter(requireContext()).apply {
            setOnItemClick(this@NewsFragment)
        }

        fragmentAdapter = SubPageAdapter(arrayListOf(), childFragmentManager)

        this.requireView().findViewById<ViewPager>(R.id.vp_news).apply {
            adapter = fragmentAdapter
        }

        this.requireView().findViewById<RecyclerView>(R.id.rc_subType).apply {
            adapter = subTypeAdapter
        }

        this.requireView().findViewById<RecyclerView>(R.id.rc_subType).addItemDecoration(SubTypeAdapter.SpaceItemDecoration(requireContext()))

        this.requireView().findViewById<ViewPager>(R.id.vp_news).addOnPageChangeListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observer(this, subTypeViewModel.liveData(), Observer {
            // For example, with mainType "1" the key must be "12" (type is "2"); keys from other
            // fragments' fetches are skipped.
            if (isFetching && it.first == mainType + type) {
                val data = it.second.takeIf { !it.isNullOrEmpty() }

                if (data != null) {
                    isFetching = false
                    log("NewsFragment", "获取类型列表" + data)

                    subTypeAdapter.updateList(data as MutableList<SubTypeData>)
                    // Stays 0 unless an item id equals currentCategoryId.
                    var current = 0

                    val datas = arrayListOf<BaseFragment>()
                    if (data.isNotEmpty()) {
                        for ((index, item) in data.withIndex()) {

                            // Builds one page per sub-type in list order, so tab index i matches
                            // page i.
                            datas.add(NewsListFragment.newInstance(type,newsId, item.id ))

                            if(item.id == currentCategoryId){
                                current = index
                            }
                        }
                        fragmentAdapter.updatedatas(datas)

                        subTypeAdapter.currentPosition(current)
                        this.requireView().findViewById<ViewPager>(R.id.vp_news).currentItem = current

                    }
                }

                // Handles both a null and an empty result; isFetching stays set, so a later
                // matching emission is still applied.
                if (data.isNullOrEmpty()) {
                    log("NewsFragment", "获取类型列表失败")
                    Toast.makeText(requireContext(), "获取类型列表失败", Toast.LENGTH_LONG).show()
                }
            }
        })
        // Set before the request so its response passes the check in the observer.
        isFetching = true
        repository.fetchSubtypeList(type, mainType ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            isFetching = true
            repository.fetchSubtypeList(type, mainType ?: "")
        } else if (resultCode == CODE_SUB_TYPE_ITEM) {
            isFetching = true
            repository.fetchSubtypeList(type, mainType ?: "")
            data?.let {
                currentCategoryId = it.getStringExtra("categoryId")
            }
        }
    }

    override fun onItemClick(position: Int, currentCategoryId: String) {
        this.requireView().findViewById<ViewPager>(R.id.vp_news).currentItem = position
        // Stored so a later rebuild selects this category again.
        this.currentCategoryId = currentCategoryId
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Runs on each scroll step while dragging and marks the page at position as visible.
        val fragment = fragmentAdapter.getItem(position)
        fragment.onHiddenChanged(false)
    }

    override fun onPageSelected(position: Int) {
        val fragment = fragmentAdapter.getItem(position)
        fragment.onHiddenChanged(false)
        // Moves the tab highlight and scrolls the tab row to follow a swipe.
        subTypeAdapter.currentPosition(position)
        this.requireView().findViewById<RecyclerView>(R.id.rc_subType).scrollToPosition(position)
    }
}
