/*
 * Lists the kinds of shared content; each constant overrides code() and res() to give a number and
 * a string resource. The codes are 1 to 11, plus 0 for NOT_SET, and no two are equal, so bit()
 * gives each kind its own flag bit.
 */
package com.melrerel.mc.modules

import com.melrerel.mc.R

enum class SharedContentType : IType, IWithRes {

    ARTICLE {
        override fun code(): Int = 1

        override fun res(): Int = R.string.common_article

    },
    VIDEO {
        override fun code(): Int = 2

        override fun res(): Int = R.string.common_video

    },
    NEWS {
        override fun code(): Int = 3

        override fun res(): Int = R.string.common_news
    },

    //名片
    CARD{
        override fun code(): Int = 4

        override fun res(): Int = R.string.common_visiting_card
    },

    //案例
    CASE{
        override fun code(): Int = 5

        override fun res(): Int = R.string.common_case
    },

    //宣传册
    BROCHURE{
        override fun code(): Int = 6

        override fun res(): Int = R.string.common_brochure
    },
    //文件
    FILE{
        override fun code(): Int = 7

        override fun res(): Int = R.string.common_file
    },

    FORM{
        override fun code(): Int = 8

        override fun res(): Int = R.string.common_form
    },
    CORPORATION_WEB {
        override fun code(): Int = 9

        override fun res(): Int = R.string.common_corporation_web
    },

    POSTER {
        override fun code(): Int = 10

        override fun res(): Int = R.string.common_poster
    },

    CIRCULAR {
        override fun code(): Int = 11

        override fun res(): Int = R.string.common_material
    },
    /**
     * NOT_SET comes last but has code 0, so ordinal and code differ for every constant; ARTICLE,
     * for example, has ordinal 0 but code 1.
     */
    NOT_SET {
        override fun code(): Int = 0

        override fun res(): Int = R.string.task_filter_share_not_set
    },

    ;

    /**
     * Shifts 1 left by the code: VIDEO (2) gives 4, NOT_SET (0) gives 1, and the largest code, 11,
     * gives 2048, well within Int.
     */
    fun bit() = 1 shl code()
}
