/*
 * Enumerates fifteen read sources, each giving a fixed integer through code() and an Android
 * string resource id through res(). Callers can store or send the integer and show a label by
 * resolving the resource id with a Context or Resources. Each constant has its own body with both
 * overrides, so a new source must supply both.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.R

/**
 * Codes run from 1 to 15 in declaration order, so each one equals ordinal plus one. Reordering or
 * inserting constants changes the ordinals but not these codes, so rely on code() rather than
 * ordinal.
 */
enum class ReadSourceType : IType, IWithRes {
    SHARE {
        override fun code(): Int {
            return 1
        }

        override fun res(): Int {
            return R.string.read_source_share
        }
    },
    FORWARD {
        override fun code(): Int {
            return 2
        }

        override fun res(): Int {
            return R.string.read_source_forward
        }
    },
    POSTER_QR {
        override fun code(): Int {
            return 3
        }

        override fun res(): Int {
            return R.string.read_source_poster_qr
        }
    },
    CIRCULAR  // 朋友圈
    {
        override fun code(): Int {
            return 4
        }

        override fun res(): Int {
            return R.string.read_source_circular
        }
    },
    UP_ARTICLE  // 上传文章
    {
        override fun code(): Int {
            return 5
        }

        override fun res(): Int {
            return R.string.read_source_up_pager
        }
    },
    UP_VIDEO  // 上传视频
    {
        override fun code(): Int {
            return 6
        }

        override fun res(): Int {
            return R.string.read_source_up_video
        }
    },
    UP_POSTER  // 上传海报
    {
        override fun code(): Int {
            return 7
        }

        override fun res(): Int {
            return R.string.read_source_up_poster
        }
    },
    WEBSITE_CLICK  // 网址点击
    {
        override fun code(): Int {
            return 8
        }

        override fun res(): Int {
            return R.string.read_source_website_click
        }
    },
    SCANQR  // 扫描原二维码
    {
        override fun code(): Int {
            return 9
        }

        override fun res(): Int {
            return R.string.read_source_scan_qr
        }
    },
    /**
     * CASE, BROCHURE, FILE and FORM use common_ string resources instead of read_source_ ones, so
     * editing those shared strings also changes these labels.
     */
    CASE {
        override fun code(): Int {
            return 10
        }

        override fun res(): Int {
            return R.string.common_case
        }
    },
    BROCHURE {
        override fun code(): Int {
            return 11
        }

        override fun res(): Int {
            return R.string.common_brochure
        }
    },
    FILE {
        override fun code(): Int {
            return 12
        }

        override fun res(): Int {
            return R.string.common_file
        }
    },
    FORM {
        override fun code(): Int {
            return 13
        }

        override fun res(): Int {
            return R.string.common_form
        }
    },
    FRIEND_MATERIAL  // 粉丝素材
    {
        override fun code(): Int {
            return 14
        }

        override fun res(): Int {
            return R.string.read_source_friend_circle
        }
    },
    /**
     * CARD returns 15, the highest code, so a new constant needs an integer outside 1 to 15 to
     * stay distinct.
     */
    CARD  // 名片
    {
        override fun code(): Int {
            return 15
        }

        override fun res(): Int {
            return R.string.read_source_card
        }
    }
}
