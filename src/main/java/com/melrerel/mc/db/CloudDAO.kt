/*
 * Declares the Room data-access object for the app's local tables: departments, members, team
 * data, task and event reports, files, word trees, sub-types, reminders, messages, and card and
 * website details. Most reads come in pairs. One form returns a list once, either through a
 * suspend function or a blocking call. The other returns LiveData that Room re-queries whenever
 * the read table changes. Inserts and updates use REPLACE, and the refresh methods pair a delete
 * with an insert so the supplied list replaces a table or one directory's files.
 */
package com.melrerel.mc.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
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
 * Abstract class rather than interface so it can hold the concrete refresh methods; Room generates
 * the subclass that implements every abstract query those methods call.
 */
@Dao
abstract class CloudDAO {

    @Query("select * from TaskReport")
    abstract suspend fun queryTaskReport(): List<TaskReportEntity>

    @Query("select * from EventReport")
    abstract suspend fun queryEventReport(): List<EventReportEntity>

    //companyID = 0表示查询部门
    //companyID != 0表示查询成员
    //dataType = 0表示判断权限
    //dataType = 1表示项目
    //dataType = 2表示客户（包括个人、企业）
    //dataType = 3表示日报
    //dataType = 4表示周报
    //dataType = 5表示月报
    //dateRegion = 2表示绩效考核
    @Query("select * from teamData where companyID = :departmentId and dataType = :dataType  and dateRegion = :dateRegion")
    abstract suspend fun queryTeamData(departmentId: Long, dataType: Int, dateRegion: Int): List<TeamDataEntity>

    /**
     * Room maps the count to Boolean, so the LiveData emits false for zero matches and true for
     * one or more; it re-emits after insertMessage writes to the message table.
     */
    @Query("select count(*) from message where messageId = :messageId" +
            " and sender = :sender")
    abstract fun hasMessage(messageId: Int, sender: String): LiveData<Boolean>

    @Query("select * from department order by ordering")
    abstract suspend fun queryAllMyDepartment(): List<DepartmentEntity>

    @Query("select * from department order by ordering")
    abstract fun queryAllMyDepartmentEx(): LiveData<List<DepartmentEntity>>

    @Query("select * from department order by ordering")
    abstract fun queryAllMyDepartmentWithRoot(): LiveData<List<DepartmentEntity>>

    /**
     * Blocking read on the caller's thread. The CAST sorts ordering numerically, so values stored
     * as '2', '10', '9' come back as 2, 9, 10 rather than the text order 10, 2, 9.
     */
    @Query("select * from member order by CAST(ordering as integer)")
    abstract fun queryAllMember(): MutableList<MemberEntity>

    @Query("select * from member order by CAST(ordering as integer)")
    abstract fun queryAllMemberEx(): LiveData<List<MemberEntity>>

    /**
     * Room expands the list into one placeholder per id; an empty list matches no rows, and ids
     * with no member are simply absent from the result.
     */
    @Query("select * from member where departmentId in (:id)")
    abstract fun queryMemberByDepartmentId(id: List<Long>): List<MemberEntity>

    @Query("select * from member where departmentId in (:id)")
    abstract fun queryMemberByDepartmentIdEx(id: List<Long>): LiveData<List<MemberEntity>>

    @Query("select * from member where rowId in (:id)")
    abstract fun queryMemberByRowId(id: List<Long>): List<MemberEntity>

    @Query("select * from member where rowId in (:id)")
    abstract fun queryMemberByRowIdEx(id: List<Long>): LiveData<List<MemberEntity>>

    /**
     * Same IN expansion keyed by memberId; a duplicated id in the list does not duplicate a row in
     * the result.
     */
    @Query("select * from member where memberId in (:id)")
    abstract fun queryMemberById(id: List<Long>): MutableList<MemberEntity>

    @Query("select * from member where memberId in (:id)")
    abstract fun queryMemberByIdEx(id: List<Long>): LiveData<List<MemberEntity>>

    @Query("select * from member where memberLevel = :id")
    abstract suspend fun queryMemberByLevel(id: Long): MutableList<MemberEntity>

    @Query("select * from member where memberLevel = :id")
    abstract fun queryMemberByLevelEx(id: Long): LiveData<List<MemberEntity>>

    @Query("select * from member where name = :name")
    abstract fun queryMemberByName(name: String): MutableList<MemberEntity>

    @Query("select * from member where name = :name")
    abstract fun queryMemberByNameEx(name: String): LiveData<List<MemberEntity>>

    /**
     * Returns a list even though it filters on one departmentId, so callers get an empty list when
     * the id is absent.
     */
    @Query("select * from department where departmentId = :id")
    abstract suspend fun queryOneDepartmentById(id: Long): MutableList<DepartmentEntity>

    @Query("select * from department where departmentId in (:id)")
    abstract suspend fun queryDepartmentById(id: List<Long>): MutableList<DepartmentEntity>

    @Query("select * from department where rowId in (:id)")
    abstract suspend fun queryDepartmentByRowId(id: List<Long>): MutableList<DepartmentEntity>

