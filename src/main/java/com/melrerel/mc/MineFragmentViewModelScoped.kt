/*
 * The Fragment type argument is kept in the superclass signature so Kodein can recover it at
 * runtime.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class MineFragmentViewModelScoped : TypeReference<androidx.fragment.app.Fragment>() {
}
