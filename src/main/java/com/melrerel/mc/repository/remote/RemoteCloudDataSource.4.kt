package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.ArticleListData
import com.melrerel.mc.modules.Errors
import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.GetArticleListEntity
import com.melrerel.mc.net.ICloudFileService
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.remote.response.CloudErrorHandle
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import java.io.IOException
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import retrofit2.HttpException

// Remote calls that load file lists, a file's detail and article lists, plus the helpers
// that turn a response into an error and check its token.
class RemoteCloudDataSource : IRemoteCloudDataSource {
    private lateinit var errorHandle: CloudErrorHandle
    private lateinit var services: ICloudService
    private lateinit var fileService: ICloudFileService
    private lateinit var _filesListLiveData : MutableLiveData<Pair<String, List<FileEntity>>>
    private lateinit var _filesDetailLiveData: MutableLiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>>

    override suspend fun fetchFileList(dirId: String?) {
        try {
            val map = mutableMapOf<String, String>().apply {
                // A null dirId is sent as an empty parentId.
                put("parentId", dirId ?: "")
            }
            val response = fileService.getFileList(map)
            log("RemoteDataSource","fetch file ${response.toString()}")
            if (checkToken(response.code, response.message)){
                val errorCode = parseError(response)
                _filesListLiveData.postValue(Pair(errorCode.message(), response.data!!))
            }
        }catch (e: Exception){
            handleException(e)
        }
    }


    private lateinit var filesListEnterpriseResult: ConflatedBroadcastChannel<ResponseResult>
    private lateinit var fileEnterpriseMemoryCache: HashMap<String, List<FileEntity>>
    private var isFileListEnterpriseProgress = false
    override fun getFilesListEnterpriseResult(): ConflatedBroadcastChannel<ResponseResult> {
        return filesListEnterpriseResult
    }

    /**
     * Returns true only when the response carried data. Only IOException and HttpException are
     * caught; other exceptions reach the caller before the progress flag is cleared.
     */
    override suspend fun fetchFileListEnterpriseEx(dirId: String?): Boolean {
        isFileListEnterpriseProgress = true
        var isSuccess = false
        try {
            val map = mutableMapOf<String, String>().apply {
                put("parentId", dirId ?: "")
                put("scope", "corporate")
            }
            val response = fileService.getFileList(map)

            if (response.data != null) {
                // The cache is keyed by the same dirId-or-empty value that is sent as parentId.
                fileEnterpriseMemoryCache[dirId ?: ""] = response.data!!

                // The channel is conflated, so a subscriber sees only the latest result, whichever
                // scope or directory it came from.
                filesListEnterpriseResult.offer(
                    ResponseResult.Success(
                        fileEnterpriseMemoryCache[dirId ?: ""]
                    )
                )
                isSuccess = true
            }else{
                // Null data is cached and published as an empty Success, not an Error, but the
                // method still returns false.
                fileEnterpriseMemoryCache[dirId ?: ""] = mutableListOf()
                filesListEnterpriseResult.offer(ResponseResult.Success(mutableListOf()))
            }
        }catch (e: IOException){
            handleException(e)
            // The Error wraps a new, empty Exception, not the caught one.
            filesListEnterpriseResult.offer(ResponseResult.Error(Exception()))
        }catch (e: HttpException){
            handleException(e)
            filesListEnterpriseResult.offer(ResponseResult.Error(Exception()))
        }
        isFileListEnterpriseProgress = false
        return isSuccess
    }

    private lateinit var filesListPersonalResult: ConflatedBroadcastChannel<ResponseResult>
    private lateinit var filePersonalMemoryCache : HashMap<String, List<FileEntity>>
    private var isFileListPersonalProgress = false
    override fun getFilesListPersonalResult(): ConflatedBroadcastChannel<ResponseResult> {
        return filesListPersonalResult
    }

