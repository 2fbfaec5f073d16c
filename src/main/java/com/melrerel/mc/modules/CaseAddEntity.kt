/*
 * Data for a new case; summary defaults to an empty string and tags to null.
 */
package com.melrerel.mc.modules

data class CaseAddEntity (var title : String, var content : CaseContent, var summary : String? = "", var cover : String, var categoryId : String?, var tags : ArrayList<TagEntity>? = null)
