/*
 * Nullable list-query fields; unlike GetBrocherListEntity, sortDir is an Int and scope is added.
 */
package com.melrerel.mc.modules

class GetPosterListEntity(
 var keyword:String?,
 var categoryId:String?,
 var scope:String?,//	string	0: 我发布的, 1: 组织的(现在不用)
 var sortDir:Int?,//	排序方式
 var sortField:String?,
 var pageNo:Int?,
 var pageSize:Int?

)
