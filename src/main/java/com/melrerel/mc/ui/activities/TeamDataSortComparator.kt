package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.TeamDataEntity

/**
 * Team ranking order: highest count first (the bar scale reads the first entry), equal counts by
 * their rank index.
 */
class TeamDataSortComparator : Comparator<TeamDataEntity> {
    override fun compare(o1: TeamDataEntity, o2: TeamDataEntity): Int =
        if (o1.count != o2.count) o2.count.compareTo(o1.count) else o1.index.compareTo(o2.index)
}
