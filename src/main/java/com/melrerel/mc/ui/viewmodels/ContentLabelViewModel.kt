/*
 * Keeps the label selections for one piece of content: tags already attached, set through
 * setupData, and labels picked now. loadContentLabels fetches the label tree from the remote
 * source, and handleContentLabels walks it on the IO dispatcher to set each node's index, level
 * and enabled state before posting it to contentLabelLiveData. addLabel sends the ids of both
 * selections and reports the outcome through addLabelLiveData. setupData must run before the tree
 * is handled, or already attached tags stay enabled.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melrerel.mc.CloudResult
import com.melrerel.mc.modules.LabelEntity
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.modules.TagUpdateEntity
import com.melrerel.mc.modules.flatMapLabelEntity
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.module_common.extensions.logd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContentLabelViewModel(val remote: RemoteCloudDataSource) : ViewModel() {
    private val TAG = this::class.java.simpleName

    val contentLabelLiveData = MutableLiveData<CloudResult<List<LabelEntity>>>()
    val addLabelLiveData = MutableLiveData<CloudResult<Any?>>()

    /**
     * Holds only the ids of attached tags, so lookups in handleContentLabels and the union in
     * addLabel work by id.
     */
    internal val hisSelectedLabelsSet by lazy { HashSet<String>() }
    private val hisSelectedLabels = ArrayList<TagEntity>()
    private val currentSelectLabels by lazy { ArrayList<LabelEntity>() }

    val currentSelectedLabelsNotEmpty: Boolean
        get() = currentSelectLabels.isNotEmpty()

    fun setupData(labels: List<TagEntity>) {
        // Both collections are cleared first, so a second call replaces the earlier tags instead
        // of adding to them.
        hisSelectedLabelsSet.clear()
        hisSelectedLabels.clear()

        hisSelectedLabels.addAll(labels)
        labels.forEach {
            hisSelectedLabelsSet.add(it.id)
        }
    }

    fun addSelectedLabels(label: LabelEntity) {
        currentSelectLabels.add(label)
        logd(TAG, "add label:$label  labels: $currentSelectLabels")
    }

    fun removeSelectedLabels(label: LabelEntity) {
        currentSelectLabels.remove(label)
        logd(TAG, "remove label:$label  labels: $currentSelectLabels")
    }

    /**
     * The id set and the tag list are changed together so they keep describing the same tags.
     */
    fun removeHisSelectedLabels(tag: TagEntity) {
        hisSelectedLabelsSet.remove(tag.id)
        hisSelectedLabels.remove(tag)
        logd(TAG, "remove label:$tag  labels: $hisSelectedLabels")
    }

    fun loadContentLabels() {
        remote.loadContentLabel().observeForever {
            onSuccess { resp ->
                if (resp.data.isNullOrEmpty()) {
                    contentLabelLiveData.setValue(CloudResult.Empty())
                } else {
                    handleContentLabels(resp.data!!)
                }
            }

            onFailed { msg ->
                contentLabelLiveData.setValue(CloudResult.Failed(msg))
            }

            onRequestFailed { code, msg ->
                contentLabelLiveData.setValue(CloudResult.CodeError(code, msg))
            }
        }
    }

    internal fun handleContentLabels(labels: List<LabelEntity>) {
        // The set is copied on the calling thread, so later edits to the selection do not change a
        // walk that is already running.
        val hisIds = HashSet(hisSelectedLabelsSet)
        viewModelScope.launch(Dispatchers.IO) {
            flatMapLabelEntity(0, null, labels) { level, index, parent, node ->
                node.index = index
                node.level = level
                // A node whose id is in the attached tags comes out disabled, so it cannot be
                // picked a second time.
                node.isEnable = !hisIds.contains(node.id)
            }
            contentLabelLiveData.postValue(CloudResult.Success(labels))
        }
    }

    fun addLabel(mainType: String, id: String) {
        // Putting the ids in sets means an id in both selections is sent only once; for example,
        // current {a, b} and attached {b} give a and b.
        val ids = (currentSelectLabels.map {
            it.id
        }.toHashSet() + hisSelectedLabelsSet).map { TagUpdateEntity(it) }

        val ret = remote.addContentLabels(mainType, id, ids)

        // A null result from the data source is reported as a failure right away, and no request
        // is observed.
        if (ret != null) {
            ret.observeForever {
                onSuccess { resp ->
                    addLabelLiveData.setValue(CloudResult.Success(null))
                }

                onFailed { msg ->
                    addLabelLiveData.setValue(CloudResult.Failed(msg))
                }

                onRequestFailed { code, msg ->
                    addLabelLiveData.setValue(CloudResult.CodeError(code, msg))
                }
            }
        } else {
            addLabelLiveData.setValue(CloudResult.Failed("不支持的内容类型"))
        }
    }

    fun allLabels(): ArrayList<TagEntity> {
        if (currentSelectLabels.isEmpty()) {
            return hisSelectedLabels
        } else {
            // The current picks are appended to the attached list itself, built with two empty
            // strings and true, and that same list is returned.
            hisSelectedLabels.addAll(currentSelectLabels.map {
                TagEntity(it.id, it.label, "", "", true)
            })
            return hisSelectedLabels
        }
    }
}
