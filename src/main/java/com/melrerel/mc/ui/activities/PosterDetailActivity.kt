/*
 * Shows one poster that is looked up by posterId. initView wires up the title, delete and edit
 * buttons and hides the delete button when type is "2". initData registers an observer on the
 * poster-detail LiveData, shows the loading state and asks the repository for the poster. A
 * response is used only when its tag is "10" plus posterId, so results for other posters on the
 * same LiveData are ignored. Tapping the status view repeats the fetch. Deleting goes through a
 * confirm dialog, then observes the delete LiveData and closes the screen when a result arrives.
 */
package com.melrerel.mc.ui.activities

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.melrerel.mc.R
import com.melrerel.mc.posterDetailViewModel
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.PosterDeleteViewModel
import com.melrerel.mc.ui.viewmodels.PosterDetailViewModel
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_poster_detail.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

/**
 * Path that ARouter registers this screen under, through the annotation below.
 */
const val ROUTE_POSTER_DETAIL = "/main/poster/detail"

@Route(path = ROUTE_POSTER_DETAIL)
class PosterDetailActivity : BaseActivity(), TitleView.OnclickListener, CustomDialog.OnButtonClick {

    override fun getLayoutId(): Int = R.layout.activity_poster_detail

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()

        // Fills posterId and type from the launching intent through the generated injector. The
        // click handlers and the type check below read them after this point.
        ARouter.getInstance().inject(this)
        // Any tap on the status view goes to statusViewClick, which fetches the same poster again.
        root_view.setStatusViewClick(::statusViewClick)

        poster_detail_title_view.addOnclickListener(this)

        // The dialog reports back to this activity, and confirming reaches onPositiveButtonClick
        // and then deletePoster.
        tv_poster_delete.setOnClickListener {
            CustomDialog(this)
                .addOnclickListener(this)
                .title("确认删除")
                .message("您是否确认删除？")
                .positiveText("确认")
                .show()
        }

        // The edit screen receives this screen's type under the key operate_type.
        tv_poster_edit.setOnClickListener {
            ARouter.getInstance()
                .build(ROUTE_POSTER_EDIT)
                .withString("posterId", posterId)
                .withString("operate_type", type)
                .navigation()
        }

        // Only "1" and "2" change the delete button; any other value leaves the visibility from
        // the layout.
        if(type == "2"){
            tv_poster_delete.visibility = View.GONE
        } else if(type == "1"){
            tv_poster_delete.visibility = View.VISIBLE
        }
    }

    /**
     * Extends the parent container with the poster module, and the instance() delegates below
     * resolve from it.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(posterDetailViewModel)
    }

    private val mPosterDeleteViewModel: PosterDeleteViewModel by instance()
    private val mPosterDetailViewModel: PosterDetailViewModel by instance()
    private val repository: CloudRepository by instance()

    /**
     * Filled from the "posterId" extra; stays "" when the extra is absent.
     */
    @Autowired
    @JvmField
    var posterId = ""

    /**
     * Filled from the "type" extra and used for the delete button and the edit route.
     */
    @Autowired
    @JvmField
    var type = ""

    override fun initData(savedInstanceState: Bundle?) {
        //? 海报详情
        observer(this, mPosterDetailViewModel.liveData()) {
            dismissLoading()

            // Example: posterId "42" only accepts the tag "1042".
            if (it.first == "10" + posterId) {
                if (it.second?.code == 0) {
                    // enabled must be non-null here or !! throws. A disabled poster shows the
                    // closed state and falls through, and the failure branch below is then skipped
                    // because code is 0.
                    if (it.second.data?.enabled!!) {
                        root_view.showContentView()
                        //? 海报名称
                        poster_detail_title_view.setTitleText(it.second.data!!.title)

                        //? 海报图片
                        Glide.with(this).load(it.second.data!!.content.url)
                            .into(iv_poster_detail)

                        // Returning here stops the failure check below from running for a poster
                        // that loaded.
                        return@observer
                    }else{
                        root_view.showContentClosed()
                    }
                }
                // Also true when the response itself is null. The status view then offers a retry.
                if (it.second?.code != 0) {
                    root_view.showLoadingFailed()
                    Toast.makeText(this, "海报获取失败", Toast.LENGTH_LONG).show()
                }
            }
        }

        // The loading view is shown before the request, and the observer's state change replaces
        // it.
        root_view.showLoadingView()
        repository.fetchPosterDetail(posterId)
    }

    /**
     * The tapped status and type are ignored, so every status click retries the fetch.
     */
    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        statusView.showLoadingView()
        repository.fetchPosterDetail(posterId)
    }

    override fun onBackPress() {
        super.onBackPress()
    }

    /**
     * Starts the delete and then closes the confirm dialog.
     */
    override fun onPositiveButtonClick(dialog: Dialog, requestCode: Int) {
        deletePoster()
        dialog.dismiss()
    }

    override fun onNegativeButtonClick(dialog: Dialog, requestCode: Int) {
        dialog.dismiss()
    }

    /**
     * The observer is registered before the request is sent. It dismisses loading, shows the
     * success string and finishes without reading the response.
     */
    fun deletePoster() {
        observer(this, mPosterDeleteViewModel.liveData()) {
            dismissLoading()
            showToast(baseContext.getString(R.string.common_delete_success))
            finish()
        }
        showLoading()
        repository.deletePoster(posterId)
    }
}
