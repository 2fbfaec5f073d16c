/*
 * Bundles push text, separate Android and iOS recipient lists, and extras; every field is
 * nullable.
 */
package com.melrerel.mc.modules

data class PushObj(
        var ticker: String?,
        var title: String?,
        var text: String?,
        var androidUsers: List<String>?,
        var iosUsers: List<String>?,
        var extra: PushExtra?
)
