package com.melrerel.mc

// 别名：在 com.melrerel.mc 包下提供 McProxy 类型名。
typealias McProxy = com.melrerel.proxy.McProxy
