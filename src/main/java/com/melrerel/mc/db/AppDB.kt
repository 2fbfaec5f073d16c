package com.melrerel.mc.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.ReminderEntity
import com.melrerel.mc.modules.RongMessageEntity
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsItemEntity

/**
 * The app's local database (file cloud.db), built by AppDB(context).
 */
@Database(
    entities = [TaskReportEntity::class, EventReportEntity::class, TeamDataEntity::class, RongMessageEntity::class,
        DepartmentEntity::class, MemberEntity::class, FileEntity::class, WordsEntity::class, WordsItemEntity::class,
        SubTypeData::class, WebsiteDetailEntity::class, CardDetailData::class, ReminderEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDB : RoomDatabase() {

    abstract fun cloudDAO(): CloudDAO

    /**
     * Another account (name = its id) logs in: the previous account's rows are dropped, off the
     * main thread, so what is stored from now on belongs to this one.
     */
    fun changeDB(name: String, context: Context) {
        Thread { clearAllTables() }.apply { start() }.join()
    }

    companion object {
        operator fun invoke(context: Context): AppDB =
            Room.databaseBuilder(context.applicationContext, AppDB::class.java, "cloud.db").build()
    }
}
