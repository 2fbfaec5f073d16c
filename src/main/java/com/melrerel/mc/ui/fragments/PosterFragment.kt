/*
 * Shows three poster tabs (company is type "2", personal is "1", hot is "4"), each paging through
 * PosterListFragment pages under main type "10". For company and hot, a tab click, onResume or a
 * returned result sets isFetching and asks CloudRepository for sub types. The SubTypeViewModel
 * observer then builds one page per sub type, fills the horizontal strip and opens the page whose
 * id selectMap holds for that type. The personal tab hides the strip and shows a single page. One
 * indicator view slides between the tabs by translationX, measured from its first recorded
 * position.
 */
package com.melrerel.mc.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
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
import java.util.concurrent.ConcurrentHashMap
import kotlinx.android.synthetic.main.fragment_poster_layout.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

class PosterFragment : BaseFragment(), SubTypeAdapter.ItemClick, ViewPager.OnPageChangeListener,
    View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.fragment_poster_layout
    /**
     * Set by newInstance and written to the saved state. It is passed to every PosterListFragment,
     * with "" used when it is null.
     */
    private var mode: String? = null
    private lateinit var subTypeAdapter: SubTypeAdapter
    private lateinit var fragmentAdapter: SubPageAdapter

    private val mainType = "10"
    /**
     * The current tab. It is appended to mainType to match list responses, so "10" and "2" give
     * the key "102".
     */
    private var type = "2"
    // selected sub type id for each poster type
    private val selectMap = ConcurrentHashMap<String, String>()
    /**
     * Set before each fetch. The observer handles an emission only while this is true, then clears
     * it, so emissions that arrive when this fragment has no request pending are ignored.
     */
    private var isFetching = false

    companion object {
        /**
         * Sets mode on the instance, not in arguments, so initView restores it from the saved
         * state when the fragment is recreated without it.
         */
        fun newInstance(mMode: String): PosterFragment {
            val fragment = PosterFragment()
            fragment.mode = mMode
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A mode already set by newInstance takes precedence over the saved value.
        if (savedInstanceState != null && mode == null) {
            mode = savedInstanceState.getString("mode") ?: ""
        }

        rc_subType.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Keeps up to 100 pages on each side of the current one alive, so switching sub types does
        // not recreate their list fragments.
        vp_posters.offscreenPageLimit = 100

        // Opens the sub type manager with request code 1002 for the current type. onActivityResult
        // refetches the list for the result codes it handles.
        iv_more_sub_type.setOnClickListener {
            ARouter.getInstance().build("/main/sub/manager")
                .withString("type", type)
                .withString("mainType", mainType)
                .navigation(activity, 1002)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        subTypeAdapter = SubTypeAdapter(requireContext())
        subTypeAdapter.setOnItemClick(this)
        rc_subType.addItemDecoration(SubTypeAdapter.SpaceItemDecoration(requireContext()))
        // Starts with no pages. The observer or the personal tab fills it later.
        fragmentAdapter = SubPageAdapter(ArrayList(), childFragmentManager)
        vp_posters.adapter = fragmentAdapter
        rc_subType.adapter = subTypeAdapter
        tv_company_poster.setOnClickListener(this)
        tv_personal_poster.setOnClickListener(this)
        tv_hot_poster.setOnClickListener(this)
        vp_posters.addOnPageChangeListener(this)
        // Seeds every type with "", which matches no sub type id unless an id is empty. The first
        // list for a type therefore opens index 0, and the lookup with !! finds a key for each
        // type this fragment sets.
        selectMap["2"] = ""
        selectMap["4"] = ""
        selectMap["1"] = ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mode", mode)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observer(subTypeViewModel.liveData()) { (first, second) ->
            if (isFetching && first == mainType + type) {
                isFetching = false
                // A null or empty list falls through to the failure view below.
                val list = if (!second.isNullOrEmpty()) {
                    second
                } else null
                list?.let {
                    root_view.showContentView()
                    "PosterFragment".log("获取类型列表成功")
                    // Kept so onPageSelected can map a pager position back to a sub type id.
                    subTypeList = it
                    subTypeAdapter.updateList(it as MutableList<SubTypeData>)

                    val fragmentList = ArrayList<BaseFragment>()
                    it.forEach { subTypeData ->
                        fragmentList.add(
                            PosterListFragment.newInstance(
                                type,
                                subTypeData.id, mode ?: ""
                            )
                        )
                    }
                    // If no id matches the stored selection, the position stays 0. For example, a
                    // stored "" with ids ["a","b"] opens "a".
                    var currentPosition = 0
                    it.forEachIndexed { index, subTypeData ->
                        if (selectMap[type]!! == subTypeData.id) {
                            currentPosition = index
                        }
                    }
                    // Records the chosen id, which replaces a stale or empty selection with the
                    // page actually shown.
                    selectMap[type] = it[currentPosition].id ?: ""
                    // Pages are replaced before currentItem is set, so the pager has an item at
                    // that index.
                    fragmentAdapter.updatedatas(fragmentList)
                    subTypeAdapter.currentPosition(currentPosition)
                    vp_posters.currentItem = currentPosition

                } ?: run {
                    "PosterFragment".log("获取类型列表失败")
                    // Shown when the response for the current type is null or empty.
                    root_view.showLoadingFailed()
                }
            }
        }
    }

    /**
     * Null until the first successful list. Until then onPageSelected records "all".
     */
    private var subTypeList: List<SubTypeData>? = null
    override fun onResume() {
        super.onResume()
        // Personal has no sub types, so it shows one page with sub type "0" instead of fetching.
        // The other types refetch on every resume.
        if (type == "1") {
            val fragmentList = ArrayList<BaseFragment>()
            fragmentList.add(
                PosterListFragment.newInstance(
                    type,
                    "0", mode ?: ""
                )
            )
            fragmentAdapter.updatedatas(fragmentList)
        } else {
            isFetching = true
            root_view.showContentView()
            repository.fetchSubtypeList(type, mainType)
        }
    }

    /**
     * 0 means the indicator origin has not been captured yet. After that it holds the x the
     * indicator should end at.
     */
    private var currentX = 0f
    private var mConpaneyX = 0f

    /**
     * Despite its name, duration is the target translationX. The animation itself always lasts 200
     * ms.
     */
    private fun animation(view: View, duration: Float) {
        val animator = ObjectAnimator.ofFloat(view, "translationX", duration)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Callers update currentX right after start(), so this snaps the view to the x of
                // the tab selected last.
                view.x = currentX
            }
        })
        animator.duration = 200
        animator.start()
    }

    override fun onItemClick(position: Int, s: String) {
        // Changing the page also triggers onPageSelected, which updates the strip and selectMap
        // again.
        vp_posters.currentItem = position
        selectMap[type] = s ?: "all"
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Runs on every scroll callback, notifying the page at position that it is visible.
        fragmentAdapter.getItem(position).onHiddenChanged(false)
    }

    override fun onPageSelected(position: Int) {
        fragmentAdapter.getItem(position).onHiddenChanged(false)
        subTypeAdapter.currentPosition(position)
        rc_subType.scrollToPosition(position)

        // Falls back to "all" when no list has loaded yet.
        val id = subTypeList?.get(position)?.id ?: "all"
        selectMap[type] = id
    }

    override fun onClick(p0: View?) {
        // On the first click, the company indicator's x becomes the origin that every translation
        // is measured from.
        if (currentX == 0f) {
            currentX = v_selected_line_company.x
            mConpaneyX = v_selected_line_company.x
        }
        when (p0!!.id) {
            R.id.tv_company_poster -> {
                if (type != "2") {
                    // A translation of 0 puts the indicator back at its origin under the company
                    // tab.
                    animation(v_selected_line_company, 0f)
                    currentX = mConpaneyX
                    type = "2"
                    rc_subType.visibility = View.VISIBLE
                    iv_more_sub_type.visibility = View.VISIBLE

                    isFetching = true
                    repository.fetchSubtypeList(type, mainType)

                    tv_company_poster.setPaintSize(1f)
                    tv_personal_poster.setPaintSize(0f)
                    tv_hot_poster.setPaintSize(0f)
                    tv_company_poster.setTextColor(Color.parseColor("#141E34"))
                    tv_personal_poster.setTextColor(Color.parseColor("#9DA1AA"))
                    tv_hot_poster.setTextColor(Color.parseColor("#9DA1AA"))

                    tv_company_poster.textSize = 17f
                    tv_hot_poster.textSize = 15f
                }
            }
            R.id.tv_personal_poster -> {
                if (type != "1") {
                    // For example, personal at 250 and origin 100 gives a translation of 150, so
                    // the indicator ends at 250.
                    animation(v_selected_line_company, v_selected_line_personal.x - mConpaneyX)
                    currentX = v_selected_line_personal.x
                    type = "1"
                    rc_subType.visibility = View.GONE
                    iv_more_sub_type.visibility = View.GONE

                    val fragmentList = ArrayList<BaseFragment>()
                    // Replaces all pages with a single one using an empty sub type id, while
                    // onResume uses "0" for this type.
                    fragmentList.add(PosterListFragment.newInstance(type, "", mode ?: ""))
                    fragmentAdapter.updatedatas(fragmentList)

                    tv_company_poster.setPaintSize(0f)
                    tv_personal_poster.setPaintSize(1f)
                    tv_hot_poster.setPaintSize(0f)
                    tv_personal_poster.setTextColor(Color.parseColor("#141E34"))
                    tv_company_poster.setTextColor(Color.parseColor("#9DA1AA"))
                    tv_hot_poster.setTextColor(Color.parseColor("#9DA1AA"))

                    tv_company_poster.textSize = 15f
                    tv_hot_poster.textSize = 15f

                }
            }
            R.id.tv_hot_poster -> {
                if (type != "4") {
                    // Offset of the hot indicator from the company indicator's origin, e.g.
                    // hot at 300 and origin at 100 gives 200.
                    val pad =
                        v_selected_line_hot.x - mConpaneyX
                    animation(v_selected_line_company, pad)
                    currentX = v_selected_line_hot.x
                    rc_subType.visibility = View.VISIBLE
                    iv_more_sub_type.visibility = View.VISIBLE
                    type = "4"
                    isFetching = true
                    repository.fetchSubtypeList(type, mainType)

                    tv_company_poster.setPaintSize(0f)
                    tv_personal_poster.setPaintSize(0f)
                    tv_hot_poster.setPaintSize(1f)
                    tv_personal_poster.setTextColor(Color.parseColor("#9DA1AA"))
                    tv_company_poster.setTextColor(Color.parseColor("#9DA1AA"))
                    tv_hot_poster.setTextColor(Color.parseColor("#141E34"))

                    tv_company_poster.textSize = 15f
                    tv_hot_poster.textSize = 17f
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both handled codes refetch the current type. Any other code changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            isFetching = true
            repository.fetchSubtypeList(type, mainType)
        } else if (resultCode == CODE_SUB_TYPE_ITEM) {
            isFetching = true
            repository.fetchSubtypeList(type, mainType)
            data?.let {
                val categoryId = it.getStringExtra("categoryId")
                // When the next matching list arrives, the observer opens the page whose id equals
                // this categoryId.
                selectMap[type] = categoryId
            }
        }
    }

    /**
     * Extends the parent container with metarialActivityModel. The view model and repository below
     * are resolved from it by type.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(metarialActivityModel)
    }
    private val subTypeViewModel: SubTypeViewModel by instance()
    private val repository: CloudRepository by instance()
}
