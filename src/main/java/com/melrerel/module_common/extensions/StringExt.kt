package com.melrerel.module_common.extensions

import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True when the string is neither null nor blank; lets callers use it as non-null afterwards. */
@OptIn(ExperimentalContracts::class)
fun String?.isNotNullAndNotBlank(): Boolean {
    contract { returns(true) implies (this@isNotNullAndNotBlank != null) }
    return this != null && this.isNotBlank()
}

@JvmName("isNotNullAndNotBlankOf")
fun isNotNullAndNotBlank(text: String?): Boolean = text.isNotNullAndNotBlank()

/** A byte count as text in the largest fitting unit, e.g. 1536 gives "1.500KB"; negative gives "shouldn't be less than zero!". */
fun Long.byte2FitMemorySize(): String = when {
    this < 0 -> "shouldn't be less than zero!"
    this < 1024 -> String.format(Locale.getDefault(), "%.3fB", this.toDouble())
    this < 1048576 -> String.format(Locale.getDefault(), "%.3fKB", this.toDouble() / 1024)
    this < 1073741824 -> String.format(Locale.getDefault(), "%.3fMB", this.toDouble() / 1048576)
    else -> String.format(Locale.getDefault(), "%.3fGB", this.toDouble() / 1073741824)
}
