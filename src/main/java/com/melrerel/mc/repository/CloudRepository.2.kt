package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.SearchItem
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.local.SearchOperation
import kotlin.Pair
import kotlinx.coroutines.launch

// Forwards member, search and department queries to the local data source,
// running its suspending calls in background coroutines.
class CloudRepository private constructor(private val application: IApplication) :
	ICloudRepository {

	/**
	 * Resolved once at construction, so every call goes to the same data source instance.
	 */
	private val local: ILocalCloudDataSource = application.getCloudDataSource()

	override fun getMemberById(id: List<Long>) {
		// Only this call names Dispatchers.IO. The other launches pass no dispatcher, so under
		// GlobalScope they run on Dispatchers.Default. The jobs belong to no lifecycle, and
		// nothing cancels or awaits them.
		kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
			local.getMemberById(id)
		}
	}

	override fun searchLiveData(): MutableLiveData<Pair<SearchOperation, List<SearchItem>?>> {
		return local.searchLiveData
	}

	override fun search(id: Long) {
		kotlinx.coroutines.GlobalScope.launch{
			// The single id is wrapped in a one-element list because local.search takes a list.
			local.search(arrayListOf(id))
		}
	}

	override fun searchByName(s: String) {
		kotlinx.coroutines.GlobalScope.launch{
			local.getMemberByName(s)
		}
	}

	override fun searchMemberByLevelId(id: Long) {
		kotlinx.coroutines.GlobalScope.launch{
			local.searchMemberByLevelId(id)
		}
	}

	override fun selectMemberByLevelId(id: Long) {
		kotlinx.coroutines.GlobalScope.launch{
			local.selectMemberByLevelId(id)
		}
	}

	override fun inverseMemberByLevelId(id: Long) {
		kotlinx.coroutines.GlobalScope.launch{
			local.inverseMemberByLevelId(id)
		}
	}

	override fun searchDeptByLevelId(id: Long) {
		kotlinx.coroutines.GlobalScope.launch {
			local.searchDeptByLevelId(id)
		}
	}

	override fun searchChildDepartmentById(id: Long) {
		kotlinx.coroutines.GlobalScope.launch {
			local.searchChildDepartmentById(id)
		}
	}

	override fun searchBrothersDepartmentById(id: Long) {
		kotlinx.coroutines.GlobalScope.launch {
			local.searchBrothersDepartmentById(id)
		}
	}

	override fun searchRoot() {
		kotlinx.coroutines.GlobalScope.launch {
			local.searchRoot()
		}
	}

	/**
	 * These return LiveData directly, with no coroutine launched here.
	 */
	override fun queryAllMyDepartmentEx(): LiveData<List<DepartmentEntity>> = local.queryAllDepartmentEx()

	override fun queryMyDepartmentExWithRoot(): LiveData<List<DepartmentEntity>> = local.queryAllDepartmentWithRoot()

	override fun queryDepartmentByIdEx(id: List<Long>): LiveData<List<DepartmentEntity>> = local.queryDepartmentByIdEx(id)


}
