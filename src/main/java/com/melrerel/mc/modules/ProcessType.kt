/*
 * Lists four process kinds, each declared with an integer from zero to three.
 */
package com.melrerel.mc.modules

enum class ProcessType(value: Int) {
    SHARED(0),
    VISITOR(1),
    CLUE(2),
    CONSUMER(3)
}
