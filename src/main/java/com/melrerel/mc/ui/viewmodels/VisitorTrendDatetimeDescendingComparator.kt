/*
 * Sorts visitor trends by datetime with arguments swapped, latest first; elements must be
 * CustomerVisitorTrend.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerVisitorTrend
import java.util.Comparator

internal class VisitorTrendDatetimeDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValuesBy(o2 as CustomerVisitorTrend, o1 as CustomerVisitorTrend) {
            it.datetime
        }
    }
}
