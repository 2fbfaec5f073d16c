/*
 * Declares an empty class with no fields or members.
 */
package com.melrerel.mc.modules

class UploadVideoEntity
