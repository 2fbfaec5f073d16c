package com.melrerel.mc.modules

/**
 * Only push is optional; date and taskId must always be given.
 */
class GetExecutorTaskDetailsEntity(
    var date:String,//string 年月
    var taskId:Long,//业绩表单id
    var push:Int?=null,//1 仅第一次执行；2 退后不在执行
    )
