/*
 * Holds the three customer counts totalCnt, totayCnt and weekCnt as one value.
 */
package com.melrerel.mc.modules

data class CustomerStatistics(
    val totalCnt: Int,
    val totayCnt: Int,
    val weekCnt: Int
) {
    /**
     * Two instances are equal only when all three counts match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerStatistics) return false

        if (totalCnt != other.totalCnt) return false
        if (totayCnt != other.totayCnt) return false
        if (weekCnt != other.weekCnt) return false

        return true
    }

    /**
     * Folds the counts with the multiply-by-31 step, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = totalCnt
        result = 31 * result + totayCnt
        result = 31 * result + weekCnt
        return result
    }
}
