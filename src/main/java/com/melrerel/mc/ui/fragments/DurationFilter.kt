/*
 * Enumerates duration filters, each returning a view id from viewId(); UNKNOWN and SELF_SET return
 * View.NO_ID, so neither has a matching view.
 */
package com.melrerel.mc.ui.fragments

import android.view.View

import com.melrerel.mc.R

enum class DurationFilter {
    UNKNOWN {
        override fun viewId()= View.NO_ID
    },
    TODAY {
        override fun viewId() = R.id.today
    },
    YESTERDAY {
        override fun viewId() = R.id.yestoday
    },
    WEEK {
        override fun viewId() = R.id.weak
    },
    MONTH {
        override fun viewId() = R.id.month
    },
    SELF_SET {
        override fun viewId() = View.NO_ID
    };

    abstract fun viewId():Int
}
