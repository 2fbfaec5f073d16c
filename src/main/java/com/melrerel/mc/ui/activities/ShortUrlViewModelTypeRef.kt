package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel

import org.kodein.di.TypeReference

/**
 * The subclass keeps ShortUrlViewModel as a type argument that Kodein can read.
 * The subclass keeps the type argument at runtime so Kodein can look it up.
 */
class ShortUrlViewModelTypeRef : TypeReference<ShortUrlViewModel>()
