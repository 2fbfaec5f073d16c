/*
 * Two list kinds, each giving its own integer code through IType.
 */
package com.melrerel.mc.modules

enum class ListType: IType {
    DISPATCH {
        override fun code(): Int {
            return 0
        }
    },
    TO_DO {
        override fun code(): Int {
            return 1
        }
    }
}
