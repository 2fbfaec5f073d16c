package com.melrerel.mc.ui.view

/**
 * `cond.solve { a } otherwise { b }`: runs a when cond is true, else b, and yields the result of the block that ran.
 */
sealed class BooleanExt<out T>

object Otherwise : BooleanExt<Nothing>()

class WithData<T>(val data: T) : BooleanExt<T>()

inline fun <T> Boolean.solve(block: () -> T): BooleanExt<T> = if (this) WithData(block()) else Otherwise

inline infix fun <T> BooleanExt<T>.otherwise(block: () -> T): T = when (this) {
    is Otherwise -> block()
    is WithData -> data
}
