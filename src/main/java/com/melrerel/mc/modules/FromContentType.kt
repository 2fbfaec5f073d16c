/*
 * Enumerates content kinds; each constant implements IWithRes by overriding res() to return the
 * Android string resource id for its label. Callers get readable text by passing that id to a
 * string lookup.
 */
package com.melrerel.mc.modules

import androidx.annotation.StringRes
import com.melrerel.mc.R

enum class FromContentType:IWithRes {
    /**
     * INVALID is declared first, so its ordinal is 0; reordering constants changes every ordinal
     * and the order of values().
     */
    INVALID{
       override @StringRes fun res(): Int {
            return R.string.from_invalid
        }
    },
    ARTICLE{
        override @StringRes fun res(): Int {
            return R.string.from_article
        }
    },
    VIDEO{
        override @StringRes fun res(): Int {
            return R.string.from_video
        }
    },
    NEWS{
        override @StringRes fun res(): Int {
            return R.string.from_news
        }
    },
    /**
     * CARD's label comes from from_visiting_card rather than a resource matching its own name.
     */
    CARD{
        override @StringRes fun res(): Int {
            return R.string.from_visiting_card
        }
    },
    CASE{
        override @StringRes fun res(): Int {
            return R.string.from_case
        }
    },
    BROCHURE{
        override @StringRes fun res(): Int {
            return R.string.from_brochure
        }
    },
    FILE{
        override @StringRes fun res(): Int {
            return R.string.from_file
        }
    },
    FORM{
        override @StringRes fun res(): Int {
            return R.string.from_form
        }
    },
    CORPORATION_WEB{
        override @StringRes fun res(): Int {
            return R.string.from_corporation_web
        }
    },
    POSTER{
        override @StringRes fun res(): Int {
            return R.string.from_poster
        }
    },
    /**
     * CIRCULAR's label comes from from_material rather than a resource matching its own name.
     */
    CIRCULAR{
        override @StringRes fun res(): Int {
            return R.string.from_material
        }
    },
}
