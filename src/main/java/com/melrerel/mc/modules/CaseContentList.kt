/*
 * Wraps a case's ordered content blocks in one list object.
 */
package com.melrerel.mc.modules

data class CaseContentList(
        var list: ArrayList<CaseContent>
)
