package com.melrerel.mc.modules

/**
 * Body of a mini-program QR code answer, passed on as it is by CloudLiveData.
 */
class MiniQrCodeEntity
