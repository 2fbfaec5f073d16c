/*
 * Lists server and network result codes, with each enum constant pairing a numeric code() with
 * fixed message() text. A response code can be compared with these constants to pick its message.
 */
package com.melrerel.mc.modules

enum class Errors : IType {
    CODE_OK {
        override fun code(): Int {
            return 0
        }

        override fun message(): String {
            return "success"
        }
    },
    /**
     * Shares code 0 with CODE_OK, so the number alone cannot tell success apart from this
     * network-error text.
     */
    CODE_0 {
        override fun code(): Int {
            return 0
        }

        override fun message(): String {
            return "网络错误"
        }
    },
    /**
     * The message is the same digit as the code.
     */
    CODE_1 {
        override fun code(): Int {
            return 1
        }

        override fun message(): String {
            return "1"
        }
    },
    CODE_500 {
        override fun code(): Int {
            return 500
        }

        override fun message(): String {
            return "服务器错误"
        }
    },
    //401 未经授权
    CODE_401 {
        override fun code(): Int {
            return 401
        }

        override fun message(): String {
            return "未授权，请先登录"
        }
    },
    //404 资源未找到
    CODE_404 {
        override fun code(): Int {
            return 404
        }

        override fun message(): String {
            return "资源未找到"
        }
    },
    /**
     * The code is negative, -9999, not the 9999 in the name.
     */
    CODE_9999 {
        override fun code(): Int {
            return -9999
        }

        override fun message(): String {
            return "未知错误"
        }
    },


    /**
     * Codes 1002, 1003, 1028 and 1029 carry login-state messages: account disabled, login expired,
     * role change needs a new login, and token kicked out.
     */
    CODE_1002 {
        override fun code(): Int {
            return 1002
        }

        override fun message(): String {
            return "用户已被禁用"
        }
    },
    CODE_1003 {
        override fun code(): Int {
            return 1003
        }

        override fun message(): String {
            return "登录已过期"
        }
    },
    CODE_1028 {
        override fun code(): Int {
            return 1028
        }

        override fun message(): String {
            return "用户角色变更需重新登录"
        }
    },
    CODE_1029 {
        override fun code(): Int {
            return 1029
        }

        override fun message(): String {
            return "该token已被剔除"
        }
    },

    /**
     * 420 reports bad request parameters.
     */
    CODE_420 {
        override fun code(): Int {
            return 420
        }

        override fun message(): String {
            return "请求参数错误"
        }
    },
    CODE_1004 {
        override fun code(): Int {
            return 1004
        }

        override fun message(): String {
            return "用户名和密码重复"
        }
    },
    /**
     * 1025 and 1026 mark an ended trial and an expired purchased service.
     */
    CODE_1025 {
        override fun code(): Int {
            return 1025
        }

        override fun message(): String {
            return "试用已结束"
        }
    },
    CODE_1026 {
        override fun code(): Int {
            return 1026
        }

        override fun message(): String {
            return "购买服务已到期"
        }
    },


    /**
     * The semicolon ends the constant list and is required because member declarations follow it.
     */
    ;


    /**
     * Declared abstract here, so every constant must supply its own message text.
     */
    abstract fun message(): String
}
