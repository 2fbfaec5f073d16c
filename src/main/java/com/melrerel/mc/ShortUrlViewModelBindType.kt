/*
 * Kodein type token capturing ShortUrlViewModel via the superclass's generic type argument.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel

import org.kodein.di.TypeReference

class ShortUrlViewModelBindType: TypeReference<ShortUrlViewModel>()
