/*
 * Contract for models that carry a mutable position and a total count.
 */
package com.melrerel.mc.modules.interfaces

interface IIndexModule {
    var index: Int

    var totalCount: Int
}
