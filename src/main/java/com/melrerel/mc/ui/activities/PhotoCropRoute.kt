/*
 * Router path constant, compiled into the Java class PhotoCropActivityKt.
 */
@file:JvmName("PhotoCropActivityKt")

package com.melrerel.mc.ui.activities

const val ROUTE_PHOTO_CROP: String = "/main/photo/crop"
