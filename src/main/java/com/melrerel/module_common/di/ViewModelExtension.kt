/*
 * Lets an activity or fragment that is KodeinAware obtain a ViewModel lazily, using the
 * ViewModelProvider.Factory bound untagged in its Kodein container. The lazy block runs on first
 * access, so the container and the owner must be ready by then; the provider then returns the
 * stored VM for that owner or creates one through the factory.
 */
package com.melrerel.module_common.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.KodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.direct

/**
 *
 * kotlin 使用kodein给activity中viewModel注入
 */

inline fun <reified VM : ViewModel, T> T.kodeinViewModel(): Lazy<VM>
        where T : AppCompatActivity, T : KodeinAware {
    return lazy {
        ViewModelProvider(
            this,
            direct.dkodein.Instance(
                TT(object :
                    TypeReference<ViewModelProvider.Factory>() {}), tag = null
            )
        )
            .get(VM::class.java)
    }
}
/**
 *
 * kotlin 使用kodein给fragment中viewModel注入
 */
inline fun <reified VM : ViewModel, T> T.kodeinViewModel(): Lazy<VM>
        where T : Fragment, T : KodeinAware {
    return lazy {
        ViewModelProvider(
            this,
            direct.dkodein.Instance(
                TT(object :
                    TypeReference<ViewModelProvider.Factory>() {}), tag = null
            )
        )
            .get(VM::class.java)
    }
}
