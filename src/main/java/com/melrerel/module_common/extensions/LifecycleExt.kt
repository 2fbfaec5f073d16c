package com.melrerel.module_common.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The receiver owns the subscription, so updates arrive only while it is active and stop on
 * destroy.
 */
fun <T> LifecycleOwner.observer(liveData: LiveData<T>, observer: Observer<T>) {
    liveData.observe(this, observer)
}

/**
 * The same with the owner passed first. Each call registers its own Observer: a lambda that captures
 * nothing is one shared instance, and LiveData refuses one observer on two owners (two open screens).
 */
@JvmName("observerOf")
fun <T> observer(owner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<T>) {
    liveData.observe(owner, Observer { observer.onChanged(it) })
}
