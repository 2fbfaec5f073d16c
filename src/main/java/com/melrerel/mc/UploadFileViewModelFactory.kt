/*
 * Creates UploadFileViewModel for ViewModelProvider around a CloudRepository fetched without a tag
 * from the Kodein context whenever the property is read.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * 为 UploadFileViewModel 提供依赖注入工厂类
 */
class UploadFileViewModelFactory(private val kodein: NoArgSimpleBindingKodein<out Any?>):ViewModelProvider.Factory {

    //依赖注入
    private val repository: CloudRepository
        get() = kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)

    /**
     * Used only when the owner's store has no UploadFileViewModel; modelClass is not examined.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The repository is resolved at this call, and the model is cast to T unchecked.
        return bindUploadFile(repository) as T
    }

    /**
     * 为 UploadFileViewModel 的构造函数设置数据依赖
     */
    private fun bindUploadFile(repository: CloudRepository) = UploadFileViewModel(repository)
}
