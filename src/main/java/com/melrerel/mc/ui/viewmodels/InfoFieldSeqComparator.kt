/*
 * Sorts CustomerField items by seq ascending, so seq 1 comes before 2; elements must be
 * CustomerField.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerField
import java.util.Comparator

internal class InfoFieldSeqComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValuesBy(o1 as CustomerField, o2 as CustomerField) {
            it.seq
        }
    }
}
