/*
 * Loads the sub-types for one main type and article source, and shows one ArticleListFragment page
 * per sub-type in a ViewPager linked to a tab strip. initData registers an observer on the view
 * model's live data and then asks the repository to fetch. A result counts only while isFetching
 * is set and its key equals mainType + articleType. Switching the radio group, coming back from
 * the sub-type manager or getting a sub-type item result fetches again. The selected sub-type id
 * is kept across reloads so the same page is reselected.
 */
package com.melrerel.mc.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.melrerel.mc.R
import com.melrerel.mc.metarialActivityModel
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.CODE_SUB_TYPE_ITEM
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.adapters.SubTypePageAdapter
import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.view.fragment.BaseFragment
import com.melrerel.module_common.view.tablayout.OnTabSelectListener
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.fragment_article.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class ArticleFragment : BaseFragment(), OnTabSelectListener, ViewPager.OnPageChangeListener {
    companion object {
        /**
         * Writes the arguments under the "mainType" and "mode" keys that initView reads back.
         */
        fun newInstance(mMainType: String, mMode: String): ArticleFragment {
            val articleFragment = ArticleFragment()
            val bundle = Bundle()
            bundle.putString("mainType", mMainType)
            bundle.putString("mode", mMode)
            articleFragment.arguments = bundle
            return articleFragment
        }
    }

    private var categoryId: String = "all"
    private val subTypeViewModel: SubTypeViewModel by instance()
    private val repository: CloudRepository by instance()
    /**
     * Starts as "2", the value the radio listener gives for the enterprise button, so the first
     * fetch asks for that source.
     */
    private var articleType: String = "2"
    private var mainType: String? = null
    /**
     * Gate for the observer: results that come in while it is false are ignored, and the first
     * accepted result clears it.
     */
    private var isFetching: Boolean = false
    private lateinit var mViewPageAdapter: SubTypePageAdapter
    var fragments: MutableList<ArticleListFragment>? = null
    private var mode: String? = null
    private var mSelectPosition = 0
    /**
     * Sub-type id to reselect after the list is rebuilt; it is set from the adapter on each
     * selection or from a returned "categoryId".
     */
    private var mSelectTypeId: String? = null


    override fun getLayoutId(): Int = R.layout.fragment_article

    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(metarialActivityModel)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.run {
            mode = getString("mode", "")
            mainType = getString("mainType", "")

        }

        // The saved state is only a fallback: when arguments exist, getString with a default has
        // already set both fields to non-null values.
        savedInstanceState?.run {
            if (mode == null)
                mode = getString("mode") ?: ""
            if (mainType == null)
                mainType = getString("mainType") ?: ""
        }
        // In mode "1" the activity title is set to a counter starting at 0 out of MAX_LINK_COUNT.
        if (mode == "1")
            (activity as MaterialListActivity?)?.setTitle("0/${MAX_LINK_COUNT}")

        vp_articles.addOnPageChangeListener(this)
        articleCategoryTab.setOnTabSelectListener(this)

        // Maps the checked button to the source code sent to the repository: library gives "1",
        // enterprise "2", web hot "4" and any other id an empty string.
        categoryRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            articleType = when (checkedId) {
                R.id.categoryRadioMyLibrary -> "1"
                R.id.categoryRadioEnterprise -> "2"
                R.id.categoryRadioWebHot -> "4"
                else -> ""
            }
            // Library results ("1") hide the tab strip and the manage button; every other source
            // shows them.
            if (articleType == "1") {
                (articleCategoryTab).visibility = View.GONE
                (sub_type_more).visibility = View.GONE
            } else {
                (articleCategoryTab).visibility = View.VISIBLE
                (sub_type_more).visibility = View.VISIBLE
            }
            // Set before the fetch so that the reply for the new key is accepted.
            isFetching = true

            repository.fetchSubtypeList(articleType, mainType ?: "")
        }
        // Opens the sub-type manager with request code 1002; onActivityResult refetches when it
        // returns RESULT_OK.
        sub_type_more.setOnClickListener {
            ARouter.getInstance()
                .build("/main/sub/manager")
                .withString("type", articleType)
                .withString("mainType", "1")
                .navigation(activity, 1002)
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        observer(subTypeViewModel.liveData(), Observer { pairs ->
            if (isFetching) {
                // Only the reply for the current pair counts: mainType "1" with articleType "2"
                // needs the key "12".
                if (pairs.first == mainType + articleType) {
                    isFetching = false
                    // A null or empty list shows the no-data view and keeps the pages that were
                    // there.
                    if (pairs.second.isNullOrEmpty()) {
                        logd("ArticleFragment", "获取类型列表失败")
                        toast("获取类型列表失败")
                        root_view.showNoDataView()
                    } else {
                        root_view.showContentView()
                        // Pages follow each item's index field, not the order of the reply.
                        val dataList = pairs.second.sortedBy { it.index }
                        fragments = dataList.mapTo(ArrayList()) {
                            ArticleListFragment.newInstance(it.id, mode ?: "")
                        }
                        mViewPageAdapter =
                            SubTypePageAdapter(childFragmentManager, fragments!!, dataList)
                        // If the remembered id is set, its position in the new list is selected;
                        // otherwise the first page is.
                        val index =
                            mSelectTypeId?.let { mViewPageAdapter.findIndex(it) } ?: 0
                        with(vp_articles) {
                            adapter = mViewPageAdapter
                            articleCategoryTab.setViewPager(this, index, true)
                        }
                        // Records the starting selection and refreshes that page's list.
                        updateSelectType(index)
                    }

                }
            }
        })

        root_view.showLoadingView()
        log("ArticleFragment", "开始获取subType: articleType=$articleType, mainType=$mainType")
        repository.fetchSubtypeList(articleType, mainType ?: "")
        isFetching = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mode", mode)
        outState.putString("mainType", mainType)
    }


    override fun onTabSelect(position: Int) {
        updateSelectType(position)
    }

    override fun onTabReselect(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        updateSelectType(position)
    }

    private fun updateSelectType(position: Int) {
        mSelectPosition = position
        // Pages can be selected before the first list arrives, and then the adapter is not yet
        // created.
        if (::mViewPageAdapter.isInitialized) {
            mSelectTypeId = mViewPageAdapter.getDataItem(position)?.id
        }
        // Tells the page that is now shown to refresh its adapter.
        fragments?.get(position)?.updateAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            isFetching = true
            repository.fetchSubtypeList(articleType, mainType ?: "")
        } else if (resultCode == CODE_SUB_TYPE_ITEM) {
            //重新获取articleType、mainType下的subType
            log("ArticleFragment", "刷新subType: articleType=$articleType, mainType=$mainType")
            data?.run {
                mSelectTypeId = getStringExtra("categoryId")
            }
            isFetching = true
            repository.fetchSubtypeList(articleType, mainType ?: "")
        }

    }

}
