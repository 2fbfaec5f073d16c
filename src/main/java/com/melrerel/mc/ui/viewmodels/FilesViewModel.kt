/*
 * Drives a file list with an enterprise view and a personal view, each fed by its own request
 * LiveData. fetchByDirIdEx records the directory id and view type, then posts the id to the
 * request LiveData that matches the type. switchMap turns each posted id into a repository flow,
 * exposed as resultEnterprise or resultPersonal. refreshCurrent and retry replay the stored id and
 * type, which start as "0" and the enterprise ordinal.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.mc.ui.fragments.ShowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilesViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String?, List<FileEntity>>>(repository) {

    /** 已废弃，请参考{repository.filesLiveData()} */
    @Deprecated(
        "deprecated",
        ReplaceWith(
            "repository.filesLiveData()"
        )
    )
    override fun liveData(): LiveData<Pair<String?, List<FileEntity>>> {
        return repository.filesLiveData()
    }

    var mCurrentDirId = "0" // 当前目录id
    var mShowType = ShowType.SHOW_TYPE_ENTERPRISE.ordinal

    /** 已废弃，请参考{repository.fetchFileList(dirId)} */
    @Deprecated(
        "deprecated",
        ReplaceWith(
            "repository.fetchFileList(dirId)"
        )
    )
    fun fetchByDirId(dirId: String? = null) {
        repository.fetchFileList(dirId = dirId)
    }

    private val requestListDataEnterprise = MutableLiveData<String>()

    /**
     * switchMap runs nothing until resultEnterprise has an active observer. Each posted id builds
     * a new liveData block, even when it repeats the last id, so the previous directory's source
     * is dropped and the request runs again.
     */
    val resultEnterprise: LiveData<ResponseResult> =
        Transformations.switchMap(requestListDataEnterprise) {
            liveData {
                emitSource(repository.fetchFileListEnterpriseEx(it).asLiveData(Dispatchers.Main))
            }
        }

    fun fetchByDirIdEx(dirId: String? = null, showType: Int?) {
        if (mCurrentDirId != dirId) {
            // A null id or type falls back to "0" or the enterprise ordinal only in the stored
            // fields; the dispatch below uses the arguments as passed. For example,
            // fetchByDirIdEx(null, null) stores "0" and the enterprise ordinal but posts nothing,
            // and a later retry then posts "0" to the enterprise request.
            mCurrentDirId = dirId ?: "0"
        }
        if (mShowType != showType) {
            mShowType = showType ?: ShowType.SHOW_TYPE_ENTERPRISE.ordinal
        }

        // postValue hands the id to the main thread later, so two quick calls for the same type
        // can collapse into the last id.
        viewModelScope.launch {
            when (showType) {
                ShowType.SHOW_TYPE_ENTERPRISE.ordinal -> {
                    requestListDataEnterprise.postValue(dirId)
                }
                ShowType.SHOW_TYPE_PERSONAL.ordinal -> {
                    requestListDataPersonal.postValue(dirId)
                }
                else -> {}
            }
        }
    }

    private val requestListDataPersonal = MutableLiveData<String>()

    /**
     * This initializer reads requestListDataPersonal, so that property must stay declared above
     * it.
     */
    val resultPersonal: LiveData<ResponseResult> =
        Transformations.switchMap(requestListDataPersonal) {
            liveData {
                emitSource(repository.fetchFileListPersonalEx(it).asLiveData(Dispatchers.Main))
            }
        }

    fun refreshCurrent() {
        fetchByDirIdEx(mCurrentDirId, mShowType)
    }

    fun retry() {
        viewModelScope.launch {
            when (mShowType) {
                ShowType.SHOW_TYPE_ENTERPRISE.ordinal -> requestListDataEnterprise.postValue(
                    mCurrentDirId
                )
                ShowType.SHOW_TYPE_PERSONAL.ordinal -> requestListDataPersonal.postValue(
                    mCurrentDirId
                )
                else -> {}
            }
        }
    }

}
