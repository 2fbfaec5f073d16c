/*
 * One content block of a case; type defaults to "richText" when omitted.
 */
package com.melrerel.mc.modules

data class CaseContent(
        var type: String = "richText",
        var content: String,
        var extend: String?,
        var ngUuid: String
)
