/*
 * Kodein type token capturing FragmentActivity as the scope context for article bindings.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class ShareDetailArticleActivityScope: TypeReference<FragmentActivity>()
