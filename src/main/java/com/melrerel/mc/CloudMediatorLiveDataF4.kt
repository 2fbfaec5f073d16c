/*
 * Merges four LiveData sources into one value computed by completionHandler: each call gets the
 * new value of the source that emitted and the current values of the other three, which are null
 * until set. MediatorLiveData observes its sources only while it has active observers, so the
 * value is recomputed only then.
 */
package com.melrerel.mc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CloudMediatorLiveDataF4<A,B,C, D, R>(val source1: LiveData<A>, val source2: LiveData<B>,
                                            val source3: LiveData<C>, val source4: LiveData<D>, completionHandler: (source1:A?, source2:B?, source3:C?, source4:D?)->R): MediatorLiveData<R>() {

    init {

        // Any source change recomputes the value from the latest values of all four sources.
        addSource(source1, Observer<A> {
            value = completionHandler(it, source2.value, source3.value, source4.value)

        })

        addSource(source2, Observer<B> {
            value = completionHandler(source1.value, it, source3.value, source4.value)

        })

        addSource(source3, Observer<C> {
            value = completionHandler(source1.value, source2.value, it, source4.value)

        })

        addSource(source4, Observer<D> {
            value = completionHandler(source1.value, source2.value, source3.value, it)

        })

    }
}
