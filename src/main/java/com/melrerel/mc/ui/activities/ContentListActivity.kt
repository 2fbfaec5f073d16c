/*
 * Shows a content list screen with a spinner over five content types. On API 21 and above, the
 * layout is drawn behind a light gray status bar. Each spinner selection is passed to
 * CotegoryAdapter through setCurPosition, so the adapter knows which item is current.
 */
package com.melrerel.mc.ui.activities

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.melrerel.mc.R
import com.melrerel.mc.ui.adapters.CotegoryAdapter
import android.view.View

class ContentListActivity : AppCompatActivity() {

    private var mContentSpinner: Spinner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_list)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets content start behind the status bar, and LAYOUT_STABLE keeps
            // the reported insets steady when bars change.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.LTGRAY
        }
        initContentType()
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        // Looks the height up by name in the platform's resources and returns 0 when no such dimen
        // exists.
        val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = this.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun initContentType() {
        val contentTypes = arrayOf("文章", "海报", "视频", "素材", "早报")
        mContentSpinner = findViewById(R.id.content_type)
        // Read before an adapter is set, so this is the spinner's initial position, or null when
        // the view is not found.
        var curPosition: Int? = mContentSpinner?.selectedItemPosition

        val textAdapter = CotegoryAdapter(this, curPosition, R.layout.layout_content_spinner_text, R.layout.layout_spinner_item, R.id.content_spinner_item, contentTypes)
        mContentSpinner?.adapter = textAdapter
        mContentSpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                curPosition = position
                // The !! holds because position was assigned on the line above.
                textAdapter.setCurPosition(curPosition!!)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })
    }
}
