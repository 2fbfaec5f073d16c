/*
 * Kodein type token capturing FragmentActivity as a scope context for share history.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class ShareHistoryActivityScope: TypeReference<FragmentActivity>()
