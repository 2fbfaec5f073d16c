/*
 * Lists the states a cloud status view can show, each giving a button caption, a description text
 * and a drawable id for that state. Every constant overrides all three abstract properties, so a
 * caller can read them from any state without a when. LOADING and CONTENT return empty strings and
 * -1 for the image, so they carry no placeholder art. Only SERVER_BUSY and LOADING_FAILED have a
 * non-empty button title, so a button is worth showing only in those two states.
 */
package com.melrerel.mc.ui.view.status

import androidx.annotation.DrawableRes
import com.melrerel.mc.R

enum class CloudStatusType {
    LOADING {
        override val buttonTitle: String
            get() = ""
        override val des: String
            get() = ""
        // -1 marks "no image" here and in CONTENT; it is not an R.mipmap value, so a caller must
        // check for it before loading the drawable.
        override val imageRes: Int
            get() = -1
    },
    SERVER_BUSY {
        override val buttonTitle: String
            get() = "返回"
        override val des: String
            get() = "服务器繁忙"
        override val imageRes: Int
            get() = R.mipmap.icon_server_busy
    },
    LOADING_FAILED {
        override val buttonTitle: String
            get() = "刷新重试"
        override val des: String
            get() = "加载失败"
        override val imageRes: Int
            get() = R.mipmap.loading_failed
    },

    NO_MATCH_RESULT {
        override val buttonTitle: String
            get() = ""
        override val des: String
            get() = "没有找到匹配结果"
        override val imageRes: Int
            get() = R.mipmap.no_match_result
    },

    CONTENT_CLOSED {
        override val buttonTitle: String
            get() = ""
        override val des: String
            get() = "此内容已失效"
        override val imageRes: Int
            get() = R.mipmap.loading_failed
    },

    /**
     * 无数据
     */
    NO_DATA {
        override val buttonTitle: String
            get() = ""
        override val des: String
            get() = "暂无数据"
        override val imageRes: Int
            get() = R.mipmap.icon_no_data
    },
    NO_NETWORK {
        override val buttonTitle: String
            get() = ""
        override val des: String
            get() = "无网络"
        override val imageRes: Int
            get() = R.mipmap.icon_no_network
    },

    SERVER_MAIN {
        override val buttonTitle: String
            get() = ""
        override val des: String
            get() = "抱歉系统正在维护中..."
        override val imageRes: Int
            get() = R.mipmap.icon_system_main
    },
    CONTENT {
        override val buttonTitle: String
            get() = ""
        override val des: String
            get() = ""
        override val imageRes: Int
            get() = -1
    };

    /**
     * These are abstract, so a new constant will not compile until it overrides all three.
     */
    abstract val buttonTitle: String
    abstract val des: String
    /**
     * The get: target puts DrawableRes on the getter, the member that callers actually read.
     */
    @get:DrawableRes
    abstract val imageRes: Int
}