    override suspend fun fetchFileListPersonalEx(dirId: String?): Boolean {
        isFileListPersonalProgress = true
        var isSuccess = false
        try {
            val map = mutableMapOf<String,String>().apply {
                put("parentId", dirId ?: "")
                put("scope", "individual")
            }
            val response = fileService.getFileList(map)
            if (response.data != null){
                filePersonalMemoryCache[dirId?:""] = response.data!!

                filesListPersonalResult.offer(ResponseResult.Success(filePersonalMemoryCache[dirId?:""]))
                isSuccess = true
            }else{
                filePersonalMemoryCache[dirId?:""] = mutableListOf()
                filesListPersonalResult.offer(ResponseResult.Success(mutableListOf()))
            }
        }catch (e: IOException){
            handleException(e)
            filesListPersonalResult.offer(ResponseResult.Error(Exception()))
        }catch (e: HttpException){
            handleException(e)
            filesListPersonalResult.offer(ResponseResult.Error(Exception()))
        }
        isFileListPersonalProgress = false
        return isSuccess
    }

    override suspend fun fetchFileDetail(id: String) {
        try {
            val map = mutableMapOf<String,String>().apply {
                put("id", id)
            }
            val response = fileService.getFileDetail(map)
            // The "fileDetail" + id key lets an observer match the reply to its request. The
            // failure branch posts under the same key with code -1.
            _filesDetailLiveData.postValue(Pair("fileDetail$id", response))
        }catch (e: Exception){
            _filesDetailLiveData.postValue(Pair("fileDetail$id", CloudResponseEntity(-1, "接口请求失败，请检查您的网络")))
            handleException(e)
        }
    }

    /**
     * Codes map to an enum constant by name: code 1003 looks up Errors.CODE_1003. A null entity
     * becomes -1, and any code with no matching constant makes valueOf throw, so both end up as
     * CODE_9999. Code 0 returns CODE_OK without a lookup.
     */
    override fun <T> parseError(responseEntity: CloudResponseEntity<T>?): Errors {
        return try {
            if (responseEntity?.code ?: -1 == 0) Errors.CODE_OK
            else Errors.valueOf("CODE_" + (responseEntity?.code ?: -1).toString())
        }catch (e: Exception){
            logd("parseError", "error code ${responseEntity?.code} ; ${responseEntity?.message}")
            return Errors.CODE_9999 }
    }

    /**
     * Returns false for 1003, 1028, 1029 and 401, after posting the code and message to
     * errorHandle. Every other code, including errors, returns true, so the caller goes on to post
     * the list.
     */
    private fun checkToken(code: Int, message: String?): Boolean {
       return if (code in listOf(
                Errors.CODE_1003.code(), Errors.CODE_1028.code(),
                Errors.CODE_1029.code(), Errors.CODE_401.code())){
            errorHandle.postValue(CloudResponseEntity(code, message ?: "", Object()))
            false
        }else true
    }

    private  lateinit var _articleListLiveData : MutableLiveData<Pair<String, CloudResponseEntity<ArticleListData>>>
    override fun getArticleListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleListData>>> {
        return _articleListLiveData
    }

    override suspend fun fetchArticleList(scope: String, categoryId: String, pageNo: Int, pageSize: Int) {
        try {
            logd("viewModel", "scope=${scope}  category=$categoryId")
            // A categoryId of "all" is sent as null.
            val data = GetArticleListEntity(scope, if (categoryId == "all") null else categoryId, pageNo, pageSize)

            val response = services.getArticleList(data)
            logd("viewModel","articleFragment$response")
            // The key joins scope and categoryId directly, for example "corporate" and "all" give
            // "corporateall". The failure branch uses the same key.
            _articleListLiveData.postValue(Pair("$scope$categoryId", response))
        }catch (e: Exception){
            _articleListLiveData.postValue(Pair("$scope$categoryId", CloudResponseEntity(-1, "接口请求失败，请检查您的网路")))
            handleException(e)
        }
    }

}
