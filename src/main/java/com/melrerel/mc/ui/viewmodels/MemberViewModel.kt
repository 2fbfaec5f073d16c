/*
 * Publishes members in two ways. liveData() passes through the repository's stream of
 * (MemberDBOperation, member list) pairs. memberLiveData receives lists from department or full
 * queries.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.local.MemberDBOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MemberViewModel(repository: CloudRepository) : BaseViewModel<Pair<MemberDBOperation, List<MemberEntity>>>(repository){

    /**
     * A suspend lambda that the base class can invoke to reload every member.
     */
    override var fetch: suspend () -> Unit = { repository.getAllMember() }
    val memberLiveData = MutableLiveData<List<MemberEntity>>()

    /**
     * Delegates to the repository on every call, with no caching in this class.
     */
    override fun liveData():LiveData<Pair<MemberDBOperation, List<MemberEntity>>> {
        return repository.memberLiveData()
    }

    /**
     * Runs on the IO dispatcher. Nothing is posted to memberLiveData from here.
     */
    fun getMemberByDepartmentId(id: Long){
        GlobalScope.launch(Dispatchers.IO) {
            repository.getMembersByDepartmentId(listOf(id))
        }
    }

    /**
     * Each call registers one more permanent observer. Every observed source keeps posting into
     * memberLiveData, so the most recent post wins.
     */
    fun getMemberByDept(id: Long) {
        repository.queryMembersByDepartmentIdEx(listOf(id))
            .observeForever {
                memberLiveData.postValue(it)
            }
    }

    /**
     * Republishes every list from the all-members query into memberLiveData.
     */
    fun getAllMember(){
        repository.queryAllMemberEx()
            .observeForever(Observer {
                memberLiveData.postValue(it)
            })
    }
}
