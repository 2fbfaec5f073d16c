/*
 * A type token naming CreateSnapshotViewModel as the type that a binding creates.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import org.kodein.di.TypeReference

class FormDetailActivityCreateSnapshotSingletonRef : TypeReference<CreateSnapshotViewModel>() {
}
