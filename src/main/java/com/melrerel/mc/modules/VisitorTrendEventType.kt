/*
 * Lists visitor trend event kinds, where each constant overrides code() to return its own fixed
 * integer.
 */
package com.melrerel.mc.modules

/**
 * Map with code(), not ordinal: code equals ordinal plus one up to NEW_CUSTOMER (8), but
 * LOOKUP_WECHAT has ordinal 8 and code 10, since no constant uses 9.
 */
enum class VisitorTrendEventType : IType {
    CONTENT_OPEN {
        override fun code(): Int = 1
    },
    CONTENT_CLOSE {
        override fun code(): Int = 2
    },
    FORWARD {
        override fun code(): Int = 3
    },
    SHARE_CIRCLE {
        override fun code(): Int = 4
    },
    SHARE_FRIEND {
        override fun code(): Int = 5
    },
    CONSULT {
        override fun code(): Int = 6
    },
    NEW_CLUE {
        override fun code(): Int = 7
    },
    NEW_CUSTOMER {
        override fun code(): Int = 8
    },
    LOOKUP_WECHAT {
        override fun code(): Int = 10
    },
    SAVE_PHONE {
        override fun code(): Int = 11
    },
    CALL_PHONE {
        override fun code(): Int = 12
    },
    LOOKUP_PHONE {
        override fun code(): Int = 13
    },
    DONE_FORM {
        override fun code(): Int = 14
    },
    LOOK_ADDRESS {
        override fun code(): Int = 15
    },
    VIDEO_CLOSE {
        override fun code(): Int = 16
    },
    CUSTOM_MINI_PROGROM_SAVE_PHONE {
        override fun code(): Int = 17
    }
}
