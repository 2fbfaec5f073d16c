/*
 * Type token giving Fragment as the context type of the TaskDate scope.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class TaskDateScopedType : TypeReference<Fragment>()
