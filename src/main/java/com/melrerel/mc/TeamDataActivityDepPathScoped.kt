/*
 * Kodein TypeReference subclass capturing FragmentActivity as its generic type at runtime.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class TeamDataActivityDepPathScoped : TypeReference<FragmentActivity>() {};
