package com.melrerel.mc.modules

/**
 * Every field is required; none is nullable or has a default.
 */
data class GetMiniProgramEntity(
    var scene:String,//string 自定义参数id
    var page:String,//string 小程序页面路径
    var width:Int,//int 小程序页面宽度
    var auto_color:Boolean,//bool 自动配置线条颜色
    var line_color:Linecolor,//object line_color生效 rgb 设定 

    var is_hyaline:Boolean,//bool 是否需要透明底色
    )
