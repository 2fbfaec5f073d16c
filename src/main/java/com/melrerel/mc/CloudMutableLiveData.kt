package com.melrerel.mc

import androidx.lifecycle.LiveData

import java.util.concurrent.LinkedBlockingQueue

// Values set while there are no active observers are queued and replayed on activation.
class CloudMutableLiveData<T>: LiveData<T>() {

    // Thread safe queue. It rejects null, so each value is queued inside a one-item list.

    private val postQueue = LinkedBlockingQueue<List<T>>()

    override fun onActive() {

        // Drains in FIFO order, setting each value, so observers see every queued value and end on
        // the latest.
        do {
            val t = postQueue.poll()

            if(t!=null){
                super.setValue(t[0])
            }

        } while (t!=null)

    }
    public override fun setValue(value: T) {

        if(hasActiveObservers()) {
            super.setValue(value)
        }
        else{
            postQueue.put(listOf(value))
        }
    }

    public override fun postValue(value: T) {

        if(hasActiveObservers()) {
            super.postValue(value)
        }
        else{
            postQueue.put(listOf(value))
        }

    }

    override fun onInactive() {
        super.onInactive()
        // Clears only when observers go inactive; values set after that stay queued until the next
        // activation.
        postQueue.clear()

    }
}
