/*
 * Wraps a mutable list of content type and id pairs to check.
 */
package com.melrerel.mc.modules

import java.util.ArrayList

data class LinkCheckEntity(
    var briefs: ArrayList<LinkCheckItem>
)
