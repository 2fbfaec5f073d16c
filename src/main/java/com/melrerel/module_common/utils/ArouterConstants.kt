/*
 * Holds the route path strings for ARouter navigation, so both the navigation calls and the
 * annotated destinations use one spelling of each path. Every path starts with "/main/", and
 * ARouter takes that first segment as the route group, so all of these routes fall into a single
 * group. A path must stay unique and must match the destination's annotation exactly, or
 * navigation finds no target.
 */
package com.melrerel.module_common.utils

//arouter跳转
internal const val ROUTE_ACTIVITY_CONTENT_POSTER= "/main/content/poster"
/**
 * internal keeps this route, the poster route and the file-list route visible only inside this
 * module.
 */
internal const val ROUTE_ACTIVITY_LOGIN = "/main/login"
internal const val ROUTE_ACTIVITY_FILE_LIST= "/main/files"
/**
 * From here down the constants are public, so other modules can navigate with them.
 */
const val ROUTE_MAIN_HOME = "/main/home"
const val ROUTE_SIMPLE_ACTIVITY = "/main/SimpleActivity"
/**
 * Despite its class-like name, the value is a plain route path like the others.
 */
const val NewsHistoryActivity="/main/list/news"
//人员详情界面
const val ROUTE_CUSTOMER_DETAIL = "/main/customer/detail"
//项目详情界面
const val ROUTE_BROCHURE_DETAIL="/main/brochure/detail"
//案例详情界面
const val ROUTE_CASE_DETAIL="/main/case/detail"
//数据详情界面
const val ROUTE_MATERIAL_DETAIL = "/main/material/detail"
//分享详情界面
const val ROUTE_SHARE_DETAIL = "/main/share/detail"
//分享浏览记录
const val ROUTE_SHARE_HISTORY = "/main/share/history"
//新闻详情界面
const val ROUTE_NEWS_DETAIL = "/main/news/detail"
//表单详情界面
const val ROUTE_FORM_DETAIL = "/main/form/detail"
//文件详情界面
const val ROUTE_FILE_DETAIL = "/main/file/detail"
//搜索客户界面
const val ROUTE_CUSTOMER_SEARCH = "/main/customer/search"
//筛选客户界面
const val ROUTE_FILTER_CUSTOMER = "/main/customer/filter"
//多页详情更改
const val ROUTE_CUSTOMER_DETAIL_MULTI_LINE = "/main/customer/detail/multi_line"
//多页详情更改
const val ROUTE_CUSTOMER_DETAIL_MULTI_CHECK = "/main/customer/detail/multi_check"
//单行输入
const val ROUTE_CUSTOMER_DETAIL_SINGLE_LINE = "/main/customer/detail/single_line"
//标签添加
const val ROUTE_CUSTOMER_DETAIL_ADD_LABEL = "/main/customer/detail/add_label"
//标签管理
const val ROUTE_CUSTOMER_DETAIL_LABEL_MAG = "/main/customer/detail/label_mag"
//项目
const val ROUTE_MASTER_DETAILS_ACTIVITY= "/main/MasterDetails"
//任务列表
const val ROUTE_ACTIVITY_TASK= "/main/home/TaskActivity"
//发起任务
const val ROUTE_TASK_PUBLISH="/main/task/publish"
//指派任务
const val ROUTE_TASK_TARGET="/main/task/target"
//设置提醒和到期时间
const val ROUTE_TASK_ADD_TIME="/main/task/time"
//查询执行人
const val ROUTE_ACTIVITY_SEARCH_EXECUTOR="/main/task/search_executor"
//添加任务
const val ROUTE_ADD_TASK="/main/task/add"
//执行人任务详情
const val ROUTE_ACTIVITY_EXECUTOR_TASK_DETAILS="/main/task/dialog_details_executor"
//系统设置
const val ROUTE_ACTIVITY_SYSTEM_SETTING="/main/mine/system_setting"
//关于我们
const val ROUTE_ACTIVITY_ABOUT_US="/main/mine/system_setting/about"
//消息设置
const val ROUTE_ACTIVITY_MESSAGE_SETTING="/main/mine/message_setting"
//标签管理
const val ROUTE_LABEL_MANAGER="/main/label/manager"
//添加标签
const val ROUTE_LABEL_ADD="/main/label/add"
//团队数据
const val ROUTE_TEAM_DATA="/main/team/data"
//地图
const val ROUTE_MAP_ACTIVITY="/main/map/map"
//修改密码
const val ROUTE_ACTIVITY_CHANGE_PASSWORD="/main/mine/system_setting/change_password"
//修改密码-验证原密码
const val ROUTE_CHANGE_PASSWORD_FRAGMENT="/main/mine/system_setting/change_password/fragment"
//素材库
const val MetarialListActivity="/main/list/main"
//会话列表
const val ROUTE_CONVERSATION_LIST_ACTIVITY="/main/im/list"
//测试透明界面
const val ROUTE_ACTIVITY_TRANSLUCENT="/main/home/translucent"
