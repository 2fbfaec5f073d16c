/*
 * Adds to a Kodein builder one untagged binding whose instances FilesModuleCreator makes, held as
 * a singleton per lifecycle context.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

internal object FilesModuleInit : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        builder.apply {
        // The Singleton is scoped by AndroidLifecycleScope.multiItem, so each context gets its own
        // cached instance.
        Bind(TT(FilesModuleBindRef()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(FilesModuleScopeRef()), TT(FilesModuleSingletonRef()), null, true, FilesModuleCreator))
        }
    }
}
