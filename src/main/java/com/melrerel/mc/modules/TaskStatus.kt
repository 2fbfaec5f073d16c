/*
 * Lists four task states, each giving an integer code plus a string, a color and a drawable
 * resource for display. The codes run 1 to 4 in declaration order, so each code equals ordinal
 * plus one.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.R

enum class TaskStatus : IType, IWithText {
    NOT_START {
        override fun text(): Int {
            return R.string.task_status_not_start
        }

        override fun code(): Int {
            return  1
        }

        // Returns a color resource id, which still has to be resolved against a context before
        // use.
        override fun color(): Int {
            return R.color.blue_64C2F0
        }

        // Returns a shape drawable resource id for the status background.
        override fun bg(): Int {
            return R.drawable.shape_task_details_not_start
        }
    },
    ON_GOING {
        override fun text(): Int {
            return R.string.task_status_on_going

        }

        override fun code(): Int {
            return 2
        }

        override fun color(): Int {
            return R.color.green_69C343
        }

        override fun bg(): Int {
            return R.drawable.shape_task_details_on_going
        }
    },

    OVER {
        override fun text(): Int {
            return R.string.task_status_over
        }

        override fun code(): Int {
            return 3
        }

        override fun color(): Int {
            return R.color.gray_4B141E34
        }

        override fun bg(): Int {
            return R.drawable.shape_task_details_over
        }
    },

    STOP {
        override fun text(): Int {
            return R.string.task_status_stop
        }

        override fun code(): Int {
            return 4
        }

        override fun color(): Int {
            return R.color.gray_66141E34
        }

        override fun bg(): Int {
            return R.drawable.shape_task_details_stop
        }
    };

}
