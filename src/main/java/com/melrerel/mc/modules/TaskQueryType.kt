/*
 * Two query modes, by date or by status, with fixed codes 1 and 2.
 */
package com.melrerel.mc.modules

enum class TaskQueryType : IType {
    DATE {
        override fun code(): Int {
            return 1
        }
    },
    STATUS {
        override fun code(): Int {
            return 2
        }
    }
}
