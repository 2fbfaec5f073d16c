/*
 * Sorts follow or operation entries newest first by comparing createTime with the arguments
 * swapped; elements must be CustomerDetailFollowOrOperation.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import java.util.Comparator

internal class FollowOrOperationTimeDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValuesBy(o2 as CustomerDetailFollowOrOperation,
            o1 as CustomerDetailFollowOrOperation) {
            it.createTime
        }
    }
}
