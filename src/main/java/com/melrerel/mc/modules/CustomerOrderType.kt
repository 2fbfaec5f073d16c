/*
 * Enumerates two customer sort orders, each with a string key and numeric code.
 */
package com.melrerel.mc.modules

enum class CustomerOrderType : IType {
    /**
     * 最后访问时间
     */
    LAST_VISIT_TIME {
        override val str: String
            get() = "last_visit_time"

        // Codes do not follow ordinals: this one is 1.
        override fun code(): Int = 1
    },

    /**
     * 最后跟进时间
     */
    LAST_FOLLOW_TIME {
        override val str: String = "last_follow_time"

        override fun code(): Int = 0
    };

    abstract val str: String
}
