/*
 * Carries one card's contact and company fields; Java serialization succeeds only if Profile,
 * Image, Video, Address and Company instances are serializable too.
 */
package com.melrerel.mc.modules

import java.io.Serializable

data class CardContent(
    var name: String,
    var position: String,
    var companyName: String,
    var logo: String,
    var avatar: String,
    var wxNum: String?,
    var qrCode: String,
    var email: String?,
    var profile: Profile,
    var phoneNum: String,
    var pic: Image,
    var video: Video,
    var location: Address?,
    var templateType: String,
    var company: Company
) : Serializable
