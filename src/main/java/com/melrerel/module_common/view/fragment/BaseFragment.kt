package com.melrerel.module_common.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melrerel.module_common.R
import com.melrerel.module_common.view.IView
import com.melrerel.module_common.view.LoadingDialog
import com.melrerel.module_common.view.activity.BaseActivity
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.TT
import org.kodein.di.TypeReference

/**
 * The fragment counterpart of BaseActivity: the view comes from getLayoutId(), then initView and
 * initData run once it exists. Subclasses build their own kodein on parentKodein, the application's
 * container (as activities do), and resolve in the fragment's context. Runtime permissions go through PermissionRobot, which asks via the
 * host activity and hands the answer back to this fragment's annotated methods.
 */
abstract class BaseFragment : Fragment(), IView, KodeinAware {
    val parentKodein: Kodein by lazy { (requireContext().applicationContext as KodeinAware).kodein }

    /** Lookups use this fragment as context: the view models bound per fragment are its own. */
    override val kodeinContext: KodeinContext<Fragment> = KodeinContext(TT(object : TypeReference<Fragment>() {}), this)

    private var loadingDialog: LoadingDialog? = null

    abstract fun getLayoutId(): Int

    /** The host's back press, offered to the fragment first: true when the fragment handled it. */
    open fun onBack(): Boolean = false

    /** The host title's right image, offered to the fragment: true when the fragment handled it. */
    open fun onRightImageClick(): Boolean = false

    /** Redraws the fragment's list, for fragments that have one. */
    open fun updateListAdapter() {}

    /** The content of the host's pop-up menu, or null when the fragment has none. */
    open fun createPopupContentView(dismiss: () -> Unit): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    /** Sets the host activity's status bar style, as BaseActivity.configStatusBar does. */
    fun configStatusBar(useDarkTheme: Boolean = false, darkColor: Int = R.color.blue_407FF3, lightColor: Int = android.R.color.white) {
        (activity as? BaseActivity)?.configStatusBar(useDarkTheme, darkColor, lightColor)
    }

    /** Shows the loading dialog with msg unless it is already showing; does nothing when detached. */
    override fun showLoading(msg: String) {
        val context = context ?: return
        try {
            val dialog = loadingDialog ?: LoadingDialog(context).also { loadingDialog = it }
            if (!dialog.isShowing) dialog.text(msg).show()
        } catch (e: Exception) {
        }
    }

    override fun dismissLoading() {
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        loadingDialog?.let {
            it.cancelAnimator()
            it.dismiss()
        }
        loadingDialog = null
        super.onDestroyView()
    }
}
