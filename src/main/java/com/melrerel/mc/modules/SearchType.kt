/*
 * Maps the two search kinds to IType codes: ORGANIZATION gives 0 and SITUATION gives 1.
 */
package com.melrerel.mc.modules

enum class SearchType : IType {

    ORGANIZATION {
        override fun code(): Int = 0
    },

    SITUATION {
        override fun code(): Int = 1
    }
}