    @Query("select * from department where rowId in (:id)")
    abstract fun queryDepartmentByRowIdEx(id: List<Long>): LiveData<List<DepartmentEntity>>

    @Query("select * from department where departmentId = :id")
    abstract fun querySingleDepartmentById(id: Long): MutableList<DepartmentEntity>

    /**
     * Direct children only, one level down; querySubDepartmentByLevel reaches every depth through
     * the level path.
     */
    @Query("select * from department where superior = :id")
    abstract suspend fun queryChildDepartmentById(id: Long): MutableList<DepartmentEntity>

    @Query("select * from department")
    abstract suspend fun queryChildDepartmentALL(): MutableList<DepartmentEntity>

    /**
     * Children of several parents in one query, still only one level deep; an empty list returns
     * nothing.
     */
    @Query("select * from department where superior in (:id)")
    abstract suspend fun querySubDepartmentById(id: List<Long>): MutableList<DepartmentEntity>

    /** Departments whose level path (".1.5.9.") passes through department id. */
    @Query("select * from department where level like '%.' || :id || '.%'")
    abstract suspend fun querySubDepartmentByLevel(id: Long): MutableList<DepartmentEntity>

    /**
     * The dots on both sides anchor the id, so for id 5 the pattern '%.5.%' matches '.1.5.9.' but
     * not '.1.15.'.
     */
    @Query("select * from department where level like '%.' || :id || '.%'")
    abstract fun querySubDepartmentByLevelEx(id: Long): LiveData<List<DepartmentEntity>>

    @Query("select * from department where superior = :id")
    abstract fun queryChildDepartmentByIdEx(id: Long): LiveData<List<DepartmentEntity>>

    @Query("select * from department where departmentName in (:name)")
    abstract suspend fun queryDepartmentByName(name: List<String>): MutableList<DepartmentEntity>

    @Query("select * from department where departmentName in (:name)")
    abstract fun queryDepartmentByNameEx(name: List<String>): LiveData<List<DepartmentEntity>>

    @Query("select * from department where departmentId in (:id)")
    abstract fun queryDepartmentByIdEx(id: List<Long>): LiveData<List<DepartmentEntity>>

    /**
     * With REPLACE, a member whose primary key already exists is deleted and re-inserted, so the
     * new row fully overwrites the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMember(members: List<MemberEntity>)

    @Query("DELETE from member")
    abstract suspend fun deleteAllMember()

    /**
     * Changes only an existing row matched by primary key; a member not yet stored is not
     * inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateMember(member: MemberEntity)

    @Delete
    abstract suspend fun deleteMember(member: MemberEntity)

    @Query("DELETE from teamData")
    abstract suspend fun deleteAllTeamData()

    /**
     * Keeps rows whose superior is 0, so top-level departments survive; rows with a null superior
     * also stay, because null <> 0 is not true in SQL.
     */
    @Query("DELETE from department where superior <> 0")
    abstract suspend fun deleteAllDepartment()

    @Query("DELETE from word")
    abstract suspend fun deleteAllWords()

    @Query("DELETE from WordItem")
    abstract suspend fun deleteAllWordItem()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDepartment(departments: List<DepartmentEntity>)

    @Query("DELETE from TaskReport where rowId = :id")
    abstract suspend fun deleteTaskReport(id: Long)

