package com.melrerel.mc.ui.activities

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrerel.mc.utils.RecycleViewScrollHelper

/**
 * Scroll listener of the team ranking list: RecycleViewScrollHelper bound to that list's layout
 * manager, reporting to TeamDataActivity.
 */
class TeamDataScrollListener(
    context: Context,
    layoutManager: LinearLayoutManager,
    listener: RecycleViewScrollHelper.OnScrollPositionChangedListener
) : RecycleViewScrollHelper(layoutManager, listener)
