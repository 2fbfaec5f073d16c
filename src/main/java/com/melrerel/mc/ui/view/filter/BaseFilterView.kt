/*
 * Builds a vertical filter panel for one customer field: the constructor inflates a shared base
 * layout, optionally nests a subclass layout inside it, and then calls initView and setupData in
 * that order. Subclasses supply the layout id, or -1 to build their views themselves in initView,
 * and can extend setupData. The view reports its type from the field and returns itself as the
 * view for IFilterFieldView callers.
 */
package com.melrerel.mc.ui.view.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.FilterCondition

abstract class BaseFilterView(
    override var mField: CustomerField,
    var preValue: FilterCondition?,
    override var observer: IFilterFieldView.FilterFieldObserver,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IFilterFieldView {

    private lateinit var mContainer: LinearLayout
    protected lateinit var mRootView: View

    init {
        setupView {
            orientation = LinearLayout.VERTICAL
            View.inflate(context, R.layout.layout_filter_base_view, null).also {
                mContainer = it as LinearLayout;
                addView(it)
            }
            // A value of -1 skips inflation, so a subclass that returns it must assign mRootView
            // itself in initView before any use.
            if (getLayoutResId() != -1) {
                mRootView = View.inflate(context, getLayoutResId(), null);
                mRootView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                mContainer.addView(mRootView);
            }
            initView();
            setupData(mField)
        }
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int;


    private fun setupView(block: () -> Unit) {
        block()
    }

    abstract fun initView();

    /**
     * Looks up tvTitle among this view's children and writes the field name into it.
     */
    protected open fun setupData(field: CustomerField) {
        field.also {
            findViewById<TextView>(R.id.tvTitle).text = it.fieldName;
        }
    }

    override fun viewType(): Int {
        return mField.fieldType;
    }

    override fun asView(): View {
        return this
    }

}
