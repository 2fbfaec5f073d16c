/*
 * Maps integer field-type codes 1 to 8 to enum constants, each giving its code through
 * IType.code(). The companion's with() turns a raw code back into a constant.
 */
package com.melrerel.mc.modules

// 字段类型，1text,2select,3date
enum class FieldType : IType {
    SINGLE_LINE {
        override fun code(): Int = 1
    },
    RADIO_BUTTON {
        override fun code(): Int = 2
    },
    DATE {
        override fun code(): Int = 3
    },
    NUMBER{
        override fun code(): Int = 4
    },
    MULTI_LINE{
        override fun code(): Int = 5
    },
    CHECK_BTN {
        override fun code(): Int = 6
    },
    DATE_TIME {
        override fun code(): Int = 7
    },
    PHONE{
        override fun code(): Int = 8
    },
    UN_SUPPORT{
        override fun code(): Int = -1
    };
    companion object {
        /**
         * Any code outside 1 to 8, such as 0 or 9, reaches else and yields UN_SUPPORT, so the
         * lookup never throws.
         */
        fun with(type: Int): FieldType {
            return when (type) {
                NUMBER.code() -> NUMBER
                SINGLE_LINE.code() -> SINGLE_LINE
                MULTI_LINE.code() -> MULTI_LINE
                DATE.code() -> DATE
                DATE_TIME.code() -> DATE_TIME
                CHECK_BTN.code() -> CHECK_BTN
                RADIO_BUTTON.code() -> RADIO_BUTTON
                PHONE.code() -> PHONE
                else -> UN_SUPPORT
            }
        }
    }
}
