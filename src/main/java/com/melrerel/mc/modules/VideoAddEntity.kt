/*
 * Holds input for adding a video; only categoryId, summary, relation and tags may be null.
 */
package com.melrerel.mc.modules

class VideoAddEntity(var title: String, var categoryId: String?, var summary: String?, var cover: String, var video: String, var relation: Relation?, var status: Boolean, var tags: ArrayList<TagEntity>?)
