/*
 * Shows a horizontal strip of brochure categories above a ViewPager holding one list page per
 * category. initView reads mode and mainType and prepares the pager, initData wires the category
 * strip and its "more" button, and onActivityCreated observes the subtype list before asking the
 * repository for it. Each matching emission rebuilds every page and reselects the category held in
 * currentCategoryId. Strip clicks and page swipes keep the strip and the pager pointing at the
 * same index, and a result from the manager screen triggers a fresh fetch.
 */
package com.melrerel.mc.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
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
import org.kodein.di.generic.instance

class BrochureFragment : BaseFragment(), SubTypeAdapter.ItemClick, ViewPager.OnPageChangeListener {

    private lateinit var fragmentAdapter: SubPageAdapter
    private lateinit var subTypeAdapter: SubTypeAdapter
    override fun getLayoutId(): Int = R.layout.fragment_brochure
    private var mode: String? = null
    private var mainType: String? = null
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(
            metarialActivityModel
        )
    }

    /**
     * Page fragments in the same order as the subtype list last shown, so an index here matches
     * both the strip and the pager.
     */
    val fragments = ArrayList<BaseFragment>()
    /**
     * Id of the category to keep selected across rebuilds; an empty or unmatched id makes the
     * first category current.
     */
    var currentCategoryId: String = ""
    private val subTypeViewModel: SubTypeViewModel by instance()
    private val repository: CloudRepository by instance()

    /**
     * Arguments take priority; saved state only fills values the arguments left null, and then
     * falls back to an empty string instead of null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mode = arguments?.getString("mode")
        mainType = arguments?.getString("mainType")
        savedInstanceState?.let {
            if (mode == null) {
                mode = it.getString("mode") ?: ""
            }

            if (mainType == null) {
                mainType = it.getString("mainType") ?: ""
            }
        }
        requireView().findViewById<RecyclerView>(R.id.brochure_category_list)?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<ViewPager>(R.id.vp_brochures).addOnPageChangeListener(this)

        fragmentAdapter = SubPageAdapter(ArrayList(), childFragmentManager)
        // A limit this high keeps every category page alive rather than letting the pager destroy
        // pages away from the current one.
        requireView().findViewById<ViewPager>(R.id.vp_brochures).offscreenPageLimit = 100
        requireView().findViewById<ViewPager>(R.id.vp_brochures).adapter = fragmentAdapter

    }

    override fun initData(savedInstanceState: Bundle?) {
        subTypeAdapter = SubTypeAdapter(requireContext()).apply {
            setOnItemClick(this@BrochureFragment)
        }
        requireView().findViewById<RecyclerView>(R.id.brochure_category_list)?.adapter =
            subTypeAdapter
        requireView().findViewById<RecyclerView>(R.id.brochure_category_list).addItemDecoration(
            SubTypeAdapter.SpaceItemDecoration(requireContext())
        )
        // Opens the subtype manager for a result; its reply comes back through onActivityResult,
        // which refetches the list.
        requireView().findViewById<ImageView>(R.id.brochure_sub_type_more).setOnClickListener {
            ARouter.getInstance().build("/main/sub/manager").withString("mainType", "6")
                .withString("type", "2")
                .navigation(activity, 1002)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mode", mode)
        outState.putString("mainType", mainType)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only emissions whose key equals mainType plus "2" are handled, so with mainType "6" the
        // key must be "62"; the same "2" is passed to fetchSubtypeList below.
        observer(this, subTypeViewModel.liveData(), Observer {
            if (it.first == mainType + "2") {
                (if (!it.second.isNullOrEmpty()) it.second else null)?.let {
                    log("BrochureFragment", "获取类型列表${it}")
                    subTypeAdapter.updateList(it as MutableList<SubTypeData>)
                    var currentPosition = 0
                    // Pages are rebuilt from scratch on every emission, so the list and the pager
                    // adapter always hold the same number of entries.
                    fragments.clear()
                    it.forEachIndexed { index, subTypeData ->
                        if (subTypeData.id == currentCategoryId) {
                            currentPosition = index
                        }
                        fragments.add(
                            BrochureListFragment.newInstance(
                                "6",
                                subTypeData.id,
                                mode ?: ""
                            )
                        )
                    }
                    // If no subtype matches the stored id, currentPosition stays 0, so the first
                    // category becomes current.
                    currentCategoryId = it[currentPosition].id ?: ""
                    fragmentAdapter.updatedatas(fragments)
                    subTypeAdapter.currentPosition(currentPosition)
                    // With a stored id matching the third subtype, currentPosition is 2 and both
                    // the strip and the pager jump there.
                    requireView().findViewById<ViewPager>(R.id.vp_brochures)
                        .setCurrentItem(currentPosition)
                    // Staying on page 0 fires no onPageSelected, so show the first page by hand
                    if (currentPosition == 0) {
                        Handler().postDelayed({
                            fragmentAdapter.getItem(currentPosition)
                                .onHiddenChanged(false)
                        }, 500)

                    }
                }
                // A null or empty list leaves the previous pages and strip untouched and only
                // shows the error toast.
                if (it.second.isNullOrEmpty()) {
                    log("BrochureFragment", "获取类型列表失败")
                    Toast.makeText(requireContext(), "获取类型列表失败", Toast.LENGTH_LONG).show()
                }
            }
        })
        // Runs after the observer is registered, so the emission this request leads to reaches the
        // handler above.
        repository.fetchSubtypeList("2", mainType ?: "")
    }

    /**
     * Moving the pager here also leads to onPageSelected, which does its own strip and adapter
     * updates for the same position.
     */
    override fun onItemClick(position: Int, currentCategoryId: String) {
        requireView().findViewById<ViewPager>(R.id.vp_brochures).setCurrentItem(position)
        this.currentCategoryId = currentCategoryId!!
        updateAdapter(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Tells the newly shown page it is visible, then highlights and scrolls the matching category
     * in the strip.
     */
    override fun onPageSelected(position: Int) {
        fragmentAdapter.getItem(position).onHiddenChanged(false)
        subTypeAdapter.currentPosition(position)
        requireView().findViewById<RecyclerView>(R.id.brochure_category_list)
            .scrollToPosition(position)
        updateAdapter(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Only modes "1", "3" and "4" refresh the page's list adapter; pos must be a valid index into
     * fragments.
     */
    private fun updateAdapter(pos: Int) {
        if (mode == "1" || mode == "3" || mode == "4") {
            with(fragments[pos]) {
                updateListAdapter()
            }
        }
    }

    /**
     * Both branches refetch the list; the CODE_SUB_TYPE_ITEM branch also stores the chosen
     * category id so the next rebuild selects that category.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            repository.fetchSubtypeList("2", mainType ?: "")
        } else if (resultCode == CODE_SUB_TYPE_ITEM) {
            repository.fetchSubtypeList("2", mainType ?: "")
            data?.let {
                currentCategoryId = data.getStringExtra("categoryId")
            }
        }
    }

    companion object {
        /**
         * Stores the values under the same "mode" and "mainType" keys that initView reads back.
         */
        fun newInstance(mMainType: String, mMode: String): BrochureFragment {
            return BrochureFragment().apply {
                arguments = Bundle().apply {
                    putString("mode", mMode)
                    putString("mainType", mMainType)
                }
            }
        }
    }


}
