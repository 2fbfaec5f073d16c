/*
 * Type token giving Fragment as the context type of the master-details scope.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class TaskDetailsMasterScopedType : TypeReference<Fragment>()
