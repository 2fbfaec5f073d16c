/*
 * Loads a URI into the ImageView through Glide, cropped to a circle. The default member icon shows
 * while loading, on error, and without any request when the URI is null or blank.
 */
package com.melrerel.module_common.extensions

import android.widget.ImageView
import com.melrerel.module_common.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadCircular(uri: String?) {
    if (uri.isNullOrBlank()) {
        setImageResource(R.drawable.member_default_icon)
    } else {
        Glide.with(this.context)
            .load(uri)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.member_default_icon)
            .error(R.drawable.member_default_icon)
            .into(this)
    }

}
