/*
 * Wraps a website's color scheme string, kept as WebsiteDetailEntity's content.
 */
package com.melrerel.mc.modules

class WebsiteContent(var colorScheme: String)
