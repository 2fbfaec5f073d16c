/*
 * Three task kinds with codes 1 to 3 and matching string resources.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.R

enum class TaskType : IType, IWithRes {
    SINGLE_DAY {
        override fun code(): Int {
            return 1
        }

        override fun res(): Int {
            return R.string.task_type_single
        }
    },
    MULTI_DAYS {
        override fun code(): Int {
            return 2
        }

        override fun res(): Int {
            return R.string.task_type_multi
        }
    },
    REPEAT {
        override fun code(): Int {
            return 3
        }

        override fun res(): Int {
            return R.string.task_type_repeat
        }
    };

    /**
     * Shifts 1 left by the code to get a flag, e.g. REPEAT gives 1 shl 3 = 8, so flags 2, 4 and 8
     * can be combined into a mask.
     */
    fun bit(): Int = 1.shl(code())

}
