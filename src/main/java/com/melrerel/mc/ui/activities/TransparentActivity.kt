package com.melrerel.mc.ui.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.melrerel.mc.ui.fragments.WordDetailFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = ROUTE_TRANSPARENT_ACTIVITY)
class TransparentActivity : AppCompatActivity() {
    @Autowired
    lateinit var id: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onStart reads id.
        ARouter.getInstance().inject(this)
    }

    override fun onStart() {
        super.onStart()
        // A fragment already in the content root (back from the background, or restored after a
        // rotation) is kept, so only the first start adds one.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) supportFragmentManager.beginTransaction().apply {
            // The fragment goes straight into the content root, so this activity needs no layout
            // of its own.
            add(android.R.id.content, WordDetailFragment(id))
            commit()
        }
    }
}
