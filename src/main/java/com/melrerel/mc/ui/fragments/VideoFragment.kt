/*
 * Shows a two-tab list screen, personal and company, for one content kind chosen by mainType, with
 * a horizontal row of subtype chips above a ViewPager of list pages. The personal tab holds a
 * single page with no category. The company tab asks the repository for the subtype list, then
 * takes the matching result from the view model's LiveData and builds one page per subtype,
 * keeping the chip row and the pager on the same index. The fields type, isFetching and
 * currentCategoryId are shared by the click handlers, the lifecycle callbacks and the observer,
 * and onResume and onActivityResult reload whichever tab is active.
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
import android.widget.Toast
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
import kotlinx.android.synthetic.main.layout_video_list_fragment.view.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class VideoFragment : BaseFragment(), SubTypeAdapter.ItemClick, ViewPager.OnPageChangeListener {
    override fun getLayoutId(): Int = R.layout.layout_video_list_fragment
    /**
     * Extends the parent container with metarialActivityModel; subTypeViewModel and repository are
     * resolved from it on first access.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(metarialActivityModel)
    }

    /**
     * mainType：2视频，5案例库，8表单，11素材
     * type：1个人，2企业
     */
    companion object {
        /**
         * 入口调用必须传入的参数有两个:mainType和mode
         */
        fun newInstance(mMainType: String, mMode: String): VideoFragment {
            // mainType and mode are set as plain fields, not arguments, so they are lost when the
            // system recreates the fragment; initView restores them from the state written in
            // onSaveInstanceState.
            val fragment = VideoFragment()
            fragment.mainType = mMainType
            fragment.mode = mMode
            return fragment
        }
    }

    private var mainType: String? = null
    private var mode: String? = null
    private lateinit var subTypeAdapter: SubTypeAdapter
    private lateinit var fragmentAdapter: SubPageAdapter
    /**
     * Active tab: "1" is personal and "2" is company, as set by the tab handlers. It starts as
     * "2", so the first onResume requests the company subtype list.
     */
    private var type = "2"
    private val subTypeViewModel: SubTypeViewModel by instance()
    private val repository: CloudRepository by instance()
    /**
     * Id of the selected subtype. The observer uses it to pick the pager position after each new
     * list, so the selection survives a reload.
     */
    private var currentCategoryId = ""
    /**
     * Pages of the company tab, rebuilt from scratch on each accepted subtype list.
     */
    private val fragments = arrayListOf<BaseFragment>()
    private var isFetching = false // 是否正在等待子类型列表的请求结果

    override fun initView(savedInstanceState: Bundle?) {
        // Only fields still null are filled, so values given to newInstance win over saved ones; a
        // missing key becomes "".
        if (savedInstanceState != null) {
            if (mode==null)
                mode = savedInstanceState.getString("mode") ?: ""
            if (mainType==null)
                mainType = savedInstanceState.getString("mainType") ?: ""
        }
        view!!.rc_subType.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Keeps up to 100 pages on each side of the current one alive, so subtype pages are not
        // destroyed and reloaded while paging.
        view!!.vp_videos.offscreenPageLimit = 100
        // 进入类型管理页面
        view!!.iv_more_sub_type.setOnClickListener {
            // Request code 1002 leads back to onActivityResult, which never checks it and reacts
            // only to the result code.
            ARouter.getInstance()
                    .build("/main/sub/manager")
                    .withString("type", type)
                    .withString("mainType", mainType).navigation(activity, 1002)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        subTypeAdapter = SubTypeAdapter(requireContext()).apply {
            setOnItemClick(this@VideoFragment)
        }
        fragmentAdapter = SubPageAdapter(arrayListOf(), childFragmentManager)
        view!!.vp_videos.adapter = fragmentAdapter
        view!!.rc_subType.adapter = subTypeAdapter
        // Sets the tab labels per mainType. For "8" both tabs and the middle line are hidden, so
        // the screen stays on the default company tab. Any other value keeps the layout's labels.
        mainType?.let {
           when(it){
               "2"->{
                    view!!.tv_personal_video.text = "我的视频"
                    view!!.tv_company_video.text = "企业视频"
               }
               "5"->{
                   view!!.tv_personal_video.text = "我的案例库"
                   view!!.tv_company_video.text = "企业案例库"
               }
               "11"->{
                   view!!.tv_personal_video.text = "我的素材"
                   view!!.tv_company_video.text = "企业素材"
               }
               "8"->{
                   view!!.tv_personal_video.visibility=View.GONE
                   view!!.tv_company_video.visibility=View.GONE
                   // INVISIBLE rather than GONE, so the indicator still takes its space in the
                   // layout.
                   view!!.v_selected_line_company.visibility=View.INVISIBLE
                   view!!.v_middle_line.visibility=View.GONE
               }
           }
        }
        view!!.rc_subType.addItemDecoration(SubTypeAdapter.SpaceItemDecoration(requireContext()))
        view!!.tv_company_video.setOnClickListener {
            // Ignored while already on the company tab, so repeat taps send no duplicate request.
            if (type != "2") {
                view!!.rc_subType.visibility = View.VISIBLE
                view!!.iv_more_sub_type.visibility = View.VISIBLE
                // A single-value animator runs from the current translation to the target.
                // Example: personal indicator at x=100, company at x=300. The personal tab moves
                // the company indicator to translationX -200 (x=100); here its x is then 100, so
                // the target is 0 and it returns to x=300.
                animation(
                    view!!.v_selected_line_company,
                    (view!!.v_selected_line_company.x - view!!.v_selected_line_personal.x)
                )
                type = "2"
                // Arms the observer; the result is applied only if its key equals mainType+type
                // when it arrives.
                isFetching = true
                repository.fetchSubtypeList(type, mainType?:"")
                view!!.tv_company_video.setPaintSize(1F)
                view!!.tv_company_video.setTextColor(Color.parseColor("#141E34"))
                view!!.tv_company_video.setTextSize(16F)
                view!!.tv_personal_video.setTextColor(Color.parseColor("#9DA1AA"))
            }
        }
        view!!.tv_personal_video.setOnClickListener {
            // The chip row and the more button are hidden even on repeat taps; the page rebuild
            // below runs only on a real tab change.
            view!!.rc_subType.visibility = View.GONE
            view!!.iv_more_sub_type.visibility = View.GONE
            if (type != "1") {
                animation(
                    view!!.v_selected_line_company,
                    (view!!.v_selected_line_personal.x - view!!.v_selected_line_company.x)
                )
                type = "1"
                personalChange()
                fragmentAdapter.getItem(0).onHiddenChanged(false)
            }
        }
        view!!.vp_videos.addOnPageChangeListener(this)
    }

    /**
     * 个人视图变化
     */
    private fun personalChange() {
        // Builds exactly one page with a null category, since the personal tab has no subtypes; an
        // unmatched mainType leaves the list empty.
        var fragmentList= arrayListOf<BaseFragment>()
        mainType?.let {
            when(it){
                "2"->{
                    fragmentList.add(
                       VideoListFragment.newInstance(
                            mType = type,
                            mCategoryId = null,
                           mMode=mode?:""
                        )
                    )
                }
                "5"->{
                    fragmentList.add(
                        CaseListFragment.newInstance(type,mode?:"", null))
                }
                "8"->{
                    fragmentList.add(
                        FormListFragment.newInstance(type,null,mode?:""))
                }
                "11"->{
                    fragmentList.add(
                        MaterialListFragment.newInstance(type,null,mode?:""))
                }
                else->{}
            }
        }

        // Replaces every page in the shared pager adapter, dropping the company tab's pages.
        fragmentAdapter.updatedatas(fragmentList)
        fragmentAdapter.getItem(0)?.onHiddenChanged(false)
        view!!.tv_company_video.setPaintSize(0F)
        view!!.tv_personal_video.setTextColor(Color.parseColor("#141E34"))
        view!!.tv_company_video.setTextSize(15F)
        view!!.tv_company_video.setTextColor(Color.parseColor("#9DA1AA"))
    }

    /**
     * Persists the two fields newInstance sets, read back in initView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mode",mode)
        outState.putString("mainType",mainType)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 数据在同一个处理逻辑中，要使用区分请求请求回来的数据归属哪个请求
        observer(this, subTypeViewModel.liveData()) {
            it?.apply {
                // Example: mainType "5" on the company tab expects key "52". A result keyed for
                // another mainType, or for a tab left before it arrived, is ignored and isFetching
                // stays armed.
                if (isFetching &&first==mainType+type){
                    isFetching = false
                    // Null and empty lists both become null here, which skips the rebuild; the
                    // check below then reports either one as a failure.
                    var datas=second?.takeUnless { v -> v.isNullOrEmpty() }
                    datas?.run {
                        "VideoFragment".log("获取类型列表${this}")
                        subTypeAdapter.updateList(this as MutableList<SubTypeData>)
                        fragments.clear()
                        var position = 0
                        if (this.isNotEmpty()) {
                            // position ends at the last index whose id equals currentCategoryId,
                            // or stays 0 if none does. Example: ids [a, b, c] with
                            // currentCategoryId "b" gives position 1.
                            this.forEachIndexed { index, subTypeData ->
                                if (subTypeData.id == currentCategoryId) {
                                    position = index
                                }
                                mainType?.run {
                                    when(this){
                                        "2"->{
                                            fragments.add(
                                                VideoListFragment.newInstance(
                                                    mType = type,
                                                    mCategoryId = subTypeData.id,
                                                    mMode=mode?:""
                                                )
                                            )
                                        }
                                        "5"->{
                                            fragments.add(
                                                CaseListFragment.newInstance(type,mode?:"", subTypeData.id))
                                        }
                                        "8"->{
                                            fragments.add(
                                                FormListFragment.newInstance(type,subTypeData.id,mode?:""))
                                        }
                                        "11"->{
                                            fragments.add(
                                                MaterialListFragment.newInstance(type,subTypeData.id,mode?:""))
                                        }
                                    }
                                }
                            }
                        }
                        // Writes the chosen id back, so an id missing from the new list falls back
                        // to the first subtype's id.
                        currentCategoryId = this[position].id ?: ""
                        subTypeAdapter.currentPosition(position)
                        fragmentAdapter.updatedatas(fragments)
                        view!!.vp_videos.currentItem = position//这里有坑，在vp.adapter最新设置值时，滚动位置不会到新值对应的位置，因此使用这行代码主动设置vp的滚动到某个位置
                        fragmentAdapter.getItem(position)?.onHiddenChanged(false)
                    }

                    // Shown for an empty list as well as a null one.
                    if (second.isNullOrEmpty()) {
                        "VideoFragment".log("获取类型列表失败")
                        Toast.makeText(requireContext(), "获取类型列表失败", Toast.LENGTH_LONG)
                            .show()
                    }
                }


            }
        }
    }

    private fun animation(view: View, length: Float) {
        // Starts from the view's current translationX and runs for 200 ms.
        ObjectAnimator.ofFloat(view, "translationX", length).run {
            duration = 200
            start()
        }
    }

    private fun animationY(view: View, length: Float, isNeedGone: Boolean) {
        ObjectAnimator.ofFloat(view, "translationY", length).run {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)

                }
            })
            duration = 100
            start()
        }
    }

    /**
     * 子类型点击事件回调
     */
    override fun onItemClick(position: Int, categoryId: String) {
        // setCurrentItem also fires onPageSelected when the index changes, and that calls
        // updateAdapter too, so one click may refresh the page more than once.
        view!!.vp_videos.setCurrentItem(position)
        // Remembered so that a later subtype reload selects this chip again.
        currentCategoryId = categoryId ?: ""
        updateAdapter(position)
    }


    override fun onRightImageClick(): Boolean {
        return super.onRightImageClick()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Called on every scroll frame with the index of the leftmost visible page, so updateAdapter
     * can run many times during one swipe.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        updateAdapter(position)
    }

    /**
     * Keeps the chip highlight and the chip row's scroll in step with swipes as well as with
     * clicks.
     */
    override fun onPageSelected(position: Int) {
        fragmentAdapter.getItem(position)?.onHiddenChanged(false)
        subTypeAdapter.currentPosition(position)
        view!!.rc_subType.scrollToPosition(position)
        updateAdapter(position)
    }

    private fun updateAdapter(position: Int) {
        // Only modes "1", "3" and "4" refresh the page's list adapter. The index goes into
        // the pager adapter, which holds the pages currently shown in either tab.
        if (mode == "1" || mode == "3" || mode == "4") {
            (fragmentAdapter.getItem(position) as? BaseFragment)?.updateListAdapter()
        }
    }

    /**
     * Reloads the active tab on every resume, including a return from another screen; on the
     * company tab the matching result rebuilds all subtype pages.
     */
    override fun onResume() {
        super.onResume()
        if (type == "1")
            personalChange()
        else {
            isFetching = true
            repository.fetchSubtypeList(type, mainType?:"")
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK, whatever the request code, reloads the active tab.
        if (resultCode == Activity.RESULT_OK) {
            if (type == "1")
                personalChange()
            else {
                isFetching = true
                repository.fetchSubtypeList(type, mainType ?:"")
            }
        } else if (resultCode == CODE_SUB_TYPE_ITEM) {
            isFetching = true
            repository.fetchSubtypeList(type, mainType?:"")
            data?.run {
                currentCategoryId = getStringExtra("categoryId")
            }
        }
    }
}
