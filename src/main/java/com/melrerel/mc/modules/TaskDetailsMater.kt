/*
 * Enumerates three row kinds, FIRST, DEPT and MEMBER, for task details. Each constant returns a
 * code, 0 to 2 in declaration order matching its ordinal, and its own layout resource.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.R

enum class TaskDetailsMater : IType, IWithRes {
    FIRST {
        override fun code(): Int {
            return 0
        }

        override fun res(): Int {
            return R.layout.task_item_details_master_header
        }
    },
    DEPT {
        override fun code(): Int {
            return 1
        }

        override fun res(): Int {
            return R.layout.task_item_details_master_dept
        }
    },
    MEMBER {
        override fun code(): Int {
            return 2
        }

        override fun res(): Int {
            return R.layout.task_item_details_master_member
        }
    }
}
