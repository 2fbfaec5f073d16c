/*
 * Gives each task execution state a string resource for its label, a drawable for its icon and a
 * numeric code, through overrides in each constant of the IWithRes, IWithText and IType methods.
 * Codes run 1 to 6 in declaration order, so each ordinal equals code minus one. bg and color
 * return 0 in all six constants.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.R

/**
 * 执行状态
 * 1=进行中 2=已结束 3=已超时 4=超时已结束 5=未完成已结束 6=已取消
 */
enum class ExcuteStatus : IWithRes, IWithText,IType {
    /**
     * 进行中
     */
    ON_GOING {
        // Returns a resource id rather than text, so callers resolve it against resources before
        // showing it.
        override fun text(): Int {
            return R.string.task_status_on_going_1
        }

        override fun res(): Int {
            return R.drawable.task_on_going
        }

        // Each constant returns a distinct code, and none returns 0 or a value above 6.
        override fun code(): Int {
            return 1
        }

        // No constant returns a background or color resource; every one returns 0.
        override fun bg(): Int {
            return 0
        }

        override fun color(): Int {
            return 0
        }

    },
    /**
     * 已结束
     */
    FINISHED {
        override fun text(): Int {
            return R.string.task_status_finish
        }

        override fun res(): Int {
            return R.drawable.task_finished
        }
        override fun code(): Int {
            return 2
        }

        override fun bg(): Int {
            return 0
        }

        override fun color(): Int {
            return 0
        }
    },

    /**
     * 已超时
     */
    OVERTIME {
        override fun text(): Int {
            return R.string.task_status_overtime
        }

        // Uses the same icon as ON_GOING, so only the text and code tell these two states apart.
        override fun res(): Int {
            return R.drawable.task_on_going
        }

        override fun code(): Int {
            return 3
        }

        override fun bg(): Int {
            return 0
        }

        override fun color(): Int {
            return 0
        }
    },

    /**
     * 超时已结束
     */
    OVERTIME_FINISHED {
        override fun text(): Int {
            return R.string.task_status_overtime_finished
        }

        // Shares the finished icon with FINISHED; code 4 rather than 2 separates them.
        override fun res(): Int {
            return R.drawable.task_finished
        }

        override fun code(): Int {
            return 4
        }

        override fun bg(): Int {
            return 0
        }

        override fun color(): Int {
            return 0
        }
    },

    /**
     * 未完成已结束
     */
    UNFINISHED {
        override fun text(): Int {
            return R.string.task_status_unfinished
        }

        // UNFINISHED is the only constant that uses the task_unfinished drawable.
        override fun res(): Int {
            return R.drawable.task_unfinished
        }
        override fun code(): Int {
            return 5
        }

        override fun bg(): Int {
            return 0
        }

        override fun color(): Int {
            return 0
        }
    },

    /**
     * 已取消
     */
    CANCELED {
        override fun text(): Int {
            return R.string.task_status_stop
        }
        override fun res(): Int {
            return R.drawable.task_canceled
        }
        // CANCELED has the highest code in the enum.
        override fun code(): Int {
            return 6
        }

        override fun bg(): Int {
            return 0
        }

        override fun color(): Int {
            return 0
        }
    }
}
