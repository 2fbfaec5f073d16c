/*
 * Sorts CustomerAutoLabel items by totalScore descending by swapping o1 and o2, so scores 3, 7
 * become 7, 3.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerAutoLabel
import java.util.Comparator

internal class ContentLabelScoreDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValuesBy(o2 as CustomerAutoLabel, o1 as CustomerAutoLabel) {
            it.totalScore
        }
    }
}
