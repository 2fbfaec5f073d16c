/*
 * Subclasses MeizuPushReceiver without overriding anything, so all behaviour comes from the base
 * class.
 */
package com.melrerel.mc

import org.android.agoo.mezu.MeizuPushReceiver

class CloudMeizuPushReceiver : MeizuPushReceiver()
