/*
 * A type token carrying FragmentActivity with its generic type intact, for Kodein APIs that take a
 * context type.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class FormDetailActivityCreateSnapshotScopeRef : TypeReference<FragmentActivity>() {
}