    @Query("DELETE from EventReport where rowId = :id")
    abstract suspend fun deleteEventReport(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSingleDepartment(departments: DepartmentEntity)

    /**
     * Uses the same three-column filter as queryTeamData. Calling it before insertTeamData
     * replaces one company, type and date-region slice without touching the others.
     */
    @Query("DELETE from teamData where companyID = :departmentId and dataType = :dataType  and dateRegion = :dateRegion")
    abstract suspend fun deleteTeamData(departmentId: Long, dataType: Int, dateRegion: Int)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateDepartment(department: DepartmentEntity)

    @Delete
    abstract suspend fun deleteDepartment(department: DepartmentEntity)

    /**
     * An expire of null or 0 means the file never expires; otherwise the file is kept while expire
     * >= deadLine. With deadLine 1000, expire 1000 is returned and 999 is not.
     */
    @Query("select * from file where dirId = :dirId and (expire is null or  expire = 0 or expire >= :deadLine)")
    abstract suspend fun queryFilesByDirId(dirId: String, deadLine: Long): MutableList<FileEntity>

    @Query("select * from word where parentId = :parentId order by title")
    abstract suspend fun queryChildWords(parentId: String): MutableList<WordsEntity>

    @Query("select * from WordItem where parentId = :id")
    abstract suspend fun queryWordItemById(id: String): MutableList<WordsItemEntity>

    @Query("select * from subType where type = :type Order by smallCode")
    abstract suspend fun querySubTypeByType(type: String): MutableList<SubTypeData>

    @Query("select * from subType Order by smallCode")
    abstract suspend fun querySubTypeAll(): MutableList<SubTypeData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertFiles(files: List<FileEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertWords(wordsEntity: List<WordsEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertWordsItem(words: List<WordsItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTeamData(teamData: List<TeamDataEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertReportTask(entity: TaskReportEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertReportEvent(entity: EventReportEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateWordsItem(wordItem: WordsItemEntity)

    @Query("DELETE from file where dirId = :dirId")
    abstract suspend fun removeFiles(dirId: String)

    /**
     * Room expands the array into placeholders; ids with no row are ignored, and WordItem rows are
     * not touched by this statement.
     */
    @Query("DELETE from word where rowId in(:id)")
    abstract suspend fun deleteWords(id: Array<String>)

    @Query("select * from websiteDetail where salesId = :salesId")
    abstract suspend fun queryWebsiteDetail(salesId: String): WebsiteDetailEntity


    /**
     * Nullable return yields null when no card is stored for salesId; insertCard's REPLACE
     * overwrites an existing row with the same key.
     */
    @Query("select * from cardDetail where salesId = :salesId")
    abstract suspend fun queryCardDetail(salesId: String): CardDetailData?

    @Query("select * from remind order by remindAt")
    abstract fun queryAllRemind(): LiveData<List<ReminderEntity>>

    /**
     * Inclusive bound: a reminder whose timeStamp equals deadLine is also deleted. Blocking, so it
     * runs on the caller's thread.
     */
    @Query("DELETE from Remind where timeStamp <= :deadLine")
    abstract fun deleteOvertime(deadLine: Long)

    @Query("DELETE from Remind")
    abstract fun clearRemind()

    /**
     * Returns how many reminder rows were deleted, 0 when none carried that teamWorkId.
     */
    @Query("DELETE from Remind where teamWorkId = :id")
    abstract fun removeRemindByTaskId(id: Long): Int

    /**
     * Keeps only reminders whose remindAt appears in the list; an empty list makes NOT IN true for
     * every row, so all reminders are removed.
     */
    @Query("DELETE from Remind where remindAt not in (:list)")
    abstract fun removeRemindByRemindNotEquals(list: List<Int>)

    @Query("select * from Remind where owner = :owner order by remindAt")
    abstract fun queryRemindByOwner(owner: Int): MutableList<ReminderEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRemind(reminderEntity: ReminderEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateRemind(reminderEntity: ReminderEntity)

    @Delete
    abstract fun deleteEvent(reminderEntity: ReminderEntity)

    @Query("SELECT * FROM Remind where teamWorkId in (:taskId)")
    abstract fun queryRemindByTaskId(taskId: List<Long>): LiveData<List<ReminderEntity>>

    /**
     * Both bounds are inclusive: with start 100 and end 200, timeStamps 100 and 200 are both
     * returned.
     */
    @Query("SELECT * FROM Remind where timeStamp >= :start and timeStamp <= :end")
    abstract fun queryNeedRemind(start: Long, end: Long): LiveData<List<ReminderEntity>>

    /**
     * Blocking insert whose effect hasMessage observes; a row with the same primary key is
     * replaced rather than duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMessage(message: RongMessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCard(cardDetail: CardDetailData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertWebsite(cardDetail: WebsiteDetailEntity)

    /**
     * Replaces the whole member table: every row is deleted first, so passing an empty list leaves
     * no members. The delete and the insert run in one transaction.
     */
    @Transaction
    open suspend fun refresh(members: List<MemberEntity>) {
        deleteAllMember()
        // Order matters: deleting after the insert would also wipe the newly inserted members.
        insertMember(members)
    }
    /**
     * Only non-root departments are cleared first, so the list need not repeat the top-level rows;
     * an incoming row whose key matches a kept root replaces it through REPLACE.
     */
    open suspend fun refreshDepartment(departments: List<DepartmentEntity>) {
        deleteAllDepartment()
        insertDepartment(departments)
    }
    /**
     * deleteAllWords clears the whole word table, not one parent's children, so the list must hold
     * every word node to keep the tree complete.
     */
    open suspend fun refreshWords(wordsEntity: List<WordsEntity>){
        deleteAllWords()
        insertWords(wordsEntity)
    }
    /**
     * Same whole-table replace for WordItem rows; an empty list leaves the table empty.
     */
    open suspend fun refreshWordsItem(words: MutableList<WordsItemEntity>){
        deleteAllWordItem()
        insertWordsItem(words)
    }
    /**
     * Only rows with this dirId are removed, so other directories keep their files; an empty list
     * empties just this directory.
     */
    open suspend fun refreshFiles(dirId: String, files: List<FileEntity>) {
        removeFiles(dirId)
        insertFiles(files)
    }
    /**
     * Returns the number of rows updated; entries whose primary key is not stored are skipped and
     * not counted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateSubType(subTypes: Array<SubTypeData>): Int
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateSubTypeList(subTypes: List<SubTypeData>): Int
    /**
     * The array and list forms do the same insert, and REPLACE overwrites sub-types that already
     * exist by key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSubType(subType: Array<SubTypeData>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSubTypeList(subTypes: List<SubTypeData>)
    /**
     * Deletes by primary key; entries that are not stored are ignored.
     */
    @Delete
    abstract suspend fun deleteSubType(subTypes: Array<SubTypeData>)
    @Delete
    abstract suspend fun deleteSubTypeList(subTypes: List<SubTypeData>)

}
