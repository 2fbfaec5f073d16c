/*
 * Assembles the RemoteCloudDataSource for Kodein from seven untagged container instances: the
 * CloudErrorHandle and six network service objects. Each one is looked up through an anonymous
 * TypeReference, so every matching binding must exist in the container, or Kodein fails the lookup
 * when this factory runs.
 */
package com.melrerel.mc

import com.melrerel.mc.net.ICloudCollectService
import com.melrerel.mc.net.ICloudDataHandleService
import com.melrerel.mc.net.ICloudFileService
import com.melrerel.mc.net.ICloudFileUploadService
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.net.MiniProgrameServices
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudErrorHandle
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object RemoteCloudDataSourceBinding : (NoArgSimpleBindingKodein<*>) -> RemoteCloudDataSource {
    /**
     * The arguments are positional, so their order must match the RemoteCloudDataSource
     * constructor: the error handler first, then the ICloudService, file, collect, data-handle,
     * file-upload and mini-program services.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): RemoteCloudDataSource =
        RemoteCloudDataSource(
            receiver.dkodein.Instance(TT(object : TypeReference<CloudErrorHandle>() {}), null),
            receiver.dkodein.Instance(TT(object : TypeReference<ICloudService>() {}), null),
            receiver.dkodein.Instance(TT(object : TypeReference<ICloudFileService>() {}), null),
            receiver.dkodein.Instance(TT(object : TypeReference<ICloudCollectService>() {}), null),
            receiver.dkodein.Instance(TT(object : TypeReference<ICloudDataHandleService>() {}), null),
            receiver.dkodein.Instance(TT(object : TypeReference<ICloudFileUploadService>() {}), null),
            receiver.dkodein.Instance(TT(object : TypeReference<MiniProgrameServices>() {}), null)
        )
}
